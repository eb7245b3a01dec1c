/*
 * Takes the new password twice, checks it locally, and posts it with the account and verification
 * code that ForgetPwdActivity put in the launching intent. A progress dialog covers the request,
 * and each callback dismisses it before toasting. On success it opens ResettingPwdCompleteActivity
 * and asks AppManager to finish both this screen and ForgetPwdActivity.
 */
package com.evrero.hhej.ui.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.finalteam.toolsfinal.StringUtils;

import com.evrero.hhej.AppManager;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.utils.ResourceUtils;
import com.evrero.hhej.utils.SoftInputUtils;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.Tools;
import com.evrero.hhej.utils.UIHelper;

/**
 * 重新设置密码
 */
public class ResettingPwdActivity extends BaseLoadingAppCompatActivity implements View.OnClickListener {

    private EditText etPwd1;
    private EditText etPwd2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_resetting_pwd;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        etPwd1 = (EditText) findViewById(R.id.et_pwd1);
        etPwd2 = (EditText) findViewById(R.id.et_pwd2);

        UIHelper.setOnClickListener(this, findViewById(R.id.btn_complete), findViewById(R.id.ll_left_arrow));
    }

    @Override
    public void onClick(View v) {
        if (!Tools.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.btn_complete:
                    // The keyboard is hidden before validation, so it is gone whichever branch
                    // follows.
                    SoftInputUtils.hideSoftInputFromWindow(this);//隐藏软键盘
                    resetPwd();
                    break;
                case R.id.ll_left_arrow:
                    finishActivity();
                    break;
            }
        }
    }

    private void resetPwd() {
        String errorMessage = checkPassword();
        if (errorMessage != null) {
            ToastUtils.toast(errorMessage);
        } else {
            // Both extras come from ForgetPwdActivity.next and are not rechecked here; the
            // verification code is only judged by the reset request itself.
            Intent intent = getIntent();
            String account = intent.getStringExtra("account");
            String passcode = intent.getStringExtra("passcode");
            showProgressDialog();
            // Each callback closes the progress dialog opened just above before showing its toast.
            new BaseHttpRequest.ResetPassword().post(account, getPassword(), passcode, new BaseHttpCallback.ResetPasswordCallback() {
                @Override
                protected void error(String errorMange) {
                    dismissProgressDialog();
                    ToastUtils.toast(errorMange);
                }

                @Override
                protected void success() {
                    dismissProgressDialog();
                    ToastUtils.toast("修改成功");
                    //跳转成功界面
                    startBaseActivity(new Intent(ResettingPwdActivity.this, ResettingPwdCompleteActivity.class));
                    // Both screens of the reset flow are finished through AppManager after the
                    // completion page has been started.
                    AppManager.getAppManager().finishActivity(ForgetPwdActivity.class);
                    AppManager.getAppManager().finishActivity(ResettingPwdActivity.class);
                }
            });
        }
    }

    /**
     * Returns null when acceptable. The checks run in order: either field empty, first field
     * shorter than the min_length_password resource, longer than max_length_password, then a
     * mismatch. Only the first field's length is checked, because a second field that matches it
     * has the same length. Example: abc123 and abc124 pass the empty and length checks when that
     * length is in range, then fail on mismatch.
     */
    public String checkPassword() {
        String errorMessage = null;
        String password = getPassword();
        String password2 = getPasswordAgain();
        if (StringUtils.isEmpty(password) || StringUtils.isEmpty(password2)) {
            errorMessage = "请输入密码!";
        } else if (password.length() < ResourceUtils.getInt(R.integer.min_length_password)) {
            errorMessage = ResourceUtils.ParseString(R.string.str_password_to_short);
        } else if (password.length() > ResourceUtils.getInt(R.integer.max_length_password)) {
            errorMessage = ResourceUtils.ParseString(R.string.str_password_to_long);
        } else if (!password.equals(password2)) {
            errorMessage = "两次输入的密码不一致";
        }
        return errorMessage;
    }

    public String getPassword() {
        return etPwd1.getText().toString();
    }

    public String getPasswordAgain() {
        return etPwd2.getText().toString();
    }
}
