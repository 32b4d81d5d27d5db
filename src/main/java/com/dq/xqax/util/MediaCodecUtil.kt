package com.dq.xqax.util

import android.media.MediaCodec
import android.media.MediaFormat
import android.view.SurfaceHolder

/**
 * H.264 硬解码到 SurfaceHolder 的 surface。onFrame 每次送入一个完整的 Annex-B 访问单元，
 * SPS/PPS 随码流带内送达。format 为 null 时按 1920x1080 配置。
 */
class MediaCodecUtil(private val holder: SurfaceHolder, private val format: MediaFormat?) {
    private var mediaCodec: MediaCodec? = null
    private val bufferInfo = MediaCodec.BufferInfo()

    @Synchronized
    fun startCodec() {
        mediaCodec = MediaCodec.createDecoderByType(MIME_TYPE).apply {
            configure(
                format ?: MediaFormat.createVideoFormat(MIME_TYPE, WIDTH, HEIGHT),
                holder.surface, null, 0
            )
            start()
        }
    }

    @Synchronized
    fun stopCodec() {
        val codec = mediaCodec ?: return
        mediaCodec = null
        try {
            codec.stop()
        } finally {
            codec.release()
        }
    }

    /**
     * Called from the socket thread. A frame is dropped when no input buffer frees up in time;
     * every decoded frame waiting at the output is rendered.
     */
    @Synchronized
    fun onFrame(buf: ByteArray, offset: Int, length: Int) {
        val codec = mediaCodec ?: return
        val inputIndex = codec.dequeueInputBuffer(TIMEOUT_US)
        if (inputIndex >= 0) {
            codec.getInputBuffer(inputIndex)?.apply {
                clear()
                put(buf, offset, length)
            }
            codec.queueInputBuffer(inputIndex, 0, length, System.nanoTime() / 1000, 0)
        }
        var outputIndex = codec.dequeueOutputBuffer(bufferInfo, 0)
        while (outputIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
            if (outputIndex >= 0) {
                codec.releaseOutputBuffer(outputIndex, true)
            }
            outputIndex = codec.dequeueOutputBuffer(bufferInfo, 0)
        }
    }

    companion object {
        private const val MIME_TYPE = "video/avc"
        private const val WIDTH = 1920
        private const val HEIGHT = 1080
        private const val TIMEOUT_US = 10_000L
    }
}
