/*
 * Holds the metadata of one recorded video file and converts its text start and end times into
 * epoch-millisecond strings.
 */
package com.dq.xqax.bena

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class VideoDetail(
    // 码流类型
    var streamType: Int = 0,

    // 通道号
    var channelNo: Int = 0,

    // 告警位 默认0
    var warnBit1: Int = 0,

    // 文件大小
    var size: Long = 0L,

    // 告警位 默认0
    var warnBit2: Int = 0,

    // 存储类型
    var storageType: Int = 0,

    // 文件开始时间
    var startTime: String? = null,

    // 媒体类型
    var mediaType: Int = 0,

    // 文件结束时间
    var endTime: String? = null
) {
    fun convertStartTime(): String {
        return try {
            // Parsing uses the device's default time zone, so the same text gives different
            // milliseconds on devices in different zones.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date: Date? = startTime?.let { inputFormat.parse(it) }
            // A null startTime skips parsing, and the nullable toString then returns the text
            // "null".
            date?.time.toString()
        } catch (e: Exception) {
            // If the text doesn't match the pattern, the raw startTime is returned unchanged.
            startTime ?: "0"
        }
    }

    /**
     * Same conversion and fallbacks as convertStartTime, applied to endTime.
     */
    fun convertEndTime(): String {
        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date: Date? = endTime?.let { inputFormat.parse(it) }
            date?.time.toString()
        } catch (e: Exception) {
            endTime ?: "0"
        }
    }
}
