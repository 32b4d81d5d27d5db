/*
 * Base view model that gives each subclass its own Repository, LiveData for loading, finish and
 * request State, and a list of Rx subscriptions to cancel together.
 */
package com.dq.xqax.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dq.xqax.resository.Repository
import io.reactivex.rxjava3.disposables.Disposable

abstract class BaseViewModel: ViewModel() {
    val repository = Repository()
    var showLoading = MutableLiveData<Boolean>()
    var loadFinish = MutableLiveData<Boolean>()
    var requestState = MutableLiveData<State>()
    var mDisposableList: MutableList<Disposable> = mutableListOf()

    /**
     * 切断所有的rx请求事件
     */
    fun clearDisposableList() {
        // Each subscription is disposed before the list is cleared, so none keeps running
        // untracked.
        mDisposableList.forEach { it.dispose() }
        mDisposableList.clear()
    }

    /**
     * 请求状态
     */
    enum class State {
        LOADING,
        SUCCESS,
        FAILED,
        FINISH,
    }
}
