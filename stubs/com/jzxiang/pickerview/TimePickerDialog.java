// Stand-in for TimePickerDialog 1.0 (com.jzxiang.pickerview), which is not served here.
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * Wheels for year, month, day, hour and minute, each followed by its unit text. Every turn of a
 * wheel keeps the moment between the min and max millis; confirming hands it to the callback and
 * makes it the moment the dialog opens on next time.
 */
public class TimePickerDialog extends DialogFragment {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private Builder config = new Builder();
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar moment = Calendar.getInstance();

    public TimePickerDialog() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        moment.setTimeInMillis(clamp(config.currentMillis));
        TextView title = new TextView(context);
        title.setText(config.title);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(config.themeColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        String[] units = {config.yearText, config.monthText, config.dayText, config.hourText, config.minuteText};
        Calendar min = Calendar.getInstance(), max = Calendar.getInstance();
        min.setTimeInMillis(config.minMillis);
        max.setTimeInMillis(config.maxMillis);
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            int offset = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            if (FIELDS[i] == Calendar.YEAR) {
                wheel.setMinValue(min.get(Calendar.YEAR));
                // With neither min nor max set, both are 0, so this wheel holds only the year of
                // millis 0 and no other year can be picked; the library offers a span of years
                // when no range is given.
                wheel.setMaxValue(Math.max(min.get(Calendar.YEAR), max.get(Calendar.YEAR)));
            } else {
                // Month, day, hour and minute wheels always span their whole calendar range, and a
                // pick outside min and max is pulled back to the nearest end afterwards; the
                // library narrows each wheel to the values the range allows.
                wheel.setMinValue(moment.getActualMinimum(FIELDS[i]) + offset);
                wheel.setMaxValue(moment.getMaximum(FIELDS[i]) + offset);
            }
            wheel.setWrapSelectorWheel(config.cyclic);
            // Below API 29, wheel text colour and size stay the platform's, since NumberPicker has
            // these setters only from API 29; the library's own wheels take them on every version.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextColor(config.selectorColor);
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.textSize,
                        context.getResources().getDisplayMetrics()));
            }
            final int field = FIELDS[i];
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                if (field == Calendar.DAY_OF_MONTH) {
                    moment.set(field, newVal);
                } else {
                    int day = moment.get(Calendar.DAY_OF_MONTH);
                    moment.set(Calendar.DAY_OF_MONTH, 1);
                    moment.set(field, newVal - offset);
                    moment.set(Calendar.DAY_OF_MONTH, Math.min(day, moment.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
                moment.setTimeInMillis(clamp(moment.getTimeInMillis()));
                showMoment();
            });
            wheels[i] = wheel;
            row.addView(wheel);
            TextView unit = new TextView(context);
            unit.setText(units[i]);
            unit.setTextColor(config.normalColor);
            unit.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSize);
            row.addView(unit);
        }
        showMoment();

        return new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setView(row)
                .setNegativeButton(config.cancelText, null)
                .setPositiveButton(config.sureText, (dialog, which) -> {
                    moment.set(Calendar.SECOND, 0);
                    moment.set(Calendar.MILLISECOND, 0);
                    long picked = clamp(moment.getTimeInMillis());
                    config.currentMillis = picked;
                    if (config.callBack != null) config.callBack.onDateSet(this, picked);
                })
                .create();
    }

    private void showMoment() {
        wheels[2].setMaxValue(moment.getActualMaximum(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < FIELDS.length; i++) {
            wheels[i].setValue(moment.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0));
        }
    }

    private long clamp(long millis) {
        if (config.minMillis > 0 && millis < config.minMillis) millis = config.minMillis;
        if (config.maxMillis > 0 && millis > config.maxMillis) millis = config.maxMillis;
        return millis;
    }

    public static class Builder {
        private OnDateSetListener callBack;
        private String cancelText = "取消";
        private String sureText = "确定";
        private String title = "";
        private String yearText = "年";
        private String monthText = "月";
        private String dayText = "日";
        private String hourText = "时";
        private String minuteText = "分";
        private boolean cyclic = true;
        private long minMillis;
        private long maxMillis;
        private long currentMillis = System.currentTimeMillis();
        private int themeColor = 0xFFE60012;
        private Type type = Type.ALL;
        private int normalColor = 0xFF999999;
        private int selectorColor = 0xFF404040;
        private int textSize = 12;

        public Builder setCallBack(OnDateSetListener callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setCancelStringId(String cancel) {
            this.cancelText = cancel;
            return this;
        }

        public Builder setSureStringId(String sure) {
            this.sureText = sure;
            return this;
        }

        public Builder setTitleStringId(String title) {
            this.title = title;
            return this;
        }

        public Builder setYearText(String year) {
            this.yearText = year;
            return this;
        }

        public Builder setMonthText(String month) {
            this.monthText = month;
            return this;
        }

        public Builder setDayText(String day) {
            this.dayText = day;
            return this;
        }

        public Builder setHourText(String hour) {
            this.hourText = hour;
            return this;
        }

        public Builder setMinuteText(String minute) {
            this.minuteText = minute;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millis) {
            this.minMillis = millis;
            return this;
        }

        public Builder setMaxMillseconds(long millis) {
            this.maxMillis = millis;
            return this;
        }

        public Builder setCurrentMillseconds(long millis) {
            this.currentMillis = millis;
            return this;
        }

        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        /**
         * The type is stored but never read, so all five wheels always show; the library shows
         * only the wheels of the chosen type, and its Type has further values than ALL.
         */
        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            this.normalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            this.selectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            this.textSize = size;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.config = this;
            return dialog;
        }
    }
}
