/*
 * Reads one insurance entry from a fastjson JSONObject into private strings exposed only through
 * getters, so an instance is fixed once built.
 */
package com.evrero.hhej.model;

import com.alibaba.fastjson.JSONObject;

/**
 * An insurance product of the insurance list, read from the list's JSON object.
 */
public class InsuranceModel {
    private String id;
    private String contactTel;
    private String title;
    private String contents;
    private String photo;
    private String pic;
    private String count;
    private String old;

    /**
     * Each value is read by key with getString, so a missing key leaves the field null and a
     * numeric JSON value arrives as its text; json must not be null, or the first call throws a
     * NullPointerException.
     */
    public InsuranceModel(JSONObject json) {
        this.id = json.getString("id");
        this.contactTel = json.getString("contactTel");
        this.title = json.getString("title");
        this.contents = json.getString("contents");
        this.photo = json.getString("photo");
        this.pic = json.getString("pic");
        this.count = json.getString("count");
        this.old = json.getString("old");
    }

    public String getId() {
        return id;
    }

    public String getContactTel() {
        return contactTel;
    }

    public String getTitle() {
        return title;
    }

    public String getContents() {
        return contents;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPic() {
        return pic;
    }

    public String getCount() {
        return count;
    }

    public String getOld() {
        return old;
    }
}
