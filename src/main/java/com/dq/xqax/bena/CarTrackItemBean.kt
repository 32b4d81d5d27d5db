/*
 * Holds one trip segment whose GPS points arrive as a JSON array string, decoded into GPSData
 * objects on demand.
 */
package com.dq.xqax.bena

import com.google.gson.Gson
import com.google.gson.JsonParser

data class CarTrackItemBean(
    var id: Int?,
    var tripId: Int?,
    var gpsData: String,
) {
    fun toGpsDataList() : List<GPSData> {
        val list = mutableListOf<GPSData>()
        // Throws if gpsData is not a JSON array.
        val array = JsonParser.parseString(gpsData).asJsonArray
        array.forEach {
            list.add(Gson().fromJson(it, GPSData::class.java))
        }
        return list
    }
}
