/*
 * Robolectric tests of MainActivity's bottom bar and its fourth tab, MyFragment. They cover tab
 * icons, the profile and pull-to-refresh, sign-out, the update check and download, and state kept
 * across a recreate. Dialogs are looked up in MyFragment's childFragmentManager, and icon() reads
 * the model Glide was asked to load into a view. Profile fields are put into user.info on cloud
 * before the screen reads them, and later changes appear only after a reload.
 */
package com.dq.xqax.account

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.dq.xqax.R
import com.dq.xqax.Stands
import com.dq.xqax.account.Screens.click
import com.dq.xqax.account.Screens.cloud
import com.dq.xqax.account.Screens.follow
import com.dq.xqax.account.Screens.fromSplash
import com.dq.xqax.account.Screens.pull
import com.dq.xqax.account.Screens.signedIn
import com.dq.xqax.account.Screens.stored
import com.dq.xqax.account.Screens.text
import com.dq.xqax.account.Screens.toast
import com.dq.xqax.view.MainActivity
import com.dq.xqax.view.MyFragment
import com.dq.xqax.view.SplashActivity
import com.dq.xqax.widget.UpdateDialogFragment
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyTabTest {
    @Before
    fun setUp() = Stands.start()

    private fun myTab(): MainActivity {
        val main = fromSplash(MainActivity::class.java)
        click(main, R.id.fouth)
        return main
    }

    /** The picture the bar asked Glide to show in the view. */
    private fun icon(main: MainActivity, id: Int): Any? {
        // Glide keeps the view's current request as a tag keyed glide_custom_view_target_tag. The
        // !! fails the test if the view is missing.
        Stands.settle(3)
        val request = main.findViewById<ImageView>(id)!!.getTag(R.id.glide_custom_view_target_tag)
        // The model field holds what was passed to Glide's load, compared here with R.mipmap ids.
        // getDeclaredField looks only at the request's own class, so the field must be declared
        // there.
        return request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request)
    }

    @Test
    fun theTabsSwitchAndTheirIconsFollow() {
        signedIn()
        val main = fromSplash(MainActivity::class.java)
        // The second tab turns the service icon on and leaves the my icon off, the fourth tab
        // reverses both, and the center tab turns the my icon off again.
        click(main, R.id.second)
        assertEquals(R.mipmap.ic_bottom_service_on, icon(main, R.id.tab_bang))
        assertEquals(R.mipmap.ic_bottom_my, icon(main, R.id.iv_my))
        click(main, R.id.fouth)
        assertEquals(R.mipmap.ic_bottom_service, icon(main, R.id.tab_bang))
        assertEquals(R.mipmap.ic_bottom_my_on, icon(main, R.id.iv_my))
        click(main, R.id.center)
        assertEquals(R.mipmap.ic_bottom_my, icon(main, R.id.iv_my))
    }

    @Test
    fun myTabShowsTheServersProfileAndPullToRefreshReloadsIt() {
        val user = signedIn()
        user.info.addProperty("name", "小王")
        user.info.addProperty("sex", "MAN")
        user.info.addProperty("profile", "爱开车")
        // The value serveFile returns for an empty file becomes headPortrait.
        user.info.addProperty("headPortrait", cloud.serveFile("/files/test-avatar.png", ByteArray(0)))
        val main = myTab()
        assertEquals("小王", text(main, R.id.tv_name))
        assertEquals("简介：爱开车", text(main, R.id.tv_profile))
        assertTrue(main.findViewById<View>(R.id.sex_man).isShown)
        assertEquals("V2.0.3", text(main, R.id.tv_check_update))

        user.info.addProperty("name", "小李")
        user.info.addProperty("sex", "WOMAN")
        // Only cloud's data has changed. The new name and the WOMAN sex view appear after the pull
        // on MyFragment's refreshLayout reloads the profile.
        pull(my(main).requireView().findViewById(R.id.refreshLayout))
        assertEquals("小李", text(main, R.id.tv_name))
        assertTrue(main.findViewById<View>(R.id.sex_woman).isShown)
    }

    @Test
    fun logOutDropsTheSessionAndReturnsToTheStart() {
        signedIn()
        val token = stored("login_token")
        val main = myTab()
        click(main, R.id.bt_sign_out)
        // Sign-out asks in a CommonDialogFragment under MyFragment. Confirming drops the token on
        // cloud, empties login_token and returns to SplashActivity.
        click(dialogView(main, "CommonDialogFragment").findViewById(R.id.btn_confirm))
        assertFalse(cloud.tokens.containsKey(token))
        assertEquals("", stored("login_token"))
        follow(SplashActivity::class.java)
    }

    @Test
    fun checkForUpdatesOffersTheServersNewerVersionAndDownloadsIt() {
        signedIn()
        val main = myTab()
        click(main, R.id.check_update)
        // With the installed versionName, cloud's 2.0.3 is not newer, so only a toast shows and no
        // dialog.
        assertEquals("当前版本已经是新版本！", toast())

        val app = RuntimeEnvironment.getApplication()
        // Versions compare part by part: 2.0.3 is newer than 1.9.10.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.9.10"
        click(main, R.id.check_update)
        val older = dialogView(main, "UpdateDialogFragment")
        assertEquals("检测到新版本v2.0.3、 是否升级？", textOf(older, R.id.tv_title))
        // The first dialog is dismissed with btn_noUpdate so the next check shows a fresh one
        // under the same tag.
        click(older.findViewById(R.id.btn_noUpdate))
        // 2.0.2 differs from 2.0.3 only in its last part, so that part must be compared as well.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.0.2"
        click(main, R.id.check_update)
        val dialog = dialogView(main, "UpdateDialogFragment")
        assertEquals("检测到新版本v2.0.3、 是否升级？", textOf(dialog, R.id.tv_title))
        click(dialog.findViewById(R.id.btn_update))
        // The download is looked for in the external cache dir when there is one, else in the
        // internal cache dir, as any file ending in .apk.
        val dir = app.externalCacheDir ?: app.cacheDir
        fun apk() = dir.listFiles { f -> f.name.endsWith(".apk") }!!.firstOrNull()
        // Up to 20 rounds of Stands.settle(2) are given for the file to appear; apk()!! then fails
        // the test if none did.
        repeat(20) { if (apk() == null) Stands.settle(2) }
        val apk = apk()!!
        // The saved file must equal, byte for byte, what cloud serves at that apk path.
        val served = URL("${cloud.baseUrl()}/files/apk/android-2.0.3.apk").readBytes()
        assertArrayEquals(served, apk.readBytes())
    }

    @Test
    fun aRotationKeepsAForcedUpdateAndClosesTheSignOutQuestion() {
        signedIn()
        // The controller is kept so the activity can be recreated as on a rotation.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        click(screen.get(), R.id.fouth)
        click(screen.get(), R.id.bt_sign_out)
        // what the check shows when the server's new release is forced
        UpdateDialogFragment("${cloud.baseUrl()}/files/apk/android-2.0.3.apk", true, "2.0.3")
            .show(my(screen.get()).childFragmentManager, "UpdateDialogFragment")
        Stands.settle()
        // recreate yields a new MainActivity, so MyFragment is looked up again on it. The sign-out
        // question is not restored, but the forced update dialog is.
        val main = screen.recreate().get().also { Stands.settle() }
        assertEquals(null, my(main).childFragmentManager.findFragmentByTag("CommonDialogFragment"))
        assertEquals("检测到新版本v2.0.3、 是否升级？", textOf(dialogView(main, "UpdateDialogFragment"), R.id.tv_title))
        // a touch outside the forced update leaves it open
        val update = (my(main).childFragmentManager.findFragmentByTag("UpdateDialogFragment") as UpdateDialogFragment).requireDialog()
        // ACTION_OUTSIDE is delivered straight to the dialog's onTouchEvent. The dialog was
        // created with true as its second argument and must still be showing afterwards.
        update.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0f, 0f, 0))
        assertTrue(update.isShowing)
    }

    /**
     * first throws when no MyFragment is among the activity's fragments, which fails the test.
     */
    private fun my(main: MainActivity) = main.supportFragmentManager.fragments.first { it is MyFragment }

    /**
     * Both !! and requireView fail the test if no dialog with that tag is shown or it has no view.
     */
    private fun dialogView(main: MainActivity, tag: String): View {
        return my(main).childFragmentManager.findFragmentByTag(tag)!!.requireView()
    }

    /**
     * Returns the text as a String, because TextView.text is a CharSequence that assertEquals
     * would not match against a String.
     */
    private fun textOf(view: View, id: Int) = view.findViewById<android.widget.TextView>(id).text.toString()
}
