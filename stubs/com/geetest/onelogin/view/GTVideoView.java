// Stand-in for the Geetest OneLogin SDK (not served here): a view of its authorization page (the video background).
package com.geetest.onelogin.view;

import android.content.Context;
import android.widget.VideoView;

public class GTVideoView extends VideoView {
    public GTVideoView(Context context) {
        super(context);
    }
}
