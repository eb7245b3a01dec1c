/*
 * Holds only the callback that DatePicker also calls, with empty strings for any day or time it
 * lacks.
 */
package com.evrero.hhej.dialog;

/**
 * Holds the date-time pick callback that DatePicker also accepts.
 */
public class DateTimePicker {

    public interface OnYearMonthTimePickListener {
        void onDateTimePicked(String year, String month, String day, String time);
    }
}
