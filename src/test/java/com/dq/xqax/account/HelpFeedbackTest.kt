/*
 * Robolectric tests of the pages the app shows in BaseWebView. They check the URL each page loads,
 * then call the page's JavaScript bridge directly as the page script would, and check the native
 * reaction: a dialog, a toast, the next screen or the page finishing. web() reaches the shadow of
 * the inner WebView, and send() builds the JSON message and delivers it. Both tests sign in first,
 * because the token appears in the checked URLs.
 */
package com.dq.xqax.account

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.dq.xqax.R
import com.dq.xqax.Stands
import com.dq.xqax.account.Screens.click
import com.dq.xqax.account.Screens.follow
import com.dq.xqax.account.Screens.fromSplash
import com.dq.xqax.account.Screens.signedIn
import com.dq.xqax.account.Screens.stored
import com.dq.xqax.account.Screens.text
import com.dq.xqax.account.Screens.toast
import com.dq.xqax.view.AdvertisementActivity
import com.dq.xqax.view.HelpFeedbackActivity
import com.dq.xqax.view.HomeAdvertisementActivity
import com.dq.xqax.view.MainActivity
import com.dq.xqax.widget.BaseWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpFeedbackTest {
    @Before
    fun setUp() = Stands.start()

    /**
     * BaseWebView exposes its WebView as view. The Robolectric shadow of that view records the
     * last loaded URL and the JavaScript interfaces registered on it.
     */
    private fun web(page: Activity) = shadowOf(page.findViewById<BaseWebView>(R.id.web_view).view)

    /** What the page's script does: android.sendMesage(json). */
    private fun send(page: Activity, action: String, params: String = "{}") {
        // The bridge registered under the name android is called by reflection. The method name
        // sendMesage, spelled as it is, must match the bridge's method exactly.
        val bridge = web(page).getJavascriptInterface("android")
        bridge.javaClass.getMethod("sendMesage", String::class.java)
            .invoke(bridge, """{"action":"$action","params":$params}""")
        Stands.settle(3)
    }

    @Test
    fun helpPageCarriesTheUserAndPlusFlagAndItsActionsWork() {
        val user = signedIn()
        // The profile gets an imei before the screen opens. The help URL checked below ends with
        // iconShowFlag=1.
        user.info.addProperty("imei", "862000000000001")
        val main = fromSplash(MainActivity::class.java)
        click(main, R.id.fouth)
        click(main, R.id.help_feedback)
        val help = follow(HelpFeedbackActivity::class.java)
        assertEquals("帮助与反馈", text(help, R.id.title_text))
        val userId = user.info["otherUserId"].asInt
        // The token is sent as Bearer%20 plus the stored token, the URL-encoded form of "Bearer
        // <token>". userId is the profile's otherUserId.
        assertEquals("https://help.example/res/app/helpPage.html?userId=$userId&token=Bearer%20${stored("login_token")}" +
            "&iconShowFlag=1", web(help).lastLoadedUrl)

        send(help, "callPhone", """{"phone":"4001234567"}""")
        // callPhone opens a CallDialogFragment whose number view shows the phone given in params.
        val sheet = help.supportFragmentManager.findFragmentByTag("CallDialogFragment")!!
        assertEquals("4001234567", sheet.requireView().findViewById<TextView>(R.id.tv_phoneNumber).text.toString())
        send(help, "reserve")
        assertEquals("预定设备", toast())

        // goPage with plus set opens AdvertisementActivity with the given title and a
        // remaining-time value of digits followed by 天, e.g. 30天. Its URL is built on the web
        // host, not the help host.
        send(help, "goPage", """{"url":"plusService.html","title":"PLUS 服务","plus":1}""")
        val ad = follow(AdvertisementActivity::class.java)
        assertEquals("PLUS 服务", text(ad, R.id.title_text))
        assertTrue(text(ad, R.id.tv_leftTimeValue).matches(Regex("\\d+天")))
        assertEquals("https://web.example/res/app/plusService.html?token=Bearer%20${stored("login_token")}",
            web(ad).lastLoadedUrl)
        send(ad, "showTip", """{"tips":"已开通"}""")
        assertEquals("已开通", toast())
        send(ad, "message", """{"message":"提交成功"}""")
        assertEquals("提交成功", toast())
        // goBack both shows a toast and finishes the page.
        send(ad, "goBack")
        assertEquals("反馈成功", toast())
        assertTrue(ad.isFinishing)
    }

    @Test
    fun homeAdvertisementLoadsItsAddressAndAnswersItsPage() {
        signedIn()
        val intent = Intent().putExtra("url", "https://web.example/res/app/banner.html").putExtra("title", "活动")
        // HomeAdvertisementActivity is started directly with url and title extras. It loads the
        // url exactly as given, with no token appended.
        val ad = Screens.start(HomeAdvertisementActivity::class.java, intent)
        assertEquals("活动" to "https://web.example/res/app/banner.html", text(ad, R.id.title_text) to web(ad).lastLoadedUrl)
        send(ad, "errorAction", """{"message":"网络错误"}""")
        assertEquals("网络错误", toast())
        send(ad, "reserve")
        assertEquals("预定设备", toast())
        send(ad, "goBack")
        assertEquals("反馈成功", toast())
        assertTrue(ad.isFinishing)
    }
}
