/*
 * Drives login: sends the credentials through the repository, stores the returned token and
 * signals navigation through goMainActivity. Both success and service errors are sent to CrashUtil
 * under the login module tag. showLoading is set before the request and cleared in both callbacks,
 * and the subscription joins mDisposableList.
 */
package com.dq.xqax.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.bena.LoginRequestBean
import com.dq.xqax.exception.BaseException
import com.dq.xqax.ext.add
import com.dq.xqax.util.Const
import com.dq.xqax.util.CrashUtil
import com.dq.xqax.util.DataStoreUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch

class LoginViewModel : BaseViewModel() {
    var privacyStatus: MutableLiveData<Boolean> = MutableLiveData(false) // 隐私政策是否同意
    var goMainActivity: MutableLiveData<Boolean> = MutableLiveData(false)// 进入主界面

    /**
     * Callbacks run on the main thread, so the LiveData values can be set directly.
     */
    fun login(loginRequestBean: LoginRequestBean) {
        showLoading.value = true
        val subscribe = repository.login(loginRequestBean)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showLoading.value =false
                viewModelScope.launch {
                    // The token is stored first, then goMainActivity is set, so the screen change
                    // comes after the put call.
                    DataStoreUtil.put("login_token", it)
                    goMainActivity.value = true
                    CrashUtil.crashReport(mapOf("登录状态" to "登录成功"), "登录成功", Const.TAG_LOGIN_MODULE)
                }
            }, {
                showLoading.value = false
                // Only service errors are reported; other failures were already handled by
                // ExceptionHandler.
                val baseException = it as? BaseException.ServiceRequestException ?: return@subscribe
                CrashUtil.crashReport(
                    mapOf(
                        "登录状态" to "登录失败",
                        "errorCode" to baseException.errorCode.toString(),
                        "errorMessage" to baseException.errorMessage
                    ),
                    "登录失败",
                    Const.TAG_LOGIN_MODULE
                )
            })
        // Adding the subscription to mDisposableList lets the base class dispose of it together
        // with the others.
        subscribe.add(mDisposableList)
    }
}
