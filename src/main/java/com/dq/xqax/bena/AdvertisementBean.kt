/*
 * A mutable data class holding one advertisement's fields. Every property has a default, so it can
 * be built with no arguments, and dates and flags stay plain strings.
 */
package com.dq.xqax.bena

data class AdvertisementBean(
    var id: Int = 0,
    var url: String? = null,
    var name: String? = null,
    var imageId: String? = null,
    var imageUrl: String? = null,
    var imageType: String? = null,
    var type: String? = null,
    var content: String? = null,
    var createDate: String? = null,
    var expirationDate: String? = null,
    var putShelvesFlag: String? = null,
    var deleteFlag: String? = null
)
