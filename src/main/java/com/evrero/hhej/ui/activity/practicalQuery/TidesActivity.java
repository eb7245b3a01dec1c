/*
 * Displays an external tide page in the shared web-view screen, with the title taken from a string
 * resource.
 */
package com.evrero.hhej.ui.activity.practicalQuery;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseWebViewActivity;

public class TidesActivity extends BaseWebViewActivity {


    @Override
    protected String getUrl() {
        return "http://ocean.cnss.com.cn/";
    }

    @Override
    protected int getCustomTitle() {
        return R.string.title_tides;
    }
}
