/*
 * Confirms a finished password reset and leads the user back to the login screen.
 */
package com.evrero.hhej.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.BaseActivity;

public class ResetPasswordCompleteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_complete);
        initTitle("重置密码");
    }

    /**
     * Starts LoginActivity and finishes this screen, so Back does not return to it.
     */
    public void toLogin(View v) {
        // 去登陆
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
