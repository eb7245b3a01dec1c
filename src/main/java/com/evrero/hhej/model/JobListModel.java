/*
 * Wraps one list of JobListItemModel in a getter and setter pair for a setter-based JSON mapper;
 * list stays null until set.
 */
package com.evrero.hhej.model;

import java.util.List;

/**
 * A page of jobs (data), parsed with fastjson.
 */
public class JobListModel {
    private List<JobListItemModel> list;

    public List<JobListItemModel> getList() {
        return list;
    }

    public void setList(List<JobListItemModel> list) {
        this.list = list;
    }
}
