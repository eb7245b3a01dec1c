/*
 * Holds three image fields, bg, sz and sm, with no logic.
 */
package com.evrero.hhej.http.bean;

public class UserPhotoBean {
    public String bg;
    public String sz;
    public String sm;
}
