/*
 * Collects the account and a verification code for a password reset, then hands both to
 * ResettingPwdActivity. A radio group picks the account kind. That choice decides whether the
 * account field takes a phone number or an email, which pattern checkAccount applies, and which
 * type string is sent. Tapping the code button validates the account and asks LoginAndRegisterBiz
 * to send a code, passing this activity as the ISendVerificationCode whose start() runs the button
 * countdown. The code itself is not checked here; next() only requires it to be non-empty before
 * moving on.
 */
package com.evrero.hhej.ui.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.biz.LoginAndRegisterBiz;
import com.evrero.hhej.interfaces.ISendVerificationCode;
import com.evrero.hhej.ui.widget.TimeButton;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.Tools;
import com.evrero.hhej.utils.UIHelper;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseLoadingAppCompatActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, ISendVerificationCode {

    private RadioGroup rgSailorOrShipowner;
    private TextView tvPrompt;
    private EditText etAdmin;
    private EditText etVerifyCode;
    private TimeButton btn_verify_code;
    private ImageView iv_admin_logo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        initView();
        initListener();
    }

    private void initListener() {
        // All three views share this activity as their listener, and onClick tells them apart by
        // view id.
        UIHelper.setOnClickListener(this, btn_verify_code, findViewById(R.id.ll_left_arrow), findViewById(R.id.btn_next));
        rgSailorOrShipowner.setOnCheckedChangeListener(this);
    }

    private void initView() {
        rgSailorOrShipowner = (RadioGroup) findViewById(R.id.rg_person_corp);
        tvPrompt = (TextView) findViewById(R.id.tv_prompt);
        etAdmin = (EditText) findViewById(R.id.et_admin);
        etVerifyCode = (EditText) findViewById(R.id.et_verify_code);
        iv_admin_logo = (ImageView) findViewById(R.id.iv_admin_logo);
        btn_verify_code = (TimeButton) findViewById(R.id.btn_verify_code);
        // The TimeButton gets onCreate here and onDestroy in the activity's onDestroy, so its
        // lifecycle follows the activity's.
        btn_verify_code.onCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        btn_verify_code.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Taps that Tools.isFastDoubleClick reports as too quick after the previous one are
        // dropped, so a double tap cannot send two code requests or open the reset screen twice.
        if (!Tools.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.btn_next:
                    next();
                    break;
                case R.id.ll_left_arrow:
                    finishActivity();
                    break;
                case R.id.btn_verify_code:
                    String errorMessage = checkAccount();
                    if (!StringUtils.isEmpty(errorMessage)) {
                        ToastUtils.toast(errorMessage);
                    } else {
                        // Reached only when checkAccount returned null or empty; the account, its
                        // type string and the fixed "103" argument go to the biz, which receives
                        // this activity as its callback.
                        LoginAndRegisterBiz.getInstance().checkAccountToSendVerificationCode(this, getAccount(), getUserType(), "103");
                    }
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switching kind wipes whatever was typed, since a phone number left in the field would
        // fail the email pattern, and the reverse.
        switch (checkedId) {
            case R.id.rb_is_sailor://渔员
                personalForgotPassword();
                break;
            case R.id.rb_is_shipowner://企业
                cropForgotPassword();
                break;
        }
    }

    /**
     * 渔员
     */
    public void personalForgotPassword() {
        tvPrompt.setText("请填写您注册的手机号");
        //清理、初始化数据
        etAdmin.setText("");
        etVerifyCode.setText("");
        // The phone input type brings up a numeric keypad for account type 1.
        etAdmin.setInputType(InputType.TYPE_CLASS_PHONE);
        iv_admin_logo.setImageResource(R.drawable.forget_logo_phone);
    }

    /**
     * 企业
     */
    public void cropForgotPassword() {
        tvPrompt.setText("请填写注册邮箱，收取验证码");
        etAdmin.setText("");
        etVerifyCode.setText("");
        // Email address variation for account type 2; both fields are cleared the same way as in
        // the phone case.
        etAdmin.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        iv_admin_logo.setImageResource(R.drawable.forget_logo_msg);
    }

    private void next() {
        String account = getAccount();
        String passcode = getPasscode();//验证码

        // Account errors take priority over a missing code, so only one toast is shown per tap.
        String errorMessage = checkAccount();
        if (!StringUtils.isEmpty(errorMessage)) {
            ToastUtils.toast(errorMessage);
        } else if (StringUtils.isEmpty(passcode)) {
            ToastUtils.toast("请输入验证码");
        } else {
            // The reset screen reads these two extras by the same keys and sends them along with
            // the new password.
            startBaseActivity(new Intent(this, ResettingPwdActivity.class)
                    .putExtra("account", account)
                    .putExtra("passcode", passcode));
        }

    }

    @Override
    public void start() {
        // Called through ISendVerificationCode; begins the TimeButton countdown.
        btn_verify_code.start();
    }

    public String checkAccount() {
        String errorMessage = null;
        String account = getAccount();
        if (StringUtils.isEmpty(account)) {
            errorMessage = "请输入用户名";
        } else {
            String userType = getUserType();
            switch (userType) {
                case "1":
                    if (!account.matches("0?(13|14|15|17|18)[0-9]{9}")) {
                        errorMessage = "手机号格式错误!";
                    }
                    break;
                case "2":
                    if (!account.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
                        errorMessage = "邮箱格式错误!";
                    }
                    break;
            }
        }
        return errorMessage;
    }

    /**
     * 账号类型(1 渔员 2 企业)
     */
    public String getUserType() {
        String userType;
        // Maps the checked radio button to the account type string; when no listed button is
        // checked the result is null.
        switch (rgSailorOrShipowner.getCheckedRadioButtonId()) {
            case R.id.rb_is_sailor:
                userType = "1";
                break;
            case R.id.rb_is_shipowner:
                userType = "2";
                break;
            default:
                userType = null;
                break;
        }
        return userType;
    }


    public String getAccount() {
        return etAdmin.getText().toString();
    }

    public String getPasscode() {
        return etVerifyCode.getText().toString();
    }
}
