/*
 * Reads one order out of a fastjson JSONObject in the constructor and exposes the eleven values
 * through getters only, so an instance never changes after it is built.
 */
package com.evrero.hhej.model;

import com.alibaba.fastjson.JSONObject;

/**
 * An order of the account screen, read from the order list's JSON object.
 */
public class OrderModel {
    private String id;
    private String goodsId;
    private String goodsName;
    private String goodsType;
    private String payStatus;
    private String payTime;
    private String photo;
    private String price;
    private String num;
    private String institutionId;
    private String organizationName;

    /**
     * Each getString returns null for a missing key and the text of any non-string value, so a
     * numeric price such as 12.5 arrives as "12.5"; a null json throws NullPointerException at the
     * first read.
     */
    public OrderModel(JSONObject json) {
        this.id = json.getString("id");
        this.goodsId = json.getString("goodsId");
        this.goodsName = json.getString("goodsName");
        this.goodsType = json.getString("goodsType");
        this.payStatus = json.getString("payStatus");
        this.payTime = json.getString("payTime");
        this.photo = json.getString("photo");
        this.price = json.getString("price");
        // num stays text, so a caller that counts or multiplies with it must parse it and handle
        // null.
        this.num = json.getString("num");
        this.institutionId = json.getString("institutionId");
        this.organizationName = json.getString("organizationName");
    }

    public String getId() {
        return id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public String getOrganizationName() {
        return organizationName;
    }
}
