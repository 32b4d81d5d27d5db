package com.dq.xqax.bena

/**
 * One page of articles. list may be null rather than empty.
 */
data class CarTipsBean(
    var total: Int = 0,
    var list: List<CarTipBean>? = null
)
