/*
 * Sends a feedback message and an optional contact phone to the server, and closes the screen when
 * the post succeeds. Each submit logs an analytics event first, then builds the request from the
 * two inputs.
 */
package com.evrero.hhej.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.view.MyTextarea;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends StatusBarActivity {

    private EditText mEtContactPhone;
    private TextView mTvSubmit;
    private MyTextarea mEtContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();
    }

    private void initView(){
        initTitle("意见反馈");
        mEtContent = (MyTextarea)findViewById(R.id.et_content);
        mEtContent.getTextarea_et().setHint("感谢使用航海e家，您的宝贵意见将帮助我们不断成长");
        mEtContactPhone = (EditText)findViewById(R.id.et_contact_phone);
        mTvSubmit = (TextView)findViewById(R.id.tv_submit);
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSubmit();
            }
        });
    }

    private void doSubmit(){
        // The event is recorded on every tap, before any request, whether or not the post later
        // succeeds.
        MobclickAgent.onEvent(FeedbackActivity.this, "my_feedback_submit_click");
        Map<String,Object> params = new HashMap<>();
        // Neither field is checked here. Both texts are sent as typed, even when empty.
        params.put("content",mEtContent.getTextarea_et().getText().toString());
        params.put("contact_phone",mEtContactPhone.getText().toString());
        new BaseRetrofitHttpClient(){
            @Override
            protected void onRequestSuccess(JSONObject data) {
                // The base success handler runs before the screen closes.
                super.onRequestSuccess(data);
                finish();
            }
        }.post("v1/member/feedback",params,true);
    }
}
