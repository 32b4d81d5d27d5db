/*
 * Registration fields as nullable strings; any left unset default to null.
 */
package com.dq.xqax.bena

data class RegisterRequest(
    var contactTel: String? = null,
    var wechatOpenid: String? = null,
    var weiboOpenid: String? = null,
    var password: String? = null,
    var checkCode:String? = null,
)
