/*
 * Loads collision records, marks one as read and reports a call made about an alarm, all through
 * the repository with results handled on the main thread. getCollisionList posts to
 * collisionListBean, and readCollision sets uploadReadStateSuccess to true only after the server
 * accepts the change.
 */
package com.dq.xqax.viewModel

import androidx.lifecycle.MutableLiveData
import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.bena.CollisionListBean
import com.dq.xqax.bena.CollisionReadRequest
import com.dq.xqax.bena.ListRequest
import com.dq.xqax.bena.RiskUserCall
import com.dq.xqax.ext.add
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class CollisionVideoListViewModel : BaseViewModel() {
    /**
     * Each request uses the current pageNumber and pageSize, so with 1000 per page one request
     * returns up to 1000 records.
     */
    var pageNumber = 1
    var pageSize = 1000
    var isRefresh = true
    val collisionListBean = MutableLiveData<CollisionListBean>()
    var uploadReadStateSuccess = MutableLiveData<Boolean>()
    fun getCollisionList() {
        showLoading.value = true
        repository.getCollisionList(ListRequest(
            pageNumber,
            pageSize
        ))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showLoading.value = false
                collisionListBean.value = it
            }, {
                // On failure only the loading state is cleared, and collisionListBean keeps its
                // previous value.
                showLoading.value = false
            }).add(mDisposableList)
    }
    fun readCollision(id: String) {
        repository.readCollision(CollisionReadRequest(id))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                uploadReadStateSuccess.value = true
            }, {

            }).add(mDisposableList)
    }
    fun uploadCall(maintainId: String?, phone: String?) {
        val call = RiskUserCall()
        call.businessId = maintainId
        // Both codes are fixed strings sent with every call report.
        call.businessType = "ALARMS"
        call.alarmStatus = "YHYHJ"
        call.contactTel = phone
        repository.uploadCall(call)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

            }, {

            }).add(mDisposableList)
    }
}
