/*
 * Holds one vehicle's plate, model, device name and state, address and position, with lat and lng
 * defaulting to "0".
 */
package com.dq.xqax.bena

data class HomeBean(
    var licenseNumber: String?, //车牌号
    var icon: String?, //车标
    var gpsTime: String?, //时间
    var seriesName: String?, //车型
    var deviceIcon: String?, //icon图标
    var deviceName: String?, //设备名称
    var deviceState: Int?,//终端状态
    var address: String?, //地址（为“[]”时表示位置未知）
    var lat: String = "0",
    var lng: String = "0"
) {
    fun formatAddress(): String? {
        // Only the exact string "[]" becomes the unknown-location label; null and empty addresses
        // are returned unchanged.
        if (address == "[]") {
            return "未知位置"
        }
        return address
    }
}
