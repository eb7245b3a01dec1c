// Stand-in for the UMeng community SDK (not served here): login and logout report through the listener that the community is not available.
package com.umeng.comm.core;

import android.content.Context;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.login.LoginListener;

public class CommunitySDK {
    /** Status passed to LoginListener.onComplete: the community server cannot be reached here. */
    public static final int NOT_AVAILABLE = -1;

    private final CommConfig mConfig = new CommConfig();

    public CommConfig getConfig() {
        return mConfig;
    }

    public void loginToUmengServerBySelfAccount(Context context, CommUser user, LoginListener listener) {
        // Both callbacks run at once here with a null user; the SDK reports only after its server
        // replies.
        listener.onStart();
        listener.onComplete(NOT_AVAILABLE, null);
    }

    public void logout(Context context, LoginListener listener) {
        listener.onStart();
        listener.onComplete(NOT_AVAILABLE, null);
    }
}
