/*
 * Shows the user's crew certificates. It picks one of three screens from the real-name
 * verification status cached in UserInfoSPCache. Status "1" fetches the certificate list from the
 * server and hands it to PersonalCertificationAdapter. Status "2" explains that verification
 * failed and offers customer service. Any other value, null included, sends the user to
 * MpCertificationActivity to verify. Every branch sets the list and the empty layout together, so
 * one is shown and the other hidden, and created runs initView before applyEvent because
 * applyEvent writes into the views initView looks up.
 */
package com.evrero.hhej.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.adapter.PersonalCertificationAdapter;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.view.ListViewForScrollView;

public class MyCertificationActivity extends StatusBarActivity {

    private ListViewForScrollView mLvCertification;
    /**
     * Shared empty-state layout, whose message text, button and icon are looked up inside it
     * rather than in the whole activity.
     */
    private LinearLayout mEmptyJobManager;
    private TextView mContent;
    private TextView mBtnTv;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_my_certification);

        initView();
        initData();
        applyEvent();
    }

    private void initView() {
        mLvCertification = (ListViewForScrollView) findViewById(R.id.lv_certification);
        mEmptyJobManager = (LinearLayout) findViewById(R.id.empty_layout_job_manager);
        mContent = mEmptyJobManager.findViewById(R.id.content_tv);
        mBtnTv = mEmptyJobManager.findViewById(R.id.btn_tv);
        ImageView emptyIcon = mEmptyJobManager.findViewById(R.id.empty_icon);
        emptyIcon.setImageResource(R.mipmap.shibai);
    }

    private void initData() {
        initTitle("我的证书");
    }

    private void applyEvent() {
        // The status is compared as a string, so a null or unexpected value falls through to the
        // final else branch.
        if (TextUtils.equals(UserInfoSPCache.getInstance().getRealNameCertification(), "1")) {
            mLvCertification.setVisibility(View.VISIBLE);
            mEmptyJobManager.setVisibility(View.GONE);
            // The message is set before the request so that, if initCertList later finds no
            // certificates, the empty layout already says there is no crew certificate instead of
            // showing a verification prompt.
            mContent.setText("很抱歉，系统检测到您暂时没有船员证书");
            mBtnTv.setVisibility(View.GONE);
            new BaseRetrofitHttpClient() {
                @Override
                protected void onRequestSuccess(JSONObject json) {
                    super.onRequestSuccess(json);
                    try {
                        // Any exception while reading "data" or building the list is only printed,
                        // which leaves the list visible and empty.
                        JSONArray data = json.getJSONArray("data");
                        initCertList(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.post("v1/member/cv/v3/cert/info", null, true);
        } else if (TextUtils.equals(UserInfoSPCache.getInstance().getRealNameCertification(), "2")) {
            mLvCertification.setVisibility(View.GONE);
            mEmptyJobManager.setVisibility(View.VISIBLE);
            mContent.setText("您的实名认证暂未通过，无法获取您的证书信息，您可联系客服进行人工审核");
            mBtnTv.setText("联系客服");
            mBtnTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCustomerService();
                }
            });
        } else {
            mLvCertification.setVisibility(View.GONE);
            mEmptyJobManager.setVisibility(View.VISIBLE);
            mContent.setText("完成实名认证，系统可自动帮您填写证书信息。");
            mBtnTv.setText("去认证");
            mBtnTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MyCertificationActivity.this, MpCertificationActivity.class);
                    startActivity(intent);
                    // Finishing here means returning from the verification screen does not come
                    // back to this outdated status screen.
                    MyCertificationActivity.this.finish();
                }
            });
        }
    }

    private void initCertList(JSONArray data) {
        // A missing or empty array swaps to the empty layout, which keeps the message set in
        // applyEvent.
        if (data == null || data.size() == 0) {
            mLvCertification.setVisibility(View.GONE);
            mEmptyJobManager.setVisibility(View.VISIBLE);
            return;
        }
        mLvCertification.setVisibility(View.VISIBLE);
        mEmptyJobManager.setVisibility(View.GONE);
        PersonalCertificationAdapter personalCertificationAdapter = new PersonalCertificationAdapter(this, data, false);
        mLvCertification.setAdapter(personalCertificationAdapter);
    }
}
