/*
 * Shows a dialog whose plus_content text has two tappable parts. The bracketed part opens
 * ProductDetailActivity with a fixed title, the url and the remaining service time. The hotline
 * number opens a CallDialogFragment bottom sheet. setView builds the spans while onCreateView
 * inflates the layout, and each span's offsets come from searching the same string resource that
 * fills the text, so both must stay in step. The url and time are read from the arguments only at
 * click time.
 */
package com.dq.xqax.widget

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import com.dq.xqax.R
import com.dq.xqax.view.ProductDetailActivity

/**
 * The empty constructor is the one the system calls when it rebuilds the fragment; the secondary
 * one only fills the arguments.
 */
class ActivatePlusDialogFragment() : DialogFragment() {
    // The values travel in the arguments, so the fragment the system rebuilds after a rotation or
    // a restored process still has them.
    constructor(url: String, plusServiceLeftTime: String) : this() {
        arguments = bundleOf("url" to url, "plusServiceLeftTime" to plusServiceLeftTime)
    }

    /**
     * Each read goes to the arguments again; requireArguments throws if none were set, and a
     * missing key gives null.
     */
    private val url get() = requireArguments().getString("url")
    private val plusServiceLeftTime get() = requireArguments().getString("plusServiceLeftTime")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_activate_plus, container, false)
        setView(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.setBackgroundDrawableResource(R.color.transparent)
            setCanceledOnTouchOutside(false)
        }
    }

    private fun setView(view: View) {
        view.findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        tvContent.apply {
            // A transparent highlight stops a pressed link from drawing a coloured box behind its
            // text.
            highlightColor = Color.TRANSPARENT
            val stringBuilder =
                SpannableStringBuilder(getString(R.string.plus_content))
            // Fires on a tap inside the bracketed text and starts the detail screen from the
            // hosting activity.
            val clickableSpan1: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(requireActivity(), ProductDetailActivity::class.java)
                    intent.putExtra("title", "PLUS专享救援服务手册")
                    intent.putExtra("url", url)
                    intent.putExtra("leftTime", plusServiceLeftTime)
                    requireActivity().startActivity(intent)
                }

                // super applies the default link colour and underline first; both are then
                // overridden, leaving coloured text with no underline.
                override fun updateDrawState(textPaint: TextPaint) {
                    super.updateDrawState(textPaint)
                    textPaint.color = Color.parseColor("#3361BA")
                    textPaint.isUnderlineText = false
                }
            }
            val clickableSpan2: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showCallDialog()
                }

                override fun updateDrawState(textPaint: TextPaint) {
                    super.updateDrawState(textPaint)
                    textPaint.color = Color.parseColor("#3361BA")
                    textPaint.isUnderlineText = false
                }
            }
            // The end is the closing bracket's index + 1 because the end is exclusive: with "【" at
            // 5 and "】" at 12, the span covers indices 5 to 12. plus_content must contain both
            // brackets and the number, since a missing one gives -1 and setSpan rejects a negative
            // offset.
            stringBuilder.setSpan(
                clickableSpan1,
                getStringIndex("【"),
                getStringIndex("】") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The second span covers the hotline number in plus_content.
            stringBuilder.setSpan(
                clickableSpan2,
                getStringIndex("400-555-0100"),
                getStringIndex("400-555-0100") + "400-555-0100".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Without LinkMovementMethod, taps never reach the ClickableSpans.
            movementMethod = LinkMovementMethod.getInstance()
            text = stringBuilder
        }
    }

    /**
     * Returns the first occurrence in plus_content, or -1 when str is absent.
     */
    private fun getStringIndex(str: String): Int {
        val content = this.getString(R.string.plus_content)
        return content.indexOf(str)
    }

    private fun showCallDialog() {
        // No listener is passed, so the call sheet only dials or dismisses.
        CallDialogFragment("400-555-0100").show(parentFragmentManager, "CallDialogFragment")
    }
}
