/*
 * Decodes device audio to 16-bit PCM. The G.726 decoder's adaptive predictor and scale factors
 * live in this object's fields and carry over between decode calls, so init must run before each
 * new stream to pick the rate and reset them. decode unpacks code words and feeds each one through
 * decodeSample, which predicts, reconstructs and then calls update to adapt the state. Both
 * decoders skip an optional 4-byte frame header first and stop when the input or out is used up.
 * G.711 decoding works per byte and touches no shared state.
 */
package com.dq.xqax.util

/**
 * 设备音频解码为 16 位 PCM（8 kHz 单声道）：G.726 ADPCM（ITU-T G.726）与 G.711 A 律/μ 律（ITU-T G.711）。
 * G.726 码字按 RFC 3551 打包：每个字节从最低位开始放第一个码字。
 * 负载前若带海思音频帧头（00 01 长度/2 00），先去掉。
 */
object G726Util {

    /**
     * One code table per rate, indexed by the whole code word (the top bit is the sign): the
     * quantizer output log magnitude (dqln, in 1/128 log2 units), the scale factor multiplier
     * W(I) already scaled for the yu update, and F(I) scaled for the dms/dml update.
     */
    private class Rate(val bits: Int, val dqln: IntArray, val wi: IntArray, val fi: IntArray)

    /**
     * The tables are symmetric: codes with the sign bit set mirror the positive codes in reverse
     * order, so the raw code word can be used as the index.
     */
    private val RATE_16K = Rate(
        2,
        intArrayOf(116, 365, 365, 116),
        intArrayOf(-704, 14048, 14048, -704),
        intArrayOf(0, 0xE00, 0xE00, 0)
    )
    private val RATE_24K = Rate(
        3,
        intArrayOf(-2048, 135, 273, 373, 373, 273, 135, -2048),
        intArrayOf(-128, 960, 4384, 18624, 18624, 4384, 960, -128),
        intArrayOf(0, 0x200, 0x400, 0xE00, 0xE00, 0x400, 0x200, 0)
    )
    private val RATE_32K = Rate(
        4,
        intArrayOf(-2048, 4, 135, 213, 273, 323, 373, 425, 425, 373, 323, 273, 213, 135, 4, -2048),
        intArrayOf(-384, 576, 1312, 2048, 3584, 6336, 11360, 35904,
            35904, 11360, 6336, 3584, 2048, 1312, 576, -384),
        intArrayOf(0, 0, 0, 0x200, 0x200, 0x200, 0x600, 0xE00,
            0xE00, 0x600, 0x200, 0x200, 0x200, 0, 0, 0)
    )
    private val RATE_40K = Rate(
        5,
        intArrayOf(-2048, -66, 28, 104, 169, 224, 274, 318, 358, 395, 429, 459, 488, 514, 539, 566,
            566, 539, 514, 488, 459, 429, 395, 358, 318, 274, 224, 169, 104, 28, -66, -2048),
        intArrayOf(448, 448, 768, 1248, 1280, 1312, 1856, 3200, 4512, 5728, 7008, 8960, 11456, 14080,
            16928, 22272, 22272, 16928, 14080, 11456, 8960, 7008, 5728, 4512, 3200, 1856, 1312, 1280,
            1248, 768, 448, 448),
        intArrayOf(0, 0, 0, 0, 0, 0x200, 0x200, 0x200, 0x200, 0x200, 0x400, 0x600, 0x800, 0xA00,
            0xC00, 0xC00, 0xC00, 0xC00, 0xA00, 0x800, 0x600, 0x400, 0x200, 0x200, 0x200, 0x200, 0x200,
            0, 0, 0, 0, 0)
    )

    private var rate = RATE_32K

    // Decoder state (G.726 §4.2 names): scale factors, speed control, predictor coefficients
    // and the last quantized differences and reconstructed signals in floating-point form.
    private var yl = 34816
    /**
     * yl starts at 34816, which is 544 shl 6, because yl keeps the slow scale factor with six more
     * fraction bits than yu (stepSize reads it as yl shr 6). 544 is also yu's lower clamp.
     */
    private var yu = 544
    private var dms = 0
    private var dml = 0
    private var ap = 0
    private val a = IntArray(2)
    private val b = IntArray(6)
    private val pk = IntArray(2)
    private val dq = IntArray(6)
    private val sr = IntArray(2)
    private var td = 0

