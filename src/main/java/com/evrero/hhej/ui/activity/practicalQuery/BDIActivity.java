/*
 * Shows a fixed web page in the shared web-view screen, with the title taken from a string
 * resource; the base class does the loading.
 */
package com.evrero.hhej.ui.activity.practicalQuery;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseWebViewActivity;

public class BDIActivity extends BaseWebViewActivity {


    @Override
    protected String getUrl() {
        return "http://www.cnss.com.cn/exponent/bdi/";
    }

    @Override
    protected int getCustomTitle() {
        return R.string.title_bdi;
    }
}
