// Stand-in for the JPush SDK (not served here): push is not available, so there is no registration id.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** Key of the custom JSON a push notification carries in the intent that opens the app. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /** Push is not available here: no device is registered, so the id is empty. */
    public static String getRegistrationID(Context context) {
        // Always "" here; JPush gives the registration id.
        return "";
    }
}
