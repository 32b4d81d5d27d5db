package com.dq.xqax.util

import android.content.Context
import android.net.wifi.WifiManager

object WifiUtil {
    /**
     * SSID of the WiFi the phone is joined to, as WifiManager reports it (usually wrapped in double
     * quotes, which callers strip). Null without a context, without WiFi, or while the SSID is
     * unknown (not connected, or no location permission).
     */
    fun getWifiName(context: Context?): String? {
        val wifiManager = context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return null
        val ssid = wifiManager.connectionInfo?.ssid
        return if (ssid == null || ssid == WifiManager.UNKNOWN_SSID) null else ssid
    }
}
