/*
 * Robolectric test of the car location screen, fed by the cloud server. It opens the screen from
 * Home and checks the address, the fix time, the distance line and the map marker. It then reports
 * a newer fix and refreshes, recentres a moved map, and goes through the navigation sheet when
 * Baidu Maps is not installed. The marker is read by reflection from BaiduMap's private overlays
 * list. Expected coordinates add a fixed WGS84-to-BD09 offset and allow 0.002° either way. Because
 * the screen is recreated partway through, `map` is reassigned, and later lookups reach the new
 * instance.
 */
package com.dq.xqax.home

import android.net.Uri
import android.widget.TextView
import com.dq.xqax.R
import com.dq.xqax.Stands
import com.dq.xqax.view.CarLocationActivity
import com.dq.xqax.view.MainActivity
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.dq.xqax.viewModel.GlobalViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.HomeRoutes

@RunWith(RobolectricTestRunner::class)
class CarLocationTest {

    @Test
    fun theCarOnTheMapShowsWhereItIsRefreshesRecentresAndNavigatesByAmapWhenBaiduMapsIsMissing() {
        val account = Account("13800005032")
        account.bind("863051234567888", 1401, "粤B33333")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Stands.settle()
        main.home().findViewById<android.view.View>(R.id.view_device_location).performClick()
        Stands.settle(2)
        val open = shadowOf(main).nextStartedActivity
        // Comparing the component's class name identifies the started screen without launching it.
        assertEquals(CarLocationActivity::class.java.name, open.component?.className)

        val screen = Robolectric.buildActivity(CarLocationActivity::class.java, open).setup()
        var map = screen.get()
        Stands.settle()
        assertEquals("广东省深圳市福田区香蜜湖", map.findViewById<TextView>(R.id.tv_address).text.toString())
        assertEquals("2026-12-17 09:30:00", map.findViewById<TextView>(R.id.tv_update_time).text.toString())
        // Only the format is checked here, two decimals, because the distance depends on the
        // phone's location; the exact value is checked after the refresh.
        assertTrue(map.findViewById<TextView>(R.id.tv_distance).text.toString().matches(Regex("距您直线\\d+\\.\\d{2}千米")))
        val baidu = map.findViewById<MapView>(R.id.mapView).map
        val overlays = BaiduMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }
        // Reads the field again on every call. `single()` fails unless there is exactly one
        // Marker, so a refresh must replace the marker rather than add another.
        fun marker() = (overlays.get(baidu) as List<*>).filterIsInstance<Marker>().single().position
        // WGS84 → BD09 moves a Shenzhen point about 0.003° north and 0.011° east.
        assertEquals(22.555 + 0.0030, marker().latitude, 0.002)
        assertEquals(114.020 + 0.0115, marker().longitude, 0.002)

        // The recorder reports a newer fix; refresh shows it.
        HomeRoutes.of(Stands.cloud).report("863051234567888", "22.565000", "114.040000", "2026-12-17 10:15:00", "广东省深圳市福田区景田")
        map.findViewById<android.view.View>(R.id.img_update_location).performClick()
        Stands.settle()
        assertEquals("广东省深圳市福田区景田", map.findViewById<TextView>(R.id.tv_address).text.toString())
        assertEquals("2026-12-17 10:15:00", map.findViewById<TextView>(R.id.tv_update_time).text.toString())
        assertEquals(22.565 + 0.0030, marker().latitude, 0.002)
        assertEquals(114.040 + 0.0115, marker().longitude, 0.002)
        // The distance runs from `GlobalViewModel.currentLng` to the marker in metres and is
        // divided by 1000. It is formatted to two places like the label, so 3456.7 m gives "3.46".
        val km = DistanceUtil.getDistance(GlobalViewModel.currentLng.value, marker()) / 1000
        assertEquals(String.format("距您直线%.2f千米", km), map.findViewById<TextView>(R.id.tv_distance).text.toString())

        // Re-centre: back to the car after the map was moved.
        baidu.animateMapStatus(MapStatusUpdateFactory.newLatLng(LatLng(39.9, 116.4)))
        map.findViewById<android.view.View>(R.id.img_my_location).performClick()
        // After the tap the map's target is exactly the marker's position and not the point the
        // map was moved to.
        assertEquals(marker().latitude to marker().longitude, baidu.mapStatus.target.let { it.latitude to it.longitude })
        assertEquals(19f, baidu.mapStatus.zoom)

        // No Baidu Maps on the phone: its toast, and the sheet stays for another app, also once rebuilt after a rotation.
        map.findViewById<android.view.View>(R.id.view_navigation).performClick()
        Stands.settle(2)
        // `recreate()` rebuilds the activity as a rotation would, so the sheet has to survive in
        // the fragment manager and be found again by its tag.
        map = screen.recreate().get().also { Stands.settle() }
        val sheet = map.supportFragmentManager.findFragmentByTag("ChoiceMapDialogFragment")!!
        val dialog = (sheet as androidx.fragment.app.DialogFragment).requireDialog()
        dialog.findViewById<android.view.View>(R.id.tv_baidu).performClick()
        assertEquals("请先安装百度地图客户端", latestToast())
        // The dialog stays open after the failed choice so that another app can still be picked.
        assertTrue(dialog.isShowing)
        dialog.findViewById<android.view.View>(R.id.tv_gaode).performClick()
        // The other map choice starts an activity whose data is an amapuri URI, with the refreshed
        // address as the destination name in `dname`.
        val amap: Uri = shadowOf(map).nextStartedActivity.data!!
        assertEquals("amapuri", amap.scheme)
        assertEquals("广东省深圳市福田区景田", amap.getQueryParameter("dname"))
    }
}
