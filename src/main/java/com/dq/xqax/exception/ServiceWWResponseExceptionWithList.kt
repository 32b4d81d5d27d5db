/*
 * Unwraps a list response by its error field. A nonzero error, for example 1011, throws a request
 * exception with the reason and errorCode 1011. Zero with a null result returns an empty list.
 */
package com.dq.xqax.exception

import com.dq.xqax.base.BaseWWResponse
import io.reactivex.rxjava3.functions.Function

class ServiceWWResponseExceptionWithList<T>  : Function<BaseWWResponse<List<T>>, List<T>> {
    override fun apply(t: BaseWWResponse<List<T>>): List<T>? {
        if (t.error != 0)
            throw BaseException.ServiceRequestException(t.reason, t.error)
        if (t.error == 0 && t.result == null){
            return emptyList()
        }
        return t.result
    }
}
