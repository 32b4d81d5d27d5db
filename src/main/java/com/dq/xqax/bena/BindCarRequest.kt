/*
 * Groups the imei, licence number, vin and seriesId, each of which may be null.
 */
package com.dq.xqax.bena

data class BindCarRequest(
    var imei:String? = null,
    var licenseNumber: String? = null,
    var vin: String? = null,
    var seriesId: String? = null

)
