/*
 * On each show(), builds a white panel with a cancel/confirm bar above NumberPicker wheels for
 * year, month and, unless mode is YEAR_MONTH, day. The year wheel spans the range. updateMonths
 * and updateDays narrow the month and day wheels to what the chosen year and month allow, using
 * the real length of each month. Turning the year wheel re-runs updateMonths, which cascades to
 * updateDays; turning the month wheel re-runs updateDays. Confirm dismisses the popup, then
 * formats the wheel values and calls whichever listeners are set.
 */
package com.evrero.hhej.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evrero.hhej.util.ConvertUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom popup with year, month and (mode 0) day wheels, limited to the range set; "确定" hands the
 * picked date to the listeners as strings, month and day with two digits.
 */
public class DatePicker extends BasicPopup<View> {

    /**
     * Mode 1 shows year and month only; every other mode also shows the day.
     */
    public static final int YEAR_MONTH = 1;

    private int mode;
    private int mMark;
    private boolean useWeight;
    private int topPadding;
    private boolean resetWhileWheel = true;
    /**
     * Both range ends are inclusive. Without setRangeStart or setRangeEnd, the wheels span
     * 1900-01-01 to 2100-12-31.
     */
    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private OnYearMonthDayPickListener onYearMonthDayPickListener;
    private OnYearMonthPickListener onYearMonthPickListener;
    private DateTimePicker.OnYearMonthTimePickListener onDateTimePickListener;
    private NumberPicker yearView, monthView, dayView;

