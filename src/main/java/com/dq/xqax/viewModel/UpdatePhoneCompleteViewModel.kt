/*
 * Drives a phone number change in steps: sending a code sets verificationSuccess, and checking the
 * code for the new number chains into moving the contact phone from old to new, which sets
 * loadFinish. The first two steps toggle showLoading around their requests, and every result is
 * observed on the main thread.
 */
package com.dq.xqax.viewModel

import androidx.lifecycle.MutableLiveData
import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.bena.ChangeContactTelRequest
import com.dq.xqax.bena.ModifyVerificationCodeRequest
import com.dq.xqax.bena.SendMessageRequest
import com.dq.xqax.exception.BaseException
import com.dq.xqax.ext.add
import com.dq.xqax.util.ToastUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class UpdatePhoneCompleteViewModel : BaseViewModel() {

    val verificationSuccess= MutableLiveData<Boolean>()

    fun sendVerifyCode(phone: String) {
        showLoading.value = true
        add(repository.sendMessage(SendMessageRequest(phone)).observeOn(AndroidSchedulers.mainThread()).subscribe({
            showLoading.value = false
            verificationSuccess.value = true
        },{
            showLoading.value = false
        }),mDisposableList)
    }

    /**
     * 修改手机号
     */
    fun modifyVerificationCode(oldPhone:String?,newPhone:String?,code:String){
        showLoading.value = true
        add(repository.modifyVerificationCode(ModifyVerificationCodeRequest(newPhone,code)).observeOn(AndroidSchedulers.mainThread()).subscribe({
            showLoading.value = false
            // The contact number is changed only after the server accepts the code, so a wrong
            // code never reaches this request.
            changeContactTel(oldPhone,newPhone)
        },{
            showLoading.value = false
            ToastUtil.toastCenter("验证码错误！")
        }),mDisposableList)

    }

    private fun changeContactTel(oldPhone:String?,newPhone:String?){
        add(repository.changeContactTel(ChangeContactTelRequest(oldPhone,newPhone)).observeOn(AndroidSchedulers.mainThread()).subscribe({
            loadFinish.value = true
        },{
            // Only service errors with code -1 show their message, and every other failure of this
            // final step passes silently.
            if (it is BaseException.ServiceRequestException){
                if (it.errorCode == -1){
                    ToastUtil.toastCenter(it.errorMessage)
                }
            }
        }),mDisposableList)
    }

}
