/*
 * Lists the user's qualification certificates and opens the edit screen to add new ones. Each time
 * the activity resumes, getNetworkData posts to the certificate list endpoint, stores the "data"
 * array in mData, and show rebuilds the adapter. As a result, returning from
 * EditPersonalCertificationActivity reloads the list.
 */
package com.evrero.hhej.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.adapter.PersonalCertificationAdapter;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.view.ListViewForScrollView;

public class PersonalCertificationManagerActivity extends StatusBarActivity {
    private ListViewForScrollView mLvPersonalCertification;
    /**
     * Latest certificate array from the server, replaced on every successful fetch.
     */
    private JSONArray mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_certification_manager);

        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        getNetworkData();
    }

    private void initView() {
        initTitle("完善资质证书");
        mLvPersonalCertification = (ListViewForScrollView) findViewById(R.id.lv_personal_certification);
    }

    private void getNetworkData() {
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject json) {
                super.onRequestSuccess(json);
                mData = json.getJSONArray("data");
                show();
            }
        }.post("/v1/member/cv/cert/list", null, true);
    }

    private void show() {
        // An empty or null response is shown as an empty list, so a list that shrinks
        // to nothing is cleared.
        if (mData == null)
            mData = new JSONArray();
        PersonalCertificationAdapter personalAdapter = new PersonalCertificationAdapter(this, mData, true);
        mLvPersonalCertification.setAdapter(personalAdapter);
    }

    /**
     * Adding reuses doEdit with null data, so the edit screen receives a null "data" extra for a
     * new certificate. The View parameter matches the signature of a layout onClick handler.
     */
    public void doAdd(View ignored) {
        doEdit(null);
    }

    private void doEdit(JSONObject data) {
        Intent intent = new Intent(this, EditPersonalCertificationActivity.class);
        intent.putExtra("data", data);
        startActivity(intent);
    }
}
