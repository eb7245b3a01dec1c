/*
 * Opens start and end date pickers whose first shown date and allowed range depend on dates
 * already chosen, then parses each picked "year-month-day" string back into stored fields. Both
 * pickers go through the inherited showDatePicker, tagged DATE_MARK_START or DATE_MARK_END, and
 * onDatePicked routes the result by that tag. The six stored fields start at 1/1/1, which counts
 * as nothing picked, so each picker reads the other's date to set its bounds.
 */
package com.evrero.hhej.activity;

import android.view.View;

import java.sql.Date;
import java.util.Calendar;

/**
 * 指定选中的开始时间，和结束时间的基类Activity
 * */
public class StartEndDateSelectedActivity extends SelectedActivity {
    /**
     * Tags passed to showDatePicker and handed back to onDatePicked to tell which picker answered.
     */
    public static final int DATE_MARK_START = 1;
    public static final int DATE_MARK_END = 2;

    // 日期选择器类型
    protected int mDatePickerType = 0;
    // 开始时间日期选择器，显示的时间范围在当前时间的前后年的区间，如传-20，则表示向历法选择表开头低20个单位
    protected int mStartYearOffset = -100;
    /**
     * Added to the current year to get the latest selectable year when no later limit is stored.
     */
    protected int mEndYearOffset = 20;

    /**
     * Year, month and day all 1 mark the end date as unpicked; the month is 1-based, as parsed
     * from the picked string.
     */
    private int mSelectedEndYear = 1;
    private int mSelectedEndMonth = 1;
    private int mSelectedEndDay = 1;

    /**
     * Same 1/1/1 unpicked convention for the start date.
     */
    private int mSelectedStartYear = 1;
    private int mSelectedStartMonth = 1;
    private int mSelectedStartDay = 1;
    /**
     * 显示开始日期选择器
     * 如果没有指定开始日期，以结束日期为基准显示，结束日期也没有指定时从当前日历基准显示
     * */
    public void showStartDatePicker() {
        showStartDatePicker(null, 0,mDatePickerType);
    }
    public void showStartDatePicker(View view) {
        showStartDatePicker(view, 0,mDatePickerType);
    }
    public void showStartDatePicker(View view, int dayDiff){
        showStartDatePicker(view,dayDiff,mDatePickerType);
    }
    /**
     * dayDiff moves the base date before any bound is computed; -1, for example, bases everything
     * on yesterday.
     */
    public void showStartDatePicker(View view, int dayDiff, int datePickerType){
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE,dayDiff);

        int minYear;
        int maxYear,maxMonth,maxDay;
        int startYear,startMonth,startDay;
        int currentYear = cal.get(Calendar.YEAR);
        // Calendar months count from 0, so 1 is added to match the 1-based stored months.
        int currentMonth = cal.get(Calendar.MONTH) + 1;
        int currentDay = cal.get(Calendar.DAY_OF_MONTH);

        // With the default offset of -100, a base year of Y gives a lowest year of Y-100, paired
        // below with the base month and day.
        minYear = currentYear + mStartYearOffset;

        // 如果没有指定时间，基于当前日期
        if((mSelectedEndYear == 1)&&(mSelectedEndMonth == 1)&&(mSelectedEndDay == 1)){
            maxYear = currentYear+mEndYearOffset;
            maxMonth = currentMonth;
            maxDay = currentDay;
            startYear = currentYear;
        }
        else {
            maxYear = mSelectedEndYear;
            maxMonth = mSelectedEndMonth;
            maxDay = mSelectedEndDay;
            startYear = mSelectedEndYear;
        }
        if((mSelectedStartYear == 1)&&(mSelectedStartMonth == 1)&&(mSelectedStartMonth == 1)){
            // Without a stored start, the picker opens on the upper bound's month and day.
            startMonth = maxMonth;
            startDay = maxDay;
        }
        else {
            startYear = mSelectedStartYear;
            startMonth = mSelectedStartMonth;
            startDay = mSelectedStartDay;
        }



