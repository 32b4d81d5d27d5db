/*
 * Loads the user's push-notification settings and lets the screen change one setting at a time.
 * getUserPushConfig sorts each returned entry into one of three LiveData holders by its getType()
 * result. updatePushSet sends an id and flag pair, then reports either the request it sent or the
 * failed id. Both calls show the loading indicator first and hide it on either outcome.
 */
package com.dq.xqax.viewModel

import androidx.lifecycle.MutableLiveData
import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.bena.PushConfigBean
import com.dq.xqax.bena.PushSetRequest
import com.dq.xqax.bena.PushType
import com.dq.xqax.bena.getType
import com.dq.xqax.ext.add
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class PushSettingViewModel : BaseViewModel() {

    var collisionConfig = MutableLiveData<PushConfigBean>()
    var maintainStateConfig = MutableLiveData<PushConfigBean>()
    var otherSettingStateConfig = MutableLiveData<PushConfigBean>()

    var updateSuccess = MutableLiveData<PushSetRequest>()
    var updateFailed = MutableLiveData<Int>()

    fun getUserPushConfig() {
        showLoading.value = true
        // Results are observed on the main thread because MutableLiveData.value may only be set
        // there.
        val disposable = repository.getUserPushConfig().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                showLoading.value = false
                // Entries go in list order, so if two entries share a type, the later one
                // overwrites the earlier in its holder; entries of any other type are dropped.
                list.forEach {
                    when (it.getType()) {
                        PushType.PZ -> {
                            collisionConfig.value = it
                        }

                        PushType.BY -> {
                            maintainStateConfig.value = it
                        }

                        PushType.OTHER -> {
                            otherSettingStateConfig.value = it
                        }

                        else -> {}
                    }
                }
            }, {
                // On error only the indicator is cleared, and the three config holders keep
                // whatever they held before.
                showLoading.value = false
            })
        disposable.add(mDisposableList)

    }


    fun updatePushSet(id: Int, flag: String) {
        showLoading.value = true
        val pushSetRequest = PushSetRequest(id, flag)
        val disposable = repository.updatePushSet(pushSetRequest).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showLoading.value = false
                // The exact request object that was sent is posted, so observers can read back
                // both the id and the flag that succeeded.
                updateSuccess.value = pushSetRequest
            }, {
                showLoading.value = false
                // Only the id is reported on failure, which is enough for observers to tell which
                // setting's update failed.
                updateFailed.value = id
            })
        disposable.add(mDisposableList)
    }

}
