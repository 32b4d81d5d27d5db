/*
 * Carries old and new contact telephone strings, both nullable, defaulting null.
 */
package com.dq.xqax.bena

data class ChangeContactTelRequest(

    var oldContactTel: String? = null,
    var newContactTel: String? = null
)
