package com.dq.xqax.bena

/**
 * 激活弹窗请求数据
 */
data class PlusActivatePopRequest(
    var imei: String? = null,
    var token: String? = null
)
