/*
 * Checks the bind-car screen's rules for the device ID: how convertToDeviceId rewrites IDs, how
 * scanned text becomes the ID and looks up a registered car, and what submit demands before
 * binding. A scan goes through the real scanner activity, which is given a generated QR picture
 * from photoOf. receiveResult then hands its result back to the bind screen as the system would.
 * The last test reads the cars HomeRoutes keeps for the account to see what was bound.
 */
package com.dq.xqax.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dq.xqax.R
import com.dq.xqax.Stands
import com.dq.xqax.ext.convertToDeviceId
import com.dq.xqax.view.BindCarActivity
import com.dq.xqax.zxing.android.CaptureActivity
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.HomeRoutes
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class BindCarRulesTest {
    @get:Rule
    val dir = TemporaryFolder()

    @Test
    fun deviceIdConversionRewritesOnlyFifteenCharacterIdsStartingWith3525() {
        // Only a 15-character ID starting with 3525 changes, and here 3525 becomes 8630 while the
        // other eleven digits are kept. Another prefix or 14 characters stay as given, and blank
        // text gives an empty string.
        assertEquals("863012345679027", "352512345679027".convertToDeviceId())
        assertEquals("863051234567891", "863051234567891".convertToDeviceId())
        assertEquals("35251234567902", "35251234567902".convertToDeviceId())
        assertEquals("", "  ".convertToDeviceId())
    }

    @Test
    fun scannedLabelGivesTheIdAfterIdEqualsOrTheWholeTextAndLooksItUp() {
        Account("13800005011")
        val bind = Robolectric.buildActivity(BindCarActivity::class.java).setup().get()
        shadowOf(bind.application).grantPermissions(android.Manifest.permission.CAMERA)
        bind.findViewById<android.view.View>(R.id.iv_scan).performClick()
        val started = shadowOf(bind).nextStartedActivity
        assertEquals(CaptureActivity::class.java.name, started.component?.className)
        // The scanner reads the label's QR code from a picture picked in its album.
        val scanner = Robolectric.buildActivity(CaptureActivity::class.java, started).setup().get()
        scanner.findViewById<android.view.View>(R.id.album).performClick()
        // The album click starts a picker. Answering it with the file URI of the generated QR
        // picture plays the user's choice.
        shadowOf(scanner).receiveResult(shadowOf(scanner).nextStartedActivity, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(photoOf("http://label.example/d?ID=863051234567892", dir.root))))
        // The scanner's own result code and intent go back to the bind screen as the answer to the
        // request that started the scanner.
        shadowOf(bind).receiveResult(started, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        Stands.settle()
        // A registered car: the lookup fills and locks what the operator registered.
        val code = bind.findViewById<EditText>(R.id.acet_code)
        assertEquals("863051234567892", code.text.toString())
        assertEquals("粤B5X0Q7", bind.findViewById<EditText>(R.id.acet_license_number).text.toString())
        assertEquals("帕萨特", bind.findViewById<EditText>(R.id.acet_car_type).text.toString())
        assertFalse(code.isEnabled)

        val again = Robolectric.buildActivity(BindCarActivity::class.java).setup().get()
        // The request only has to name the scanner. The codedContent extra carries the scanned
        // text, here a 3525 ID that is converted before it is shown.
        shadowOf(again).receiveResult(Intent(again, CaptureActivity::class.java), Activity.RESULT_OK,
            Intent().putExtra("codedContent", "352512345679027"))
        Stands.settle()
        assertEquals("863012345679027", again.findViewById<EditText>(R.id.acet_code).text.toString())
        // A longer text without "ID=" is taken whole.
        shadowOf(again).receiveResult(Intent(again, CaptureActivity::class.java), Activity.RESULT_OK,
            Intent().putExtra("codedContent", "DQ-863051234567894"))
        Stands.settle()
        assertEquals("DQ-863051234567894", again.findViewById<EditText>(R.id.acet_code).text.toString())
    }

    @Test
    fun submitNeedsAnIdAndAModelAndAPlusRecorderAsksBeforeBindingWithoutPlateAndVin() {
        val account = Account("13800005012")
        val bind = Robolectric.buildActivity(BindCarActivity::class.java).setup().get()
        // With no ID, submit and next each give their own prompt. The model is only asked for once
        // an ID is set.
        bind.findViewById<android.view.View>(R.id.bt_confirm).performClick()
        Stands.settle(2)
        assertEquals("请输入设备ID", latestToast())
        bind.findViewById<android.view.View>(R.id.iv_next).performClick()
        Stands.settle(2)
        assertEquals("请填写设备ID", latestToast())
        val code = bind.findViewById<EditText>(R.id.acet_code)
        code.setText("863051234567899")
        Stands.settle()
        bind.findViewById<android.view.View>(R.id.bt_confirm).performClick()
        Stands.settle()
        assertEquals("请选择车型", latestToast())

        shadowOf(bind.application).grantPermissions(android.Manifest.permission.CAMERA)
        // An all-black 200x120 picture has nothing to recognise, so the camera path ends in a
        // failure toast.
        val blank = File(dir.root, "blank.png").also { ImageIO.write(BufferedImage(200, 120, BufferedImage.TYPE_INT_RGB), "png", it) }
        pickPhoto(bind, R.id.iv_camera, blank)
        assertEquals("识别失败", latestToast())
        // A PLUS recorder registered with its model: without plate and VIN the user is asked first.
        code.setText("863051234567884")
        Stands.settle()
        assertEquals("汉", bind.findViewById<EditText>(R.id.acet_car_type).text.toString())
        bind.findViewById<android.view.View>(R.id.bt_confirm).performClick()
        Stands.settle(2)
        val ask = bind.supportFragmentManager.findFragmentByTag("CompleteInformationDialogFragment") as DialogFragment
        assertEquals("车辆信息不完整", ask.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        // Cancel on the incomplete-information dialog still binds: the account ends with one car
        // and no plate or VIN.
        ask.requireView().findViewById<android.view.View>(R.id.btn_cancel).performClick()
        Stands.settle()
        val car = HomeRoutes.cars(account.user).single()
        assertEquals(listOf("863051234567884", null, null, 1401), listOf(car.imei, car.licenseNumber, car.vin, car.carSeries))
    }
}
