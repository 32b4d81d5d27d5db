package com.dq.xqax

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import standin.CloudServer
import standin.RecorderServer

/**
 * Starts the stand-ins once for the whole test run on free loopback ports and points the app's
 * hosts at them before the app first reads them (NetConfig keeps the values), and helps tests
 * wait for work on RxJava and coroutine threads.
 */
object Stands {
    lateinit var cloud: CloudServer
    lateinit var recorder: RecorderServer
    /** When the stand-ins started: the cloud's loose GPS fixes are minutes before it. */
    var startedAt = 0L

    @Synchronized
    fun start() {
        if (::cloud.isInitialized) return
        startedAt = System.currentTimeMillis()
        cloud = CloudServer("stubs/data")
        val url = cloud.start()
        System.setProperty("xqax.baseUrl", url)
        System.setProperty("xqax.baseWebUrl", url)
        recorder = RecorderServer("stubs/data/recorder")
        val recorderUrl = recorder.start()
        for (key in listOf("xqax.dq001Url", "xqax.dq002Url", "xqax.dq003Url")) {
            System.setProperty(key, recorderUrl)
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
