/*
 * Builds the main API client: getDefaultService creates ApiService from a Retrofit bound to
 * NetConfig.BASE_URL, with Gson for bodies and RxJava3 call adapters, over an OkHttpClient with
 * 60-second timeouts. Each call builds a new Retrofit and client, and nothing is cached.
 */
package com.dq.xqax.http

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object Api {

    fun getDefaultService(): ApiService {
        return getDefaultRetrofit().create(ApiService::class.java)
    }

    private fun getDefaultRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(NetConfig.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            // 设置 OkHttpClient。
            .client(getOkHttpClient())
            .build()
    }

    /**
     * Interceptors run in the order added, so CookiesInterceptor attaches the Authorization header
     * before LogInterceptor sees the request.
     */
    private fun getOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            // 添加自定义拦截器。
            .addInterceptor(CookiesInterceptor()) // Cookie 拦截器
            .addInterceptor(LogInterceptor()) // Log 拦截器
            .build()
    }

}
