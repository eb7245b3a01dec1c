/*
 * Starts a password reset by phone. One button asks the server to send a verification code to the
 * entered number. doNext then sends the number and code, opens ResetPasswordActivity with the code
 * from the reply and closes this screen. Both steps first check the number with
 * CheckUtils.isMobile.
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
import com.evrero.hhej.util.CheckUtils;
import com.white.countdownbutton.CountDownButton;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordActivity extends StatusBarActivity {

    private EditText et_account;
    private EditText et_verify_code;

    private CountDownButton count_down_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        initTitle("重置密码");
        initView();
    }

    private void initView(){
        et_account = (EditText) findViewById(R.id.et_account);
        et_verify_code = (EditText) findViewById(R.id.et_verify_code);
        count_down_button = (CountDownButton) findViewById(R.id.count_down_button);
        // The countdown starts disabled so that a tap with an invalid number does not start the
        // timer.
        count_down_button.setEnableCountDown(false);
        count_down_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = et_account.getText().toString();
                if(!CheckUtils.isMobile(phone)){
                    toast("请输入正确的手机或邮箱格式");
                    return;
                }
                // The countdown is enabled only after the number passes the check.
                count_down_button.setEnableCountDown(true);
                Map<String,Object> params = new HashMap<>();
                params.put("phone",phone);
                new BaseRetrofitHttpClient(){
                    @Override
                    protected void onRequestError(int code, String message) {
                        super.onRequestError(code, message);
                        // When the send fails, the countdown started by the tap is cleared.
                        count_down_button.removeCountDown();
                    }
                }.post("v1/account/sendforgotpwdcode",params);
            }
        });
    }


    /**
     * Public with a View parameter, which matches the signature of a layout onClick handler.
     */
    public void doNext(View v){
        Map<String,Object> params = new HashMap<>();
        final String username = et_account.getText().toString();
        if(!CheckUtils.isMobile(username)){
            toast("请输入正确的手机或邮箱格式");
            return;
        }
        params.put("phone",username);
        // The verification code is not checked locally and is sent as typed.
        params.put("verify_code",et_verify_code.getText().toString());
        new BaseRetrofitHttpClient(){
            @Override
            protected void onRequestSuccess(JSONObject object) {
                super.onRequestSuccess(object);
                // Reads data.code from the reply and passes it on as the "code" extra. finish
                // removes this screen, so going back skips it.
                JSONObject data = object.getJSONObject("data");
                String code = data.getString("code");
                Intent intent = new Intent(ForgetPasswordActivity.this,ResetPasswordActivity.class);
                intent.putExtra("code",code);
                startActivity(intent);
                finish();
            }
        }.post("v1/account/forgotresetpwdone",params);
    }
}
