/*
 * Shows the completion page after a password reset; its one handled button opens LoginActivity and
 * finishes this screen.
 */
package com.evrero.hhej.ui.activity.register;

import android.content.Intent;
import android.view.View;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseAppCompatActivity;
import com.evrero.hhej.activity.user.LoginActivity;

/**
 * 重设密码完成界面
 */
public class ResettingPwdCompleteActivity extends BaseAppCompatActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_resetting_pwd_complete;
    }

    public void doClick(View v) {
        // Dispatches by view id; any id other than btn_return_login is ignored.
        switch (v.getId()) {
            case R.id.btn_return_login://返回登录页面
                jumpLoginActivity();
                break;
        }
    }

    private void jumpLoginActivity() {
        startBaseActivity(new Intent(this, LoginActivity.class));
        finishActivity();
    }
}
