/*
 * Handles the code step of phone login. created sends a code to the "phone" extra at once. After a
 * successful send, updateSendCode starts a once-per-second countdown on mHandler that keeps
 * send_code disabled. doLogin submits the device id, code and phone. updateLogin either opens
 * identity selection for an unregistered number or stores the login, then closes both this page
 * and LoginActivity.
 */
package com.evrero.hhej.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证码登录：向 extra "phone" 发送验证码，用手机号和验证码登录（未注册的号码先选择身份再注册）
 */
public class LoginGetCodeActivity extends StatusBarActivity {
    private TextView tv_phone;
    private TextView send_code;
    private TextView code_error;
    private EditText et_code;
    private String mPhone;
    /**
     * Seconds left on the resend countdown; only mHandler changes it, on the main thread.
     */
    private int count = 60;
    private static final int SEND_AUTH_CODE = 0x100;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SEND_AUTH_CODE) {
                // Trace from 60: the first tick shows 59 and schedules the next, and the sixtieth
                // tick shows 0. The tick after that re-enables the button, shows 重新发送 and resets
                // count to 60 for the next send.
                if (count == 0) {
                    send_code.setText("重新发送");
                    send_code.setEnabled(true);
                    count = 60;
                } else {
                    count--;
                    send_code.setText("重新发送(" + count + ")");
                    send_code.setEnabled(false);
                    sendEmptyMessageDelayed(SEND_AUTH_CODE, 1000);
                }
            }
        }
    };

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_login_get_code);
        initTitleNew("输入验证码");
        mPhone = getIntent().getStringExtra("phone");
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        send_code = (TextView) findViewById(R.id.send_code);
        code_error = (TextView) findViewById(R.id.code_error);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_phone.setText("验证码将发送至 " + AndroidUtils.replaceNum(mPhone));
        sendCode(null);
    }

    public void sendCode(View view) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", mPhone);
        HttpUtils.requestLoginSendCode(this, params, 100);
    }

    /**
     * 验证码已发送，开始重新发送的倒计时
     */
    public void updateSendCode(ResponseItem<JsonObject> response) {
        showToast("验证码已发送");
        tv_phone.setText("验证码已发送至 " + AndroidUtils.replaceNum(mPhone));
        // Clearing pending ticks first keeps a single countdown running, so it never advances
        // twice a second.
        mHandler.removeMessages(SEND_AUTH_CODE);
        mHandler.sendEmptyMessage(SEND_AUTH_CODE);
    }

    public void doLogin(View view) {
        code_error.setVisibility(View.GONE);
        String code = et_code.getText().toString().trim();
        if (isEmpty(code)) {
            code_error.setVisibility(View.VISIBLE);
            code_error.setText("请输入验证码");
            return;
        }
        HttpUtils.requestChooseRegType(this, AppUtils.getDeviceId(this), code, mPhone, -1, 100);
    }

    /**
     * 登录成功：保存登录信息；从需要登录的页面来时回到该页面，否则进入首页。
     * 未注册的号码（need_reg_type=1）先选择身份，验证码由身份页注册时使用
     */
    public void updateLogin(ResponseItem<JsonObject> response) {
        JSONObject data = JSON.parseObject(response.getData().toString());
        // An unregistered number gets no saved login here; the phone and trimmed code go to
        // SelectIdentityActivity for registration.
        if (data.getIntValue("need_reg_type") == 1) {
            startActivity(new Intent(this, SelectIdentityActivity.class).putExtra("phone", mPhone)
                    .putExtra("code", et_code.getText().toString().trim()));
        } else if (getIntent().getBooleanExtra(KET_INTENT_IS_FINISH, false)) {
            // When the caller asked to return, only the login info is saved, and finishing below
            // drops back to the page that opened login.
            UserInfoSPCache.getInstance().setLoginInfo(data);
        } else {
            updateLoginSuccess(data);
        }
        // LoginActivity is removed through ActivityManager in every branch, including identity
        // selection.
        ActivityManager.getInstance().removeActivity(LoginActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dropping queued ticks stops the countdown from touching send_code after the page is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
