/*
 * Plays the video named by the "url" intent extra and offers two ways to download it. initView
 * builds the GSY player with a Glide thumbnail. setupListener wires the buttons: one opens a
 * download dialog, and the Lottie button calls download, which enqueues a WorkManager job and
 * watches its state. The downloadComplete flag is shared by the click handler, the animation loop
 * and the job observer. Player lifecycle is passed on to GSYVideoManager.
 */
package com.dq.xqax.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.databinding.ActivityCaptureVideoPlayBinding
import com.dq.xqax.download.DownloadVideoWork
import com.dq.xqax.util.ToastUtil
import com.dq.xqax.widget.DownloadVideoDialogFragment
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 *@des 截图视频查看界面
 **/
class CaptureVideoPlayActivity : BaseActivity() {
    lateinit var binding: ActivityCaptureVideoPlayBinding

    /**
     * Null when the extra is absent; both download click handlers then do nothing.
     */
    private val videoUrl by lazy {
        intent.getStringExtra("url")
    }

    /**
     * Defaults to muted when the caller passes no "isMute" extra.
     */
    private val isMute by lazy {
        intent.getBooleanExtra("isMute", true)
    }

    /**
     * Set only by the job observer on success; once true, Lottie clicks just show a toast and the
     * animation loop stops restarting.
     */
    private var downloadComplete = false
    /**
     * Replaced on each download call; its id keys the LiveData observed in download.
     */
    private lateinit var workRequest: OneTimeWorkRequest
    private lateinit var workManager: WorkManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCaptureVideoPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        workManager = WorkManager.getInstance(this)
        initView()
        setupListener()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListener() {

        binding.ivReturn.setOnClickListener {
            finish()
        }

        binding.imgDownload.setOnClickListener {
            videoUrl?.let {
                DownloadVideoDialogFragment(it).show(
                    supportFragmentManager,
                    "DownloadVideoDialogFragment"
                )
            }
        }

        // 设置点击监听
        binding.lottieDownload.setOnClickListener {
            if (downloadComplete) {
                binding.lottieDownload.post {
                    ToastUtil.toastCenter("下载完成")
                }
                return@setOnClickListener
            }

            videoUrl?.let {
                binding.lottieDownload.post {
                    ToastUtil.toastCenter("后台下载中...")
                }
                binding.lottieDownload.playAnimation()
                // Disabling the button keeps a second job from being queued while one runs; only
                // the observer's SUCCEEDED, FAILED or CANCELLED branches enable it again.
                binding.lottieDownload.isEnabled = false
                download(it)
            }
        }

        // Runs on every animation frame: while the job is unfinished, passing frame 70 restarts
        // the animation, so it loops over its first part until success jumps it to frame 140.
        binding.lottieDownload.addAnimatorUpdateListener {
            if (!downloadComplete) {
                val currentFrame = binding.lottieDownload.frame
                if (currentFrame > 70) { // 下载未完成时，超过第70帧就重新播放
                    binding.lottieDownload.pauseAnimation()
                    binding.lottieDownload.playAnimation()
                }
            }
        }
    }

    private fun initView() {
        binding.container.setBackgroundColor(Color.BLACK)
        val videoPlayer = binding.player
        videoPlayer.titleTextView.visibility = View.GONE
        videoPlayer.backButton.visibility = View.GONE
        videoPlayer.setBackgroundColor(Color.BLACK)

        val gsyOption = GSYVideoOptionBuilder()
        val imageView = ImageView(this)
        // Glide's frame option takes microseconds, so the cover image is the frame ten seconds
        // into the video.
        Glide.with(this)
            .setDefaultRequestOptions(
                RequestOptions()
                    .frame(10000000)
                    .centerCrop()
            )
            .load(videoUrl)
            .into(imageView)

        gsyOption.setUrl(videoUrl)
            .setThumbImageView(imageView)
            .setAutoFullWithSize(true)
            .setRotateViewAuto(true)
            .setNeedShowWifiTip(false)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                // Mute is applied at both prepare callbacks so the isMute choice holds from
                // loading through playback.
                override fun onStartPrepared(url: String?, vararg objects: Any?) {
                    super.onStartPrepared(url, *objects)
                    GSYVideoManager.instance().isNeedMute = isMute
                }

                override fun onPrepared(url: String?, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                    GSYVideoManager.instance().isNeedMute = isMute
                }
            })
            .build(videoPlayer)
        videoPlayer.fullscreenButton.setOnClickListener {
            videoPlayer.startWindowFullscreen(this, false, true)
        }
    }

    //下载
    private fun download(url: String) {
        // The URL is both the job tag and the "url" input the worker receives; if expedited quota
        // is used up, the job runs as ordinary work.
        workRequest =
            OneTimeWorkRequest.Builder(DownloadVideoWork::class.java)
                .addTag(url)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setInputData(workDataOf("url" to url))
                .build()

        // Registered before enqueue and bound to this activity's lifecycle. A null WorkInfo shows
        // a toast; ENQUEUED, RUNNING and BLOCKED fall to the empty branch and leave the animation
        // looping.
        workManager.getWorkInfoByIdLiveData(workRequest.id).observe(this) {
            it?.let {
                when (it.state) {
                    WorkInfo.State.SUCCEEDED -> {
                        downloadComplete = true
                        binding.lottieDownload.frame = 140
                        binding.lottieDownload.playAnimation()
                        binding.lottieDownload.isEnabled = true
                        ToastUtil.toastCenter("下载成功")
                    }

                    WorkInfo.State.FAILED -> {
                        ToastUtil.toastCenter("下载失败")
                        // Resetting to frame 0 and pausing stops the loop; downloadComplete stays
                        // false, so the next click starts a fresh job.
                        binding.lottieDownload.frame = 0
                        binding.lottieDownload.pauseAnimation()
                        binding.lottieDownload.isEnabled = true
                    }

                    WorkInfo.State.CANCELLED -> {
                        ToastUtil.toastCenter("取消成功")
                        // Only the button is re-enabled; the animation keeps looping because
                        // downloadComplete stays false.
                        binding.lottieDownload.isEnabled = true
                    }

                    else -> {

                    }
                }
            } ?: ToastUtil.toastCenter("正在下载")
        }

        workManager.enqueue(workRequest)
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the frame-loop listener added in setupListener before the player cache is cleared
        // and all GSY players are released.
        binding.lottieDownload.removeAllUpdateListeners()
        binding.player.clearCurrentCache()
        GSYVideoManager.releaseAllVideos()
    }
}
