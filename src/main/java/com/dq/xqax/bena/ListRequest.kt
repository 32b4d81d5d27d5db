/*
 * Paging values for a list request, with both fields defaulting to zero.
 */
package com.dq.xqax.bena

data class ListRequest(
    var currentPage: Int = 0,
    var pageSize: Int = 0,
)
