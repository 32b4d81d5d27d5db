/*
 * Holds one device parameter as a type and value pair; both may be null.
 */
package com.dq.xqax.dq002.config

data class DeviceConfigItemBean(
    var paramType: String?,
    var paramValue: String?
)
