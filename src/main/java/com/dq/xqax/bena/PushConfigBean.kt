package com.dq.xqax.bena

/**
 * type and openFlag stay raw strings; PushConfigBeanKt maps them to PushType and Boolean.
 */
data class PushConfigBean(
    var id: Int = 0,
    var userId: Int = 0,
    var type:String? = null,
    var openFlag:String? = null,
)
