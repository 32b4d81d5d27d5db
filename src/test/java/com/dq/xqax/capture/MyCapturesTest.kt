package com.dq.xqax.capture

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.dq.xqax.R
import com.dq.xqax.capture.CaptureKit.SEEDED_IMEI
import com.dq.xqax.capture.CaptureKit.hasText
import com.dq.xqax.capture.CaptureKit.settle
import com.dq.xqax.capture.CaptureKit.texts
import com.dq.xqax.capture.CaptureKit.views
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dq.xqax.view.MyCaptureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MyCapturesTest {

    private fun open(): MyCaptureActivity {
        val activity = Robolectric.buildActivity(MyCaptureActivity::class.java).setup().get()
        settle()
        return activity
    }

    private fun tabs(activity: MyCaptureActivity): List<String> {
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /** The page the pager shows. */
    private fun page(activity: MyCaptureActivity): View {
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        val fragments = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments
        return fragments.first { it.tag == "f${pager.adapter!!.getItemId(pager.currentItem)}" }.requireView()
    }

    @Test
    fun listsTheRecordersCapturesNewestFirstUnderDateHeadings() {
        CaptureKit.signIn(SEEDED_IMEI, "DQ001")
        val activity = open()
        assertEquals(listOf("抓拍视频", "抓拍照片"), tabs(activity))

        // Clips: 12-16 18:05:41, 12-16 09:12:03, then 12-14.
        assertEquals(listOf("2026-12-16", "2026-12-14"), texts(page(activity), R.id.tv_date))
        assertEquals(3, views(page(activity), R.id.img_play).size)
    }
}
