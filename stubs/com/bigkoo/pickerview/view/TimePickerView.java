// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which is not served here.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A dialog with a DatePicker when year, month or day is picked and a TimePicker when hour or
 * minute is; confirming hands the picked moment, kept within the range, to the listener.
 */
public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar start;
    private final Calendar end;
    private final Calendar date = Calendar.getInstance();
    private String title;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar start, Calendar end) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.start = start;
        this.end = end;
    }

    /** The moment the picker opens on; null means now. */
    public void setDate(Calendar date) {
        this.date.setTimeInMillis(date != null ? date.getTimeInMillis() : System.currentTimeMillis());
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void show() {
        final LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = picks(0, 3) ? new DatePicker(context) : null;
        // Hour, minute and second flags all bring up one TimePicker of hour and minute, so seconds
        // are never picked; the library shows one wheel per true flag, seconds included.
        final TimePicker timePicker = picks(3, 6) ? new TimePicker(context) : null;
        if (datePicker != null) {
            if (start != null) datePicker.setMinDate(start.getTimeInMillis());
            if (end != null) datePicker.setMaxDate(end.getTimeInMillis());
            datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            content.addView(datePicker);
        }
        if (timePicker != null) {
            timePicker.setIs24HourView(true);
            timePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(date.get(Calendar.MINUTE));
            content.addView(timePicker);
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Calendar picked = (Calendar) date.clone();
                    if (datePicker != null) {
                        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    }
                    if (timePicker != null) {
                        picked.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                        picked.set(Calendar.MINUTE, timePicker.getMinute());
                    }
                    if (start != null && picked.before(start)) picked.setTimeInMillis(start.getTimeInMillis());
                    if (end != null && picked.after(end)) picked.setTimeInMillis(end.getTimeInMillis());
                    date.setTimeInMillis(picked.getTimeInMillis());
                    if (listener != null) listener.onTimeSelect(picked.getTime(), content);
                })
                .show();
    }

    private boolean picks(int from, int to) {
        for (int i = from; i < to && i < type.length; i++) {
            if (type[i]) return true;
        }
        return false;
    }
}
