/*
 * Pairs an integer id, which defaults to zero, with the brand text and FactoryList items.
 */
package com.dq.xqax.bena

data class BrandListBean(
    var id: Int = 0,
    var letters: String? = null,
    var brandName: String? = null,
    var icon: String? = null,
    var factoryList: List<FactoryList>? = null
)
