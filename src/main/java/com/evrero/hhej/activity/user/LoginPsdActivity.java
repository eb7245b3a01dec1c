/*
 * Password login screen: the user enters an account and password and must tick the agreement box,
 * and the listeners on those three inputs switch the login button's activated look. Pressing login
 * runs doLogin. It checks the inputs again, posts them to v1/account/login and passes the
 * response's data object to updateLoginSuccess. The static cantlogin flag is read from the
 * launching intent on every resume and cleared on destroy. It decides whether the "other login"
 * link goes straight to LoginActivity or opens a bottom popup offering one-key login or code
 * login.
 */
package com.evrero.hhej.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.binaryfork.spanny.Spanny;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.track.Track;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 密码登录页
 *
 */
public class LoginPsdActivity extends StatusBarActivity {

    private ClearEditText et_account;
    private ClearEditText et_password;
    private TextView other_login;
    private TextView xieyi;
    private TextView kefu_btn;
    private TextView phone_error;
    private TextView xieyi_error;
    private TextView pwd_error;

    private TextView login;
    private CheckBox cb_xieyi;
    private boolean isdel = false;
    /**
     * Static, so it is shared by every instance and outlives this one. onResume overwrites it from
     * the intent extra, onDestroy resets it to false, and it is forwarded to LoginActivity.
     */
    public static boolean cantlogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_psd);
        initView();
        // Records one "login_uv" action event each time the screen is created.
        Track.trackActionEvent(this, "login_uv");
    }

    private void initView() {
        initTitleNew("登录");
        et_account = findViewById(R.id.et_account);
        et_password = findViewById(R.id.et_password);
        other_login = findViewById(R.id.other_login);
        xieyi = findViewById(R.id.xieyi);
        phone_error = findViewById(R.id.phone_error);
        xieyi_error = findViewById(R.id.xieyi_error);
        pwd_error = findViewById(R.id.pwd_error);
        //点击或拖动HtmlText的超链接文字作出响应
        ClickableSpan yhxy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(LoginPsdActivity.this, ToolsDescActivity.class)
                        .putExtra("url", String.format("%s%s", "https://webh5.portal.example/", "apph5/pages/agreement_reg.html"))
                        .putExtra("title", "用户协议"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Drops the default underline, so the link is shown only by the blue colour span
                // added when the text is built.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan ysxy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(LoginPsdActivity.this, ToolsDescActivity.class)
                        .putExtra("url", String.format("%s%s", "https://webh5.portal.example/", "apph5/pages/agreement/android_pri.html"))
                        .putExtra("title", "隐私政策"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Produces "我已阅读并同意《航运e家用户协议》和《航运e家隐私政策》。", where each bracketed title carries both its
        // click span and a blue colour span.
        Spanny spanny = new Spanny("我已阅读并同意")
                .append("《航运e家用户协议》", yhxy, new ForegroundColorSpan(Color.parseColor("#3072F6")))
                .append("和")
                .append("《航运e家隐私政策》", ysxy, new ForegroundColorSpan(Color.parseColor("#3072F6")))
                .append("。");
        xieyi.setText(spanny);
        // Without LinkMovementMethod the TextView does not deliver touches to the ClickableSpans,
        // and the links would do nothing.
        xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        other_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the restricted mode there is no choice to offer, so the screen is swapped for
                // LoginActivity and finished; otherwise the popup of alternatives is shown.
                if (cantlogin) {
                    Intent intent = new Intent(LoginPsdActivity.this, LoginActivity.class);
                    intent.putExtra("cantlogin", cantlogin);
                    startActivity(intent);
                    finish();
                } else {
                    initPopupWindows();
                }
                // Hides the soft keyboard if it is up, so it does not cover the popup or carry
                // over to the next screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isAcceptingText()) { //软键盘是否激活
                    View focusView = getCurrentFocus();
                    if (focusView != null) {
                        imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                    }
                }
            }
        });

        kefu_btn = findViewById(R.id.kefu_btn);
        kefu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取获客连接
                String acquisitionLink = AndroidUtils.getStringByKey(LoginPsdActivity.this, "acquisition_link");
                startActivity(new Intent(LoginPsdActivity.this, ToolsDescActivity.class)
                        .putExtra("url", acquisitionLink));
            }
        });
        login = findViewById(R.id.login);
        cb_xieyi = findViewById(R.id.cb_xieyi);
        cb_xieyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking the box clears its error and activates the button only when both fields
                // have text. Unchecking always deactivates the button.
                if (b) {
                    xieyi_error.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(et_account.getText()) && !TextUtils.isEmpty(et_password.getText())) {
                        login.setActivated(true);
                    } else {
                        login.setActivated(false);
                    }

                } else {
                    login.setActivated(false);
                }
            }

        });
        et_account.setOnEditChanedListener(new ClearEditText.OnEditChanedListener() {
            @Override
            public void chaned(String string) {
                phone_error.setVisibility(View.GONE);
                // The account field activates the button only at exactly 13 characters. For
                // example, 11 digits with two separating spaces pass, since doLogin strips spaces
                // before sending. The checkbox and password listeners only require the account to
                // be non-empty.
                if (string.length() == 13) {
                    if (cb_xieyi.isChecked() && !TextUtils.isEmpty(et_password.getText())) {
                        login.setActivated(true);
                    } else {
                        login.setActivated(false);
                    }

                } else {
                    login.setActivated(false);
                }
            }
        });
        et_password.setOnEditChanedListener(new ClearEditText.OnEditChanedListener() {
            @Override
            public void chaned(String string) {
                pwd_error.setVisibility(View.GONE);
                // Any non-empty password counts; there is no length rule here.
                if (!isEmpty(string)) {

                    if (cb_xieyi.isChecked() && !TextUtils.isEmpty(et_account.getText())) {
                        login.setActivated(true);
                    } else {
                        login.setActivated(false);
                    }

                } else {
                    login.setActivated(false);
                }
            }
        });

        // The click is handled whether or not the button is activated, so doLogin repeats the
        // checks itself.
        login.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                doLogin(v);
            }

        });
    }

    /**
     * Checks run in order: account, then password, then the agreement box. The first failure shows
     * its error text and returns before any request is sent.
     */
    public void doLogin(View v) {
        MobclickAgent.onEvent(this, "signin_signinbotton_click");
        if (isEmpty(et_account.getText())) {
            phone_error.setVisibility(View.VISIBLE);
            phone_error.setText("请输入手机号");
            return;
        }
        if (isEmpty(et_password.getText())) {
            pwd_error.setVisibility(View.VISIBLE);
            pwd_error.setText("请输入密码");
            return;
        }
        if (!cb_xieyi.isChecked()) {
            xieyi_error.setVisibility(View.VISIBLE);
            xieyi_error.setText("请先阅读并同意相关协议");
            return;
        }

        // Removes all spaces, e.g. "138 0013 8000" becomes "13800138000", before it is sent as the
        // passport value.
        String rs = et_account.getText().replaceAll(" ", "");
        Map<String, Object> params = new HashMap<>();
        params.put("passport", rs);
        params.put("password", et_password.getText());
        params.put("device_id", AppUtils.getDeviceId(this));
        params.put("source", "android");
        params.put("channel", AppUtils.getUmengChannelValue(this));
        // Only the success callback is overridden; the response's "data" object is handed on
        // unchanged to updateLoginSuccess.
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.getJSONObject("data");
                updateLoginSuccess(data);
            }

        }.post("v1/account/login", params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, with a default of false when the extra is missing, and the link
        // label is set to match the mode.
        cantlogin = getIntent().getBooleanExtra("cantlogin", false);
        if (cantlogin) {
            other_login.setText("验证码登录");
        } else {
            other_login.setText("其他方式登录");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is static, so it must be reset here or a later instance would start in the
        // restricted mode.
        cantlogin = false;
    }

    //底部弹出框
    private PopupWindow selectPopupWindow;

    /**
     * Builds a new popup on every call, anchored to the first child of the content view and shown
     * at the bottom of the screen.
     */
    private void initPopupWindows() {
        View parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        View view = getLayoutInflater().inflate(R.layout.pop_tongyong, null); // 取得布局文件对象
        // Focusable, so the popup takes touches and the back key while it is open.
        selectPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        selectPopupWindow.setOutsideTouchable(true); // 点击外部区域可关闭
        // A background drawable lets taps outside dismiss the window; it is replaced with the
        // colour resource just before showing.
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable()); // 设置弹出窗口的背景

        ListView listView = view.findViewById(R.id.lv_select);
        List<String> items = new ArrayList<>();
        items.add("本机号码一键登录");
        items.add("验证码登录");

        view.findViewById(R.id.tv_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPopupWindow.dismiss();
            }
        });
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(LoginPsdActivity.this,
                android.R.layout.simple_list_item_1, items) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // Reuses the platform row layout and only centres its text.
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setGravity(Gravity.CENTER);
                return textView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 starts one-key login and closes the popup. Position 1 opens
                // LoginActivity with the current cantlogin value and finishes this screen. No
                // other positions exist, because the list has two items.
                switch (position) {
                    case 0:
                        initOneKeyLogin(false);
                        selectPopupWindow.dismiss();
                        break;
                    case 1:
                        Intent intent = new Intent(LoginPsdActivity.this, LoginActivity.class);
                        intent.putExtra("cantlogin", cantlogin);
                        startActivity(intent);
                        selectPopupWindow.dismiss();
                        finish();
                        break;
                }
            }
        });

        // Taps on the popup's root view outside the list also close it, as does the tv_black view.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPopupWindow.dismiss();
            }
        });
        selectPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.bantoiming_chx));
        selectPopupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

}
