package com.dq.xqax.bena

// 请求便捷参数

data class CommonRequestVideo(
    // 设备编号
    var imei: String? = null,
    // 通道号
    var channel: String? = null
)
