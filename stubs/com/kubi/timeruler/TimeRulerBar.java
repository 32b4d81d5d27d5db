// Stand-in for the TimeRuler scale bar (com.kubi.timeruler, a modified fork), which is not served here.
package com.kubi.timeruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A BaseScaleBar over epoch milliseconds. The mode "unit N second|minute|hour" sets the time one
 * tick stands for; with a unit of minutes that divides an hour the ticks are labelled with the
 * clock time every hour, otherwise every 5 ticks. The colour scale's segments are filled behind
 * the ticks.
 */
public class TimeRulerBar extends BaseScaleBar {
    public interface ColorScale {
        int getSize();

        long getStart(int index);

        long getEnd(int index);

        int getColor(int index);

        void clearColor();
    }

    private static final Pattern MODE = Pattern.compile("unit\\s+(\\d+)\\s+(second|minute|hour)s?");
    private ColorScale colorScale;
    private final Paint segmentPaint = new Paint();
    private final SimpleDateFormat clock = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public TimeRulerBar(Context context) {
        this(context, null);
    }

    public TimeRulerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(String mode) {
        Matcher m = MODE.matcher(mode == null ? "" : mode.trim());
        if (!m.matches()) throw new IllegalArgumentException("unknown time ruler mode: " + mode);
        long unit = Long.parseLong(m.group(1));
        if (unit <= 0) throw new IllegalArgumentException("time ruler unit must be positive: " + mode);
        switch (m.group(2)) {
            case "second":
                unit *= 1000L;
                break;
            case "minute":
                unit *= 60_000L;
                break;
            default:
                unit *= 3_600_000L;
        }
        unitValue = unit;
        ticksPerLabel = unit >= 60_000L && unit < 3_600_000L && 3_600_000L % unit == 0 ? (int) (3_600_000L / unit) : 5;
        invalidate();
    }

    public void setTickDirection(boolean fromTop) {
        tickFromTop = fromTop;
        invalidate();
    }

    public void setColorScale(ColorScale colorScale) {
        this.colorScale = colorScale;
        invalidate();
    }

    /** Empties the current colour scale and drops it. */
    public void clearColorScale() {
        if (colorScale != null) colorScale.clearColor();
        colorScale = null;
        invalidate();
    }

    @Override
    protected long alignOffset(long value) {
        return TimeZone.getDefault().getOffset(value);
    }

    @Override
    protected String label(long value) {
        return clock.format(new Date(value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (colorScale != null) {
            for (int i = 0; i < colorScale.getSize(); i++) {
                float left = Math.max(0f, xOf(Math.max(rangeStart, colorScale.getStart(i))));
                float right = Math.min(getWidth(), xOf(Math.min(rangeEnd, colorScale.getEnd(i))));
                if (right <= left) continue;
                segmentPaint.setColor(colorScale.getColor(i));
                canvas.drawRect(left, 0, right, getHeight(), segmentPaint);
            }
        }
        super.onDraw(canvas);
    }
}
