/*
 * Fetches the home data, publishes it to homeBean, and converts its GPS latitude and longitude
 * into the map SDK's coordinate system for carLatLng. getHomeData must run before carLatLng gets a
 * value from it, because updateLatLng is called from its success callback on the main thread.
 */
package com.dq.xqax.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.bena.HomeBean
import com.dq.xqax.ext.add
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch

class CarLocationViewModel : BaseViewModel() {
    var address = MutableLiveData<String>()
    var deviceStatus = MutableLiveData<Int>()
    var carLatLng = MutableLiveData<LatLng>()


    var homeBean = MutableLiveData<HomeBean>()
    var gpsUpdateTime: String? = null

    fun getHomeData() {
        showLoading.value = true
        viewModelScope.launch {
            repository.getHomeData().observeOn(AndroidSchedulers.mainThread()).subscribe({ it ->
                showLoading.value = false
                homeBean.value = it
                //转换坐标点
                updateLatLng(it.lat, it.lng)
            }, {
                showLoading.value = false
            }).add(mDisposableList)
        }
    }

    fun updateLatLng(lat: String?, lng: String?) {
        // If either coordinate is null or blank, the method returns and carLatLng keeps its
        // previous value.
        if (lat.isNullOrBlank() || lng.isNullOrBlank()) return
        // The input is declared as GPS coordinates, and convert() returns the point in the Baidu
        // map SDK's default coordinate type.
        val coordinateConverter: CoordinateConverter =
            CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
                .coord(LatLng(lat.toDouble(), lng.toDouble()))
        // This uses .value rather than postValue, so the method must be called on the main thread.
        carLatLng.value = coordinateConverter.convert()
    }
}
