/*
 * Carries a device's imei and name, both optional and null by default.
 */
package com.dq.xqax.bena

data class MyDeviceRequest(
    var imei: String? = null,

    var name: String? = null,
)
