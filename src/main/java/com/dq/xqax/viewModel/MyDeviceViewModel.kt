/*
 * Loads the device list and switches the active device by IMEI. Each call sets showLoading before
 * the repository request and clears it in both callbacks, adding the subscription to
 * mDisposableList.
 */
package com.dq.xqax.viewModel

import androidx.lifecycle.MutableLiveData
import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.bena.MyDeviceRequest
import com.dq.xqax.bena.MyVehicleBean
import com.dq.xqax.ext.add
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class MyDeviceViewModel : BaseViewModel() {
    var deviceList = MutableLiveData<List<MyVehicleBean>>()

    fun loadDeviceList() {
        showLoading.value = true
        val subscribe = repository.getDeviceList().observeOn(AndroidSchedulers.mainThread()).subscribe({
            showLoading.value = false
            // A failed request leaves deviceList unchanged.
            deviceList.value = it
        }, {
            showLoading.value = false
        })
        subscribe.add(mDisposableList)
    }

    fun switchDevice(imei: String?, success: () -> Unit) {
        // A null or empty IMEI returns at once: no request, no loading change and no callback.
        if (imei.isNullOrEmpty()) return
        showLoading.value = true
        val subscribe = repository.switchDevice(MyDeviceRequest(imei))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showLoading.value = false
                // Only on success do loadFinish and the caller's callback fire. On failure,
                // showLoading is the only thing that changes.
                loadFinish.value = true
                success.invoke()
            }, {
                showLoading.value = false
            })
        subscribe.add(mDisposableList)
    }
}
