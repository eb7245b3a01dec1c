/*
 * Reads one teacher out of a fastjson JSONObject into private strings that only getters expose.
 */
package com.evrero.hhej.http.bean.onlineclass;

import com.alibaba.fastjson.JSONObject;

/**
 * A teacher of a course (bd.courseTeachers[i]): name n, photo p, introduction s, course count cc, student count sc.
 */
public class TeacherModel {
    private String id;
    private String n;
    private String p;
    private String s;
    private String cc;
    private String sc;

    /**
     * Each value is taken by key with getString, which yields null for a missing key and the text
     * form of a non-string value; teacher must not be null, and nothing changes the fields
     * afterwards since there are no setters.
     */
    public TeacherModel(JSONObject teacher) {
        this.id = teacher.getString("id");
        this.n = teacher.getString("n");
        this.p = teacher.getString("p");
        this.s = teacher.getString("s");
        this.cc = teacher.getString("cc");
        this.sc = teacher.getString("sc");
    }

    public String getId() {
        return id;
    }

    public String getN() {
        return n;
    }

    public String getP() {
        return p;
    }

    public String getS() {
        return s;
    }

    public String getCc() {
        return cc;
    }

    public String getSc() {
        return sc;
    }
}
