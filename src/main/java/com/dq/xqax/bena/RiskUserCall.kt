/*
 * Four nullable string fields, each of which defaults to null when omitted.
 */
package com.dq.xqax.bena

data class RiskUserCall(
    var businessType:String? = null,
    var businessId:String? = null,
    var contactTel:String? = null,
    var alarmStatus:String? = null,
)
