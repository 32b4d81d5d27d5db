/*
 * Carries a contact phone number and check code, both null by default.
 */
package com.dq.xqax.bena

data class ModifyVerificationCodeRequest(
    var contactTel: String? = null,
    var checkCode: String? = null,
)
