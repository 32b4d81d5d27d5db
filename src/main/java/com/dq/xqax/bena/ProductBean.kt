/*
 * Describes a product with service times, icon and popup flags and an optional list of
 * ProductServer entries.
 */
package com.dq.xqax.bena

/**
 * All fields default to null or false.
 */
data class ProductBean(
    var id: String? = null,
    var productName: String? = null,
    var productDriver: String? = null,
    var productServer: String? = null,
    var productServerTime: String? = null,
    var productServerTimeLong: String? = null,
    var productDescUrl: String? = null,
    var iconShowFlag: Boolean = false,
    var serverEndTime: String? = null,
    var popupFlag: Boolean = false,
    var productServerList: List<ProductServer>? = null
)
