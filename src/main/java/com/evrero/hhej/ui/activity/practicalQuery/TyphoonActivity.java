/*
 * Shows the typhoon query page by giving BaseWebViewActivity a fixed web address to load and a
 * title string resource to display.
 */
package com.evrero.hhej.ui.activity.practicalQuery;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseWebViewActivity;

/**
 * 台风查询
 */
public class TyphoonActivity extends BaseWebViewActivity {

    @Override
    protected String getUrl() {
        return "http://typhoon.zjwater.gov.cn/wap.htm";
    }

    @Override
    protected int getCustomTitle() {
        return R.string.title_typhoon;
    }

}
