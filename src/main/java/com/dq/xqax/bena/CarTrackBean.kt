/*
 * Holds one recorded trip and renders its date strings and mileage as display text, with empty or
 * zero fallbacks.
 */
package com.dq.xqax.bena

import com.blankj.utilcode.util.TimeUtils

data class CarTrackBean(
    var id: Int,
    var imei: String?,
    var startDate: String?,
    var endDate: String?,
    var totalMileage: Double?,
    var totalDuration: Long,
    var createDate: String?,
    var updateDate: String?,
    var startLat: String?,
    var endLat: String?,
    var startLng: String?,
    var endLng: String?,
    var startAddr: String?,
    var endAddr: String?,
    var tripStatus: String?,
    var gaodeTripId: String?,
    var showDay: Boolean = true,
    var dayTitle: String?,
) {
    /**
     * Parses the string with TimeUtils' default pattern and keeps only hours and minutes; any
     * exception yields an empty string.
     */
    fun formatToHm(date: String?) : String {
        try {
            return TimeUtils.date2String(TimeUtils.string2Date(date), "HH:mm")
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Same parsing, but keeps only the calendar day.
     */
    fun formatToYm(date: String?) : String {
        try {
            return TimeUtils.date2String(TimeUtils.string2Date(date), "yyyy-MM-dd")
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Null mileage gives "0"; otherwise two decimals in the default locale, e.g. 3.14159 gives
     * "3.14".
     */
    fun formatTotalMileage() : String {
        if (totalMileage == null) {
            return "0"
        }

        return String.format("%.2f", totalMileage!!)
    }
}
