// Stand-in for the UMeng community SDK (not served here): a community user.
package com.umeng.comm.core.beans;

public class CommUser {
    public String id;
    public String sourceUid;
    public String name;
    public String iconUrl;
    public Gender gender;

    public enum Gender {
        MALE, FEMALE
    }
}
