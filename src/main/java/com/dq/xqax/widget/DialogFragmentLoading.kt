/*
 * A button-less loading dialog on a transparent window that puts msg into the layout's text view
 * when one is given; nothing in it closes itself, so the caller dismisses it.
 */
package com.dq.xqax.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dq.xqax.databinding.ItemDialogLoadingBinding

/**
 * Without a message the layout's own "加载中..." stays.
 */
class DialogFragmentLoading(private val msg: String? = null) : DialogFragment() {
    private var _binding: ItemDialogLoadingBinding? = null
    private val binding get() = _binding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Taps outside leave it up, so it stays until the caller dismisses it or the back key
        // cancels it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ItemDialogLoadingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        msg?.let {
            binding?.tvLoadingMsg?.text = it
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped together with the view; a later view gets a fresh binding from onCreateView.
        _binding = null
    }
}
