// Stand-in for the UMeng community SDK (not served here): the community's settings, with the logged-in user.
package com.umeng.comm.core.beans;

public class CommConfig {
    /** Nobody can log in to the community here, so this stays an empty user. */
    public CommUser loginedUser = new CommUser();
}
