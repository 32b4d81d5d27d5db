/*
 * Robolectric tests of the account-and-security screens. Each test signs a user in on cloud, opens
 * MainActivity from the splash and goes through the fourth tab to the account-and-security row. It
 * then checks what the screens show against the users, tokens and codes maps on cloud and the
 * stored login_token. setUp calls Stands.start() before every test.
 */
package com.dq.xqax.account

import android.app.Activity
import android.content.Intent
import com.dq.xqax.R
import com.dq.xqax.Stands
import com.dq.xqax.account.Screens.click
import com.dq.xqax.account.Screens.cloud
import com.dq.xqax.account.Screens.follow
import com.dq.xqax.account.Screens.fromSplash
import com.dq.xqax.account.Screens.signedIn
import com.dq.xqax.account.Screens.stored
import com.dq.xqax.account.Screens.text
import com.dq.xqax.account.Screens.toast
import com.dq.xqax.account.Screens.type
import com.dq.xqax.view.AccountSecurityActivity
import com.dq.xqax.view.ForgetPasswordActivity
import com.dq.xqax.view.InputNewPhoneNumberActivity
import com.dq.xqax.view.MainActivity
import com.dq.xqax.view.OldPhoneNumberVerificationCodeActivity
import com.dq.xqax.view.PrepareChangePhoneNumber
import com.dq.xqax.view.SplashActivity
import com.dq.xqax.view.UpdatePhoneCompleteActivity
import com.dq.xqax.widget.UnregisterDeviceDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountSecurityTest {
    @Before
    fun setUp() = Stands.start()

    /**
     * The route is the fourth tab of MainActivity, then its account-and-security row. The screen
     * that opens is returned for further clicks.
     */
    private fun accountSecurity(): AccountSecurityActivity {
        val main = fromSplash(MainActivity::class.java)
        click(main, R.id.fouth)
        click(main, R.id.ll_account_and_security)
        Stands.settle()
        return follow(AccountSecurityActivity::class.java)
    }

    @Test
    fun accountAndSecurityMasksThePhoneChangesThePasswordAndCancelsTheAccount() {
        val user = signedIn()
        val security = accountSecurity()
        // The masked number keeps the first three and last four digits. For 13812345678 the screen
        // must read 138****5678.
        assertEquals(user.phone.take(3) + "****" + user.phone.takeLast(4), text(security, R.id.tv_telephone))

        click(security, R.id.ll_change_password)
        // Changing the password opens the forget-password screen with the signed-in phone already
        // filled in.
        assertEquals(user.phone, text(follow(ForgetPasswordActivity::class.java), R.id.phone_number))

        click(security, R.id.device_cancellation)
        // The dialog is looked up by fragment tag, so the tag string and the cast must match how
        // the screen shows it.
        val dialog = security.supportFragmentManager.findFragmentByTag("UnregisterDeviceDialog") as UnregisterDeviceDialog
        click(dialog.requireView().findViewById(R.id.agree))
        assertEquals("注销成功", toast())
        // After agreeing, the user is gone from cloud.users, the stored token is empty, and the
        // app returns to SplashActivity.
        assertFalse(cloud.users.containsKey(user.phone))
        assertEquals("", stored("login_token"))
        follow(SplashActivity::class.java)
    }

    @Test
    fun changePhoneVerifiesBothNumbersThenTheNewOneLogsIn() {
        val user = signedIn()
        val newPhone = Screens.newPhone()
        click(accountSecurity(), R.id.ll_change_telephone)
        click(follow(PrepareChangePhoneNumber::class.java), R.id.btn_change)

        val old = follow(OldPhoneNumberVerificationCodeActivity::class.java)
        click(old, R.id.tv_get_code)
        assertEquals("验证码获取成功", toast())
        // The wrong code is 000000 unless that is the issued code, in which case 111111 is typed.
        // This guarantees a mismatch, so the error toast is certain.
        type(old, R.id.edt_code, "000000".takeIf { it != cloud.codes[user.phone] } ?: "111111")
        click(old, R.id.btn_submit)
        assertEquals("验证码错误！", toast())
        // The code issued for the old phone is read back from cloud.codes; !! fails the test if
        // the get-code click issued none.
        type(old, R.id.edt_code, cloud.codes[user.phone]!!)
        click(old, R.id.btn_submit)

        val input = follow(InputNewPhoneNumberActivity::class.java)
        click(input, R.id.btn_submit)
        assertEquals("手机号不能为空！", toast())
        // 1390000 has only seven digits, so it passes the empty check but fails the format check.
        type(input, R.id.edt_code, "1390000")
        click(input, R.id.btn_submit)
        assertEquals("手机号格式不正确！", toast())
        type(input, R.id.edt_code, newPhone)
        click(input, R.id.btn_submit)

        val complete = follow(UpdatePhoneCompleteActivity::class.java)
        click(complete, R.id.tv_get_code)
        type(complete, R.id.edt_code, cloud.codes[newPhone]!!)
        click(complete, R.id.btn_submit)
        assertEquals("修改成功", toast())
        // The intent started after the success toast must target AccountSecurityActivity and carry
        // the new number as the phone extra.
        val back = Screens.started()!!
        assertEquals(AccountSecurityActivity::class.java.name, back.component?.className)
        assertEquals(newPhone, back.getStringExtra("phone"))
        // The account is moved, not copied. The old key is gone, the password carries over, and
        // the stored token maps to the very same user object (assertSame), so the session now
        // belongs to the new number.
        assertFalse(cloud.users.containsKey(user.phone))
        assertEquals(user.password, cloud.users[newPhone]!!.password)
        assertSame(cloud.users[newPhone], cloud.tokens[stored("login_token")])
    }
}
