/*
 * Lets a logged-in user change their password. The form checks its three fields locally, one after
 * another, and posts them to the password-change endpoint. On success a dialog is shown, and its
 * option 0 logs out through the server, clears the user cache, resets two daily counters, starts
 * the launcher activity and kills the process. A rejected old password (code 40255) is shown under
 * the old-password field. The forget-password link and the "not my phone" link both open dialogs
 * that hand over to customer service through GotoYZFUtil.
 */
package com.evrero.hhej.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.binaryfork.spanny.Spanny;
import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.MainActivity;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.cache.spcache.SystemSPCache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.dialog.UpPwdSuccesDialog;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.DateUtils;
import com.evrero.hhej.util.DialogUtils;
import com.evrero.hhej.util.GotoYZFUtil;
import com.evrero.hhej.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 *
 */
public class UpdatePasswordActivity extends StatusBarActivity {

    /**
     * Old password, new password and new password typed again.
     */
    private ClearEditText mEtOldPwd, mEtNewPwd, mEtNewPwdSecond;
    /**
     * Each *_err or *_error view is the message under one field. updata_info holds the help text
     * with its clickable link.
     */
    private TextView mBtnUpdatePwd, old_pwd_err, new_pwd_error, et_password_second_error, updata_info, forget_pwd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        initView();


    }

    private void initView() {
        initTitle("修改密码");

        updata_info = findViewById(R.id.updata_info);
        forget_pwd = findViewById(R.id.forget_pwd);
        forget_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The positive "contact service" button calls GotoYZFUtil with the key nav_302.
                // Cancel only closes the dialog.
                DialogUtils.showDialogCanClose(ActivityManager.getContext(), "即将为您转接人工客服...", "您可点击下方「联系客服」按钮，我们将协助您找回密码。", "取消",
                        "联系客服", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                GotoYZFUtil.genneralgoto(ActivityManager.getContext(),"nav_302","");

                            }
                        });
            }
        });
        mEtOldPwd = findViewById(R.id.et_old_pwd);
        mEtNewPwd = findViewById(R.id.et_password);
        mEtNewPwdSecond = findViewById(R.id.et_password_second);
        mBtnUpdatePwd = findViewById(R.id.btn_update_pwd);
        old_pwd_err = findViewById(R.id.old_pwd_err);
        new_pwd_error = findViewById(R.id.new_pwd_error);
        et_password_second_error = findViewById(R.id.et_password_second_error);

        // The span on "not my phone" opens a dialog whose positive button calls GotoYZFUtil with
        // the key nav_331.
        ClickableSpan clickableSpan_service = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                DialogUtils.showDialog(ActivityManager.getContext(), "即将为您转接人工客服。。。", "您可点击下方「联系客服」按钮，我们将协助您更换为正确的手机号码。", "先不换", "联系客服", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        GotoYZFUtil.genneralgoto(ActivityManager.getContext(),"nav_331","");

                    }
                });
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // The account phone number from UserInfoSPCache is passed through AndroidUtils.replaceNum
        // before it is shown. The link text gets the click span, a blue color and an underline.
        Spanny spanny = new Spanny("1. 您正在修改账号 ")
                .append(AndroidUtils.replaceNum(UserInfoSPCache.getInstance().getPhone()))
                .append(" 的密码。")
                .append("这不是我的手机号？", clickableSpan_service, new ForegroundColorSpan(Color.parseColor("#3072F6")), new UnderlineSpan())
                .append("\n" +

                        "2. 密码需要 6~20 位，您可以使用数字、字母或标点符号。\n" +

                        "3. 定期更换密码，可以让您的账号更安全。\n" +

                        "4. 您可用此密码来登录航运e家和示例科技有限公司旗下的其他应用。\n");

        updata_info.setText(spanny);

        // Without LinkMovementMethod the TextView would not send touches to the ClickableSpan, and
        // the link would do nothing.
        updata_info.setMovementMethod(LinkMovementMethod.getInstance());


        // Each field hides its own error message as soon as it is edited, so an old message does
        // not stay after a change.
        mEtOldPwd.setOnEditChanedListener(new ClearEditText.OnEditChanedListener() {

            @Override
            public void chaned(String s) {
                old_pwd_err.setVisibility(View.GONE);

            }
        });
        mEtNewPwd.setOnEditChanedListener(new ClearEditText.OnEditChanedListener() {

            @Override
            public void chaned(String s) {
                new_pwd_error.setVisibility(View.GONE);
            }
        });
        mEtNewPwdSecond.setOnEditChanedListener(new ClearEditText.OnEditChanedListener() {

            @Override
            public void chaned(String s) {
                et_password_second_error.setVisibility(View.GONE);
            }
        });
        mBtnUpdatePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in order and stop at the first failure, so at most one new
                // message is shown per click. Length is counted in chars: "abc" (3) fails the
                // minimum, 21 chars fail the maximum, and 6 to 20 pass.
                if (TextUtils.isEmpty(mEtOldPwd.getText().toString())) {
                    old_pwd_err.setText("您需要输入原始密码");
                    old_pwd_err.setVisibility(View.VISIBLE);
                    return;
                }
                if (TextUtils.isEmpty(mEtNewPwd.getText().toString())) {
                    new_pwd_error.setText("输入密码后，才能设置哦~");
                    new_pwd_error.setVisibility(View.VISIBLE);
                    return;
                }
                if (mEtNewPwd.getText().toString().length() < 6) {
                    new_pwd_error.setText("密码至少需要 6 个字母、数字或符号。");
                    new_pwd_error.setVisibility(View.VISIBLE);
                    return;
                }
                if (mEtNewPwd.getText().toString().length() > 20) {
                    new_pwd_error.setText("密码最多能设置 20 个字母、数字或符号，请删减。");
                    new_pwd_error.setVisibility(View.VISIBLE);
                    return;
                }
                // The empty check comes before the match check, so an empty confirmation gets its
                // own message.
                if (TextUtils.isEmpty(mEtNewPwdSecond.getText().toString())) {
                    et_password_second_error.setText("两次密码输入一致，才能设置哦~");
                    et_password_second_error.setVisibility(View.VISIBLE);
                    return;
                }
                if (!(mEtNewPwd.getText().toString().equals(mEtNewPwdSecond.getText().toString()))) {
                    et_password_second_error.setText("两次密码输入一致，才能设置哦~请重新输入、设置。");
                    et_password_second_error.setVisibility(View.VISIBLE);
                    return;
                }
                submit();

            }
        });
    }

    private void submit() {
        // The confirmation is sent as well, under new_password_confirmation, along with the old
        // and new passwords.
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("old_password", mEtOldPwd.getText().toString());
        parmas.put("new_password", mEtNewPwd.getText().toString());
        parmas.put("new_password_confirmation", mEtNewPwdSecond.getText().toString());
        new BaseRetrofitHttpClient() {

            @Override
            protected void onRequestSuccess(JSONObject data) {
                super.onRequestSuccess(data);
                UpPwdSuccesDialog upPwdSuccesDialog = new UpPwdSuccesDialog(UpdatePasswordActivity.this);
                upPwdSuccesDialog.setOnClickPAListener(new UpPwdSuccesDialog.OnClickPAListener() {
                    @Override
                    public void onClick(int port) {
                        // Only port 0 starts the logout, and any other value does nothing here.
                        if(port == 0){
                            // The logout request carries no parameters.
                            Map<String, Object> parmas = new HashMap<>();

                            new BaseRetrofitHttpClient() {
                                @Override
                                protected void onRequestSuccess(JSONObject data) {
                                    super.onRequestSuccess(data);
                                    //友盟的统计登出
                                    MobclickAgent.onProfileSignOff();

                                    // Clears the stored user data only after the server has
                                    // accepted the logout.
                                    UserInfoSPCache.getInstance().clear();

                                    // Sets the counters under today's keys, cv_ and company_
                                    // followed by the date in yyyyMMdd form, to 0.
                                    SystemSPCache.getInstance().put(String.format("cv_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")),0);
                                    SystemSPCache.getInstance().put(String.format("company_%s",DateUtils.formatDate(new Date(), "yyyyMMdd")),0);

                                    // Gets the app's own launch intent and starts it with
                                    // CLEAR_TOP from the application context.
                                    Intent i = getApplicationContext().getPackageManager()
                                            .getLaunchIntentForPackage(getApplicationContext().getPackageName());
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    getApplicationContext().startActivity(i);

                                    // MainActivity and UserSettingActivity are removed from
                                    // ActivityManager before the process is killed.
                                    ActivityManager.getInstance().removeActivity(MainActivity.class);
                                    ActivityManager.getInstance().removeActivity(UserSettingActivity.class);

                                    android.os.Process.killProcess(android.os.Process.myPid());


                                }

                            }.post("v1/account/logout", parmas, true);
                        }
                    }
                });
                upPwdSuccesDialog.showDialog();
            }

            @Override
            protected void onRequestError(int code, String msg) {
                super.onRequestError(code, msg);
                // Only code 40255 gets a message under the field. Any other code is handled by the
                // base class alone.
                if (code == 40255) {
                    old_pwd_err.setText("原始密码错误，请重新输入");
                    old_pwd_err.setVisibility(View.VISIBLE);
                }
            }
        }.post("v1/member/change/password", parmas, true);
    }
}
