package com.dq.xqax.wifi

import android.content.Context
import android.net.wifi.WifiManager
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dq.xqax.home.Account
import com.google.android.material.tabs.TabLayout
import java.nio.file.Files
import org.robolectric.RuntimeEnvironment
import com.dq.xqax.Screen.next
import com.dq.xqax.Screen.settle
import com.dq.xqax.Stands
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.view.MainActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo

/** The phone, its WiFi and the home screen the WiFi jobs start from. */
object WifiSupport {
    const val IMEI = "860000000000009"
    private var users = 0

    /** Joins the WiFi named [ssid], or none with null. */
    fun joinWifi(ssid: String?) {
        val wifi = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid ?: WifiManager.UNKNOWN_SSID)
        shadowOf(wifi).setConnectionInfo(info)
    }

    /** Signs a user in, opens the home screen and keeps the bound recorder's name as the home data does. */
    fun home(deviceName: String): MainActivity {
        Stands.start()
        val user = Stands.cloud.addUser("1390000%04d".format(++users), "secret1")
        runBlocking { DataStoreUtil.put("login_token", Stands.cloud.signIn(user)) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        runBlocking {
            DataStoreUtil.put("device_name", deviceName)
            DataStoreUtil.put("imei", IMEI)
        }
        return main
    }

    /** Signs a user in with the recorder [imei] bound to their car and opens the home screen, which keeps its name. */
    fun homeWithRecorder(imei: String): MainActivity {
        Account("1390001%04d".format(++users)).bind(imei, 1101)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        return main
    }

    /** Puts a recording named [name] on the recorder's card, a copy of the shipped file [like]. */
    fun record(name: String, like: String) {
        Files.copy(Stands.recorder.folder.resolve(like), Stands.recorder.folder.resolve(name))
    }

    /** The view of the page (a fragment of [type], possibly in nested pagers) the screen holds. */
    fun page(activity: AppCompatActivity, type: Class<out Fragment>): View {
        fun find(fm: FragmentManager): Fragment? = fm.fragments.firstOrNull { type.isInstance(it) }
            ?: fm.fragments.firstNotNullOfOrNull { find(it.childFragmentManager) }
        return find(activity.supportFragmentManager)!!.requireView()
    }

    /** The outermost tab row under [root]. */
    fun tabs(root: View): TabLayout {
        val queue = ArrayDeque(listOf(root))
        while (queue.isNotEmpty()) {
            val v = queue.removeFirst()
            if (v is TabLayout) return v
            if (v is ViewGroup) (0 until v.childCount).forEach { queue.add(v.getChildAt(it)) }
        }
        error("no tabs")
    }

    fun tab(root: View, index: Int) {
        tabs(root).getTabAt(index)!!.select()
        settle()
    }

    /** Clicks [id] on [from] and opens the activity that click starts. */
    fun <T : AppCompatActivity> open(from: AppCompatActivity, id: Int, type: Class<T>): T {
        from.findViewById<View>(id).performClick()
        settle()
        return next(from, type)
    }

}
