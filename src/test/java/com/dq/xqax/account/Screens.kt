package com.dq.xqax.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.dq.xqax.Stands
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.util.MD5Util
import com.dq.xqax.view.SplashActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.CloudServer

/** What the account tests do as a user: start screens, follow where they lead, type, click, read. */
object Screens {
    private var serial = (System.nanoTime() / 1000 % 50_000_000).toInt()

    val cloud: CloudServer get() = Stands.cloud

    @Synchronized
    fun newPhone() = "13" + String.format("%09d", serial++)

    /** A user the service already knows, signed in on this phone. */
    fun signedIn(password: String = "secret1"): CloudServer.User {
        val user = cloud.addUser(newPhone(), MD5Util.getMD5(password))
        runBlocking { DataStoreUtil.put("login_token", cloud.signIn(user)) }
        return user
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        Stands.settle(5)
        return activity
    }

    /** The activity the app started last (earlier ones are dropped). */
    fun started(): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var last: Intent? = null
        while (true) last = app.nextStartedActivity ?: return last
    }

    /** Opens the activity the app started last, checking it is of [type]. */
    fun <T : Activity> follow(type: Class<T>): T {
        val intent = started()
        assertEquals(type.name, intent?.component?.className)
        return start(type, intent)
    }

    /** The app from its launcher, up to where it lands. */
    fun <T : Activity> fromSplash(type: Class<T>): T {
        start(SplashActivity::class.java)
        return follow(type)
    }

    fun type(screen: Activity, id: Int, text: String) = screen.findViewById<EditText>(id).setText(text)

    fun text(screen: Activity, id: Int): String = screen.findViewById<TextView>(id).text.toString()

    /** Clicks as a user would, a while after the last click (ClickProxy drops clicks within a second). */
    fun click(screen: Activity, id: Int) = click(screen.findViewById<View>(id))

    fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        view.performClick()
        Stands.settle()
    }

    /** The latest toast's text (utilcode's ToastUtils shows it in a view of its own). */
    fun toast(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        ShadowToast.getTextOfLatestToast()?.let { return it.toString() }
        fun find(view: View?): TextView? = when (view) {
            is TextView -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(toast.view)?.text?.toString()
    }

    /** The user's pull on a refresh layout: it springs open, runs the screen's refresh, and closes again. */
    fun pull(layout: SmartRefreshLayout) {
        layout.autoRefresh()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        Stands.settle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
    }

    fun stored(key: String): String = runBlocking { DataStoreUtil.getString(key) }
}
