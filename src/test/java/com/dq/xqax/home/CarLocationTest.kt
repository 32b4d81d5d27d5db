package com.dq.xqax.home

import android.net.Uri
import android.widget.TextView
import com.dq.xqax.R
import com.dq.xqax.Stands
import com.dq.xqax.view.CarLocationActivity
import com.dq.xqax.view.MainActivity
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CarLocationTest {

    @Test
    fun theCarOnTheMapShowsItsBd09PositionAddressAndDistanceAndNavigatesByAmap() {
        val account = Account("13800005032")
        account.bind("863051234567888", 1401, "粤B33333")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Stands.settle()
        main.home().findViewById<android.view.View>(R.id.view_device_location).performClick()
        Stands.settle(2)
        val open = shadowOf(main).nextStartedActivity
        assertEquals(CarLocationActivity::class.java.name, open.component?.className)

        val map = Robolectric.buildActivity(CarLocationActivity::class.java, open).setup().get()
        Stands.settle()
        assertEquals("广东省深圳市福田区香蜜湖", map.findViewById<TextView>(R.id.tv_address).text.toString())
        assertEquals("2026-12-17 09:30:00", map.findViewById<TextView>(R.id.tv_update_time).text.toString())
        assertTrue(map.findViewById<TextView>(R.id.tv_distance).text.toString().matches(Regex("距您直线\\d+\\.\\d{2}千米")))
        val baidu = map.findViewById<MapView>(R.id.mapView).map
        val overlays = BaiduMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }
            .get(baidu) as List<*>
        val marker = overlays.filterIsInstance<Marker>().single()
        // WGS84 → BD09 moves a Shenzhen point about 0.003° north and 0.011° east.
        assertEquals(22.555 + 0.0030, marker.position.latitude, 0.002)
        assertEquals(114.020 + 0.0115, marker.position.longitude, 0.002)

        map.findViewById<android.view.View>(R.id.view_navigation).performClick()
        Stands.settle(2)
        val sheet = map.supportFragmentManager.findFragmentByTag("ChoiceMapDialogFragment")!!
        (sheet as androidx.fragment.app.DialogFragment).requireDialog().findViewById<android.view.View>(R.id.tv_gaode).performClick()
        val amap: Uri = shadowOf(map).nextStartedActivity.data!!
        assertEquals("amapuri", amap.scheme)
        assertEquals("广东省深圳市福田区香蜜湖", amap.getQueryParameter("dname"))
    }
}
