/*
 * Shows short, centred toasts through the utilcode ToastUtils builder, with white text on a fixed
 * background colour.
 */
package com.dq.xqax.util

import android.graphics.Color
import android.view.Gravity

import com.blankj.utilcode.util.ToastUtils

object ToastUtil {
    /**
     * 居中弹出Toast
     */
    fun toastCenter(msg: String?) {
        ToastUtils().setGravity(Gravity.CENTER, 0, 0)
            .setBgColor(Color.parseColor("#E6000000"))
            .setTextColor(Color.WHITE)
            .setDurationIsLong(false)
            .show(msg)
    }
}
