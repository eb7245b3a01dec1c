/*
 * Full job record with short-named fields, built from a server response or from a PostJobBean. It
 * converts rt and dt between the dash form "yyyy-MM-dd HH:mm:ss" and the dotted form "yyyy.MM.dd".
 */
package com.evrero.hhej.http.bean.CompanyInfo;

import com.evrero.hhej.utils.MDateUtils;

import java.io.Serializable;

public class JobDetailBean implements Serializable {

    public String cid;
    public String l;
    public String price;
    public String n;
    public String sn;
    public String a;
    public String cy;
    public String i;
    public String jid;
    public String p;
    public String ct;
    public String wy;
    public String rt;
    /**
     * Numeric form of the release time that setRt writes. It keeps the raw digits even though rt
     * is stored in dotted form.
     */
    public long data;
    public String s;
    public String st;
    public String t;
    public String sy;
    public String sr;
    public String isPay;
    public String dp;
    public String dt;
    public String de;
    public String cp;
    public String c;
    public String rm;
    public String sta;
    public String ap;
    public String contactTel;
    public String contactPerson;
    public String isApply;

    public JobDetailBean() {
    }

    public JobDetailBean(String jid) {
        this.jid = jid;
    }

    /**
     * Fields are copied straight from PostJobBean without its getter, so dt takes departTime in
     * whatever form it was stored. sta and jid come from the arguments, and postJobBean.s is not
     * used.
     */
    public JobDetailBean(String sta, String jid, PostJobBean postJobBean) {
        this.p = postJobBean.position;
        this.ct = postJobBean.cardType;
        this.wy = postJobBean.workYear;
        this.t = postJobBean.shipTonnage;
        this.de = postJobBean.degree;
        this.st = postJobBean.shipType;
        this.sy = postJobBean.shipYear;
        this.sr = postJobBean.shipRoute;
        this.dp = postJobBean.departPlace;
        this.dt = postJobBean.departTime;
        this.cp = postJobBean.contractPeriod;
        this.s = postJobBean.salary;
        this.c = postJobBean.count;
        this.rm = postJobBean.remark;
        this.jid = jid;
        this.sta = sta;
        this.isPay = postJobBean.isPay;
        this.price = postJobBean.price;
        this.contactTel = postJobBean.contactTel;
        this.contactPerson = postJobBean.contactPerson;
        this.isApply = postJobBean.isApply;
    }

    // keeps the release time for display and as a sortable number
    public void setRt(String rt) {
        this.rt = MDateUtils.format(rt, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
        // Removing '-', ':' and spaces from "yyyy-MM-dd HH:mm:ss" leaves fourteen digits, so later
        // times give larger numbers. A null rt or any other character makes this line throw.
        this.data = Long.valueOf(rt.replace("-", "").replace(":", "").replace(" ", ""));
    }

    public void setDt(String dt) {
        // Only the date is kept, so the hour and minute of the input are lost.
        this.dt = MDateUtils.format(dt, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
    }

    public String getDt() {
        // Turns the dotted form back into the dash pattern, but the time of day that setDt dropped
        // cannot come back.
        return MDateUtils.format(dt, "yyyy.MM.dd","yyyy-MM-dd HH:mm:ss");
    }

    public boolean isApple() {
        // True only when ap is exactly "1".
        return "1".equals(ap);
    }

    @Override
    public String toString() {
        // data, price, isPay, contactTel, contactPerson and isApply are left out of this text.
        return "JobDetailBean{" +
                "cid='" + cid + '\'' +
                ", l='" + l + '\'' +
                ", n='" + n + '\'' +
                ", sn='" + sn + '\'' +
                ", a='" + a + '\'' +
                ", cy='" + cy + '\'' +
                ", i='" + i + '\'' +
                ", jid='" + jid + '\'' +
                ", p='" + p + '\'' +
                ", ct='" + ct + '\'' +
                ", wy='" + wy + '\'' +
                ", rt='" + rt + '\'' +
                ", s='" + s + '\'' +
                ", st='" + st + '\'' +
                ", t='" + t + '\'' +
                ", sy='" + sy + '\'' +
                ", sr='" + sr + '\'' +
                ", dp='" + dp + '\'' +
                ", dt='" + dt + '\'' +
                ", de='" + de + '\'' +
                ", cp='" + cp + '\'' +
                ", c='" + c + '\'' +
                ", rm='" + rm + '\'' +
                ", sta='" + sta + '\'' +
                ", ap='" + ap + '\'' +
                '}';
    }
}
