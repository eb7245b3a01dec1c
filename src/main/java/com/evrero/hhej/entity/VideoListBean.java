/*
 * Builds a chapter from a JSON object and wraps every element of its videoList array in a
 * VideoBean; each element is expected to be a JSON object.
 */
package com.evrero.hhej.entity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A chapter of a course (an element of bd.courseContents): title n and its sections videoList.
 */
public class VideoListBean {
    /**
     * Created empty, so a chapter without videoList still gives an empty list, unlike the doc list
     * in VideoBean.
     */
    public List<VideoBean> videoList = new ArrayList<>();
    private String n;

    public VideoListBean(JSONObject json) {
        this.n = json.getString("n");
        JSONArray array = json.getJSONArray("videoList");
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                videoList.add(new VideoBean(array.getJSONObject(i)));
            }
        }
    }

    public String getN() {
        return n;
    }
}
