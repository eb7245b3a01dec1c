/*
 * Serializable bean for one training item: a key, a numeric id, a full name, the main and sub type
 * keys of its parents, and a selection flag that starts false.
 */
package com.evrero.hhej.model.basicdata;

import java.io.Serializable;

public class TrainModelNewItem implements Serializable {

    private String item_ename;
    /**
     * An int, so it reads as 0 until setItem_id is called.
     */
    private int item_id;
    private String item_full_name;
    /**
     * These repeat keys that TrainModelNew and TrainTypeModelNew also hold, and nothing here keeps
     * the copies in step.
     */
    private String main_type_ename;
    private String sub_type_ename;
    /**
     * Spelled isseleted here and isselected in TrainModelNew, so the accessors isIsseleted and
     * setIsseleted give a bean property named isseleted, which differs between the two classes.
     */
    private boolean isseleted=false;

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

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getItem_ename() {
        return item_ename;
    }

    public void setItem_ename(String item_ename) {
        this.item_ename = item_ename;
    }

    public String getItem_full_name() {
        return item_full_name;
    }

    public void setItem_full_name(String item_full_name) {
        this.item_full_name = item_full_name;
    }

    public boolean isIsseleted() {
        return isseleted;
    }

    public void setIsseleted(boolean isseleted) {
        this.isseleted = isseleted;
    }
}
