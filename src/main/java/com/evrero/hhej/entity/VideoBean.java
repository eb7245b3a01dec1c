/*
 * Builds one section from a JSON object in the constructor. Five string keys are copied with
 * getString, and the doc array becomes DataDoc beans through fastjson's toJavaList. Every value
 * stays a string, so any numeric use of l or w needs parsing by the caller.
 */
package com.evrero.hhej.entity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * A section of a course chapter: id, title n, length l, watched seconds w, sectionId and the
 * attached documents doc.
 */
public class VideoBean {
    private String id;
    private String n;
    private String l;
    private String w;
    private String sectionId;
    private List<DataDoc> doc;

    public VideoBean(JSONObject json) {
        this.id = json.getString("id");
        this.n = json.getString("n");
        this.l = json.getString("l");
        this.w = json.getString("w");
        this.sectionId = json.getString("sectionId");
        JSONArray array = json.getJSONArray("doc");
        // Without a doc key the list stays null, not empty.
        if (array != null) {
            this.doc = array.toJavaList(DataDoc.class);
        }
    }

    public String getId() {
        return id;
    }

    public String getN() {
        return n;
    }

    public String getL() {
        return l;
    }

    public String getW() {
        return w;
    }

    public String getSectionId() {
        return sectionId;
    }

    public List<DataDoc> getDoc() {
        return doc;
    }
}
