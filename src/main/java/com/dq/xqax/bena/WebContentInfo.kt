/*
 * Holds an optional set of text fields plus one integer count, each defaulting to null or zero, so
 * an instance can be built empty and filled in later.
 */
package com.dq.xqax.bena

/**
 * Every property is var, so fields can change after construction, which also changes equality and
 * hash.
 */
data class WebContentInfo(
    var url: String? = null,
    var title: String? = null,
    var phone: String? = null,
    var message: String? = null,
    var tips: String? = null,
    var maintainId: String? = null,
    var tel: String? = null,
    var id: String? = null,
    var plus: Int = 0,
    var type: String? = null,
    var status: String? = null,
    var createDate: String? = null,
    var onlineUrl: String? = null,
    var name: String? = null,
    var text: String? = null,
    var useRules: String? = null,
    var useStatus: String? = null,
)
