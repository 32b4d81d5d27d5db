/*
 * Loads the capture media list for the device whose imei is stored in DataStoreUtil and publishes
 * it grouped by day. The request runs inside a coroutine, and results are observed on the main
 * thread. If the stored device name contains "DQ001", only items whose url ends in ".mp4" are
 * kept. The list is then sorted newest first by date and cut into runs of equal formatted date,
 * and the runs are published through resourceList.
 */
package com.dq.xqax.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.bena.CaptureSourceItem
import com.dq.xqax.ext.add
import com.dq.xqax.util.DataStoreUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch

class CaptureVideoViewModel : BaseViewModel() {

    /**
     * Each element is a map with a single key: a formatted date and that day's items, in the order
     * the days appear after sorting.
     */
    var resourceList: MutableLiveData<List<Map<String, List<CaptureSourceItem>>>> = MutableLiveData()

    fun getCaptureResourceList() {
        showLoading.value = true
        viewModelScope.launch {
            val imei = DataStoreUtil.getString("imei")
            repository.captureResourceList(imei).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showLoading.value = false
                    // A second coroutine is started because DataStoreUtil.getString is called in a
                    // coroutine scope, and this result callback is not one.
                    viewModelScope.launch {
                       //过滤数据
                        val deviceName = DataStoreUtil.getString("device_name")
                        if (deviceName.contains("DQ001")){
                            val filter = it.filter { it.url?.endsWith(".mp4") == true }
                            formatData(filter.toMutableList())
                        }else{
                            formatData(it.toMutableList())
                        }
                    }
                }, {
                    showLoading.value = false
                }).add(mDisposableList)
        }
    }


    fun formatData(dataList: MutableList<CaptureSourceItem>?) {
        // Sorting is skipped for null, empty and single-item lists, since none of them has
        // anything to reorder.
        if ((dataList?.size ?: 0) > 1) {
            dataList?.sortByDescending { it.date }
        }
        // postValue is used, so the value reaches observers on the main thread even when this is
        // called from another thread.
        resourceList.postValue(convertMap(dataList))
    }

    /**
     * Items must already be ordered so that equal dates are adjacent. For example, dates A, A, B
     * give [{A:[1,2]}, {B:[3]}], and an empty or null list gives an empty list.
     */
    private fun convertMap(dataList: MutableList<CaptureSourceItem>?): List<MutableMap<String, MutableList<CaptureSourceItem>>> {

        var preDate = ""
        var itemList: MutableList<CaptureSourceItem>? = null
        var map: MutableMap<String, MutableList<CaptureSourceItem>>? = null
        val mapList = mutableListOf<MutableMap<String, MutableList<CaptureSourceItem>>>()
        dataList?.forEach {
            val date = it.formatDate() ?: ""
            // When formatDate() returns null, this test never matches, so each such item starts
            // its own group keyed "".
            if (it.formatDate() == preDate) {
                itemList?.add(it)
            } else {
                if (map != null && itemList != null) {
                    map[preDate] = itemList
                    mapList.add(map)
                }
                preDate = date
                itemList = mutableListOf()
                map = mutableMapOf()
                itemList.add(it)
            }
        }
        // map and itemList are always assigned together, so whenever map is non-null, itemList is
        // too.
        map?.set(preDate, itemList!!)
        map?.let { mapList.add(it) }
        return mapList
    }

}
