/*
 * Holds one selectable certificate: a name and value pair plus a check flag.
 */
package com.evrero.hhej.model;

/**
 * A certificate that can be ticked on the sign-up screen.
 */
public class CertItemModel {
    private String name;
    private String value;
    /**
     * check starts false and changes only through setCheck, so the item itself records whether it
     * is ticked.
     */
    private boolean check;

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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
