/*
 * A bottom navigation bar that inflates layout_bottom into itself and sends taps on its second,
 * fourth and centre areas to an OnBottomBarClick callback. The callback is set later through
 * setOnBottomBarOnclick and read at tap time, so a bar with none ignores taps. changeTab swaps the
 * service and "my" icons to mark the selected tab, and callers are expected to call it themselves.
 */
package com.dq.xqax.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.dq.xqax.R

/**
 * Both constructors run init, so the bar works whether it is built in code or inflated from XML.
 */
class BottomBar : LinearLayout {
    private lateinit var mSecondBottom: FrameLayout
    private lateinit var mForthBottom: FrameLayout
    private lateinit var mCenterBottom: FrameLayout

    lateinit var ivBang: ImageView
    lateinit var ivCenter: ImageView
    lateinit var ivMy: ImageView

    private lateinit var mContext: Context
    private var mOnBottomBarClick: OnBottomBarClick? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        this.mContext = context
        // Attaching to this bar makes the layout's children its own, so initId can find them,
        // which is why it must run after this line.
        LayoutInflater.from(context).inflate(R.layout.layout_bottom, this, true)
        initId()
        onBottomBarClick()
    }

    private fun initId() {
        mSecondBottom = findViewById(R.id.second)
        mForthBottom = findViewById(R.id.fouth)
        mCenterBottom = findViewById(R.id.center)
        ivBang = findViewById(R.id.tab_bang)
        ivCenter = findViewById(R.id.center_img)
        ivMy = findViewById(R.id.iv_my)
    }

    private fun onBottomBarClick() {
        // Each area forwards only to its matching callback, doing nothing while no callback is
        // set.
        mSecondBottom.setOnClickListener { 
            mOnBottomBarClick?.onSecondClick()
        }

        mForthBottom.setOnClickListener {
            mOnBottomBarClick?.onFouthClick()
        }

        mCenterBottom.setOnClickListener {
            mOnBottomBarClick?.onCenterClick()
        }

    }

    fun setOnBottomBarOnclick(onBottomBarClick: OnBottomBarClick?) {
        this.mOnBottomBarClick = onBottomBarClick
    }

    /**
     * Position 0 shows both icons unselected, 1 shows the service icon selected and 2 shows the
     * "my" icon selected; any other value leaves the icons as they are.
     */
    fun changeTab(position: Int) {
        when (position) {
            0 -> {
                context?.let {
                    Glide.with(it).load(R.mipmap.ic_bottom_service).into(ivBang)
                    Glide.with(it).load(R.mipmap.ic_bottom_my).into(ivMy)
                }
            }

            1 -> {
                context?.let {
                    Glide.with(it).load(R.mipmap.ic_bottom_service_on).into(ivBang)
                    Glide.with(it).load(R.mipmap.ic_bottom_my).into(ivMy)
                }
            }

            2 -> {
                context?.let {
                    Glide.with(it).load(R.mipmap.ic_bottom_service).into(ivBang)
                    Glide.with(it).load(R.mipmap.ic_bottom_my_on).into(ivMy)
                }
            }
        }

    }

    /**
     * Callers must implement all five methods.
     */
    interface OnBottomBarClick {
        fun onFirstClick()

        fun onSecondClick()

        fun onThirdClick()

        fun onFouthClick()

        fun onCenterClick()
    }
}
