package com.dq.xqax.bena

/**
 * 数据类 DeviceProductFlag 用于存储关于设备产品的信息。
 *
 * @property vehicle 表示车辆标识。
 * @property carSeries 表示车辆系列标识。
 * @property productId 表示产品ID。
 * @property imei 设备的IMEI（国际移动设备识别码），唯一标识设备。
 * @property vin 车辆识别码（Vehicle Identification Number），用于唯一标识车辆。
 * @property licenseNumber 车辆的车牌号，可以为空。
 * @property productFlag 产品标识，可以为空。
 * @property carType 车辆的类型描述，可以为空。
 */
data class DeviceProductFlag(
    val vehicle: Int,
    val carSeries: Int,
    val productId: Int,
    val imei: String?,
    val vin: String?,
    val licenseNumber: String?,
    val productFlag: Boolean?,
    val carType: String?
)