        // Passes the date to open on, then minYear with the base month and day, then the upper
        // bound date.
        showDatePicker(DATE_MARK_START, datePickerType,
                startYear,startMonth,startDay,
                minYear,currentMonth,currentDay,
                maxYear,maxMonth,maxDay);
    }
    public void showEndDatePicker(){
        showEndDatePicker(null);
    }
    /**
     * Takes no day shift or type argument: it always uses today and mDatePickerType.
     */
    public void showEndDatePicker(View view){
        int maxYear;
        int startYear,startMonth,startDay;
        int endYear,endMonth,endDay;

        Date current = new Date(System.currentTimeMillis());
        // java.sql.Date getters count years from 1900 and months from 0, hence the adjustments.
        int currentYear = current.getYear() + 1900;
        int currentMonth = current.getMonth() + 1;
        int currentDay = current.getDate();

        maxYear = currentYear+mEndYearOffset;


        // With no start picked, the lower bound is today shifted by mStartYearOffset years;
        // otherwise the picked start is the lower bound, so the end cannot precede it.
        if((mSelectedStartYear == 1)&&(mSelectedStartMonth == 1)&&(mSelectedStartDay == 1)){
            startYear = currentYear+mStartYearOffset;
            startMonth = currentMonth;
            startDay = currentDay;
            endYear = currentYear;

        }
        else {
            startYear = mSelectedStartYear;
            startMonth = mSelectedStartMonth;
            startDay = mSelectedStartDay;
            endYear = mSelectedStartYear;
        }
        if((mSelectedEndYear == 1)&&(mSelectedEndMonth == 1)&&(mSelectedEndDay == 1)){
            // Without a stored end, the picker opens on the lower bound's month and day.
            endMonth = startMonth;
            endDay = startDay;
        }
        else {
            endYear = mSelectedEndYear;
            endMonth = mSelectedEndMonth;
            endDay = mSelectedEndDay;
        }

        // The upper bound is maxYear with today's month and day, whatever dates were picked.
        showDatePicker(DATE_MARK_END, mDatePickerType,
                endYear,endMonth,endDay,
                startYear,startMonth,startDay,
                maxYear,currentMonth,currentDay);
    }

    @Override
    public void onDatePicked(String datetime, int dateMark) {
        // The parent's handling runs first; any mark other than the two tags updates nothing here.
        super.onDatePicked(datetime,dateMark);
        if(dateMark == DATE_MARK_START){
            // 更新日期对应变量
            onStartDatePicked(datetime);
        }else if(dateMark == DATE_MARK_END){
            onEndDatePicked(datetime);
        }

    }
    protected void onStartDatePicked(String datetime){
        if(isEmpty(datetime)){
            return;
        }
        // Parts past the third are ignored and missing parts stay 1, so "Y-M" stores day 1. A
        // non-numeric part makes Integer.valueOf throw before any field is written, so the
        // previous start date is kept.
        String dt[] = datetime.split("-");
        int year = 1;
        int month = 1;
        int day = 1;
        for(int i = 0 ; i < dt.length ; i++){
            if(i == 0){
                year = Integer.valueOf(dt[i]);
            }else if(i == 1){
                month = Integer.valueOf(dt[i]);
            }else if(i == 2){
                day = Integer.valueOf(dt[i]);
            }else {
                break;
            }
        }
        mSelectedStartYear = Integer.valueOf(year);
        mSelectedStartMonth = Integer.valueOf(month);
        mSelectedStartDay = Integer.valueOf(day);
    }
    /**
     * Mirrors onStartDatePicked, writing the end date fields instead.
     */
    protected void onEndDatePicked(String datetime){
        if(isEmpty(datetime)){
            return;
        }
        String dt[] = datetime.split("-");
        int year = 1;
        int month = 1;
        int day = 1;
        for(int i = 0 ; i < dt.length ; i++){
            if(i == 0){
                year = Integer.valueOf(dt[i]);
            }else if(i == 1){
                month = Integer.valueOf(dt[i]);
            }else if(i == 2){
                day = Integer.valueOf(dt[i]);
            }else {
                break;
            }
        }
        mSelectedEndYear = Integer.valueOf(year);
        mSelectedEndMonth = Integer.valueOf(month);
        mSelectedEndDay = Integer.valueOf(day);
    }
}
