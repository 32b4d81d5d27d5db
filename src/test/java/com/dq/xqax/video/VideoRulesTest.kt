package com.dq.xqax.video

import android.content.Context
import android.net.wifi.WifiManager
import android.view.SurfaceView
import android.view.View
import com.dq.xqax.R
import com.dq.xqax.home.home
import com.dq.xqax.player.DecodeUtil
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.view.MainActivity
import com.dq.xqax.view.RealTimeVideoActivity
import com.dq.xqax.view.RemotePlaybackActivity
import com.dq.xqax.video.VideoKit.decoded
import com.dq.xqax.video.VideoKit.settle
import com.dq.xqax.video.VideoKit.streams
import com.dq.xqax.video.VideoKit.surface
import com.dq.xqax.video.VideoKit.toastOf
import com.dq.xqax.video.VideoKit.until
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class VideoRulesTest {

    @Before
    fun setUp() = VideoKit.installDecoder()

    /** A JT/T 1078 packet: video (PT 98) carries two interval fields before its length, audio does not. */
    private fun packet(pt: Int, marker: Boolean, body: ByteArray): ByteArray {
        val buf = ByteBuffer.allocate(30 + body.size)
        buf.put(byteArrayOf(0x30, 0x31, 0x63, 0x64, 0x81.toByte(), ((if (marker) 0x80 else 0) or pt).toByte()))
        buf.putShort(7).put(ByteArray(6)).put(1).put(if (pt == 98) 0x00 else 0x30).putLong(1000)
        if (pt == 98) buf.putShort(0).putShort(100)
        buf.putShort(body.size.toShort()).put(body)
        return buf.array().copyOf(buf.position())
    }

    private fun message(vararg packets: ByteArray) =
        ByteBuffer.wrap(ByteArrayOutputStream().apply { packets.forEach { write(it) } }.toByteArray())

    @Test
    fun slicesUpToTheMarkerMakeOneFrameAudioIsSkippedByItsLengthAndAShortPacketDropsTheRest() {
        DecodeUtil.init(SurfaceView(RuntimeEnvironment.getApplication()).holder)
        val head = byteArrayOf(0, 0, 0, 1, 9, 0x10) + ByteArray(900) { 0x41 }
        val tail = ByteArray(700) { 0x42 }
        // G.711 A-law (PT 6, 160 bytes) and G.726 (PT 8, 80 bytes) between the two slices of one frame.
        DecodeUtil.onMessage(message(packet(98, false, head), packet(6, false, ByteArray(160) { 0xD5.toByte() }),
            packet(8, false, ByteArray(80) { 0x7F }), packet(98, true, tail)))
        assertEquals(listOf((head + tail).toList()), decoded.map { it.toList() })

        // A packet longer than what is left ends the message; the next frame starts clean.
        val cut = packet(98, true, ByteArray(300))
        DecodeUtil.onMessage(message(cut.copyOf(200)))
        DecodeUtil.onMessage(message(packet(98, true, tail)))
        assertEquals(listOf(head + tail, tail).map { it.toList() }, decoded.map { it.toList() })
        DecodeUtil.destroy()
    }

    @Test
    fun liveVideoIsRefusedOnTheRecordersWifiAndWithoutImei() {
        VideoKit.signIn()
        val wifi = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("\"DQ002_7F3A\"") })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(20)
        assertEquals("请先断开与记录仪设备的WIFI连接",
            toastOf { main.home().findViewById<View>(R.id.tv_rvc_real_time_video).performClick() })
        assertNull(shadowOf(main).nextStartedActivity)

        val opened = streams.streams().size
        val intent = android.content.Intent(main, RealTimeVideoActivity::class.java).putExtra("imei", "")
        val live = Robolectric.buildActivity(RealTimeVideoActivity::class.java, intent).setup().get()
        assertEquals("设备ID为空", toastOf { surface(live.binding.playerView.surfaceView, true) })
        assertEquals(opened, streams.streams().size)
    }

}
