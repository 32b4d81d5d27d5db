/*
 * Playback file record holding urls, times and sizes, plus showDay and dayTitle display fields.
 */
package com.dq.xqax.bena

import com.blankj.utilcode.util.TimeUtils

data class WifiPlaybackDetailBean(
    var localFileName: String?,
    var localFilePath: String?,
    var fileFormat: String?,
    var fileSize: Long?,
    var resolution: Int?,
    var rate: Int?,
    var liveUrl: String?,
    var ThumbUrl: String?,
    var beginTime: String?,
    var endTime: String?,
    var FileModifyTime: String?,
    var duration: Int?,
    var eventType: Int?,
    var showDay: Boolean = true,
    var dayTitle: String? = ""
) {
    /**
     * Parses beginTime with TimeUtils' default pattern and rewrites it as year-month-day; any
     * exception thrown while parsing or formatting yields an empty string.
     */
    fun formatToYm(): String {
        return try {
            TimeUtils.date2String(beginTime?.let { TimeUtils.string2Date(it) }, "yyyy-MM-dd")
        } catch (e: Exception) {
            ""
        }
    }
}
