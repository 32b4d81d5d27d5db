/*
 * Fetches the car brand list for an imei and publishes it to brandListData, showing the loading
 * flag while the request runs.
 */
package com.dq.xqax.viewModel

import androidx.lifecycle.MutableLiveData
import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.bena.BrandListBean
import com.dq.xqax.ext.add
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class CarBrandListViewModel : BaseViewModel() {
    var brandListData = MutableLiveData<List<BrandListBean>>()

    fun getBrandList(imei: String) {
        showLoading.value = true
        // The imei is sent as the single "imei" entry of the request parameters, and failures only
        // clear the loading flag.
        repository.getBrandList(mapOf("imei" to imei)).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it ->
                showLoading.value = false
                brandListData.value = it
            }, {
                showLoading.value = false
            }).add(mDisposableList)
    }
}
