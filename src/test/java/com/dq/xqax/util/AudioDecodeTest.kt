/*
 * Plain JUnit tests of G726Util with no Android runtime. One feeds four fixed codes to g711decode
 * in two call forms and compares the exact samples. The other decodes a G.726 stream and judges it
 * by its signal-to-noise ratio against the tone it was made from, not sample by sample.
 */
package com.dq.xqax.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.math.PI
import kotlin.math.log10
import kotlin.math.sin

class AudioDecodeTest {

    @Test
    fun g711DecodesKnownCodes() {
        val out = ShortArray(4)
        // A-law: 0xD5 / 0x55 are the smallest positive / negative steps, 0x2A the largest negative.
        G726Util.g711decode(out, byteArrayOf(0xD5.toByte(), 0x55, 0x2A, 0xAA.toByte()), 4, 6)
        assertEquals(listOf<Short>(8, -8, -32256, 32256), out.toList())
        // µ-law, called with the Byte type as DecodeUtil does.
        G726Util.g711decode(out, byteArrayOf(0xFF.toByte(), 0x7F, 0x00, 0x80.toByte()), 4, 7.toByte())
        assertEquals(listOf<Short>(0, 0, -32124, 32124), out.toList())
    }

    @Test
    fun g726At32kDecodesAnEncodedTone() {
        // 320 samples of a 500 Hz tone (amplitude 8000, 8 kHz) encoded as G.726 32 kbit/s.
        val hex = "7f7777778eb8cbed42554412bdaabafd425545f2bdaacafd425535f3bdaabbfd42653412cdaacaed3255" +
            "35f3ceaabafd4f553513ddaacafc4f644422ceabcadc225435f4cf9bacde213526f3b19dbced21443612deacd9" +
            "ed116314f4efaabced2f442423deadcdfc1e153412a2becbbe124415f4b29dbede11251513ceadccfc122535e2" +
            "bfaedbded554f2b3d3f9dcd26f2fe4f2ebbcef4d221551fbdced493f"
        val input = hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        val out = ShortArray(320)
        // init comes before decode and sets up the decoder state that decode adapts as it runs.
        G726Util.init()
        // At 32 kbit/s and 8 kHz each sample takes 4 bits, so the input bytes must decode into 320
        // samples.
        assertEquals(320, G726Util.decode(out, input, input.size))
        var signal = 0.0
        var noise = 0.0
        // The first 80 samples are left out of the ratio while the adaptive decoder settles.
        for (i in 80 until 320) {
            // 500 Hz at 8 kHz is one period every 16 samples: i = 4 gives 8000·sin(π/2) = 8000.
            val expected = 8000 * sin(2 * PI * 500 * i / 8000)
            signal += expected * expected
            noise += (out[i] - expected) * (out[i] - expected)
        }
        // A ratio above 15 dB means the signal power is more than about 31.6 times the noise
        // power.
        assertTrue("SNR too low", 10 * log10(signal / noise) > 15)
    }
}
