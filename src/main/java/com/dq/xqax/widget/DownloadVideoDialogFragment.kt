/*
 * Shows a small dialog that downloads a video from the given URL through WorkManager and reports
 * progress and the outcome. Pressing download first checks connectivity, then builds and enqueues
 * a one-time DownloadVideoWork request. The dialog then observes that request's WorkInfo to update
 * the progress bar and show a toast on success, failure or cancellation. The cancel button cancels
 * the request if one was created. Close, pause, success and failure all dismiss the dialog. The
 * binding is cleared in onDestroy, so every view access uses nullable calls that do nothing
 * afterwards.
 */
package com.dq.xqax.widget

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.dq.xqax.databinding.DialogDownloadVideoBinding
import com.dq.xqax.download.DownloadVideoWork
import com.dq.xqax.util.NetUtil
import com.dq.xqax.util.ToastUtil

import java.lang.ref.WeakReference

import kotlinx.coroutines.launch

class DownloadVideoDialogFragment(private val url: String) : DialogFragment() {
    private var _binding: DialogDownloadVideoBinding? = null
    private val binding get() = _binding
    private lateinit var workManager: WorkManager
    private lateinit var workRequest: OneTimeWorkRequest

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext())
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // 背景透明
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val metrics = DisplayMetrics()
        WeakReference(activity).get()?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // Both dimensions come from the screen width. On a screen 1080px wide, the window is 810px
        // by 378px.
        dialog?.window?.setLayout((metrics.widthPixels * 0.75).toInt(), (metrics.widthPixels * 0.35).toInt()) //根据需要设置宽度高即可
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogDownloadVideoBinding.inflate(inflater, container, false)
        // WorkManager is fetched here, before any click handler can use it in download or in
        // cancel.
        workManager = WorkManager.getInstance(requireContext())
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.btnDownload?.setOnClickListener {
            // With no network, only a toast appears and the button stays enabled for another try.
            // Otherwise the button is disabled after enqueuing, so a second press cannot replace
            // workRequest.
            lifecycleScope.launch {
                if (NetUtil.checkNoNet()) {
                    ToastUtil.toastCenter("暂无网络")
                    return@launch
                }
                download()
                binding?.btnDownload?.isEnabled = false
            }
        }
        binding?.btnCancel?.setOnClickListener {
            // 取消任务
            if (::workRequest.isInitialized) {
                workManager.cancelWorkById(workRequest.id)
            }
            dismiss()
        }
        binding?.imgClose?.setOnClickListener {
            dismiss()
        }
    }

    private fun download() {
        // The URL serves both as the tag and as input data under the key "url". When the expedited
        // quota is used up, the request runs as normal work instead.
        workRequest = OneTimeWorkRequest.Builder(DownloadVideoWork::class.java)
            .addTag(url)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setInputData(workDataOf("url" to url))
            .build()
        // The observer is registered before enqueueing and is tied to the activity's lifecycle, so
        // the outcome still shows after the cancel button has dismissed the dialog.
        workManager.getWorkInfoByIdLiveData(workRequest.id).observe(requireActivity(), Observer {
            // A null WorkInfo is treated as a download still in progress.
            if (it == null) {
                ToastUtil.toastCenter("正在下载")
                return@Observer
            }
            // Values are read from the worker's progress data under the keys "progress" and "max",
            // defaulting to 0 and 100. The update is posted to the progress bar's message queue.
            binding?.progress?.post {
                binding?.progress?.progress = it.progress.getInt("progress", 0)
                binding?.progress?.max = it.progress.getInt("max", 100)
            }
            when (it.state) {
                WorkInfo.State.SUCCEEDED -> {
                    ToastUtil.toastCenter("下载成功")
                    dismiss()
                }

                WorkInfo.State.FAILED -> {
                    ToastUtil.toastCenter("下载失败")
                    dismiss()
                }

                // Cancellation only shows a toast. Here the dismissal comes from the cancel
                // button's own handler.
                WorkInfo.State.CANCELLED -> {
                    ToastUtil.toastCenter("取消成功")
                }

                else -> {}
            }
        })
        workManager.enqueue(workRequest)
    }

    override fun onPause() {
        super.onPause()
        // Any pause, including the app going to the background, closes the dialog.
        dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, observer callbacks skip the progress-bar updates because binding is null,
        // but the toasts still show.
        _binding = null
    }
}
