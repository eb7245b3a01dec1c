/*
 * Plain holder of four string fields, rt, s, id and t, with no logic.
 */
package com.evrero.hhej.http.bean;

public class ShippingHeadlineBean {

    public String rt;
    public String s;
    public String id;
    public String t;
}
