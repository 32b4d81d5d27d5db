/*
 * Pairs an action string with an optional WebContentInfo parameter object.
 */
package com.dq.xqax.bena

data class WebInfoBean(
    var action: String? = null,
    var params: WebContentInfo? = null,
)
