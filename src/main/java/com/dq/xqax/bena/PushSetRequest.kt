/*
 * Pairs a push setting id with the open flag string to set.
 */
package com.dq.xqax.bena

data class PushSetRequest(
    var id:Int=0,
    var openFlag:String? = null,
)
