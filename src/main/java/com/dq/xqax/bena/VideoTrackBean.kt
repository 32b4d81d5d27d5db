package com.dq.xqax.bena

/**
 * 轨迹回放数据
 */
data class VideoTrackBean(
    var altitude: String? = null,

    /**
     * 方向
     */
    val direction: String? = null,

    /**
     * 定位时间
     */
    val gps_time: String? = null,
    val imei: String? = null,
    val lat: String? = null,
    val lng: String? = null,
    val locateMode: String? = null,
    val speed: String? = null,

    val gps: String? = null,

    )
