/*
 * Hashes a string's UTF-8 bytes with MD5 and hex-encodes the 16-byte digest.
 */
package com.dq.xqax.util

import java.security.MessageDigest

object MD5Util {
    /**
     * 字符串（UTF-8）的 MD5，32 位小写十六进制
     */
    @JvmStatic
    fun getMD5(s: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(s.toByteArray(Charsets.UTF_8))
        val hex = StringBuilder(digest.size * 2)
        for (b in digest) {
            val v = b.toInt() and 0xFF
            // toHexString omits leading zeros, so bytes below 0x10 get one added, keeping two
            // digits per byte.
            if (v < 0x10) hex.append('0')
            hex.append(Integer.toHexString(v))
        }
        return hex.toString()
    }
}
