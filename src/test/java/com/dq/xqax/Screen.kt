package com.dq.xqax

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Waiting for the screens with the clock moving, opening the next screen and reading the shown views. */
object Screen {
    /** Lets requests finish and the screen's animations and posted work run. */
    fun settle(rounds: Int = 10) = repeat(rounds) {
        Thread.sleep(60)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /** Waits until [done] holds, letting background work and the main thread run. */
    fun until(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) settle(1)
        check(done()) { "timed out" }
    }

    /** Opens the activity [from] started, which must be a [type]. */
    fun <T : AppCompatActivity> next(from: AppCompatActivity, type: Class<T>): T {
        val intent: Intent = shadowOf(from).nextStartedActivity
        check(intent.component?.className == type.name) { "started $intent" }
        return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
    }

    /** The shown views under [root] with [id], in order. */
    fun views(root: View, id: Int): List<View> {
        val out = mutableListOf<View>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v.id == id) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun texts(root: View, id: Int): List<String> = views(root, id).map { (it as TextView).text.toString() }

    fun hasText(root: View, text: String): Boolean {
        if (root.visibility != View.VISIBLE) return false
        if (root is TextView && root.text.toString() == text) return true
        return root is ViewGroup && (0 until root.childCount).any { hasText(root.getChildAt(it), text) }
    }
}
