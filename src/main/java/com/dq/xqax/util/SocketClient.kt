/*
 * Adapts a Java-WebSocket client into calls on one optional SocketClientListener. Open, binary
 * message, close and error events are forwarded to it, while text messages are dropped.
 */
package com.dq.xqax.util

import java.net.URI
import java.nio.ByteBuffer

import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

class SocketClient(serverUri: URI) : WebSocketClient(serverUri) {
    private var socketClientListener: SocketClientListener? = null

    /**
     * Replaces any earlier listener. Passing null stops all forwarding.
     */
    fun setSocketClientListener(listener: SocketClientListener?) {
        socketClientListener = listener
    }

    override fun onOpen(handshakedata: ServerHandshake) {
        socketClientListener?.onOpen(handshakedata)
    }

    override fun onMessage(message: String) {

    }

    override fun onMessage(bytes: ByteBuffer) {
        super.onMessage(bytes)
        socketClientListener?.onMessage(bytes)
    }

    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        // The listener's reason is non-null, so a missing reason becomes an empty string.
        socketClientListener?.onClose(code, reason ?: "", remote)
    }

    override fun onError(ex: Exception) {
        ex.printStackTrace()
        // The error is printed and reported before the listener is told, so it is reported even
        // when no listener is set.
        CrashUtil.crashReport(ex)
        socketClientListener?.onError(ex)
    }
}
