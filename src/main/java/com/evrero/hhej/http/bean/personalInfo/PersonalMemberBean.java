/*
 * Holds one member entry as nine public string fields with read-only getters, so a JSON mapper can
 * fill them by field.
 */
package com.evrero.hhej.http.bean.personalInfo;

/**
 * A seafarer in the member list: id, name n, photo f, birthday bd, gender g, position p, certificate level ct, city c, introduction i.
 */
public class PersonalMemberBean {
    /**
     * Every value, id and bd included, is a string, so callers parse any they need as a number or
     * date and check for null first, since absent keys leave it null.
     */
    public String id;
    public String n;
    public String f;
    public String bd;
    public String g;
    public String p;
    public String ct;
    public String c;
    public String i;

    public String getId() {
        return id;
    }

    public String getN() {
        return n;
    }

    public String getF() {
        return f;
    }

    public String getBd() {
        return bd;
    }

    public String getG() {
        return g;
    }

    public String getP() {
        return p;
    }

    public String getCt() {
        return ct;
    }

    public String getC() {
        return c;
    }

    public String getI() {
        return i;
    }
}
