/*
 * Final page of company information setup. The next button reports completion to whatever started
 * this page and moves on to the main screen. The back arrow just closes the page.
 */
package com.evrero.hhej.ui.activity.register.company;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evrero.hhej.AppManager;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseAppCompatActivity;
import com.evrero.hhej.ui.activity.MainFragmentActivity;

/**
 * 完成界面
 */
public class PerfectCompleteActivity extends BaseAppCompatActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_complete;
    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                //通知完善信息界面关闭
                Intent intent = new Intent();
                intent.putExtra("key_boolean", true);//已完成完善资料
                // The result is delivered to the activity that started this one for a result, once
                // this one finishes.
                setResult(Activity.RESULT_OK, intent);

                //启动主界面
                startBaseActivity(new Intent(this, MainFragmentActivity.class));
                AppManager.getAppManager().finishAllActivity();
                break;
            case R.id.ll_arrow_left:
                finishActivity();
                break;
        }
    }
}
