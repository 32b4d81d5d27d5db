/*
 * Exercises the recorder settings screen: resolution, reboot and card formatting, first off the
 * recorder's Wi-Fi, where each row only offers the system Wi-Fi settings, then on it, where each
 * action reaches Stands.recorder. setUp resets the recorder, so resolution, boot count and stored
 * files start from the same values in each test. dialogOf taps a row and returns the latest
 * dialog, so each check on a dialog must follow the tap that opened it.
 */
package com.dq.xqax.wifi

import android.app.Dialog
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.dq.xqax.R
import com.dq.xqax.Stands
import com.dq.xqax.Screen.views
import com.dq.xqax.dq002.config.DeviceConfigActivity
import com.dq.xqax.dq002.wifiplayback.Dq002WifiPlaybackVideoFragment
import com.dq.xqax.video.VideoKit.toastOf
import com.dq.xqax.view.WifiPlaybackActivity
import com.dq.xqax.wifi.WifiSupport.homeWithRecorder
import com.dq.xqax.wifi.WifiSupport.joinWifi
import com.dq.xqax.wifi.WifiSupport.open
import com.dq.xqax.wifi.WifiSupport.page
import com.dq.xqax.Screen.settle
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class DeviceConfigTest {

    @Before
    fun setUp() {
        Stands.start()
        Stands.recorder.reset()
    }

    /** Clicks the settings row [row] and gives the dialog it shows. */
    private fun dialogOf(config: DeviceConfigActivity, row: Int): Dialog {
        config.findViewById<View>(row).performClick()
        settle()
        return ShadowDialog.getLatestDialog()
    }

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun recorderSettingsSetTheResolutionRebootAndFormatOnItsWifiAndOfferTheWifiSettingsOffIt() {
        // On a network other than the recorder's, every row answers with the same prompt.
        joinWifi("HomeNet")
        val main = homeWithRecorder("863051234567870")
        val config = open(main, R.id.view_device_status, DeviceConfigActivity::class.java)
        val resolution = config.findViewById<TextView>(R.id.tv_current_resolution)
        assertEquals("1080p", resolution.text.toString())

        val rows = listOf(R.id.view_resolution_setting, R.id.view_device_restart_setting, R.id.view_format_memory_card_setting)
        for (row in rows) {
            val dialog = dialogOf(config, row)
            assertEquals("请打开wifi并连接到以DQ00-开头的wifi", dialog.text(R.id.tv_content))
            dialog.findViewById<View>(R.id.btn_confirm).performClick()
            // Confirming the prompt opens the system Wi-Fi settings.
            assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(config).nextStartedActivity.action)
        }

        joinWifi("DQ002-C3")
        // Choosing 720p stores resolution 1 on the recorder, and 1080p stores 0 again.
        assertEquals("配置成功", toastOf { dialogOf(config, rows[0]).findViewById<View>(R.id.tv_720).performClick() })
        assertEquals("720p", resolution.text.toString())
        assertEquals(1, Stands.recorder.resolution)
        assertEquals("配置成功", toastOf { dialogOf(config, rows[0]).findViewById<View>(R.id.tv_1080).performClick() })
        assertEquals("1080p", resolution.text.toString())
        assertEquals(0, Stands.recorder.resolution)
        // a sheet open across a rotation closes: its choice has no screen left to go to
        val turning = Robolectric.buildActivity(DeviceConfigActivity::class.java).setup()
        dialogOf(turning.get(), rows[0])
        val turned = turning.recreate().get().also { settle() }
        assertEquals(null, turned.supportFragmentManager.findFragmentByTag("VideoResolutionDialogFragment"))

        // The boot count before, so the reboot must add exactly one.
        val boots = Stands.recorder.boots
        val reboot = dialogOf(config, rows[1])
        assertEquals("是否重启设备？", reboot.text(R.id.tv_content))
        assertEquals("设备即将重启", toastOf { reboot.findViewById<View>(R.id.btn_confirm).performClick() })
        assertEquals(boots + 1, Stands.recorder.boots)

        val format = dialogOf(config, rows[2])
        assertEquals("确定格式化Sd卡？", format.text(R.id.tv_content))
        assertEquals("SD卡格式化成功", toastOf { format.findViewById<View>(R.id.btn_confirm).performClick() })
        // Formatting leaves no regular files in the recorder's folder; directories are not
        // counted.
        assertEquals(0L, Files.list(Stands.recorder.folder).filter { Files.isRegularFile(it) }.count())

        // the recorder's lists are then empty
        val screen = open(main, R.id.tv_wifi_play_back, WifiPlaybackActivity::class.java)
        // Playback opened after formatting shows the empty placeholder once and no covers.
        val videos = page(screen, Dq002WifiPlaybackVideoFragment::class.java)
        assertEquals(1, views(videos, R.id.iv_empty_data).size)
        assertEquals(0, views(videos, R.id.img_cover).size)
    }
}
