/*
 * Groups user profile values as mutable nullable strings, all null by default.
 */
package com.dq.xqax.bena

data class UserInfoUpdateRequest(
    var otherUserId: String?=null,
    var headPortrait: String?=null,
    var sex: String?=null,
    var profile: String?=null,
    var name: String?=null,
    var birthday: String?=null
)
