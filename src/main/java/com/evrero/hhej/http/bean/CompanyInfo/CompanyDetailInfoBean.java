/*
 * Combines a company's status values, its base info, its qualification and its hot jobs into one
 * record with public fields. It only adds a toString that prints nested beans through their own
 * toString.
 */
package com.evrero.hhej.http.bean.CompanyInfo;

import java.util.List;

public class CompanyDetailInfoBean {

    public String systemTime;
    public String userid;
    /**
     * star, vip and state are strings here, unlike the int fields of the same names in
     * UserInfoBean.
     */
    public String star;
    public String vip;
    public String state;
    public CompanyBaseInfoEntity basicInfo;
    public QualificationEntity qualification;
    public List<JobBean> hotJobs;

    @Override
    public String toString() {
        return "CompanyDetailInfoBean{" +
                "systemTime='" + systemTime + '\'' +
                ", userid='" + userid + '\'' +
                ", star='" + star + '\'' +
                ", vip='" + vip + '\'' +
                ", state='" + state + '\'' +
                ", basicInfo=" + basicInfo +
                ", qualification=" + qualification +
                ", hotJobs=" + hotJobs +
                '}';
    }
}
