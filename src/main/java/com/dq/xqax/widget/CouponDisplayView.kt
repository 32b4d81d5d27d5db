/*
 * Draws a fixed-width coupon card: a horizontal dashed divider with a semicircle notch cut at each
 * end, then a bold title and wrapped rule text below the divider. The init block prepares the
 * paints and an empty StaticLayout. setString replaces that layout and requests a layout pass,
 * onMeasure sizes the view from the layout's height, and onDraw paints the notches, divider, title
 * and text in that order. MiddleDottedLine, the divider's y position in pixels, is used by both
 * measuring and drawing, so every part lines up with it.
 */
package com.dq.xqax.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils

class CouponDisplayView : RelativeLayout {
    /**
     * Notch radius is in raw pixels, not dp, so the notch's physical size changes with screen
     * density.
     */
    private val radius = 20f
    /**
     * Dashes of 13px alternate with gaps of 13px, and the phase of 2 shifts where the pattern
     * starts by 2px.
     */
    private val effects: PathEffect = DashPathEffect(floatArrayOf(13f, 13f, 13f, 13f), 2f)

    /**
     * Divider offset from the view's top: 260dp converted to pixels. The title, the text and the
     * measured height are all placed relative to this value.
     */
    private val MiddleDottedLine = ConvertUtils.dp2px(260f)
    private val contentPaint = TextPaint()
    private val titlePaint = Paint()
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var mPaint: Paint? = null
    private var mPaintLineAndCircle: Paint? = null
    private var pathPaint: Paint? = null
    private var path: Path? = null
    private var couponContent: String? = null
    private var staticLayout: StaticLayout

    init {
        //内容部分字体大小画笔
        contentPaint.color = Color.parseColor("#959393")
        contentPaint.textSize = ConvertUtils.sp2px(10f).toFloat()
        contentPaint.style = Paint.Style.FILL
        contentPaint.isAntiAlias = true //抗锯齿
        contentPaint.typeface = Typeface.DEFAULT
        contentPaint.textAlign = Paint.Align.LEFT

        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint?.isDither = true
        mPaint?.style = Paint.Style.FILL

        //画圆
        mPaintLineAndCircle = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaintLineAndCircle?.isDither = true
        mPaintLineAndCircle?.color = ColorUtils.getColor(android.R.color.transparent)
        mPaintLineAndCircle?.style = Paint.Style.FILL
        mPaintLineAndCircle?.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)


        //画虚线
        pathPaint = Paint()
        pathPaint?.style = Paint.Style.STROKE
        pathPaint?.color = Color.parseColor("#CDD4E8")
        path = Path()

        //标题部分字体大小画笔
        titlePaint.color = Color.parseColor("#959393")
        titlePaint.textSize = ConvertUtils.sp2px(10f).toFloat()
        titlePaint.style = Paint.Style.FILL
        titlePaint.isAntiAlias = true //抗锯齿
        titlePaint.typeface = Typeface.DEFAULT_BOLD
        titlePaint.isFakeBoldText = true
        // Text wraps at 312dp minus 50dp, which is 262dp. With the 34dp left inset used in onDraw,
        // that leaves 16dp on the right. Line spacing is 1.5 times with no extra added.
        staticLayout = StaticLayout(
            couponContent ?: "",
            contentPaint,
            ConvertUtils.dp2px(312f) - ConvertUtils.dp2px(50f),
            Layout.Alignment.ALIGN_NORMAL, 1.5f, 0F, true
        )
    }


    /**
     * 测量控件尺寸
     *
     * @param widthMeasureSpec  包装了宽度测量要求
     * @param heightMeasureSpec 包装了高度测量要求
     */
    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        // super measures the children, but setMeasuredDimension below overwrites the result, so
        // the incoming measure specs do not limit the view's own size.
        super.onMeasure(
            widthMeasureSpec,
            heightMeasureSpec
        )
        var height = staticLayout.height
        // Text 35px tall or less, including the empty initial layout, is treated as 70px so the
        // area below the divider keeps a minimum height.
        if (height <= 35) {
            height = 70
        }
        // Width is always 312dp. Example: with a layout 100px tall, the height is the divider
        // offset plus 100 × 1.7 + 30, so offset + 200px, truncated to Int.
        setMeasuredDimension(
            ConvertUtils.dp2px(312f),
            (MiddleDottedLine + height * 1.7 + 30).toInt()
        )
    }


    /**
     * 重写绘制内容的方法
     *
     * @param canvas 系统给的画布，（用来画内容，圆，三角等等）
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 在中线两端以圆心在边缘的圆挖出半圆缺口
        mPaintLineAndCircle?.let {
            // Each circle is centred on the left or right edge at the divider's height, so only
            // half of it falls inside the view. The CLEAR mode erases that half rather than
            // painting it.
            canvas.drawCircle(0f, MiddleDottedLine.toFloat(), radius, it)
            canvas.drawCircle(width.toFloat(), MiddleDottedLine.toFloat(), radius, it)
        }

        path?.let {
            // The same Path object is reused on every draw, so reset is needed; without it the
            // segments from each draw would pile up.
            it.reset()
            // The divider runs from 32dp inside the left edge to 32dp inside the right edge, at
            // the divider's height.
            it.moveTo(ConvertUtils.dp2px(32f).toFloat(), MiddleDottedLine.toFloat())
            it.lineTo((width - ConvertUtils.dp2px(32f)).toFloat(), MiddleDottedLine.toFloat())
            pathPaint?.let { paint ->
                paint.pathEffect = effects
                canvas.drawPath(it, paint)
            }
        }

        //标题部分
        canvas.drawText(
            "使用规则：",
            ConvertUtils.dp2px(34f).toFloat(),
            MiddleDottedLine.toFloat() + ConvertUtils.dp2px(17f),
            titlePaint
        )
        //内容部分
        canvas.save()
        // The text block starts 34dp in and 27dp below the divider, which is 10dp below the
        // title's baseline. save and restore keep this translation from affecting any later
        // drawing.
        canvas.translate(
            ConvertUtils.dp2px(34f).toFloat(),
            MiddleDottedLine.toFloat() + ConvertUtils.dp2px(27f)
        )
        staticLayout.draw(canvas)
        canvas.restore()
    }


    /**
     * Replaces the content text, showing null as empty. requestLayout is required because the
     * measured height depends on the new layout's height.
     */
    fun setString(string: String?) {
        staticLayout = StaticLayout(
            string ?: "",
            contentPaint,
            ConvertUtils.dp2px(312f) - ConvertUtils.dp2px(50f),
            Layout.Alignment.ALIGN_NORMAL, 1.5f, 0F, false
        )
        requestLayout()
    }
}
