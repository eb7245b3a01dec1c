/*
 * Displays an external map page in the shared web-view screen under its own title resource; the
 * base class does the loading.
 */
package com.evrero.hhej.ui.activity.practicalQuery;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseWebViewActivity;

public class ShipPositionActivity extends BaseWebViewActivity {


    @Override
    protected String getUrl() {
        return "http://weixin.shipxy.com/shipxy/map/";
    }

    @Override
    protected int getCustomTitle() {
        return R.string.title_ship_position;
    }
}
