/*
 * Converts BD09 coordinates to GCJ-02: it removes the fixed BD09 offset, then undoes the small
 * sine and cosine distortion in polar form.
 */
package com.dq.xqax.util

import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 坐标系转换：BD09（百度）转 GCJ-02（国测局，高德/腾讯）
 */
object GPSConverterUtil {
    private const val X_PI = PI * 3000.0 / 180.0

    data class Gps(val latitude: Double, val longitude: Double)

    /**
     * BD09 转 GCJ-02
     */
    @JvmStatic
    fun bd09_To_Gcj02(lat: Double, lng: Double): Gps {
        /**
         * The offset is subtracted before the radius and angle corrections.
         */
        val x = lng - 0.0065
        val y = lat - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
        return Gps(z * sin(theta), z * cos(theta))
    }
}
