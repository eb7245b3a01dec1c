/*
 * Plain holder of six public filter strings, named like the matching body fields of CourseList;
 * unset fields stay null.
 */
package com.evrero.hhej.entity;

/**
 * The filters of the online course list.
 */
public class CourseScreenBean {
    public String courseTypeScreen;
    public String defaultScreen;
    public String price;
    public String openClassTime;
    public String compulsory;
    public String contentType;
}
