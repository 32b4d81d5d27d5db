/*
 * Shows an update prompt as a plain dialog and, on confirm, starts an APK download through the
 * appupdate DownloadManager while showing its progress in the same view. The URL, force flag and
 * version name live in the fragment arguments and are read back on each access. onCreateDialog,
 * onCreateView and onViewCreated build the window, the binding and the button handlers, in that
 * order. onDestroyView clears the binding, so a later download callback finds null and its ?.
 * calls do nothing. When the update is forced, the dialog blocks the back key and a touch outside,
 * and the cancel button is disabled.
 */
package com.dq.xqax.widget

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.listener.OnDownloadListenerAdapter
import com.azhon.appupdate.manager.DownloadManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NotificationUtils
import com.dq.xqax.R
import com.dq.xqax.databinding.DialogAppUpdateBinding
import com.dq.xqax.util.ToastUtil

import java.io.File

class UpdateDialogFragment : DialogFragment,DialogInterface.OnKeyListener{
    // The values are read from the arguments, so the dialog the system rebuilds after a rotation
    // or a restored process still has them.
    private val apkUrl: String?
        get() = arguments?.getString("apkUrl")
    /**
     * The value is null when the key is absent, so every check compares it with == true or ==
     * false; null then matches neither.
     */
    private val isForceUpdate: Boolean?
        get() = arguments?.get("isForceUpdate") as Boolean?
    private var _binding: DialogAppUpdateBinding? = null
    private val binding
        get() = _binding
    private val versionName: String?
        get() = arguments?.getString("versionName")

    /**
     * @param isForceUpdate 是否强制更新，true时用户取消时APP关闭
     */
    constructor(apkUrl: String?, isForceUpdate: Boolean?,versionName:String?){
        // bundleOf keeps the null values, so each getter returns null for an argument passed as
        // null.
        arguments = bundleOf("apkUrl" to apkUrl, "isForceUpdate" to isForceUpdate, "versionName" to versionName)
    }

    // The system rebuilds the dialog with this one.
    constructor()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // A forced update cannot be closed by a touch outside, as the back key below cannot close it.
        if (isForceUpdate == true) dialog.setCanceledOnTouchOutside(false)
        // Back-key handling is routed to onKey below.
        dialog.setOnKeyListener(this)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = DialogAppUpdateBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupView() {
        // With a null versionName, String.format writes the text "null" in place of the version.
        binding?.tvTitle?.text = String.format("检测到新版本v%s、 是否升级？",versionName)
        binding?.btnUpdate?.setOnClickListener {
            doUpdate()
            /**
             * 非强制更新时，如果通知已经开启，则在点击立即更新后关闭弹窗
             */
            if (isForceUpdate == false && NotificationUtils.areNotificationsEnabled()) {
                ToastUtil.toastCenter("正在后台下载新版本…")
                dismiss()
            }
        }
        binding?.btnNoUpdate?.setOnClickListener {
            if (isForceUpdate == true) {
                // A forced update that is declined closes every activity, which leaves the app.
                ActivityUtils.finishAllActivities()
            } else {
                dismiss()
            }
        }
        if (isForceUpdate == true) {
            //强制更新时禁用取消按钮
            binding?.btnNoUpdate?.isEnabled = false
        }
    }

    /**
     * 进行更新
     */
    private fun doUpdate() {
        binding?.progress?.visibility = View.VISIBLE
        binding?.viewLine?.visibility = View.INVISIBLE
        // The cancel button is disabled once the download starts, so the dialog cannot be closed
        // by it mid-download.
        binding?.btnNoUpdate?.isEnabled = false
        binding?.tvTitle?.text = "下载中..."
        val configuration: UpdateConfiguration =
            UpdateConfiguration().setEnableLog(true)
                .setJumpInstallPage(true).setShowNotification(true)
                .setShowBgdToast(false).setOnDownloadListener(object : OnDownloadListenerAdapter() {
                    override fun downloading(max: Int, progress: Int) {
                        super.downloading(max, progress)
                        // For example, 512 of 2048 bytes gives 0.25 × 100 = 25. With max 0, the
                        // division gives NaN or Infinity, and toInt turns these into 0 or
                        // Int.MAX_VALUE.
                        val curr = (progress / max.toDouble() * 100.0).toInt()
                        binding?.progress?.max = 100
                        binding?.progress?.progress = curr
                    }

                    override fun done(apk: File) {
                        super.done(apk)
                        // The install page is opened by the library because setJumpInstallPage is
                        // true. A dialog rebuilt after a rotation is another fragment, and this one
                        // is no longer added then.
                        if (isAdded) dismiss()
                    }
                })
        // The download is started on the hosting activity, not on this fragment, so it can go on
        // after the dialog is dismissed.
        DownloadManager.getInstance(activity).setApkName("小仟安行.apk")
            .setApkUrl(apkUrl)
            .setSmallIcon(R.mipmap.ic_logo)
            .setShowNewerToast(true)
            .setConfiguration(configuration)
            .download()
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so a forced dialog cannot be closed by it. Any
        // other key, or a non-forced dialog, returns false and falls through to the default
        // handling.
        return keyCode == KeyEvent.KEYCODE_BACK && isForceUpdate == true
    }
}
