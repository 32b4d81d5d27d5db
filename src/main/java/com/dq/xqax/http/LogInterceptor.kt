package com.dq.xqax.http

import android.util.Log
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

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
        val mediaType: MediaType? = response.body?.contentType()
        // string() consumes the one-shot body and holds all of it in memory, so the response must
        // be rebuilt below.
        val content: String? = response.body?.string()
        sb.append("response body:$content")
        Log.e("LogUtil", sb.toString())
        // Reattaching the content with its original media type keeps the body readable downstream.
        return response.newBuilder()
            .body(if (content != null) content.toResponseBody(mediaType) else null)
            .build()
    }
}
