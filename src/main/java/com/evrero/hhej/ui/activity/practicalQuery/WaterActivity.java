/*
 * Points BaseWebViewActivity at a fixed news list page and supplies the title resource; the base
 * class does the loading and display.
 */
package com.evrero.hhej.ui.activity.practicalQuery;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseWebViewActivity;

/**
 * 网页查询页面
 */
public class WaterActivity extends BaseWebViewActivity {

    @Override
    protected String getUrl() {
        return "http://www.xn--1rwo48ey6a343a.com/news/recreation_list/typeid/2.html";
    }

    @Override
    protected int getCustomTitle() {
        return R.string.title_water;
    }
}
