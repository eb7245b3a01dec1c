/*
 * Lets the user create or edit one work-experience entry. The screen starts from an optional
 * "data" map passed in the intent, shows its fields, and collects each picked value into mParams
 * under the key the server uses. Picker callbacks inherited from StartEndDateSelectedActivity
 * (dates, job, ship type, route, tonnage) update both the label and mParams, so mParams holds what
 * the save sends. Saving posts to an add endpoint when no map was passed and to an update endpoint
 * otherwise, and deleting posts the entry's id. Both requests close the screen on success.
 */
package com.evrero.hhej.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StartEndDateSelectedActivity;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;

import java.util.HashMap;
import java.util.Map;

public class EditPersonalWorkExperienceActivity extends StartEndDateSelectedActivity {

    private TextView mTvStartDate;
    private TextView mTvEndDate;
    private TextView mTvJob;
    private TextView mTvShipType;
    private TextView mTvShipRoute;
    private TextView mTvCompanyName;
    /**
     * Request body, filled in by the picker callbacks. When editing, fillData replaces it with the
     * intent map.
     */
    private Map<String,Object> mParams = new HashMap<>();
    /**
     * Entry being edited, or null for a new entry. Whether it is null also picks add or update in
     * doSubmit, and decides whether doDelete calls the server.
     */
    private Map<String,Object> mData;
    private LinearLayout mRlStartDate;
    private LinearLayout mRlEndDate;
    private Button mBtnDelete;
    private TextView mTvTonnage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_personal_work_experience);
        initTitle("完善航海经历","保存",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSubmit();
            }
        });
        // Unchecked cast: the extra is read as a map with string keys.
        mData = (Map<String, Object>) getIntent().getSerializableExtra("data");
        initView();
        fillData();
    }

    private void initView(){
        mTvStartDate = (TextView)findViewById(R.id.tv_start_date);
        mTvEndDate = (TextView)findViewById(R.id.tv_end_date);
        mTvJob = (TextView)findViewById(R.id.tv_job);
        mTvShipType = (TextView)findViewById(R.id.tv_ship_type_name);
        mTvShipRoute = (TextView)findViewById(R.id.tv_company_name2);
        mTvCompanyName = (TextView)findViewById(R.id.tv_company_name);
        mRlStartDate = (LinearLayout)findViewById(R.id.rl_start_date);
        mRlEndDate = (LinearLayout)findViewById(R.id.rl_end_date);
        mBtnDelete = (Button)findViewById(R.id.btn_delete);
        mTvTonnage = (TextView)findViewById(R.id.tv_tonnage);

        mRlStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStartDatePicker();
            }
        });
        mRlEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndDatePicker();
            }
        });
        keyboardUpHideView(mBtnDelete);
    }

    private void fillData(){
        if(mData==null) return;
        // mParams now refers to the same map as mData. Later picks overwrite the passed values in
        // place, and every key from the map, including its id, goes out with the update.
        mParams = mData;
        // Stored codes are turned into display names through lookups in the base class, while the
        // codes stay in mParams.
        mTvJob.setText(getPosition(getString(mData.get("job_id"))));
        mTvShipRoute.setText(getShipRoute(getString(mData.get("ship_route"))));
        mTvShipType.setText(getShipType(getString(mData.get("ship_type"))));
        mTvTonnage.setText(getshipTonnage(getString(mData.get("tonnage"))));
        // Going through the picker callbacks sets the labels and mParams the same way a user pick
        // does.
        onStartDatePicked(getString(mData.get("start_date")));
        onEndDatePicked(getString(mData.get("end_date")));
        setTextView(mTvCompanyName,mData,"company_name");
    }

    /**
     * 提交
     */
    private void doSubmit(){
        // Start date, end date and job are required. The checks run in that order and stop at the
        // first empty label with a toast.
        if(isEmpty(mTvStartDate)){
            toast("请选择起始时间");
            return;
        }
        if(isEmpty(mTvEndDate)){
            toast("请选择结束时间");
            return;
        }
        if(isEmpty(mTvJob)){
            toast("请选择担任职务");
            return;
        }
        // An optional field left empty is sent as an empty string. The key is then present instead
        // of being left out or keeping a code from the passed map.
        if(isEmpty(mTvShipType)){
            mParams.put("ship_type","");
        }
        if(isEmpty(mTvShipRoute)){
            mParams.put("ship_route","");
        }
        if(isEmpty(mTvTonnage)){
            mParams.put("tonnage","");
        }
        // Company name is read straight from its view at submit time rather than through a
        // callback.
        mParams.put("company_name",mTvCompanyName.getText().toString());
        // A null mData means the entry is new.
        String uri = mData == null ? "/v1/member/cv/job/add" : "/v1/member/cv/job/upd";
        new BaseRetrofitHttpClient(){
            @Override
            protected void onRequestSuccess(JSONObject data) {
                finish();
            }
        }.post(uri,mParams,true);
    }

    /**
     * 删除
     * @param view
     */
    public void doDelete(View view){
        // An entry that was never saved has nothing on the server, so delete just closes the
        // screen.
        if (mData == null) {
            finish();
        } else {
            Map<String,Object> params = new HashMap<>();
            params.put("id",mData.get("id"));
            new BaseRetrofitHttpClient() {
                @Override
                protected void onRequestSuccess(JSONObject data) {
                    // Unlike the submit handler, this runs the base success handler before
                    // closing.
                    super.onRequestSuccess(data);
                    finish();
                }
            }.post("/v1/member/cv/job/del",params,true);
        }
    }

    @Override
    protected void onStartDatePicked(String date) {
        super.onStartDatePicked(date);
        mTvStartDate.setText(date);
        mParams.put("start_date",date);
    }

    @Override
    protected void onEndDatePicked(String date) {
        super.onEndDatePicked(date);
        mTvEndDate.setText(date);
        mParams.put("end_date",date);
    }

    /**
     * The third argument is not used.
     */
    @Override
    public void onJobSelected(String id, String name, String unknow) {
        mTvJob.setText(name);
        mParams.put("job_id",id);
    }

    @Override
    protected void onShipTypeSelected(String id, String name) {
        mTvShipType.setText(name);
        mParams.put("ship_type",id);
    }

    @Override
    protected void onShipRouteSelected(String id, String name) {
        mTvShipRoute.setText(name);
        mParams.put("ship_route",id);
    }

    @Override
    protected void onShipTonnageSelected(String id, String name) {
        mTvTonnage.setText(name);
        mParams.put("tonnage",id);
    }
}
