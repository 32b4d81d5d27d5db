/*
 * Holds a captured entry's date string and URL with day-header display fields, and can reduce the
 * stored date to a day-only string.
 */
package com.dq.xqax.bena

import com.blankj.utilcode.util.TimeUtils
import java.text.SimpleDateFormat
import java.util.Locale

data class CaptureSourceItem(
    var date: String?,
    var url: String?,
    var showDay: Boolean = true,
    var dayTitle: String? = "",
) {
    /**
     * A null or empty date gives an empty string; otherwise the date is parsed by TimeUtils and
     * reformatted.
     */
    fun formatDate(): String {
        return if (date.isNullOrEmpty()) {
            ""
        } else SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
            TimeUtils.string2Date(
                date
            )
        )
    }
}
