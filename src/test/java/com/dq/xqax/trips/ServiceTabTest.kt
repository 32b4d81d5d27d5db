/*
 * Robolectric tests of the service tab, shown when MainActivity's R.id.second is clicked. Its
 * ServiceFragment holds a WebView with a JavaScript object registered as "android". page() calls
 * that object's sendMesage with one JSON action, as the page script would, and the tests check
 * what each action leads to. These include an advertisement screen and a call sheet whose number
 * opens the dialer. They also include call records in user.state["calls"], the maintenance screen
 * with its own WebView and actions, and the coupon dialog with its badge. One test recreates
 * MainActivity to check which tab pages survive and which one is shown.
 */
package com.dq.xqax.trips

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dq.xqax.R
import com.dq.xqax.trips.TripKit.CAR
import com.dq.xqax.Screen
import com.dq.xqax.Screen.settle
import com.dq.xqax.Screen.until
import com.dq.xqax.view.HomeAdvertisementActivity
import com.dq.xqax.view.HomeFragment
import com.dq.xqax.view.MainActivity
import com.dq.xqax.view.MaintainInfoAlarmActivity
import com.dq.xqax.view.MyFragment
import com.dq.xqax.view.ServiceFragment
import com.dq.xqax.widget.ActivateDiscountDialogFragment
import com.dq.xqax.widget.CallDialogFragment
import com.google.gson.JsonObject
import com.tencent.smtt.sdk.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.CloudServer

@RunWith(RobolectricTestRunner::class)
class ServiceTabTest {

    /**
     * This is set at the start of every test by serviceTab or directly; calls() reads it, so it
     * must be assigned first.
     */
    private lateinit var user: CloudServer.User

    private fun serviceTab(): MainActivity {
        user = TripKit.signIn(CAR)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        main.findViewById<View>(R.id.second).performClick()
        settle()
        return main
    }

    /** The page's `android.sendMesage(json)`, as its script calls it. */
    private fun page(web: WebView, json: String) {
        // The shadow of the underlying web view returns the object registered under "android". It
        // is called by reflection, with the method name spelled exactly as the page uses it.
        val bridge = shadowOf(web.getView()).getJavascriptInterface("android")
        bridge.javaClass.getMethod("sendMesage", String::class.java).invoke(bridge, json)
        // Settling runs whatever the action posted, such as a started activity, a sheet or a
        // request.
        settle()
    }

    /**
     * first throws if no ServiceFragment has been added yet.
     */
    private fun serviceWeb(main: MainActivity) =
        main.supportFragmentManager.fragments.first { it is ServiceFragment }.requireView().findViewById<WebView>(R.id.web_view)

