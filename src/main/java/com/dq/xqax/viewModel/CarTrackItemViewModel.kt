/*
 * Loads the details of one car track by its id and publishes them through carTrackItemBean. The id
 * is wrapped in a CarTrackItemRequest, the result is handled on the Android main thread, and
 * showLoading brackets the request so the loading state is cleared on both success and failure.
 */
package com.dq.xqax.viewModel

import androidx.lifecycle.MutableLiveData
import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.bena.CarTrackItemBean
import com.dq.xqax.bena.CarTrackItemRequest
import com.dq.xqax.exception.BaseException
import com.dq.xqax.ext.add
import com.dq.xqax.util.ToastUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class CarTrackItemViewModel : BaseViewModel() {
    var carTrackItemBean = MutableLiveData<CarTrackItemBean>()
    var startLocation: String? = null
    var endLocation: String? = null
    var totalMile: String? = null
    var totalTime: Long? = null
    var startDate: String? = null
    var endDate: String? = null
    var id: Int? = null
    var itemId: Int? = null

    fun getCarTrackItem(id: Int?) {
        showLoading.value = true
        val request = CarTrackItemRequest(id.toString())
        repository.getCarTrackItem(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showLoading.value = false
                carTrackItemBean.value = it
            }, {
                showLoading.value = false
                // Errors reported by the server show their own message; any other failure shows a
                // fixed retry prompt.
                if (it is BaseException.ServiceRequestException) {
                    ToastUtil.toastCenter(it.errorMessage)
                } else {
                    ToastUtil.toastCenter("轨迹获取失败，请重试")
                }
            }).add(mDisposableList)
    }
}
