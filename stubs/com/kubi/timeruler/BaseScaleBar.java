// Stand-in for the TimeRuler scale bar (com.kubi.timeruler, a modified fork), which is not served here.
package com.kubi.timeruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ruler over [rangeStart, rangeEnd] that scrolls under a fixed cursor in the middle of the view.
 * One tick stands for unitValue and is unitPx wide; every ticksPerLabel-th tick is long and
 * labelled. Dragging left moves the cursor to later values, kept within the range.
 */
public class BaseScaleBar extends View {
    public interface OnCursorListener {
        void onStartTrackingTouch(long cursorValue);

        void onProgressChanged(long cursorValue, boolean fromUser);

        void onStopTrackingTouch(long cursorValue);
    }

    protected long rangeStart;
    protected long rangeEnd;
    protected long cursorValue;
    protected long unitValue = 60_000L;
    protected float unitPx;
    protected int ticksPerLabel = 5;
    /** Ticks hang from the top edge when true and stand on the bottom edge when false. */
    protected boolean tickFromTop;
    private OnCursorListener listener;
    private float lastX;
    protected final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseScaleBar(Context context) {
        this(context, null);
    }

    public BaseScaleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        unitPx = 16 * density;
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(density);
        tickPaint.setTextSize(10 * density);
        tickPaint.setTextAlign(Paint.Align.CENTER);
        cursorPaint.setColor(0xFF2F80ED);
        cursorPaint.setStrokeWidth(2 * density);
    }

    public void setRange(long start, long end) {
        rangeStart = Math.min(start, end);
        rangeEnd = Math.max(start, end);
        invalidate();
    }

    public long getCursorValue() {
        return cursorValue;
    }

    public void setCursorValue(long cursorValue) {
        this.cursorValue = cursorValue;
        invalidate();
        if (listener != null) listener.onProgressChanged(cursorValue, false);
    }

    public void setOnCursorListener(OnCursorListener listener) {
        this.listener = listener;
    }

    /** The x of a value, with the cursor value at the middle of the view. */
    protected float xOf(long value) {
        return getWidth() / 2f + (value - cursorValue) * unitPx / unitValue;
    }

    protected String label(long value) {
        return String.valueOf(value);
    }

    /** Added to values before ticks are aligned to whole units, e.g. a time zone's offset. */
    protected long alignOffset(long value) {
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(cursorValue);
                return true;
            case MotionEvent.ACTION_MOVE:
                long moved = (long) ((lastX - event.getX()) * unitValue / unitPx);
                lastX = event.getX();
                long value = Math.max(rangeStart, Math.min(rangeEnd, cursorValue + moved));
                if (value != cursorValue) {
                    cursorValue = value;
                    invalidate();
                    if (listener != null) listener.onProgressChanged(cursorValue, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                if (listener != null) listener.onStopTrackingTouch(cursorValue);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getHeight();
        if (getWidth() == 0 || unitValue <= 0) return;
        long span = (long) (getWidth() / 2f / unitPx * unitValue) + unitValue;
        long first = Math.max(rangeStart, cursorValue - span);
        long last = Math.min(rangeEnd, cursorValue + span);
        long labelUnit = unitValue * ticksPerLabel;
        long off = alignOffset(first);
        for (long t = Math.floorDiv(first + off + unitValue - 1, unitValue) * unitValue - off; t <= last; t += unitValue) {
            float x = xOf(t);
            boolean major = Math.floorMod(t + off, labelUnit) == 0;
            float len = h * (major ? 0.4f : 0.2f);
            if (tickFromTop) {
                canvas.drawLine(x, 0, x, len, tickPaint);
                if (major) canvas.drawText(label(t), x, len + tickPaint.getTextSize(), tickPaint);
            } else {
                canvas.drawLine(x, h - len, x, h, tickPaint);
                if (major) canvas.drawText(label(t), x, h - len - tickPaint.getTextSize() / 2, tickPaint);
            }
        }
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, h, cursorPaint);
    }
}
