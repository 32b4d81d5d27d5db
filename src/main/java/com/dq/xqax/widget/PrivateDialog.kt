/*
 * Shows a centered dialog with a web page of terms that the user must scroll to its end before the
 * agree button works. Construction runs init, which inflates the layout, wires the scroll and
 * click handlers, and sizes the window to 80% of the screen. An agree click is passed to the
 * OnClickView given through setOnClickView, and the disagree button only dismisses.
 */
package com.dq.xqax.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import com.dq.xqax.R
import com.tencent.smtt.sdk.WebChromeClient

class PrivateDialog(private var mContext: Context, themeResId: Int) : Dialog(mContext, themeResId) {
    /**
     * Starts false and is set true by onPageEnd. Nothing here sets it back, so once the end has
     * been reached, agree stays active for this dialog.
     */
    private var isAgree: Boolean = false
    private var onClickView: OnClickView? = null
    fun setOnClickView(onClickView: OnClickView?) {
        this.onClickView = onClickView
    }

    private fun init() {
        val v = LayoutInflater.from(mContext).inflate(R.layout.private_dialog, null)
        setContentView(v)
        val webView: NewWebView = v.findViewById(R.id.web_view)
        val no_agree: TextView = v.findViewById(R.id.no_agree)
        val agree: TextView = v.findViewById(R.id.agree)
        webView.webChromeClient = WebChromeClient()
        webView.loadUrl("https://policy.example/res/app/safeDriving.html")
        // 滚动到页面底部后才允许同意
        webView.setOnScrollChangeListener(object : NewWebView.OnScrollChangeListener {
            override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                isAgree = true
                // The color change is the only visible sign that agree now works.
                agree.setTextColor(mContext.resources.getColor(R.color.regist_agree))
            }

            override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
            }

            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            }
        })
        agree.setOnClickListener {
            if (isAgree) {
                if (onClickView != null) {
                    // The click is forwarded only when a listener is set. The dialog does not
                    // dismiss itself on agree, so closing it is up to the listener.
                    onClickView!!.onClickView(it!!)
                }
            } else {
                Toast.makeText(mContext, "请阅读完相关协议", Toast.LENGTH_SHORT).show()
            }
        }
        no_agree.setOnClickListener {
            dismiss()
        }
        val dialogWindow = window
        // mContext must be an Activity, or this cast throws ClassCastException during
        // construction.
        val m: WindowManager = (mContext as Activity).getWindowManager()
        val lp = dialogWindow!!.attributes
        dialogWindow.setGravity(Gravity.CENTER)
        val d: Display = m.defaultDisplay // 获取屏幕宽、高度
        // For example, a display 1080 px wide gives a window width of 864 px.
        lp.width =
            (d.width * 0.8).toInt() // 宽度设置为屏幕的0.8
        lp.height =
            (d.height * 0.8).toInt() // 高度设置为屏幕的0.8
        dialogWindow.attributes = lp
    }

    interface OnClickView {
        fun onClickView(view: View)
    }

    /**
     * Kotlin runs this block after the property initializers above it, so isAgree and onClickView
     * exist before init wires the handlers.
     */
    init {
        init()
    }
}
