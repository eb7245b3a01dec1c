/*
 * Serializable bean for one selectable entry that holds an id, a display name and a type key as
 * strings. The three constructors set nothing, only the name, or the id and the name, and leave
 * the remaining fields null.
 */
package com.evrero.hhej.model.basicdata;

import java.io.Serializable;

public class BaseDataChildModel implements Serializable {

    private String id;
    private String select_name;
    /**
     * No constructor sets this field, so only the setter fills it.
     */
    private String select_type_ename;

    public BaseDataChildModel() {
    }

    public BaseDataChildModel(String select_name) {
        this.select_name = select_name;
    }

    public BaseDataChildModel(String id, String select_name) {
        this.id = id;
        this.select_name = select_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSelect_name() {
        return select_name;
    }

    public void setSelect_name(String select_name) {
        this.select_name = select_name;
    }

    public String getSelect_type_ename() {
        return select_type_ename;
    }

    public void setSelect_type_ename(String select_type_ename) {
        this.select_type_ename = select_type_ename;
    }
}
