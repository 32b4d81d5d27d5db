package com.dq.xqax.http

import android.util.Log
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class LogInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val sb =
            StringBuilder()
        val request = chain.request()
        // 只记录方法与地址，避免把 Authorization 等请求头写入日志
        val requestInfo = "${request.method} ${request.url}"
        sb.append(requestInfo)
        Log.e("LogUtil", "request:$requestInfo")
        val response = chain.proceed(chain.request())
        // peekBody copies at most the first MiB for the log and leaves the body itself untouched,
        // so binary bodies reach the caller byte for byte.
        val content: String = response.peekBody(1024 * 1024L).string()
        sb.append("response body:$content")
        Log.e("LogUtil", sb.toString())
        return response
    }
}
