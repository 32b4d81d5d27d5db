/*
 * Robolectric tests of logging in and of restarting with a stored session. The form errors are
 * checked as toasts in the order the screen validates, and the token the app stores is checked
 * against the tokens kept on cloud.
 */
package com.dq.xqax.account

import com.dq.xqax.R
import com.dq.xqax.Stands
import com.dq.xqax.account.Screens.click
import com.dq.xqax.account.Screens.cloud
import com.dq.xqax.account.Screens.follow
import com.dq.xqax.account.Screens.fromSplash
import com.dq.xqax.account.Screens.toast
import com.dq.xqax.account.Screens.type
import com.dq.xqax.util.MD5Util
import com.dq.xqax.view.LoginActivity
import com.dq.xqax.view.MainActivity
import com.dq.xqax.view.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before
    fun setUp() = Stands.start()

    @Test
    fun logInChecksTheFormThenOpensMainAndTheNextStartSkipsLogin() {
        val phone = Screens.newPhone()
        cloud.addUser(phone, MD5Util.getMD5("secret1"))
        val login = fromSplash(LoginActivity::class.java)

        // Each failing click is followed by fixing one field, so the errors appear in order. First
        // an empty phone, then a password of five characters (12345, below six), then the unticked
        // agreement, and last a wrong password checked by cloud.
        click(login, R.id.bt_login)
        assertEquals("请输入手机号码", toast())
        type(login, R.id.phone_number, phone)
        type(login, R.id.acet_password, "12345")
        click(login, R.id.bt_login)
        assertEquals("密码至少6位", toast())
        type(login, R.id.acet_password, "wrong12")
        click(login, R.id.bt_login)
        assertEquals("请勾选同意协议", toast())
        click(login, R.id.login_check)
        click(login, R.id.bt_login)
        assertEquals("账号或密码错误", toast())

        type(login, R.id.acet_password, "secret1")
        click(login, R.id.bt_login)
        follow(MainActivity::class.java)
        // The login_token stored after success must be one that cloud issued.
        assertTrue(cloud.tokens.containsKey(Screens.stored("login_token")))
        // Starting again from the splash with that token stored leads straight to MainActivity.
        fromSplash(MainActivity::class.java)
    }

    @Test
    fun aTokenTheServerNoLongerKnowsClearsStorageAndReturnsToTheStart() {
        Screens.signedIn()
        // The token is removed only on cloud, so the stored one becomes unknown. MainActivity then
        // clears it locally and returns through SplashActivity to LoginActivity.
        cloud.tokens.remove(Screens.stored("login_token"))
        fromSplash(MainActivity::class.java)
        Stands.settle()
        assertEquals("", Screens.stored("login_token"))
        follow(SplashActivity::class.java)
        follow(LoginActivity::class.java)
    }
}
