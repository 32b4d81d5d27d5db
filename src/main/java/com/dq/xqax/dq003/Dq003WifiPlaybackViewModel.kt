/*
 * Loads one page of wifi playback records for a camera channel and publishes them grouped by day.
 * getData sends the stored imei with currentPage and pageSize, then handles the reply on the main
 * thread. It passes the records to formatData, which labels and sorts them and then groups them
 * through convertMap into wifiDataList. Callers set isRefresh and currentPage before each call,
 * and a failed load-more steps currentPage back.
 */
package com.dq.xqax.dq003

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.TimeUtils
import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.bena.WifiPlaybackDataRequest
import com.dq.xqax.bena.WifiPlaybackDetailBean
import com.dq.xqax.ext.add
import com.dq.xqax.util.DataStoreUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch

class Dq003WifiPlaybackViewModel : BaseViewModel() {
    /**
     * Count of records in the last successful reply, or 0 when it carries no indexs.
     */
    var dataSize = 0                                    // 返回的数据大小
    var pageSize = 30                                   // 页的大小
    var isRefresh = true                                // 是否刷新
    var currentPage = 1                                 // 当前页

    /**
     * Each element is a map with one key, a day title, holding that day's records, in the sorted
     * order.
     */
    var wifiDataList = MutableLiveData<MutableList<Map<String, MutableList<WifiPlaybackDetailBean>>>>() // 按日期分组的回放数据

    /**
     * 获取 wifi回放 数据集合
     * @param [channel] 摄像头
     * */
    fun getData(channel: Int) {
        // Both subscribe callbacks clear this flag, so it is reset on success and on failure.
        showLoading.value = true

        viewModelScope.launch {
            val request = WifiPlaybackDataRequest(
                DataStoreUtil.getString("imei"),
                channel, currentPage, pageSize
            )

            repository
                .getWifiPlaybackDataList(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showLoading.value = false
                    dataSize = it.indexs?.size ?: 0

                    // A null indexs is passed on as null, and formatData then posts an empty list.
                    formatData(it.indexs?.toMutableList())

                }, {
                    showLoading.value = false
                    // A failed load-more is asked for again by the next one.
                    if (!isRefresh) currentPage -= 1
                }).add(mDisposableList)
        }
    }

    /**
     * 创建 数据
     * */
    internal fun formatData(list: MutableList<WifiPlaybackDetailBean>?) {
        // 1 标记 年月日
        var day: String? = null
        // showDay is set in the order received, before sorting, and is true only for the first
        // bean of each run of equal formatToYm values; for example, values A, A, B give true,
        // false, true.
        list?.forEach { bean ->
            bean.beginTime?.let {
                bean.dayTitle = if (TimeUtils.isToday(it)) {
                    bean.formatToYm()
                } else {
                    bean.formatToYm()
                }
            }

            bean.showDay = if (day == bean.formatToYm()) {
                false
            } else {
                day = bean.formatToYm()
                true
            }
        }

        // 2 排序
        if ((list?.size ?: 0) > 1) {
            // Newest beginTime comes first, and beans with a null beginTime sort last.
            list?.sortByDescending { it.beginTime }
        }

        // postValue also works from a background thread; a null or empty list publishes an empty
        // list.
        wifiDataList.postValue(convertMap(list))
    }

    // 数组转换 [Bean] --> Map< 年月日, 该多天的Bean集合>
    private fun convertMap(beans: List<WifiPlaybackDetailBean>?): MutableList<Map<String, MutableList<WifiPlaybackDetailBean>>> {
        val mapList = arrayListOf<Map<String, MutableList<WifiPlaybackDetailBean>>>()
        var beanList: ArrayList<WifiPlaybackDetailBean>? = null
        var map: MutableMap<String, MutableList<WifiPlaybackDetailBean>>? = null

        var day = ""
        // Groups consecutive beans that share a dayTitle; for example, titles A, A, B give
        // [{A:[1,2]}, {B:[3]}]. A title that shows up again after a different one starts a new
        // map.
        beans?.forEach { bean ->
            if (bean.dayTitle == day) {
                beanList?.add(bean)
            } else {
                if (map != null && beanList != null) {
                    map!![day] = beanList!!
                    mapList.add(map!!)
                }

                beanList = arrayListOf()
                map = mutableMapOf()

                beanList!!.add(bean)
                day = bean.dayTitle ?: ""
            }
        }

        // Adds the last open group, because the loop only adds a group when a new title begins.
        if (map != null && beanList != null) {
            map!![day] = beanList!!
            mapList.add(map!!)
        }

        return mapList
    }
}
