/*
 * Tests of the two dialogs Home can show when it opens: the Plus activation popup with its service
 * manual, and the guide that asks for a car's missing details. Flags on the server's car record,
 * `plusPopupShown` and `guideDismissed`, decide whether each dialog comes back on a later open or
 * pull. The manual's web page talks to the app through a JavaScript interface named "android",
 * which is called by reflection.
 */
package com.dq.xqax.home

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dq.xqax.R
import com.dq.xqax.Stands
import com.dq.xqax.view.BindCarActivity
import com.dq.xqax.view.MainActivity
import com.dq.xqax.view.ProductDetailActivity
import com.dq.xqax.widget.BaseWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.HomeRoutes

@RunWith(RobolectricTestRunner::class)
class HomePlusTest {

    /**
     * Returns null when no fragment has the tag, which lets tests assert that a dialog is absent.
     */
    private fun dialog(main: FragmentActivity, tag: String) =
        main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun plusActivationPopsUpOnceAndTheManualShowsTheDaysLeft() {
        val account = Account("13800005183")
        account.bind("863051234567876", 1101, "粤B87600", "LSVAU2180N2187600")
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().also { Stands.settle() }
        // `!!` fails the test if the popup is missing; the first open of a car with all its
        // details shows the popup.
        assertTrue(dialog(screen.get(), "ActivatePlusDialogFragment")!!.dialog!!.isShowing)
        // Showing the popup is recorded on the server, and that record is what keeps it from
        // appearing again.
        assertTrue(HomeRoutes.cars(account.user).single().plusPopupShown)
        // rebuilt after a rotation, the popup's first link still opens the manual
        val main = screen.recreate().get().also { Stands.settle() }
        val content = dialog(main, "ActivatePlusDialogFragment")!!.requireView().findViewById<TextView>(R.id.tv_content)
        (content.text as Spanned).getSpans(0, content.text.length, ClickableSpan::class.java).first().onClick(content)
        // The link's intent is kept so that its extras can be compared with the ones from the
        // manual button.
        val link = shadowOf(main).nextStartedActivity

        main.home().findViewById<View>(R.id.ll_plus_service_manaul).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, intent.component?.className)
        // Both entry points must pass the same url and leftTime extras.
        assertEquals(listOf("url", "leftTime").map { intent.getStringExtra(it) }, listOf("url", "leftTime").map { link.getStringExtra(it) })
        val manual = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup().get()
        Stands.settle(3)
        assertEquals("PLUS专享救援服务手册", text(manual.window.decorView, R.id.title_text))
        assertEquals("29天", text(manual.window.decorView, R.id.tv_leftTimeValue))
        val web = shadowOf(manual.findViewById<BaseWebView>(R.id.web_view).view)
        // The manual's page is loaded with the user's token as a query parameter.
        assertEquals("${Stands.cloud.baseUrl()}/home/plus/manual.html?token=${account.token}", web.lastLoadedUrl)
        val bridge = web.getJavascriptInterface("android")
        // The method name is spelled as the bridge declares it and looked up by reflection, since
        // the class behind the bridge is not referenced here.
        val send = bridge.javaClass.getMethod("sendMesage", String::class.java)
        send.invoke(bridge, """{"action":"reserve","params":{}}""")
        assertEquals("预定设备", ShadowToast.getTextOfLatestToast())
        // The goBack action ends the manual screen.
        send.invoke(bridge, """{"action":"goBack","params":{}}""")
        assertTrue(manual.isFinishing)

        // A fresh MainActivity for the same user finds no popup, because the server already has
        // the popup marked as shown.
        assertNull(dialog(openMain(), "ActivatePlusDialogFragment"))
    }

    @Test
    fun newOwnerGuideOpensBindCarToCompleteTheCarAndCancelIsRemembered() {
        val account = Account("13800005184")
        // Binding with only an imei and a series leaves the plate and the VIN empty, which brings
        // up the guide.
        account.bind("863051234567877", 1201)
        val main = openMain()
        // The placeholder text stands where the missing plate would be.
        assertEquals("暂无车牌", text(main.home(), R.id.tv_car_number))
        var guide = dialog(main, "CompleteInformationDialogFragment")!!.requireView()
        assertEquals("完善车辆信息", text(guide, R.id.tv_title))
        guide.findViewById<View>(R.id.btn_confirm).performClick()
        val bind = shadowOf(main).nextStartedActivity
        assertEquals(BindCarActivity::class.java.name, bind.component?.className)
        assertEquals("863051234567877", bind.getStringExtra("imei"))

        // Confirming does not dismiss the guide for good; after a pull it appears again, and the
        // `!!` below fails if it does not.
        pullHome(main)
        guide = dialog(main, "CompleteInformationDialogFragment")!!.requireView()
        guide.findViewById<View>(R.id.btn_cancel).performClick()
        Stands.settle()
        // Cancel is stored on the server, so the next pull finds no guide.
        assertTrue(HomeRoutes.cars(account.user).single().guideDismissed)
        pullHome(main)
        assertNull(dialog(main, "CompleteInformationDialogFragment"))
    }
}
