/*
 * Uploads an avatar image, then sends the user's profile again with the returned value as its head
 * portrait. Both requests deliver results on the main thread, and their subscriptions are passed
 * to add with mDisposableList.
 */
package com.dq.xqax.viewModel

import androidx.lifecycle.MutableLiveData
import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.bena.UserInfoUpdateRequest
import com.dq.xqax.ext.add
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import okhttp3.MultipartBody

class UpdateInformationViewModel : BaseViewModel() {

    var userInfo = MutableLiveData<UserInfoUpdateRequest>()

    fun uploadAvatar(part: MultipartBody.Part){
        showLoading.value = true
        add( repository.uploadImage(part).observeOn(AndroidSchedulers.mainThread()).subscribe({
            showLoading.value = false
            // If userInfo holds no value, the copy stays null and the profile upload below is
            // skipped.
            userInfo.value =userInfo.value?.copy(headPortrait = it)
            userInfo.value?.let {
                uploadUserInfo(it)
            }

        },{
            showLoading.value = false

        }),mDisposableList)
    }

    fun uploadUserInfo(request: UserInfoUpdateRequest){

        add(repository.uploadUserInfo(request).observeOn(AndroidSchedulers.mainThread()).subscribe({

        },{

        }),mDisposableList)
    }
}
