/*
 * Overlay showing a loading indicator or an error text, driven by PlaybackView. Both views are
 * lateinit and bound in onFinishInflate, so touching them before inflation completes throws.
 */
package com.dq.xqax.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.dq.xqax.R
import com.dq.xqax.widget.LoadingView

class PlaybackState : FrameLayout {
    lateinit var loadingView: LoadingView
    lateinit var tvError: TextView

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    override fun onFinishInflate() {
        super.onFinishInflate()
        tvError = findViewById(R.id.tv_error)
        loadingView = findViewById(R.id.loading)
    }
}
