/*
 * An Rx error-resume function that passes each upstream error through the handler and then
 * re-emits that same throwable as an error Observable.
 */
package com.dq.xqax.exception

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class OnErrorResponseException<T> : Function<Throwable, Observable<T>> {
    override fun apply(t: Throwable): Observable<T> {
        return Observable.error(
            ExceptionHandler.handlerException(
                t
            )
        )
    }
}
