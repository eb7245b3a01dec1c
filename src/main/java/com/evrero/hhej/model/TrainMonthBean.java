/*
 * Holds the training calendar Gson reads for a search: whether it found results, the nearest and
 * last months, a count, and per-month data with the searchable years.
 */
package com.evrero.hhej.model;

import java.util.List;

/**
 * The training calendar of a search (v1/train/searchmonthdatav2), parsed with Gson.
 */
public class TrainMonthBean {
    private int hasResult;
    private String nearYear;
    private String nearMonth;
    private String lastMonth;
    private String num;
    private String key;
    private List<MonthData> androidData;
    private List<String> searchYear;

    public int getHasResult() {
        return hasResult;
    }

    public String getNearYear() {
        return nearYear;
    }

    public String getNearMonth() {
        return nearMonth;
    }

    public String getLastMonth() {
        return lastMonth;
    }

    public String getNum() {
        return num;
    }

    public String getKey() {
        return key;
    }

    /**
     * key is the only field with a setter, so it is the one value that can be changed after
     * parsing.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public List<MonthData> getAndroidData() {
        return androidData;
    }

    public List<String> getSearchYear() {
        return searchYear;
    }
}
