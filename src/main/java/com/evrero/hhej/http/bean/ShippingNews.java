/*
 * News item holder with a getter and setter for each field, all Strings. It implements
 * Serializable, so an instance can be written out whole with Java serialization.
 */
package com.evrero.hhej.http.bean;

import java.io.Serializable;

/**
 * A news or headline item: id, title t, release time rt, source s, picture p and the page url (when it has one).
 */
public class ShippingNews implements Serializable {
    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape; adding or
     * removing a field changes it.
     */
    private String id;
    private String t;
    private String rt;
    private String s;
    private String p;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getRt() {
        return rt;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
