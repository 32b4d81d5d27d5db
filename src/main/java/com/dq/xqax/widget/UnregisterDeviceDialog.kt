/*
 * A yes/no dialog whose agree button reports to an OnClickListener and whose other button
 * dismisses.
 */
package com.dq.xqax.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dq.xqax.databinding.CancellationDialogBinding

/**
 * Asks before the account is cancelled: agree calls the listener, no_agree only dismisses.
 */
class UnregisterDeviceDialog : DialogFragment() {
    private var _binding: CancellationDialogBinding? = null
    private val binding get() = _binding
    /**
     * Agree does not dismiss the dialog; while this is null, agree does nothing.
     */
    private var listener: OnClickListener? = null

    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    /**
     * With no onCreateDialog override, DialogFragment's default dialog and window background are
     * used.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = CancellationDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.agree?.setOnClickListener { listener?.onClick() }
        binding?.noAgree?.setOnClickListener { dismiss() }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    interface OnClickListener {
        fun onClick()
    }
}
