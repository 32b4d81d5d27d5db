/*
 * Response wrapper holding an error code, reason text and typed result.
 */
package com.dq.xqax.base

data class BaseWWResponse<T>(
    var error: Int = 0,
    var reason: String? = null,
    var result: T? = null
)
