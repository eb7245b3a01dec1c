/*
 * Plain holder of a desc text and two integer fields, show and code.
 */
package com.evrero.hhej.http.bean;

public class HdBean {

    public String desc;
    public int show;
    public int code;
}
