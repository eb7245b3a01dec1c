/*
 * Stores a video address read from JSON together with the section details the setters add
 * afterwards.
 */
package com.evrero.hhej.model;

import com.alibaba.fastjson.JSONObject;

/**
 * The play address of a course video (bd of the video address answer, "u" being the address),
 * completed by the course screen with the section it plays.
 */
public class VAddressModel {
    private String u;
    private String title;
    private String id;
    private String sectionId;
    private int payTime;
    private String stTime;

    /**
     * Only u is read here, through getString, which gives null when the key is missing; the other
     * fields stay null or 0 until their setters run.
     */
    public VAddressModel(JSONObject bd) {
        this.u = bd.getString("u");
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setPayTime(int payTime) {
        this.payTime = payTime;
    }

    public void setStTime(String stTime) {
        this.stTime = stTime;
    }
}
