/*
 * Three NumberPicker wheels side by side in equal widths, each starting on today. Changing the
 * year or month resets the day wheel's maximum to that month's length, and getDate reads the three
 * wheels as they stand.
 */
package com.evrero.hhej.ui.widget.select_date;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Inline year / month / day wheels; addYear lets the years run that many years past this one, getDate
 * gives the picked day as yyyy-MM-dd.
 */
public class DatePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {
    private static final int FIRST_YEAR = 1950;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar now = Calendar.getInstance();
        // The year wheel ends at the current year until addYear raises its maximum.
        year = add(FIRST_YEAR, now.get(Calendar.YEAR), now.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so 1 is added to fit the wheel's 1 to 12.
        month = add(1, 12, now.get(Calendar.MONTH) + 1);
        // The day wheel starts limited to the length of the current month.
        day = add(1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    private NumberPicker add(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setOnValueChangedListener(this);
        // Width 0 with weight 1 gives each of the three wheels a third of the row.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void addYear(int years) {
        // Counts from this year, not from the wheel's current maximum, e.g. addYear(5) lets the
        // years run to this year plus five.
        year.setMaxValue(Calendar.getInstance().get(Calendar.YEAR) + years);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Turning the day wheel itself needs no recount.
        if (picker != day) {
            Calendar c = Calendar.getInstance();
            // clear() drops today's time fields, so only year, 0-based month and day 1 are set.
            // February of a leap year then gives 29, and the day wheel's maximum follows.
            c.clear();
            c.set(year.getValue(), month.getValue() - 1, 1);
            day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    public String getDate() {
        // Zero-padded, with Locale.US keeping ASCII digits, e.g. month 5 and day 7 give "-05-07".
        return String.format(Locale.US, "%04d-%02d-%02d", year.getValue(), month.getValue(), day.getValue());
    }
}
