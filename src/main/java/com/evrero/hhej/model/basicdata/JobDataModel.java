/*
 * Serializable wrapper around a list of JobTypeModel groups. The list starts empty, so getList
 * never returns null unless setList is given null.
 */
package com.evrero.hhej.model.basicdata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JobDataModel implements Serializable {

    private List<JobTypeModel> list=new ArrayList<>();

    public List<JobTypeModel> getList() {
        return list;
    }

    public void setList(List<JobTypeModel> list) {
        this.list = list;
    }
}
