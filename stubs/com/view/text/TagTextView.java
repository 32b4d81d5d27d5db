// Stand-in for TagTextView (com.view.text), which is not served here.
package com.view.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that shows tags as small rounded labels with the text: before it when the tag
 * location has Gravity.AXIS_PULL_BEFORE (2) set, after it otherwise. Setting the text keeps the
 * tags; getText() returns the shown text, tags included.
 */
public class TagTextView extends AppCompatTextView {
    private CharSequence plainText = "";
    private String[] tags = new String[0];
    private int tagBackgroundColor = Color.RED;
    private int tagTextColor = Color.WHITE;
    private int tagLocation = Gravity.AXIS_PULL_BEFORE;

    public TagTextView(Context context) {
        super(context);
        plainText = getText();
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        plainText = getText();
    }

    public void setTextTag(String... tags) {
        this.tags = tags == null ? new String[0] : tags.clone();
        refresh();
    }

    public void setTagBackgroundColor(int color) {
        tagBackgroundColor = color;
        refresh();
    }

    public void setTagLocation(int location) {
        tagLocation = location;
        refresh();
    }

    public void setTagTextColor(int color) {
        tagTextColor = color;
        refresh();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (tags == null) {
            // Called from the TextView constructor, before this class's fields are set.
            super.setText(text, type);
            return;
        }
        plainText = text == null ? "" : text;
        super.setText(withTags(), type);
    }

    private void refresh() {
        super.setText(withTags(), BufferType.SPANNABLE);
    }

    private CharSequence withTags() {
        if (tags.length == 0) return plainText;
        boolean before = (tagLocation & Gravity.AXIS_PULL_BEFORE) != 0;
        SpannableStringBuilder out = new SpannableStringBuilder();
        if (!before) out.append(plainText);
        for (String tag : tags) {
            if (tag == null || tag.isEmpty()) continue;
            if (!before) out.append(' ');
            int start = out.length();
            out.append(tag);
            out.setSpan(new TagSpan(), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (before) out.append(' ');
        }
        if (before) out.append(plainText);
        return out;
    }

    /** Draws its characters in a smaller size on a rounded background. */
    private class TagSpan extends ReplacementSpan {
        private float textSize(Paint paint) {
            return paint.getTextSize() * 0.8f;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Paint p = new Paint(paint);
            p.setTextSize(textSize(paint));
            float pad = p.getTextSize() * 0.4f;
            return Math.round(p.measureText(text, start, end) + 2 * pad);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Paint p = new Paint(paint);
            p.setTextSize(textSize(paint));
            float pad = p.getTextSize() * 0.4f;
            float width = p.measureText(text, start, end) + 2 * pad;
            Paint.FontMetrics fm = p.getFontMetrics();
            float textHeight = fm.descent - fm.ascent;
            float middle = y + (paint.getFontMetrics().ascent + paint.getFontMetrics().descent) / 2f;
            RectF box = new RectF(x, middle - textHeight / 2f - pad / 2f, x + width, middle + textHeight / 2f + pad / 2f);
            p.setColor(tagBackgroundColor);
            p.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(box, pad, pad, p);
            p.setColor(tagTextColor);
            canvas.drawText(text, start, end, x + pad, middle - (fm.ascent + fm.descent) / 2f, p);
        }
    }
}
