package com.dq.xqax.player

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.dq.xqax.util.SocketClient
import com.dq.xqax.util.SocketClientListener
import com.dq.xqax.util.ToastUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.java_websocket.handshake.ServerHandshake
import java.net.URI
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

/**
 * 实时视频的 socket 连接：二进制消息在 socket 线程上交给 DecodeUtil 解码，
 * 连接状态通过 playerState 通知界面。init、closeSocketConnect、destroy 在主线程调用。
 */
object SocketClientUtil {

    enum class PlayerState {
        LOADING, PLAYING, PAUSE
    }

    val playerState = MutableLiveData<PlayerState>()

    private var socketClient: SocketClient? = null
    private var heartPackageJob: Disposable? = null  //心跳包
    private var timeoutJob: Disposable? = null //连接超时

    /**
     * A socket still open from an earlier call is closed first.
     */
    fun init(url: String) {
        release()
        playerState.value = PlayerState.LOADING
        val client = SocketClient(URI(url))
        client.setSocketClientListener(object : SocketClientListener {
            override fun onOpen(handshakedata: ServerHandshake) {
                Log.e("szl", "SocketClientUtil onOpen==")
                openHeartPackage(client)
                timeOutJob()
            }

            override fun onMessage(bytes: ByteBuffer) {
                // The timeout only guards the wait for the first data after opening.
                timeoutJob?.dispose()
                if (playerState.value != PlayerState.PLAYING) {
                    playerState.postValue(PlayerState.PLAYING)
                }
                DecodeUtil.onMessage(bytes)
            }

            /**
             * Only a close the app did not ask for arrives here: closeSocketConnect detaches
             * the listener first.
             */
            override fun onClose(code: Int, reason: String, remote: Boolean) {
                Log.e("szl", "SocketClientUtil onClose==$reason")
                cancelJobs()
                DecodeUtil.clearBuffer()
                playerState.postValue(PlayerState.PAUSE)
            }

            // A failed or broken connection is followed by onClose.
            override fun onError(ex: Exception) {
                ToastUtil.toastCenter("网络连接失败")
            }
        })
        socketClient = client
        client.connect()
    }

    /**
     * Ends with PAUSE, so the play button shows again.
     */
    fun closeSocketConnect() {
        release()
        DecodeUtil.clearBuffer()
        playerState.value = PlayerState.PAUSE
    }

    /**
     * Also clears the last state, so the next screen does not start from it.
     */
    fun destroy() {
        release()
        playerState.value = null
    }

    private fun release() {
        cancelJobs()
        socketClient?.setSocketClientListener(null)
        socketClient?.close()
        socketClient = null
    }

    private fun openHeartPackage(client: SocketClient) {
        // Every 500 ms sends the running tick count (0, 1, 2, ...) as text while the socket is
        // open.
        heartPackageJob =
            Observable.interval(500L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .subscribe({
                    client.send(it.toString())
                }, {
                    it.printStackTrace()
                })
    }

    private fun timeOutJob() {
        // 30 s after opening without data the stream is closed.
        timeoutJob = Observable.timer(30, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                closeSocketConnect()
                ToastUtil.toastCenter("连接超时")
            }, {
                it.printStackTrace()
            })
    }

    private fun cancelJobs() {
        heartPackageJob?.dispose()
        heartPackageJob = null
        timeoutJob?.dispose()
        timeoutJob = null
    }
}
