/*
 * Holds a record's title, author, text, cover, status and date fields as nullable strings, with
 * images as both a list and a single string, plus integer counts.
 */
package com.dq.xqax.bena

data class CarTipBean(
    var id: String?=null,
    var title: String? = null,
    var author: String? = null,
    var text: String? = null,
    var cover: String? = null,
    var abstracts: String? = null,
    var original: String? = null,
    var originalUrl: String? = null,
    var hot: String? = null,
    var status: String? = null,
    var statusName: String? = null,
    var draft: String? = null,
    var createDate: String? = null,
    var createUser: String? = null,
    var updateDate: String? = null,
    var imgUrls: List<String>? = null,
    var imgUrl: String? = null,

    var readNum:Int = 0,
    var goodNum:Int = 0,
    var articleNum:Int = 0,
    var userNum:Int = 0,
)
