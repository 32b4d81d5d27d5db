/*
 * End-to-end Robolectric tests of binding a car against the cloud server held by Stands. The flow
 * runs from Home's add button through BindCarActivity, the brand list and the series list to the
 * confirm dialog. Each test then checks the stored car on the server and what Home or My Devices
 * shows. Every test first creates an Account, which signs in a fresh user and stores its token, so
 * every screen built afterwards acts as that user. A click only records an intent: the test builds
 * the target activity from `nextStartedActivity` and hands results back by hand with
 * `receiveResult`.
 */
package com.dq.xqax.home

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dq.xqax.R
import com.dq.xqax.Stands
import com.dq.xqax.adapter.CarBrandListAdapter
import com.dq.xqax.view.BindCarActivity
import com.dq.xqax.view.CarBrandListActivity
import com.dq.xqax.view.CarBrandListDetail
import com.dq.xqax.view.MainActivity
import com.dq.xqax.view.MyDevicesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.HomeRoutes

@RunWith(RobolectricTestRunner::class)
class BindCarTest {
    /**
     * TemporaryFolder gives each test a fresh directory for the QR photos that photoOf writes, and
     * JUnit removes it after the test.
     */
    @get:Rule
    val dir = TemporaryFolder()

    private fun text(activity: FragmentActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Measures and lays the list out by hand at 1080 by 4000 pixels so that it binds the rows the
     * tests click; until then `findViewHolderForAdapterPosition` has no holder to return. It
     * returns the same list so calls can be chained.
     */
    private fun laidOut(list: RecyclerView) = list.apply { measure(0, 0); layout(0, 0, 1080, 4000) }

    /**
     * Both the bind and the update paths end here: a tap on confirm, then a tap on complete in the
     * dialog that confirm opens. The dialog is looked up by tag only after settling, and the cast
     * throws if the dialog has not appeared.
     */
    private fun submitAndConfirm(bind: FragmentActivity) {
        bind.findViewById<View>(R.id.bt_confirm).performClick()
        Stands.settle(2)
        val check = bind.supportFragmentManager.findFragmentByTag("CheckCarInformationDialogFragment") as DialogFragment
        check.requireView().findViewById<View>(R.id.btn_complete).performClick()
        Stands.settle()
    }

    @Test
    fun bindingACarFromHomeLooksUpTheIdReadsTheVinPicksTheModelAndHomeShowsIt() {
        val account = Account("13800005061")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        Stands.settle()
        home.get().home().findViewById<View>(R.id.add_car).performClick()
        // Building BindCarActivity from the recorded intent gives it the same extras that Home put
        // in.
        val bind = Robolectric.buildActivity(BindCarActivity::class.java, shadowOf(home.get()).nextStartedActivity).setup().get()
        // Home is paused and stopped as it would be under the new screen, so the later restart and
        // resume go through Home's return path.
        home.pause().stop()

        // At 15 characters the lookup fills and locks what the operator registered with the recorder.
        val code = bind.findViewById<EditText>(R.id.acet_code)
        code.setText("863051234567883")
        Stands.settle()
        assertEquals("粤B7H2K9", text(bind, R.id.acet_license_number))
        assertFalse(code.isEnabled)
        assertFalse(bind.findViewById<View>(R.id.acet_license_number).isEnabled)

        // The camera permission is granted before pickPhoto taps the camera icon, so no permission
        // request comes between the tap and the picture selector.
        shadowOf(bind.application).grantPermissions(Manifest.permission.CAMERA)
        // photoOf encodes the VIN as a QR image, and the text read from it is expected verbatim in
        // the VIN field.
        pickPhoto(bind, R.id.iv_camera_vin, photoOf("LFV3A23C7K3012345", dir.root))
        assertEquals("LFV3A23C7K3012345", text(bind, R.id.acet_vin))

        bind.findViewById<View>(R.id.iv_next).performClick()
        val toBrands = shadowOf(bind).nextStartedActivity
        val brands = Robolectric.buildActivity(CarBrandListActivity::class.java, toBrands).setup().get()
        Stands.settle()
        val brandList = laidOut(brands.findViewById(R.id.country_lvcountry))
        // The order is the adapter's data exactly as served, ten brands in all; position 4 below
        // is the fifth name, "大众".
        assertEquals(listOf("本田", "比亚迪", "宝马", "长安", "大众", "丰田", "Jeep", "吉利", "领克", "奇瑞"),
            (brandList.adapter as CarBrandListAdapter).data.map { it.name })
        brandList.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        val toSeries = shadowOf(brands).nextStartedActivity
        val series = Robolectric.buildActivity(CarBrandListDetail::class.java, toSeries).setup().get()
        // Rows: 上汽大众, 朗逸, 帕萨特, 一汽-大众, 速腾.
        laidOut(series.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(2)!!
            .itemView.findViewById<View>(R.id.title).performClick()
        // Results go back innermost first: the series screen's result reaches the brand list, and
        // the brand list's own result then carries the choice to the bind screen. In the other
        // order the bind screen would receive the brand list's result before it has one.
        shadowOf(brands).receiveResult(toSeries, shadowOf(series).resultCode, shadowOf(series).resultIntent)
        shadowOf(bind).receiveResult(toBrands, shadowOf(brands).resultCode, shadowOf(brands).resultIntent)
        assertEquals("帕萨特", text(bind, R.id.acet_car_type))

        submitAndConfirm(bind)
        assertTrue(bind.isFinishing)
        // `single()` fails if the bind stored zero cars or more than one; 1102 is the series id
        // stored for the picked row.
        val car = HomeRoutes.cars(account.user).single()
        assertEquals(listOf("863051234567883", "粤B7H2K9", "LFV3A23C7K3012345", 1102),
            listOf(car.imei, car.licenseNumber, car.vin, car.carSeries))

        home.restart().resume()
        Stands.settle()
        assertEquals("粤B7H2K9", home.get().home().findViewById<TextView>(R.id.tv_car_number).text.toString())
        assertEquals("帕萨特", home.get().home().findViewById<TextView>(R.id.brand).text.toString())
    }

    /** On a short screen, a jump to the end of the brands binds rows from the bottom up; a letter still heads its first brand. */
    @Test
    @Config(qualifiers = "w360dp-h400dp")
    fun aBrandLetterHeadsItsFirstBrandWhenRowsAreBoundFromTheBottomUp() {
        // Only the constructor's side effects are needed: Stands is started and a login token is
        // stored.
        Account("13800005069")
        // The brand list is opened directly with just an imei extra, so the bind screen is
        // skipped.
        val brands = Robolectric.buildActivity(CarBrandListActivity::class.java,
            Intent().putExtra("imei", "863051234567883")).setup().get()
        Stands.settle()
        val list = brands.findViewById<RecyclerView>(R.id.country_lvcountry)
        list.scrollToPosition(9)
        Stands.settle()
        // Jeep (6) and 吉利 (7) are both under J
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE),
            (6..7).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.catalog).visibility })
        // `titlePosition` maps a letter to the adapter position of its first brand. Only that row
        // shows the catalog header, so "吉利" at 7 keeps its header invisible even though it is
        // bound before Jeep.
        assertEquals(6, (list.adapter as CarBrandListAdapter).titlePosition["J"])
    }

    @Test
    fun updatingAnIncompleteCarFromMyDevicesStoresTheChangeOnTheServer() {
        val account = Account("13800005062")
        // The car is bound through the API with an imei, a series and a plate but no VIN, so the
        // server holds an incomplete car.
        account.bind("863051234567885", 1301, "粤B6M3N1")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Stands.settle()
        main.home().findViewById<View>(R.id.img_switch_device).performClick()
        val myDevices = Robolectric.buildActivity(MyDevicesActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        Stands.settle()
        val devices = laidOut(myDevices.get().findViewById(R.id.recycler))
        // The update button on the first row opens BindCarActivity for that car.
        devices.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.device_update).performClick()
        val bind = Robolectric.buildActivity(BindCarActivity::class.java, shadowOf(myDevices.get()).nextStartedActivity).setup().get()
        Stands.settle()
        // What the server has is filled in and locked; the missing VIN is left to the user.
        assertEquals("粤B6M3N1" to "卡罗拉", text(bind, R.id.acet_license_number) to text(bind, R.id.acet_car_type))
        assertFalse(bind.findViewById<View>(R.id.acet_car_type).isEnabled)

        bind.findViewById<EditText>(R.id.acet_vin).setText("LFMAP22C0A0123456")
        submitAndConfirm(bind)
        assertTrue(bind.isFinishing)
        // Here `single()` also proves that the update changed the existing car and did not add a
        // second one.
        assertEquals("LFMAP22C0A0123456", HomeRoutes.cars(account.user).single().vin)
        // The row is read after My Devices is paused and resumed, so it shows what the list holds
        // on returning.
        myDevices.pause().resume()
        Stands.settle()
        // The list is laid out again so that its rows are rebound with the new data.
        val row = laidOut(devices).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("车架号：LFMAP22C0A0123456", row.findViewById<TextView>(R.id.vehicle_vin).text.toString())
        // Either GONE or INVISIBLE passes, because the assertion only checks that the update
        // button is not VISIBLE.
        assertFalse(row.findViewById<View>(R.id.device_update).visibility == View.VISIBLE)
    }
}
