/*
 * Settings screen whose buttons open account management, check for an app update, or show the
 * about-us page in ToolsDescActivity.
 */
package com.evrero.hhej.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.network.Constant;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.widget.update.AppDownLoad;

/**
 * 设置
 */
public class UserSettingActivity extends StatusBarActivity {

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        initTitle("设置");
    }

    public void doAccountManager(View view) {
        startActivity(new Intent(this, AccountManagerActivity.class));
    }

    public void doCheckVersion(View view) {
        AppDownLoad.create(this).setBackstageCheck(true).checkVersion(true);
        // After the check starts, CANCEL_UPDATE_RED_POINT is sent as a local broadcast, so it
        // reaches only receivers inside this app.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Constant.CANCEL_UPDATE_RED_POINT));
    }

    public void doAboutUs(View view) {
        // The page address comes from AndroidUtils.getStringByKey under "about-us", and the title
        // is passed as an extra.
        startActivity(new Intent(this, ToolsDescActivity.class)
                .putExtra("url", AndroidUtils.getStringByKey(this, "about-us")).putExtra("title", "关于我们"));
    }
}
