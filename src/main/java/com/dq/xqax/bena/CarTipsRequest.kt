package com.dq.xqax.bena

/**
 * Paging request for articles; callers set both fields.
 */
data class CarTipsRequest(
    var currentPage: Int = 0,
    var pageSize: Int = 0,
)
