/*
 * Drives sign-up in two steps: asking for an SMS verification code for a phone number, then
 * registering with the phone, password and code. Outcomes reach the screen through verifySuccess
 * and registerSuccess. Registration shows the loading indicator, hashes the password before
 * sending it, and records success or a specific server failure through CrashUtil.
 */
package com.dq.xqax.viewModel

import androidx.lifecycle.MutableLiveData
import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.bena.RegisterRequest
import com.dq.xqax.bena.SendMessageRequest
import com.dq.xqax.exception.BaseException
import com.dq.xqax.ext.add
import com.dq.xqax.util.Const
import com.dq.xqax.util.CrashUtil
import com.dq.xqax.util.MD5Util
import com.dq.xqax.util.ToastUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class RegisterViewModel : BaseViewModel() {

    val verifySuccess = MutableLiveData<Boolean>()
    val registerSuccess = MutableLiveData<Boolean>()
    var isReadPrivate = false
    fun sendVerifyMessage(phone: String) {
        val request = SendMessageRequest(contactTel = phone)
        val disposable = repository.sendMessage(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only success is published; the error handler is empty, so a failed send leaves
                // verifySuccess unchanged and shows nothing.
                verifySuccess.value = true
            }, {

            })
        disposable.add(mDisposableList)

    }

    fun register(contactTel: String, password: String, code: String) {
        showLoading.value = true
        // The password is passed through MD5Util.getMD5 before it goes into the request, so the
        // request never carries it in plain form.
        val encrypt = MD5Util.getMD5(password)
        val registerRequest = RegisterRequest(
            contactTel = contactTel,
            password = encrypt,
            checkCode = code
        )

        var disposable = repository.register(registerRequest).observeOn(AndroidSchedulers.mainThread()).subscribe({
            showLoading.value = false
            registerSuccess.value = true

            CrashUtil.crashReport(mapOf("注册状态" to "注册成功"),"注册成功",Const.TAG_REGISTER_MODULE)
        }, {
            // Only a ServiceRequestException with errorCode -1 sets registerSuccess to false and
            // shows the server message. Any other error, such as errorCode 2 or a network
            // exception, only hides the loading indicator.
            if (it is BaseException.ServiceRequestException) {
                if(it.errorCode==-1){
                    registerSuccess.value=false
                    ToastUtil.toastCenter(it.errorMessage)
                    CrashUtil.crashReport(mapOf("注册失败" to "注册失败","errorCode" to it.errorCode.toString(),"errorMessage" to it.errorMessage),"注册失败",Const.TAG_LOGIN_MODULE)
                }
            }
            // This runs for every error, including the -1 case handled above.
            showLoading.value = false


        })
        disposable.add(mDisposableList)
    }
}
