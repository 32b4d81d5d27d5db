/*
 * Adds an Authorization header to requests on the default client by reading the stored login_token
 * from DataStoreUtil and prefixing it with "Bearer ". The request is sent whether or not the
 * header was added.
 */
package com.dq.xqax.http

import com.dq.xqax.exception.ExceptionHandler
import com.dq.xqax.util.DataStoreUtil
import java.io.IOException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 在请求时从本地读取登录 token，以 Authorization header 添加到请求头上。
 */
class CookiesInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // 获取 request
        val builder = chain.request().newBuilder()
        var cookie: String? = null
        // 获取 cookie
        runBlocking {
            // The token read is given 500 ms, and runBlocking keeps the OkHttp calling thread
            // waiting meanwhile.
            withTimeout(500) {
                try {
                    cookie = "Bearer ${DataStoreUtil.getString("login_token")}"
                    if (cookie.isNullOrBlank()) {
                        throw Throwable("cookie 为空")
                    }
                    builder.addHeader("Authorization", cookie ?: "")
                } catch (e: Exception) {
                    ExceptionHandler.handlerException(e)
                }
            }
        }
        return  chain.proceed(builder.build())
    }
}