    /**
     * 重置解码状态；bitsPerSample 2/3/4/5 对应 16/24/32/40 kbit/s，默认 32 kbit/s
     */
    @Synchronized
    fun init(bitsPerSample: Int = 4) {
        rate = when (bitsPerSample) {
            2 -> RATE_16K
            3 -> RATE_24K
            5 -> RATE_40K
            else -> RATE_32K
        }
        yl = 34816
        yu = 544
        dms = 0
        dml = 0
        ap = 0
        a.fill(0)
        b.fill(0)
        pk.fill(0)
        // 32 (0x20) is toFloat(0), the floating-point form of zero. The field initializers leave
        // these arrays at 0, which is one reason init should run before decoding.
        dq.fill(32)
        sr.fill(32)
        td = 0
    }

    /**
     * G.726 解码 input 的前 len 个字节到 out，返回样点数
     */
    @Synchronized
    fun decode(out: ShortArray, input: ByteArray, len: Int): Int {
        val start = headerLength(input, len)
        val bits = rate.bits
        val mask = (1 shl bits) - 1
        var acc = 0
        var accBits = 0
        var count = 0
        for (i in start until len) {
            // New bytes go above the bits still waiting, and codes are taken from the low end.
            // With 4-bit codes, byte 0x21 gives code 1 and then code 2.
            acc = acc or ((input[i].toInt() and 0xFF) shl accBits)
            accBits += 8
            // With 3- or 5-bit codes a code word can span two bytes, so its low bits wait in acc
            // for the next byte. Bits left at the end that do not fill a whole code are dropped.
            while (accBits >= bits && count < out.size) {
                out[count++] = decodeSample(acc and mask).toShort()
                acc = acc ushr bits
                accBits -= bits
            }
        }
        return count
    }

    /**
     * G.711 解码，type 6 为 A 律，7 为 μ 律；返回样点数
     */
    fun g711decode(out: ShortArray, input: ByteArray, len: Int, type: Int): Int {
        val start = headerLength(input, len)
        var count = 0
        for (i in start until len) {
            if (count >= out.size) break
            val v = input[i].toInt() and 0xFF
            out[count++] = (if (type == 7) ulaw2linear(v) else alaw2linear(v)).toShort()
        }
        return count
    }

    fun g711decode(out: ShortArray, input: ByteArray, len: Int, type: Byte): Int =
        g711decode(out, input, len, type.toInt())

    /**
     * 4 when the payload starts with a HiSilicon frame header whose length (in 16-bit words)
     * matches the rest of the payload, else 0.
     */
    private fun headerLength(input: ByteArray, len: Int): Int =
        if (len > 4 && input[0].toInt() == 0 && input[1].toInt() == 1 && input[3].toInt() == 0 &&
            (input[2].toInt() and 0xFF) * 2 == len - 4
        ) 4 else 0

    private fun alaw2linear(value: Int): Int {
        // A-law bytes are stored with their even bits inverted. After xor 0x55, a set top bit
        // means a positive sample.
        val v = value xor 0x55
        var t = (v and 0x0F) shl 4
        val seg = (v and 0x70) shr 4
        when (seg) {
            0 -> t += 8
            // Segments 0 and 1 share one step size, and segment 1 adds 0x100 for its base plus the
            // half step 8. Example: 0xD5 becomes v = 0x80, which is segment 0, so the result is
            // +8.
            1 -> t += 0x108
            else -> t = (t + 0x108) shl (seg - 1)
        }
        return if (v and 0x80 != 0) t else -t
    }

    private fun ulaw2linear(value: Int): Int {
        val v = value.inv() and 0xFF
        // The bias 0x84 (132) is added before the segment shift and removed afterwards. Example:
        // 0xFF inverts to 0, giving 132 - 132 = 0.
        var t = ((v and 0x0F) shl 3) + 0x84
        t = t shl ((v and 0x70) shr 4)
        return if (v and 0x80 != 0) 0x84 - t else t - 0x84
    }

