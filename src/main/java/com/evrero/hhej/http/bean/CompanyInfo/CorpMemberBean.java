/*
 * Plain holder whose getters return the fields unchanged. Every value is kept as a String, the
 * counts ac and pc included, so callers must parse them before doing arithmetic.
 */
package com.evrero.hhej.http.bean.CompanyInfo;

/**
 * A company in the member list: id, name n, logo l, city c, application count ac, job count pc.
 */
public class CorpMemberBean {
    public String id;
    public String n;
    public String l;
    public String c;
    public String ac;
    public String pc;

    public String getId() {
        return id;
    }

    public String getN() {
        return n;
    }

    public String getL() {
        return l;
    }

    public String getC() {
        return c;
    }

    public String getAc() {
        return ac;
    }

    public String getPc() {
        return pc;
    }
}
