// Stand-in for the UMeng community SDK (not served here): helpers of the community.
package com.umeng.comm.core.utils;

import android.content.Context;

public class CommonUtils {
    /** The community is not available here, so no community session ever exists. */
    public static boolean isLogin(Context context) {
        return false;
    }
}
