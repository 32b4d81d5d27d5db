/*
 * Confirmation dialog that, when its go button is tapped, opens MyCaptureActivity for the
 * CaptureType it was built with and then closes itself. The close icon and the cancel button only
 * close it. The type is read back from the arguments on each access, so the one-argument
 * constructor must have been used, or requireArguments throws. The view binding lives from
 * onCreateView until onDestroy, and every listener reaches it through safe calls.
 */
package com.dq.xqax.widget

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.dq.xqax.databinding.DialogCaptureBinding
import com.dq.xqax.view.MyCaptureActivity

class CaptureDialogFragment() : DialogFragment() {
    // The type travels in the arguments, so the fragment the system rebuilds after a rotation or a
    // restored process still has it.
    constructor(type: CaptureType) : this() {
        arguments = bundleOf("type" to type)
    }

    /**
     * Read fresh from the arguments on each access; the enum is Serializable, so the bundle holds
     * it directly.
     */
    val type get() = requireArguments().getSerializable("type") as CaptureType
    private var _binding: DialogCaptureBinding? = null
    private val binding get() = _binding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        // A transparent window background leaves only the inflated layout's own shape visible.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogCaptureBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.imgClose?.setOnClickListener { dismiss() }
        binding?.btnCancel?.setOnClickListener { dismiss() }
        binding?.btnGo?.setOnClickListener {
            // With no host activity, nothing starts and the dialog stays open.
            activity?.let {
                when (type) {
                    CaptureType.VIDEO -> {
                        val intent = Intent(it, MyCaptureActivity::class.java)
                        // The activity gets an Int, not the enum: VIDEO maps to 0 and PHOTOS to 1.
                        intent.putExtra("type", 0)
                        startActivity(intent)
                        dismiss()
                    }
                    CaptureType.PHOTOS -> {
                        val intent = Intent(it, MyCaptureActivity::class.java)
                        intent.putExtra("type", 1)
                        startActivity(intent)
                        dismiss()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
