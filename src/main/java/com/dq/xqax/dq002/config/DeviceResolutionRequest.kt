/*
 * Pairs the stored imei value with the chosen resolution for repository.setDeviceResolution.
 */
package com.dq.xqax.dq002.config

data class DeviceResolutionRequest(
    val imei: String,
    var resolution: Int
)
