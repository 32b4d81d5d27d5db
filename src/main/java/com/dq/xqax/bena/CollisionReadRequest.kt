/*
 * Carries a single record id, held as a nullable string that defaults to null.
 */
package com.dq.xqax.bena

data class CollisionReadRequest(
    var id: String? = null
)
