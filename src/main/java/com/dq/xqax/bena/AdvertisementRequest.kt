/*
 * Carries one optional type value, which stays null unless set.
 */
package com.dq.xqax.bena

data class AdvertisementRequest(
    var type: String? = null
)
