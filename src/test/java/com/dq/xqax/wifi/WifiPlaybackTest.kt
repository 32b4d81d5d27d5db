package com.dq.xqax.wifi

import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.dq.xqax.R
import com.dq.xqax.Stands
import com.dq.xqax.view.WifiPlaybackActivity
import com.dq.xqax.wifi.WifiSupport.home
import com.dq.xqax.wifi.WifiSupport.joinWifi
import com.dq.xqax.wifi.WifiSupport.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WifiPlaybackTest {

    @Before
    fun setUp() {
        Stands.start()
        Stands.recorder.reset()
    }

    @Test
    fun offTheRecorderWifiThePromptOpensWifiSettingsAndOnItTheTitleShows() {
        joinWifi("HomeNet")
        val main = home("DQ002-A1")
        val off = open(main, R.id.tv_wifi_play_back, WifiPlaybackActivity::class.java)
        assertEquals(View.VISIBLE, off.findViewById<View>(R.id.group_connect_wifi).visibility)
        off.findViewById<View>(R.id.btn_connect).performClick()
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(off).nextStartedActivity.action)
        assertTrue(off.isFinishing)

        joinWifi("DQ002-A1")
        val on = open(main, R.id.tv_wifi_play_back, WifiPlaybackActivity::class.java)
        assertEquals(View.GONE, on.findViewById<View>(R.id.group_connect_wifi).visibility)
        assertEquals("WIFI回看", on.findViewById<TextView>(R.id.title_text).text.toString())
    }
}
