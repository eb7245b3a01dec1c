// Stand-in for the UMeng community SDK (not served here): an app's own way to log users in to the community.
package com.umeng.comm.core.login;

import android.content.Context;

public abstract class AbsLoginImpl {
    protected abstract void onLogin(Context context, LoginListener listener);

    protected abstract void onLogout(Context context, LoginListener listener);
}
