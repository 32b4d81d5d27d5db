/*
 * A two-button dialog whose title, message and button texts are chosen by isGuide, reporting
 * confirm or cancel to a Listener and then dismissing itself. The caller passes isGuide through
 * the constructor and sets the listener before showing the dialog. Both are held only in fields,
 * which is why onCreate closes a rebuilt instance.
 */
package com.dq.xqax.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dq.xqax.databinding.DialogCompleteInformationBinding

/**
 * 完善车辆信息弹窗
 * isGuide 为 true 时是首页新车主引导（去完善），false 时是绑定车辆时车牌号、车架号都未填写（去填写或跳过）
 */
class CompleteInformationDialogFragment(private val isGuide: Boolean = false) : DialogFragment() {
    private var _binding: DialogCompleteInformationBinding? = null
    private val binding get() = _binding
    /**
     * May stay null, in which case both buttons only dismiss.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system rebuilds the dialog after a rotation or a restored process without isGuide or
        // its listener, so that dialog closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // A stray tap outside cannot close the dialog without a choice. The back key still cancels
        // it, and that calls neither onConfirm nor onCancel.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogCompleteInformationBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the texts differ between the two modes; both buttons make the same listener calls
        // in either mode, each before dismiss.
        if (isGuide) {
            binding?.tvTitle?.text = "完善车辆信息"
            binding?.tvContent?.text = "您的车辆信息还不完整，完善车牌号和车架号后即可享受完整的车辆服务"
            binding?.btnCancel?.text = "暂不"
            binding?.btnConfirm?.text = "去完善"
        } else {
            binding?.tvTitle?.text = "车辆信息不完整"
            binding?.tvContent?.text = "未填写车牌号和车架号，将影响车辆服务的使用，是否继续提交？"
            binding?.btnCancel?.text = "跳过"
            binding?.btnConfirm?.text = "去填写"
        }
        binding?.btnCancel?.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
        binding?.btnConfirm?.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    interface Listener {
        fun onConfirm()
        fun onCancel()
    }
}
