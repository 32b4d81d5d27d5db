/*
 * Holds one page of WifiPlaybackDetailBean entries with imei, channel and paging counts.
 */
package com.dq.xqax.bena

data class WifiPlaybackDataListBean(
    var imei : String?,
    var channel : Int?,
    var pageNum : Int?,
    var pageSize : Int?,
    var total : Int?,
    var indexs : List<WifiPlaybackDetailBean>?
)
