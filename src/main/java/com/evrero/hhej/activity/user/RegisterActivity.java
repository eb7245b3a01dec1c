/*
 * Registers a new account by phone number, as crew or company, chosen through a radio group that
 * sets the shared type flag. The countdown button checks the number and asks the server to send a
 * verification code. doRegister checks the agreement box, the number and the password, then posts
 * the registration. On success the returned login info is cached, the user id is reported to
 * analytics, and type picks the next screen: the main screen for crew, company info setup for a
 * company. Every text edit and button press also logs an analytics event whose id starts with "b"
 * for company and "c" for crew.
 */
package com.evrero.hhej.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.binaryfork.spanny.Spanny;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.BaseActivity;
import com.evrero.hhej.activity.MainActivity;
import com.evrero.hhej.activity.MyBaseActivity;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.util.CheckUtils;
import com.umeng.analytics.MobclickAgent;
import com.white.countdownbutton.CountDownButton;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends MyBaseActivity {
    private EditText et_account;
    private CountDownButton count_down_button;
    private EditText et_verify_code;
    private EditText et_password;
    private CheckBox cb_protocol;

    private RadioGroup  mAccountType;
    private TextView mRemark;
    private TextView mLoginMsg;
    /**
     * Starts at false and changes only in the radio group listener; every analytics call and the
     * post-registration branch read it.
     */
    private Boolean type = false; //  账号类型 false:船员  true:公司

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
    }

    private void initView() {
        // 初始化view控件
        et_account = (EditText)findViewById(R.id.et_account);
        count_down_button = (CountDownButton)findViewById(R.id.count_down_button);
        et_verify_code = (EditText)findViewById(R.id.et_verify_code);
        et_password = (EditText)findViewById(R.id.et_password);
        cb_protocol = (CheckBox)findViewById(R.id.cb_protocol);
        mRemark = findViewById(R.id.remark_tv);
        mLoginMsg = findViewById(R.id.login_msg);
        mAccountType = findViewById(R.id.rg_account_type);
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires on every character change, so typing one number logs one event per
                // keystroke.
                if (type){
                    MobclickAgent.onEvent(RegisterActivity.this,"bregister_tel_input");
                }else {
                    MobclickAgent.onEvent(RegisterActivity.this,"cregister_tel_input");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (type){
                    MobclickAgent.onEvent(RegisterActivity.this,"bregister_password_input");
                }else {
                    MobclickAgent.onEvent(RegisterActivity.this,"cregister_password_input");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (type){
                    MobclickAgent.onEvent(RegisterActivity.this,"bregister_verifycode_input");
                }else {
                    MobclickAgent.onEvent(RegisterActivity.this,"cregister_verifycode_input");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        count_down_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type){
                    MobclickAgent.onEvent(RegisterActivity.this,"bregister_verifycode_click");
                }else{
                    MobclickAgent.onEvent(RegisterActivity.this,"cregister_verifycode_click");
                }
                String account = et_account.getText().toString(); //获取填写的信息（电话或者邮箱）
                // The number is checked locally, so an invalid one never triggers a code request.
                if(!CheckUtils.isMobile(account)) { // 判断用户输入的是不是正确的手机或者邮箱格式
                    toast("请输入正确的手机或邮箱格式");
                    // Tells the button not to count down for an invalid number; the valid branch
                    // turns counting back on.
                    count_down_button.setEnableCountDown(false);
                } else {
                    count_down_button.setEnableCountDown(true);
                    Map<String, Object> params = new HashMap<>();
                    params.put("phone", account);
                    // 这里发送请求获取 验证码
                    new BaseRetrofitHttpClient() {
                        // Runs whenever the client calls unlock; it stops a countdown still in
                        // progress, checking first so removeCountDown is called only while one
                        // runs.
                        @Override
                        protected void unlock() {
                            if(count_down_button.isCountDownNow()) {
                                count_down_button.removeCountDown();
                            }
                        }
                    }.post("/v1/account/sendregphonecode", params);
                }

            }
        });
        initUserPrivacyAgreement(mRemark,"注册或者登陆，即表示您同意");
        initLoginMsg(mLoginMsg);
        mAccountType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any other checked id leaves type unchanged.
                switch (i){
                    case R.id.rb_boatman:
                        type = false;
                        break;
                    case R.id.rb_company:
                        type = true;
                        break;
                }
            }
        });
    }

    /**
     * Validation stops at the first failure, in this order: agreement box, number format, empty
     * password. The verification code is not checked here and is sent as typed.
     */
    public void doRegister(View v) {
        hideInput();
        if (type){
            MobclickAgent.onEvent(this,"bregister_registerbutton_click");
        }else{
            MobclickAgent.onEvent(this,"cregister_registerbutton_click");
        }
        String account = et_account.getText().toString(); //获取填写的信息（电话或者邮箱）
        String password = et_password.getText().toString(); //获取密码
        boolean protocol = cb_protocol.isChecked(); // 获取复选框是否被选中
        if (!protocol){
            toast("请勾选用户协议");
        }else {
            if(!CheckUtils.isMobile(account)) { // 判断用户输入的是不是正确的手机或者邮箱格式
                toast("请输入正确的手机或邮箱格式");
            } else {
                if(isEmpty(password)) {
                    toast("密码不能为空!");
                } else {
                    Map<String, Object> params = new HashMap<>();
                    params.put("phone", account);
                    params.put("verify_code", et_verify_code.getText().toString());
                    params.put("password", password);
                    // There is only one password field, so the same text is sent as both the
                    // password and its confirmation.
                    params.put("repassword", password);
                    params.put("device_id", AppUtils.getDeviceId(this));
                    // Always "1" at this point, because an unchecked box already returned with a
                    // toast.
                    params.put("agreen", protocol ? "1" : "0");
                    params.put("source", "android");
                    params.put("channel", AppUtils.getUmengChannelValue(this));
                    new BaseRetrofitHttpClient() {
                        @Override
                        protected void onRequestSuccess(JSONObject data) {
                            super.onRequestSuccess(data);
                            data = data.getJSONObject("data");
                            // Login info must be stored before the next line, which reads the user
                            // id back from this cache.
                            UserInfoSPCache.getInstance().setLoginInfo(data);
                            MobclickAgent.onProfileSignIn(UserInfoSPCache.getInstance().getString("KEY_USER_UID"));
                            // false gives "1" (crew) and true gives "2" (company); type is read
                            // when the response arrives, not when the request was sent.
                            String account_type = type?"2":"1";
                            if(account_type.equals("1")) {
                                // 如果是个人账号，直接进入应用内；
                                Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                                // NEW_TASK with CLEAR_TASK empties the back stack, so Back from
                                // the main screen does not return to registration.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            } else if(account_type.equals("2")) {
                                // 如果是公司账号，直接跳到公司信息设置界面
                                Intent intent = new Intent(RegisterActivity.this, CorpInfoActivity.class);
                                // PAGE_TYPE_ADD opens the company info screen for creating a new
                                // record.
                                intent.putExtra(BaseActivity.PAGE_TYPE_KEY, BaseActivity.PAGE_TYPE_ADD);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }.post("v1/account/register", params);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears a pending countdown so it does not outlive the activity.
        count_down_button.removeCountDown();
    }

    /**
     * 跳转登陆页面
     */
    private void initLoginMsg(TextView view){
        // Tapping the span calls goLogin and then finishes this screen, so registration is not
        // left on the back stack.
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                goLogin();
                finish();
            }
        };

        Spanny loginMsg = new Spanny("已有账号，点击")
                .append("立即登录", agreementSpan,
                        new ForegroundColorSpan(Color.parseColor("#3072F6")),
                        new StyleSpan(Typeface.BOLD));

        view.setText(loginMsg);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the link
        // would show but not react.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected int getBottomMargin() {
        // Returns a dimension resource id, not a pixel value.
        return R.dimen.dp_10;
    }

    @Override
    protected boolean isShowFloatCs() {
        return true;
    }
}
