/*
 * Holds one coupon's values in private fields; only is_have has a setter, so the other five are
 * filled only by a mapper that writes fields directly, such as Gson.
 */
package com.evrero.hhej.model;

/**
 * A coupon of a training course (v1/train/coupon/usebytrain), parsed with Gson.
 */
public class CouponBean {
    /**
     * is_have is an int, 0 when absent, and can be changed after parsing through setIs_have.
     */
    private int is_have;
    private String show_money;
    private String use_money_name;
    private String startTime;
    private String expireTime;
    private String ename;

    public int getIs_have() {
        return is_have;
    }

    public void setIs_have(int is_have) {
        this.is_have = is_have;
    }

    public String getShow_money() {
        return show_money;
    }

    public String getUse_money_name() {
        return use_money_name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getEname() {
        return ename;
    }
}
