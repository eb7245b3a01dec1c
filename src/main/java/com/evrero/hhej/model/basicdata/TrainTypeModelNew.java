/*
 * Serializable bean for a main training type that holds its display name, its key and a list of
 * TrainModelNew sub-types.
 */
package com.evrero.hhej.model.basicdata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrainTypeModelNew implements Serializable {
    private String main_type_name;
    private String main_type_ename;
    private List<TrainModelNew> list=new ArrayList<>();

    public TrainTypeModelNew() {
    }

    public TrainTypeModelNew(String main_type_name, String main_type_ename, List<TrainModelNew> list) {
        this.main_type_name = main_type_name;
        this.main_type_ename = main_type_ename;
        // Stores the caller's list reference without copying it, unlike TrainModelNew's
        // constructor. Passing null here makes getList return null, while the no-argument
        // constructor starts with an empty list.
        this.list = list;
    }

    public String getMain_type_name() {
        return main_type_name;
    }

    public void setMain_type_name(String main_type_name) {
        this.main_type_name = main_type_name;
    }

    public String getMain_type_ename() {
        return main_type_ename;
    }

    public void setMain_type_ename(String main_type_ename) {
        this.main_type_ename = main_type_ename;
    }

    public List<TrainModelNew> getList() {
        return list;
    }

    public void setList(List<TrainModelNew> list) {
        this.list = list;
    }
}
