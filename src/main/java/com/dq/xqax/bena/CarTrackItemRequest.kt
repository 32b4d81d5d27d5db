/*
 * Request body carrying only an optional string id.
 */
package com.dq.xqax.bena

data class CarTrackItemRequest(
    var id: String?,
)
