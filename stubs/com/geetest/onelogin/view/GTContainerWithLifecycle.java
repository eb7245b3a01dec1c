// Stand-in for the Geetest OneLogin SDK (not served here): a view of its authorization page (the background container).
package com.geetest.onelogin.view;

import android.content.Context;
import android.widget.RelativeLayout;

public class GTContainerWithLifecycle extends RelativeLayout {
    public GTContainerWithLifecycle(Context context) {
        super(context);
    }
}
