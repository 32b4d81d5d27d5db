/*
 * Holds only a contact phone number, which defaults to null.
 */
package com.dq.xqax.bena

data class SendMessageRequest(
    var contactTel:String? = null
)