    private fun decodeSample(code: Int): Int {
        val signBit = 1 shl (rate.bits - 1)
        // The 16-bit truncations follow the reference arithmetic.
        val sezi = predictorZero().toShort().toInt()
        val sez = sezi shr 1
        val se = (sezi + predictorPole()).toShort().toInt() shr 1
        val y = stepSize()
        val dqv = reconstruct(code and signBit != 0, rate.dqln[code], y)
        // A negative dqv holds magnitude - 0x8000, so dqv and 0x7FFF recovers the magnitude, which
        // is then subtracted from the estimate se.
        val srv = (if (dqv < 0) se - (dqv and 0x7FFF) else se + dqv).toShort().toInt()
        // This equals the quantized difference plus the zero-predictor part sez; update uses its
        // sign for the pole coefficients.
        val dqsez = (srv - se + sez).toShort().toInt()
        // Must come after the reads of the history arrays above, because update shifts dq, sr and
        // pk.
        update(y, rate.wi[code], rate.fi[code], dqv, srv, dqsez)
        // The reconstructed signal has 14 bits.
        return (srv shl 2).coerceIn(-32768, 32767)
    }

    /**
     * Number of significant bits of a non-negative value below 0x8000.
     */
    private fun bitLength(value: Int): Int = 32 - Integer.numberOfLeadingZeros(value)

    /**
     * Multiplies a predictor coefficient by a value in the 11-bit floating-point form.
     */
    private fun fmult(an: Int, srn: Int): Int {
        val anmag = if (an > 0) an else (-an) and 0x1FFF
        // Normalizes to a 6-bit mantissa. anmag 0x100 has 9 significant bits, so anexp is 3 and
        // anmant is 0x20; zero gets mantissa 32 with anexp -6.
        val anexp = bitLength(anmag) - 6
        val anmant = when {
            anmag == 0 -> 32
            anexp >= 0 -> anmag shr anexp
            else -> anmag shl -anexp
        }
        val wanexp = anexp + ((srn shr 6) and 0xF) - 13
        // Multiplies the two 6-bit mantissas, adds 0x30 for rounding and keeps the upper bits. The
        // exponents are summed on the line above, where 13 offsets the two fractions.
        val wanmant = (anmant * (srn and 0x3F) + 0x30) shr 4
        val retval = if (wanexp >= 0) (wanmant shl wanexp) and 0x7FFF else wanmant shr -wanexp
        return if ((an xor srn) < 0) -retval else retval
    }

    private fun predictorZero(): Int {
        var sezi = 0
        for (i in 0 until 6) sezi += fmult(b[i] shr 2, dq[i])
        return sezi
    }

    private fun predictorPole(): Int = fmult(a[1] shr 2, sr[1]) + fmult(a[0] shr 2, sr[0])

    private fun stepSize(): Int {
        if (ap >= 256) return yu
        // Below ap 256, y blends yl and yu by al = ap shr 2, a weight from 0 to 63 out of 64. With
        // the start values both equal 544, so y stays 544.
        var y = yl shr 6
        val dif = yu - y
        val al = ap shr 2
        // Adding 0x3F before the shift rounds a negative product toward zero instead of down.
        if (dif > 0) y += (dif * al) shr 6 else if (dif < 0) y += (dif * al + 0x3F) shr 6
        return y
    }

    /**
     * Quantized difference from its log magnitude; a negative result carries the sign as
     * magnitude - 0x8000.
     */
    private fun reconstruct(negative: Boolean, dqln: Int, y: Int): Int {
        val dql = dqln + (y shr 2)
        if (dql < 0) return if (negative) -0x8000 else 0
        // Antilog step: dql is log2 with 7 fraction bits, dex its integer part and dqt the
        // mantissa. Example: dql 128 gives dex 1, dqt 128 and magnitude (128 shl 7) shr 13 = 2.
        val dex = (dql shr 7) and 15
        val dqt = 128 + (dql and 127)
        val mag = (dqt shl 7) shr (14 - dex)
        return if (negative) mag - 0x8000 else mag
    }

    /**
     * Floating-point form: exponent in bits 6-9, 6-bit mantissa, negative values less 0x400.
     */
    private fun toFloat(value: Int, negative: Boolean): Int {
        if (value == 0) return if (negative) 0x20 - 0x400 else 0x20
        val exp = bitLength(value)
        // The exponent is the bit length and the mantissa is the top six bits. Value 1 gives 64 +
        // 32 = 96; value 5 gives 192 + 40 = 232.
        val f = (exp shl 6) + ((value shl 6) shr exp)
        return if (negative) f - 0x400 else f
    }

