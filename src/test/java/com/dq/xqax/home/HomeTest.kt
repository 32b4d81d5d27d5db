package com.dq.xqax.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dq.xqax.R
import com.dq.xqax.Stands
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.view.BindCarActivity
import com.dq.xqax.view.MainActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()
    private fun shown(view: View, id: Int) = view.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun homeWithoutCarOffersAddingOneAndShowsTheBoundRecorderAfterPullToRefresh() {
        val account = Account("13800005001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Stands.settle()
        var home = main.home()
        assertEquals(true, shown(home, R.id.layout_add_car))
        assertEquals(false, shown(home, R.id.layout_main))
        home.findViewById<View>(R.id.add_car).performClick()
        val add = shadowOf(main).nextStartedActivity
        assertEquals(BindCarActivity::class.java.name, add.component?.className)
        assertNull(add.extras)

        account.bind("863051234567895", 1101, "粤B12345", "LSVAU2180N2183294")
        // The user's pull: the layout hands it to the screen's refresh listener.
        val refresh = home.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        val listener = SmartRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }
        (listener.get(refresh) as OnRefreshListener).onRefresh(refresh)
        Stands.settle(20)

        home = main.home()
        assertEquals(true, shown(home, R.id.layout_main))
        assertEquals(false, shown(home, R.id.layout_add_car))
        assertEquals("粤B12345", text(home, R.id.tv_car_number))
        assertEquals("朗逸", text(home, R.id.brand))
        assertEquals("DQ002-前后双录", text(home, R.id.tv_device_name))
        assertEquals("在线", text(home, R.id.tv_device_type))
        assertEquals("广东省深圳市福田区市民中心", text(home, R.id.tv_location))
        runBlocking {
            assertEquals("863051234567895", DataStoreUtil.getString("imei"))
            assertEquals("DQ002-前后双录", DataStoreUtil.getString("device_name"))
            assertEquals("1,2", DataStoreUtil.getString("device_channel"))
        }
    }
}
