/*
 * Wraps a single nullable channel string that defaults to null.
 */
package com.dq.xqax.bena

data class ChannelBean(

    var channel: String? = null
)
