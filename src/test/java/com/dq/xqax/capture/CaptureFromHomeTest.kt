package com.dq.xqax.capture

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.dq.xqax.R
import com.dq.xqax.capture.CaptureKit.page
import com.dq.xqax.Screen.settle
import com.dq.xqax.Screen.texts
import com.dq.xqax.Screen.until
import com.dq.xqax.Screen.views
import com.dq.xqax.home.home
import com.dq.xqax.view.HomeFragment
import com.dq.xqax.view.MainActivity
import com.dq.xqax.view.MyCaptureActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class CaptureFromHomeTest {

    /** The activities started since the last call, from screens or from the application. */
    private fun started(): List<Intent> =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()

    private fun today() = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    /** My captures as [intent] opens it: the tab it shows and that tab's one capture of today. */
    private fun assertOpensOnPhotosWithTodaysPhoto(intent: Intent) {
        assertEquals(MyCaptureActivity::class.java.name, intent.component?.className)
        val captures = Robolectric.buildActivity(MyCaptureActivity::class.java, intent).setup().get()
        settle()
        assertEquals(1, captures.findViewById<ViewPager2>(R.id.pager).currentItem)
        assertEquals(listOf(today()), texts(page(captures), R.id.tv_date))
        assertEquals(1, views(page(captures), R.id.image_cover).size)
    }

    /** Job 1: a remote photo from Home; the capture dialog's "go" opens my captures on the photo tab. */
    @Test
    fun aRemotePhotoFromHomeIsRecordedAndTheDialogOpensMyCapturesOnPhotos() {
        val imei = "863051234567879"
        CaptureKit.owner(imei)
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().also { settle() }
        screen.get().home().findViewById<View>(R.id.tv_capture_photo).performClick()
        until { screen.get().supportFragmentManager.fragments.first { it is HomeFragment }
            .childFragmentManager.findFragmentByTag("CaptureDialogFragment") != null }

        // rebuilt after a rotation, the dialog still opens the photos
        val main = screen.recreate().get().also { settle() }
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }
        started()
        val dialog = home.childFragmentManager.findFragmentByTag("CaptureDialogFragment") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.btn_go).performClick()
        settle()
        val intent = started().single { it.hasExtra("type") }
        assertEquals(1, intent.getIntExtra("type", 0))
        assertOpensOnPhotosWithTodaysPhoto(intent)
    }

    /** Job 5: the push message of a new photo opens my captures on the photo tab. */
    @Test
    fun aCapturePushOpensMyCapturesOnThatTab() {
        val imei = "863051234567880"
        val token = CaptureKit.signIn(imei, "DQ001-单录")
        started()
        CaptureKit.capture(token, imei, "1")
        until { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val intent = started().single()
        assertEquals("PHOTOTYPE", intent.getStringExtra("pushType"))
        assertOpensOnPhotosWithTodaysPhoto(intent)
    }
}
