/*
 * A bottom sheet showing one phone number. Tapping the number tells the optional listener to
 * confirm, then opens the dial screen with the number filled in. A toast replaces the dial screen
 * when no app can handle it. Cancel is debounced, tells the listener and dismisses the sheet. The
 * view binding is created in onCreateView and set back to null in onDestroy, and every use goes
 * through a null-safe call.
 */
package com.dq.xqax.widget

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ClickUtils
import com.dq.xqax.R
import com.dq.xqax.databinding.ItemCallPopBinding
import com.dq.xqax.util.ToastUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

// 拨打电话
class CallDialogFragment() : BottomSheetDialogFragment() {
    // The number travels in the arguments, so the sheet the system rebuilds after a rotation or a
    // restored process still has it; the listener is not kept.
    constructor(phoneNumber: String, listener: Listener? = null) : this() {
        arguments = bundleOf("phoneNumber" to phoneNumber)
        this.listener = listener
    }

    private val phoneNumber get() = requireArguments().getString("phoneNumber")
    /**
     * Used only through ?., so a null listener just skips the callbacks.
     */
    private var listener: Listener? = null

    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    private var _binding: ItemCallPopBinding? = null
    private val binding get() = _binding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The Material light bottom sheet theme gives the sheet its slide-up look.
        return BottomSheetDialog(requireContext(), R.style.Theme_MaterialComponents_Light_BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ItemCallPopBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListener()
        // A null number from missing arguments shows as empty text.
        binding?.tvPhoneNumber?.text = phoneNumber
    }

    private fun setupListener() {
        binding?.tvPhoneNumber?.setOnClickListener{
            // onConfirm runs before the dial attempt, so it fires even when no dialer is found;
            // the sheet stays open after this tap.
            listener?.onConfirm()
            // 拨打电话
            val intent = Intent(Intent.ACTION_DIAL)
            // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does not
            // place the call.
            intent.data = Uri.parse("tel:$phoneNumber")
            // A device without a dialer, such as a tablet, has no app for the intent.
            try {
                requireContext().startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                ToastUtil.toastCenter("未找到拨号应用")
            }
        }
        // The debouncing listener ignores repeat taps within ClickUtils' interval, so onCancel and
        // dismiss run once per burst.
        binding?.tvCancel?.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                listener?.onCancel()
                dismiss()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
