/*
 * A sealed error hierarchy whose request-failure case carries a server message, which it exposes
 * as message, and a code that defaults to -1.
 */
package com.dq.xqax.exception

/**
 * error业务异常
 */
sealed class BaseException : Throwable() {
    /**
     * 服务请求异常
     */
    data class ServiceRequestException(
            var errorMessage: String?,
            var errorCode: Int = -1
    ) : BaseException() {
        override val message: String?
            get() = this.errorMessage
    }
}
