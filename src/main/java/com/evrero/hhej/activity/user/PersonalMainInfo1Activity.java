/*
 * Edits the member's résumé personal data. The screen loads current values from
 * "/v1/member/cv/v3/info" and pushes most of them through the SelectedActivity callback overrides.
 * Each callback sets a label and, where a value applies, records its code in the shared mParams
 * map. A "保存" button added to the title bar runs doSubmit. doSubmit checks the required fields in
 * a fixed order, adds the typed text fields to mParams, and posts the map to
 * "v1/member/cv/v3/upd/cvuserdata". After a successful save it writes the map into UserInfoSPCache
 * and closes. When the loaded real-name certification is "1", a link re-fetches certificate fields
 * from "v1/member/cv/v3/autojob"; otherwise a banner opens MpCertificationActivity.
 */
package com.evrero.hhej.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.SelectedActivity;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.view.TitleView;

import java.util.HashMap;
import java.util.Map;

public class PersonalMainInfo1Activity extends SelectedActivity {
    private EditText mEtContactPhone, mEtEmergencyContact, mEtEmergencyContactPhone,
            mEtNativePlace, mEtGraduateSchool;
    private TextView mTvCity, mTvCertificateLevel, mTvEducation, mTvCertificateZone, mTvCertificatePoistion,
            mTvEnglishLeve, mTvHeight, mTvWeight, mTvBloodType, mTvShoeSize;
    private TextView mRealName, mTvSex, mTvBirthday;

