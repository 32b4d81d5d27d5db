/*
 * Holds vehicle status and contact values, every one a mutable nullable string.
 */
package com.dq.xqax.bena

/**
 * Speed, time and mileage readings are kept as text, so arithmetic on them needs parsing first.
 */
data class VehicleDetailBean(
    var speed: String?=null,
    var totalTime: String?=null,
    var totalDuration: String?=null,
    var totalMileage: String?=null,
    var todayMileage: String?=null,
    var continuedDrive: String?=null,
    var distributorCellphone: String?=null,
    var drivingAgentCellphone: String?=null,
    var licenseNumber: String?=null,
    var icon: String?=null,
    var seriesName: String?=null
)
