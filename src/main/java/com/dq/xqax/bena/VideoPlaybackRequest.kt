package com.dq.xqax.bena

/**
 * Every field defaults to null, so unset values stay null, not empty.
 */
data class VideoPlaybackRequest(
    // 设备 IMEI
    var imei: String? = null,

    // 开始时间
    var startDate: String? = null,

    // 结束时间
    var endDate: String? = null,

    // 通道号
    var channel: String? = null
)
