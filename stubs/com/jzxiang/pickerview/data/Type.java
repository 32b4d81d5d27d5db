// Stand-in for TimePickerDialog 1.0 (com.jzxiang.pickerview), which is not served here.
package com.jzxiang.pickerview.data;

/** Which wheels the dialog shows; ALL is year, month, day, hour and minute. */
public enum Type {
    ALL
}
