/*
 * Loads the company's saved profile into an editable form, checks the input, and posts it before
 * opening the certification screen. getCorpInfo fills the fields when the screen is created and
 * keeps the license array from the response. onAreaSelected and onImagesSelected write area ids
 * and avatar data into the shared params map. sub then adds the trimmed text fields to that same
 * map and posts it. On success, sub opens CorpCertificationActivityNew with the license list and
 * page type, and caches params as login info.
 */
package com.evrero.hhej.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.BaseActivity;
import com.evrero.hhej.activity.SelectedActivity;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.http.retrofit.http_client.UploadImgRetrofitHttpClient;
import com.evrero.hhej.util.CheckUtils;
import com.evrero.hhej.view.MyTextarea;
import com.evrero.hhej.view.TitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 完善企业资料
 */
public class CorpInfoActivity extends SelectedActivity {
    private TitleView mTilte;
    private LinearLayout rl_address;
    private EditText et_corp_name;
    private EditText et_abbreviation;
    private EditText et_email;
    private EditText et_detailed;
    private EditText et_name;
    private EditText et_tell;
    private MyTextarea et_introduce;
    private TextView tv_address;
    private ImageView iv_avatar;
    private RelativeLayout rl_logo;
    private TitleView title;
    /**
     * Request fields collect here from three places: area selection, avatar upload and sub. Keys
     * set earlier (prov_id, city_id, avatar, avatar_url) are sent along with the form text.
     */
    Map<String, Object> params = new HashMap<>();
    private Map<String, String> files = new HashMap<>();
    /**
     * License array from the info response, handed on to the next screen; it stays null until
     * getCorpInfo succeeds.
     */
    private JSONArray license;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_corp_info);

        initView();
        // The profile request runs after initView because its success callback writes straight
        // into the bound views.
        getCorpInfo();
    }

    private void initView() {
        initTitle( "完善企业资料", "下一步",new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sub();


            }
        });
        rl_logo = (RelativeLayout) findViewById(R.id.rl_logo);
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        et_corp_name = (EditText) findViewById(R.id.et_corp_name);
        et_abbreviation = (EditText) findViewById(R.id.et_abbreviation);
        et_email = (EditText) findViewById(R.id.et_email);
        et_detailed = (EditText) findViewById(R.id.et_detailed);
        et_name = (EditText) findViewById(R.id.et_name);
        et_tell = (EditText) findViewById(R.id.et_tell);
        rl_address = (LinearLayout) findViewById(R.id.rl_address);
        et_introduce = (MyTextarea) findViewById(R.id.et_introduce);
        tv_address = (TextView) findViewById(R.id.tv_address);


    }

    public void getCorpInfo() {
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                JSONObject jsondata = data.getJSONObject("data");
                JSONObject json = jsondata.getJSONObject("info");
                et_email.setText(json.getString("email"));
                et_corp_name.setText(json.getString("company_name"));
                et_abbreviation.setText(json.getString("s_company_name"));
                // Going through onAreaSelected puts the stored prov_id and city_id into params, so
                // sub passes its city checks without a new pick. The city name comes from the area
                // cache keyed by city_id.
                onAreaSelected(json.getString("prov_id"), json.getString("city_id"), CacheMemory.getInstance().getAreaCacheInfo().getCode2name().get(json.getString("city_id")));
                et_name.setText(json.getString("contact"));
                et_tell.setText(json.getString("contact_phone"));
                // MyTextarea wraps an EditText, reached through getTextarea_et.
                et_introduce.getTextarea_et().setText(json.getString("info"));
                et_detailed.setText(json.getString("address"));
                setImageView(iv_avatar,json.getString("avatar"));
                license = jsondata.getJSONArray("license");
            }
        }.post("/v1/member/company/info/v2", null, true);


    }

    /**
     * Checks run in order and stop at the first failure with a toast; params gets the text values
     * only once every check passes.
     */
    private void sub() {
        if(et_corp_name.getText().toString().trim().length() == 0){
            toast("请输入公司全称!");
            return;
        }
        if(et_abbreviation.getText().toString().trim().length() == 0){
            toast("请输入公司简称!");
            return;
        }
        if(et_email.getText().toString().trim().length() == 0){
            toast("请输入企业邮箱!");
            return;
        }
        // The email must be non-blank after trimming and must also pass CheckUtils.isEmail.
        if (!CheckUtils.isEmail(et_email.getText().toString())) {
            toast("邮箱格式不正确!");
            return;
        }
        if(et_detailed.getText().toString().trim().length() == 0){
            toast("请输入详细地址!");
            return;
        }
        if(et_name.getText().toString().trim().length() == 0){
            toast("请输入联系人姓名!");
            return;
        }
        if(et_tell.getText().toString().trim().length() == 0){
            toast("请输入联系电话!");
            return;
        }
        // A number is accepted if either the mobile or the landline check passes; it is rejected
        // only when both fail.
        if (!CheckUtils.isMobile(et_tell.getText().toString()) && !CheckUtils.isTelephone(et_tell.getText().toString())) {
            toast("联系电话格式不正确!");
            return;
        }
        // prov_id and city_id are only ever set by onAreaSelected, either from the loaded profile
        // or from the user's pick.
        if(params.get("prov_id") == null){
            toast("请选择城市");
            return;
        }
        if(params.get("city_id") == null){
            toast("请选择城市");
            return;
        }
        if(isEmpty(et_introduce.getTextarea_et())){
            toast("请输入企业介绍");
            return;
        }
        params.put("company_name", et_corp_name.getText().toString().trim());
        params.put("s_company_name", et_abbreviation.getText().toString().trim());
        params.put("email", et_email.getText().toString().trim());
        params.put("address", et_detailed.getText().toString().trim());
        params.put("contact", et_name.getText().toString().trim());
        params.put("contact_phone", et_tell.getText().toString().trim());
        // The introduction is sent untrimmed, unlike the other text fields.
        params.put("info", et_introduce.getTextarea_et().getText().toString());
        MobclickAgent.onEvent(this, "bregister_step1_next_click");

        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                Intent intent = new Intent(CorpInfoActivity.this, CorpCertificationActivityNew.class);
                // The JSONArray is copied into an ArrayList for the intent extra; a null license
                // is passed on as null.
                intent.putExtra("license", license == null ? null : new ArrayList<>(license));
                // Forwards the page type this screen was started with, defaulting to 0 when
                // absent.
                intent.putExtra(BaseActivity.PAGE_TYPE_KEY, getIntent().getIntExtra(BaseActivity.PAGE_TYPE_KEY, 0));
                startActivity(intent);

                // Caches the submitted params map as login info; this runs after the next screen
                // has been started.
                UserInfoSPCache.getInstance().setLoginInfo(new JSONObject(params));
            }
        }.post("v1/member/company/updinfo", params, true);
    }

    @Override
    protected void onAreaSelected(String prov_id, String city_id, String cityStr) {
        params.put("prov_id", prov_id);
        params.put("city_id", city_id);
        tv_address.setText(getArea(prov_id, city_id));
    }

    @Override
    public void onImagesSelected(List<String> images) {
        // A null or empty selection does nothing; only the first path is uploaded.
        if (images == null || images.size() == 0)
            return;
        String path = images.get(0);
        new UploadImgRetrofitHttpClient() {
            @Override
            protected void onUploadSuccess(String img, String url) {
                // The uploaded image id and URL go into params for the next submit, while the
                // preview shows the local file path.
                params.put("avatar", img);
                params.put("avatar_url", url);
                setImageView(iv_avatar, path);
            }
        }.upload(path);

    }
}
