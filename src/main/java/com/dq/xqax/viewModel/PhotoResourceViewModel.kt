/*
 * Fetches capture resources for the stored imei and groups them by date for display.
 * getCaptureResourceList publishes them to resourceList, and formatData then splits an already
 * ordered list into per-date groups.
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

class PhotoResourceViewModel : BaseViewModel() {
    var resourceList = MutableLiveData<List<CaptureSourceItem>>()

    fun getCaptureResourceList() {
        showLoading.value = true
        viewModelScope.launch {
            repository.captureResourceList(DataStoreUtil.getString("imei"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showLoading.value = false
                    viewModelScope.launch {
                        // The device_name check runs on every successful fetch, so the filter
                        // follows whatever name is stored at that moment.
                        if (DataStoreUtil.getString("device_name").contains("DQ001")){// DQ001 devices only get .jpg resources
                            // Items with a null url are dropped, because the elvis operator yields
                            // false for them.
                            resourceList.value=it.filter { item-> item.url?.endsWith(".jpg") ?: false }.toMutableList()
                        }else{
                            resourceList.value = it.toMutableList()
                        }
                    }
                }, {
                    showLoading.value = false
                }).add(mDisposableList)
        }

    }

    /**
     * Groups runs of consecutive items that share formatDate(), with one single-entry map per run.
     * The input must already be sorted by date, or the same date yields several groups. For
     * example, dates A, A, B, A give [{A:[1,2]}, {B:[3]}, {A:[4]}], and empty input returns an
     * empty list.
     */
    fun formatData(data: List<CaptureSourceItem>): List<Map<String, List<CaptureSourceItem>>> {
        var list = mutableListOf<Map<String, MutableList<CaptureSourceItem>>>()
        var value: MutableList<CaptureSourceItem>? = null
        var map: MutableMap<String, MutableList<CaptureSourceItem>>? = null
        var key = ""
        data.forEach {
            if (it.formatDate() == key) {
                value?.add(it)
            } else {
                if (null != map && null != value) {
                    map?.put(key, value!!)
                    list.add(map!!)
                }
                value = mutableListOf()
                map = mutableMapOf()
                value?.add(it)
                key = it.formatDate() ?: ""
            }
        }
        // Flushes the last run, which the loop never closes.
        if (null != map && null != value) {
            map?.put(key, value!!)
            list.add(map!!)
        }
        return list

    }
}
