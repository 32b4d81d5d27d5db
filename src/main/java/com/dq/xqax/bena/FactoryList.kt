/*
 * Describes one factory under a brand, with an optional nested list of SeriesList entries.
 */
package com.dq.xqax.bena

data class FactoryList(
    var id: Int = 0,
    var letters: String? = null,
    var brandId: Int = 0,
    var factoryName: String? = null,
    var seriesList: List<SeriesList>? = null
)
