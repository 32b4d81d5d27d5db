package com.dq.xqax.viewModel

import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.bena.RiskUserCall
import com.dq.xqax.ext.add
import com.dq.xqax.util.NetUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ServiceViewModel : BaseViewModel() {

    fun uploadCall(
        maintainId: String?,
        phone: String?, success: () -> Unit
    ) {
        if (!NetUtil.isAvailableByPing()){
            success.invoke()
            return
        }
        val call = RiskUserCall()
        call.businessId = maintainId
        call.businessType = "MAINTAIN"
        call.contactTel = phone
        call.alarmStatus = "YHYHJ"
        val disposable = repository.uploadCall(call).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            success.invoke()
            }, {
                success.invoke()
            })
        disposable.add(mDisposableList)

    }
}
