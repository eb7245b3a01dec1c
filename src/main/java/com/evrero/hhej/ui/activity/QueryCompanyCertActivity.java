/*
 * Lists company certificate records fetched over the network. initView first attaches an adapter
 * with an empty list, then passes the "extra.type" and "extra.position" strings from the launching
 * intent to OtherHttpRequest.queryCompanyDetail. The callback unwraps the response, and when the
 * status code is 1 it swaps the parsed beans into the adapter.
 */
package com.evrero.hhej.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseAppCompatActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.OtherHttpRequest;
import com.evrero.hhej.http.bean.practicalQuery.CompanyCertBean;
import com.evrero.hhej.ui.adapter.CompanyCertAdapter;
import com.evrero.hhej.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class QueryCompanyCertActivity extends BaseAppCompatActivity {

    private ListView lv_info;
    private CompanyCertAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_company_cert;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        initView();
    }


    private void initView() {
        lv_info = (ListView) findViewById(R.id.lv_info);
        // Starting with an empty list makes the ListView usable before the request returns;
        // update() later replaces the contents.
        lv_info.setAdapter(adapter = new CompanyCertAdapter(this, new ArrayList<CompanyCertBean>()));
        Intent intent = getIntent();
        String position = intent.getStringExtra("extra.position");
        String type = intent.getStringExtra("extra.type");
        OtherHttpRequest.queryCompanyDetail(type, position, new BaseHttpCallback() {
            @Override
            public void onResponse(String response) {
                // The body arrives as a quoted, escaped JSON string. Dropping every backslash and
                // then the first and last characters turns "[1,{\"xkxxs\":...}]" into the bare
                // array [1,{"xkxxs":...}].
                String s = response.replaceAll("\\\\", "");
                String temp = s.substring(1, s.length() - 1);
                LogUtil.i(temp);
                JSONArray array = JSON.parseArray(temp);
                // Element 0 is a status code. Element 1 is an object whose "xkxxs" field is itself
                // a JSON array string of certificate records.
                int code = array.getInteger(0);
                if(code == 1) {
                    String certJson =  array.getJSONObject(1).getString("xkxxs");
                    List<CompanyCertBean> beans = JSON.parseArray(certJson,CompanyCertBean.class);
                    adapter.update(beans);
                }
            }

            // The body is empty, so a failed request leaves the list as it was and shows no
            // message.
            @Override
            protected void error(String errorMange) {

            }
        });
    }

    /**
     * Has the public (View) signature that an XML onClick attribute needs; no Java code here
     * registers it.
     */
    public void back(View view) {
        finishActivity();
    }
}
