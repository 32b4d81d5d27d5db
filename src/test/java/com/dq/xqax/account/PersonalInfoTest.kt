/*
 * Robolectric test of the personal-information screen. It edits sex, birthday, name, profile text
 * and avatar in turn, and after each edit checks both the screen and the field stored in user.info
 * on cloud. The screen is built from its own controller so that results from the name and profile
 * editors can be delivered with newIntent. findDatePicker finds the picker inside the date dialog.
 */
package com.dq.xqax.account

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.widget.DatePicker
import com.dq.xqax.R
import com.dq.xqax.Stands
import com.dq.xqax.account.Screens.click
import com.dq.xqax.account.Screens.follow
import com.dq.xqax.account.Screens.fromSplash
import com.dq.xqax.account.Screens.signedIn
import com.dq.xqax.account.Screens.text
import com.dq.xqax.account.Screens.toast
import com.dq.xqax.account.Screens.type
import com.dq.xqax.view.EditUserDescriptionActivity
import com.dq.xqax.view.EditUserNameActivity
import com.dq.xqax.view.MainActivity
import com.dq.xqax.view.UserInformationActivity
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PersonalInfoTest {
    @Before
    fun setUp() = Stands.start()

    @Test
    fun eachEditIsStoredOnTheServerAndShown() {
        val user = signedIn()
        user.info.addProperty("name", "小王")
        user.info.addProperty("sex", "MAN")
        val main = fromSplash(MainActivity::class.java)
        click(main, R.id.fouth)
        click(main, R.id.ll_personal_information)
        // UserInformationActivity is built from the intent MainActivity started. The controller is
        // kept so later newIntent calls reach this same instance.
        val screen = Robolectric.buildActivity(UserInformationActivity::class.java, Screens.started()).setup()
        val info = screen.get()
        // server() reads a profile field on cloud as a string, or null when it is missing.
        fun server(field: String) = user.info[field]?.asString
        assertEquals("小王", text(info, R.id.tv_name))

        click(info, R.id.replace_sex)
        // Item 1 is the second choice in the sex list. The screen then shows 女 and cloud holds
        // WOMAN.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        Stands.settle()
        assertEquals("女" to "WOMAN", text(info, R.id.tv_sex) to server("sex"))

        click(info, R.id.replace_birthday)
        val picker = ShadowAlertDialog.getLatestAlertDialog()
        // DatePicker months are zero-based, so 1990, 4, 20 is 20 May 1990 and the screen reads
        // 1990-05-20.
        findDatePicker(picker).updateDate(1990, 4, 20)
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE))
        assertEquals("1990-05-20", text(info, R.id.tv_date))
        // cloud stores the birthday as epoch milliseconds. Formatting them in the default time
        // zone must give back the date shown.
        assertEquals(info.findViewById<android.widget.TextView>(R.id.tv_date).text,
            java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date(server("birthday")!!.toLong())))

        click(info, R.id.replace_name)
        val name = follow(EditUserNameActivity::class.java)
        // A name of a single space is refused with the same toast as an empty name.
        type(name, R.id.ed_content, " ")
        click(name, R.id.bt_confirm)
        assertEquals("请输入姓名", toast())
        type(name, R.id.ed_content, "老王")
        click(name, R.id.bt_confirm)
        assertEquals("修改成功", toast())
        // The editor's result reaches the kept screen as a new intent, and the name is then
        // checked both on screen and on cloud.
        screen.newIntent(Screens.started())
        assertEquals("老王" to "老王", text(info, R.id.tv_name) to server("name"))

        click(info, R.id.ll_brief_introduction)
        val profile = follow(EditUserDescriptionActivity::class.java)
        type(profile, R.id.ed_content, "每天开车上班")
        // The counter shows the characters typed over the 140 limit; 每天开车上班 is six characters.
        assertEquals("6/140", text(profile, R.id.text_num))
        click(profile, R.id.bt_confirm)
        screen.newIntent(Screens.started())
        assertEquals("每天开车上班" to "每天开车上班", text(info, R.id.tv_profile) to server("profile"))

        // Camera permission is granted before the avatar click. The click then starts an activity
        // for result, whose intent is answered below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        click(info, R.id.replace_head)
        // A four-byte temp file is the picked image, passed in the PictureConfig selection extra
        // as a LocalMedia with that realPath.
        val picture = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val picked = Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION,
            arrayListOf(LocalMedia().apply { realPath = picture.path }))
        // receiveResult answers the pending request with RESULT_OK and the selection.
        shadowOf(info).receiveResult(shadowOf(info).nextStartedActivityForResult.intent, Activity.RESULT_OK, picked)
        Stands.settle()
        // The bytes read from the URL now stored as headPortrait must equal the picked file. The
        // name and profile set earlier are unchanged by the avatar edit.
        assertArrayEquals(picture.readBytes(), URL(server("headPortrait")).readBytes())
        assertEquals("老王" to "每天开车上班", server("name") to server("profile"))
    }

    private fun findDatePicker(dialog: AlertDialog): DatePicker {
        // Depth-first search through the dialog's views. It returns the first DatePicker found, or
        // null for a branch that has none.
        fun find(view: android.view.View): DatePicker? = when (view) {
            is DatePicker -> view
            is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // !! fails the test when the dialog holds no DatePicker.
        return find(dialog.window!!.decorView)!!
    }
}
