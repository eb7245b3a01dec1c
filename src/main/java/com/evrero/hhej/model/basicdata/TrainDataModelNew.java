/*
 * Serializable top-level holder for a list of TrainTypeModelNew groups, which starts as an empty
 * list.
 */
package com.evrero.hhej.model.basicdata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 培训基础数据
 * */
public class TrainDataModelNew implements Serializable {

    private List<TrainTypeModelNew> list=new ArrayList<>();

    public List<TrainTypeModelNew> getList() {
        return list;
    }

    public void setList(List<TrainTypeModelNew> list) {
        this.list = list;
    }
}
