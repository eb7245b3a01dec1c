/*
 * Carries a user id and an integer exist flag, with no logic.
 */
package com.evrero.hhej.http.bean;

public class CheckAccountExistBean {

    public String userid;
    public int exist;
}
