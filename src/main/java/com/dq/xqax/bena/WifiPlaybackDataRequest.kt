/*
 * Paged playback query for one imei and channel, defaulting to page 1 with 30 items.
 */
package com.dq.xqax.bena

data class WifiPlaybackDataRequest(
    var imei: String = "",
    var channel: Int = 0,
    var pageNum: Int = 1,
    var pageSize: Int = 30
)
