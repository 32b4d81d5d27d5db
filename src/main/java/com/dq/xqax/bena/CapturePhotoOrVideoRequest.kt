/*
 * Neither field has a default, so callers must pass both, and imei cannot change after
 * construction.
 */
package com.dq.xqax.bena

data class CapturePhotoOrVideoRequest(
    val imei: String?,
    var type: String?
)