    private TextView mTvAuto;
    private TitleView mTilte;
    /**
     * Request body built up across callbacks and never cleared. Values stored by the initial load
     * stay in it and are sent on save unless a later selection replaces them.
     */
    private Map<String, Object> mParams = new HashMap<>();
    private ImageView mMpAuthBanner;
    private FrameLayout mAutoFl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_personal_main_info1);

        initView();
        initData();
    }

    private void initView() {
        mTilte = findViewById(R.id.tilte);
        mEtContactPhone = findViewById(R.id.et_contact_phone);
        mEtEmergencyContact = findViewById(R.id.et_emergency_contact);
        mEtEmergencyContactPhone = findViewById(R.id.et_emergency_contact_phone);
        mEtNativePlace = findViewById(R.id.et_native_place);
        mTvCity = findViewById(R.id.tv_city);
        mMpAuthBanner = findViewById(R.id.mp_auth_banner);
        mTvAuto = findViewById(R.id.tv_auto);
        mAutoFl = findViewById(R.id.auto_fl);
        mTvCertificateLevel = findViewById(R.id.tv_certificate_level);
        mEtGraduateSchool = findViewById(R.id.et_graduate_school);

        mTvEducation = findViewById(R.id.tv_education);

        mTvCertificateZone = findViewById(R.id.tv_certificate_zone);
        mTvCertificatePoistion = findViewById(R.id.tv_certificate_poistion);

        mTvEnglishLeve = findViewById(R.id.tv_english_leve);

        mTvHeight = findViewById(R.id.tv_height);
        mTvWeight = findViewById(R.id.tv_weight);
        mTvBloodType = findViewById(R.id.tv_blood_type);
        mTvShoeSize = findViewById(R.id.tv_shoe_size);

        mTvSex = findViewById(R.id.tv_sex);
        mRealName = findViewById(R.id.et_real_name);
        mTvBirthday = findViewById(R.id.tv_birthday);

    }

    private void initData() {
        mTilte.setTitleText("完善个人资料");

        TextView tv_tilte_save = new TextView(this);
        tv_tilte_save.setTextColor(getColorById(R.color.white));
        tv_tilte_save.setTextSize(15);
        tv_tilte_save.setText("保存");
        tv_tilte_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSubmit();
            }
        });

        mTilte.getTitle_ll_right().addView(tv_tilte_save);

        // A cached phone number is shown and the field is locked. The field stays disabled, but
        // initPersonalInfo later replaces its text with the server's contact_phone.
        if(!TextUtils.isEmpty(UserInfoSPCache.getInstance().getPhone())){
            mEtContactPhone.setText(UserInfoSPCache.getInstance().getPhone());
            mEtContactPhone.setEnabled(false);
        }

        // Runs after initView so the loaded values have bound views to land in.
        getNetworkData();
    }

    private void autoPersonalInfo(){
        new BaseRetrofitHttpClient(){
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                super.onRequestSuccess(jsonObject);
                // Only the certificate level, position and route are refreshed. Any exception,
                // such as a missing "data" object, leaves the form unchanged.
                try {
                    initCertInfo(jsonObject.getJSONObject("data"));
                }catch (Exception e){

                }
            }
        }.post("v1/member/cv/v3/autojob",null,true);
    }

    private void getNetworkData() {
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                super.onRequestSuccess(jsonObject);
                // If reading or applying "data" throws, the form keeps whatever was already filled
                // in.
                try {
                    JSONObject data = jsonObject.getJSONObject("data");

                    initPersonalInfo(data);
                } catch (Exception e) {

                }
            }
        }.post("/v1/member/cv/v3/info", null, true);
    }

    /**
     * Each code is mapped to its display name with the CacheMemory tables. Code and name are then
     * passed to the same callbacks used for user picks, so mParams receives the code.
     */
    private void initCertInfo(JSONObject data){
        onNewCertLevelSelected(data.getString("cert_level"), CacheMemory.getInstance().getCertLevel().get(data.getString("cert_level")));
        onCertPostionSelected(data.getString("cert_position"), CacheMemory.getInstance().getCertPosition().get(data.getString("cert_position")));
        onCertZoneSelected(data.getString("cert_ship_route"), CacheMemory.getInstance().getCertShipRoute().get(data.getString("cert_ship_route")));
    }

    /**
     * Picked values go through the callbacks, so they also enter mParams and a save without edits
     * sends them back. Typed fields are only set on their EditTexts and are read again at submit
     * time.
     */
    private void initPersonalInfo(JSONObject data) {
        mRealName.setText(data.getString("real_name"));
        onGenderSelected(data.getString("gender"), getGender(data.getString("gender")));
        onDatePicked(data.getString("birth_date"));

        mEtNativePlace.setText(data.getString("native_place"));
        mEtContactPhone.setText(data.getString("contact_phone"));
        mEtEmergencyContact.setText(data.getString("emergency_contact_person"));
        mEtEmergencyContactPhone.setText(data.getString("emergency_contact_number"));
        mEtGraduateSchool.setText(data.getString("graduate_school"));

        onEducationSelected(data.getString("education"), getEducation(data.getString("education")));

        onNewCertLevelSelected(data.getString("cert_level"), CacheMemory.getInstance().getCertLevel().get(data.getString("cert_level")));
        onCertPostionSelected(data.getString("cert_position"), CacheMemory.getInstance().getCertPosition().get(data.getString("cert_position")));
        onCertZoneSelected(data.getString("cert_ship_route"), CacheMemory.getInstance().getCertShipRoute().get(data.getString("cert_ship_route")));

        onEnglishLeveSelected(data.getString("english_level"));

        onHeightSelected(data.getString("height"));
        onWeightSelected(data.getString("weight"));
        onBloodTypeSelected(data.getString("blood_type"));
        onShoeSizeSelected(data.getString("shoe_size"));

        // Certified users, "1", get the auto-fill link; everyone else sees the certification
        // banner instead.
        if(TextUtils.equals(data.getString("real_name_certification"),"1")){ //已实名
            mAutoFl.setVisibility(View.VISIBLE);
            mMpAuthBanner.setVisibility(View.GONE);
        }else{
            mAutoFl.setVisibility(View.GONE);
            mMpAuthBanner.setVisibility(View.VISIBLE);
        }

        mTvAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autoPersonalInfo();
            }
        });

        mMpAuthBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PersonalMainInfo1Activity.this, MpCertificationActivity.class));
            }
        });
    }

    /**
     * Checks run in the order shown, and the first empty field shows a toast and aborts. Picked
     * fields are checked by their label text, not by mParams. City, education and the body
     * measurements are not required.
     */
    private void doSubmit() {
        if (isEmpty(mRealName)) {
            toast("请输入真实姓名");
            return;
        }

        if (isEmpty(mTvBirthday)) {
            toast("请选择出生年月");
            return;
        }

        if (isEmpty(mEtContactPhone)) {
            toast("请输入联系电话");
            return;
        }

        if (isEmpty(mTvSex)) {
            toast("请选择性别");
            return;
        }

        if (isEmpty(mEtNativePlace)) {
            toast("请输入自己籍贯");
            return;
        }

        if (isEmpty(mTvCertificatePoistion)) {
            toast("请选择证书职务");
            return;
        }

        if (isEmpty(mTvCertificateLevel)) {
            toast("请选择证书等级");
            return;
        }

        if (isEmpty(mTvCertificateZone)) {
            toast("请选择证书航区");
            return;
        }

        // Typed fields are copied from the views only at this point, overwriting any earlier
        // entry.
        mParams.put("real_name", mRealName.getText().toString());
        mParams.put("contact_phone", mEtContactPhone.getText().toString());

        // Blank emergency contact fields are left out of the request, not sent as empty strings.
        if (!TextUtils.isEmpty(mEtEmergencyContact.getText())) {
            mParams.put("emergency_contact_person", mEtEmergencyContact.getText().toString());
        }

        if (!TextUtils.isEmpty(mEtEmergencyContactPhone.getText())) {
            mParams.put("emergency_contact_number", mEtEmergencyContactPhone.getText().toString());
        }

        mParams.put("native_place", mEtNativePlace.getText().toString());
        // Graduate school is always sent, as an empty string when blank.
        if (!TextUtils.isEmpty(mEtGraduateSchool.getText())) {
            mParams.put("graduate_school", mEtGraduateSchool.getText().toString());
        } else {
            mParams.put("graduate_school", "");
        }

        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {

                // After success, the submitted map is stored as login info in the local user cache
                // before the screen closes.
                UserInfoSPCache.getInstance().setLoginInfo(new JSONObject(mParams));
                finish();
            }
        }.post("v1/member/cv/v3/upd/cvuserdata", mParams, true);
    }


    @Override
    protected void onAreaSelected(String province_code, String city_code, String district_code) {
        // Shows the province and city name while storing both codes; the district code is not
        // used.
        mTvCity.setText(getArea(province_code, city_code));
        mParams.put("prov_id", province_code);
        mParams.put("city_id", city_code);
    }


    @Override
    protected void onEducationSelected(String code, String name) {
        mTvEducation.setText(name);
        mParams.put("education", code);
    }


    @Override
    protected void onNewCertLevelSelected(String code, String name) {
        mTvCertificateLevel.setText(name);
        mParams.put("cert_level", code);
    }


    @Override
    protected void onCertZoneSelected(String code, String name) {
        mTvCertificateZone.setText(name);
        mParams.put("cert_ship_route", code);
    }

    @Override
    protected void onCertPostionSelected(String code, String name) {
        mTvCertificatePoistion.setText(name);
        mParams.put("cert_position", code);
    }

    @Override
    public void onEnglishLeveSelected(String en) {
        // The label always shows the value, but mParams is updated only for non-empty input, so an
        // empty value keeps any earlier entry. The height, weight, blood type, shoe size and date
        // callbacks follow the same rule.
        mTvEnglishLeve.setText(en);
        if (!TextUtils.isEmpty(en)) {
            mParams.put("english_level", en);
        }
    }

    @Override
    public void onHeightSelected(String height) {
        mTvHeight.setText(height);
        if (!TextUtils.isEmpty(height)) {
            mParams.put("height", height);
        }
    }

    @Override
    public void onWeightSelected(String weight) {
        mTvWeight.setText(weight);
        if (!TextUtils.isEmpty(weight)) {
            mParams.put("weight", weight);
        }
    }

    @Override
    public void onBloodTypeSelected(String bloodtype) {
        mTvBloodType.setText(bloodtype);
        if (!TextUtils.isEmpty(bloodtype)) {
            mParams.put("blood_type", bloodtype);
        }
    }

    @Override
    public void onShoeSizeSelected(String shoesize) {
        mTvShoeSize.setText(shoesize);

        if (!TextUtils.isEmpty(shoesize)) {
            mParams.put("shoe_size", shoesize);
        }
    }

    @Override
    public void onGenderSelected(String code, String name) {
        mTvSex.setText(name);
        // Unlike the text-only callbacks, the code is stored without an empty check.
        mParams.put("gender", code);
    }

    @Override
    public void onDatePicked(String date) {
        mTvBirthday.setText(date);
        if (!TextUtils.isEmpty(date)) {
            mParams.put("birth_date", date);
        }
    }
}
