/*
 * Checks that CodeCreator.createQRCode makes a bitmap that ZXing's QRCodeReader decodes back to
 * the same text, non-ASCII characters included, and that empty text gives no bitmap.
 */
package com.dq.xqax.zxing

import com.dq.xqax.zxing.encode.CodeCreator
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CodeCreatorTest {

    @Test
    fun qrCodeReadsBackAndBlankGivesNone() {
        val bitmap = CodeCreator.createQRCode("优惠券 DQ-2024-0001", false)!!
        val pixels = IntArray(bitmap.width * bitmap.height)
        // Copies the ARGB pixels row by row, with a stride equal to the width, into the flat array
        // that RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        val result = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)))
        assertEquals("优惠券 DQ-2024-0001", result.text)
        assertNull(CodeCreator.createQRCode("", false))
    }
}
