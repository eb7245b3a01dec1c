/*
 * Form-side job post with long field names. It maps field by field to and from JobDetailBean's
 * short names, for example position to p and salary to s. departTime is kept in dotted
 * "yyyy.MM.dd" form through the setter and returned in the dash pattern by the getter.
 */
package com.evrero.hhej.http.bean.CompanyInfo;

import com.evrero.hhej.utils.MDateUtils;

public class PostJobBean {

    public String position;
    public String cardType;
    public String workYear;
    public String shipTonnage;
    public String degree;
    public String shipType;
    public String shipYear;
    public String shipRoute;
    public String departPlace;
    public String departTime;
    public String contractPeriod;
    public String salary;
    public String count;
    public String remark;
    public String jid;
    public String s;
    public String isPay;
    public String price;
    public String contactTel;
    public String contactPerson;
    public String isApply;

    public PostJobBean() {
    }

    /**
     * Reads dt directly rather than through getDt, so departTime keeps the dotted form that
     * getDepartTime expects to convert.
     */
    public PostJobBean(JobDetailBean jobDetailBean) {
        this.position = jobDetailBean.p;
        this.cardType = jobDetailBean.ct;
        this.workYear = jobDetailBean.wy;
        this.shipTonnage = jobDetailBean.t;
        this.degree = jobDetailBean.de;
        this.shipType = jobDetailBean.st;
        this.shipYear = jobDetailBean.sy;
        this.shipRoute = jobDetailBean.sr;
        this.departPlace = jobDetailBean.dp;
        this.departTime = jobDetailBean.dt;
        this.contractPeriod = jobDetailBean.cp;
        this.salary = jobDetailBean.s;
        this.count = jobDetailBean.c;
        this.remark = jobDetailBean.rm;
        this.jid = jobDetailBean.jid;
        // s takes JobDetailBean's sta. The detail's own s goes to salary two lines above.
        this.s = jobDetailBean.sta;
        this.isPay = jobDetailBean.isPay;
        this.price = jobDetailBean.price;
        this.contactTel = jobDetailBean.contactTel;
        this.contactPerson = jobDetailBean.contactPerson;
        this.isApply = jobDetailBean.isApply;
    }

    public String getDepartTime() {
        // Turns the stored dotted date back into the dash pattern. The hour and minute are not
        // kept in the dotted form, so they are not the original ones.
        return MDateUtils.format(departTime, "yyyy.MM.dd", "yyyy-MM-dd HH:mm:ss");
    }

    public void setDepartTime(String departTime) {
        // Turns a dash-pattern input into the dotted form that getDepartTime reads.
        this.departTime = MDateUtils.format(departTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
    }

    /**
     * The argument order differs from the field order, with salary third and shipType before
     * shipTonnage. departTime is assigned as passed, without the reformat done by setDepartTime.
     */
    public PostJobBean(String position, String cardType, String salary, String workYear, String shipType, String shipTonnage,String shipYear, String shipRoute, String departPlace, String departTime, String contractPeriod, String count, String remark) {
        this.position = position;
        this.cardType = cardType;
        this.workYear = workYear;
        this.salary = salary;
        this.shipTonnage = shipTonnage;
        this.shipYear = shipYear;
        this.shipType = shipType;
        this.shipRoute = shipRoute;
        this.departPlace = departPlace;
        this.departTime = departTime;
        this.contractPeriod = contractPeriod;
        this.count = count;
        this.remark = remark;
    }

    /**
     * Leaves cardType, departTime, every ship field and the pay and contact fields null. degree
     * comes last in the argument order.
     */
    public PostJobBean(String position, String salary, String workYear, String departPlace, String count, String remark,String degree) {
        this.position = position;
        this.salary = salary;
        this.workYear = workYear;
        this.departPlace = departPlace;
        this.count = count;
        this.remark = remark;
        this.degree = degree;
    }
}
