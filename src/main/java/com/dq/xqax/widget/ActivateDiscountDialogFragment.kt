/*
 * Shows a coupon dialog: the coupon text goes into a CouponDisplayView with "<br>" tags stripped,
 * a stamp image is chosen from the discount state, and a QR image built by CodeCreator from
 * qrContent is loaded through Glide. The three values come straight from the constructor and are
 * read only in onViewCreated, after the layout from onCreateView is inflated. onStart then clears
 * the window background and stops outside touches from closing the dialog, so the close icon or
 * back is the way out.
 */
package com.dq.xqax.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView

import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.dq.xqax.R
import com.dq.xqax.zxing.encode.CodeCreator

/**
 * Every constructor value may be null. A null state hides the stamp like UNUSED, but it still
 * passes true as the second QR argument, because that flag is simply state != UNUSED.
 */
class ActivateDiscountDialogFragment(
    private val qrContent: String? = null,
    private val discountState: DiscountState? = null,
    private val discountContent: String? = null
) : DialogFragment() {
    /**
     * Picks which stamp drawable, if any, is laid over the QR code.
     */
    enum class DiscountState {
        UNUSED, // 未使用
        USED,   // 已使用
        EXPIRED, // 已过期
        INVALID // 失效

    }

    private lateinit var rootView: CouponDisplayView
    private lateinit var ivOutDate: ImageView
    private lateinit var ivQRCode: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window?.setBackgroundDrawableResource(R.color.transparent)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A plain Dialog with no content of its own; the fragment's view from onCreateView fills
        // it.
        return Dialog(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_activate_discount, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view.findViewById(R.id.root_view)
        // Tags are removed, not turned into line breaks, so "A<br>B" becomes "AB"; null content is
        // passed on as null.
        rootView.setString(discountContent?.replace("<br>", ""))

        ivOutDate = view.findViewById(R.id.ic_qr_out_date)
        // The branches cover all four values plus null, so every state either hides the stamp or
        // sets a drawable and then shows it.
        when (discountState) {
            DiscountState.UNUSED, null -> {
                ivOutDate.visibility = View.GONE
            }

            DiscountState.USED -> {
                ivOutDate.setImageResource(R.drawable.ic_svg_discount_used)
                ivOutDate.visibility = View.VISIBLE
            }

            DiscountState.EXPIRED -> {
                ivOutDate.setImageResource(R.drawable.ic_svg_discount_expired)
                ivOutDate.visibility = View.VISIBLE
            }

            DiscountState.INVALID -> {
                ivOutDate.setImageResource(R.drawable.ic_svg_discount_invalid)
                ivOutDate.visibility = View.VISIBLE
            }
        }

        ivQRCode = view.findViewById(R.id.iv_qr_code)
        // skipMemoryCache(true) keeps the generated image out of Glide's memory cache; if loading
        // fails, the no-data drawable is shown.
        Glide.with(view)
            .load(
                CodeCreator.createQRCode(
                    qrContent,
                    discountState != DiscountState.UNUSED
                )
            )
            .skipMemoryCache(true)
            .error(R.drawable.ps_ic_no_data)
            .into(ivQRCode)
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            this.dismiss()
        }
    }
}
