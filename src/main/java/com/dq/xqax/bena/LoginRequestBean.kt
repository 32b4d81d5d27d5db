/*
 * Login payload of phone, token and a password that may be null; modelType defaults to "ANDROID".
 */
package com.dq.xqax.bena

data class LoginRequestBean(
    val contactTel: String,
    val password: String?,
    val token: String,
    val modelType: String = "ANDROID" // 手机系统类型
)
