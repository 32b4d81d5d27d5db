/*
 * Tests remote playback of a recorder's stored video: the time ruler's painted segments for each
 * preset range, the custom-range sheet's checks and shortcuts, playing from the cursor, camera
 * switching and the hand-off to VideoTrackActivity. Expected segments are minutes before now, and
 * segments() rounds each painted bound to the nearest minute by adding 30 s before the integer
 * division, so short delays between loading and checking do not shift them. pick() drives the time
 * picker through its wheels and returns the minute it chose, which the last assertions compare
 * with the extras passed to the track screen.
 */
package com.dq.xqax.video

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import com.dq.xqax.R
import com.dq.xqax.home.home
import com.dq.xqax.view.MainActivity
import com.dq.xqax.view.RemotePlaybackActivity
import com.dq.xqax.view.VideoTrackActivity
import com.dq.xqax.video.VideoKit.clip
import com.dq.xqax.video.VideoKit.decoded
import com.dq.xqax.video.VideoKit.frame
import com.dq.xqax.video.VideoKit.painted
import com.dq.xqax.video.VideoKit.settle
import com.dq.xqax.video.VideoKit.streams
import com.dq.xqax.video.VideoKit.surface
import com.dq.xqax.video.VideoKit.toastOf
import com.dq.xqax.video.VideoKit.until
import com.dq.xqax.widget.ReplayBottomTimeSetDialogFragment
import com.jzxiang.pickerview.TimePickerDialog
import com.kubi.timeruler.TimeRulerBar
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class RemotePlaybackTest {

    @Before
    fun setUp() = VideoKit.installDecoder()

    /**
     * One minute in milliseconds, used to turn ruler times into minutes and to truncate picked
     * times.
     */
    private val minute = 60_000L

    @Test
    fun playbackFromHomePaintsSegmentsReloadsRangesPlaysAtTheCursorSwitchesCameraAndOpensTheTrack() {
        VideoKit.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(20)
        main.home().findViewById<View>(R.id.tv_remote_play_back).performClick()
        val a = Robolectric.buildActivity(RemotePlaybackActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val b = a.binding
        val ruler = b.timeRulerBar
        surface(b.playerView.surfaceView, true)
        // Taken once the screen is set up, so the minute values computed against it round to those
        // recorded on the server.
        val now = System.currentTimeMillis()

        // The last 3 h: both cameras 150..120 and the front camera 80..65 minutes ago; the cursor in the first.
        until { painted(ruler).size == 3 }
        // Both cameras record 150..120 minutes ago, so that segment is painted twice; the list is
        // sorted earliest first, with ties broken by end.
        assertEquals(listOf(150L to 120L, 150L to 120L, 80L to 65L), segments(ruler, now))
        // The cursor starts one second after the earliest painted start: a segment starting at T
        // puts it at T + 1000 ms.
        assertEquals(painted(ruler).minOf { it.first } + 1000, ruler.getCursorValue())
        b.tvRecentSixHours.performClick()
        // Six hours reach back 360 minutes, which adds the segment 300..270 minutes ago.
        until { segments(ruler, now) == listOf(300L to 270L, 150L to 120L, 150L to 120L, 80L to 65L) }
        b.tvRecentHalfDay.performClick()
        // Twelve hours reach back 720 minutes, which adds 620..600 and gives five painted
        // segments.
        until { painted(ruler).size == 5 }

        // A custom range: the sheet opens on the earliest recording of the week and now, more than 12 h apart.
        b.tvRecentCustomTime.performClick()
        settle()
        val sheet = a.supportFragmentManager.findFragmentByTag("ReplayBottomTimeSetDialogFragment") as ReplayBottomTimeSetDialogFragment
        val confirm = sheet.requireView().findViewById<View>(R.id.btn_replay_time_confirm)
        // Confirming the range the sheet opened on shows the limit warning dialog instead of
        // applying it.
        confirm.performClick()
        settle(1)
        val warning = ShadowDialog.getLatestDialog()
        assertEquals("回放时间段不能超过12小时，请重新选择", warning.findViewById<TextView>(R.id.title).text.toString())
        warning.findViewById<View>(R.id.btn_confirm).performClick()
        // the shortcuts set their range: the last hour, and yesterday from midnight to midnight
        val shown = listOf(R.id.tv_replay_start_time, R.id.tv_replay_end_time).map { sheet.requireView().findViewById<TextView>(it) }
        val seconds = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        sheet.requireView().findViewById<View>(R.id.rb_near_hour).performClick()
        // Both shown times are parsed back to epoch ms; end minus start, divided by 1000, must be
        // 3600 seconds.
        assertEquals(3600L, shown.map { seconds.parse(it.text.toString())!!.time }.let { (it[1] - it[0]) / 1000 })
        sheet.requireView().findViewById<View>(R.id.rb_yesterday).performClick()
        // Yesterday's date is formatted from now minus 24 hours, to build the two expected
        // strings.
        val yesterday = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now - 24 * 60 * minute)
        assertEquals(listOf("$yesterday 00:00:00", "$yesterday 23:59:59"), shown.map { it.text.toString() })
        pick(a, sheet, R.id.rl_start_time_item, "currentStartTime", now - 400 * minute)
        val to = pick(a, sheet, R.id.rl_end_time_item, "currentEndTime", now - 400 * minute)
        // Start and end were both set to the same minute, 400 minutes ago, so confirming is
        // refused with a toast.
        assertEquals("开始时间必须早于结束时间", toastOf { confirm.performClick() })
        // Start moves to 660 minutes ago, giving a range from 660 to 400 minutes ago; of the
        // recordings only 620..600 lies inside it.
        val start = pick(a, sheet, R.id.rl_start_time_item, "currentStartTime", now - 660 * minute)
        confirm.performClick()
        until { segments(ruler, now) == listOf(620L to 600L) }
        // As before, the cursor sits one second after the start of the only segment.
        assertEquals(painted(ruler).single().first + 1000, ruler.getCursorValue())

        // Play at the cursor: the front camera's recording from there reaches the decoder, heartbeats go out.
        b.playerView.playbackControl.ivPlay!!.performClick()
        until { decoded.size >= 3 }
        assertEquals(clip(3), decoded.take(3).map { it.frame() })
        val stream = streams.streams().last()
        // The stream opened is of the playback kind, for CAR on channel 1.
        assertEquals(listOf("playback", VideoKit.CAR, "1"), listOf(stream.kind, stream.imei, stream.channel))
        // Waiting for at least one heartbeat shows the app sends them while the replay runs.
        until { stream.heartbeats.get() > 0 }

        // Switching camera stops the replay; the next play asks for the rear camera.
        b.btnChangeCamera.performClick()
        assertEquals("后置摄像头", b.tvCurrentCamera.text.toString())
        until { stream.ended }
        b.playerView.playbackControl.ivPlay!!.performClick()
        // The next play opens a fresh stream, on channel 2 this time.
        until { streams.streams().last() !== stream }
        assertEquals("2", streams.streams().last().channel)

        // The track of the same range.
        b.btnJumpTrackPlayback.performClick()
        val track = shadowOf(a).nextStartedActivity
        assertEquals(VideoTrackActivity::class.java.name, track.component?.className)
        // start and to are the minutes pick() returned, so the track screen receives the custom
        // range exactly as it was chosen.
        assertEquals(start to to, track.getLongExtra("startTime", 0) to track.getLongExtra("endTime", 0))
        // The tab extra carries the ordinal of the custom-range tab.
        assertEquals(RemotePlaybackActivity.TimeTab.RECENT_CUSTOM.ordinal, track.getIntExtra("tab", -1))
    }

    @Test
    fun aRotationClosesTheCustomRangeSheet() {
        VideoKit.signIn()
        // Built directly rather than from the home screen, since only the sheet and the rotation
        // are checked.
        val screen = Robolectric.buildActivity(RemotePlaybackActivity::class.java).setup()
        settle()
        screen.get().binding.tvRecentCustomTime.performClick()
        until { screen.get().supportFragmentManager.findFragmentByTag("ReplayBottomTimeSetDialogFragment") != null }
        // rebuilt without its times or the screen's listener, the sheet closes
        val turned = screen.recreate().get().also { settle() }
        assertEquals(null, turned.supportFragmentManager.findFragmentByTag("ReplayBottomTimeSetDialogFragment"))
    }

    /** Turns the wheels of the sheet's start or end picker to [time] and confirms; the picked minute. */
    private fun pick(a: RemotePlaybackActivity, sheet: ReplayBottomTimeSetDialogFragment, item: Int, tag: String, time: Long): Long {
        sheet.requireView().findViewById<View>(item).performClick()
        settle(1)
        // The picker is a dialog fragment tagged with the name passed in; its dialog is an
        // AlertDialog whose wheels are found by walking the decor view.
        val dialog = (a.supportFragmentManager.findFragmentByTag(tag) as TimePickerDialog).dialog as AlertDialog
        val wheels = VideoKit.views(dialog.window!!.decorView).filterIsInstance<NumberPicker>()
        val at = Calendar.getInstance().apply { timeInMillis = time }
        // The wheels are set in view order as year, month, day, hour and minute; Calendar counts
        // months from 0, hence the +1.
        listOf(at[Calendar.YEAR], at[Calendar.MONTH] + 1, at[Calendar.DAY_OF_MONTH], at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE])
            .forEachIndexed { i, value ->
                val wheel = wheels[i]
                val old = wheel.value
                wheel.value = value
                // Setting a NumberPicker's value from code does not call its listener, so the
                // listener is called by hand with the old and new values for the picker to take
                // the change.
                shadowOf(wheel).onValueChangeListener.onValueChange(wheel, old, value)
            }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(1)
        // Truncates to the whole minute, since the wheels hold no seconds: 12:34:56.789 becomes
        // 12:34:00.000.
        return time / minute * minute
    }

    /** The painted segments in minutes before [now], earliest first. */
    private fun segments(ruler: TimeRulerBar, now: Long) =
        painted(ruler).map { (now - it.first + 30_000) / minute to (now - it.second + 30_000) / minute }
            .sortedWith(compareBy({ -it.first }, { -it.second }))
}
