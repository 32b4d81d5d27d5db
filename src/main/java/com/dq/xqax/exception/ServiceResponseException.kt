/*
 * Unwraps a response. If it is not OK, it throws a request exception with the response's message
 * and code. If it is OK with null data, it returns an empty string cast to T.
 */
package com.dq.xqax.exception

import com.dq.xqax.base.BaseResponse
import io.reactivex.rxjava3.functions.Function

class ServiceResponseException<T>  : Function<BaseResponse<T>, T> {

    override fun apply(t: BaseResponse<T>): T? {
        if (!t.isOK)
            throw BaseException.ServiceRequestException(t.message, t.code)
        if (t.isOK && t.data == null){
            return ("" as T)
        }
        return t.data
    }
}
