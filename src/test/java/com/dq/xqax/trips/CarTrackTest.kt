/*
 * Robolectric tests of the car trip screen. Each test signs a user in with the CAR recorder and
 * opens CarTrackActivity by clicking through from MainActivity. The tests then read the trip rows
 * of its RecyclerView through Screen's text helpers. Days are changed by driving the date picker
 * dialog as a user would, and every expected header is built by day() from today's calendar, so
 * the checks follow the date of the run. The replay test opens CarTrackItemActivity from a row's
 * detail button and checks the map overlays, the progress bar and the pace fields. Assertions on
 * loaded data always come after an until condition has held.
 */
package com.dq.xqax.trips

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
import com.dq.xqax.R
import com.dq.xqax.trips.TripKit.CAR
import com.dq.xqax.Screen
import com.dq.xqax.Screen.hasText
import com.dq.xqax.trips.TripKit.markers
import com.dq.xqax.Screen.next
import com.dq.xqax.trips.TripKit.polyline
import com.dq.xqax.Screen.settle
import com.dq.xqax.Screen.texts
import com.dq.xqax.Screen.until
import com.dq.xqax.view.CarTrackActivity
import com.dq.xqax.view.CarTrackItemActivity
import com.dq.xqax.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CarTrackTest {

    /**
     * The user must be signed in before MainActivity is built, so the stored token and imei are
     * already there when it starts; the click on tv_car_track leads to the trip screen, which is
     * settled before it is returned.
     */
    private fun tripsScreen(): CarTrackActivity {
        TripKit.signIn(CAR)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.findViewById<View>(R.id.tv_car_track).performClick()
        return next(main, CarTrackActivity::class.java).also { settle() }
    }

    private fun list(screen: CarTrackActivity) = screen.findViewById<RecyclerView>(R.id.recyclerView)

    /** Picks a day in the date picker as the user does, [daysAgo] before today (negative: after). */
    private fun pickDay(screen: CarTrackActivity, daysAgo: Int) {
        // getLatestAlertDialog only finds the dialog after this click has shown it, so the order
        // of these two lines matters.
        screen.findViewById<View>(R.id.lin_date).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Subtracting daysAgo lets Calendar roll over months and years: daysAgo = 1 gives
        // yesterday, and -3 gives three days ahead.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -daysAgo) }
        // This searches the dialog's view tree depth first and returns the first DatePicker it
        // meets, or null if the tree holds none.
        fun picker(v: View): DatePicker? = v as? DatePicker
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { picker(g.getChildAt(it)) } }
        // The !! makes the test fail outright when the dialog has no DatePicker; Calendar.MONTH is
        // zero-based, which is the numbering updateDate expects.
        picker(dialog.window!!.decorView)!!.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        // Confirming and then settling lets the reload for the new day run before the caller waits
        // on the rows.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    /**
     * The offset rule is the same as in pickDay, and the format is the header's own pattern, so
     * day(n) equals tv_current_date on the day n days back.
     */
    private fun day(daysAgo: Int) = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
        .format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -daysAgo) }.time)

    @Test
    fun tripsOfADayFollowThePickedDayAndAnEmptyDayShowsTheEmptyView() {
        val screen = tripsScreen()
        val rows = list(screen)
        until { texts(rows, R.id.tv_track_id).size == 2 }
        assertEquals(day(0), texts(screen.window.decorView, R.id.tv_current_date).single())
        assertEquals(listOf("行程 1", "行程 2"), texts(rows, R.id.tv_track_id))
        assertEquals(listOf("00:20", "01:05"), texts(rows, R.id.tv_start_time))
        assertEquals(listOf("00:40", "01:28"), texts(rows, R.id.tv_end_time))
        assertEquals(listOf("广东省深圳市南山区科技园", "广东省深圳市南山区深南大道"), texts(rows, R.id.tv_start_location))
        assertEquals(listOf("广东省深圳市南山区深南大道", "广东省深圳市福田区车公庙"), texts(rows, R.id.tv_end_location))
        // The total time is end minus start in minutes: 00:40 − 00:20 = 20 and 01:28 − 01:05 = 23.
        assertEquals(listOf("20", "23"), texts(rows, R.id.tv_total_time))
        // Mileage is only checked for shape: "3.47" passes, while "0.00" and "3.5" fail.
        assertTrue(texts(rows, R.id.tv_total_mileage).all { Regex("\\d+\\.\\d\\d").matches(it) && it != "0.00" })

        // yesterday: the trip that crossed midnight into it, then the evening one
        pickDay(screen, 1)
        // Waiting on the start times both detects the reload and fixes the order, with 23:40
        // listed before 18:00.
        until { texts(rows, R.id.tv_start_time) == listOf("23:40", "18:00") }
        assertEquals(day(1), texts(screen.window.decorView, R.id.tv_current_date).single())
        assertEquals(listOf("00:18", "18:36"), texts(rows, R.id.tv_end_time))

        // Five days back has no trips for CAR, so the rows empty out and the placeholder text is
        // all that remains.
        pickDay(screen, 5)
        until { texts(rows, R.id.tv_track_id).isEmpty() }
        assertTrue(hasText(rows, "暂无数据"))
        assertEquals(day(5), texts(screen.window.decorView, R.id.tv_current_date).single())
    }

    @Test
    fun noDayAfterTodayCanBePicked() {
        val screen = tripsScreen()
        // A day three days ahead is picked, yet the test requires the header to stay on today and
        // today's two trips to load.
        pickDay(screen, -3)
        assertEquals(day(0), texts(screen.window.decorView, R.id.tv_current_date).single())
        until { texts(list(screen), R.id.tv_track_id).size == 2 }
    }

    @Test
    fun aTripIsReplayedOnTheMapWithSeekAndPace() {
        val trips = tripsScreen()
        until { texts(list(trips), R.id.tv_track_id).size == 2 }
        Screen.views(list(trips), R.id.btn_go_track_detail).first().performClick()
        val replay = next(trips, CarTrackItemActivity::class.java)
        val map = replay.binding.mapView.map
        // Three overlays means one route line and two markers, which the checks below read by
        // type.
        until { TripKit.overlays(map).size == 3 }

        // the route in map coordinates, the car and the start flag on its first point, the map around it
        val seed = listOf(22.5405 to 113.9345, 22.5412 to 113.9371, 22.5420 to 113.9398, 22.5424 to 113.9422,
            22.5428 to 113.9440, 22.5431 to 113.9458)
        // Each seed point is converted from GPS to the map's coordinates, so it can be compared
        // with the drawn line within 1e-5 degrees.
        val route = seed.map { CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(LatLng(it.first, it.second)).convert() }
        val drawn = polyline(map).points
        assertEquals(route.size, drawn.size)
        route.zip(drawn).forEach { (want, got) ->
            assertEquals(want.latitude, got.latitude, 1e-5)
            assertEquals(want.longitude, got.longitude, 1e-5)
        }
        // Markers come in drawing order, car first and then the start flag; destructuring needs at
        // least two of them.
        val (car, start) = markers(map)
        assertEquals(R.mipmap.ic_car, TripKit.icon(car))
        assertEquals(R.mipmap.ic_location_start, TripKit.icon(start))
        // The delta of 0.0 requires the start flag to sit exactly on the first drawn point.
        assertEquals(drawn[0].latitude, start.position.latitude, 0.0)
        val target = map.mapStatus.target
        // The map centre must fall inside the route's bounding box of latitudes and longitudes.
        assertTrue(target.latitude in drawn.minOf { it.latitude }..drawn.maxOf { it.latitude })
        assertTrue(target.longitude in drawn.minOf { it.longitude }..drawn.maxOf { it.longitude })

        // seeking puts the car on that point
        val bar = replay.findViewById<SeekBar>(R.id.progress_bar)
        // The shadow hands back the listener the screen set. Wrapping the progress change in start
        // and stop tracking calls mimics a drag, which ends with the car moved.
        val seek = shadowOf(bar).onSeekBarChangeListener
        seek.onStartTrackingTouch(bar)
        bar.progress = 3
        seek.onStopTrackingTouch(bar)
        // After the drag stops, the car sits exactly on point 3 of the drawn line.
        assertEquals(drawn[3].latitude, car.position.latitude, 0.0)

        // the speed bar sets the pace, also back down from its fastest
        val speed = replay.findViewById<SeekBar>(R.id.speed_bar)
        // The pace pairs fit mSleepTime = 100 − progress: 100 gives 0 and 40 gives 60. Going from
        // 100 down to 40 checks that the pace is worked out again after the fastest setting.
        speed.progress = 100
        assertEquals(0, replay.mSleepTime)
        speed.progress = 40
        assertEquals(60, replay.mSleepTime)
        assertEquals(0.00022, replay.mDistance, 1e-9)

        // replay drives the car from the first segment through every one to the last point, the bar following it
        replay.findViewById<View>(R.id.img_track_replay).performClick()
        // The seed latitudes rise along the route, so a car strictly between points 0 and 1 shows
        // it is moving inside the first segment while the bar still reads 0.
        until { car.position.latitude > drawn[0].latitude && car.position.latitude < drawn[1].latitude }
        assertEquals(0, bar.progress)
        // The whole replay gets a longer wait of 30; six points end the bar on index 5.
        until(30) { bar.progress == drawn.size - 1 }
        assertEquals(drawn.last().latitude, car.position.latitude, 0.0)
        assertEquals(drawn.last().longitude, car.position.longitude, 0.0)
    }
}
