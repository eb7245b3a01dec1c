/*
 * A job reference with an id, a position and an s value, set directly or through the constructors.
 */
package com.evrero.hhej.http.bean.CompanyInfo;

public class JobBean {

    public String jid;
    public String position;
    public String s;

    public JobBean() {
    }

    public JobBean(String jid) {
        this.jid = jid;
    }

    public JobBean(String jid, String position) {
        this.jid = jid;
        this.position = position;
    }

    @Override
    public String toString() {
        // s is left out of this text.
        return "JobBean{" +
                "jid='" + jid + '\'' +
                ", position='" + position + '\'' +
                '}';
    }
}
