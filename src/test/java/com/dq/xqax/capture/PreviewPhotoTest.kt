/*
 * Follows a recorder's photo from the photo tab of My captures into the preview, then saves it to
 * the album twice: once with the download icon and once with a long press on the image. album
 * reads the picture rows from the MediaStoreStandIn provider and describes each by its
 * relative_path folder and decoded size, so a single string checks both where and what was saved.
 */
package com.dq.xqax.capture

import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.view.View
import com.dq.xqax.R
import com.dq.xqax.Screen.next
import com.dq.xqax.capture.CaptureKit.page
import com.dq.xqax.Screen.settle
import com.dq.xqax.capture.CaptureKit.stored
import com.dq.xqax.Screen.until
import com.dq.xqax.Screen.views
import com.dq.xqax.home.latestToast
import com.dq.xqax.view.PreviewPhotoActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class PreviewPhotoTest {

    /** The album's pictures: folder and decoded size. */
    private fun album(): List<String> {
        val pictures = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val folders = RuntimeEnvironment.getApplication().contentResolver.query(pictures, null, null, null, null)!!
            .use { c -> (0 until c.count).map { c.moveToPosition(it); c.getString(c.getColumnIndexOrThrow("relative_path")) } }
        // zip pairs bytes and folders by position. This relies on both queries returning rows in
        // the same order, which the provider's insertion-ordered LinkedHashMap gives.
        return stored(pictures).zip(folders) { bytes, folder ->
            val picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            "$folder ${picture.width}x${picture.height}"
        }
    }

    /** Job 4: the recorder's photo opens in the preview; the button and a long press each save it to the album. */
    @Test
    fun previewsACapturedPhotoAndSavesItToTheAlbum() {
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        val imei = "863051234567887"
        CaptureKit.capture(CaptureKit.owner(imei).token, imei, "1")
        val captures = CaptureKit.myCaptures()
        // Tab 1 is the photo tab. Its covers are read only after the switch has settled.
        captures.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        settle()
        views(page(captures), R.id.image_cover).first().performClick()
        val preview = next(captures, PreviewPhotoActivity::class.java)

        ShadowToast.reset()
        preview.findViewById<View>(R.id.img_download).performClick()
        until { latestToast() != null }
        assertEquals("保存成功", latestToast())
        assertEquals(listOf("Pictures/示例应用 160x120"), album())

        ShadowToast.reset()
        // performLongClick returns true only when a long-click listener consumed it, so this also
        // checks that the image has one.
        assertTrue(preview.findViewById<View>(R.id.mIv).performLongClick())
        until { latestToast() != null }
        assertEquals("保存成功", latestToast())
        assertEquals(2, album().size)
    }
}
