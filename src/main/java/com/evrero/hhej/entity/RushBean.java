/*
 * Holds one service offer, either built by hand from a name and two prices or read from a JSON
 * object with seven keys. Being Serializable, it can travel as an Intent or Bundle extra.
 */
package com.evrero.hhej.entity;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * A certificate service offered for fast handling, with its price and original price.
 */
public class RushBean implements Serializable {
    public String name;
    public String price;
    private String originalPrice;
    private String applyCount;
    private String logo;
    private String contactTel;
    private String id;

    /**
     * Leaves id, applyCount, logo and contactTel null, so only the name and the two price getters
     * return values.
     */
    public RushBean(String name, String price, String originalPrice) {
        this.name = name;
        this.price = price;
        this.originalPrice = originalPrice;
    }

    /**
     * getString gives null for a missing key and turns a numeric JSON value into its text, so
     * prices are kept unparsed.
     */
    public RushBean(JSONObject json) {
        this.id = json.getString("id");
        this.name = json.getString("name");
        this.price = json.getString("price");
        this.originalPrice = json.getString("originalPrice");
        this.applyCount = json.getString("applyCount");
        this.logo = json.getString("logo");
        this.contactTel = json.getString("contactTel");
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getApplyCount() {
        return applyCount;
    }

    public String getLogo() {
        return logo;
    }

    public String getContactTel() {
        return contactTel;
    }

    public String getId() {
        return id;
    }
}
