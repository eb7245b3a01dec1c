/*
 * Bean with three string properties that fastjson fills through these getter and setter pairs when
 * VideoBean converts a doc array; a key missing from the JSON leaves its field null.
 */
package com.evrero.hhej.entity;

/**
 * A document attached to a course section (the section's doc list): name, size text, address.
 */
public class DataDoc {
    private String n;
    private String sz;
    private String u;

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public String getSz() {
        return sz;
    }

    public void setSz(String sz) {
        this.sz = sz;
    }

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }
}
