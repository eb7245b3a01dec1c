/*
 * Plain holder with read-only getters. The fields are public, so a deserializer or caller can also
 * set them directly.
 */
package com.evrero.hhej.http.bean.CompanyInfo;

/**
 * Audit state of a company account: state s, pass flag p ("1" passed) and note n.
 */
public class AccountAuditBean {
    public String s;
    public String p;
    public String n;

    public String getS() {
        return s;
    }

    public String getP() {
        return p;
    }

    public String getN() {
        return n;
    }
}
