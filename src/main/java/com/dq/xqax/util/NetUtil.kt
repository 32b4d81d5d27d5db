package com.dq.xqax.util

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NetUtil {
    /**
     * Address the network checks ping (system property "xqax.net.pingIp"); empty, the default,
     * keeps utilcode's own public address. Runs on this machine set it to 127.0.0.1.
     */
    private val pingIp: String get() = System.getProperty("xqax.net.pingIp", "")

    /**
     * Name the network check resolves (system property "xqax.net.dnsDomain"); empty, the default,
     * keeps utilcode's own public name. Runs on this machine set it to 127.0.0.1.
     */
    private val dnsDomain: String get() = System.getProperty("xqax.net.dnsDomain", "")

    /**
     * NetworkUtils.isAvailableByPing() against the configured address.
     */
    fun isAvailableByPing(): Boolean = NetworkUtils.isAvailableByPing(pingIp)

    /**
     * NetworkUtils.isAvailable() (a name lookup, else a ping) against the configured name and address.
     */
    fun isAvailable(): Boolean = NetworkUtils.isAvailableByDns(dnsDomain) || NetworkUtils.isAvailableByPing(pingIp)

    /**
     * Returns true when the ping fails; the ping runs on IO to keep it off the main thread.
     */
    suspend fun checkNoNet(): Boolean = withContext(Dispatchers.IO) {
        val noNet = !isAvailableByPing()
        if (noNet) {
            CrashUtil.crashReport(Throwable("网络连接异常"), Const.TAG_NETWORK_CONNECTION_EXCEPTION)
            // The toast and top-activity lookup run on Main.
            withContext(Dispatchers.Main) {
                // Android reports SSIDs wrapped in quotes, so they are stripped before matching.
                val wifiName = WifiUtil.getWifiName(ActivityUtils.getTopActivity())?.trim()?.replace("\"", "")
                if (wifiName.isNullOrBlank() || !(wifiName.contains("DQ00") || wifiName.contains("CDR"))) ToastUtil.toastCenter("网络连接异常")
            }
        }
        noNet
    }
}
