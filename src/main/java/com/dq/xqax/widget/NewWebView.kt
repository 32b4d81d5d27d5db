/*
 * Inherits BaseWebView's settings and sorts every scroll change into page end, page top or an
 * ordinary scroll, for a single listener.
 */
package com.dq.xqax.widget

import android.content.Context
import android.util.AttributeSet

/**
 * A web view that tells its listener when the page is scrolled to its top or to its end.
 */
class NewWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseWebView(context, attrs) {

    private var listener: OnScrollChangeListener? = null

    fun setOnScrollChangeListener(listener: OnScrollChangeListener) {
        this.listener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val scrollListener = listener ?: return
        // contentHeight times scale gives view pixels, comparable with height and webScrollY.
        val contentHeight = contentHeight * scale
        when {
            // End is tested first, with 1 px of slack: content 2000, height 800 and webScrollY
            // 1199 give 1, so onPageEnd. A page shorter than the view also ends up here, even at
            // scroll 0.
            contentHeight - (height + webScrollY) <= 1 -> scrollListener.onPageEnd(l, t, oldl, oldt)
            webScrollY == 0 -> scrollListener.onPageTop(l, t, oldl, oldt)
            else -> scrollListener.onScrollChanged(l, t, oldl, oldt)
        }
    }

    interface OnScrollChangeListener {
        fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int)
        fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int)
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }
}
