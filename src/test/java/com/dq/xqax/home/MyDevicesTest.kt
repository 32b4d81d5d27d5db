/*
 * Robolectric test of the My Devices screen. It lists two bound recorders, taps a row to make that
 * recorder the default, and checks the change on the server and on a newly built Home. The list's
 * adapter data exposes `defaultFlag`, where 1 marks the default and 0 any other recorder.
 */
package com.dq.xqax.home

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dq.xqax.R
import com.dq.xqax.Stands
import com.dq.xqax.bena.MyVehicleBean
import com.dq.xqax.view.BindCarActivity
import com.dq.xqax.view.MainActivity
import com.dq.xqax.view.MyDevicesActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.HomeRoutes

@RunWith(RobolectricTestRunner::class)
class MyDevicesTest {

    @Test
    fun myDevicesListsTheRecordersAndSwitchingMakesAnotherTheDefaultForHome() {
        val account = Account("13800005021")
        account.bind("863051234567897", 1201, "粤B11111", "LHGCR2650E8012345")
        account.bind("863051234567893", 1401, "粤B22222", "LGXCE6CB0N0123456")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Stands.settle()
        main.home().findViewById<android.view.View>(R.id.img_switch_device).performClick()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(MyDevicesActivity::class.java.name, open.component?.className)

        val devices = Robolectric.buildActivity(MyDevicesActivity::class.java, open).setup().get()
        Stands.settle()
        val recycler = devices.findViewById<RecyclerView>(R.id.recycler)
        @Suppress("UNCHECKED_CAST")
        val adapter = recycler.adapter as BaseQuickAdapter<MyVehicleBean, *>
        // The first recorder bound is the default; its flag is 1 and the other's is 0.
        assertEquals(listOf("863051234567897" to 1, "863051234567893" to 0), adapter.data.map { it.imei to it.defaultFlag })
        // The rows are measured and laid out by hand so that the view holder at position 1 exists
        // to be tapped.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 4000)
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Stands.settle()
        assertEquals("切换成功", latestToast())
        // The tap changes the list in place: the flags swap without the screen being reopened.
        assertEquals(listOf(0, 1), adapter.data.map { it.defaultFlag })
        assertEquals("863051234567893", HomeRoutes.cars(account.user).first { it.isDefault }.imei)

        devices.finish()
        // A new MainActivity loads Home for the new default, so its plate is that of the second
        // recorder.
        Robolectric.buildActivity(MainActivity::class.java).setup().get().let {
            Stands.settle()
            assertEquals("粤B22222", it.home().findViewById<TextView>(R.id.tv_car_number).text.toString())
        }
        // The add button on the finished screen still starts BindCarActivity.
        devices.findViewById<android.view.View>(R.id.add_vehicle).performClick()
        val add = shadowOf(devices).nextStartedActivity
        assertEquals(BindCarActivity::class.java.name, add.component?.className)
    }
}
