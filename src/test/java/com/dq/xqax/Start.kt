/*
 * Runs the app under Robolectric from SplashActivity through each activity it starts in turn, then
 * prints the visible view tree of the last one and renders that screen to a PNG. start() drives
 * the loop and the rendering, and it calls the recursive printTree() once on the window's decor
 * view. Stands.start() is called before the first activity is built.
 */
package com.dq.xqax

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.dq.xqax.view.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start: starts the stand-ins, runs the app from its launcher, lets it settle, prints what the screen shows and
 * writes it to target/screen.png. Run with `mvn test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class Start {

    @Test
    fun start() {
        Stands.start()
        // setup() takes the activity through create, start and resume and makes it visible, so
        // work it posts is queued on the main looper before the loop begins.
        var top: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        while (true) {
            // Each round sleeps 20 × 100 ms, about 2 s of real time, while draining the main
            // looper. Work posted from other threads therefore has time to land before the next
            // started intent is checked.
            repeat(20) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
            // The started intent is looked for first on the current activity and then on the
            // application, for starts made from an application context. When neither has one, the
            // loop ends. Each nextStartedActivity read consumes the intent, so each start is
            // handled once.
            val next = shadowOf(top).nextStartedActivity
                ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
            // The class named in the intent's component is built with that same intent, so its
            // extras reach it. The intent must name a component, because !! throws on an implicit
            // one. The previous activity is not finished; it is only replaced as the one
            // inspected.
            top = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                .setup().get()
        }
        println("Screen: ${top.javaClass.simpleName}")
        val root = top.window.decorView
        printTree(root, "")
        // 1080 × 1920 px matches the configured 360 × 640 dp at xxhdpi (3×). EXACTLY specs force
        // that size before layout and drawing.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        // With native graphics mode, draw puts real pixels into the bitmap.
        root.draw(Canvas(bitmap))
        // mkdirs does nothing when target already exists. The quality of 100 has no effect on PNG,
        // which is lossless.
        File("target").mkdirs()
        FileOutputStream("target/screen.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote target/screen.png")
    }

    private fun printTree(view: View, indent: String) {
        // A view that is not VISIBLE is skipped together with all its children, so GONE and
        // INVISIBLE subtrees are absent from the dump.
        if (view.visibility != View.VISIBLE) return
        // The entry name is looked up only for views with an id. runCatching turns a lookup
        // failure, such as an id with no resource name, into null, and the line is then printed
        // without #name.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        // EditText must be tested before TextView because it is a TextView subclass. An edit field
        // prints its hint and text even when empty, while a plain TextView prints only non-empty
        // text, e.g. a label "OK" prints as "OK" in quotes.
        val text = when (view) {
            is EditText -> " hint=\"${view.hint ?: ""}\" text=\"${view.text}\""
            is TextView -> if (view.text.isNullOrEmpty()) "" else " \"${view.text}\""
            else -> ""
        }
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text")
        // Children are printed in index order, each level indented by two more spaces.
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), "$indent  ")
    }
}
