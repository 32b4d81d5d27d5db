/*
 * Draws the scanner overlay around framingRect: a dimmed mask outside it, then either a result
 * bitmap inside it or corner marks, a moving scan line and queued result points. Without a result
 * bitmap, each onDraw schedules the next redraw of the frame area. The scan line therefore
 * animates until drawResultBitmap is called, and drawViewfinder restarts it.
 */
package com.dq.xqax.zxing.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import com.google.zxing.ResultPoint

/**
 * 扫码取景框：框外半透明遮罩、四角标记和上下移动的扫描线；识别成功后可把结果图画在框内
 */
class ViewfinderView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val maskColor = Color.parseColor("#60000000")
    private val cornerColor = Color.parseColor("#3361BA")
    private val density = resources.displayMetrics.density
    private var resultBitmap: Bitmap? = null
    private var scanLineTop = 0
    private val possibleResultPoints = ArrayList<ResultPoint>()

    /**
     * A centred square, 65% of the shorter side, a little above the middle. Null until laid out.
     */
    val framingRect: Rect?
        get() {
            if (width == 0 || height == 0) return null
            // For a 1080×1920 view: size 702, left 189 and top 1218 * 2 / 5 = 487, so the square
            // spans rows 487 to 1189.
            val size = (minOf(width, height) * 0.65f).toInt()
            val left = (width - size) / 2
            val top = (height - size) * 2 / 5
            return Rect(left, top, left + size, top + size)
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Before layout nothing is drawn and no redraw is scheduled; the animation starts with the
        // first draw after layout.
        val frame = framingRect ?: return
        paint.color = maskColor
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top.toFloat(), paint)
        canvas.drawRect(0f, frame.top.toFloat(), frame.left.toFloat(), frame.bottom.toFloat(), paint)
        canvas.drawRect(frame.right.toFloat(), frame.top.toFloat(), width.toFloat(), frame.bottom.toFloat(), paint)
        canvas.drawRect(0f, frame.bottom.toFloat(), width.toFloat(), height.toFloat(), paint)

        val bitmap = resultBitmap
        if (bitmap != null) {
            // The next paint.color assignment restores full alpha, so this dimming applies only to
            // the bitmap.
            paint.alpha = 0xA0
            canvas.drawBitmap(bitmap, null, frame, paint)
            // Returning here skips postInvalidateDelayed, so the animation stops while a result is
            // shown.
            return
        }

        // 四角
        paint.color = cornerColor
        val len = 20 * density
        val thick = 4 * density
        val l = frame.left.toFloat()
        val t = frame.top.toFloat()
        val r = frame.right.toFloat()
        val b = frame.bottom.toFloat()
        canvas.drawRect(l, t, l + len, t + thick, paint)
        canvas.drawRect(l, t, l + thick, t + len, paint)
        canvas.drawRect(r - len, t, r, t + thick, paint)
        canvas.drawRect(r - thick, t, r, t + len, paint)
        canvas.drawRect(l, b - thick, l + len, b, paint)
        canvas.drawRect(l, b - len, l + thick, b, paint)
        canvas.drawRect(r - len, b - thick, r, b, paint)
        canvas.drawRect(r - thick, b - len, r, b, paint)

        // 扫描线
        if (scanLineTop < frame.top || scanLineTop > frame.bottom - thick) scanLineTop = frame.top
        canvas.drawRect(l + thick, scanLineTop.toFloat(), r - thick, scanLineTop + thick / 2, paint)
        // The line moves 3dp per frame, at least 1 px: at density 3 that is 9 px, about 78 frames
        // across a 702 px frame, before it wraps back to frame.top.
        scanLineTop += (3 * density).toInt().coerceAtLeast(1)

        paint.color = Color.YELLOW
        // The same lock guards addPossibleResultPoint, so adding and drawing do not interleave;
        // each point is shown for one frame and then cleared.
        synchronized(possibleResultPoints) {
            for (point in possibleResultPoints) {
                canvas.drawCircle(frame.left + point.x, frame.top + point.y, 3 * density, paint)
            }
            possibleResultPoints.clear()
        }
        // Only the frame area is redrawn every ANIMATION_DELAY ms, because the mask outside it
        // does not change.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom)
    }

    /**
     * 清除结果图，重新显示扫描动画
     */
    fun drawViewfinder() {
        resultBitmap = null
        invalidate()
    }

    /**
     * 识别成功后在框内显示结果图
     */
    fun drawResultBitmap(bitmap: Bitmap?) {
        resultBitmap = bitmap
        invalidate()
    }

    /**
     * 识别过程中发现的可能定位点（相对取景框左上角），下一帧画出
     */
    fun addPossibleResultPoint(point: ResultPoint) {
        synchronized(possibleResultPoints) {
            // At most MAX_RESULT_POINTS wait for a frame; any further points are dropped.
            if (possibleResultPoints.size < MAX_RESULT_POINTS) possibleResultPoints.add(point)
        }
    }

    companion object {
        private const val ANIMATION_DELAY = 20L
        private const val MAX_RESULT_POINTS = 20
    }
}
