/*
 * Binds a phone number to a pending sign-in identified by the "ticket" intent extra, then logs the
 * user in. The send-code button posts the phone and ticket to request a verification code and
 * starts a 60-second resend countdown driven by mHandler and the shared count field. Three
 * listeners keep the login button's activated state in step with the agreement checkbox and both
 * inputs. doLogin checks the inputs, posts phone, code and ticket, stores the returned login data
 * and returns to MainActivity. cb_xieyi is looked up after the send-code listener is attached, but
 * before any click can run that listener.
 */
package com.evrero.hhej.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.binaryfork.spanny.Spanny;
import com.geetest.onelogin.OneLoginHelper;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.MainActivity;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.track.Track;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends StatusBarActivity {

    private TextView xieyi, phone_error, xieyi_error, pwd_error;
    private TextView login;
    private CheckBox cb_xieyi;

    private ClearEditText et_account, et_code;
    private TextView send_code;
    /**
     * Seconds left in the resend countdown, shared between clicks and the handler; it is back at
     * 60 whenever no countdown is running.
     */
    private int count = 60;
    private static final int SEND_AUTH_CODE = 0x100;
    /**
     * Read once in initView and sent unchanged with both the code request and the bind request.
     */
    private String ticket;

    /**
     * Each SEND_AUTH_CODE message moves the countdown one step and queues the next one a second
     * later. From 60 the button shows 59, 58 … 0, so it stays disabled for about 60 seconds before
     * it is re-enabled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SEND_AUTH_CODE) {
                // Reached one tick after the display showed 0. Here no further message is queued,
                // which ends the loop.
                if (count == 0) {
                    send_code.setText("发送验证码");
                    send_code.setEnabled(true);
                    // 倒计时结束后重置，以便下次发送重新计时
                    count = 60;
                } else {
                    count--;
                    send_code.setText("重新发送(" + count + ")");
                    send_code.setEnabled(false);
                    // Queuing the next tick here, and only here, keeps a single message chain
                    // alive per countdown.
                    sendEmptyMessageDelayed(SEND_AUTH_CODE, 1000);
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_bindphone);
        initView();
        Track.trackActionEvent(this, "login_uv");
    }

    private void initView() {
        initTitleNew("绑定账号");
        // May be null if the extra is absent; it is put into the request maps as is.
        ticket = getIntent().getStringExtra("ticket");
        et_account = findViewById(R.id.et_account);
        et_code = findViewById(R.id.et_code);
        xieyi = findViewById(R.id.xieyi);
        phone_error = findViewById(R.id.phone_error);
        xieyi_error = findViewById(R.id.xieyi_error);
        pwd_error = findViewById(R.id.pwd_error);

        send_code = findViewById(R.id.send_code);
        send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same phone and agreement checks as doLogin, minus the code check, since no code
                // exists yet at this point.
                if (isEmpty(et_account.getText())) {
                    phone_error.setVisibility(View.VISIBLE);
                    phone_error.setText("请输入手机号");
                    return;
                }

                if (!cb_xieyi.isChecked()) {
                    xieyi_error.setVisibility(View.VISIBLE);
                    xieyi_error.setText("请先阅读并同意相关协议");
                    return;
                }

                //取消空格
                String phone = et_account.getText().replaceAll(" ", "");

                // Spaces were stripped above, so the server receives digits only.
                Map<String, Object> params = new HashMap<>();
                params.put("ticket", ticket);
                params.put("phone", phone);
                // The countdown below starts right after the post is issued, without waiting for
                // onRequestSuccess. The toast is the only reaction to the response.
                new BaseRetrofitHttpClient() {
                    @Override
                    protected void onRequestSuccess(JSONObject response) {
                        ToastUtils.makeText("发送成功");
                    }
                }.post("v1/account/wechat/login/send/phone/code", params);
                // sendEmptyMessage runs the first tick at once, so the button turns disabled
                // immediately.
                mHandler.sendEmptyMessage(SEND_AUTH_CODE);
            }
        });

        // 协议文字的点击事件，不显示下划线
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(BindPhoneActivity.this, ToolsDescActivity.class)
                        .putExtra("url", String.format("%s%s", "https://webh5.app.example/", "apph5/pages/agreement_reg.html"))
                        .putExtra("title", "用户协议"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the underline is turned off; the link colour comes from the
                // ForegroundColorSpan added with the span.
                ds.setUnderlineText(false);
            }
        };


        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(BindPhoneActivity.this, ToolsDescActivity.class)
                        .putExtra("url", String.format("%s%s", "https://webh5.app.example/", "apph5/pages/agreement/android_pri.html"))
                        .putExtra("title", "隐私政策"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // Each agreement title gets both a click span and a blue colour span. The click spans fire
        // only because of the LinkMovementMethod set below.
        Spanny spanny = new Spanny("我已阅读并同意").append("《航运e家用户协议》", clickableSpan1, new ForegroundColorSpan(Color.parseColor("#3072F6")))
                .append("和")
                .append("《航运e家隐私政策》", clickableSpan2, new ForegroundColorSpan(Color.parseColor("#3072F6")))
                .append(",验证成功后，未注册手机号将自动创建航运e家账号");
        xieyi.setText(spanny);

        xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        login = findViewById(R.id.login);
        cb_xieyi = findViewById(R.id.cb_xieyi);

        // The login button is activated only when the box is checked and both fields are
        // non-empty. Unchecking deactivates it at once.
        cb_xieyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    xieyi_error.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(et_account.getText()) || TextUtils.isEmpty(et_code.getText())) {
                        login.setActivated(false);
                        return;
                    }
                    login.setActivated(true);
                } else {
                    login.setActivated(false);
                }
            }
        });

        et_account.setOnEditChanedListener(new ClearEditText.OnEditChanedListener() {
            @Override
            public void chaned(String s) {
                phone_error.setVisibility(View.GONE);
                int len = s.length();
                // Only a text of exactly 13 characters counts as a complete number here. Any other
                // length deactivates login, even if the code and checkbox are set.
                if (len == 13) {
                    if (!cb_xieyi.isChecked() || TextUtils.isEmpty(et_code.getText())) {
                        login.setActivated(false);
                        return;
                    }
                    login.setActivated(true);
                } else {
                    login.setActivated(false);
                }
            }
        });

        et_code.setOnEditChanedListener(new ClearEditText.OnEditChanedListener() {
            @Override
            public void chaned(String s) {
                pwd_error.setVisibility(View.GONE);
                // An empty code always deactivates login. Otherwise it mirrors the checkbox and a
                // non-empty account field, with no length check, unlike the account listener.
                if (isEmpty(s)) {
                    login.setActivated(false);
                    return;
                }
                if (cb_xieyi.isChecked() && !TextUtils.isEmpty(et_account.getText())) {
                    login.setActivated(true);
                } else {
                    login.setActivated(false);
                }

            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activated state is not checked, so doLogin's own validation is what stops an
                // incomplete submit.
                doLogin(v);
            }
        });
    }

    /**
     * Errors are shown one at a time in the order phone, code, agreement, and the first failure
     * returns without sending anything.
     */
    public void doLogin(View view) {
        if (isEmpty(et_account.getText())) {
            phone_error.setVisibility(View.VISIBLE);
            phone_error.setText("请输入手机号");
            return;
        }

        if (isEmpty(et_code.getText())) {
            pwd_error.setVisibility(View.VISIBLE);
            pwd_error.setText("请输入验证码");
            return;
        }

        if (!cb_xieyi.isChecked()) {
            xieyi_error.setVisibility(View.VISIBLE);
            xieyi_error.setText("请先阅读并同意相关协议");
            return;
        }

        //取消空格
        String phone = et_account.getText().replaceAll(" ", "");

        Map<String, Object> params = new HashMap<>();
        params.put("ticket", ticket);
        params.put("phone", phone);
        // The code is sent as typed, without stripping spaces as is done for the phone.
        params.put("verify_code", et_code.getText());
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject response) {
                // The response's "data" object is assumed to carry the login info that
                // UserInfoSPCache stores.
                JSONObject data = response.getJSONObject("data");
                UserInfoSPCache.getInstance().setLoginInfo(data);
                Intent mLogin = new Intent(BindPhoneActivity.this, MainActivity.class);
                // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is brought
                // forward and the activities above it are removed instead of a new copy being
                // stacked.
                mLogin.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mLogin);
                // Also closes the OneLogin authorization screen after navigation starts.
                OneLoginHelper.with().dismissAuthActivity();
            }
        }.post("v1/account/wechat/login/bind/phone", params);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
