/*
 * Wraps a single mutable nullable url string, null by default.
 */
package com.dq.xqax.bena

data class VideoBean(
    var url:  String?=null
)
