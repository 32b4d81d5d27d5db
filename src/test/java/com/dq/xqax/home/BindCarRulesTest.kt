package com.dq.xqax.home

import android.app.Activity
import android.content.Intent
import com.dq.xqax.R
import com.dq.xqax.Stands
import com.dq.xqax.ext.convertToDeviceId
import com.dq.xqax.view.BindCarActivity
import com.dq.xqax.zxing.android.CaptureActivity
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BindCarRulesTest {

    @Test
    fun deviceIdConversionRewritesOnlyFifteenCharacterIdsStartingWith3525() {
        assertEquals("863051234567902", "352512345679027".convertToDeviceId())
        assertEquals("863051234567891", "863051234567891".convertToDeviceId())
        assertEquals("35251234567902", "35251234567902".convertToDeviceId())
        assertEquals("", "  ".convertToDeviceId())
    }

    @Test
    fun scannedLabelGivesTheIdAfterIdEqualsOrTheWholeTextAndLooksItUp() {
        Account("13800005011")
        val bind = Robolectric.buildActivity(BindCarActivity::class.java).setup().get()
        val scan = bind.findViewById<android.view.View>(R.id.iv_scan)
        shadowOf(bind.application).grantPermissions(android.Manifest.permission.CAMERA)
        scan.performClick()
        val started = shadowOf(bind).nextStartedActivity
        assertEquals(CaptureActivity::class.java.name, started.component?.className)

        shadowOf(bind).receiveResult(started, Activity.RESULT_OK,
            Intent().putExtra("codedContent", "http://label.example/d?ID=863051234567892"))
        Stands.settle()
        // A registered car: the lookup fills and locks what the operator registered.
        val code = bind.findViewById<EditText>(R.id.acet_code)
        assertEquals("863051234567892", code.text.toString())
        assertEquals("粤B5X0Q7", bind.findViewById<EditText>(R.id.acet_license_number).text.toString())
        assertEquals("帕萨特", bind.findViewById<EditText>(R.id.acet_car_type).text.toString())
        assertFalse(code.isEnabled)

        val again = Robolectric.buildActivity(BindCarActivity::class.java).setup().get()
        shadowOf(again).receiveResult(Intent(again, CaptureActivity::class.java), Activity.RESULT_OK,
            Intent().putExtra("codedContent", "352512345679027"))
        Stands.settle()
        assertEquals("863051234567902", again.findViewById<EditText>(R.id.acet_code).text.toString())
    }

    @Test
    fun submitNeedsAnIdAndAModel() {
        Account("13800005012")
        val bind = Robolectric.buildActivity(BindCarActivity::class.java).setup().get()
        bind.findViewById<android.view.View>(R.id.bt_confirm).performClick()
        Stands.settle(2)
        assertEquals("请输入设备ID", latestToast())
        bind.findViewById<android.view.View>(R.id.iv_next).performClick()
        Stands.settle(2)
        assertEquals("请填写设备ID", latestToast())
        bind.findViewById<EditText>(R.id.acet_code).setText("863051234567899")
        Stands.settle()
        bind.findViewById<android.view.View>(R.id.bt_confirm).performClick()
        Stands.settle(2)
        assertEquals("请选择车型", latestToast())
    }
}