    public DatePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        Calendar today = Calendar.getInstance();
        selectedYear = today.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 matches the 1-based month wheel.
        selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    /**
     * false keeps the month and day where they are when the year (or month) wheel turns; true moves
     * them back to the first allowed value.
     */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    /**
     * Handed back to OnYearMonthDayPickListener, so the caller can tell which field asked.
     */
    public void setmMark(int mark) {
        this.mMark = mark;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeStart(int year, int month) {
        setRangeStart(year, month, 1);
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setRangeEnd(int year, int month) {
        // Day 31 stands for the end month's last day. updateDays caps it at the month's real
        // length, so for example 2024-02 ends on the 29th.
        setRangeEnd(year, month, 31);
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setSelectedItem(int year, int month) {
        setSelectedItem(year, month, 1);
    }

    /**
     * Both listener kinds can be set at once. onSubmit calls the one that matches whether a day
     * wheel exists, plus the date-time listener if it is set.
     */
    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.onYearMonthDayPickListener = listener;
    }

    public void setOnDatePickListener(OnYearMonthPickListener listener) {
        this.onYearMonthPickListener = listener;
    }

    public void setOnDateTimePickListener(DateTimePicker.OnYearMonthTimePickListener listener) {
        this.onDateTimePickListener = listener;
    }

    @Override
    protected View makeContentView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = makeButton("取消", 0xff999999);
        TextView submit = makeButton("确定", 0xff2b7df6);
        View space = new View(activity);
        bar.addView(cancel);
        // A zero-width view with weight 1 takes the leftover width, which pushes cancel to the
        // left edge and confirm to the right.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.toPx(activity, 44)));

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(0, topPadding, 0, 0);
        yearView = makeWheel(wheels, "%d年");
        monthView = makeWheel(wheels, "%02d月");
        // In YEAR_MONTH mode dayView stays null. updateDays and onSubmit check for null to skip
        // days.
        dayView = mode == YEAR_MONTH ? null : makeWheel(wheels, "%02d日");
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        yearView.setMinValue(startYear);
        // If the end year is before the start year, the wheel shrinks to the start year alone
        // instead of getting an inverted range.
        yearView.setMaxValue(Math.max(startYear, endYear));
        // The preset year is clamped into the range; for example, a selected 2030 with a range of
        // 2000–2025 shows 2025.
        yearView.setValue(Math.max(startYear, Math.min(endYear, selectedYear)));
        // Month and day are first set against the wheels' provisional 1–31 limits.
        // updateMonths(false) then narrows the limits and clamps these values, so the preset stays
        // wherever it fits.
        monthView.setValue(selectedMonth);
        if (dayView != null) {
            dayView.setValue(selectedDay);
        }
        updateMonths(false);

        yearView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateMonths(resetWhileWheel);
            }
        });
        monthView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays(resetWhileWheel);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSubmit();
            }
        });
        return root;
    }

    private void onSubmit() {
        String year = String.valueOf(yearView.getValue());
        // Locale.US keeps the digits ASCII whatever the device locale. For example, month 3
        // becomes "03", while the year is not padded.
        String month = String.format(Locale.US, "%02d", monthView.getValue());
        if (dayView == null) {
            if (onYearMonthPickListener != null) {
                onYearMonthPickListener.onDatePicked(year, month);
            }
            if (onDateTimePickListener != null) {
                // In year-month mode, the date-time listener gets empty strings for day and time.
                onDateTimePickListener.onDateTimePicked(year, month, "", "");
            }
        } else {
            String day = String.format(Locale.US, "%02d", dayView.getValue());
            if (onYearMonthDayPickListener != null) {
                onYearMonthDayPickListener.onDatePicked(year, month, day, mMark);
            }
            if (onDateTimePickListener != null) {
                onDateTimePickListener.onDateTimePicked(year, month, day, "");
            }
        }
    }

    private TextView makeButton(String text, int color) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        int padding = ConvertUtils.toPx(activity, 15);
        button.setPadding(padding, 0, padding, 0);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return button;
    }

    private NumberPicker makeWheel(LinearLayout parent, final String format) {
        NumberPicker wheel = new NumberPicker(activity);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus, so the
        // value changes only by scrolling.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // The formatter changes only the shown text; for example, 3 with "%02d月" shows
                // "03月", while getValue still returns 3.
                return String.format(Locale.US, format, value);
            }
        });
        // These provisional limits give the first setValue calls room before updateMonths and
        // updateDays set the real range. The year wheel is given its own limits right after.
        wheel.setMinValue(1);
        wheel.setMaxValue(31);
        // With useWeight, each wheel gets an equal share of the row width. Otherwise each wheel
        // takes its own width and the row centers them.
        LinearLayout.LayoutParams params = useWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parent.addView(wheel, params);
        return wheel;
    }

    private void updateMonths(boolean reset) {
        int year = yearView.getValue();
        // Only the boundary years are trimmed. For example, with a range of 2020-05 to 2023-08,
        // 2020 allows months 5–12, 2023 allows 1–8, and 2021 allows 1–12.
        int min = year == startYear ? startMonth : 1;
        int max = year == endYear ? endMonth : 12;
        setRange(monthView, min, max, reset);
        updateDays(reset);
    }

    private void updateDays(boolean reset) {
        if (dayView == null) {
            return;
        }
        int year = yearView.getValue();
        int month = monthView.getValue();
        Calendar calendar = Calendar.getInstance();
        // Using day 1 keeps Calendar from rolling into the next month. Setting the 31st in
        // February would land in March and give March's length.
        calendar.set(year, month - 1, 1);
        // The start day applies only in the start year and month. For example, a start of
        // 2020-05-10 limits May 2020 to the 10th onward, but June 2020 starts at the 1st.
        int min = year == startYear && month == startMonth ? startDay : 1;
        // getActualMaximum accounts for leap years: 2024-02 gives 29 and 2023-02 gives 28.
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == endYear && month == endMonth) {
            max = Math.min(max, endDay);
        }
        setRange(dayView, min, max, reset);
    }

    /**
     * Keeps the wheel's value inside [min, max], or moves it to min when reset is true.
     */
    private void setRange(NumberPicker wheel, int min, int max, boolean reset) {
        // An inverted range, such as a start day later than the month's last day, becomes the
        // single value min.
        max = Math.max(min, max);
        int value = reset ? min : Math.max(min, Math.min(max, wheel.getValue()));
        // Raising max first when the new range lies wholly above the current max keeps min at or
        // below max at every step. For example, going from 1–12 to 20–25 sets max 25 and then min
        // 20.
        if (min > wheel.getMaxValue()) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
        wheel.setValue(value);
    }

    public interface OnYearMonthDayPickListener {
        /**
         * mark is the value given to setmMark, or 0 if it was never set.
         */
        void onDatePicked(String year, String month, String day, int mark);
    }

    public interface OnYearMonthPickListener {
        void onDatePicked(String year, String month);
    }
}
