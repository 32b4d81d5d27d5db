/*
 * AudioReader owns at most one AudioTrack: init builds it and starts playback at once,
 * playAudioTrack queues samples, and release frees it. Every call goes through the nullable
 * reference, so writes before init or after release do nothing.
 */
package com.dq.xqax.util

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack

/**
 * AudioTrack音频播放：8 kHz 单声道 16 位 PCM，流模式
 */
class AudioReader {
    private var audioTrack: AudioTrack? = null

    fun init() {
        val format = AudioFormat.Builder()
            .setSampleRate(SAMPLE_RATE)
            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
            .build()
        // The minimum buffer size, in bytes, keeps queued audio short at the cost of more blocking
        // writes.
        val bufferSize = AudioTrack.getMinBufferSize(
            SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT
        )
        audioTrack = AudioTrack.Builder()
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            .setAudioFormat(format)
            .setBufferSizeInBytes(bufferSize)
            .setTransferMode(AudioTrack.MODE_STREAM)
            .build()
            .apply { play() }
    }

    /**
     * 静音：继续播放但音量为 0
     */
    fun setMute() {
        // Nothing here raises the volume again; a track from a new init starts at its default.
        audioTrack?.setVolume(0f)
    }

    /**
     * release() also stops the track; later writes are dropped.
     */
    fun release() {
        audioTrack?.release()
        audioTrack = null
    }

    /**
     * Blocks until the samples are queued; called from the socket thread.
     */
    fun playAudioTrack(data: ShortArray, offset: Int, size: Int) {
        // size counts 16-bit samples, not bytes.
        audioTrack?.write(data, offset, size)
    }

    companion object {
        private const val SAMPLE_RATE = 8000
    }
}
