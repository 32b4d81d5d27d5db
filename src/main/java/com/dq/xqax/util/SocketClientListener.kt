/*
 * Callbacks that SocketClient forwards its open, binary message, close and error events to.
 */
package com.dq.xqax.util

import java.nio.ByteBuffer

import org.java_websocket.handshake.ServerHandshake

interface SocketClientListener {
    fun onOpen(handshakedata: ServerHandshake)
    fun onMessage(bytes: ByteBuffer)
    fun onClose(code: Int, reason: String, remote: Boolean)
    fun onError(ex: Exception)
}
