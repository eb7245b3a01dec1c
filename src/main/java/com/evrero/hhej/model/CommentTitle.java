/*
 * Holds four count values read once from a fastjson JSONObject in the constructor, then exposed as
 * strings through getters and setters.
 */
package com.evrero.hhej.model;

import com.alibaba.fastjson.JSONObject;

public class CommentTitle {
    private String allCount;        //总条数
    private String goodCount;       //好评条数
    private String generalCount;    //中评条数
    private String badCount;        //差评条数

    /**
     * Each key is read with getString, so a numeric JSON value comes back as its text and a
     * missing key leaves that field null; a null js throws before any field is set.
     */
    public CommentTitle(JSONObject js) {
        allCount = js.getString("allCount");
        goodCount = js.getString("goodCount");
        generalCount = js.getString("generalCount");
        badCount = js.getString("badCount");
    }

    public String getAllCount() {
        return allCount;
    }

    public void setAllCount(String allCount) {
        this.allCount = allCount;
    }

    public String getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(String goodCount) {
        this.goodCount = goodCount;
    }

    public String getGeneralCount() {
        return generalCount;
    }

    public void setGeneralCount(String generalCount) {
        this.generalCount = generalCount;
    }

    public String getBadCount() {
        return badCount;
    }

    public void setBadCount(String badCount) {
        this.badCount = badCount;
    }
}
