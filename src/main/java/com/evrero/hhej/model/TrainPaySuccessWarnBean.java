/*
 * Pairs the text of one reminder with its int id, both through plain getters and setters; id
 * defaults to 0.
 */
package com.evrero.hhej.model;

/**
 * A reminder shown after a training course is paid.
 */
public class TrainPaySuccessWarnBean {
    private int id;
    private String info;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
