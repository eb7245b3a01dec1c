/*
 * Holds one activity as fastjson fills it through the public setters; every value, counts and
 * flags included, is kept as a String.
 */
package com.evrero.hhej.model;

/**
 * An activity entry (data.list[i]), parsed with fastjson.
 */
public class PartyModel {
    private String id;
    private String name;
    private String intro;
    private String url;
    /**
     * is_collect is text as sent, so compare it as a string rather than as a boolean or number.
     */
    private String is_collect;
    /**
     * view_num is display text too; parse it before doing any arithmetic.
     */
    private String view_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getView_num() {
        return view_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }
}
