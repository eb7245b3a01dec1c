// Stand-in for the UMeng community SDK (not served here): holds the login implementation the community uses.
package com.umeng.comm.core.sdkmanager;

import com.umeng.comm.core.login.AbsLoginImpl;

public class LoginSDKManager {
    private static final LoginSDKManager INSTANCE = new LoginSDKManager();
    private AbsLoginImpl mCurrent;

    public static LoginSDKManager getInstance() {
        return INSTANCE;
    }

    public void addAndUse(AbsLoginImpl impl) {
        // Only stored; nothing here calls its onLogin or onLogout, which the SDK uses to log users
        // in.
        mCurrent = impl;
    }
}
