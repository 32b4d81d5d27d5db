/*
 * Guide-page record for a vehicle; only id is non-null, and createTime alone is read-only.
 */
package com.dq.xqax.bena

data class GuidePage(
    var id: Int,
    var vehicleId: Int?,
    val createTime: String?,
    var updateTime: String?,
    var guideFlag: String?
)
