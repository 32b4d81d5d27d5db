/*
 * Tests Wi-Fi playback of recordings stored on the recorder's card, across WifiVideoFragment and
 * WifiPhotosFragment and the Dq002 and Dq003 pages. Each test joins a network, opens the home
 * screen for a device name and opens WifiPlaybackActivity; helpers from WifiSupport and Screen
 * then find pages, rows and texts. record() adds files to those the recorder already holds, which
 * setUp resets before each test. The class runs on a very tall screen so every row is bound, while
 * the two scrolling tests override it with an ordinary height.
 */
package com.dq.xqax.wifi

import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dq.xqax.R
import androidx.recyclerview.widget.RecyclerView
import com.dq.xqax.Stands
import com.dq.xqax.Screen.hasText
import com.dq.xqax.Screen.texts
import com.dq.xqax.Screen.until
import com.dq.xqax.Screen.views
import com.dq.xqax.dq002.wifiplayback.Dq002WifiPlaybackPhotoFragment
import com.dq.xqax.dq002.wifiplayback.Dq002WifiPlaybackVideoFragment
import com.dq.xqax.dq003.Dq003WifiPlaybackBackPhotoFragment
import com.dq.xqax.dq003.Dq003WifiPlaybackBackVideoFragment
import com.dq.xqax.dq003.Dq003WifiPlaybackFrontPhotoFragment
import com.dq.xqax.dq003.Dq003WifiPlaybackFrontVideoFragment
import com.dq.xqax.dq003.Dq003WifiPlaybackPhotoFragment
import com.dq.xqax.dq003.Dq003WifiPlaybackVideoFragment
import com.dq.xqax.http.NetConfig
import com.dq.xqax.view.CaptureVideoPlayActivity
import com.dq.xqax.view.PreviewPhotoActivity
import com.dq.xqax.view.WifiPhotosFragment
import com.dq.xqax.view.WifiPlaybackActivity
import com.dq.xqax.view.WifiVideoFragment
import com.dq.xqax.wifi.WifiSupport.home
import com.dq.xqax.wifi.WifiSupport.joinWifi
import com.dq.xqax.Screen.next
import com.dq.xqax.wifi.WifiSupport.open
import com.dq.xqax.wifi.WifiSupport.page
import com.dq.xqax.wifi.WifiSupport.record
import com.dq.xqax.Screen.settle
import com.dq.xqax.wifi.WifiSupport.tab
import com.dq.xqax.wifi.WifiSupport.tabs
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.nio.file.Files

