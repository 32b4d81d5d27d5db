package com.dq.xqax.bena

/**
 * Coordinates are nullable strings, so parse and null-check them before any arithmetic.
 */
data class GPSData(
    // 经度
    var lng: String?,
    // 纬度
    var lat: String?
)
