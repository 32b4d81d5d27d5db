/*
 * Requests one page of car tips and publishes the response to carTipsList. No loading flag is set,
 * and errors are ignored.
 */
package com.dq.xqax.viewModel

import androidx.lifecycle.MutableLiveData
import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.bena.CarTipsBean
import com.dq.xqax.bena.CarTipsRequest
import com.dq.xqax.ext.add
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class CarTipsViewModel : BaseViewModel() {


    var carTipsList = MutableLiveData<CarTipsBean>()
    var articleCurrentPage = 1

    /**
     * With a page size of 1000 and page 1 by default, a single request can return up to 1000 tips.
     */
    var pageSize = 1000

    fun getArticleList() {
        repository.getCarTips(
            CarTipsRequest().apply {
                this.pageSize = this@CarTipsViewModel.pageSize
                this.currentPage = articleCurrentPage
            }).observeOn(AndroidSchedulers.mainThread()).subscribe({
            carTipsList.value = it
        }, {

        }).add(mDisposableList)
    }
}
