package com.evrero.hhej.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;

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
}
