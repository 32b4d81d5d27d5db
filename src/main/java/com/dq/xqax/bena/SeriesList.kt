/*
 * One series entry: numeric ids default to 0, text fields to null.
 */
package com.dq.xqax.bena

data class SeriesList(
    var id:Int=0,
    var factoryId:Int=0,
    var seriesName:String? = null,
    var deleteFlag:String? = null,
    var createTime:String? = null,
    var updateTime:String? = null,
)
