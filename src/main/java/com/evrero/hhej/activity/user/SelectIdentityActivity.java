/*
 * Lets a user pick one of two roles. The phone and code from the launching intent are sent to the
 * server with the device id, and the first panel sends role type 1 and the second type 2. The
 * response is passed to updateLoginSuccess and the screen closes.
 */
package com.evrero.hhej.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.util.AppUtils;

/**
 * 描述：请选择角色
 */
public class SelectIdentityActivity extends StatusBarActivity {
    private LinearLayout mSf01;
    private LinearLayout mSf02;
    private String mPhone, mCode;


    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_select_identity);
        initView();
        initData();
        applyEvent();
    }

    private void initView() {
        mSf01 = (LinearLayout) findViewById(R.id.sf01_fl);
        mSf02 = (LinearLayout) findViewById(R.id.sf02_fl);
    }

    private void initData() {
        initTitle("请选择角色");
        // Both extras are passed on to the request as they are, and a missing extra stays null.
        mPhone = getIntent().getStringExtra("phone");
        mCode = getIntent().getStringExtra("code");
    }

    private void applyEvent() {
        mSf01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestChooseRegType(1);
            }
        });

        mSf02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestChooseRegType(2);
            }
        });
    }

    private void requestChooseRegType(int regType) {
        HttpUtils.requestChooseRegType(this, AppUtils.getDeviceId(this), mCode, mPhone, regType, 100);
    }

    @Override
    public void updateIdentityData(ResponseItem<JsonObject> data) {
        // The Gson object is turned back into text and parsed again into a fastjson object, which
        // is what updateLoginSuccess receives here.
        updateLoginSuccess(JSON.parseObject(data.getData().toString()));
        finish();
    }
}
