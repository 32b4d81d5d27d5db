/*
 * Holds a named entry with an icon, sort letters and nested FactoryList items.
 */
package com.dq.xqax.bena

data class BooKListDetailBean(
    var name: String? = null,
    var icon: String? = null,
    var sortLetters: String? = null,
    var factoryList: List<FactoryList>? = null
)
