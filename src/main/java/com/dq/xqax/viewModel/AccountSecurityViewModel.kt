/*
 * Unregisters the account through the repository. showLoading stays true while the call runs and
 * is cleared on either outcome, then success is set to true or false, and any error message is
 * shown as a centered toast.
 */
package com.dq.xqax.viewModel

import androidx.lifecycle.MutableLiveData
import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.ext.add
import com.dq.xqax.util.ToastUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class AccountSecurityViewModel: BaseViewModel() {

    var success: MutableLiveData<Boolean> = MutableLiveData()

    fun unRegister(){
        showLoading.value = true
        // Results are observed on the main thread because LiveData.value may only be set there.
        repository.unRegister().observeOn(AndroidSchedulers.mainThread()).subscribe({
            showLoading.value = false
            success.value = true
        },{

            ToastUtil.toastCenter(it.message)
            showLoading.value = false
            success.value = false
        }).add(mDisposableList)
    }
}
