/*
 * Request body holding only a device IMEI, which is null unless set.
 */
package com.dq.xqax.bena

data class CommonRequest(
    var imei: String? = null
)
