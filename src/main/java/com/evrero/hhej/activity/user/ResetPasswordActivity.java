/*
 * Sets a new password at the end of the forgot-password flow. It posts both entries together with
 * the code extra this screen was started with. On success it opens the login screen and closes
 * itself.
 */
package com.evrero.hhej.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordActivity extends StatusBarActivity {
    private EditText et_pwd1;
    private EditText et_pwd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        initTitle("重置密码");
        initView();
    }

    private void initView() {
        et_pwd1 = (EditText) findViewById(R.id.et_pwd1);
        et_pwd2 = (EditText) findViewById(R.id.et_pwd2);
    }

    public void doResetPassword(View v) {
        String pwd1 = et_pwd1.getText().toString();
        String pwd2 = et_pwd2.getText().toString();
        // Only equality is checked, so two empty fields pass and are sent to the server.
        if (!pwd1.equals(pwd2)) {
            toast("两次输入的密码不一致");
        } else {
            Map<String , Object> params = new HashMap<>();
            // Read from the starting intent's "code" string extra; if that extra is absent, null
            // is sent.
            params.put("code", getIntent().getStringExtra("code"));
            params.put("password", pwd1);
            params.put("repassword", pwd2);
            new BaseRetrofitHttpClient() {
                @Override
                protected void onRequestSuccess(JSONObject data) {
                    showToast("恭喜您，修改密码成功！");
                    Intent intent = new Intent(ResetPasswordActivity.this, LoginActivity.class);
                    // Passes an index of 1 to LoginActivity, which decides what it shows; finish
                    // then removes this screen from the stack.
                    intent.putExtra("show_index", 1);
                    startActivity(intent);
                    finish();
                }
            }.post("/v1/account/forgotresetpwdtwo", params);
        }
    }
}
