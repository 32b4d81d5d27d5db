/*
 * Overlay holding the play button. PlaybackView inflates it and toggles ivPlay, which stays null
 * until inflation of this layout finishes.
 */
package com.dq.xqax.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.dq.xqax.R

class PlaybackControl : FrameLayout {
    var ivPlay: ImageView? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    override fun onFinishInflate() {
        super.onFinishInflate()
        ivPlay = findViewById(R.id.iv_play)
    }

}
