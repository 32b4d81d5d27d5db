/*
 * Shared helpers for opening MainActivity and pulling Home, used by the home tests, plus
 * Robolectric tests of the Home tab. The tests cover the empty state that offers to add a car, the
 * switch to the car panel after a recorder is bound and Home is pulled, the banner, and the
 * article list. Everything shown comes from the cloud server held by Stands for the signed-in
 * Account.
 */
package com.dq.xqax.home

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dq.xqax.R
import com.dq.xqax.Stands
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.view.BindCarActivity
import com.dq.xqax.view.CarTipDetailsActivity
import com.dq.xqax.view.HomeAdvertisementActivity
import com.dq.xqax.view.MainActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.youth.banner.Banner
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** MainActivity as the user opens it, on the Home tab once the first requests are answered. */
internal fun openMain(): MainActivity =
    Robolectric.buildActivity(MainActivity::class.java).setup().get().also { Stands.settle() }

/** The user's pull on Home: the header springs open, the page reloads, and the header closes again. */
internal fun pullHome(main: FragmentActivity) {
    val layout = main.home().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
    // autoRefresh returns false when no refresh starts, so check() stops the test there instead of
    // letting it assert on stale data.
    check(layout.autoRefresh())
    // One second of main-looper time lets the header finish opening before the reload is settled.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
    Stands.settle(20)
    // A further three seconds let the finished refresh close the header. Ending in
    // RefreshState.None means a later pullHome on the same screen can start again.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
    check(layout.state == RefreshState.None)
}

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()
    /**
     * Only VISIBLE counts as shown, so GONE and INVISIBLE both read as false.
     */
    private fun shown(view: View, id: Int) = view.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun homeWithoutCarOffersAddingOneAndShowsTheBoundRecorderAfterPullToRefresh() {
        val account = Account("13800005001")
        val main = openMain()
        var home = main.home()
        assertEquals(true, shown(home, R.id.layout_add_car))
        assertEquals(false, shown(home, R.id.layout_main))
        home.findViewById<View>(R.id.add_car).performClick()
        val add = shadowOf(main).nextStartedActivity
        assertEquals(BindCarActivity::class.java.name, add.component?.className)
        // A bind started from the empty state carries no extras at all, unlike the guide path,
        // which passes an imei.
        assertNull(add.extras)

        // The recorder is bound after Home has loaded, so it appears only once pullHome reloads
        // the page.
        account.bind("863051234567895", 1101, "粤B12345", "LSVAU2180N2183294")
        pullHome(main)

        home = main.home()
        assertEquals(true, shown(home, R.id.layout_main))
        assertEquals(false, shown(home, R.id.layout_add_car))
        assertEquals("粤B12345", text(home, R.id.tv_car_number))
        assertEquals("朗逸", text(home, R.id.brand))
        assertEquals("DQ002-前后双录", text(home, R.id.tv_device_name))
        assertEquals("在线", text(home, R.id.tv_device_type))
        assertEquals("广东省深圳市福田区市民中心", text(home, R.id.tv_location))
        // DataStoreUtil reads are called inside runBlocking, so the stored imei, device name and
        // channels are read before the asserts run.
        runBlocking {
            assertEquals("863051234567895", DataStoreUtil.getString("imei"))
            assertEquals("DQ002-前后双录", DataStoreUtil.getString("device_name"))
            // The device's channels are stored as one comma-separated string.
            assertEquals("1,2", DataStoreUtil.getString("device_channel"))
        }
    }

    @Test
    fun bannerShowsTheServersImagesAndOpensItsPageOrSaysThereIsNone() {
        Account("13800005181")
        val main = openMain()
        val banner = main.home().findViewById<Banner>(R.id.mBanner)
        val images = (0 until banner.childCount).map {
            // Glide keeps its request in this view tag, and the request's private `model` field
            // holds the URL it loads, read here by reflection.
            val request = (banner.getChildAt(it) as ImageView).getTag(R.id.glide_custom_view_target_tag)
            request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request)
        }
        val base = Stands.cloud.baseUrl()
        assertEquals(listOf("$base/home/img/banner1.png", "$base/home/img/banner2.png"), images)

        banner.getChildAt(0).performClick()
        val ad = shadowOf(main).nextStartedActivity
        assertEquals(HomeAdvertisementActivity::class.java.name, ad.component?.className)
        assertEquals("$base/home/pages/winter.html" to "冬季安全驾驶", ad.getStringExtra("url") to ad.getStringExtra("title"))

        // The second banner has no page, so tapping it shows a toast and starts nothing;
        // `nextStartedActivity` stays null.
        banner.getChildAt(1).performClick()
        assertEquals("暂无广告", latestToast())
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun homeListsTheServersArticlesAndOneOpensItsPage() {
        Account("13800005182").bind("863051234567894", 1101, "粤B89400")
        val main = openMain()
        assertEquals("未知设备", text(main.home(), R.id.tv_device_name)) // the recorder's name is blank
        // A short idle lets the article list lay out its rows before they are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val list = main.home().findViewById<RecyclerView>(R.id.recyclerView)
        // Counts the child views the list has laid out; three rows are expected.
        val titles = (0 until list.childCount).map { text(list.getChildAt(it), R.id.tv_article_title) }
        assertEquals(listOf("热门 雨天行车的五个要点", "记录仪存储卡多久格式化一次", "停车监控的耗电"), titles)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val article = shadowOf(main).nextStartedActivity
        assertEquals(CarTipDetailsActivity::class.java.name, article.component?.className)
        // The article's id and title are passed as extras, and the id is what the detail page
        // loads by.
        assertEquals("A1002" to "记录仪存储卡多久格式化一次", article.getStringExtra("articleId") to article.getStringExtra("title"))
    }
}
