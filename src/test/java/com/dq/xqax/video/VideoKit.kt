package com.dq.xqax.video

import android.os.Looper
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.dq.xqax.Stands
import com.dq.xqax.home.Account
import com.dq.xqax.util.DataStoreUtil
import kotlinx.coroutines.runBlocking
import standin.CloudServer
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowToast
import standin.VideoStreamServer
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** The recorder's streams, the phone's H.264 decoder and its surface. */
object VideoKit {
    /** Two cameras, recordings 150..120, 80..65, 300..270, 620..600 minutes ago (stubs/data/video.json). */
    const val CAR = "863051234567898"

    private var owner: CloudServer.User? = null

    /** Signs in on the phone the one user of the run who has bound [CAR] (a recorder is bound once). */
    fun signIn() {
        val user = owner ?: Account("13800007001").also { it.bind(CAR, 1101, "粤B70001") }.user.also { owner = it }
        runBlocking { DataStoreUtil.put("login_token", Stands.cloud.signIn(user)) }
    }

    /** What reached the video/avc decoder, one entry per queued input buffer. */
    val decoded = CopyOnWriteArrayList<ByteArray>()

    /** Registers a decoder with buffers large enough for whole access units, recording its input. */
    fun installDecoder() {
        decoded.clear()
        ShadowMediaCodec.addDecoder("video/avc", ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024) { input, _ ->
            decoded.add(ByteArray(input.remaining()).also { input.get(it) })
        })
    }

    val streams: VideoStreamServer get() = Stands.cloud.videoStream()

    /** The clip's access units, as the stream sends them from the start. */
    fun clip(count: Int): List<List<Byte>> = streams.frames().take(count).map { it.toList() }

    fun ByteArray.frame(): List<Byte> = toList()

    /** Creates or destroys the surface, as the system would once the window is shown or gone. */
    fun surface(view: SurfaceView, created: Boolean) {
        shadowOf(view).fakeSurfaceHolder.callbacks.toList().forEach { callback: SurfaceHolder.Callback ->
            if (created) callback.surfaceCreated(view.holder) else callback.surfaceDestroyed(view.holder)
        }
    }

    fun settle(rounds: Int = 5) = repeat(rounds) {
        Thread.sleep(60)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    /** The text of the toast that [action] leads to. */
    fun toastOf(action: () -> Unit): String {
        ShadowToast.reset()
        action()
        until { toast() != null }
        return toast()!!
    }

    /** The latest toast's text, also when it shows it in its own view. */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
        ?: ShadowToast.getLatestToast()?.view?.let { texts(it) }?.firstOrNull()

    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The segments painted on the time ruler, as [start, end) in epoch ms. */
    fun painted(ruler: com.kubi.timeruler.TimeRulerBar): List<Pair<Long, Long>> {
        val field = com.kubi.timeruler.TimeRulerBar::class.java.getDeclaredField("colorScale").apply { isAccessible = true }
        val scale = field.get(ruler) as com.kubi.timeruler.TimeRulerBar.ColorScale? ?: return emptyList()
        return (0 until scale.size).map { scale.getStart(it) to scale.getEnd(it) }
    }

    /** The view and every view inside it. */
    fun views(root: android.view.View): List<android.view.View> =
        listOf(root) + ((root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    fun until(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) settle(1)
        check(done()) { "timed out" }
    }
}