    /** Opens the call sheet's number: the dialer with it. */
    private fun dial(screen: AppCompatActivity): String {
        // The cast fails, and with it the test, when no sheet is showing under that tag.
        val sheet = screen.supportFragmentManager.findFragmentByTag("CallDialogFragment") as CallDialogFragment
        sheet.requireView().findViewById<View>(R.id.tv_phoneNumber).performClick()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, intent.action)
        // Dismissing and settling before the next action keeps a later findFragmentByTag from
        // returning this old sheet.
        sheet.dismiss(); settle(2)
        return intent.data.toString()
    }

    @Suppress("UNCHECKED_CAST")
    private fun calls() = (user.state["calls"] as? List<JsonObject>).orEmpty()
        .map { listOf(it.get("businessType").asString, it.get("businessId").asString, it.get("contactTel").asString) }

    @Test
    fun theServicePageShowsTheCityAndItsActionsWork() {
        val main = serviceTab()
        val fragment = main.supportFragmentManager.fragments.first { it is ServiceFragment }.requireView()
        until { fragment.findViewById<TextView>(R.id.current_location).text.toString() == "深圳市" }
        val web = serviceWeb(main)
        // This checks that the simple service page was loaded.
        assertTrue(shadowOf(web.getView()).lastLoadedUrl.contains("serverPageSimple.html"))

        page(web, """{"action":"bannerUrl","params":{"url":"https://ads.example/spring","title":"春季保养"}}""")
        val ad = shadowOf(main).nextStartedActivity
        assertEquals(HomeAdvertisementActivity::class.java.name, ad.component?.className)
        assertEquals("https://ads.example/spring", ad.getStringExtra("url"))
        assertEquals("春季保养", ad.getStringExtra("title"))

        page(web, """{"action":"callPhone","params":{"maintainId":"M77","phone":"0755-26009999"}}""")
        // Both the server record and the sheet appear later, so the test waits for both before
        // asserting.
        until { calls().isNotEmpty() && main.supportFragmentManager.findFragmentByTag("CallDialogFragment") != null }
        assertEquals(listOf(listOf("MAINTAIN", "M77", "0755-26009999")), calls())
        assertEquals("tel:0755-26009999", dial(main))

        // chasersTel takes its number from "url" and adds no call record: the count only reaches 2
        // after doorContactTel below.
        page(web, """{"action":"chasersTel","params":{"url":"400-555-0100"}}""")
        assertEquals("tel:400-555-0100", dial(main))

        // the maintenance page and its actions
        page(web, """{"action":"goMaintain","params":{"maintainId":"M77"}}""")
        val maintain = Screen.next(main, MaintainInfoAlarmActivity::class.java)
        val maintainWeb = maintain.findViewById<WebView>(R.id.web_view)
        assertTrue(shadowOf(maintainWeb.getView()).lastLoadedUrl.contains("maintainId=M77"))
        // The params carry no maintainId, yet the record below holds M77, the id this maintenance
        // screen was opened with.
        page(maintainWeb, """{"action":"doorContactTel","params":{"tel":"0755-26008888"}}""")
        until { calls().size == 2 }
        assertEquals(listOf("MAINTAIN", "M77", "0755-26008888"), calls()[1])
        assertEquals("tel:0755-26008888", dial(maintain))
        page(maintainWeb, """{"action":"callPhone","params":{"phone":"13800000001"}}""")
        assertEquals("tel:13800000001", dial(maintain))
        page(maintainWeb, """{"action":"chasersTel","params":{"url":"400-555-0101"}}""")
        assertEquals("tel:400-555-0101", dial(maintain))
        page(maintainWeb, """{"action":"useDiscount","params":{"id":"CP-9","useStatus":"0","useRules":"满200可用"}}""")
        assertNotNull(maintain.supportFragmentManager.findFragmentByTag("discount"))
        // After the page is blanked, a "success" action must load the maintenance url with its id
        // again.
        maintainWeb.getView().loadUrl("about:blank")
        page(maintainWeb, """{"action":"success"}""")
        assertTrue(shadowOf(maintainWeb.getView()).lastLoadedUrl.contains("maintainId=M77"))
    }

    @Test
    fun aRecreatedMainScreenKeepsOnePageOfEachAndShowsTheChosenOne() {
        user = TripKit.signIn(CAR)
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        screen.get().findViewById<View>(R.id.second).performClick()
        settle()
        // recreate() rebuilds MainActivity as a configuration change would, then the fragments are
        // counted.
        screen.recreate()
        settle()
        val pages = screen.get().supportFragmentManager.fragments.filter { it is HomeFragment || it is ServiceFragment || it is MyFragment }
        // the pages visited before, once each
        assertEquals(listOf(HomeFragment::class.java, ServiceFragment::class.java), pages.map { it.javaClass })
        // Only the chosen tab is visible, and MyFragment does not appear at all because its tab
        // was never opened.
        assertEquals(listOf(ServiceFragment::class.java), pages.filter { it.isVisible }.map { it.javaClass })
    }

    @Test
    fun aCouponShowsItsCodeRulesAndStateAndABlankBannerIsRefused() {
        val main = serviceTab()
        val web = serviceWeb(main)

        // An empty banner url is refused with a toast, and no activity starts.
        page(web, """{"action":"bannerUrl","params":{"url":"","title":"空"}}""")
        assertEquals("暂无广告", ShadowToast.getTextOfLatestToast()?.toString())
        assertEquals(null, shadowOf(main).nextStartedActivity)

        // For each coupon state, the helper opens the dialog, waits for the QR image and checks
        // the rules text. It then dismisses the dialog and returns the badge view, which the
        // caller still reads afterwards.
        fun coupon(status: String): View {
            page(web, """{"action":"useDiscount","params":{"id":"CP-$status","useStatus":"$status","useRules":"满100减20<br>仅限本店"}}""")
            val dialog = main.supportFragmentManager.findFragmentByTag("discount") as ActivateDiscountDialogFragment
            val view = dialog.requireView()
            until { view.findViewById<ImageView>(R.id.iv_qr_code).drawable != null }
            // The drawn text is read from root_view's staticLayout field: "满100减20<br>仅限本店"
            // appears as its two parts with the <br> gone.
            assertEquals("满100减20仅限本店", (TripKit.field(view.findViewById(R.id.root_view), "staticLayout") as android.text.StaticLayout).text.toString())
            dialog.dismiss(); settle(2)
            return view.findViewById(R.id.ic_qr_out_date)
        }
        // useStatus "0" hides the badge, while 1, 2 and 3 each show their own drawable.
        assertEquals(View.GONE, coupon("0").visibility)
        for ((status, badge) in listOf("1" to R.drawable.ic_svg_discount_used, "2" to R.drawable.ic_svg_discount_expired,
                "3" to R.drawable.ic_svg_discount_invalid)) {
            val view = coupon(status) as ImageView
            assertEquals(View.VISIBLE, view.visibility)
            // createdFromResId gives the resource the badge drawable was loaded from.
            assertEquals(badge, shadowOf(view.drawable).createdFromResId)
        }
    }
}
