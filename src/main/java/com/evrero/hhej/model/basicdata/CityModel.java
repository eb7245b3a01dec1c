/*
 * Holds a city's code, names and its parent's code as fastjson fills them through the setters;
 * Serializable lets it pass in an Intent extra.
 */
package com.evrero.hhej.model.basicdata;

import java.io.Serializable;

/**
 * A city of the area dictionary; parsed with fastjson.
 */
public class CityModel implements Serializable {
    private String code;
    private String name;
    private String short_name;
    /**
     * Stored as sent and not checked against any province here.
     */
    private String parent_code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getParent_code() {
        return parent_code;
    }

    public void setParent_code(String parent_code) {
        this.parent_code = parent_code;
    }
}
