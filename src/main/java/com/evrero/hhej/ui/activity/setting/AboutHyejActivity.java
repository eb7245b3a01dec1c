/*
 * Shows the about screen: created fills the version text view from the app config's version, and
 * back closes the screen.
 */
package com.evrero.hhej.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseAppCompatActivity;
import com.evrero.hhej.utils.UIHelper;

public class AboutHyejActivity extends BaseAppCompatActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_hyej;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        // The version string is put into the str_current_version resource through
        // UIHelper.setTextView, so the surrounding wording comes from the resource.
        UIHelper.setTextView((TextView) findViewById(R.id.tv_version), R.string.str_current_version, AppConfig.getAppConfig().getAppVersion());
    }

    public void back(View view) {
        finish();
    }
}
