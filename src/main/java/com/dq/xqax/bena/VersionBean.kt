/*
 * Describes a published version record with read-only nullable fields.
 */
package com.dq.xqax.bena

/**
 * id defaults to 0 rather than null, while forcedUpdateFlag defaults to null, so an absent flag
 * stays distinct from false.
 */
data class VersionBean (
    val id: Int?=0,

    val version: String?=null,

    val modelType: String?=null,

    val type: String?=null,

    val remark: String?=null,

    val url: String?=null,

    val createUser: String?=null,

    val pushDate: String?=null,

    val forcedUpdateFlag: Boolean?=null
)
