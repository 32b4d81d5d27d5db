@file:JvmName("PushConfigBeanKt")

package com.dq.xqax.bena

/**
 * type and openFlag stay raw strings; the extensions below map them to PushType and Boolean.
 */
data class PushConfigBean(
    var id: Int = 0,
    var userId: Int = 0,
    var type:String? = null,
    var openFlag:String? = null,
)

/**
 * Any other string, including null, falls back to PZ.
 */
fun PushConfigBean.getType(): PushType = when (this.type) {
        "BY" -> PushType.BY
        "OTHER" -> PushType.OTHER
        "PZ" -> PushType.PZ
        else -> PushType.PZ
    }


/**
 * True only for exactly "OPEN"; null or other casing gives false.
 */
fun PushConfigBean.getOpenFlag(): Boolean =openFlag== "OPEN"
