/*
 * Edits the user's résumé profile. onCreate fetches the saved profile, and initPersonalInfo
 * replays each stored value through the same selection callbacks the inherited pickers call, so
 * each field's display text and its submitted code stay in step. mParams is the single request
 * body. Picker callbacks and avatar uploads write into it as they happen, while free-text fields
 * are copied in only when "完成" is tapped. doSubmit checks the required fields, posts mParams,
 * caches them as the login info and finishes.
 */
package com.evrero.hhej.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.SelectedActivity;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.http.retrofit.http_client.UploadImgRetrofitHttpClient;
import com.evrero.hhej.view.TitleView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalInfoActivity extends SelectedActivity {

    private TitleView mTilte;
    private ImageView mIvAvatar;
    private EditText mEtUserName;
    private TextView mTvGender;
    private TextView mTvBirth;
    private TextView mTvCurrentPosition;
    private TextView mTvCertificateLevel;
    private TextView mTvWorkLife;
    private EditText mEtGraduateSchool;
    private TextView mTvEducation;
    private TextView mTvCity;
    private EditText mEtContactPhone;
    private JSONObject mData;
    private EditText mEtSignInfo;
    private EditText mTvWeixinName;
    /**
     * Holds codes, not display text; for example, gender is stored as the code passed to
     * onGenderSelected while mTvGender shows the name from getGender.
     */
    private Map<String, Object> mParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        initView();
        initTitle();
        // The request comes after initView because its callback writes into the views found there.
        getNetworkData();
    }

    private void initView() {
        mTilte = (TitleView) findViewById(R.id.tilte);
        mIvAvatar = (ImageView) findViewById(R.id.iv_avatar);
        mEtUserName = (EditText) findViewById(R.id.et_user_name);
        mTvWeixinName = (EditText) findViewById(R.id.tv_weixin_name);
        mEtSignInfo = (EditText) findViewById(R.id.et_sign_info);
        mTvGender = (TextView) findViewById(R.id.tv_gender);
        mTvBirth = (TextView) findViewById(R.id.tv_birth);
        mTvCurrentPosition = (TextView) findViewById(R.id.tv_current_position);
        mTvCertificateLevel = (TextView) findViewById(R.id.tv_certificate_level);
        mTvWorkLife = (TextView) findViewById(R.id.tv_work_life);
        mEtGraduateSchool = (EditText) findViewById(R.id.et_graduate_school);
        mTvEducation = (TextView) findViewById(R.id.tv_education);
        mTvCity = (TextView) findViewById(R.id.tv_city);
        mEtContactPhone = (EditText) findViewById(R.id.et_contact_phone);
    }

    private void initTitle() {
        mTilte = (TitleView) findViewById(R.id.tilte);
        mTilte.setTitleText("完善简历");
        TextView tv = new TextView(this);
        tv.setTextColor(getColorById(R.color.white));
        tv.setTextSize(15);
        tv.setText("完成");
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSubmit();
            }
        });
        mTilte.getTitle_ll_right().addView(tv);
    }

    private void doSubmit() {
        // Checks run in order and stop at the first gap with a toast. Avatar is tested through
        // mParams, so it passes only after the fetched profile or a finished upload has put a
        // value there. Graduate school, education, contact phone, sign info and weixin_name are
        // not required.
        if (isEmpty(mParams.get("avatar"))) {
            toast("请选择头像");
        } else if (isEmpty(mEtUserName)) {
            toast("请输入姓名");
        } else if (isEmpty(mTvGender)) {
            toast("请选择性别");
        } else if (isEmpty(mTvBirth)) {
            toast("请选择生日");
        } else if (isEmpty(mTvCurrentPosition)) {
            toast("请选择职位");
        } else if (isEmpty(mTvCertificateLevel)) {
            toast("请选择证书等级");
        } else if (isEmpty(mTvWorkLife)) {
            toast("请选择工作年限");
        } else if (isEmpty(mTvCity)) {
            toast("请选择城市");
        } else {
            // Only the free-text fields are read here, since every picked value is already in
            // mParams from its callback.
            mParams.put("user_name", mEtUserName.getText().toString());
            mParams.put("weixin_name", mTvWeixinName.getText().toString());
            mParams.put("graduate_school", mEtGraduateSchool.getText().toString());
            mParams.put("contact_phone", mEtContactPhone.getText().toString());
            mParams.put("sign_info", mEtSignInfo.getText().toString());
            new BaseRetrofitHttpClient() {
                @Override
                protected void onRequestSuccess(JSONObject json) {
                    // On success the submitted map, wrapped as a JSONObject, is stored as the
                    // cached login info before the screen closes.
                    UserInfoSPCache.getInstance().setLoginInfo(new JSONObject(mParams));
                    PersonalInfoActivity.this.finish();
                }
            }.post("v1/member/cv/save", mParams, true);
        }
    }

    private void getNetworkData() {
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject json) {
                super.onRequestSuccess(json);
                mData = json.getJSONObject("data");
                initPersonalInfo();
            }
        }.post("v1/member/cv/info", null, true);
    }

    /**
     * Each coded value is turned into display text with the matching get lookup and passed to its
     * picker callback. The callback sets the view and puts the code back into mParams under the
     * key it was read from. These overrides ignore the null extra arguments.
     */
    private void initPersonalInfo() {
        setImageView(mIvAvatar, mData.getString("avatar_url"));
        // avatar and avatar_url are seeded from the server, so a profile submitted without a new
        // picture keeps its current image.
        mParams.put("avatar", mData.getString("avatar"));
        mParams.put("avatar_url", mData.getString("avatar_url"));
        mEtUserName.setText(mData.getString("user_name"));
        mTvWeixinName.setText(mData.getString("weixin_name"));
        mEtSignInfo.setText(mData.getString("sign_info"));
        mEtGraduateSchool.setText(mData.getString("graduate_school"));
        mEtContactPhone.setText(mData.getString("contact_phone"));

        onGenderSelected(mData.getString("gender"), getGender(mData.getString("gender")));
        onDatePicked(mData.getString("birth_date"));
        onJobSelected(mData.getString("current_position"), getPosition(mData.getString("current_position")), null);
        onCertLevelSelected(mData.getString("certificate_level"), getCertificateLevel(mData.getString("certificate_level")));
        onWorkExpSelected(mData.getString("work_life"), getWorkLife(mData.getString("work_life")));
        onEducationSelected(mData.getString("education"), getEducation(mData.getString("education")));
        onAreaSelected(mData.getString("prov_id"), mData.getString("city_id"), null);
    }

    @Override
    public void onImagesSelected(List<String> list) {
        // Only the first selected image is used. The preview changes at once, but mParams changes
        // only when the upload reports success, so a submit before then sends the previous avatar.
        setImageView(mIvAvatar, list.get(0));

        new UploadImgRetrofitHttpClient() {
            @Override
            protected void onUploadSuccess(String imageUrl, String fullImageUrl) {
                mParams.put("avatar", imageUrl);
                mParams.put("avatar_url", fullImageUrl);
            }

        }.upload(list.get(0));
    }

    @Override
    public void onGenderSelected(String gender, String text) {
        mTvGender.setText(text);
        mParams.put("gender", gender);
    }

    @Override
    public void onDatePicked(String date) {
        mTvBirth.setText(date);
        mParams.put("birth_date", date);
    }

    @Override
    public void onJobSelected(String job, String jobName, String isShow) {
        mTvCurrentPosition.setText(jobName);
        mParams.put("current_position", job);
    }

    @Override
    protected void onCertLevelSelected(String workExp, String certLevelName) {
        mTvCertificateLevel.setText(certLevelName);
        mParams.put("certificate_level", workExp);
    }

    @Override
    protected void onWorkExpSelected(String workExp, String workExpName) {
        mTvWorkLife.setText(workExpName);
        mParams.put("work_life", workExp);
    }

    @Override
    protected void onEducationSelected(String education, String educationName) {
        mTvEducation.setText(educationName);
        mParams.put("education", education);
    }

    @Override
    protected void onAreaSelected(String provinceId, String cityId, String content) {
        // The city text comes from getArea with both ids, so the content argument plays no part.
        mTvCity.setText(getArea(provinceId, cityId));
        mParams.put("prov_id", provinceId);
        mParams.put("city_id", cityId);
    }
}
