/*
 * Implements TimeRulerBar.ColorScale over a list of TimeRulerBean entries, giving each segment's
 * start, end and color by index.
 */
package com.dq.xqax.bena

import android.graphics.Color
import com.kubi.timeruler.TimeRulerBar

class TimeBean(var videoBeans: MutableList<TimeRulerBean>? = null) : TimeRulerBar.ColorScale {

    override fun getSize(): Int {
        // A null list counts as zero segments.
        return videoBeans?.size ?: 0
    }

    override fun getStart(index: Int): Long {
        return videoBeans?.get(index)?.startTime ?: 0
    }

    override fun getEnd(index: Int): Long {
        return videoBeans?.get(index)?.endTime ?: 0
    }

    override fun getColor(index: Int): Int {
        return if (videoBeans?.get(index)?.isSos == true) Color.parseColor("#3676A9EB") else Color.parseColor("#3676A9EB")
    }

    override fun clearColor() {
        // Empties the given list in place, so any other holder of it sees it cleared.
        videoBeans?.clear()
    }
}
