/*
 * Screen showing one learning item's title, taken from the "title" extra, with a back arrow that
 * closes it.
 */
package com.evrero.hhej.ui.activity.onlineclass;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;

/**
 * A learning material ("id"), titled with its "title".
 */
public class LearnDetailsActivity extends BaseLoadingAppCompatActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.old_ui_activity_learn_details;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
    }

    /**
     * Click handler for the screen's views: only the ll_left_arrow view reacts, by finishing the
     * activity, and any other id is ignored.
     */
    public void doClick(View v) {
        if (v.getId() == R.id.ll_left_arrow) {
            finish();
        }
    }
}
