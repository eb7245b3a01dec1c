/*
 * Shows the outcome of a successful real-name verification, filling in name, phone and ID card
 * number from the cached "userBaseInfo" JSON. MpCertificationActivity writes name and card into
 * that same cache entry.
 */
package com.evrero.hhej.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.cache.acache.ACache;

import org.json.JSONObject;

public class MpAuthSuccessActivity extends StatusBarActivity {

    private TextView mAuthName;
    private TextView mAuthPhone;
    private TextView mAuthIdCard;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_mp_auth_success);

        initView();

        initData();
    }

    private void initView() {
        mAuthName = findViewById(R.id.auth_name);
        mAuthPhone = findViewById(R.id.auth_phone);
        mAuthIdCard = findViewById(R.id.auth_id_card);
    }

    private void initData() {
        initTitle("实名认证");

        // optString returns an empty string for missing keys. Each field is set only when its
        // value is non-empty, so a missing value leaves the layout's default text in place.
        JSONObject baseInfo = ACache.get(this).getAsJSONObject("userBaseInfo");
        if (!TextUtils.isEmpty(baseInfo.optString("real_name"))) {
            mAuthName.setText(baseInfo.optString("real_name"));
        }

        if (!TextUtils.isEmpty(baseInfo.optString("phone"))) {
            mAuthPhone.setText(baseInfo.optString("phone"));
        }

        if (!TextUtils.isEmpty(baseInfo.optString("card_id"))) {
            mAuthIdCard.setText(baseInfo.optString("card_id"));
        }
    }
}
