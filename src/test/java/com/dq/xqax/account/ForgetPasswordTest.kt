/*
 * Robolectric test of the forgot-password flow opened from the login screen. A user is added on
 * cloud with a hashed old password, the reset form is filled with the code cloud recorded for that
 * phone, and afterwards the stored hash is compared with the new password's.
 */
package com.dq.xqax.account

import com.dq.xqax.R
import com.dq.xqax.Stands
import com.dq.xqax.account.Screens.click
import com.dq.xqax.account.Screens.cloud
import com.dq.xqax.account.Screens.follow
import com.dq.xqax.account.Screens.fromSplash
import com.dq.xqax.account.Screens.stored
import com.dq.xqax.account.Screens.toast
import com.dq.xqax.account.Screens.type
import com.dq.xqax.util.MD5Util
import com.dq.xqax.view.ForgetPasswordActivity
import com.dq.xqax.view.LoginActivity
import com.dq.xqax.view.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ForgetPasswordTest {
    @Before
    fun setUp() = Stands.start()

    @Test
    fun aNewPasswordSetWithACodeReplacesTheOldOne() {
        val phone = Screens.newPhone()
        // cloud keeps passwords as MD5 hashes, so the test seeds a hash and later compares hashes,
        // not plain text.
        cloud.addUser(phone, MD5Util.getMD5("old-secret"))
        click(fromSplash(LoginActivity::class.java), R.id.tv_forget_password)
        val forget = follow(ForgetPasswordActivity::class.java)

        type(forget, R.id.phone_number, phone)
        click(forget, R.id.verify_code_tv)
        assertEquals("验证码发送成功", toast())
        // The code typed is the one cloud.codes recorded for this phone after the send-code click;
        // !! fails the test if none was sent.
        type(forget, R.id.verify_code_et, cloud.codes[phone]!!)
        type(forget, R.id.et_password, "new-secret")
        type(forget, R.id.confirm_password, "new-secret")
        click(forget, R.id.bt_reset)

        assertEquals("密码设置成功", toast())
        // A successful reset clears the stored login_token and returns the app to SplashActivity,
        // so the new password must be used to log in again.
        assertEquals("", stored("login_token"))
        follow(SplashActivity::class.java)
        assertEquals(MD5Util.getMD5("new-secret"), cloud.users[phone]!!.password)
    }
}
