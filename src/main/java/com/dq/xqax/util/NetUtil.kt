package com.dq.xqax.util

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NetUtil {
    /**
     * Returns true when the ping fails; the ping runs on IO to keep it off the main thread.
     */
    suspend fun checkNoNet(): Boolean = withContext(Dispatchers.IO) {
        val noNet = !NetworkUtils.isAvailableByPing()
        if (noNet) {
            CrashUtil.crashReport(Throwable("网络连接异常"), 212432)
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
