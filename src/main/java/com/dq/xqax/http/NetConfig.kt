package com.dq.xqax.http

object NetConfig {
    /**
     * 网络访问域名。
     */
    const val BASE_URL = "https://service.example"
    const val BASE_WEB_URL = "https://service.example"
    /**
     * These plain-http local-network hosts are picked by device type in getWWRetrofit.
     */
    const val BASE_URL_WW_DQ002 = "http://192.168.45.1:20080"
    const val BASE_URL_WW_DQ003 = "http://192.168.42.129:20080"
    const val BASE_URL_WW_DQ001 = "http://192.168.43.1:8080"
}
