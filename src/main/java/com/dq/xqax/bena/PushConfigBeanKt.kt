@file:JvmName("PushConfigBeanKt")

package com.dq.xqax.bena

/**
 * Any other string, including null, falls back to PZ.
 */
val PushConfigBean.type: PushType
    get() = when (this.type) {
        "BY" -> PushType.BY
        "OTHER" -> PushType.OTHER
        "PZ" -> PushType.PZ
        else -> PushType.PZ
    }


/**
 * True only for exactly "OPEN"; null or other casing gives false.
 */
val PushConfigBean.openFlag: Boolean get() =openFlag== "OPEN"
