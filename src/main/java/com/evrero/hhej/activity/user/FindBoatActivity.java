/*
 * Edits the user's job-seeking preferences: whether the CV is public, the seeking intention,
 * wanted position, area, one or more ship types, tonnage and an optional salary. Values come from
 * an optional "data" map in the intent. They are turned into display names and sent through the
 * same selection callbacks the pickers use, and each callback writes a label and a key in mParams.
 * Saving checks five required keys, posts the map, passes it to UserInfoSPCache and closes the
 * screen on success. The save button is a TextView built in code and added to the title bar.
 */
package com.evrero.hhej.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.SelectedActivity;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.util.StringUtils;
import com.evrero.hhej.view.TitleView;

import java.util.HashMap;
import java.util.Map;

public class FindBoatActivity extends SelectedActivity {

    /**
     * Values passed in. When it is null, every field starts empty.
     */
    private HashMap<String,Object> mData;
    /**
     * Request body. A key is present only after its callback has run, and doSubmit relies on that
     * to find missing fields.
     */
    private Map<String,Object> mParams = new HashMap<>();
    /**
     * 找船选择类型  1：找船  0：不找船
     */
    private int type = 1;
    private RadioGroup mFindBoatType;
    private TextView mTvCity;
    private TextView mTvShipType;
    private TextView mTvExpectPosition;
    private LinearLayout mShipTypeContain;
    private TextView mFbMsg;
    private TextView mTvTong;
    private TitleView mTilte;
    private TextView mTvFindBoat;
    private TextView mTvCvStatus;
    private EditText et_salary_expect;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_find_boat);
        initView();
        initData();
        applyEvent();
    }

    private void initView() {
        mTilte = (TitleView) findViewById(R.id.tilte);
        mFindBoatType = (RadioGroup) findViewById(R.id.find_boat_type);
        mTvCity = (TextView) findViewById(R.id.tv_city);
        mTvShipType = (TextView) findViewById(R.id.tv_ship_type);
        mTvExpectPosition = (TextView) findViewById(R.id.tv_expect_position);
        mShipTypeContain = (LinearLayout) findViewById(R.id.ship_type_contain);
        mFbMsg = (TextView) findViewById(R.id.fb_msg);
        mTvTong = (TextView) findViewById(R.id.tv_tong);
        mTvFindBoat = (TextView) findViewById(R.id.tv_find_boat);
        mTvCvStatus = (TextView) findViewById(R.id.tv_jl_status);
        et_salary_expect = (EditText)findViewById(R.id.et_salary_expect);
    }

    private void applyEvent(){
        // Checking a radio button sets the status through onCvStatusSelected: rb_find_boat gives
        // do_status "1" and rb_unfind_boat gives "0".
        mFindBoatType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_find_boat:
                        type = 1;
                        onCvStatusSelected("1","公开");
                        mFbMsg.setText("近期可能会有企业联系您哦");
                        break;
                    case R.id.rb_unfind_boat:
                        type = 0;
                        onCvStatusSelected("0","仅自己可见");
                        mFbMsg.setText("企业将无法查看到您的简历哦");
                        break;
                }
            }
        });
        mShipTypeContain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current comma-joined codes are passed so the multi-selector can preselect
                // them. A missing key becomes "".
                showShipTypeMultiSelector(v,mParams.get("ship_type") == null ? "" : String.valueOf(mParams.get("ship_type")));
            }
        });
    }

    private void initData(){
        mTilte.setTitleText("管理找船意向");
        // The save button is built in code, with the xmdp6 dimension as padding on all four sides.
        TextView tv = new TextView(this);
        tv.setTextColor(getColorById(R.color.white));
        tv.setPadding(getResources().getDimensionPixelSize(R.dimen.xmdp6),
                getResources().getDimensionPixelSize(R.dimen.xmdp6),
                getResources().getDimensionPixelSize(R.dimen.xmdp6),
                getResources().getDimensionPixelSize(R.dimen.xmdp6));
        tv.setTextSize(15);
        tv.setText("保存");
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSubmit();
            }
        });
        mTilte.getTitle_ll_right().addView(tv);
        mData = (HashMap<String, Object>) getIntent().getSerializableExtra("data");
        // With nothing passed, the labels stay blank and mParams stays empty, so doSubmit will
        // first ask for the CV status.
        if(mData==null){
            return;
        }
        // Any do_status other than "1" selects the private option, including a missing one,
        // because String.valueOf(null) gives "null".
        if(TextUtils.equals(String.valueOf(mData.get("do_status")),"1")) {
            // The radio listener is attached in applyEvent, which runs after initData. Checking
            // the button here triggers nothing, so status, flag and message are set by hand.
            onCvStatusSelected("1","公开");
            ((RadioButton) findViewById(R.id.rb_find_boat)).setChecked(true);
            type = 1;
            mFbMsg.setText("近期可能会有企业联系您哦");
        }else{
            onCvStatusSelected("0","仅自己可见");
            ((RadioButton) findViewById(R.id.rb_unfind_boat)).setChecked(true);
            type = 0;
            mFbMsg.setText("企业将无法查看到您的简历哦");
        }

        // Skipped when the value is null or empty, leaving the label blank. Otherwise the name is
        // looked up in the cached seeking-type map by its code.
        if(mData.get("look_ship_attempt")!=null && !StringUtils.isEmpty(String.valueOf(mData.get("look_ship_attempt")))){
            onFindBoatSelected(String.valueOf(mData.get("look_ship_attempt")),CacheMemory.getInstance().getFindBoatType().get(String.valueOf(mData.get("look_ship_attempt"))));
        }

        if(mData.get("current_position")!=null && !StringUtils.isEmpty(String.valueOf(mData.get("current_position")))){
            onJobSelected(String.valueOf(mData.get("current_position")),getPosition(mData.get("current_position")),null);
        }

        // Area is applied even when no ids were passed: a missing prov_id or city_id becomes ""
        // rather than "null".
        onAreaSelected(String.valueOf(mData.get("prov_id")==null?"":mData.get("prov_id")),String.valueOf(mData.get("city_id")==null?"":mData.get("city_id")),getArea(mData.get("prov_id"),mData.get("city_id")));

        if(mData.get("ship_type")!=null && !TextUtils.isEmpty(String.valueOf(mData.get("ship_type")))){
            StringBuffer buffer = new StringBuffer();
            // Example: "3,7" splits into "3" and "7". Each code is looked up in the cached
            // code-to-name map and appended after a comma, giving ",A,B", and replaceFirst drops
            // the leading comma to give "A,B". The codes are stored unchanged.
            String[] shipTypeCodes = String.valueOf(mData.get("ship_type")).split(",");
            for (int i = 0; i < shipTypeCodes.length; i++) {
                buffer.append("," + CacheMemory.getInstance().getShipTypeCacheInfo().getCode2name().get(shipTypeCodes[i]));
            }
            onShipTypeMultiSelected(String.valueOf(mData.get("ship_type")), buffer.toString().replaceFirst(",",""));
        }
        if(mData.get("expect_ton")!=null && !StringUtils.isEmpty(String.valueOf(mData.get("expect_ton")))){
            // The tonnage name is taken from expect_ton_name in the passed map, not from a lookup.
            onShipTonnageSelected(String.valueOf(mData.get("expect_ton")), String.valueOf(mData.get("expect_ton_name")));
        }
    }

    private void doSubmit(){
        // Area and salary are not required. The five checks run in field order and stop at the
        // first missing key.
        if(!mParams.containsKey("do_status")){
            toast("请选择简历公开状态");
            return;
        }
        if(!mParams.containsKey("look_ship_attempt")){
            toast("请选择找船意向");
            return;
        }
        if(!mParams.containsKey("current_position")){
            toast("请选择期望职位");
            return;
        }
        if(!mParams.containsKey("ship_type")){
            toast("请选择期望船型");
            return;
        }
        if(!mParams.containsKey("expect_ton")){
            toast("请选择期望吨位");
            return;
        }
        // Salary is sent only when something was typed. An empty box leaves the key out.
        if(!android.text.TextUtils.isEmpty(et_salary_expect.getText())) {
            mParams.put("except_salary", et_salary_expect.getText().toString());
        }
        new BaseRetrofitHttpClient(){
            @Override
            protected void onRequestSuccess(JSONObject data) {
                showToast("保存数据成功");
                // The saved preferences are passed to setLoginInfo as a JSONObject built from
                // mParams.
                UserInfoSPCache.getInstance().setLoginInfo(new JSONObject(mParams));
                finish();
            }
        }.post("v1/member/cv/v3/upd/findshipnew",mParams,true);
    }

    @Override
    public void onJobSelected(String id, String name, String unknow) {
        mTvExpectPosition.setText(name);
        mParams.put("current_position", id);
    }

    @Override
    protected void onAreaSelected(String id1, String id2, String name) {
        // The label is rebuilt from the two ids, and the name argument is not used.
        mTvCity.setText(getArea(id1,id2));
        mParams.put("prov_id",id1);
        mParams.put("city_id",id2);
    }

    @Override
    public void onShipTypeMultiSelected(String id, String name) {
        mTvShipType.setText(name);
        mParams.put("ship_type", id);
    }

    @Override
    protected void onShipTonnageSelected(String id, String name) {
        super.onShipTonnageSelected(id, name);
        mTvTong.setText(name);
        mParams.put("expect_ton", id);
    }

    @Override
    protected void onFindBoatSelected(String id, String name) {
        super.onFindBoatSelected(id, name);
        mTvFindBoat.setText(name);
        mParams.put("look_ship_attempt", id);
    }

    /**
     * Called from the radio listener and from initData with "1" or "0". It writes do_status, the
     * first key doSubmit checks.
     */
    @Override
    protected void onCvStatusSelected(String id, String name) {
        super.onFindBoatSelected(id, name);
        mTvCvStatus.setText(name);
        mParams.put("do_status", id);
    }
}
