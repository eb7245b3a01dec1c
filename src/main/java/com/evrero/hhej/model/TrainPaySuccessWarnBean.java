package com.evrero.hhej.model;

/**
 * A reminder shown after a training course is paid.
 */
public class TrainPaySuccessWarnBean {
    private String id;
    private String info;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
