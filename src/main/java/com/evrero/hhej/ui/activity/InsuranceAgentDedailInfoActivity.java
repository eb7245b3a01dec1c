/*
 * Displays a fixed insurance agent detail layout with a back control; clicks are wired once the
 * base class has set up the layout.
 */
package com.evrero.hhej.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseAppCompatActivity;

public class InsuranceAgentDedailInfoActivity extends BaseAppCompatActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_agent_dedail_info;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        initView();
    }

    protected void initView() {
        findViewById(R.id.rl_back).setOnClickListener(mClickListener);
        findViewById(R.id.button_consult).setOnClickListener(mClickListener);
    }

    /**
     * Only rl_back has a case, so a click on the consult button reaches default and does nothing
     * here.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_back:
                    finishActivity();
                    break;
                default:
                    break;
            }
        }
    };
}
