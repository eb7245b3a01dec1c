// Stand-in for the Geetest OneLogin SDK (not served here): a view of its authorization page (the loading icon on the login button).
package com.geetest.onelogin.view;

import android.content.Context;
import android.widget.ImageView;

public class LoadingImageView extends ImageView {
    public LoadingImageView(Context context) {
        super(context);
    }
}
