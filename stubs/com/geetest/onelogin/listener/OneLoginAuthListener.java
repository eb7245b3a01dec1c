// Stand-in for the Geetest OneLogin SDK (not served here): called when login is tapped before the privacy clause is ticked.
package com.geetest.onelogin.listener;

import android.content.Context;

public interface OneLoginAuthListener {
    void onAuthorize(Context context, Runnable proceed);
}
