/*
 * A screen with a fixed layout whose only handled click is the back arrow, which closes it.
 */
package com.evrero.hhej.ui.activity.home;

import android.view.View;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;

/**
 * The travel secretary entry of the home grid; it only shows its title.
 */
public class TravelSecretaryActivity extends BaseLoadingAppCompatActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.old_ui_activity_travel_secretary;
    }

    public void doClick(View v) {
        // Any other view routed to doClick is ignored.
        if (v.getId() == R.id.ll_left_arrow) {
            finish();
        }
    }
}
