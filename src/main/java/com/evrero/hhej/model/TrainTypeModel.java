/*
 * Pairs a filter value with the name shown for it; both are set once in the constructor and have
 * no setters.
 */
package com.evrero.hhej.model;

/**
 * A value with its display name, offered by the train, hotel and physical filters.
 */
public class TrainTypeModel {
    private String value;
    private String name;

    public TrainTypeModel(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
