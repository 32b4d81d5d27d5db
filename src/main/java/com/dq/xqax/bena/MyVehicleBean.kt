/*
 * Holds one vehicle's identifying and usage details, with each field mutable and defaulted.
 */
package com.dq.xqax.bena

/**
 * The day count and mileage are kept as nullable strings, not numbers.
 */
data class MyVehicleBean(
    var vehicleId: Int = 0,
    var usedDate: String? = null, //累计使用天数
    var totalMileage: String? = null, //累计行驶里程
    var deviceName: String? = null,
    var imei: String? = null,
    var productName: String? = null, //产品名称
    var licenseNumber: String? = null, //车牌号
    var brand: String? = null, //品牌
    var vin: String? = null, //品牌车架号
    var iconUrl: String? = null,  //车辆图标
    var carSeries: Int = 0, //品牌型号
    var defaultFlag: Int = 0, //默认标记
)
