package com.dq.xqax.base

/**
 * Envelope of the cloud service. Success is code 200, not 0: callers treat other codes as
 * failures (-1 generic, 403 signed out, ...). isOK has no backing field, so Gson ignores it.
 */
data class BaseResponse<T>(
    var code: Int = 0,
    var message: String? = null,
    var data: T? = null
) {
    val isOK: Boolean
        get() = code == 200
}
