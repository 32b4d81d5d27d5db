/*
 * Drives one clip from capture to download: a bound recorder takes a clip, My captures opens, its
 * play button leads to the player, and both the player's download dialog and its animated button
 * store the clip through the MediaStoreStandIn provider registered under the "media" authority.
 * The test reuses two helpers. One clears recorded toasts before an action, so the toast read back
 * belongs to that action. The other taps the download icon and returns the dialog's view. Each
 * download is checked by the bytes and the number of rows under the external_primary video
 * collection.
 */
package com.dq.xqax.capture

import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.work.impl.WorkManagerImpl
import com.dq.xqax.R
import com.dq.xqax.Screen.next
import com.dq.xqax.Screen.settle
import com.dq.xqax.capture.CaptureKit.stored
import com.dq.xqax.Screen.until
import com.dq.xqax.Screen.views
import com.dq.xqax.home.latestToast
import com.dq.xqax.view.CaptureVideoPlayActivity
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class CaptureVideoTest {

    private fun toastAfter(action: () -> Unit): String {
        // Without the reset, a toast left over from an earlier step would end the wait at once and
        // be returned instead of this action's toast.
        ShadowToast.reset()
        action()
        until { latestToast() != null }
        return latestToast()!!
    }

    private fun dialog(play: CaptureVideoPlayActivity): View {
        play.findViewById<View>(R.id.img_download).performClick()
        settle(2)
        // The unchecked cast throws if no fragment carries this tag once the click has settled.
        val dialog = play.supportFragmentManager.findFragmentByTag("DownloadVideoDialogFragment") as DialogFragment
        return dialog.requireView()
    }

    /** Job 3: the recorder's clip plays muted; the dialog and the animated button store it in the media store. */
    @Test
    fun playsACapturedClipAndDownloadsItThroughTheDialogAndTheButton() {
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        val imei = "863051234567886"
        CaptureKit.capture(CaptureKit.owner(imei).token, imei, "0")
        val captures = CaptureKit.myCaptures()
        views(captures.window.decorView, R.id.img_play).first().performClick()
        val url = shadowOf(captures).peekNextStartedActivity().getStringExtra("url")!!
        // Robolectric's media player only prepares data sources it has been told about. This
        // registers the clip's URL as a 1000 ms clip that finishes preparing after 50 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(1000, 50))
        val play = next(captures, CaptureVideoPlayActivity::class.java)

        // Tapping the cover prepares the clip; once prepared it plays, muted, and the cover goes.
        val player = play.findViewById<StandardGSYVideoPlayer>(R.id.player)
        (player.getChildAt(1) as FrameLayout).performClick()
        settle(2)
        assertEquals(View.INVISIBLE, player.getChildAt(1).visibility)
        assertTrue(GSYVideoManager.instance().isNeedMute)

        // This path is relative to the test's working directory. Every stored download must match
        // these bytes exactly.
        val clip = File("stubs/data/capture.mp4").readBytes()
        val videos = MediaStore.Video.Media.getContentUri("external_primary")
        var shown = dialog(play)
        assertEquals("下载成功", toastAfter { shown.findViewById<View>(R.id.btn_download).performClick() })
        assertArrayEquals(clip, stored(videos).single())

        // WorkManager's task thread is held, so the cancel is handled before the work can start: nothing is stored.
        val held = CountDownLatch(1)
        // The latch is counted down only inside the cancel action below, after the cancel click.
        // Releasing it earlier would let the work run and add a second row, so the count of 1
        // would fail.
        WorkManagerImpl.getInstance(play).workTaskExecutor.executeOnBackgroundThread { held.await() }
        shown = dialog(play)
        shown.findViewById<View>(R.id.btn_download).performClick()
        // A disabled download button shows the dialog has taken the first click, so cancel is
        // pressed while a download is pending.
        until { !shown.findViewById<View>(R.id.btn_download).isEnabled }
        assertEquals("取消成功", toastAfter { shown.findViewById<View>(R.id.btn_cancel).performClick(); held.countDown() })
        assertEquals(1, stored(videos).size)

        // The button's animation loops until the work ends, so the looper runs on until then.
        assertEquals("后台下载中...", toastAfter { play.findViewById<View>(R.id.lottie_download).performClick() })
        until { latestToast() == "下载成功" }
        assertEquals(2, stored(videos).size)
        // The cancelled download added no row, so the button's download is the second row and
        // index 1 holds its bytes.
        assertArrayEquals(clip, stored(videos)[1])
        assertTrue(play.findViewById<View>(R.id.lottie_download).isEnabled)
    }
}
