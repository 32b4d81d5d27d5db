/*
 * Describes one file or directory entry and can render its millisecond timestamp as a date string.
 */
package com.dq.xqax.bena

import com.blankj.utilcode.util.TimeUtils
import java.util.Date

data class WifiFileBean(
    /** 名称 */
    var name : String? = null,

    /** 可下载地址 */
    var path : String? = null,

    /** 文件大小 */
    var size : Long? = null,

    /** 是否目录 */
    var dir : Boolean? = null,

    /**
     * 文件/目录 创建时间，毫秒
     */
    var time : Long? = null,

    var sub:String? = null,

    var showDay:Boolean = true,
    var dayTitle:String? = ""

) {

    /**
     * Formats with pattern yyyy-MM-dd, so the day is included; any exception thrown while
     * formatting yields an empty string.
     */
    fun  formatToYm():String{
        try {
            // A null time gives a null date, which is passed on unchanged.
            var date = time?.let { Date(it) }
            return TimeUtils.date2String(date, "yyyy-MM-dd")
        }catch (e:Exception){
            return ""
        }

    }
}
