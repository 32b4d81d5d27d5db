/*
 * Sends a new profile description to the server and signals completion through loadFinish,
 * clearing showLoading whether or not the request succeeds.
 */
package com.dq.xqax.viewModel

import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.bena.UserInfoUpdateRequest
import com.dq.xqax.ext.add
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class EditDescriptionViewModel : BaseViewModel() {
    fun updateDescription(description: String) {
        showLoading.value = true
        repository.uploadUserInfo(
            UserInfoUpdateRequest(
                null,
                null,
                null,
                description,
                null,
                null
        ))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showLoading.value = false
                loadFinish.value = true
            }, {
                showLoading.value = false
            }).add(mDisposableList)
    }
}
