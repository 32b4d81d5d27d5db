package com.dq.xqax.bena

/**
 * 请求轨迹回放数据的参数类。
 * @param imei 设备IMEI号，用于唯一标识设备。
 * @param startDate 回放轨迹的开始时间。
 * @param endDate 回放轨迹的结束时间。
 * @param locationType 位置数据的类型过滤。
 */
data class TrackPlaybackRequest(
    // 设备IMEI号，用于唯一标识设备。
    var imei: String? = null,
    // 回放轨迹的开始时间。
    var startDate: String? = null,
    // 回放轨迹的结束时间。
    var endDate: String? = null,
    // 位置数据的类型过滤。
    var locationType: String? = null
)
