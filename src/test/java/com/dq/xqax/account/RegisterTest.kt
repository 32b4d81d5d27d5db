/*
 * Robolectric tests of registration opened from the login screen. They cover the form checks shown
 * as toasts, the agreement dialog that must be scrolled before agreeing, the agreement and privacy
 * pages, the no-code help, and refusals by the server. Accounts and codes are read from cloud by
 * phone, and a new account is proven by logging in with it.
 */
package com.dq.xqax.account

import android.widget.TextView
import com.dq.xqax.R
import com.dq.xqax.Stands
import com.dq.xqax.account.Screens.click
import com.dq.xqax.account.Screens.cloud
import com.dq.xqax.account.Screens.follow
import com.dq.xqax.account.Screens.fromSplash
import com.dq.xqax.account.Screens.text
import com.dq.xqax.account.Screens.toast
import com.dq.xqax.account.Screens.type
import com.dq.xqax.util.MD5Util
import com.dq.xqax.view.LoginActivity
import com.dq.xqax.view.MainActivity
import com.dq.xqax.view.NoReceiveVerifyCodeActivity
import com.dq.xqax.view.PrivacyAgreementActivity
import com.dq.xqax.view.RegisterActivity
import com.dq.xqax.view.SplashActivity
import com.dq.xqax.widget.NewWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    @Before
    fun setUp() = Stands.start()

    @Test
    fun registerChecksTheFormAsksForTheAgreementAndTheNewAccountLogsIn() {
        val phone = Screens.newPhone()
        click(fromSplash(LoginActivity::class.java), R.id.tv_register)
        val register = follow(RegisterActivity::class.java)

        click(register, R.id.verify_code_tv)
        assertEquals("请输入手机号码", toast())
        // 1380013 has only seven digits, so the format check rejects it.
        type(register, R.id.phone_number, "1380013")
        click(register, R.id.verify_code_tv)
        assertEquals("手机号码格式不正确", toast())
        type(register, R.id.phone_number, phone)
        click(register, R.id.verify_code_tv)
        assertEquals("验证码发送成功", toast())
        // After a sent code the button shows a countdown ending in s后重新获取 instead of its label.
        assertTrue(text(register, R.id.verify_code_tv).endsWith("s后重新获取"))

        // Round i clicks register, expects message i and then types values[i] into field i. The
        // fields get the code, then 12345, then secret1 as the password, then secret2 as the
        // confirmation. The mismatch toast therefore comes while the confirmation is still empty.
        val steps = listOf(
            R.id.verify_code_et to "请输入验证码", R.id.et_password to "密码不能为空",
            R.id.et_password to "密码至少6位", R.id.confirm_password to "两次输入的密码不一致"
        )
        val values = listOf(cloud.codes[phone]!!, "12345", "secret1", "secret2")
        steps.forEachIndexed { i, (field, message) ->
            click(register, R.id.bt_register)
            assertEquals(message, toast())
            type(register, field, values[i])
        }
        // The confirmation is set to match the password, so the next click passes the form and
        // shows the agreement dialog.
        type(register, R.id.confirm_password, "secret1")
        click(register, R.id.bt_register)

        // The agreement is the latest dialog shown. Agree is refused until its web view has
        // scrolled, and a scroll of one pixel is enough.
        val dialog = ShadowDialog.getLatestDialog()
        click(dialog.findViewById<TextView>(R.id.agree))
        assertEquals("请阅读完相关协议", toast())
        dialog.findViewById<NewWebView>(R.id.web_view).view.scrollTo(0, 1)
        click(dialog.findViewById<TextView>(R.id.agree))
        assertEquals("注册成功", toast())
        // cloud keeps the MD5 of the chosen password for the new phone.
        assertEquals(MD5Util.getMD5("secret1"), cloud.users[phone]!!.password)

        // Registration returns through SplashActivity to LoginActivity, where the new account logs
        // in.
        val login = follow(SplashActivity::class.java).let { follow(LoginActivity::class.java) }
        type(login, R.id.phone_number, phone)
        type(login, R.id.acet_password, "secret1")
        click(login, R.id.login_check)
        click(login, R.id.bt_login)
        follow(MainActivity::class.java)
    }

    @Test
    fun theAgreementPagesAndTheNoCodeHelpOpenFromLoginAndRegister() {
        val login = fromSplash(LoginActivity::class.java)
        // page() opens one link, checks the title and that the URL names the given file with a
        // Bearer token, then closes the page with its return button. The same checks run for each
        // of the four links.
        fun page(from: android.app.Activity, link: Int, title: String, file: String) {
            click(from, link)
            val page = follow(PrivacyAgreementActivity::class.java)
            assertEquals(title, text(page, R.id.title_text))
            val url = shadowOf(page.findViewById<com.dq.xqax.widget.BaseWebView>(R.id.web_view).view).lastLoadedUrl
            // url is passed as the assertion message, so a failure prints the actual address.
            assertTrue(url, url.contains("/res/app/$file?token=Bearer%20"))
            click(page, R.id.iv_return)
            assertTrue(page.isFinishing)
        }
        page(login, R.id.tv_agreement, "用户服务协议", "safeDrivingAgreement.html")
        page(login, R.id.tv_privacy, "隐私协议", "safeDriving.html")
        click(login, R.id.tv_register)
        val register = follow(RegisterActivity::class.java)
        page(register, R.id.tv_agreement, "用户服务协议", "safeDrivingAgreement.html")
        page(register, R.id.tv_privacy, "隐私协议", "safeDriving.html")

        click(register, R.id.not_send)
        val help = follow(NoReceiveVerifyCodeActivity::class.java)
        assertEquals("未收到验证码", text(help, R.id.title_text))
        click(help, R.id.call_phone)
        val sheet = help.supportFragmentManager.findFragmentByTag("CallDialogFragment")!!
        click(sheet.requireView().findViewById(R.id.tv_phoneNumber))
        val dial = Screens.started()!!
        // Tapping the number starts an intent whose data is tel:4000000000.
        assertEquals("tel:4000000000", dial.dataString)
    }

    @Test
    fun theServerRefusesARegisteredPhoneAndAWrongCodeWithTheirToasts() {
        val taken = Screens.newPhone()
        cloud.addUser(taken, MD5Util.getMD5("secret1"))
        val register = Screens.start(RegisterActivity::class.java)
        // submit() fills all four fields, agrees after the scroll and returns the toast produced
        // by the server's answer.
        fun submit(phone: String, code: String): String? {
            type(register, R.id.phone_number, phone)
            type(register, R.id.verify_code_et, code)
            type(register, R.id.et_password, "secret1")
            type(register, R.id.confirm_password, "secret1")
            click(register, R.id.bt_register)
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<NewWebView>(R.id.web_view).view.scrollTo(0, 1)
            click(dialog.findViewById<TextView>(R.id.agree))
            return toast()
        }
        // A registered phone is refused even though no code was requested for it.
        assertEquals("该手机号已注册", submit(taken, "123456"))
        val phone = Screens.newPhone()
        // A code is requested for the fresh phone first. The code submitted below is that issued
        // code prefixed with x, so it cannot match.
        type(register, R.id.phone_number, phone)
        click(register, R.id.verify_code_tv)
        assertEquals("验证码错误", submit(phone, "x" + cloud.codes[phone]))
        // The refused registration leaves no account for that phone; in checks cloud.users by key.
        assertTrue(phone !in cloud.users)
    }
}
