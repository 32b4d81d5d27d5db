/*
 * Unwraps a list response. If it is not OK, it throws a request exception with the response's
 * message and code. If it is OK with null data, it returns an empty list; otherwise it returns the
 * data.
 */
package com.dq.xqax.exception

import com.dq.xqax.base.BaseResponse
import io.reactivex.rxjava3.functions.Function

class ServiceResponseExceptionWithList<T>  : Function<BaseResponse<List<T>>, List<T>> {
    override fun apply(t: BaseResponse<List<T>>): List<T>? {
        if (!t.isOK)
            throw BaseException.ServiceRequestException(t.message, t.code)
        if (t.isOK && t.data == null){
            return emptyList()
        }
        return t.data
    }
}
