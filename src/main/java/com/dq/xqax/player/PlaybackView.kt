/*
 * Stacks a SurfaceView, a control overlay and a state overlay, and switches the overlays'
 * visibility whenever state is assigned. Surface lifecycle events go to at most one
 * PlaybackListener, which receives the holder for rendering. The overlays are inflated at
 * construction but only attached in onFinishInflate. The framework calls that only for XML
 * inflation, so a view built in code shows no children.
 */
package com.dq.xqax.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import com.dq.xqax.R
import kotlin.properties.Delegates

class PlaybackView : FrameLayout, SurfaceHolder.Callback {

    enum class State {
        LOADING, PAUSE, PLAYING, ERROR, DEVICE_OFFLINE, COMPLETE
    }

    private var playbackListener: PlaybackListener? = null

    var surfaceView = SurfaceView(context)
    /**
     * Inflated with a null parent, so the root layout params are dropped and addView applies
     * defaults.
     */
    var playbackControl: PlaybackControl = LayoutInflater.from(context)
        .inflate(R.layout.item_playback_control, null) as PlaybackControl
    var playbackState: PlaybackState = LayoutInflater.from(context)
        .inflate(R.layout.item_playback_state, null) as PlaybackState
    /**
     * Read only when state becomes ERROR, so set it before assigning ERROR.
     */
    var errorMessage: String? = null

    /**
     * The handler runs after every assignment, even when the value is unchanged. The initial
     * LOADING value triggers nothing, so the overlays keep their inflated visibility until the
     * first assignment.
     */
    var state: State by Delegates.observable(
        initialValue = State.LOADING,
        onChange = { _, _, newState ->
            when (newState) {
                // Clears any earlier error text and shows the spinner.
                State.LOADING -> {
                    playbackControl.visibility = GONE;
                    playbackState.visibility = VISIBLE
                    playbackState.loadingView.visibility = VISIBLE
                    playbackState.tvError.text = null
                }

                // PAUSE, DEVICE_OFFLINE and COMPLETE all show the play button and hide the state
                // overlay.
                State.PAUSE -> {
                    playbackControl.visibility = VISIBLE
                    playbackControl.ivPlay?.visibility = VISIBLE
                    playbackState.visibility = GONE
                }

                // Hides the spinner so only the error text shows.
                State.ERROR -> {
                    playbackControl.visibility = GONE
                    playbackState.visibility = VISIBLE
                    playbackState.loadingView.visibility = GONE
                    playbackState.tvError.text = errorMessage
                }

                State.DEVICE_OFFLINE -> {
                    playbackControl.visibility = VISIBLE
                    playbackControl.ivPlay?.visibility = VISIBLE
                    playbackState.visibility = GONE
                }

                State.COMPLETE -> {
                    playbackControl.visibility = VISIBLE
                    playbackControl.ivPlay?.visibility = VISIBLE
                    playbackState.visibility = GONE
                }

                // Hides both overlays, leaving only the video surface.
                State.PLAYING -> {
                    playbackControl.visibility = GONE
                    playbackState.visibility = GONE
                }
            }
        }
    )

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * Child order sets drawing order: the surface at the bottom, then the controls, then the state
     * overlay on top.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        surfaceView.holder.addCallback(this)

        //添加子视图
        addView(surfaceView)
        addView(playbackControl)
        addView(playbackState)
    }


    override fun surfaceCreated(holder: SurfaceHolder) {
        // Keeps the screen awake while the surface exists.
        holder.setKeepScreenOn(true)
        playbackListener?.onSurfaceViewCreated(holder)

    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    /**
     * The surface can no longer be drawn to once this returns, so the listener gets its chance to
     * stop first.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        playbackListener?.onSurfaceViewDestroy()
    }

    /**
     * Holds a single listener, and a new call replaces the previous one.
     */
    public fun addListener(playbackListener: PlaybackListener) {
        this.playbackListener = playbackListener
    }

    public fun removeListener() {
        this.playbackListener = null
    }
}
