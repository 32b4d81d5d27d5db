/*
 * Holds one collision alarm record; every field has a default, so an instance can be built empty
 * and filled in later.
 */
package com.dq.xqax.bena

/**
 * Every field except id is a nullable string or list; channel alone defaults to "1", not null.
 */
data class CollisionInfoBean(
    var id: Int = 0,
    var code: String? = null,
    var imei: String? = null,
    var licenseNumber: String? = null,
    var alarmDate: String? = null,
    var doorName: String? = null,
    var channel: String? = "1",
    var address: String? = null,
    var doorAddress: String? = null,
    var lat: String? = null,
    var lng: String? = null,
    var nowLat: String? = null,
    var nowLng: String? = null,
    var alarmAddress: String? = null,
    var status: String? = null,
    var judgeType: String? = null,
    var remark: String? = null,
    var alarmLevel: String? = null,
    var doorPhone: String? = null,
 var   readFlag : String? = null,
    var filePath: List<CollisionVideoPath>? = null,
    var filePath2: List<ChannelVideoPath>? = null
 )
