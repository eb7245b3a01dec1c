/*
 * Holds four string fields of a company record, each reached through a plain getter and setter
 * with no checks or conversion, so any value set, null included, comes back unchanged.
 */
package com.evrero.hhej.http.bean.practicalQuery;

//公司详细信息

public class CompanyCertBean {

    private String cy_jzrq;
    private String cy_pzrq;
    private String cy_sshsjg;
    private String cy_xklx;

    public String getCy_jzrq() {
        return cy_jzrq;
    }

    public void setCy_jzrq(String cy_jzrq) {
        this.cy_jzrq = cy_jzrq;
    }

    public String getCy_pzrq() {
        return cy_pzrq;
    }

    public void setCy_pzrq(String cy_pzrq) {
        this.cy_pzrq = cy_pzrq;
    }

    public String getCy_sshsjg() {
        return cy_sshsjg;
    }

    public void setCy_sshsjg(String cy_sshsjg) {
        this.cy_sshsjg = cy_sshsjg;
    }

    public String getCy_xklx() {
        return cy_xklx;
    }

    public void setCy_xklx(String cy_xklx) {
        this.cy_xklx = cy_xklx;
    }
}
