/*
 * Carries imei, type and channel strings, each nullable and defaulting null.
 */
package com.dq.xqax.bena

data class CloseVideoPlaybackRequest(

    var imei: String? = null,
    var type: String? = null,
    var channel: String? = null
)
