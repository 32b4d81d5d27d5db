/*
 * Drives a remote video playback screen. It keeps the query window, the channel and the playback
 * state as fields and LiveData, and it asks the repository for the device whose id is stored as
 * "imei". It can list recordings, fetch a stream address, and open or close playback. Each request
 * is built inside viewModelScope and observed on the Android main thread, and its subscription is
 * added to mDisposableList. Results reach the screen through videoList, videoUrl and videoState,
 * while failures show a toast and go to CrashUtil.
 */
package com.dq.xqax.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.bena.CloseVideoPlaybackRequest
import com.dq.xqax.bena.VideoDetail
import com.dq.xqax.bena.VideoPlaybackRequest
import com.dq.xqax.exception.BaseException
import com.dq.xqax.ext.add
import com.dq.xqax.player.PlaybackView
import com.dq.xqax.util.Const
import com.dq.xqax.util.CrashUtil
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.util.ToastUtil
import com.dq.xqax.view.RemotePlaybackActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

class VideoPlaybackViewModel : BaseViewModel() {
    /** 当前时间按钮类型 */
    val currentTimeTab = MutableLiveData<RemotePlaybackActivity.TimeTab>()

    /** 视频回放列表 */
    var videoList = MutableLiveData<List<VideoDetail>>()

    /** 播放器状态 */
    var videoState = MutableLiveData<PlaybackView.State>()


    /** 开始时间 */
    var startTime = System.currentTimeMillis() - RECENT_THREE_HOURS + 1000


    /**
     * End of the query window in epoch milliseconds, taken at creation; startTime defaults to
     * about three hours minus one second before it, that is now less 10,799,000 ms.
     */
    var endTime = System.currentTimeMillis()

    /**
     * 最近 7 天内最早的视频开始时间
     */
    var earliestStartTime = System.currentTimeMillis()


    /**
     * 视频播放地址
     */
    var videoUrl = MutableLiveData<String>()

    /**
     * Sent with getVideoUrl and closeVideoPlayback requests; openVideoPlayback does not send it.
     */
    var channel = "1"

    /**
     * Window lengths in milliseconds held as Int; RECENT_HALF_DAY is 43,200,000, which still fits.
     */
    companion object {
        const val RECENT_SIX_HOURS = 1000 * 60 * 60 * 6
        const val RECENT_THREE_HOURS = 1000 * 60 * 60 * 3
        const val RECENT_HALF_DAY = 1000 * 60 * 60 * 12

    }

