/*
 * Reads one learning material from a fastjson JSONObject into six private strings exposed only
 * through getters.
 */
package com.evrero.hhej.model;

import com.alibaba.fastjson.JSONObject;

/**
 * A learning material of the materials list, read from the list's JSON object.
 */
public class LearnModel {
    private String id;
    private String name;
    private String pic;
    private String pc;
    private String school;
    private String applicantsCount;

    /**
     * Each key is read with getString, so a missing key leaves its field null and a numeric value
     * arrives as text; applicantsCount stays a string, so callers parse it before doing
     * arithmetic.
     */
    public LearnModel(JSONObject json) {
        this.id = json.getString("id");
        this.name = json.getString("name");
        this.pic = json.getString("pic");
        this.pc = json.getString("pc");
        this.school = json.getString("school");
        this.applicantsCount = json.getString("applicantsCount");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getPc() {
        return pc;
    }

    public String getSchool() {
        return school;
    }

    public String getApplicantsCount() {
        return applicantsCount;
    }
}
