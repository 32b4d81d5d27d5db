/*
 * Fetches live-video details for one device and channel, and later asks the server to close that
 * stream. getRealTimeVideo needs imei set first, marks the player LOADING, and publishes the
 * returned bean into realTimeVideoBean. On failure it shows the error message, switches the player
 * to PAUSE and files a crash report. closeRealTimeVideo sends the same imei and channel pair,
 * ignores a successful reply and only reports failures.
 */
package com.dq.xqax.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baidu.mapapi.model.LatLng
import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.bena.CommonRequestVideo
import com.dq.xqax.bena.RealTimeVideoBean
import com.dq.xqax.ext.add
import com.dq.xqax.player.PlaybackView
import com.dq.xqax.util.CrashUtil
import com.dq.xqax.util.ToastUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch

class RealTimeVideoViewModel : BaseViewModel() {

    /**
     * A null or blank value stops getRealTimeVideo with a toast and a crash report, and no request
     * is sent; closeRealTimeVideo does not check it and sends it as it is.
     */
    var imei: String? = null

    var videoState = MutableLiveData<PlaybackView.State>()
    var deviceStatus = MutableLiveData<String>()
    var address = MutableLiveData<String>()
    var realTimeVideoBean = MutableLiveData<RealTimeVideoBean>()
    var latLng = MutableLiveData<LatLng>()
    /**
     * Both requests read this value when they are called, so changing it between opening and
     * closing targets a different channel.
     */
    var channel = "1"
    fun getRealTimeVideo() {
        if (imei.isNullOrBlank()){
            ToastUtil.toastCenter("设备ID为空")
            CrashUtil.crashReport(Throwable("实时视频播放时 imei 为空"))
            return
        }
        // LOADING is set before the request starts, and only the failure path changes it again;
        // success just publishes the bean.
        videoState.value=PlaybackView.State.LOADING
        Log.e("RealTimeVideo", "get data channel=="+channel )
        viewModelScope.launch {
            val videoRequest = CommonRequestVideo(imei = imei, channel = channel)
            val disposable = repository.getRealTimeVideo(
                commonRequest = videoRequest
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    realTimeVideoBean.value = it
                }, {
                    ToastUtil.toastCenter(it.message)
                    videoState.value=PlaybackView.State.PAUSE
                    CrashUtil.crashReport(Throwable("实时视频获取失败",it))
                })
            disposable.add(mDisposableList)
        }
    }

    fun closeRealTimeVideo() {
        viewModelScope.launch {
            val videoRequest = CommonRequestVideo(imei = imei, channel = channel)
            // The reply content is not used, so closing has no visible effect here except a crash
            // report when it fails.
            val disposable = repository.closeRealTimeVideo(commonRequestVideo = videoRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({


                }, {
                    CrashUtil.crashReport(Throwable("实时视频关闭失败",it))
                })
            disposable.add(mDisposableList)
        }
    }
}
