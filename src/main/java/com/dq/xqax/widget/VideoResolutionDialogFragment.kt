/*
 * Offers two video resolutions in a bottom sheet and reports the tapped one as an index to the
 * listener given at construction, then closes. A sheet restored from saved state has no listener
 * and closes itself in onCreate.
 */
package com.dq.xqax.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dq.xqax.databinding.ItemChoiceResolutionBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class VideoResolutionDialogFragment : BottomSheetDialogFragment {
    interface OnItemSelecteListener {
        fun onItem(index: Int)
    }

    /**
     * Reading this before it is set throws UninitializedPropertyAccessException, which is why a
     * rebuilt sheet is dismissed at once.
     */
    lateinit var onItemSelecteListener: OnItemSelecteListener
    constructor( onItemSelecteListener: OnItemSelecteListener){
        this.onItemSelecteListener = onItemSelecteListener
    }

    // The system rebuilds the sheet with this one after a rotation or a restored process; the
    // listener is not kept, so that sheet closes (see onCreate).
    constructor()


    private var _binding: ItemChoiceResolutionBinding? = null
    private val binding
        get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null savedInstanceState marks a sheet the system rebuilt through the no-argument
        // constructor.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = ItemChoiceResolutionBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?):Dialog{
        return BottomSheetDialog(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The 1080 row reports index 0 and the 720 row reports index 1.
        binding?.tv1080?.setOnClickListener {
            onItemSelecteListener.onItem(0)
            dismiss()
        }
        binding?.tv720?.setOnClickListener {
            onItemSelecteListener.onItem(1)
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is cleared here, in onDestroy, not in onDestroyView.
        _binding = null
    }
}
