/*
 * Checks an old phone number in two steps: sendVerifyCode asks the repository to send a code, then
 * modifyVerificationCode submits the phone and code together. Both toggle showLoading around the
 * request, observe on the main thread and keep their subscriptions in mDisposableList.
 */
package com.dq.xqax.viewModel

import androidx.lifecycle.MutableLiveData
import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.bena.ModifyVerificationCodeRequest
import com.dq.xqax.bena.SendMessageRequest
import com.dq.xqax.ext.add
import com.dq.xqax.util.ToastUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class OldPhoneNumberVerificationViewModel : BaseViewModel() {
    val verificationSuccess = MutableLiveData<Boolean>()
    fun sendVerifyCode(phone: String) {
        showLoading.value = true
        repository.sendMessage(SendMessageRequest(phone))
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                showLoading.value = false
                // Here verificationSuccess only means the code was sent, not that it was checked.
                verificationSuccess.value = true
            }, {
                showLoading.value = false
            }).add(mDisposableList)
    }

    fun modifyVerificationCode(phone: String, code: String) {
        showLoading.value = true
        repository.modifyVerificationCode(ModifyVerificationCodeRequest(phone, code))
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                showLoading.value = false
                // An accepted code is signalled through the inherited loadFinish flag, and every
                // error shows the same centred toast.
                loadFinish.value = true
            }, {
                showLoading.value = false
                ToastUtil.toastCenter("验证码错误！")
            }).add(mDisposableList)
    }
}
