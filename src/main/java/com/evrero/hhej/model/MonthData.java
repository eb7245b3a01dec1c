/*
 * Holds one month entry in private fields with getters only, so its values come from a mapper that
 * writes fields directly; trainnum defaults to 0, near and showyear to false.
 */
package com.evrero.hhej.model;

/**
 * One month of the training calendar (TrainMonthBean.androidData).
 */
public class MonthData {
    private String month;
    private String year;
    private int trainnum;
    private boolean near;
    private boolean showyear;

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public int getTrainnum() {
        return trainnum;
    }

    public boolean isNear() {
        return near;
    }

    public boolean isShowyear() {
        return showyear;
    }
}
