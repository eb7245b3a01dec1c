/*
 * Holds one banner as private fields with getter and setter pairs; a mapper that binds through
 * setters takes each property name from its setter, so setGo_type receives the key go_type and
 * setJson_params the key json_params. It is Serializable, so a banner can be passed inside an
 * Intent or Bundle.
 */
package com.evrero.hhej.model;

import java.io.Serializable;

/**
 * An index banner (data.adverList.index_banner[i]), parsed with fastjson.
 */
public class BannerModel implements Serializable {
    /**
     * Every field except the two sizes is a String, id included, so a numeric id in the JSON
     * arrives as its text.
     */
    private String id;
    private String img;
    private String url;
    private String go_type;
    private String parameter;
    /**
     * json_params is stored as a raw string; parsing it into an object is left to callers.
     */
    private String json_params;
    private String miniapp_ename;
    private String vertical_img;
    /**
     * vertical_width and vertical_height are ints, so they stay 0 when the JSON lacks them; a
     * caller that divides one by the other must check for 0 first.
     */
    private int vertical_width;
    private int vertical_height;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGo_type() {
        return go_type;
    }

    public void setGo_type(String go_type) {
        this.go_type = go_type;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public String getJson_params() {
        return json_params;
    }

    public void setJson_params(String json_params) {
        this.json_params = json_params;
    }

    public String getMiniapp_ename() {
        return miniapp_ename;
    }

    public void setMiniapp_ename(String miniapp_ename) {
        this.miniapp_ename = miniapp_ename;
    }

    public String getVertical_img() {
        return vertical_img;
    }

    public void setVertical_img(String vertical_img) {
        this.vertical_img = vertical_img;
    }

    public int getVertical_width() {
        return vertical_width;
    }

    public void setVertical_width(int vertical_width) {
        this.vertical_width = vertical_width;
    }

    public int getVertical_height() {
        return vertical_height;
    }

    public void setVertical_height(int vertical_height) {
        this.vertical_height = vertical_height;
    }
}
