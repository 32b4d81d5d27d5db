/*
 * Holds one nullable video URL, which has no default value.
 */
package com.dq.xqax.bena

data class RealTimeVideoBean (
    var url: String?,
)
