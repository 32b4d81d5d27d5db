/*
 * Checks that CharacterParser.getSelling turns Chinese characters into lowercase pinyin with no
 * separators while passing Latin letters through unchanged, and that
 * GPSConverterUtil.bd09_To_Gcj02 undoes the BD09 offset for a point converted forward by hand.
 */
package com.dq.xqax.util

import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class CoordinateRulesTest {

    @Test
    fun characterParserSpellsBrandNames() {
        val parser = CharacterParser.getInstance()
        assertEquals("baoma", parser.getSelling("宝马"))
        assertEquals("changcheng", parser.getSelling("长城"))
        assertEquals("BMWbaoma", parser.getSelling("BMW宝马"))
    }

    @Test
    fun bd09ToGcj02InvertsTheBd09Offset() {
        // GCJ-02 (39.908692, 116.397477) in BD09 by the published forward formula.
        val xPi = PI * 3000.0 / 180.0
        val (lat, lng) = 39.908692 to 116.397477
        val z = sqrt(lng * lng + lat * lat) + 0.00002 * sin(lat * xPi)
        val theta = atan2(lat, lng) + 0.000003 * cos(lng * xPi)
        // The forward step puts sine on latitude and cosine on longitude, so the converter takes
        // the latitude-like value first; the 1e-5 degree tolerance accepts an inverse that is
        // close but not exact.
        val gcj = GPSConverterUtil.bd09_To_Gcj02(z * sin(theta) + 0.006, z * cos(theta) + 0.0065)
        assertEquals(lat, gcj.latitude, 1e-5)
        assertEquals(lng, gcj.longitude, 1e-5)
    }
}
