/*
 * Shows the activity_insurances layout. Its only behavior is the back handler, which closes the
 * screen, and created adds nothing beyond the base class.
 */
package com.evrero.hhej.ui.activity.trainingandcertificate;

import android.os.Bundle;
import android.view.View;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;

public class InsurancesActivity extends BaseLoadingAppCompatActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurances;
    }

    /**
     * 返回
     * @param view
     */
    public void back(View view) {
        finishActivity();
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
    }
}
