/*
 * Drives live video from the home screen under Robolectric: sign in, open MainActivity, tap the
 * live-video entry, then start RealTimeVideoActivity with the intent that tap produced. VideoKit
 * provides the shared pieces: a recording H.264 decoder installed before each test, the server's
 * list of opened streams, and settle/until, which run the main looper while background threads
 * work. The single test is strictly ordered: map checks, surface creation, stop, restart, camera
 * switch and teardown each depend on the stream state the step before left behind.
 */
package com.dq.xqax.video

import android.view.View
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng
import com.dq.xqax.R
import com.dq.xqax.home.home
import com.dq.xqax.view.MainActivity
import com.dq.xqax.view.RealTimeVideoActivity
import com.dq.xqax.video.VideoKit.clip
import com.dq.xqax.video.VideoKit.decoded
import com.dq.xqax.video.VideoKit.frame
import com.dq.xqax.video.VideoKit.settle
import com.dq.xqax.video.VideoKit.streams
import com.dq.xqax.video.VideoKit.surface
import com.dq.xqax.video.VideoKit.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveVideoTest {

    @Before
    fun setUp() = VideoKit.installDecoder()

    /**
     * Turns a position into a plain pair, so the assertions compare the two coordinates as values.
     */
    private fun LatLng.pair() = latitude to longitude

    @Test
    fun liveVideoFromHomePlaysStopsSwitchesCameraShowsTheCarAndCloses() {
        VideoKit.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Twenty rounds give the home screen time to load before its live-video entry is tapped.
        settle(20)
        main.home().findViewById<View>(R.id.tv_rvc_real_time_video).performClick()
        val intent = shadowOf(main).nextStartedActivity
        val controller = Robolectric.buildActivity(RealTimeVideoActivity::class.java, intent).setup()
        val b = controller.get().binding
        settle()

        // The car on the map, and back to it after the map was moved.
        val car = LatLng(intent.getStringExtra("lat")!!.toDouble(), intent.getStringExtra("lng")!!.toDouble())
        assertEquals("广东省深圳市福田区香蜜湖", b.tvCurrentLocation.text.toString())
        // The map keeps its overlays in a private field; reading it by reflection finds the
        // markers, and single() fails unless exactly one marker, the car, was added.
        val overlays = BaiduMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }
        assertEquals(car.pair(), (overlays.get(b.mapView.map) as List<*>).filterIsInstance<Marker>().single().position.pair())
        // The map is first moved away, so coming back to the car's position proves that the
        // my-location button recentres it, at zoom 19.
        b.mapView.map.animateMapStatus(MapStatusUpdateFactory.newLatLng(LatLng(39.9, 116.4)))
        b.imgMyLocation.performClick()
        settle(1)
        assertEquals(car.pair(), b.mapView.map.mapStatus.target.pair())
        assertEquals(19f, b.mapView.map.mapStatus.zoom)

        // The surface appears: the front camera's stream opens and whole frames reach the decoder.
        val surfaceView = b.playerView.surfaceView
        surface(surfaceView, true)
        until { decoded.size >= 12 }
        // The first twelve queued input buffers must equal the clip's first twelve access units,
        // each whole and in order.
        assertEquals(clip(12), decoded.take(12).map { it.frame() })
        val front = streams.streams().last()
        // The first stream opened is for CAR on channel 1, the front camera.
        assertEquals(VideoKit.CAR to "1", front.imei to front.channel)

        // A tap stops it (the service ends the stream), play starts it again.
        surfaceView.performClick()
        settle()
        assertTrue(front.ended)
        assertEquals(View.VISIBLE, b.playerView.playbackControl.visibility)
        // Counted before play, so only buffers from the restarted stream are compared with the
        // clip's start.
        val before = decoded.size
        b.playerView.playbackControl.ivPlay!!.performClick()
        until { decoded.size >= before + 3 }
        assertEquals(clip(3), decoded.drop(before).take(3).map { it.frame() })
        val again = streams.streams().last()
        // The restart opens a new stream object on the server rather than reusing the ended one.
        assertTrue(again !== front && !again.ended)

        // Two cameras: switching ends the stream and toggles channel and label; play opens the rear one.
        assertEquals(View.VISIBLE, b.viewGroupChangeCamera.visibility)
        b.btnChangeCamera.performClick()
        settle()
        // The label now names the rear camera, and the stream that was playing has been ended.
        assertEquals("后置摄像头", b.tvCurrentCamera.text.toString())
        assertTrue(again.ended)
        Thread.sleep(1000) // the play button takes one tap a second
        b.playerView.playbackControl.ivPlay!!.performClick()
        // Waits until the newest stream is on channel 2 and has actually sent a frame, since
        // framesSent counts only frames that went out.
        until { streams.streams().last().channel == "2" && streams.streams().last().framesSent.get() > 0 }
        val rear = streams.streams().last()

        // Leaving closes the stream.
        surface(surfaceView, false)
        // The surface is destroyed before the activity is paused, stopped and destroyed, in the
        // order the system would use, and the rear stream must end.
        controller.pause().stop().destroy()
        settle()
        assertTrue(rear.ended)
    }
}
