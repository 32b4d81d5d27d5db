/*
 * Builds an ApiService for the device's local HTTP server, choosing the base URL from the stored
 * device_name. Unlike Api, its OkHttpClient has only LogInterceptor, so no Authorization header is
 * added. The name is read again on each getWWService call, so a changed device name takes effect
 * on the next call.
 */
package com.dq.xqax.http

import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.util.DeviceType
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

fun getWWService(): ApiService {
    return getWWRetrofit().create(ApiService::class.java)
}

private fun getWWRetrofit(): Retrofit {
    val deviceType = runBlocking {
        // This is a substring match with DQ002 checked first. For example, "X-DQ003" gives DQ003
        // and BASE_URL_WW_DQ003, while a name with neither or both gives DQ002.
        DataStoreUtil.getString("device_name").let {
            if (it.contains("DQ002")) {
                DeviceType.DQ002
            } else if (it.contains("DQ003")) {
                DeviceType.DQ003
            } else {
                DeviceType.DQ002
            }
        }
    }
    return Retrofit.Builder()
        .baseUrl(if (deviceType == DeviceType.DQ002) NetConfig.BASE_URL_WW_DQ002 else NetConfig.BASE_URL_WW_DQ003)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        // 设置 OkHttpClient。
        .client(getWWOkHttpClient())
        .build()
}


private fun getWWOkHttpClient(): OkHttpClient {
    return OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        // 添加自定义拦截器。
        .addInterceptor(LogInterceptor()) // Log 拦截器
        .build()
}
