/*
 * Edits the user's occupation profile: current position, certificate level, position and sea
 * route, English level, education, school, body measurements and ship types. Each selection
 * callback inherited from SelectedActivity sets its label and writes the value into mParams, so
 * that map gathers the whole form and doSubmit posts it as is. The initial load from
 * "v1/member/cv/v3/index" goes through the same callbacks, turning stored codes into display names
 * via CacheMemory maps and getPosition/getEducation. The auto button fetches
 * "v1/member/cv/v3/autojob" and refills only the three certificate fields. On a successful save
 * the map is cached as login info and the screen closes.
 */
package com.evrero.hhej.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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

/**
 * 个人资料-完善职业信息
 */
public class PersonalOtherInfoActivity extends SelectedActivity {


    private TextView mTvCurrentPosition;
    private TextView mTvCertificateLevel;
    private EditText mEtGraduateSchool;
    private TitleView mTilte;
    private TextView mTvCertificatePoistion;
    private TextView mTvEnglishLeve;
    private TextView mTvEducation;
    private TextView mTvCertificateZone;
    private TextView mTvHeight;
    private TextView mTvWeight;
    private TextView mTvBloodType;
    private TextView mTvShoeSize;
    private TextView mTvShipType;
    /**
     * Request body for the save; keyed by server field names and filled only through the
     * on*Selected callbacks and the school field.
     */
    private Map<String, Object> mParams = new HashMap<>();
    private LinearLayout mShipTypeContain;
    private TextView mTvAuto;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_other_info);
        initView();
        initData();
    }

    private void initView() {
        mTilte = findViewById(R.id.tilte);
        mTvAuto = findViewById(R.id.tv_auto);
        mTvCurrentPosition = findViewById(R.id.tv_current_position);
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
        mTvShipType = findViewById(R.id.tv_ship_type);
        mShipTypeContain = findViewById(R.id.ship_type_contain);
        mShipTypeContain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the ship_type codes already chosen (comma-joined, or "" when none) so the
                // selector can preselect them.
                showShipTypeMultiSelector(v, mParams.get("ship_type") == null ? "" : String.valueOf(mParams.get("ship_type")));
            }
        });
    }

    private void initData() {
        mTilte.setTitleText("完善职业信息");
        TextView rightView = new TextView(this);
        rightView.setTextColor(getColorById(R.color.white));
        rightView.setTextSize(15);
        rightView.setText("完成");
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSubmit();
            }
        });
        mTilte.getTitle_ll_right().addView(rightView);

        mTvAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoJobData();
            }
        });

        getNetworkData();
    }

    /**
     * Overwrites certificate level, position and route with values suggested by the server; other
     * fields keep their current state.
     */
    private void autoJobData() {
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                super.onRequestSuccess(jsonObject);
                try {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    initCertInfo(jsonObject1);
                } catch (Exception e) {

                }
            }
        }.post("v1/member/cv/v3/autojob", null, true);
    }

    private void getNetworkData() {

        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                super.onRequestSuccess(jsonObject);
                try {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    initPersonalInfo(jsonObject1);
                } catch (Exception e) {

                }
            }
        }.post("v1/member/cv/v3/index", null, true);

    }

    private void initCertInfo(JSONObject jsonObject1) {
        // The stored code is the key into each CacheMemory map, and the mapped name becomes the
        // label text; the code itself goes into mParams.
        onNewCertLevelSelected(jsonObject1.getString("cert_level"), CacheMemory.getInstance().getCertLevel().get(jsonObject1.getString("cert_level")));
        onCertPostionSelected(jsonObject1.getString("cert_position"), CacheMemory.getInstance().getCertPosition().get(jsonObject1.getString("cert_position")));
        onCertZoneSelected(jsonObject1.getString("cert_ship_route"), CacheMemory.getInstance().getCertShipRoute().get(jsonObject1.getString("cert_ship_route")));
    }

    private void initPersonalInfo(JSONObject jsonObject1) {

        mEtGraduateSchool.setText(jsonObject1.getString("graduate_school"));
        // No match key is passed; this class's onJobSelected ignores its third argument.
        onJobSelected(jsonObject1.getString("current_position"), getPosition(jsonObject1.getString("current_position")), null);
        onEducationSelected(jsonObject1.getString("education"), getEducation(jsonObject1.getString("education")));
        onNewCertLevelSelected(jsonObject1.getString("cert_level"), CacheMemory.getInstance().getCertLevel().get(jsonObject1.getString("cert_level")));
        onCertPostionSelected(jsonObject1.getString("cert_position"), CacheMemory.getInstance().getCertPosition().get(jsonObject1.getString("cert_position")));
        onCertZoneSelected(jsonObject1.getString("cert_ship_route"), CacheMemory.getInstance().getCertShipRoute().get(jsonObject1.getString("cert_ship_route")));
        // English level and the optional measurements are stored as the plain strings the server
        // returns, with no code lookup.
        onEnglishLeveSelected(jsonObject1.getString("english_level"));
        onHeightSelected(jsonObject1.getString("height"));
        onWeightSelected(jsonObject1.getString("weight"));
        onBloodTypeSelected(jsonObject1.getString("blood_type"));
        onShoeSizeSelected(jsonObject1.getString("shoe_size"));
        // Builds display names for comma-separated ship type codes, e.g. codes "3,7" mapped to
        // names A and B give ",A,B", and replaceFirst drops the leading comma to give "A,B".
        StringBuffer names = new StringBuffer();
        // A missing "ship_type" makes split throw; the caller's catch swallows it after all
        // earlier fields are already filled.
        String[] strs = jsonObject1.getString("ship_type").split(",");
        for (int i = 0; i < strs.length; i++) {
            names.append("," + CacheMemory.getInstance().getShipTypeCacheInfo().getCode2name().get(strs[i]));
        }
        onShipTypeMultiSelected(jsonObject1.getString("ship_type"), names.toString().replaceFirst(",", ""));
    }

    /**
     * Six required fields are checked in this order and only the first empty one is reported.
     * Height, weight, blood type, shoe size, ship type and school are optional.
     */
    private void doSubmit() {
        if (isEmpty(mTvCurrentPosition)) {
            toast("请选择当前职位");
            return;
        }
        if (isEmpty(mTvCertificateZone)) {
            toast("请选择证书航区");
            return;
        }
        if (isEmpty(mTvCertificateLevel)) {
            toast("请选择证书等级");
            return;
        }
        if (isEmpty(mTvCertificatePoistion)) {
            toast("请选择证书职位");
            return;
        }
        if (isEmpty(mTvEnglishLeve)) {
            toast("请选择英语");
            return;
        }
        if (isEmpty(mTvEducation)) {
            toast("请选择学历");
            return;
        }
        // An empty school adds no key, but a value put earlier in mParams stays.
        if (!isEmpty(mEtGraduateSchool)) {
            mParams.put("graduate_school", mEtGraduateSchool.getText().toString());
        }

        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                // Caches the submitted map as login info rather than the server's reply.
                UserInfoSPCache.getInstance().setLoginInfo(new JSONObject(mParams));
                finish();
            }
        }.post("v1/member/cv/v3/save/job", mParams, true);
    }

    @Override
    protected void onEducationSelected(String key, String value) {
        mTvEducation.setText(value);
        mParams.put("education", key);
    }


    @Override
    public void onJobSelected(String key, String value, String metch_key) {
        mTvCurrentPosition.setText(value);
        mParams.put("current_position", key);
    }

    @Override
    protected void onNewCertLevelSelected(String key, String value) {
        mTvCertificateLevel.setText(value);
        mParams.put("cert_level", key);
    }

    @Override
    protected void onCertZoneSelected(String key, String value) {
        mTvCertificateZone.setText(value);
        mParams.put("cert_ship_route", key);
    }

    @Override
    protected void onCertPostionSelected(String key, String value) {
        mTvCertificatePoistion.setText(value);
        mParams.put("cert_position", key);
    }

    /**
     * The English level text itself is sent as the value, unlike the code-based selections above.
     */
    @Override
    public void onEnglishLeveSelected(String englishLevel) {
        mTvEnglishLeve.setText(englishLevel);
        mParams.put("english_level", englishLevel);
    }

    @Override
    public void onHeightSelected(String height) {
        mTvHeight.setText(height);
        // Empty values are not put, so clearing a measurement leaves any earlier value in mParams.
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
    public void onBloodTypeSelected(String bloodType) {
        mTvBloodType.setText(bloodType);
        if (!TextUtils.isEmpty(bloodType)) {
            mParams.put("blood_type", bloodType);
        }
    }

    @Override
    public void onShoeSizeSelected(String shoeSize) {
        mTvShoeSize.setText(shoeSize);
        if (!TextUtils.isEmpty(shoeSize)) {
            mParams.put("shoe_size", shoeSize);
        }
    }

    @Override
    public void onShipTypeMultiSelected(String keyStr, String valueStr) {
        // keyStr holds the comma-joined codes for the request, and valueStr holds the matching
        // names for display.
        mTvShipType.setText(valueStr);
        mParams.put("ship_type", keyStr);
    }

}
