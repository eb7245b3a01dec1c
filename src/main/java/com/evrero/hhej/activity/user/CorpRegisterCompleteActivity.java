/*
 * Final page of company registration, whose goMain logs an analytics event, opens MainActivity and
 * clears the other activities. The back key runs goMain instead of closing the page.
 */
package com.evrero.hhej.activity.user;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.BaseActivity;
import com.evrero.hhej.activity.MainActivity;
import com.umeng.analytics.MobclickAgent;

public class CorpRegisterCompleteActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corp_register_complete);
        initTitle(false,"完善企业资料");
    }

    public void goMain(View view){
        MobclickAgent.onEvent(this,"bregister_result_look_click");
        startActivityAndCloseMiddlePage(MainActivity.class);
        ActivityManager.getInstance().clearOther();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 skips auto-repeat events from a held key, so goMain runs once per
        // press; its View argument is not used.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            goMain(null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
