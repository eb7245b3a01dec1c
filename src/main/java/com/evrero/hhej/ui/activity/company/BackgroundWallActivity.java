/*
 * Shows the background-wall screen; it supplies only its layout resource and adds nothing to the
 * base class's created step.
 */
package com.evrero.hhej.ui.activity.company;

import android.os.Bundle;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;

public class BackgroundWallActivity extends BaseLoadingAppCompatActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_background_wall;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
    }
}
