@file:JvmName("PushConfigBeanKt")

package com.dq.xqax.bena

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
