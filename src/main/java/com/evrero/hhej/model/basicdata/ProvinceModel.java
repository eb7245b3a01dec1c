/*
 * Holds a province's code, full and short names and its cities, each set through a setter so
 * fastjson can fill it.
 */
package com.evrero.hhej.model.basicdata;

import java.io.Serializable;
import java.util.List;

/**
 * A province of the area dictionary (areaData), with its cities; parsed with fastjson.
 */
public class ProvinceModel implements Serializable {
    private String code;
    private String name;
    private String short_name;
    /**
     * The cities nested under this province; null when the key is absent, and the setter stores
     * the given list itself, not a copy.
     */
    private List<CityModel> list;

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

    public List<CityModel> getList() {
        return list;
    }

    public void setList(List<CityModel> list) {
        this.list = list;
    }
}
