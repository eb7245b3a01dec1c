/*
 * Pairs a phone number with its int id for the phone picker; both are plain fields with getters
 * and setters, and id defaults to 0.
 */
package com.evrero.hhej.model;

/**
 * A phone number offered in the phone picker.
 */
public class SelectPhoneModel {
    private int id;
    private String phone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