    private fun update(y: Int, wi: Int, fi: Int, dqv: Int, srv: Int, dqsez: Int) {
        val pk0 = if (dqsez < 0) 1 else 0
        val mag = dqv and 0x7FFF

        // Transition detector
        val ylint = yl shr 15
        // The threshold comes from yl's integer and fraction parts. tr flags a transition only if
        // the previous sample set the tone flag td and the magnitude exceeds three quarters of
        // thr2.
        val ylfrac = (yl shr 10) and 0x1F
        val thr1 = (32 + ylfrac) shl ylint
        val thr2 = if (ylint > 9) 31 shl 10 else thr1
        val dqthr = (thr2 + (thr2 shr 1)) shr 1
        val tr = td != 0 && mag > dqthr

        // Quantizer scale factor adaptation
        yu = (y + ((wi - y) shr 5)).coerceIn(544, 5120)
        // yl moves toward 64 × yu by 1/64 of the gap each sample, making it the slow counterpart
        // of yu.
        yl += yu + ((-yl) shr 6)

        // Adaptive predictor coefficients
        var a2p = 0
        if (tr) {
            a.fill(0)
            b.fill(0)
        } else {
            val pks1 = pk0 xor pk[0]
            a2p = a[1] - (a[1] shr 7)
            if (dqsez != 0) {
                val fa1 = if (pks1 != 0) a[0] else -a[0]
                a2p += when {
                    fa1 < -8191 -> -0x100
                    fa1 > 8191 -> 0xFF
                    else -> fa1 shr 5
                }
                // a2 loses 0x80 when the sign differs from the sign two samples back and gains
                // 0x80 when it matches. The result is limited to ±12288.
                a2p = if (pk0 xor pk[1] != 0) {
                    when {
                        a2p <= -12160 -> -12288
                        a2p >= 12416 -> 12288
                        else -> a2p - 0x80
                    }
                } else {
                    when {
                        a2p <= -12416 -> -12288
                        a2p >= 12160 -> 12288
                        else -> a2p + 0x80
                    }
                }
            }
            a[1] = a2p.toShort().toInt()

            a[0] -= a[0] shr 8
            if (dqsez != 0) a[0] += if (pks1 == 0) 192 else -192
            val a1ul = 15360 - a2p
            a[0] = a[0].coerceIn(-a1ul, a1ul).toShort().toInt()

            for (i in 0 until 6) {
                b[i] -= if (rate.bits == 5) b[i] shr 9 else b[i] shr 8
                // dqv and dq[i] both encode negative values as negative Ints. A non-negative xor
                // therefore means the signs agree, and the coefficient grows.
                if (mag != 0) b[i] += if ((dqv xor dq[i]) >= 0) 128 else -128
                b[i] = b[i].toShort().toInt()
            }
        }

        // The history shifts only after the coefficient updates, because those read the previous
        // dq[i].
        for (i in 5 downTo 1) dq[i] = dq[i - 1]
        dq[0] = toFloat(mag, dqv < 0)
        sr[1] = sr[0]
        sr[0] = when {
            srv > -32768 -> toFloat(if (srv < 0) -srv else srv, srv < 0)
            else -> 0x20 - 0x400
        }
        pk[1] = pk[0]
        pk[0] = pk0

        // Tone detector
        td = if (!tr && a2p < -11776) 1 else 0

        // Adaptation speed control
        dms += (fi - dms) shr 5
        // dms and dml average F(I) over the short and long term, with dml kept four times larger.
        // A transition sets ap to 256. Divergence of the averages, a small step, or a tone pushes
        // ap toward 0x200; otherwise it decays toward 0.
        dml += ((fi shl 2) - dml) shr 7
        ap = when {
            tr -> 256
            y < 1536 -> ap + ((0x200 - ap) shr 4)
            td == 1 -> ap + ((0x200 - ap) shr 4)
            Math.abs((dms shl 2) - dml) >= (dml shr 3) -> ap + ((0x200 - ap) shr 4)
            else -> ap + ((-ap) shr 4)
        }
    }
}
