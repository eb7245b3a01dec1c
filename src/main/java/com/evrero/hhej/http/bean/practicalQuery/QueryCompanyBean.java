/*
 * Carries two string fields, cy_dwdm and cy_dwmc, for one company entry, read and written only
 * through plain getters and setters.
 */
package com.evrero.hhej.http.bean.practicalQuery;

//查询公司的列表
public class QueryCompanyBean {

    private String cy_dwdm;
    private String cy_dwmc;

    public String getCy_dwdm() {
        return cy_dwdm;
    }

    public void setCy_dwdm(String cy_dwdm) {
        this.cy_dwdm = cy_dwdm;
    }

    public String getCy_dwmc() {
        return cy_dwmc;
    }

    public void setCy_dwmc(String cy_dwmc) {
        this.cy_dwmc = cy_dwmc;
    }
}
