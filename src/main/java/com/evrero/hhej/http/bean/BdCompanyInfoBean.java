/*
 * Holds a user's account and company record in public fields that the caller fills and reads
 * directly. The two nested types declare no fields, so the outer toString always prints fixed text
 * for them.
 */
package com.evrero.hhej.http.bean;

public class BdCompanyInfoBean {

    public String systemTime;
    public String userid;
    public String account;
    public String password;
    public String corpUser;
    /**
     * star, vip and state are ints here, while CompanyDetailInfoBean holds the same three as
     * strings.
     */
    public int star;
    public int vip;
    public int state;
    public BaseInfo baseInfo;
    public Qualification qualification;

    @Override
    public String toString() {
        return "BdCompanyInfoBean{" +
                "systemTime='" + systemTime + '\'' +
                ", userid='" + userid + '\'' +
                ", account='" + account + '\'' +
                ", password='" + password + '\'' +
                ", corpUser='" + corpUser + '\'' +
                ", star=" + star +
                ", vip=" + vip +
                ", state=" + state +
                ", baseInfo=" + baseInfo +
                ", qualification=" + qualification +
                '}';
    }

    /**
     * With no fields, any baseInfo prints as BaseInfo{} whatever it was built from. The same is
     * true of Qualification below.
     */
    public static class BaseInfo {

        @Override
        public String toString() {
            return "BaseInfo{}";
        }
    }

    public static class Qualification {
        @Override
        public String toString() {
            return "Qualification{}";
        }
    }
}
