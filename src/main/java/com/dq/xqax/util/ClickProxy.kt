/*
 * Forwards a click only when at least 1000 ms have passed since the last forwarded click, so rapid
 * repeated taps count once.
 */
package com.dq.xqax.util

import android.view.View

class ClickProxy(var onClickListener: View.OnClickListener? = null) : View.OnClickListener {

    private var lastclick: Long = 0L
    private val lazyTime: Long = 1000

    override fun onClick(v: View?) {
        if (System.currentTimeMillis() - lastclick >= lazyTime) {
            onClickListener?.onClick(v)
            lastclick = System.currentTimeMillis()
        }
    }

}
