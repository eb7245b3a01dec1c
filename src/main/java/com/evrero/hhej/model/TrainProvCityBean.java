/*
 * Holds a province with its name, value and the cities under it, each city being a nested
 * ProvCityBean with its own name and value.
 */
package com.evrero.hhej.model;

import java.util.List;

/**
 * A province with its cities, offered by the train list's area filter.
 */
public class TrainProvCityBean {
    private String name;
    /**
     * The province's value is a String while a city's value is an int, so the two cannot be
     * compared directly.
     */
    private String value;
    private List<ProvCityBean> subList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<ProvCityBean> getSubList() {
        return subList;
    }

    public void setSubList(List<ProvCityBean> subList) {
        this.subList = subList;
    }

    public static class ProvCityBean {
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
