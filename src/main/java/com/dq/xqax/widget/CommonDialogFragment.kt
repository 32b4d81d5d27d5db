/*
 * Reusable two-button dialog whose title comes from the constructor. Its content, listener and
 * outside-touch rule are set through chained setters before it is shown. The confirm and cancel
 * buttons report to the listener, if one is set, and then close the dialog; the close icon closes
 * it without a callback. None of these values are saved in the arguments or the instance state,
 * which is why a restored instance dismisses itself in onCreate.
 */
package com.dq.xqax.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dq.xqax.databinding.DialogCommonBinding

class CommonDialogFragment(private val title: String = "") : DialogFragment() {
    private var _binding: DialogCommonBinding? = null
    private val binding get() = _binding
    private var content: String? = null
    private var isCanceledOnTouchOutside = false
    private var commonDialogListener: CommonDialogListener? = null

    fun addContent(content: String): CommonDialogFragment {
        this.content = content
        return this
    }

    fun addCommonDialogListener(commonDialogListener: CommonDialogListener): CommonDialogFragment {
        this.commonDialogListener = commonDialogListener
        return this
    }

    /**
     * Takes effect only when called before onCreateDialog, which copies the flag into the Dialog
     * once; by default, a touch outside does not close it.
     */
    fun setCanceledOnTouchOutside(isCanceledOnTouchOutside: Boolean): CommonDialogFragment {
        this.isCanceledOnTouchOutside = isCanceledOnTouchOutside
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system rebuilds the dialog after a rotation or a restored process without its title,
        // content or listener, so that dialog closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogCommonBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no content set, the layout's own text stays; the title is always written, and it is
        // empty by default.
        content?.let {
            binding?.tvContent?.setText(it)
        }
        binding?.tvTitle?.setText(title)

        binding?.imgClose?.setOnClickListener { this.dismiss() }
        // Only this button reaches onCancel; the close icon and a touch outside close the dialog
        // without calling the listener.
        binding?.btnCancel?.setOnClickListener {
            commonDialogListener?.onCancel()
            dismiss()
        }
        binding?.btnConfirm?.setOnClickListener {
            commonDialogListener?.onConfirm()
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    interface CommonDialogListener {
        fun onCancel()
        fun onConfirm()
    }
}
