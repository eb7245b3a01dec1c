/*
 * Holds a benefit name and value with a selected flag that starts false; being Serializable lets
 * it travel in an Intent or Bundle extra.
 */
package com.evrero.hhej.model;

import java.io.Serializable;

/**
 * A job benefit that can be selected (passed as "welfare_data").
 */
public class WelfareBean implements Serializable {
    private String name;
    private int value;
    /**
     * Plain state with no link to value; toggling it changes nothing else.
     */
    private boolean selected;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
