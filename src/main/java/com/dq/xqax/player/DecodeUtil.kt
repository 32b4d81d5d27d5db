/*
 * Splits each incoming binary message into packets, rebuilds video frames from fragments for the
 * MediaCodecUtil decoder, and turns audio payloads into 16-bit samples for AudioReader. init must
 * run before onMessage. onMessage reaches both outputs through null-safe calls, so it silently
 * skips them until then. The video buffer lives across messages, so one frame may span several
 * messages.
 */
package com.dq.xqax.player

import android.view.SurfaceHolder
import com.dq.xqax.util.AudioReader
import com.dq.xqax.util.G726Util
import com.dq.xqax.util.MediaCodecUtil
import io.netty.buffer.ByteBuf
import io.netty.buffer.Unpooled
import java.nio.ByteBuffer

object DecodeUtil {
    private var audioReader: AudioReader? = null
    private var mediaCodecUtil: MediaCodecUtil? = null
    /**
     * Collects fragment payloads until a packet with the high type bit set arrives. It grows as
     * needed and is reset after each frame is handed off, or by clearBuffer.
     */
    private var videoBuffer = Unpooled.buffer()


    /**
     * Creates the audio player muted and starts the codec on the given surface. G726Util.init runs
     * here, before any decode call in onMessage.
     */
    fun init(holder: SurfaceHolder) {
        G726Util.init()
        audioReader = AudioReader().also {
            it.init()
            it.setMute()
        }
        mediaCodecUtil = MediaCodecUtil(holder, null).also { it.startCodec() }
    }

    /**
     * The fields are not nulled afterwards, so a later init replaces them.
     */
    fun destroy() {
        audioReader?.release()
        mediaCodecUtil?.stopCodec()
    }

    /**
     * Drops any partly built video frame, so the next frame starts from its first fragment.
     */
    fun clearBuffer() {
        videoBuffer.clear()
    }


    /**
     * Each packet opens with 24 common bytes: 5 skipped, the type, 2 skipped, a 6-byte timestamp,
     * two single bytes and an 8-byte long. Format-specific fields follow. Any read past the end
     * throws, gets printed, and the rest of the message is dropped.
     */
    fun onMessage(bytes: ByteBuffer) {
        try {
            val buf: ByteBuf = Unpooled.wrappedBuffer(bytes.array())
            while (buf.isReadable) {
                buf.skipBytes(5)
                val type: Byte = buf.readByte()
                // The high bit of the type marks the last fragment of a video frame. Because the
                // byte is sign-extended, 0xE2 gives a large positive subPackage and format 98,
                // while 0x62 gives subPackage 0 and format 98.
                val subPackage = type.toInt() ushr 7;
                val format: Byte = (type.toInt() and 0x7F).toByte()

                buf.skipBytes(2)

                // 偏移量读取6字节时间戳
                val timestamp = buf.readBytes(6).array()

                buf.readByte()
                buf.readByte()
                buf.readLong()

                // Video packets add two skipped shorts and an unsigned 16-bit payload length, so a
                // fragment holds up to 65535 bytes.
                if (format.toInt() == 98) {
                    //视频
                    buf.readShort()
                    buf.readShort()
                    val packageDataLength = buf.readUnsignedShort()
                    videoBuffer.writeBytes(buf.readBytes(packageDataLength))
                    // Only the final fragment triggers decoding. Earlier fragments just
                    // accumulate.
                    if (subPackage > 0) {
                        val videoArray = videoBuffer.array()
                        // 只传入已写入的帧数据
                        mediaCodecUtil?.onFrame(videoArray, 0, videoBuffer.writerIndex())
                        videoBuffer.clear()
                    }
                } else {
                    //音频
                    val packageDataLength = buf.readShort()
                    val toArray = buf.readBytes(packageDataLength.toInt()).array()
                    // Allows six samples per input byte. For example, a 40-byte payload gets a
                    // 240-sample buffer.
                    val decodeData = ShortArray(toArray.size * 6)
                    // Formats 6 and 7 take the G.711 path with the format passed through. Every
                    // other non-video format goes to the G.726 decoder.
                    if (format.toInt() == 6 || format.toInt() == 7) {
                        //g711
                        G726Util.g711decode(decodeData, toArray, toArray.size, format)
                    } else {
                        G726Util.decode(decodeData, toArray, toArray.size)
                    }
                    // Plays the first 160 samples of the decoded buffer whatever the payload
                    // length.
                    audioReader?.playAudioTrack(decodeData, 0, 160)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
