/*
 * Robolectric tests of VideoTrackActivity with the TRACKER recorder, whose fixes exist only at set
 * minute offsets before Stands started. The screen is reached from RemotePlaybackActivity or built
 * by open() with an intent. The range buttons, the custom range sheet and the view model's
 * currentTab each lead to a fetch that draws a polyline, start and end markers and a car that
 * moves along the line. Assertions read overlay counts and line sizes through TripKit. An empty
 * range gives a toast and no overlays.
 */
package com.dq.xqax.trips

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import com.dq.xqax.R
import com.dq.xqax.trips.TripKit.TRACKER
import com.dq.xqax.trips.TripKit.lineSize
import com.dq.xqax.trips.TripKit.markers
import com.dq.xqax.trips.TripKit.overlays
import com.dq.xqax.trips.TripKit.polyline
import com.dq.xqax.Screen
import com.dq.xqax.Stands
import com.dq.xqax.Screen.settle
import com.dq.xqax.Screen.until
import com.dq.xqax.view.RemotePlaybackActivity
import com.dq.xqax.view.VideoTrackActivity
import com.dq.xqax.viewModel.VideoTackViewModel
import com.dq.xqax.video.VideoKit.toastOf
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class VideoTrackTest {

    /** A playing track keeps an RxJava thread busy with the car's loop; later tests get fresh RxJava threads. */
    @After
    fun freeTheRxThreads() {
        // Shutting down before starting again leaves the later tests with new scheduler threads.
        Schedulers.shutdown()
        Schedulers.start()
    }

    @Test
    fun recentHoursAndACustomRangeDrawTheTrackAndAnimateTheCar() {
        TripKit.signIn(TRACKER)
        // remote playback opens it on its range, the last three hours
        val playback = Robolectric.buildActivity(RemotePlaybackActivity::class.java).setup().get()
        settle()
        playback.binding.btnJumpTrackPlayback.performClick()
        val track = Screen.next(playback, VideoTrackActivity::class.java)
        // The test clicks three hours itself instead of relying on the range the screen opened
        // with.
        track.findViewById<View>(R.id.tv_recent_three_hours).performClick()
        val map = track.findViewById<com.baidu.mapapi.map.MapView>(R.id.map).map

        // the last 3 hours hold five fixes: the line, the start and end flags, the car leaving the start
        until { lineSize(map) > 0 }
        val line = polyline(map).points
        // The point count grows 5 → 8 → 9 as the window widens from 3 to 6 to 12 hours. The fixes
        // near 290..300 minutes (about 5 h) and 600 minutes (10 h) come in one step at a time.
        assertEquals(5, line.size)
        // Markers come in drawing order: car, start flag, end flag.
        val (car, start, end) = markers(map)
        assertEquals(R.mipmap.ic_car, TripKit.icon(car))
        assertEquals(R.mipmap.ic_location_start, TripKit.icon(start))
        assertEquals(R.mipmap.ic_location_end, TripKit.icon(end))
        assertEquals(line.first().latitude, start.position.latitude, 0.0)
        assertEquals(line.last().latitude, end.position.latitude, 0.0)
        // A car that has left the start's longitude shows that the animation has begun.
        until { car.position.longitude != line.first().longitude }
        assertNotEquals(line.first().latitude, car.position.latitude)

        track.findViewById<View>(R.id.tv_recent_six_hours).performClick()
        // The overlay count stays at 4, one line and three markers, so each range replaces the
        // previous track rather than adding to it.
        until { overlays(map).size == 4 && lineSize(map) == 8 }
        track.findViewById<View>(R.id.tv_recent_half_day).performClick()
        until { overlays(map).size == 4 && lineSize(map) == 9 }

        // a custom range: the sheet opens on the current range and its confirmation draws it
        track.findViewById<View>(R.id.tv_recent_custom_time).performClick()
        settle()
        val sheet = track.supportFragmentManager.findFragmentByTag("ReplayBottomTimeSetDialogFragment") as DialogFragment
        val seconds = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val from = sheet.requireView().findViewById<TextView>(R.id.tv_replay_start_time).text.toString()
        val to = sheet.requireView().findViewById<TextView>(R.id.tv_replay_end_time).text.toString()
        // The millisecond difference divided by 3,600,000 gives hours; 12 shows that the sheet
        // opened on the half-day range chosen last.
        val hours = (seconds.parse(to)!!.time - seconds.parse(from)!!.time) / 3_600_000.0
        assertEquals(12.0, hours, 0.01)
        // The old line is kept so the redraw can be told apart by identity, since the new line
        // also has 9 points.
        val halfDay = polyline(map)
        sheet.requireView().findViewById<View>(R.id.btn_replay_time_confirm).performClick()
        until { lineSize(map) == 9 && polyline(map) !== halfDay }
        // only the custom range's own track is on the map
        assertEquals(4, overlays(map).size)
        val minutes = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        // The range label shows both ends to the minute, joined by " - ".
        assertEquals("${minutes.format(seconds.parse(from)!!)} - ${minutes.format(seconds.parse(to)!!)}",
            track.findViewById<TextView>(R.id.tv_select_time_value).text.toString())
    }

    private fun open(start: Long, end: Long): ActivityController<VideoTrackActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoTrackActivity::class.java)
            .putExtra("startTime", start).putExtra("endTime", end).putExtra("maxTime", start).putExtra("tab", 0)
        return Robolectric.buildActivity(VideoTrackActivity::class.java, intent).setup().also { settle() }
    }

    @Test
    fun aTwoFixTrackMovesTheCarAndLeavingTheScreenStopsIt() {
        TripKit.signIn(TRACKER)
        // the fixes of 170 and 165 minutes before the stand-in started
        val screen = open(Stands.startedAt - 172 * 60_000L, Stands.startedAt - 162 * 60_000L)
        val map = screen.get().findViewById<com.baidu.mapapi.map.MapView>(R.id.map).map
        // the stand-in answers before the screen's first frame, whose map reset then clears the track; the tab fetches it again
        ViewModelProvider(screen.get())[VideoTackViewModel::class.java].currentTab.value = 0
        // Two points are drawn for the two fixes in this window.
        until { lineSize(map) == 2 }
        val car = markers(map).first()
        val first = polyline(map).points.first()
        until { car.position.longitude != first.longitude }

        // After the pause, settle(2) lets any step already under way finish; the position must
        // then stay the same through settle(5).
        screen.pause()
        settle(2)
        val left = car.position
        settle(5)
        assertEquals(left.latitude to left.longitude, car.position.latitude to car.position.longitude)
    }

    @Test
    fun aRangeWithoutFixesDrawsNothingAndSaysSo() {
        TripKit.signIn(TRACKER)
        // Three days back lies beyond every TRACKER fix, the oldest being 600 minutes back, so
        // this one-hour window is empty.
        val threeDaysAgo = System.currentTimeMillis() - 3 * 24 * 3_600_000L
        lateinit var track: VideoTrackActivity
        // track is assigned inside the lambda so the activity can still be read after toastOf has
        // caught the toast raised during setup.
        assertEquals("该时间段内暂无轨迹数据", toastOf { track = open(threeDaysAgo, threeDaysAgo + 3_600_000L).get() })
        assertEquals(0, overlays(track.findViewById<com.baidu.mapapi.map.MapView>(R.id.map).map).size)
    }
}
