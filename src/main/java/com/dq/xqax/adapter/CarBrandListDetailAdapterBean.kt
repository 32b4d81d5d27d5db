/*
 * Holds one row of CarBrandListDetailAdapter: a factory header, a series with its id, or both.
 */
package com.dq.xqax.adapter

data class CarBrandListDetailAdapterBean(
    var isTitle: Boolean? = null,
    var factoryName: String? = null,
    var seriesId: Int? = null,
    var seriesName: String? = null
)
