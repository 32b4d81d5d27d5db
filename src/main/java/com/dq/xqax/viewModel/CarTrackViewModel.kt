/*
 * Fetches the car tracks for the device whose imei is stored in DataStoreUtil, over the window
 * held in startTime and endTime, and posts the result to carTrackListBean. The window defaults to
 * the current day, and callers may overwrite both strings before calling getCarTrackList.
 */
package com.dq.xqax.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.bena.CarTrackListBean
import com.dq.xqax.bena.CarTrackRequest
import com.dq.xqax.exception.BaseException
import com.dq.xqax.ext.add
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.util.ToastUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CarTrackViewModel : BaseViewModel() {
    var carTrackListBean = MutableLiveData<CarTrackListBean>()
    var startTime = ""
    var endTime = ""
    init {
        // Only the date part comes from the clock; the digits after it are copied literally, so
        // the two ends span the whole current day in the default locale.
        startTime = SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.getDefault()).format(Date())
        endTime = SimpleDateFormat("yyyy-MM-dd 23:59:59", Locale.getDefault()).format(Date())
    }
    fun getCarTrackList() {
        showLoading.value = true
        viewModelScope.launch {
            val carTrackRequest = CarTrackRequest(DataStoreUtil.getString("imei"), startTime, endTime, 1000)
            repository.getCarTrackList(carTrackRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showLoading.value = false
                    carTrackListBean.value = it
                }, {
                    showLoading.value = false
                    if (it is BaseException.ServiceRequestException) {
                        ToastUtil.toastCenter(it.errorMessage)
                    } else {
                        ToastUtil.toastCenter("获取失败，请重试")
                    }
                }).add(mDisposableList)
        }
    }
}
