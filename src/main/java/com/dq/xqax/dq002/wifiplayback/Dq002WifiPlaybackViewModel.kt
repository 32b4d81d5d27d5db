/*
 * Loads one page of Wi-Fi playback records for the stored imei and publishes it grouped by day
 * title. getData uses currentPage and pageSize as set by the fragment, toggles showLoading around
 * the request and stores the page's item count in dataSize. It then hands the items to formatData,
 * which sets dayTitle and showDay and sorts newest first. convertMap then splits the list into
 * runs of equal dayTitle, and the result is posted to wifiDataList.
 */
package com.dq.xqax.dq002.wifiplayback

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

class Dq002WifiPlaybackViewModel: BaseViewModel() {

    //本次加载的数据量
    var dataSize = 0
    //分页大小
    var pageSize = 30
    //是否刷新
    var isRefresh = true

    var currentPage = 1
    // 回放列表数据
    var wifiDataList = MutableLiveData<MutableList<Map<String, MutableList<WifiPlaybackDetailBean>>>>()

    fun getData(){
        showLoading.value = true

        viewModelScope.launch {
            val imei = DataStoreUtil.getString("imei")
            // The request reads currentPage when the coroutine runs, so it uses the value the
            // fragment's listener just changed.
            repository.getWifiPlaybackDataList(WifiPlaybackDataRequest(imei, -1, currentPage, pageSize))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showLoading.value = false
                    // A missing list counts as zero items.
                    dataSize = it.indexs?.size ?: 0
                    formatData(it.indexs?.toMutableList())
                },{
                    showLoading.value = false
                    // A failed load-more is asked for again by the next one.
                    if (!isRefresh) currentPage -= 1
                }).add(mDisposableList)
        }
    }

    private fun formatData(indexList: MutableList<WifiPlaybackDetailBean>?) {
        var previousTitle: String? = null
        indexList?.forEach { wifiPlaybackDetailBean ->
            wifiPlaybackDetailBean.beginTime?.let {
                wifiPlaybackDetailBean.dayTitle = if (!TimeUtils.isToday(it)) {
                    wifiPlaybackDetailBean.formatToYm()
                } else {
                    wifiPlaybackDetailBean.formatToYm()
                }
            }
            // showDay is true for the first item and whenever formatToYm differs from the previous
            // item's; it is computed in arrival order, before sorting.
            wifiPlaybackDetailBean.showDay = previousTitle != wifiPlaybackDetailBean.formatToYm()
            previousTitle = wifiPlaybackDetailBean.formatToYm()
        }

        indexList?.let {
            if (indexList.size > 1) {
                // Sorts newest first by beginTime.
                indexList.sortByDescending {
                    it.beginTime
                }
            }
        }
        // postValue can be called from any thread.
        wifiDataList.postValue(convertMap(indexList))
    }


    /**
     * Groups consecutive items with equal dayTitle into single-key maps, keeping list order; equal
     * titles that are not adjacent give separate entries. For example, titles A, A, B, A give
     * [{A:[1,2]}, {B:[3]}, {A:[4]}].
     */
    private fun convertMap(items: List<WifiPlaybackDetailBean>?): MutableList<Map<String, MutableList<WifiPlaybackDetailBean>>> {
        // 使用 mutableListOf 创建一个可变列表
        val resultList = mutableListOf<Map<String, MutableList<WifiPlaybackDetailBean>>>()
        var currentTitle = ""

        var currentGroup: MutableList<WifiPlaybackDetailBean>? = null
        var currentMap: MutableMap<String, MutableList<WifiPlaybackDetailBean>>? = null

        items?.forEach { item ->


            if (item.dayTitle == currentTitle) {
                currentGroup?.add(item)
            } else {
                // Closes the previous run when the title changes; for the first item this is
                // skipped because currentMap is still null.
                if (currentMap != null && currentGroup != null) {
                    currentMap!![currentTitle] = currentGroup!!
                    resultList.add(currentMap!!)
                }

                currentGroup = mutableListOf()
                currentMap = mutableMapOf()
                currentGroup!!.add(item)
                // A null dayTitle is keyed as an empty string.
                currentTitle = item.dayTitle ?: ""
            }

        }

        // Flushes the last open run; for a null or empty input, resultList stays empty.
        if (currentMap != null && currentGroup != null) {
            currentMap!![currentTitle] = currentGroup!!
            resultList.add(currentMap!!)
        }


        return resultList
    }
}
