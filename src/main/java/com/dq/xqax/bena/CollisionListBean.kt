/*
 * Wraps one page of collision records with the total, page number and page size.
 */
package com.dq.xqax.bena

data class CollisionListBean(
    var total: Int = 0,
    var pageNum: Int = 0,
    var pageSize: Int = 0,
    var list: List<CollisionInfoBean>? = null
)
