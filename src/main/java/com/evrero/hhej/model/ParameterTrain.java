/*
 * Carries the paging and filter values of the training list between requests; every filter starts
 * as an empty string rather than null, so it can be sent as is.
 */
package com.evrero.hhej.model;

/**
 * The filter and paging state of the training list; an empty filter value means "all".
 */
public class ParameterTrain {
    /**
     * Pages count from 1, and nothing in this class resets page when a filter setter runs, so the
     * caller must do it.
     */
    private int page = 1;
    /**
     * No setter exists, so every request asks for 10 rows; with a total of 25 the last page is 3.
     */
    private int page_size = 10;
    /**
     * The setters store whatever they are given, including null, so pass "" to clear a filter.
     */
    private String prov_id = "";
    private String city_id = "";
    private String school_id = "";
    private String item_ename = "";
    private String main_type_ename = "";
    private String sub_type_ename = "";
    private String month = "";
    private String type = "";

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage_size() {
        return page_size;
    }

    public String getProv_id() {
        return prov_id;
    }

    public void setProv_id(String prov_id) {
        this.prov_id = prov_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getItem_ename() {
        return item_ename;
    }

    public void setItem_ename(String item_ename) {
        this.item_ename = item_ename;
    }

    public String getMain_type_ename() {
        return main_type_ename;
    }

    public void setMain_type_ename(String main_type_ename) {
        this.main_type_ename = main_type_ename;
    }

    public String getSub_type_ename() {
        return sub_type_ename;
    }

    public void setSub_type_ename(String sub_type_ename) {
        this.sub_type_ename = sub_type_ename;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setType(String type) {
        this.type = type;
    }
}
