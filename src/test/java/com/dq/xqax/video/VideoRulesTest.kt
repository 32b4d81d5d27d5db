/*
 * Covers how DecodeUtil assembles frames from JT/T 1078 packets, and the refusal and failure paths
 * of live and remote playback. packet() and message() build buffers as the stream delivers them;
 * DecodeUtil.onMessage splits such a buffer into packets and joins video slices into whole frames
 * handed to the recording decoder. The later tests use the signed-in server, replacing its
 * scheduler or one HTTP route for a single test and restoring it in finally, so later tests see
 * the normal behaviour.
 */
package com.dq.xqax.video

import android.content.Context
import android.net.wifi.WifiManager
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import com.dq.xqax.R
import com.dq.xqax.Stands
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import standin.CloudServer
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class VideoRulesTest {

    @Before
    fun setUp() = VideoKit.installDecoder()

    /** A JT/T 1078 packet: video (PT 98) carries two interval fields before its length, audio does not. */
    private fun packet(pt: Int, marker: Boolean, body: ByteArray): ByteArray {
        // Thirty bytes is the whole header of a video packet; other packets need four fewer, which
        // copyOf(position) trims. A 906-byte video body gives 936 bytes, a 160-byte audio body
        // 186.
        val buf = ByteBuffer.allocate(30 + body.size)
        // The marker flag is the top bit of the byte that also carries PT.
        buf.put(byteArrayOf(0x30, 0x31, 0x63, 0x64, 0x81.toByte(), ((if (marker) 0x80 else 0) or pt).toByte()))
        buf.putShort(7).put(ByteArray(6)).put(1).put(if (pt == 98) 0x00 else 0x30).putLong(1000)
        if (pt == 98) buf.putShort(0).putShort(100)
        // The body length goes as a short right before the body; the decoder uses it to skip or
        // take that many bytes.
        buf.putShort(body.size.toShort()).put(body)
        return buf.array().copyOf(buf.position())
    }

    /**
     * Joins packets into one buffer, as a single received message can hold several.
     */
    private fun message(vararg packets: ByteArray) =
        ByteBuffer.wrap(ByteArrayOutputStream().apply { packets.forEach { write(it) } }.toByteArray())

    @Test
    fun slicesUpToTheMarkerMakeOneFrameAudioIsSkippedByItsLengthAndAShortPacketDropsTheRest() {
        // DecodeUtil is initialised with a surface holder before any message, and destroy() at the
        // end releases it.
        DecodeUtil.init(SurfaceView(RuntimeEnvironment.getApplication()).holder)
        val head = byteArrayOf(0, 0, 0, 1, 9, 0x10) + ByteArray(900) { 0x41 }
        val tail = ByteArray(700) { 0x42 }
        // G.711 A-law (PT 6, 160 bytes) and G.726 (PT 8, 80 bytes) between the two slices of one frame.
        DecodeUtil.onMessage(message(packet(98, false, head), packet(6, false, ByteArray(160) { 0xD5.toByte() }),
            packet(8, false, ByteArray(80) { 0x7F }), packet(98, true, tail)))
        // Only the two video slices reach the decoder, joined in order into one buffer; the 240
        // audio body bytes are skipped by their declared lengths.
        assertEquals(listOf((head + tail).toList()), decoded.map { it.toList() })

        // A packet longer than what is left ends the message; the next frame starts clean.
        val cut = packet(98, true, ByteArray(300))
        // The 330-byte packet cut to 200 bytes declares 300 body bytes but has only 170 after its
        // 30-byte header, so nothing of it is decoded.
        DecodeUtil.onMessage(message(cut.copyOf(200)))
        DecodeUtil.onMessage(message(packet(98, true, tail)))
        // The next message's single marked slice decodes on its own, so nothing from the cut
        // packet was kept.
        assertEquals(listOf(head + tail, tail).map { it.toList() }, decoded.map { it.toList() })
        DecodeUtil.destroy()
    }

    @Test
    fun liveVideoIsRefusedOnTheRecordersWifiAndWithoutImei() {
        VideoKit.signIn()
        val wifi = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The SSID is set with surrounding quotes, the form WifiInfo reports for UTF-8 network
        // names.
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("\"DQ002_7F3A\"") })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(20)
        assertEquals("请先断开与记录仪设备的WIFI连接",
            toastOf { main.home().findViewById<View>(R.id.tv_rvc_real_time_video).performClick() })
        // The refusal starts no activity.
        assertNull(shadowOf(main).nextStartedActivity)

        // Counted before, so the refused start can be shown to open no stream on the server.
        val opened = streams.streams().size
        val intent = android.content.Intent(main, RealTimeVideoActivity::class.java).putExtra("imei", "")
        val live = Robolectric.buildActivity(RealTimeVideoActivity::class.java, intent).setup().get()
        // An empty imei extra is refused only when the surface is created, which is when the
        // stream would be opened.
        assertEquals("设备ID为空", toastOf { surface(live.binding.playerView.surfaceView, true) })
        assertEquals(opened, streams.streams().size)
    }


    /** Remote playback of [imei]'s recorder, opened once its segments are asked for. */
    private fun playback(imei: String): RemotePlaybackActivity {
        // The screen reads the recorder's imei from the data store, so it is written before the
        // activity is built.
        runBlocking { DataStoreUtil.put("imei", imei) }
        return Robolectric.buildActivity(RemotePlaybackActivity::class.java).setup().get().also { settle() }
    }

    @Test
    @Config(qualifiers = "xxhdpi") // the app scales density to a 360 dp wide screen: Robolectric's 320 px would give 0
    fun playbackSaysWhyNothingPlaysWithoutSegmentsOutsideThemAndWhenTheStreamStaysSilent() {
        VideoKit.signIn()
        // This recorder has no recordings, so the state overlay shows the no-video message.
        val empty = playback("863051234567896")
        until { empty.binding.playerView.playbackState.tvError.text.toString() == "没有可以回放的视频" }
        assertEquals(View.VISIBLE, empty.binding.playerView.playbackState.visibility)

        // Dragging the cursor from the first segment (150..120 minutes ago) into the gap before 80..65.
        val gap = playback(VideoKit.CAR)
        val ruler = gap.binding.timeRulerBar
        until { ruler.getCursorValue() > 0 }
        // The drag distance in pixels, computed as 50/15 × 16 dp times the screen density; it
        // moves the cursor 50 minutes later.
        val px = 50 / 15f * 16 * ruler.resources.displayMetrics.density
        val t = android.os.SystemClock.uptimeMillis()
        // Down, move and up share one timestamp; moving the finger left moves the cursor forward
        // in time, from about 150 to about 100 minutes ago.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 500f, MotionEvent.ACTION_MOVE to 500f - px, MotionEvent.ACTION_UP to 500f - px)) {
            ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 10f, 0))
        }
        // The cursor must be 100 minutes before now, within one minute, which lies between the two
        // recordings.
        assertEquals(100.0, (System.currentTimeMillis() - ruler.getCursorValue()) / 60_000.0, 1.0)
        val opened = streams.streams().size
        assertEquals("该时刻无视频", toastOf { gap.binding.playerView.playbackControl.ivPlay!!.performClick() })
        // The request still opens a stream on the server, but that stream never connects.
        assertEquals(opened + 1, streams.streams().size)
        assertTrue(!streams.streams().last().connected)

        // The recorder takes the replay but sends nothing: after 30 s the stream is closed.
        val clock = TestScheduler()
        // The computation scheduler is replaced with a TestScheduler so the 30-second timeout can
        // be advanced at once instead of waited for.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val silent = playback("863051234567899")
            until { silent.binding.timeRulerBar.getCursorValue() > 0 }
            silent.binding.playerView.playbackControl.ivPlay!!.performClick()
            // The stream must be connected before the clock moves, so the timeout is already
            // counting.
            until { streams.streams().last().let { it.imei == "863051234567899" && it.connected } }
            val stream = streams.streams().last()
            assertEquals("连接超时", toastOf { clock.advanceTimeBy(30, TimeUnit.SECONDS) })
            until { stream.ended }
        } finally {
            // Restored even when an assertion fails, so later tests use real computation threads
            // again.
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    @Test
    fun playbackWhoseListIsCutOffStopsLoadingSoARangeCanBeAskedAgain() {
        VideoKit.signIn()
        // The server's route table is reached by reflection; the original search handler is kept
        // to be put back.
        @Suppress("UNCHECKED_CAST")
        val routes = CloudServer::class.java.getDeclaredField("routes").apply { isAccessible = true }
            .get(Stands.cloud) as MutableMap<String, CloudServer.Handler>
        val search = routes.getValue("POST /app/video/playback/search")
        // The connection drops before any answer, as when the network goes.
        routes["POST /app/video/playback/search"] = CloudServer.Handler { it.exchange.close(); null }
        val cut = try {
            // Loading ends by hiding the state overlay even though no list arrived.
            playback(VideoKit.CAR).also { until { it.binding.playerView.playbackState.visibility == View.GONE } }
        } finally {
            // Restored in finally, so a failure above cannot leave the route broken for later
            // tests.
            routes["POST /app/video/playback/search"] = search
        }
        assertEquals(View.VISIBLE, cut.binding.playerView.playbackControl.visibility)
        cut.binding.tvRecentSixHours.performClick()
        // A new range request goes through the restored route and paints segments, showing the
        // failed load did not leave loading stuck.
        until { VideoKit.painted(cut.binding.timeRulerBar).isNotEmpty() }
    }
}
