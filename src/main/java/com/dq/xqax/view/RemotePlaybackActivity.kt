/*
 * Plays back recorded camera video over a WebSocket for a time window picked from preset tabs or a
 * custom dialog. The view model looks up the recorded segments, which are drawn on a time ruler.
 * Pressing play asks the view model for a stream URL from the ruler cursor to the window end. Once
 * the cursor falls inside a segment, the socket opens and sends a heartbeat while a timeout
 * watches for the first reply. Each incoming message is parsed into video fragments, fed to a
 * MediaCodec on the player surface, and audio frames, which are decoded and written to an
 * AudioTrack. The decoder and audio output exist only between the surface callbacks, which also
 * start and stop the view model's playback session.
 */
package com.dq.xqax.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.SurfaceHolder
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.TimeUtils
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.bena.TimeBean
import com.dq.xqax.bena.TimeRulerBean
import com.dq.xqax.bena.VideoDetail
import com.dq.xqax.databinding.ActivityVideoRemotePlaybackBinding
import com.dq.xqax.ext.navigatorTo
import com.dq.xqax.player.PlaybackListener
import com.dq.xqax.player.PlaybackView
import com.dq.xqax.util.AudioReader
import com.dq.xqax.util.ClickProxy
import com.dq.xqax.util.Const
import com.dq.xqax.util.CrashUtil
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.util.G726Util
import com.dq.xqax.util.MediaCodecUtil
import com.dq.xqax.util.NetUtil
import com.dq.xqax.util.SocketClient
import com.dq.xqax.util.SocketClientListener
import com.dq.xqax.util.ToastUtil
import com.dq.xqax.viewModel.VideoPlaybackViewModel
import com.dq.xqax.widget.ReplayBottomTimeSetDialogFragment
import com.kubi.timeruler.BaseScaleBar
import io.netty.buffer.Unpooled
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import org.java_websocket.handshake.ServerHandshake
import java.net.URI
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Acts as the player view's listener, so the surface callbacks at the end of the class create and
 * release the decoder and audio output that decode() writes into.
 */
class RemotePlaybackActivity : BaseActivity(), PlaybackListener {
    lateinit var binding: ActivityVideoRemotePlaybackBinding
    private val viewModel: VideoPlaybackViewModel by viewModels()

    private var bottomCustomTimeDialog: ReplayBottomTimeSetDialogFragment? = null

    /**
     * The ordinal of the selected tab is passed to VideoTrackActivity, so reordering these
     * constants changes what that screen receives.
     */
    enum class TimeTab {
        RECENT_THREE, RECENT_SIX, RECENT_HALF_DAY, RECENT_CUSTOM
    }

    private var socketClient: SocketClient? = null
    /**
     * Disposed by cancelHeartPackage and onSurfaceViewDestroy; non-null only while a socket is
     * open.
     */
    private var heartPackageJob: Disposable? = null  //心跳包
    /**
     * Disposed by the first incoming message, so it only fires when a freshly opened socket stays
     * silent.
     */
    private var timeoutJob: Disposable? = null //连接超时
    private var audioReader: AudioReader? = null //AudioTrack音频播放
    private var mediaCodecUtil: MediaCodecUtil? = null
    /**
     * Start times of segments that fall on today, filled by setData and stored in dateMap under
     * today's "MM月dd日" key.
     */
    private val todayList = mutableListOf<Long>() //今日视频列表
    /**
     * Start times of segments not on today; dateMap keys the whole list by the date of its first
     * entry.
     */
    private val preList = mutableListOf<Long>() //非今日视频列表
    private val dateMap = mutableMapOf<String, List<Long>>() //视频日期列表
    private val videosData: MutableList<TimeRulerBean> = ArrayList()
    /**
     * Collects video payload fragments across packets until a packet with the high type bit set
     * completes the frame; cleared after each frame and on socket close so a partial frame is
     * never prepended to the next stream.
     */
    private var videoBuffer = Unpooled.buffer() //远程视频帧缓存区

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoRemotePlaybackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.head.titleText.text = "远程回看"
        binding.playerView.addListener(this)

