/*
 * Loads the current user's profile and logs the user out, publishing each result through LiveData
 * for a screen to observe. Each call sets the inherited showLoading flag before the repository
 * request and clears it on both success and error. It moves the result onto the Android main
 * thread, so setValue on LiveData is allowed there, and adds the subscription to mDisposableList.
 */
package com.dq.xqax.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.bena.UserInfo
import com.dq.xqax.exception.BaseException
import com.dq.xqax.ext.add
import com.dq.xqax.util.Const
import com.dq.xqax.util.CrashUtil
import com.dq.xqax.util.DataStoreUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch

class MyViewModel : BaseViewModel() {
    var userInfo = MutableLiveData<UserInfo>()
    var logoutSuccess = MutableLiveData<Boolean>()
    fun fetchUserInfo() {
        showLoading.value = true
        repository.getUserInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showLoading.value = false
                userInfo.setValue(it)
            }, {
                showLoading.value = false
            }).add(mDisposableList)
    }


    fun logOut() {
        viewModelScope.launch {
            showLoading.value = true
            // The stored device_token value is sent as the "token" field, and showLoading is set
            // inside the launched coroutine rather than before it.
            repository.logOut(mapOf("token" to DataStoreUtil.getString("device_token")))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showLoading.value = false
                    logoutSuccess.setValue(true)
                    CrashUtil.crashReport(mapOf("退出登录" to "成功"), "退出登录", Const.TAG_LOGIN_MODULE)
                }, {
                    showLoading.value = false
                    // Only service request failures are reported with their error code and
                    // message; any other error just clears the loading flag.
                    if (it !is BaseException.ServiceRequestException) return@subscribe
                    CrashUtil.crashReport(
                        mapOf(
                            "退出登录" to "失败",
                            "errorCode" to it.errorCode.toString(),
                            "errorMessage" to it.errorMessage
                        ), "退出登录失败", Const.TAG_LOGIN_MODULE
                    )
                }).add(mDisposableList)
        }

    }
}
