/*
 * Robolectric tests of the collision event list for a CAR user. The screen is opened either from
 * MainActivity's tv_emergency or built directly, and every row check waits until three dates are
 * shown. The tests follow a row's camera switch and the player's mute control. They also follow
 * the call sheet found by the tag "CallDialogFragment" through to an ACTION_DIAL intent and to the
 * records the server keeps in user.state. Pull-to-refresh, a recreated activity and a row without
 * a store phone are covered too. Expected dates come from at(), so they follow the day the tests
 * run.
 */
package com.dq.xqax.trips

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dq.xqax.R
import com.dq.xqax.trips.TripKit.CAR
import com.dq.xqax.Screen
import com.dq.xqax.Screen.next
import com.dq.xqax.Screen.settle
import com.dq.xqax.Screen.texts
import com.dq.xqax.Screen.until
import com.dq.xqax.Screen.views
import com.dq.xqax.view.CollisionVideoListActivity
import com.dq.xqax.view.MainActivity
import com.dq.xqax.video.VideoKit.toastOf
import com.dq.xqax.widget.CallDialogFragment
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CollisionVideoListTest {

    /**
     * The shifted date is joined to a fixed clock time: at(1, "21:14:40") gives yesterday's
     * yyyy-MM-dd followed by " 21:14:40".
     */
    private fun at(daysAgo: Int, clock: String) = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        .format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -daysAgo) }.time) + " " + clock

    /**
     * The player keeps its url in a field, which TripKit.field reads by walking up the class
     * chain.
     */
    private fun url(player: View) = TripKit.field(player, "url") as String

    @Suppress("UNCHECKED_CAST")
    @Test
    fun eventsPlayMutedOnTheChosenCameraAndTheStoreIsCalled() {
        val user = TripKit.signIn(CAR)
        // Mute starts off, so a true value later can only come from the click on the player.
        GSYVideoManager.instance().isNeedMute = false
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.findViewById<View>(R.id.tv_emergency).performClick()
        val screen = next(main, CollisionVideoListActivity::class.java)
        val rows = screen.findViewById<RecyclerView>(R.id.recyclerView)
        until { texts(rows, R.id.tv_date).size == 3 }

        // newest first; an unknown place reads "暂无定位"; each plays the front camera's clip
        assertEquals(listOf(at(0, "07:55:12"), at(1, "21:14:40"), at(3, "09:02:05")), texts(rows, R.id.tv_date))
        assertEquals(listOf("广东省深圳市南山区科技园科苑路", "暂无定位", "广东省深圳市福田区深南中路"), texts(rows, R.id.tv_current_location))
        // only events with two cameras show the camera and can switch it
        assertEquals(listOf("前置摄像头", "前置摄像头"), texts(rows, R.id.tv_current_camera))
        val players = views(rows, R.id.detail_player)
        // The front camera's clip ends in -1.mp4; after the switch, the same row's clip ends in
        // -2.mp4.
        assertTrue(url(players[0]).endsWith("/files/collision/5001-1.mp4"))
        assertEquals(2, views(rows, R.id.btn_change_camera).size)

        (players[0] as StandardGSYVideoPlayer).getChildAt(1).performClick()
        assertTrue(GSYVideoManager.instance().isNeedMute)

        // Settling after the click lets the row rebind before its camera text and url are read
        // again.
        views(rows, R.id.btn_change_camera)[0].performClick()
        settle()
        assertEquals("后置摄像头", texts(rows, R.id.tv_current_camera)[0])
        assertTrue(url(views(rows, R.id.detail_player)[0]).endsWith("/files/collision/5001-2.mp4"))

        // calling the store: reported, then the dialer; the event is read on the server
        views(rows, R.id.ll_call_phone)[0].performClick()
        settle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("CallDialogFragment") as CallDialogFragment
        dialog.requireView().findViewById<View>(R.id.tv_phoneNumber).performClick()
        // nextStartedActivity takes the intent the dialer click started.
        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0755-26001234", dial.data.toString())
        // The read mark is stored by the server after a request, so the test waits for it rather
        // than checking at once.
        until { (user.state["collisionRead"] as? Set<Int>)?.contains(5001) == true }
        // single() fails unless exactly one call record was made for the one click.
        val call = (user.state["calls"] as List<JsonObject>).single()
        assertEquals(listOf("ALARMS", "5001", "0755-26001234", "YHYHJ"),
            listOf("businessType", "businessId", "contactTel", "alarmStatus").map { call.get(it).asString })

        // the one page ends the list; pulling reloads it from the server, the switched row back on its front camera
        assertTrue(Screen.hasText(rows, "没有更多数据了"))
        // The refresh brings the rows back from the server, which is why the switched first row
        // returns to its front camera.
        screen.findViewById<SmartRefreshLayout>(R.id.smartRefresh).autoRefresh()
        until { texts(rows, R.id.tv_current_camera)[0] == "前置摄像头" }
        assertEquals(listOf(at(0, "07:55:12"), at(1, "21:14:40"), at(3, "09:02:05")), texts(rows, R.id.tv_date))
    }

    @Test
    fun theCallSheetOutlivesARotationAndSaysSoWithoutADialer() {
        TripKit.signIn(CAR)
        // The screen is built directly here, with no route through MainActivity.
        val screen = Robolectric.buildActivity(CollisionVideoListActivity::class.java).setup()
        until { texts(screen.get().findViewById(R.id.recyclerView), R.id.tv_date).size == 3 }
        views(screen.get().findViewById(R.id.recyclerView), R.id.ll_call_phone)[0].performClick()
        settle()
        // recreate() stands for a rotation; the sheet must be found again by its tag in the new
        // activity.
        val turned = screen.recreate().get().also { settle() }
        val number = (turned.supportFragmentManager.findFragmentByTag("CallDialogFragment") as CallDialogFragment)
            .requireView().findViewById<View>(R.id.tv_phoneNumber)
        number.performClick()
        assertEquals("tel:0755-26001234", shadowOf(turned).nextStartedActivity.data.toString())
        // a tablet has no dialer
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        assertEquals("未找到拨号应用", toastOf { number.performClick() })
    }

    @Test
    fun anEventWithoutStorePhoneIsNotCalled() {
        val user = TripKit.signIn(CAR)
        val screen = Robolectric.buildActivity(CollisionVideoListActivity::class.java).setup().get()
        val rows = screen.findViewById<RecyclerView>(R.id.recyclerView)
        until { texts(rows, R.id.tv_date).size == 3 }
        // The second row has no store phone, so the click gives a toast and leaves no sheet and no
        // call record.
        assertEquals("门店手机号为空", toastOf { views(rows, R.id.ll_call_phone)[1].performClick() })
        assertEquals(null, screen.supportFragmentManager.findFragmentByTag("CallDialogFragment"))
        assertEquals(null, user.state["calls"])
    }
}
