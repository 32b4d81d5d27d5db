/*
 * Callbacks PlaybackView forwards when its video surface is created or destroyed.
 */
package com.dq.xqax.player

import android.view.SurfaceHolder

interface PlaybackListener {
    fun onSurfaceViewCreated(holder: SurfaceHolder)
    fun onSurfaceViewDestroy()
}
