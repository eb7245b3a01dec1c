/*
 * Serializable bean for a group of selectable entries: a group id, name and type key, plus a list
 * of BaseDataChildModel children that starts empty.
 */
package com.evrero.hhej.model.basicdata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseDataModel  implements Serializable {
    private String id;
    private String select_type_name;
    private String select_type_ename;

    private List<BaseDataChildModel> list=new ArrayList<>();

    public BaseDataModel() {
    }

    /**
     * The argument order is key first and name second, which is the reverse of the field order, so
     * swapping them stores each value in the other field.
     */
    public BaseDataModel(String select_type_ename, String select_type_name) {
        this.select_type_ename = select_type_ename;
        this.select_type_name = select_type_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSelect_type_name() {
        return select_type_name;
    }

    public void setSelect_type_name(String select_type_name) {
        this.select_type_name = select_type_name;
    }

    public String getSelect_type_ename() {
        return select_type_ename;
    }

    public void setSelect_type_ename(String select_type_ename) {
        this.select_type_ename = select_type_ename;
    }

    public List<BaseDataChildModel> getList() {
        return list;
    }

    /**
     * Replaces the list reference, so passing null makes getList return null.
     */
    public void setList(List<BaseDataChildModel> list) {
        this.list = list;
    }
}
