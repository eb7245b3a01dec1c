/*
 * Holds a label name with a flag that starts false and changes only through setFlag, so each label
 * carries its own picked state.
 */
package com.evrero.hhej.model;

/**
 * A circle topic label (data[i]) that the user can pick.
 */
public class LableModel {
    private String name;
    private boolean flag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
