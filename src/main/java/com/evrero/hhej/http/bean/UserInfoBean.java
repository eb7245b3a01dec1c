/*
 * Holds the logged-in user's account fields and converts corpUser into a type code.
 */
package com.evrero.hhej.http.bean;

public class UserInfoBean {
    public String systemTime;
    public String userid;
    public String account;
    public String password;
    public int corpUser; // 0 个人， 1 公司
    public int star;
    public int vip;
    public int state;

    public String obtainUserType() {
        // Only corpUser 1 gives "2". Any other value, 0 included, gives "1".
        return corpUser == 1 ? "2" : "1";
    }
}
