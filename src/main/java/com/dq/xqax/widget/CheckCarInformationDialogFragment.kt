/*
 * Builds its own Dialog with a transparent window in onCreateDialog and fills it with the inflated
 * binding in onCreateView. The three buttons are wired in onViewCreated, and only the complete
 * button reaches the caller's Listener. The binding is nullable and cleared in onDestroy, so every
 * access goes through a safe call.
 */
package com.dq.xqax.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dq.xqax.databinding.DialogCheckCarInformationBinding

/**
 * 提交车辆信息前的二次确认弹窗：完成则提交，重新输入或关闭只关闭弹窗
 */
class CheckCarInformationDialogFragment : DialogFragment() {
    private var _binding: DialogCheckCarInformationBinding? = null
    private val binding get() = _binding
    /**
     * Kept only in this field, so it has to be set before the dialog is shown; while it is null,
     * complete still dismisses.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // A tap outside leaves the dialog up, so only a button or the back key closes it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogCheckCarInformationBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.ivClose?.setOnClickListener { dismiss() }
        binding?.btnInputAgain?.setOnClickListener { dismiss() }
        // The listener runs before dismiss, while the dialog is still attached.
        binding?.btnComplete?.setOnClickListener {
            listener?.onComplete()
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    interface Listener {
        fun onComplete()
    }
}
