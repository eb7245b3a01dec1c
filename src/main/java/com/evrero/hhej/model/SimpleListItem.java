/*
 * Pairs a code with a display name; toString returns only the name, so a list widget shows names
 * while the code stays available through getCode().
 */
package com.evrero.hhej.model;

/**
 * A code with its name; shown by an ArrayAdapter through toString().
 */
public class SimpleListItem {
    private String code;
    private String name;

    public SimpleListItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
