/*
 * A compound loading indicator that inflates a layout holding a progress bar, an image and a text,
 * and shows or hides them.
 */
package com.dq.xqax.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.dq.xqax.R

class LoadingView : LinearLayout {

    private var progressBar: ProgressBar? = null
    private var tv: TextView? = null
    private var iv: ImageView? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        // With attachToRoot set to true, inflate returns this view itself, so the lookups on view
        // and on this find the same children.
        val view = LayoutInflater.from(context).inflate(R.layout.item_loading_view, this, true)
        progressBar = view.findViewById(R.id.progressBar)
        tv = findViewById(R.id.tv)
        iv = findViewById(R.id.iv)
    }

    fun showLoading() {
        iv?.visibility = GONE
        // The text copies the container's current visibility rather than being forced visible.
        tv?.visibility = visibility
        tv?.text = "努力加载中..."
        progressBar?.visibility = VISIBLE
    }

    fun setText(txt: String?) {
        tv?.visibility = visibility
        tv?.text = txt
    }

    /**
     * Unlike the String overload, this leaves the text's visibility unchanged.
     */
    fun setText(txtId: Int) {
        tv?.setText(txtId)
    }
}
