/*
 * Mutable holder for one startTime–endTime span plus an isSos flag.
 */
package com.dq.xqax.bena

data class TimeRulerBean(
    // 开始时间
    var startTime: Long = 0,
    // 结束时间
    var endTime: Long = 0,
    // 是否为报警
    var isSos: Boolean = false
)