/** A tall phone, so that every row of a list is laid out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h8000dp")
class WifiPlaybackTest {

    @Before
    fun setUp() {
        Stands.start()
        Stands.recorder.reset()
    }

    /**
     * Joins the network before the screen opens, so it starts in the matching Wi-Fi state.
     */
    private fun playback(ssid: String, deviceName: String): WifiPlaybackActivity {
        joinWifi(ssid)
        return open(home(deviceName), R.id.tv_wifi_play_back, WifiPlaybackActivity::class.java)
    }

    /** Scrolls [page]'s list to its end and back up to its top, binding rows again; the headings then shown. */
    private fun headingsAfterScrolling(page: View): List<String> {
        val rows = page.findViewById<RecyclerView>(R.id.recyclerView)
        // Scrolls far past either end in one call; settle after each lets rows be recycled and
        // bound again before the headings are read.
        rows.scrollBy(0, 100000)
        settle()
        rows.scrollBy(0, -100000)
        settle()
        return texts(page, R.id.tv_date)
    }

    /** A front and a back photo on each of eight earlier days: eleven days of recordings in all. */
    private fun eightMoreDays() {
        // %02d pads the day to two digits; eight days times two cameras give sixteen photos.
        for (day in 1..8) for (camera in listOf("F", "B")) record("202612%02d_080000_$camera.jpg".format(day), "20261215_181510_$camera.jpg")
    }

    @Test
    fun offTheRecorderWifiThePromptOpensWifiSettingsAndOnItTheTitleShows() {
        joinWifi("HomeNet")
        val main = home("DQ002-A1")
        val off = open(main, R.id.tv_wifi_play_back, WifiPlaybackActivity::class.java)
        // On another network the connect prompt shows; its button opens the Wi-Fi settings and
        // finishes the screen.
        assertEquals(View.VISIBLE, off.findViewById<View>(R.id.group_connect_wifi).visibility)
        off.findViewById<View>(R.id.btn_connect).performClick()
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(off).nextStartedActivity.action)
        assertTrue(off.isFinishing)

        joinWifi("DQ002-A1")
        val on = open(main, R.id.tv_wifi_play_back, WifiPlaybackActivity::class.java)
        // On the recorder's network the prompt is gone and the title shows.
        assertEquals(View.GONE, on.findViewById<View>(R.id.group_connect_wifi).visibility)
        assertEquals("WIFI回看", on.findViewById<TextView>(R.id.title_text).text.toString())
    }

    @Test
    fun legacyRecorderListsVideosByDayNewestFirstPlaysWithSoundAndPreviewsPhotos() {
        val screen = playback("CDR-7A21", "DQ001-单录")
        // The expected recorder URL; the path value is URL-encoded, %2F%2F being two slashes
        // before the file name.
        fun cgi(action: String, name: String) =
            "${NetConfig.BASE_URL_WW_DQ001}/cgi-bin/Config.cgi?action=$action&property=path&value=%2F%2F$name"

        // the card's two .ts videos, one day each
        val videos = page(screen, WifiVideoFragment::class.java)
        // Headings run newest day first.
        assertEquals(listOf("2026-12-15", "2026-12-13"), texts(videos, R.id.tv_date))
        // Muting beforehand means the tap on the player's second child must be what turns the
        // sound on.
        GSYVideoManager.instance().isNeedMute = true
        views(videos, R.id.img_play)[0].performClick()
        val player = next(screen, CaptureVideoPlayActivity::class.java)
        assertEquals(cgi("download", "20261215_120000_F.ts"), player.intent.getStringExtra("url"))
        player.findViewById<StandardGSYVideoPlayer>(R.id.player).getChildAt(1).performClick()
        assertFalse(GSYVideoManager.instance().isNeedMute)

        // the photo tab shows the recorder's thumbnails; a tap previews one
        tab(screen.window.decorView, 1)
        val photos = page(screen, WifiPhotosFragment::class.java)
        assertEquals(listOf("2026-12-15", "2026-12-13"), texts(photos, R.id.tv_date))
        // The second cover opens the thumbnail of the older .ts recording, as the URL shows.
        views(photos, R.id.image_cover)[1].performClick()
        val preview = next(screen, PreviewPhotoActivity::class.java)
        assertEquals(cgi("thumbnail", "20261213_070000_F.ts"), preview.intent.getStringExtra("url"))
        // Waits until the preview image has actually loaded.
        until { preview.findViewById<ImageView>(R.id.mIv).drawable != null }

        // once the card is emptied, a pull on either tab shows that nothing is left
        Files.list(Stands.recorder.folder).use { files -> files.filter { Files.isRegularFile(it) }.forEach { Files.delete(it) } }
        // The card's files were deleted directly; a refresh must then empty the date list and show
        // the placeholder text.
        photos.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        settle()
        assertEquals(emptyList<String>(), texts(photos, R.id.tv_date))
        assertTrue(hasText(photos, "暂无数据"))
        tab(screen.window.decorView, 0)
        videos.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        settle()
        assertEquals(emptyList<String>(), texts(videos, R.id.tv_date))
        assertTrue(hasText(videos, "暂无数据"))
    }

    @Test
    fun dq002PagesNewestFirstUnderDateHeadingsLoadsMoreRefreshesPlaysAndPreviews() {
        // 9 shipped recordings and 31 more photos: a full page of 30, then the last 10
        repeat(25) { record("20261212_08%02d00_F.jpg".format(it), "20261215_181510_F.jpg") }
        // The minute field takes the loop index, so every added name is distinct.
        repeat(6) { record("20261211_08%02d00_B.jpg".format(it), "20261215_181510_B.jpg") }
        val screen = playback("DQ002-A1", "DQ002-前后双录")
        val videos = page(screen, Dq002WifiPlaybackVideoFragment::class.java)
        val list = videos.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        assertEquals(listOf("2026-12-15", "2026-12-14", "2026-12-13", "2026-12-12"), texts(videos, R.id.tv_date))
        // The first page holds 30 covers.
        assertEquals(30, views(videos, R.id.img_cover).size)

        // a load-more the recorder refuses is asked for again by the next one
        Stands.recorder.busy = true
        // The busy recorder refuses this load-more; busy is cleared before the check, so the next
        // load-more can succeed.
        list.autoLoadMore()
        settle()
        Stands.recorder.busy = false
        assertEquals(30, views(videos, R.id.img_cover).size)

        // the last page goes on under 2026-12-12 without heading it again
        list.autoLoadMore()
        settle()
        assertEquals(listOf("2026-12-15", "2026-12-14", "2026-12-13", "2026-12-12", "2026-12-11"),
            texts(videos, R.id.tv_date))
        // The last page brings the count to 40, and the footer shows there is nothing more.
        assertEquals(40, views(videos, R.id.img_cover).size)
        assertTrue(hasText(list, screen.getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing)))

        // a new recording shows at the top after a refresh, which starts again from the first page
        record("20261216_070000_F.mp4", "20261215_181500_F.mp4")
        // The refresh returns to 30 covers: it reloads from the first page instead of appending.
        list.autoRefresh()
        settle()
        assertEquals(listOf("2026-12-16", "2026-12-15", "2026-12-14", "2026-12-13", "2026-12-12"),
            texts(videos, R.id.tv_date))
        assertEquals(30, views(videos, R.id.img_cover).size)
        views(videos, R.id.img_play)[0].performClick()
        val play = shadowOf(screen).nextStartedActivity
        assertEquals(CaptureVideoPlayActivity::class.java.name, play.component!!.className)
        // These pages play straight from the recorder's file URL and do not mute.
        assertEquals("${Stands.recorder.baseUrl()}/file/20261216_070000_F.mp4", play.getStringExtra("url"))
        assertFalse(play.getBooleanExtra("isMute", true))

        // photos: the same pages; the newest photo previews
        tab(screen.window.decorView, 1)
        val photos = page(screen, Dq002WifiPlaybackPhotoFragment::class.java)
        assertEquals(listOf("2026-12-16", "2026-12-15", "2026-12-14", "2026-12-13", "2026-12-12"),
            texts(photos, R.id.tv_date))
        views(photos, R.id.image_cover)[1].performClick()
        val preview = next(screen, PreviewPhotoActivity::class.java)
        // The preview gets the thumbnail URL from the recorder's /thumb path.
        assertEquals("${Stands.recorder.baseUrl()}/thumb/20261215_181510_F.jpg", preview.intent.getStringExtra("url"))
        until { preview.findViewById<ImageView>(R.id.mIv).drawable != null }
    }

    @Test
    fun dq003FrontAndBackCameraTabsListTheirOwnRecordings() {
        val screen = playback("DQ003-B2", "DQ003-单录")
        val videos = page(screen, Dq003WifiPlaybackVideoFragment::class.java)
        // The Dq003 pages nest front and back camera tabs inside each media tab.
        assertEquals(listOf("前置摄像头", "后置摄像头"), (0..1).map { tabs(videos).getTabAt(it)!!.text.toString() })
        // the card holds 6 front (_F) and 3 back (_B) recordings
        val front = page(screen, Dq003WifiPlaybackFrontVideoFragment::class.java)
        // Front recordings span three days, back recordings two.
        assertEquals(listOf("2026-12-15", "2026-12-14", "2026-12-13"), texts(front, R.id.tv_date))
        assertEquals(6, views(front, R.id.img_cover).size)
        // tab(videos, 1) switches the inner camera tabs; tab(decorView, 1) switches the outer
        // media tabs.
        tab(videos, 1)
        val back = page(screen, Dq003WifiPlaybackBackVideoFragment::class.java)
        assertEquals(listOf("2026-12-15", "2026-12-14"), texts(back, R.id.tv_date))
        assertEquals(3, views(back, R.id.img_cover).size)

        tab(screen.window.decorView, 1)
        val photos = page(screen, Dq003WifiPlaybackPhotoFragment::class.java)
        assertEquals(6, views(page(screen, Dq003WifiPlaybackFrontPhotoFragment::class.java), R.id.image_cover).size)
        tab(photos, 1)
        assertEquals(3, views(page(screen, Dq003WifiPlaybackBackPhotoFragment::class.java), R.id.image_cover).size)
    }

    /** The video page, then the photo page, of [ssid]'s playback: each scrolled away and back keeps its date headings. */
    private fun headingsKeptOnScrolling(ssid: String, deviceName: String, videoPage: Class<out Fragment>, photoPage: Class<out Fragment>) {
        // The earlier days are added before opening, so the lists are long enough to scroll on the
        // shorter screen.
        eightMoreDays()
        val screen = playback(ssid, deviceName)
        for ((index, type) in listOf(videoPage, photoPage).withIndex()) {
            // The first page shows without a tab switch; the photo page needs the second outer
            // tab.
            if (index > 0) tab(screen.window.decorView, index)
            val shown = page(screen, type)
            assertEquals("2026-12-15", texts(shown, R.id.tv_date).first())
            // Headings read before and after scrolling must match, so rows bound again keep their
            // own.
            assertEquals(texts(shown, R.id.tv_date), headingsAfterScrolling(shown))
        }
    }

    /** An ordinary phone height: the lists scroll, so rows leave the screen and are bound again when back. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun dq002RowsScrolledAwayAndBackKeepTheirDateHeadings() =
        headingsKeptOnScrolling("DQ002-A1", "DQ002-前后双录", Dq002WifiPlaybackVideoFragment::class.java, Dq002WifiPlaybackPhotoFragment::class.java)

    /**
     * Uses the front-camera pages, since the Dq003 media tabs nest camera tabs.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun dq003RowsScrolledAwayAndBackKeepTheirDateHeadings() =
        headingsKeptOnScrolling("DQ003-B2", "DQ003-单录", Dq003WifiPlaybackFrontVideoFragment::class.java, Dq003WifiPlaybackFrontPhotoFragment::class.java)
}
