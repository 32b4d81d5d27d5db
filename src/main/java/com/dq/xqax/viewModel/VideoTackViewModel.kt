/*
 * Holds the time window and location type for track playback. It fetches the matching track points
 * for the device IMEI stored in DataStoreUtil and publishes them to gpsListData on the main
 * thread. startTime, endTime and locationType are read only when getTrackFromServer runs, so
 * callers set them before calling it.
 */
package com.dq.xqax.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.TimeUtils
import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.bena.TrackPlaybackRequest
import com.dq.xqax.bena.VideoTrackBean
import com.dq.xqax.ext.add
import com.dq.xqax.util.DataStoreUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import java.util.Date

class VideoTackViewModel : BaseViewModel() {

    /** 当前tab选中的位置 */
    var currentTab = MutableLiveData<Int>()

    /**
     * 开始时间，初始为当前时间-180分钟+1000毫秒
     */
    var startTime = System.currentTimeMillis() - RECENT_THREE_HOURS + 1000

    /**
     * 结束时间，初始为当前时间
     */
    var endTime = System.currentTimeMillis()

    /**
     * 滑块滑动实时时间，初始为当前时间
     */
    var maxTime = System.currentTimeMillis()

    var locationType = "0011"

    var gpsListData = MutableLiveData<List<VideoTrackBean>>()

    /**
     * 发送请求到服务器 获取轨迹点集合
     */
    fun getTrackFromServer() {
        // The coroutine only wraps building the request. The Rx subscription runs on its own and
        // is tracked through add, not through viewModelScope.
        viewModelScope.launch {
            showLoading.value = true
            val trackPlaybackRequest = TrackPlaybackRequest()
            trackPlaybackRequest.imei = DataStoreUtil.getString("imei")
            trackPlaybackRequest.startDate = TimeUtils.date2String(Date(startTime))
            trackPlaybackRequest.endDate = TimeUtils.date2String(Date(endTime))
            trackPlaybackRequest.locationType = locationType
            repository.gpsList(trackPlaybackRequest).observeOn(AndroidSchedulers.mainThread()).subscribe({
                showLoading.value = false
                gpsListData.value = it
            },{
                showLoading.value = false
            }).apply { add(this, mDisposableList) }

        }

    }

    companion object {
        /**
         * Window lengths in milliseconds, for example 180 * 60 * 1000 = 10,800,000 and 12 * 60 *
         * 60 * 1000 = 43,200,000, both within Int range.
         */
        const val RECENT_THREE_HOURS = 180 * 60 * 1000
        const val RECENT_HALF_DAY = 12 * 60 * 60 *1000
        const val RECENT_SIX_HOURS = 6 * 60 * 60 *1000
    }

}
