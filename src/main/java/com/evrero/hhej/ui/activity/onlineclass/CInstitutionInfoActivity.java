/*
 * Shows the "id" extra as text and closes on the back arrow.
 */
package com.evrero.hhej.ui.activity.onlineclass;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;

/**
 * The training institution of a course, opened with the institution's "id".
 */
public class CInstitutionInfoActivity extends BaseLoadingAppCompatActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.old_ui_activity_c_institution_info;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        ((TextView) findViewById(R.id.tv_id)).setText(getIntent().getStringExtra("id"));
    }

    public void doClick(View v) {
        // Other clicks are ignored.
        if (v.getId() == R.id.ll_left_arrow) {
            finish();
        }
    }
}