    /**
     * Sets LOADING, then lists recordings between startTime and endTime; success publishes the
     * list and sets PAUSE, and failure shows a toast and sets DEVICE_OFFLINE or PAUSE.
     */
    fun searchVideoList() {
        viewModelScope.launch {
            videoState.value = PlaybackView.State.LOADING
            val params = VideoPlaybackRequest().apply {
                imei = DataStoreUtil.getString("imei")
                // Milliseconds are cut to whole seconds, e.g. 1,700,000,000,999 ms is sent as
                // "1700000000".
                startDate = (startTime / 1000).toString()
                endDate = (endTime / 1000).toString()
            }
            repository.searVideo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ itResultBean ->
                    showLoading.value = false
                    videoState.value = PlaybackView.State.PAUSE
                    videoList.value = itResultBean
                    // Only logs the window and the result; it changes no state.
                    CrashUtil.crashReport(
                        mapOf(
                            "startTime" to startTime.toString(),
                            "endTime" to endTime.toString(),
                            "type" to "获取视频列表",
                            "data" to itResultBean.toString()
                        ), "获取视频回放列表结果成功", Const.TAG_VIDEO_PLAYBACK
                    )
                }, { itError ->
                    ToastUtil.toastCenter(itError.message)
                    // A ServiceRequestException with -1 means the device is offline; any other
                    // code, and any other error such as a lost connection, pauses.
                    when (itError) {
                        is BaseException.ServiceRequestException -> {
                            if (itError.errorCode == -1) {
                                videoState.value = PlaybackView.State.DEVICE_OFFLINE
                            } else {
                                videoState.value = PlaybackView.State.PAUSE
                            }
                            // Only service errors are reported, with their code and message; other
                            // errors just set PAUSE.
                            CrashUtil.crashReport(
                                mapOf(
                                    "startTime" to startTime.toString(),
                                    "endTime" to endTime.toString(),
                                    "type" to "获取视频列表",
                                    "code" to itError.errorCode.toString(),
                                    "message" to itError.errorMessage,
                                    "data" to itError.toString()
                                ), "获取视频回放列表结果失败", Const.TAG_VIDEO_PLAYBACK
                            )
                        }
                        else -> videoState.value = PlaybackView.State.PAUSE
                    }
                }).add(mDisposableList)

        }
    }

    /**
     * Requests the last seven days, 604,800,000 ms back from now, up to endTime, and keeps the
     * earliest start in earliestStartTime; errors are ignored, so the previous value stays.
     */
    fun fetchEarliestStartTime() {
        viewModelScope.launch {
            // 获取最近 7 天的视频列表并计算出初始时间
            val params = VideoPlaybackRequest().apply {
                imei = DataStoreUtil.getString("imei")
                startDate = ((System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 7)) / 1000).toString()
                endDate = (endTime / 1000).toString()
            }
            // Sorting by convertStartTime and taking the first item gives the smallest start
            // value.
            repository.searVideo(params).observeOn(AndroidSchedulers.mainThread()).subscribe({ itResultBean ->
                earliestStartTime =
                    itResultBean.sortedBy { it.convertStartTime() }[0].convertStartTime().toLong()
            }, { // 错误
            }).add(mDisposableList)
        }
    }


    /**
     * The times are sent unconverted, unlike searchVideoList, which divides by 1000; success sets
     * videoUrl only for a non-null url and leaves videoState at LOADING, while failure sets PAUSE.
     */
    fun getVideoUrl(startTime: Long, endTime: Long) {
        viewModelScope.launch {
            videoState.value = PlaybackView.State.LOADING
            val params = VideoPlaybackRequest().apply {
                imei = DataStoreUtil.getString("imei")
                this.startDate = startTime.toString()
                this.endDate = endTime.toString()
                this.channel = this@VideoPlaybackViewModel.channel
            }
            repository.openVideoPlayback(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ itResult ->
                    itResult.url?.let { videoUrl.value = it }
                }, { itError ->
                    ToastUtil.toastCenter(itError.message)
                    videoState.value = PlaybackView.State.PAUSE
                    CrashUtil.crashReport(itError)
                }).add(mDisposableList)
        }
    }

    /**
     * Type "2" with the current channel goes to the close endpoint; success is ignored and errors
     * are only reported.
     */
    fun closeVideoPlayback() {
        viewModelScope.launch {
            val params = CloseVideoPlaybackRequest().apply {
                imei = DataStoreUtil.getString("imei")
                this.type = "2" // 关闭播放
                this.channel = this@VideoPlaybackViewModel.channel
            }
            repository.closeVideoPlayback(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, { itError ->
                    CrashUtil.crashReport(itError)
                }).add(mDisposableList)
        }
    }

    /**
     * 通过同一接口以类型 "0" 发送开启回放请求
     */
    fun openVideoPlayback() {
        // Uses the same endpoint as closeVideoPlayback, but the request carries no channel.
        viewModelScope.launch {
            val params = CloseVideoPlaybackRequest().apply {
                imei = DataStoreUtil.getString("imei")
                this.type = "0"
            }
            repository.closeVideoPlayback(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, { itError ->
                    CrashUtil.crashReport(itError)
                }).add(mDisposableList)
        }
    }


    /**
     * 处理时间格式，方便时间轴显示
     */
    fun dealWithTimeRulerFormat(time: Long, isStartTime: Boolean): Long {
        // Calendar uses the default time zone, so the marks follow local time.
        val calendar = Calendar.getInstance()
        calendar.time = Date(time)
        val minute = calendar[Calendar.MINUTE]
        // Start times round down to :00 or :30 and end times round up to the next half hour, e.g.
        // 10:40 gives start 10:30 and end 11:00, and 10:10 gives 10:00 and 10:30.
        when (minute) {
            in 0..15 -> {
                if (isStartTime) {
                    calendar[Calendar.MINUTE] = 0
                } else {
                    calendar[Calendar.MINUTE] = 30
                }

            }
            in 15..30 -> {
                if (isStartTime) {
                    calendar[Calendar.MINUTE] = 0
                } else {
                    calendar[Calendar.MINUTE] = 30
                }

            }
            in 30..60 -> {
                if (isStartTime) {
                    calendar[Calendar.MINUTE] = 30
                } else {
                    // At 23:45 the lenient Calendar rolls hour 24 over to 00:00 of the next day.
                    calendar[Calendar.HOUR_OF_DAY] = calendar[Calendar.HOUR_OF_DAY] + 1
                    calendar[Calendar.MINUTE] = 0
                }

            }
        }
        // Clearing seconds and milliseconds makes an exact mark, e.g. a start of 10:40:27.500
        // becomes 10:30:00.000.
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }
}
