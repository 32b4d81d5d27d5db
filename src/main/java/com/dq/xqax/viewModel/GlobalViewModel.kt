/*
 * Holds app-wide LiveData for current coordinates, city and device online status; each is created
 * on first access and starts with no value.
 */
package com.dq.xqax.viewModel

import androidx.lifecycle.MutableLiveData
import com.baidu.mapapi.model.LatLng

object GlobalViewModel {
    /**
     * 当前经纬度
     */
    val currentLng: MutableLiveData<LatLng> by lazy {
        MutableLiveData<LatLng>()
    }
    /**
     * 当前城市
     */
    val currentCity: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    // 设备在线状态
    val deviceStatus: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
}
