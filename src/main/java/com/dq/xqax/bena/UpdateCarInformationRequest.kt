package com.dq.xqax.bena

// 定义用于更新车辆信息请求的数据类
data class UpdateCarInformationRequest(
    // 车辆ID，用于唯一标识车辆
    var vehicleId: Long = 0,
    // 车牌号，用于车辆的身份识别
    var licenseNumber: String? = null,
    // 车辆识别码，车辆的唯一标识符
    var vin: String? = null,
    // 车辆系列号，用于区分不同型号的车辆
    var carSeries: Int = 0
)