        // Setting the tab here triggers setHeadTimeTabBg through the observer registered later in
        // initListener, because LiveData delivers the current value when an observer is added.
        viewModel.currentTimeTab.value = TimeTab.RECENT_THREE
        binding.tvSelectTimeValue.text = "${
            convertTimeToYYMMDD(viewModel.startTime)
        } - ${
            convertTimeToYYMMDD(viewModel.endTime)
        }"
        binding.tvCurrentDate.text =
            SimpleDateFormat("MM月dd日", Locale.getDefault()).format(Date())
        lifecycleScope.launch {
            // The stored channel list is comma separated; two or more entries, e.g. "1,2", mean
            // the device has a second camera, so the switch control is shown.
            val channel = DataStoreUtil.getString("device_channel")
            val split = channel.split(",")
            if (split.size >= 2) {
                binding.viewGroupChangeCamera.visibility = View.VISIBLE
            } else {
                binding.viewGroupChangeCamera.visibility = View.GONE
            }
        }
        initListener()
        initTimeBar()
        // Both lookups use the view model's startTime and endTime as they are before any tab is
        // clicked.
        viewModel.searchVideoList()
        viewModel.fetchEarliestStartTime()
    }

    private fun initTimeBar() {
        // The ruler range is built from the view model's window, so it must be reset every time
        // startTime or endTime changes, as each tab handler does.
        binding.timeRulerBar.setTickDirection(true)
        binding.timeRulerBar.setRange(
            viewModel.dealWithTimeRulerFormat(viewModel.startTime, true),
            viewModel.dealWithTimeRulerFormat(viewModel.endTime, false)
        )
        binding.timeRulerBar.setMode("unit 15 minute")
        binding.timeRulerBar.setOnCursorListener(object : BaseScaleBar.OnCursorListener {
            // Touching the ruler stops any running stream, so the next play starts from the new
            // cursor position; while the device is offline there is nothing to stop.
            override fun onStartTrackingTouch(cursorValue: Long) {
                if (viewModel.videoState.value == PlaybackView.State.DEVICE_OFFLINE) {
                    return
                }
                closeSocketConnect()
            }

            override fun onProgressChanged(cursorValue: Long, fromeUser: Boolean) {
                // Only the label text is written, and only when the day under the cursor differs
                // from the one shown, so dragging within one day makes no UI change.
                val format = SimpleDateFormat("MM月dd日", Locale.getDefault())
                val dateFormat = format.format(Date(cursorValue))
                if (dateFormat != binding.tvCurrentDate.text.toString()) {
                    binding.tvCurrentDate.text = dateFormat
                }
            }

            override fun onStopTrackingTouch(cursorValue: Long) {
            }
        })
    }

    private fun initListener() {
        // Keeps the tab highlight in sync with every change of currentTimeTab, including the
        // initial value set in onCreate.
        viewModel.currentTimeTab.observe(this) {
            setHeadTimeTabBg(it)
        }
        viewModel.videoList.observe(this) { videoBean ->
            if (videoBean.isNullOrEmpty()) {
                CrashUtil.crashReport(
                    mapOf(
                        "startTime" to viewModel.startTime.toString(),
                        "endTime" to viewModel.endTime.toString(),
                        "type" to "videPlayback",
                        "videoList" to "isEmpty"
                    ), "视频回放列表为空", Const.TAG_VIDEO_PLAYBACK
                )
                viewModel.videoState.value = PlaybackView.State.ERROR
                binding.playerView.errorMessage = "没有可以回放的视频"
                return@observe
            }
            setData(videoBean)
        }

        viewModel.videoState.observe(this) {
            // The state change is posted to the root view's queue instead of being applied inside
            // the observer callback.
            binding.root.post {
                binding.playerView.state = it
            }
        }

        binding.tvRecentThreeHours.setOnClickListener(ClickProxy {
            // Ignoring taps while loading keeps a second search from starting before the first one
            // returns.
            if (viewModel.videoState.value == PlaybackView.State.LOADING) {
                return@ClickProxy
            }
            viewModel.currentTimeTab.value = TimeTab.RECENT_THREE
            val currentTimeMillis = System.currentTimeMillis()
            // 10800000 ms is 3 hours, so the window is the last three hours ending now.
            viewModel.startTime = currentTimeMillis - 10800000
            viewModel.endTime = currentTimeMillis
            // The range update is posted to the ruler's own queue, while the label and search
            // below run immediately.
            binding.timeRulerBar.post {
                binding.timeRulerBar.setRange(
                    viewModel.dealWithTimeRulerFormat(viewModel.startTime, true),
                    viewModel.dealWithTimeRulerFormat(viewModel.endTime, false)
                )
            }

            binding.tvSelectTimeValue.text = "${
                convertTimeToYYMMDD(viewModel.startTime)
            } - ${
                convertTimeToYYMMDD(viewModel.endTime)
            }"
            // The old stream is stopped before the new search so it does not keep playing outside
            // the new window.
            closeSocketConnect()
            viewModel.searchVideoList()
        })

        binding.tvRecentSixHours.setOnClickListener(ClickProxy {
            if (viewModel.videoState.value == PlaybackView.State.LOADING) {
                return@ClickProxy
            }
            viewModel.currentTimeTab.value = TimeTab.RECENT_SIX
            val currentTimeMillis = System.currentTimeMillis()
            // 21600000 ms is 6 hours back from now.
            viewModel.startTime = currentTimeMillis - 21600000
            viewModel.endTime = currentTimeMillis
            binding.timeRulerBar.post {
                binding.timeRulerBar.setRange(
                    viewModel.dealWithTimeRulerFormat(viewModel.startTime, true),
                    viewModel.dealWithTimeRulerFormat(viewModel.endTime, false)
                )
            }
            binding.tvSelectTimeValue.text = "${
                convertTimeToYYMMDD(viewModel.startTime)
            } - ${
                convertTimeToYYMMDD(viewModel.endTime)
            }"
            closeSocketConnect()
            viewModel.searchVideoList()
        })
        binding.tvRecentHalfDay.setOnClickListener(ClickProxy {
            if (viewModel.videoState.value == PlaybackView.State.LOADING) {
                return@ClickProxy
            }
            viewModel.currentTimeTab.value = TimeTab.RECENT_HALF_DAY
            val currentTimeMillis = System.currentTimeMillis()
            // 43200000 ms is 12 hours back from now.
            viewModel.startTime = currentTimeMillis - 43200000
            viewModel.endTime = currentTimeMillis
            binding.timeRulerBar.post {
                binding.timeRulerBar.setRange(
                    viewModel.dealWithTimeRulerFormat(viewModel.startTime, true),
                    viewModel.dealWithTimeRulerFormat(viewModel.endTime, false)
                )
            }
            binding.tvSelectTimeValue.text = "${
                convertTimeToYYMMDD(viewModel.startTime)
            } - ${
                convertTimeToYYMMDD(viewModel.endTime)
            }"
            closeSocketConnect()
            viewModel.searchVideoList()
        })
        binding.tvRecentCustomTime.setOnClickListener(ClickProxy {
            if (viewModel.videoState.value == PlaybackView.State.LOADING) {
                return@ClickProxy
            }
            // The tab is set before the offline check, and showTimeDialog only opens its dialog
            // when this tab is current.
            viewModel.currentTimeTab.value = TimeTab.RECENT_CUSTOM
            if (viewModel.videoState.value == PlaybackView.State.DEVICE_OFFLINE) {
                ToastUtil.toastCenter("设备离线")
                return@ClickProxy
            }
            closeSocketConnect()
            showTimeDialog()
        })
        binding.head.ivReturn.setOnClickListener {
            finish()
        }

        binding.ivLeftDate.setOnClickListener {

        }
        binding.ivRightDate.setOnClickListener {

        }
        val ivPlay = binding.playerView.playbackControl.ivPlay
        ivPlay?.setOnClickListener {
            // The play request is issued inside a coroutine so the network check can suspend; with
            // no network nothing is requested.
            lifecycleScope.launch {
                if (NetUtil.checkNoNet()) {
                    return@launch
                }
                binding.playerView.playbackControl.ivPlay?.isSelected = true
                // Both ends are converted from milliseconds to seconds, e.g. a cursor at
                // 1700000000123 ms becomes 1700000000 s; the request runs from the cursor to the
                // end of the selected window.
                viewModel.getVideoUrl(
                    binding.timeRulerBar.getCursorValue() / 1000,
                    viewModel.endTime / 1000
                )
            }
        }

        // Tapping the picture pauses by closing the socket; playback resumes only through the play
        // button.
        binding.playerView.surfaceView.setOnClickListener {
            if (viewModel.videoState.value == PlaybackView.State.DEVICE_OFFLINE) {
                return@setOnClickListener
            }
            closeSocketConnect()
        }
        // A URL arriving is not enough to connect: the ruler cursor must also lie strictly inside
        // one of the loaded segments.
        viewModel.videoUrl.observe(this@RemotePlaybackActivity) {
            if (!checkVideo()) {
                ToastUtil.toastCenter("该时刻无视频")
                return@observe
            }
            connectSocket(it)
        }
        binding.btnJumpTrackPlayback.setOnClickListener(ClickProxy {
            // Hands the current window, the earliest recorded time under the "maxTime" key and the
            // tab ordinal to the track screen; the ordinal is null if no tab has been set.
            val params = mapOf(
                "startTime" to viewModel.startTime,
                "endTime" to viewModel.endTime,
                "maxTime" to viewModel.earliestStartTime,
                "tab" to viewModel.currentTimeTab.value?.ordinal
            )

            navigatorTo(VideoTrackActivity::class.java, params)
        })
        binding.btnChangeCamera.setOnClickListener {
            // Toggles between channel "1" and "2" and closes the current stream, so the switch
            // takes effect only after the user presses play again.
            if (viewModel.channel == "1") {
                viewModel.channel = "2"
                binding.tvCurrentCamera.text = "后置摄像头"
            } else {
                viewModel.channel = "1"
                binding.tvCurrentCamera.text = "前置摄像头"
            }
            closeSocketConnect()
        }
    }

    /**
     * Fills the ruler from a non-empty segment list, so the shared lists feeding the ruler and
     * dateMap have to be refreshed here as well as in the view model.
     */
    private fun setData(videoBean: List<VideoDetail>) {
        videosData.clear()
        binding.timeRulerBar.clearColorScale()
        val dateFormat = SimpleDateFormat("MM月dd日", Locale.getDefault())
        val currentDate = dateFormat.format(Date())

        // Segments are sorted by end time, so videosData[0] is the segment that ends first; each
        // also goes into today's or the earlier list by its start time.
        videoBean.sortedBy { it.convertEndTime() }.forEach {
            videosData.add(
                TimeRulerBean(
                    it.convertStartTime().toLong(),
                    it.convertEndTime().toLong(), false
                )
            )
            if (!TimeUtils.isToday(it.convertStartTime().toLong())) {
                preList.add(it.convertStartTime().toLong())
            } else {
                todayList.add(it.convertStartTime().toLong())
            }
        }
        // Today's key always gets an entry, even when no segment is from today, in which case its
        // list is empty.
        dateMap.put(currentDate, todayList)
        if (preList.isNotEmpty()) {
            val preDateFormat = dateFormat.format(Date(preList[0])) //获取第一个非今日视频的日期
            dateMap.put(preDateFormat, preList)
        }
        val timeBean = TimeBean(videosData)
        binding.timeRulerBar.setColorScale(timeBean)
        // The cursor is placed one second after the first segment's start because belongCalendar
        // is strict: a cursor exactly at startTime would fail the after() test and play would
        // report no video.
        binding.timeRulerBar.setCursorValue(videosData[0].startTime + 1000)
    }

    private fun checkVideo(): Boolean {
        // Returns true as soon as any segment contains the cursor; the cursor is read again for
        // each segment, but it does not change during the loop.
        videosData.forEach {
            val nowTime = Date(binding.timeRulerBar.getCursorValue())
            val beginTime = Date(it.startTime)
            val endTime = Date(it.endTime)
            if (belongCalendar(nowTime, beginTime, endTime)) {
                return true
            }
        }
        return false
    }

    /**
     * 判断时间是否在时间段内
     *
     */
    private fun belongCalendar(nowTime: Date, beginTime: Date, endTime: Date): Boolean {
        val date = Calendar.getInstance()
        date.time = nowTime

        val begin = Calendar.getInstance()
        begin.time = beginTime

        val end = Calendar.getInstance()
        end.time = endTime

        // Both bounds are exclusive: for a segment from 10:00:00 to 10:05:00, a cursor at 10:00:00
        // or 10:05:00 gives false, while 10:00:01 gives true.
        return date.after(begin) && date.before(end)
    }

    private fun showTimeDialog() {
        // A new dialog is created only when none exists or the previous one is no longer attached,
        // so repeated taps do not stack dialogs.
        if (bottomCustomTimeDialog == null || bottomCustomTimeDialog?.isAdded == false) {
            if (viewModel.currentTimeTab.value == TimeTab.RECENT_CUSTOM) {
                // The dialog receives earliestStartTime as both its first and second argument,
                // followed by the current window end.
                bottomCustomTimeDialog =
                    ReplayBottomTimeSetDialogFragment(
                        viewModel.earliestStartTime,
                        viewModel.earliestStartTime,
                        viewModel.endTime
                    )
                bottomCustomTimeDialog?.show(
                    supportFragmentManager,
                    "ReplayBottomTimeSetDialogFragment"
                )
                bottomCustomTimeDialog?.setTimePeriodConfirmListener(object :
                    ReplayBottomTimeSetDialogFragment.TimePeriodConfirmListener {
                    @SuppressLint("SetTextI18n")
                    override fun onTimePeriodConfirmed(
                        startTime: Long,
                        endTime: Long,
                        locCode: String
                    ) {
                        // The confirmed period replaces the view model's window before the ruler
                        // and label are rebuilt from it, and the search runs last so it uses the
                        // new bounds.
                        viewModel.startTime = startTime
                        viewModel.endTime = endTime
                        binding.timeRulerBar.setRange(
                            viewModel.dealWithTimeRulerFormat(startTime, true),
                            viewModel.dealWithTimeRulerFormat(endTime, false)
                        )
                        binding.tvSelectTimeValue.text = "${
                            convertTimeToYYMMDD(startTime)
                        } - ${
                            convertTimeToYYMMDD(endTime)
                        }"
                        val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                        // Comparing yyyyMMdd strings tells whether both ends fall on the same
                        // calendar day; only a multi-day window enables the previous and next date
                        // arrows.
                        if (dateFormat.format(Date(startTime)) == dateFormat.format(Date(endTime))) {
                            binding.ivLeftDate.isEnabled = false
                            binding.ivRightDate.isEnabled = false
                        } else {
                            binding.ivLeftDate.isEnabled = true
                            binding.ivRightDate.isEnabled = true
                        }
                        viewModel.searchVideoList()
                    }
                })
            }
        }
    }

    private fun setHeadTimeTabBg(it: TimeTab?) {
        // Exactly one tab is highlighted and shows its underline at a time; a null tab leaves the
        // header unchanged.
        when (it) {
            TimeTab.RECENT_THREE -> {
                setSelectColor(true, binding.tvRecentThreeHours)
                setSelectColor(false, binding.tvRecentSixHours)
                setSelectColor(false, binding.tvRecentHalfDay)
                setSelectColor(false, binding.tvRecentCustomTime)

                binding.viewRecentThreeLine.visibility = View.VISIBLE
                binding.viewRecentSixLine.visibility = View.GONE
                binding.viewRecentHalfDayLine.visibility = View.GONE
                binding.viewRecentCustomTimeLine.visibility = View.GONE
            }

            TimeTab.RECENT_SIX -> {
                setSelectColor(false, binding.tvRecentThreeHours)
                setSelectColor(true, binding.tvRecentSixHours)
                setSelectColor(false, binding.tvRecentHalfDay)
                setSelectColor(false, binding.tvRecentCustomTime)
                binding.viewRecentThreeLine.visibility = View.GONE
                binding.viewRecentSixLine.visibility = View.VISIBLE
                binding.viewRecentHalfDayLine.visibility = View.GONE
                binding.viewRecentCustomTimeLine.visibility = View.GONE
            }

            TimeTab.RECENT_HALF_DAY -> {
                setSelectColor(false, binding.tvRecentThreeHours)
                setSelectColor(false, binding.tvRecentSixHours)
                setSelectColor(true, binding.tvRecentHalfDay)
                setSelectColor(false, binding.tvRecentCustomTime)

                binding.viewRecentThreeLine.visibility = View.GONE
                binding.viewRecentSixLine.visibility = View.GONE
                binding.viewRecentHalfDayLine.visibility = View.VISIBLE
                binding.viewRecentCustomTimeLine.visibility = View.GONE
            }

            TimeTab.RECENT_CUSTOM -> {
                setSelectColor(false, binding.tvRecentThreeHours)
                setSelectColor(false, binding.tvRecentSixHours)
                setSelectColor(false, binding.tvRecentHalfDay)
                setSelectColor(true, binding.tvRecentCustomTime)
                binding.viewRecentThreeLine.visibility = View.GONE
                binding.viewRecentSixLine.visibility = View.GONE
                binding.viewRecentHalfDayLine.visibility = View.GONE
                binding.viewRecentCustomTimeLine.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    private fun setSelectColor(isSelect: Boolean, textView: TextView) {
        // Selected tabs are drawn opaque in the accent color, and the others in black at 0.39
        // alpha.
        if (isSelect) {
            textView.setTextColor(Color.parseColor("#3678FF"))
            textView.alpha = 1.0f
        } else {
            textView.setTextColor(Color.parseColor("#000000"))
            textView.alpha = 0.39f
        }
    }

    //连接socket
    private fun connectSocket(url: String) {
        // A new client replaces the field on each call, and closeSocketConnect is what stops and
        // nulls the previous one.
        socketClient = SocketClient(URI(url))
        socketClient?.setSocketClientListener(object : SocketClientListener {
            override fun onOpen(handshake: ServerHandshake) {
                Log.e("szl", "onOpen==")
                // The heartbeat and the 30-second timeout both start only after the handshake
                // succeeds.
                openHearPackage()
                timeOutJob()
            }

            override fun onMessage(message: ByteBuffer) {
                // The first message cancels the timeout; the switch to PLAYING runs on the UI
                // thread because LiveData's value setter requires the main thread, while decoding
                // stays on the socket's thread.
                timeoutJob?.dispose()
                runOnUiThread {
                    if (viewModel.videoState.value != PlaybackView.State.PLAYING) {
                        viewModel.videoState.value = PlaybackView.State.PLAYING
                    }
                }
                message?.let {
                    decode(it)
                }
            }

            // Whether the close is local or remote, the heartbeat stops, the play button is marked
            // selected, the state becomes PAUSE and any partial frame is dropped.
            override fun onClose(code: Int, reason: String, remote: Boolean) {
                Log.e("szl", "onClose==$reason")
                cancelHeartPackage()
                runOnUiThread {
                    binding.playerView.playbackControl.ivPlay?.isSelected = true
                    viewModel.videoState.postValue(PlaybackView.State.PAUSE)
                    videoBuffer.clear()
                }
            }

            override fun onError(ex: Exception) {
                Log.e("szl", "onError==$ex")
                // closeSocketConnect sets LiveData with value, so it is sent to the UI thread
                // rather than run on the socket's thread.
                ToastUtil.toastCenter("网络连接失败")
                runOnUiThread {
                    closeSocketConnect()
                }
            }
        })
        // connect opens the socket on the client's own thread; the listener reports the handshake.
        socketClient?.connect()
    }

    @SuppressLint("CheckResult")
    private fun decode(message: ByteBuffer) {
        try {
            // Wraps the message's backing array, so the whole array is parsed from index zero.
            val buf = Unpooled.wrappedBuffer(message.array())
            while (buf.isReadable) {
                // Every packet starts with a 24-byte header: 5 skipped bytes, the type byte, 2
                // skipped bytes, a 6-byte timestamp, 2 single bytes and an 8-byte long.
                buf.skipBytes(5)
                val packageTypeFlag = buf.readByte()
                // The type byte is sign extended by toInt, so ushr 7 is nonzero exactly when its
                // high bit is set: 0xE2 gives moreFlag > 0 and type 0x62, which is 98, while 0x62
                // gives moreFlag 0 and the same type.
                val moreFlag = packageTypeFlag.toInt() ushr 7  // 最高位大于0时输出缓存中的整帧
                val packageType = packageTypeFlag.toInt() and 0x7f // 数据类型 98:视频帧,6/7:G.711音频,其余:G.726音频
                buf.skipBytes(2)
                val timestamp = buf.readBytes(6).array()
                buf.readByte()
                buf.readByte()
                val frameIndex = buf.readLong()
                if (packageType == 98) { //视频帧
                    // Video packets add a 6-byte sub-header of two shorts and an unsigned 16-bit
                    // payload length, so one fragment carries at most 65535 bytes.
                    val frameTotalCount = buf.readShort()
                    val frameIndex = buf.readShort()
                    val videoFrameDataLength = buf.readUnsignedShort()
                    val byte = buf.readBytes(videoFrameDataLength)
                    videoBuffer.writeBytes(byte)
                    if (moreFlag > 0) {
                        // The buffer is only ever written and then cleared, so its data starts at
                        // array offset 0 and writerIndex is the length of the frame.
                        val bytes = videoBuffer.array()
                        mediaCodecUtil?.onFrame(bytes, 0, videoBuffer.writerIndex())
                        videoBuffer.clear()
                    }
                } else { //音频帧
                    // Audio packets carry a 16-bit length followed by that many payload bytes.
                    val length = buf.readShort()
                    val byte = buf.readBytes(length.toInt()).array()
                    // The output array holds six samples per input byte, and types 6 and 7 are
                    // passed to the G.711 decoder while any other type goes to the G.726 decoder.
                    val g726Short = ShortArray(byte.size * 6)
                    if (packageType == 6 || packageType == 7) {
                        G726Util.g711decode(g726Short, byte, byte.size, packageType)
                    } else {
                        G726Util.decode(g726Short, byte, byte.size)
                    }
                    // Only the first 160 decoded samples are passed to the audio track for each
                    // packet.
                    audioReader?.playAudioTrack(g726Short, 0, 160)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun closeSocketConnect() {
        // Writing LiveData's value requires the main thread, so this method must be called from
        // the UI thread, as every caller here does.
        viewModel.videoState.value = PlaybackView.State.PAUSE
        try {
            socketClient?.close()
            cancelHeartPackage()
            timeoutJob?.dispose()
            timeoutJob = null
        } catch (e: Exception) {

        } finally {
            // The finally block clears the field even if closing throws, so the next connectSocket
            // always starts from a null client.
            socketClient?.close()
            socketClient = null
        }
    }

    private fun openHearPackage() {
        // Sends the interval counter as text, "0", "1", "2" and so on, every 500 ms on the IO
        // scheduler for as long as the socket is open.
        heartPackageJob =
            Observable.interval(500L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .subscribe({
                    socketClient?.send(it.toString())
                }, {
                    it.printStackTrace()
                })
    }

    private fun timeOutJob() {
        // The interval first fires 30 seconds after the handshake, on the main thread; unless a
        // message has disposed it by then, it closes the connection and shows a timeout toast.
        timeoutJob = Observable.interval(30, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.e("szl", "timeoutJob socketUtil===$it")
                timeoutJob?.dispose()
                closeSocketConnect()
                ToastUtil.toastCenter("连接超时")
            }, {
                it.printStackTrace()
            })
    }

    private fun cancelHeartPackage() {
        heartPackageJob?.dispose()
        heartPackageJob = null
    }

    private fun convertTimeToYYMMDD(l: Long): String {
        // Gives date plus hour and minute text, used on both sides of the range label.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        return format.format(Date(l))

    }

    override fun onSurfaceViewCreated(holder: SurfaceHolder) {
        // The codec needs the new surface holder, so the audio output, which starts muted, and the
        // decoder are built here; only then is the view model's playback session opened.
        G726Util.init()
        audioReader = AudioReader().apply {
            init()
        }
        audioReader?.setMute()
        mediaCodecUtil = MediaCodecUtil(holder, null).apply {
            startCodec()
        }
        viewModel.openVideoPlayback()
    }

    override fun onSurfaceViewDestroy() {
        // Tear-down runs in reverse: the heartbeat stops, the audio output and decoder are
        // released, and the view model's requests are cleared before the socket and the session
        // close.
        heartPackageJob?.dispose()
        heartPackageJob = null
        audioReader?.release()
        mediaCodecUtil?.stopCodec()
        bottomCustomTimeDialog = null
        viewModel.clearDisposableList()
        closeSocketConnect()
        viewModel.closeVideoPlayback()
    }
}
