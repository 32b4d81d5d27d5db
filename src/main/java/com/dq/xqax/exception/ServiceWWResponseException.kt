/*
 * Unwraps a response whose error field holds the status. Any nonzero error throws with the
 * response's reason and that code. Zero with a null result returns an empty string cast to T.
 */
package com.dq.xqax.exception

import com.dq.xqax.base.BaseWWResponse
import io.reactivex.rxjava3.functions.Function

class ServiceWWResponseException<T>  : Function<BaseWWResponse<T>, T> {

    override fun apply(t: BaseWWResponse<T>): T? {
        if (t.error != 0)
            throw BaseException.ServiceRequestException(t.reason, t.error)
        if (t.error == 0 && t.result == null){
            return ("" as T)
        }
        return t.result
    }
}
