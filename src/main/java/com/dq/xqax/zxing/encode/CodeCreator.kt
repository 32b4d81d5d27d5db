/*
 * Turns a non-blank string into a square QR bitmap, with black or grey modules on white, using
 * zxing's QRCodeWriter for the encoding and a pixel array to build the bitmap.
 */
package com.dq.xqax.zxing.encode

import android.graphics.Bitmap
import android.graphics.Color

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

object CodeCreator {
    /**
     * The requested side in pixels; QRCodeWriter returns a larger matrix when the code needs more,
     * and the bitmap follows the matrix size.
     */
    private const val QR_SIZE = 400

    /**
     * 生成二维码图片；greyed 时模块画成灰色（券已使用/过期/失效），内容为空返回 null
     */
    @JvmStatic
    fun createQRCode(qrContent: String?, greyed: Boolean): Bitmap? {
        if (qrContent.isNullOrBlank()) return null
        // MARGIN is the quiet zone in modules, and 1 keeps the white border thin.
        val hints = mapOf(
            EncodeHintType.CHARACTER_SET to "UTF-8",
            EncodeHintType.MARGIN to 1
        )
        val matrix = try {
            QRCodeWriter().encode(qrContent, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints)
        } catch (e: WriterException) {
            e.printStackTrace()
            return null
        }
        val width = matrix.width
        val height = matrix.height
        val dark = if (greyed) Color.parseColor("#BBBBBB") else Color.BLACK
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            // Row-major fill at index y * width + x, matching setPixels with a stride of width.
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (matrix.get(x, y)) dark else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }
}
