// Stand-in for the Geetest OneLogin SDK (not served here): a view of its authorization page (the animated logo).
package com.geetest.onelogin.view;

import android.content.Context;
import android.widget.ImageView;

public class GTGifView extends ImageView {
    public GTGifView(Context context) {
        super(context);
    }
}
