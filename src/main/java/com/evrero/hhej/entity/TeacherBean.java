/*
 * Reads a teacher's fields from a JSON object in the constructor and exposes them only through
 * getters. Five string keys are copied with getString, and the longres array becomes a list of
 * Longre beans through fastjson's toJavaList.
 */
package com.evrero.hhej.entity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * A teacher (bd of the teacher answer): course count cc, student count sc, introduction i,
 * seniority a, photo p and the teacher's courses longres.
 */
public class TeacherBean {
    private String cc;
    private String sc;
    private String i;
    private String a;
    private String p;
    private List<Longre> longres;

    public TeacherBean(JSONObject bd) {
        this.cc = bd.getString("cc");
        this.sc = bd.getString("sc");
        this.i = bd.getString("i");
        this.a = bd.getString("a");
        this.p = bd.getString("p");
        JSONArray array = bd.getJSONArray("longres");
        // When longres is absent the list stays null rather than empty, so callers must check it
        // before iterating.
        if (array != null) {
            this.longres = array.toJavaList(Longre.class);
        }
    }

    public String getCc() {
        return cc;
    }

    public String getSc() {
        return sc;
    }

    public String getI() {
        return i;
    }

    public String getA() {
        return a;
    }

    public String getP() {
        return p;
    }

    public List<Longre> getLongres() {
        return longres;
    }
}
