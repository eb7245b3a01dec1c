/*
 * Serializable bean for a training sub-type under a main type, carrying the keys of both types, a
 * display name, its TrainModelNewItem list and a selection flag.
 */
package com.evrero.hhej.model.basicdata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrainModelNew implements Serializable {
    private String main_type_ename;
    private String sub_type_ename;
    private String sub_type_name;
    /**
     * This list is null after the no-argument constructor but never null after the five-argument
     * one.
     */
    private List<TrainModelNewItem> item_list;
    private boolean isselected=false;

    public TrainModelNew() {
    }

    public TrainModelNew(String main_type_ename, String sub_type_ename,  String sub_type_name,List item_list,boolean isselected) {
        this.main_type_ename = main_type_ename;
        this.sub_type_ename = sub_type_ename;
        this.sub_type_name = sub_type_name;
        // Copies the elements into a new ArrayList, so later changes to the caller's list do not
        // reach this one. A null argument yields an empty list instead.
        this.item_list = new ArrayList<>();
       if(item_list!=null){
           this.item_list.addAll(item_list);
       }
        this.isselected = isselected;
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

    public String getSub_type_name() {
        return sub_type_name;
    }

    public void setSub_type_name(String sub_type_name) {
        this.sub_type_name = sub_type_name;
    }

    public List<TrainModelNewItem> getItem_list() {
        return item_list;
    }

    /**
     * Unlike the constructor, the setter stores the given reference without copying it, so the
     * caller's list and this one become shared, and passing null leaves the field null.
     */
    public void setItem_list(List<TrainModelNewItem> item_list) {
        this.item_list = item_list;
    }

    public boolean isIsselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }
}
