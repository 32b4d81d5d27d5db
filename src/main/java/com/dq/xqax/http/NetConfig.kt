package com.dq.xqax.http

/**
 * Each host can be overridden by a system property (xqax.baseUrl, xqax.baseWebUrl,
 * xqax.dq002Url, xqax.dq003Url, xqax.dq001Url), e.g. to point runs at a local stand-in; the
 * values below are the defaults.
 */
object NetConfig {
    /**
     * 网络访问域名。
     */
    val BASE_URL: String = System.getProperty("xqax.baseUrl", "https://service.example")
    val BASE_WEB_URL: String = System.getProperty("xqax.baseWebUrl", "https://service.example")
    /**
     * These plain-http local-network hosts are picked by device type in getWWRetrofit.
     */
    val BASE_URL_WW_DQ002: String = System.getProperty("xqax.dq002Url", "http://192.168.45.1:20080")
    val BASE_URL_WW_DQ003: String = System.getProperty("xqax.dq003Url", "http://192.168.42.129:20080")
    val BASE_URL_WW_DQ001: String = System.getProperty("xqax.dq001Url", "http://192.168.43.1:8080")
}
