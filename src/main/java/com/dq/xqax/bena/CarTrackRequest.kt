/*
 * Query filters by imei and date range, with twenty results per page by default.
 */
package com.dq.xqax.bena

data class CarTrackRequest(
    var imei: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var pageSize: Int? = 20,
)
