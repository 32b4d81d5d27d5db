/*
 * Fetches the product record for the IMEI saved in DataStoreUtil and keeps it in productInfo,
 * adding the subscription to mDisposableList.
 */
package com.dq.xqax.viewModel

import androidx.lifecycle.viewModelScope
import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.bena.ProductBean
import com.dq.xqax.ext.add
import com.dq.xqax.util.DataStoreUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch

class HelpFeedbackViewModel : BaseViewModel() {
    var productInfo: ProductBean? = null

    fun loadProductInfo() {
        viewModelScope.launch {
            // Runs in viewModelScope, so the IMEI is read before the request is built.
            val imei = DataStoreUtil.getString("imei")
            val subscribe = repository.getProduct(mapOf("imei" to imei))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A plain field, not LiveData, so nothing is notified; a failed request keeps
                    // the previous value.
                    productInfo = it
                    showLoading.value = false
                }, {
                    showLoading.value = false
                })
            subscribe.add(mDisposableList)
        }
    }

}
