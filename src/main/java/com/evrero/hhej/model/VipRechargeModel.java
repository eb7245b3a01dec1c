/*
 * Holds one VIP plan as Gson builds it; day and price are text as sent and must be parsed before
 * any arithmetic.
 */
package com.evrero.hhej.model;

/**
 * A VIP plan (v1/vip/list), parsed with Gson.
 */
public class VipRechargeModel {
    private String ename;
    private String name;
    private String day;
    private String price;

    public String getEname() {
        return ename;
    }

    public String getName() {
        return name;
    }

    public String getDay() {
        return day;
    }

    public String getPrice() {
        return price;
    }
}
