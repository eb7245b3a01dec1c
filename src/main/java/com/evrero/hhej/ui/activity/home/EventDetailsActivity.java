/*
 * Gives BaseWebViewActivity the page address from the "url" extra and a fixed title resource.
 */
package com.evrero.hhej.ui.activity.home;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseWebViewActivity;

/**
 * The web page of a home carousel item, from the "url" extra.
 */
public class EventDetailsActivity extends BaseWebViewActivity {

    @Override
    protected String getUrl() {
        // Returns null when the extra is missing.
        return getIntent().getStringExtra("url");
    }

    @Override
    protected int getCustomTitle() {
        return R.string.old_ui_title_event_details;
    }
}
