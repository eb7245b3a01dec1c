/*
 * Immutable view of one carousel JSON object, read once in the constructor. Six keys are taken as
 * strings and are null when missing. operation is read with getIntValue, which gives 0 for an
 * absent or null value, so a caller that dispatches on 1 or 2 matches neither.
 */
package com.evrero.hhej.event;

import com.alibaba.fastjson.JSONObject;

/**
 * One picture of the home carousel: what it shows and what a tap opens (operation 1 a web page
 * at url, 2 the news item id).
 */
public class HomeCarousel {

    private final String id;
    private final String title;
    private final String type;
    private final String img;
    private final String url;
    private final String reportTime;
    /**
     * This is a primitive, so it can never be null.
     */
    private final int operation;

    public HomeCarousel(JSONObject jo) {
        id = jo.getString("id");
        title = jo.getString("title");
        type = jo.getString("type");
        img = jo.getString("img");
        url = jo.getString("url");
        reportTime = jo.getString("reportTime");
        operation = jo.getIntValue("operation");
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getReportTime() {
        return reportTime;
    }

    public int getOperation() {
        return operation;
    }
}
