package com.dq.xqax.bena

import com.blankj.utilcode.util.TimeUtils

data class CarTrackListBean(
    var total: Int?,
    var list: List<CarTrackBean>?,
) {
    /**
     * Sets each trip's day title and marks the first trip of every day to show it.
     */
    fun format(): MutableList<CarTrackBean>? {
        var day: String? = null
        list?.forEach { item ->
            item.dayTitle = if (TimeUtils.isToday(item.startDate)) "今天" else item.formatToYm(item.startDate)
            // A header shows only when the date differs from the previous item's. Same-day trips
            // need to be adjacent, or a day gets repeated headers.
            item.showDay = when (day == item.formatToYm(item.startDate)) {
                true -> false
                else -> {
                    day = item.formatToYm(item.startDate)
                    true
                }
            }
        }

        return list?.toMutableList()
    }
}
