/*
 * A vertical index strip drawn as equal slots, one per entry of LETTERS. Touches turn the finger's
 * y into a slot index stored in choose, which onDraw highlights. On every change of slot the
 * listener and the optional text view get the letter. Lifting or cancelling clears choose and
 * hides the text view.
 */
package com.dq.xqax.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * 品牌列表右侧的字母索引条："#" 和 A-Z，按住滑动时回调当前字母，并在 textView 里放大显示
 */
class SideBar : View {
    fun interface OnTouchingLetterChangedListener {
        fun onTouchingLetterChanged(s: String)
    }

    private var onTouchingLetterChangedListener: OnTouchingLetterChangedListener? = null
    /**
     * Index into LETTERS of the highlighted letter, or -1 for none; starting at -1 makes the first
     * touch in range always report.
     */
    private var choose = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var textDialog: TextView? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setTextView(textDialog: TextView?) {
        this.textDialog = textDialog
    }

    fun setOnTouchingLetterChangedListener(listener: OnTouchingLetterChangedListener?) {
        onTouchingLetterChangedListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (height == 0) return
        val singleHeight = height.toFloat() / LETTERS.size
        // Text takes 80% of a slot, capped at 12sp: a 540 px bar gives 20 px slots and 16 px text
        // unless 12sp is smaller.
        paint.textSize = minOf(singleHeight * 0.8f, 12 * resources.displayMetrics.scaledDensity)
        paint.typeface = Typeface.DEFAULT_BOLD
        for (i in LETTERS.indices) {
            paint.color = if (i == choose) Color.parseColor("#3361BA") else Color.parseColor("#666666")
            val x = width / 2f - paint.measureText(LETTERS[i]) / 2
            // Subtracting the midpoint of ascent and descent centres the glyphs, not their
            // baseline, on the slot middle.
            val y = singleHeight * i + singleHeight / 2 - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(LETTERS[i], x, y, paint)
        }
    }

    /**
     * Handling events here without calling super means onTouchEvent and any OnTouchListener never
     * see them; returning true keeps the whole gesture coming to this view.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val oldChoose = choose
        // On a 540 px bar, y 100 gives 100 / 540 * 27 = 5, which is "E". toInt truncates toward
        // zero, so y just above the top still maps to "#", and indexes out of range are ignored
        // below.
        val c = if (height == 0) 0 else (event.y / height * LETTERS.size).toInt()
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                choose = -1
                textDialog?.visibility = INVISIBLE
                invalidate()
            }
            else -> {
                if (oldChoose != c && c >= 0 && c < LETTERS.size) {
                    onTouchingLetterChangedListener?.onTouchingLetterChanged(LETTERS[c])
                    textDialog?.text = LETTERS[c]
                    textDialog?.visibility = VISIBLE
                    choose = c
                    invalidate()
                }
            }
        }
        return true
    }

    companion object {
        /**
         * "#" first, as in the brand list, where "#" sorts before A.
         */
        val LETTERS = arrayOf(
            "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
        )
    }
}
