/*
 * Holds an institution's id and four strings in public fields with read-only getters; being
 * Serializable, it can travel as an Intent extra, and because the fields are public they can also
 * be set directly.
 */
package com.evrero.hhej.http.bean.onlineclass;

import java.io.Serializable;

/**
 * The institution of a course (bd.courseDesc.courseInst): name n, logo l, course count cc, student count sc.
 */
public class InstitutionDetailBean implements Serializable {
    public String id;
    public String n;
    public String l;
    public String cc;
    public String sc;

    public String getId() {
        return id;
    }

    public String getN() {
        return n;
    }

    public String getL() {
        return l;
    }

    public String getCc() {
        return cc;
    }

    public String getSc() {
        return sc;
    }
}
