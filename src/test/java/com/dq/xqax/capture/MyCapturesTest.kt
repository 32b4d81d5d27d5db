/*
 * Checks how My captures lists a recorder's captures. It covers the tab titles set by the
 * recorder's model, the date headings and item counts on each tab, relisting after a page's view
 * is rebuilt, and the empty view after a pull. Each test signs a phone in through CaptureKit and
 * has the cloud service take captures, then opens the activity directly or through Home. After
 * every tab change the shown page is looked up again with page, because each tab shows a different
 * fragment's view.
 */
package com.dq.xqax.capture

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dq.xqax.R
import com.dq.xqax.capture.CaptureKit.SEEDED_IMEI
import com.dq.xqax.Screen.hasText
import com.dq.xqax.capture.CaptureKit.page
import com.dq.xqax.Screen.settle
import com.dq.xqax.Screen.texts
import com.dq.xqax.Screen.views
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.view.MyCaptureActivity
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class MyCapturesTest {

    /**
     * Built with no intent. What it lists depends on the login token, recorder and device name
     * that CaptureKit.signIn stored.
     */
    private fun open(): MyCaptureActivity =
        Robolectric.buildActivity(MyCaptureActivity::class.java).setup().get().also { settle() }

    /** A new user's DQ001 recorder [imei] has taken a clip and a photo; my captures then opens. */
    private fun openWithAClipAndAPhoto(imei: String): MyCaptureActivity {
        // Type "0" is a clip and "1" a photo, so each tab of this DQ001 recorder gets exactly one
        // item.
        val token = CaptureKit.signIn(imei, "DQ001-单录")
        CaptureKit.capture(token, imei, "0")
        CaptureKit.capture(token, imei, "1")
        return open()
    }

    private fun tabs(activity: MyCaptureActivity): List<String> {
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /** Job 2: both tabs of a DQ001 recorder list the server's captures newest first under date headings. */
    @Test
    fun listsTheRecordersClipsAndPhotosNewestFirstUnderDateHeadings() {
        CaptureKit.owner(SEEDED_IMEI)
        val activity = CaptureKit.myCaptures()
        assertEquals(listOf("抓拍视频", "抓拍照片"), tabs(activity))

        // Clips: 12-16 18:05:41 and 09:12:03, then 12-14 08:30:12.
        assertEquals(listOf("2026-12-16", "2026-12-14"), texts(page(activity), R.id.tv_date))
        // Three play buttons under two headings: the date heading appears once per day, not once
        // per capture.
        assertEquals(3, views(page(activity), R.id.img_play).size)

        // Photos: 12-16 18:05:40, then 12-14 08:30:10.
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        settle()
        assertEquals(listOf("2026-12-16", "2026-12-14"), texts(page(activity), R.id.tv_date))
        assertEquals(2, views(page(activity), R.id.image_cover).size)
    }

    /** A page's view made again while the page is kept, as a pager or the back stack does, lists the captures again. */
    @Test
    fun aPageWhoseViewIsMadeAgainListsItsCapturesAgain() {
        val activity = openWithAClipAndAPhoto("863051234567890")
        // The first fragment of the activity is taken as the host of the pager's pages. Detach and
        // attach go through its child manager.
        val pages = activity.supportFragmentManager.fragments[0].childFragmentManager
        for (i in 0..1) {
            activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)!!.select()
            settle()
            val shown = pages.fragments.first { it.view === page(activity) }
            // Detach then attach, each committed at once, destroys the page's view and makes it
            // again while the fragment itself is kept. The adapter of the new list must hold that
            // tab's one capture again.
            pages.beginTransaction().detach(shown).commitNow()
            pages.beginTransaction().attach(shown).commitNow()
            settle()
            val list = shown.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            assertEquals(1, (list.adapter as BaseQuickAdapter<*, *>).data.size)
        }
    }

    /** Once the recorder the phone keeps has no captures, a pull on either tab shows the empty view. */
    @Test
    fun aPullThatFindsNoCapturesShowsTheEmptyView() {
        val activity = openWithAClipAndAPhoto("863051234567891")
        // Each tab is shown once before the recorder changes, so both pages have loaded their
        // capture from the first recorder.
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        settle()
        // The phone now keeps a recorder with no captures. The pages still show the old items
        // until a pull asks again, which the first assert in the loop confirms.
        runBlocking { DataStoreUtil.put("imei", "863051234567892") }
        for (i in 0..1) {
            activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)!!.select()
            settle()
            assertEquals(1, texts(page(activity), R.id.tv_date).size)
            assertTrue(page(activity).findViewById<SmartRefreshLayout>(R.id.smartRefresh).autoRefresh())
            // autoRefresh only starts the pull. A second of main-looper time lets its animation
            // run before settle lets the request finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
            settle(20)
            assertEquals(emptyList<String>(), texts(page(activity), R.id.tv_date))
            assertTrue(hasText(page(activity), "暂无数据"))
        }
    }

    /** DQ002 recorders only take photos; none yet shows the empty view, and a pull loads the one just taken. */
    @Test
    fun aDq002RecorderHasOnlyPhotosEmptyUntilAPullLoadsANewOne() {
        val imei = "863051234567881"
        val token = CaptureKit.signIn(imei, "DQ002-前后双录")
        val activity = open()
        assertEquals(listOf("抓拍照片"), tabs(activity))
        assertTrue(hasText(page(activity), "暂无数据"))

        CaptureKit.capture(token, imei, "1")
        assertTrue(page(activity).findViewById<SmartRefreshLayout>(R.id.smartRefresh).autoRefresh())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        settle(20)
        // Same pattern and default locale as the date headings, so a photo taken during the test
        // falls under today's heading.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        assertEquals(listOf(today), texts(page(activity), R.id.tv_date))
        assertEquals(1, views(page(activity), R.id.image_cover).size)
    }
}
