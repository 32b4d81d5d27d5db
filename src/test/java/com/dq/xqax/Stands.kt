package com.dq.xqax

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Points the app's hosts at this machine before the app first reads them (NetConfig keeps the
 * values for the whole test run), and helps tests wait for work on RxJava and coroutine threads.
 */
object Stands {
    private var started = false

    @Synchronized
    fun start() {
        if (started) return
        started = true
        val local = "http://127.0.0.1:9"
        for (key in listOf("xqax.baseUrl", "xqax.baseWebUrl", "xqax.dq001Url", "xqax.dq002Url", "xqax.dq003Url")) {
            System.setProperty(key, local)
        }
    }

    /** Lets background work finish and runs what it posted to the main thread. */
    fun settle(rounds: Int = 15) {
        repeat(rounds) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
