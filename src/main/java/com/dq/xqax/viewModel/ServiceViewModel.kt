/*
 * Uploads a record of a phone call linked to a maintenance item, then lets the caller continue.
 * The success callback is called whether the upload succeeds or fails, and also when a ping shows
 * no network, in which case nothing is uploaded.
 */
package com.dq.xqax.viewModel

import androidx.lifecycle.viewModelScope
import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.bena.RiskUserCall
import com.dq.xqax.ext.add
import com.dq.xqax.util.NetUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ServiceViewModel : BaseViewModel() {

    fun uploadCall(
        maintainId: String?,
        phone: String?, success: () -> Unit
    ) {
        viewModelScope.launch {
            // The ping runs on IO, so the calling (main) thread is not held while it waits.
            if (!withContext(Dispatchers.IO) { NetUtil.isAvailableByPing() }){
                // With no network the upload is skipped, but the caller is still allowed to
                // continue.
                success.invoke()
                return@launch
            }
            val call = RiskUserCall()
            call.businessId = maintainId
            // The businessType and alarmStatus values are fixed labels sent unchanged with every
            // call record.
            call.businessType = "MAINTAIN"
            call.contactTel = phone
            call.alarmStatus = "YHYHJ"
            val disposable = repository.uploadCall(call).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                success.invoke()
                }, {
                    // An upload error is treated the same as success, so a failed upload never
                    // blocks the caller.
                    success.invoke()
                })
            disposable.add(mDisposableList)
        }

    }
}
