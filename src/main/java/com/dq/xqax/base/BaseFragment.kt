/*
 * Base fragment with the same lazily created loading dialog as BaseActivity. showLoading shows it
 * through parentFragmentManager, or dismisses it if it is already added. hideLoading only
 * dismisses an added dialog, allowing state loss.
 */
package com.dq.xqax.base

import androidx.fragment.app.Fragment
import com.dq.xqax.widget.DialogFragmentLoading

open class BaseFragment : Fragment() {

    private var dialogFragmentLoading: DialogFragmentLoading? = null

    fun showLoading(msg: String? = null) {
        if (dialogFragmentLoading == null) {
            dialogFragmentLoading = DialogFragmentLoading(msg)
        }
        if (dialogFragmentLoading?.isAdded == true) {
            dialogFragmentLoading?.dismiss()
        } else {
            dialogFragmentLoading?.show(parentFragmentManager, "DialogFragmentLoading")
        }
    }

    fun hideLoading() {
        if (dialogFragmentLoading == null) {
            dialogFragmentLoading = DialogFragmentLoading()
        }
        if (dialogFragmentLoading?.isAdded == true) {
            dialogFragmentLoading?.dismissAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        dialogFragmentLoading = null
        super.onDestroy()
    }
}
