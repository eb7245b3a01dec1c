/*
 * Searches organisations by a company type picked from a fixed list and a typed name, and lists
 * the matches. The type comes back from SelectListActivity as a position in
 * GlobalConsts.COMPANY_TYPE and is written into the type field. query reads both fields, calls the
 * server and fills the adapter. Tapping a row opens QueryCompanyCertActivity with the type used in
 * the last query and the row's cy_dwdm value.
 */
package com.evrero.hhej.ui.activity.practicalQuery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.OtherHttpRequest;
import com.evrero.hhej.http.bean.practicalQuery.QueryCompanyBean;
import com.evrero.hhej.ui.activity.QueryCompanyCertActivity;
import com.evrero.hhej.ui.activity.selectWindow.SelectListActivity;
import com.evrero.hhej.ui.adapter.QueryCompanyAdapter;
import com.evrero.hhej.utils.GlobalConsts;
import com.evrero.hhej.utils.LogUtil;
import com.evrero.hhej.utils.SoftInputUtils;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.Tools;

import java.util.ArrayList;

public class QueryCompanyActivity extends BaseLoadingAppCompatActivity {


    private QueryCompanyAdapter adapter;

    private TextView tv_company_type;
    private EditText et_name;

    /**
     * Holds the type text captured when query runs. Item clicks send this value, not whatever the
     * field shows now.
     */
    private String companyType;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_company;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);

        tv_company_type = findViewById(R.id.tv_company_type);

        et_name = findViewById(R.id.et_name);

        ListView lv_info = findViewById(R.id.lv_info);

        // The list starts empty; each query replaces its whole contents through adapter.update.
        lv_info.setAdapter(adapter = new QueryCompanyAdapter(this,new ArrayList<QueryCompanyBean>()));

        lv_info.setOnItemClickListener(mItemClickListener);



    }


    public void back(View view){
        finishActivity();
    }

    public void select(View view){
        Intent intent = new Intent(this, SelectListActivity.class);
        intent.putStringArrayListExtra("datas", GlobalConsts.COMPANY_TYPE);
        // Request code 2004 is the only one that onActivityResult handles.
        startBaseActivityForResult(intent,2004);
    }

    public void query(View view){

        SoftInputUtils.hideSoftInputFromWindow(this);

        companyType = tv_company_type.getText().toString();

        String name = et_name.getText().toString();

        // Both the type and the name must be non-empty before any request is sent.
        if (StringUtils.neitherNoEmpty(companyType,name)){

            showProgressDialog();
            OtherHttpRequest.queryCompany(Tools.getFirstLetter(companyType), name, new BaseHttpCallback() {

                @Override
                protected void error(String errorMange) {
                    // On failure the previous results are cleared, so stale rows are not shown.
                    adapter.update(new ArrayList<QueryCompanyBean>());
                    dismissProgressDialog();
                    ToastUtils.toast("没有查询到符合条件的机构名称列表！");
                }

                @Override
                public void onResponse(String response) {
                    // Strips every backslash, then drops the first and last character. For
                    // example, a body "[1,{\"a\":2}]" wrapped in quotes becomes [1,{"a":2}], which
                    // parses as an array.
                    String result = response.replaceAll("\\\\","");
                    result = result.substring(1,result.length()-1);
                    LogUtil.i(result);
                    JSONArray jsonArray = JSON.parseArray(result);
                    int code = jsonArray.getInteger(0);
                    int length = jsonArray.size();
                    // Element 0 is the status code and elements 1 onward are records. Success
                    // therefore needs code 1 plus at least one record; [1] alone counts as no
                    // match.
                    if (code == 1 & length > 1){
                        //成功
                        ArrayList<QueryCompanyBean> lists = new ArrayList<>();

                        // The loop starts at 1 to skip the status code, so a four-element array
                        // yields a list of three records.
                        for (int i=1; i<length; i++){
                            lists.add(jsonArray.getObject(i,QueryCompanyBean.class));
                        }

                        adapter.update(lists);
                    }else {
                        adapter.update(new ArrayList<QueryCompanyBean>());
                        ToastUtils.toast("没有查询到符合条件的机构名称列表！");
                    }

                    dismissProgressDialog();
                }
            });

        }else {
            ToastUtils.toast("请填写完成搜索条件！");
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            int position = data.getIntExtra("extra.position", 0);
            switch (requestCode){
                case 2004:
                    // The position indexes the same list that select sent, so the text shown is
                    // the chosen entry.
                    String comType = GlobalConsts.COMPANY_TYPE.get(position);
                    tv_company_type.setText(comType);
                    break;

            }

        }
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // The position comes from the list view and indexes the adapter's current data.
            QueryCompanyBean bean = adapter.getItem(position);
            String cy_dwdm = bean.getCy_dwdm();
            startBaseActivity(new Intent(QueryCompanyActivity.this,QueryCompanyCertActivity.class)
                    .putExtra("extra.type",companyType)
                    .putExtra("extra.position",cy_dwdm));
        }
    };
}
