/*
 * Drives a password reset in two steps: sendVerifyMessage requests a verification message for the
 * phone, then register submits the phone, the new password and the received code. Each success is
 * reported through its own LiveData, and a failure sets neither of them.
 */
package com.dq.xqax.viewModel

import androidx.lifecycle.MutableLiveData
import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.bena.RegisterRequest
import com.dq.xqax.bena.SendMessageRequest
import com.dq.xqax.ext.add
import com.dq.xqax.util.MD5Util
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ForgetPasswordViewModel : BaseViewModel() {
    val verifySuccess = MutableLiveData<Boolean>()
    val resetSuccess = MutableLiveData<Boolean>()

    fun sendVerifyMessage(phone: String) {
        repository.sendMessage(SendMessageRequest(phone))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                verifySuccess.value = true
            }, {
            }).add(mDisposableList)
    }

    fun register(contactTel: String, password: String, code: String) {
        showLoading.value = true
        // The password passes through MD5Util.getMD5 before it goes into the request, and the two
        // middle fields stay null.
        repository.resetPassword(RegisterRequest(contactTel, null, null, MD5Util.getMD5(password), code))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showLoading.value = false
                resetSuccess.value = true
            }, {
                showLoading.value = false
            }).add(mDisposableList)
    }
}
