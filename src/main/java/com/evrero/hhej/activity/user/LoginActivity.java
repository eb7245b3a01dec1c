/*
 * Entry screen for phone login. created reads "cantlogin" first, because initView hides the
 * one-key entry when it is set. If "show_index" equals 1 the screen jumps straight to password
 * login; otherwise "isonekeylogin" starts one-key login unless it is unavailable. doGetCode checks
 * the phone and the agreement box before opening the code page, and each path forwards the flags
 * the next page needs.
 */
package com.evrero.hhej.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;

/**
 * 登录页：输入手机号获取验证码登录（未注册的手机号验证后自动注册），也可选本机号码一键登录或密码登录。
 * extras: "isonekeylogin" 先拉起一键登录; "cantlogin" 一键登录不可用; "show_index"=1 重置密码后改用密码登录;
 * KET_INTENT_IS_FINISH 登录后关闭登录页，回到原页面
 */
public class LoginActivity extends StatusBarActivity {
    private EditText et_account;
    private TextView phone_error;
    private TextView xieyi;
    private TextView xieyi_error;
    private TextView one_key_login;
    private CheckBox cb_xieyi;
    private boolean cantlogin;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_login);
        cantlogin = getIntent().getBooleanExtra("cantlogin", false);
        initView();
        if (getIntent().getIntExtra("show_index", 0) == 1) {
            doPsdLogin(null);
            // Returning here keeps one-key login from also starting, since this page is already
            // finishing.
            return;
        }
        if (getIntent().getBooleanExtra("isonekeylogin", false) && !cantlogin) {
            initOneKeyLogin(false);
        }
    }

    private void initView() {
        initTitleNew("登录");
        et_account = (EditText) findViewById(R.id.et_account);
        phone_error = (TextView) findViewById(R.id.phone_error);
        xieyi = (TextView) findViewById(R.id.xieyi);
        xieyi_error = (TextView) findViewById(R.id.xieyi_error);
        one_key_login = (TextView) findViewById(R.id.one_key_login);
        cb_xieyi = (CheckBox) findViewById(R.id.cb_xieyi);
        initUserPrivacyAgreement(xieyi, "我已阅读并同意");
        if (cantlogin) {
            one_key_login.setVisibility(View.GONE);
        }
    }

    /**
     * 校验手机号和协议后进入验证码页
     */
    public void doGetCode(View view) {
        // Both error labels are hidden first so a message from an earlier attempt does not linger
        // once the input is fixed.
        phone_error.setVisibility(View.GONE);
        xieyi_error.setVisibility(View.GONE);
        // Spaces are removed before checking, so "123 4567 8901" counts as 11 characters and
        // passes; only the length is checked, not the digits.
        String phone = et_account.getText().toString().replaceAll(" ", "");
        if (isEmpty(phone)) {
            phone_error.setVisibility(View.VISIBLE);
            phone_error.setText("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            phone_error.setVisibility(View.VISIBLE);
            phone_error.setText("请输入正确的手机号");
            return;
        }
        if (!cb_xieyi.isChecked()) {
            xieyi_error.setVisibility(View.VISIBLE);
            xieyi_error.setText("请先阅读并同意相关协议");
            return;
        }
        Intent intent = new Intent(this, LoginGetCodeActivity.class);
        intent.putExtra("phone", phone);
        // Forwards the caller's KET_INTENT_IS_FINISH flag, defaulting to false, so the code page
        // knows whether to return to the page that asked for login.
        intent.putExtra(KET_INTENT_IS_FINISH, getIntent().getBooleanExtra(KET_INTENT_IS_FINISH, false));
        startActivity(intent);
    }

    public void doOneKeyLogin(View view) {
        initOneKeyLogin(false);
    }

    public void doPsdLogin(View view) {
        Intent intent = new Intent(this, LoginPsdActivity.class);
        // cantlogin is passed on and this page finishes, so the password page replaces it rather
        // than stacking on top of it.
        intent.putExtra("cantlogin", cantlogin);
        startActivity(intent);
        finish();
    }
}
