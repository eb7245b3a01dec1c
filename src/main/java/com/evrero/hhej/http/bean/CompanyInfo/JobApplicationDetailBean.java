/*
 * Plain holder of fifteen String fields, each with a getter that returns it unchanged. No value is
 * converted or checked here, so dates, counts and flags arrive as the raw strings of the response.
 */
package com.evrero.hhej.http.bean.CompanyInfo;

/**
 * One job application with the applicant's details.
 */
public class JobApplicationDetailBean {
    public String id;
    public String userid;
    public String n;
    public String f;
    public String p;
    public String ph;
    public String s;
    public String at;
    public String ct;
    public String wy;
    public String st;
    public String t;
    public String sr;
    public String d;
    public String wp;

    /**
     * The getters add no defaults: a field absent from the response keeps Java's default of null.
     */
    public String getId() {
        return id;
    }

    public String getUserid() {
        return userid;
    }

    public String getN() {
        return n;
    }

    public String getF() {
        return f;
    }

    public String getP() {
        return p;
    }

    public String getPh() {
        return ph;
    }

    public String getS() {
        return s;
    }

    public String getAt() {
        return at;
    }

    public String getCt() {
        return ct;
    }

    public String getWy() {
        return wy;
    }

    public String getSt() {
        return st;
    }

    public String getT() {
        return t;
    }

    public String getSr() {
        return sr;
    }

    public String getD() {
        return d;
    }

    public String getWp() {
        return wp;
    }
}
