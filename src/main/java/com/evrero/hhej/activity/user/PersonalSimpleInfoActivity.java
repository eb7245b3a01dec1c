/*
 * Edits avatar, nickname, city and signature, starting from values cached locally in
 * UserInfoSPCache rather than fetched from the server. getData builds mData from the cache keys,
 * with county_id fixed at 0. fillData then makes mParams that same map, so the cached values act
 * as defaults for submit. The avatar upload and area selection overwrite entries in it, submit
 * adds the two text fields, checks avatar, nickname and city, and posts to "v1/member/updinfo".
 * The "data" object of the response is cached as login info before the screen closes.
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

/**
 * 个人资料-简单信息（基本资料）
 */
public class PersonalSimpleInfoActivity extends SelectedActivity {

    private TitleView mTilte;
    private ImageView mIvAvatar;
    private EditText mEtNickName;
    private TextView mTvCity;
    private EditText mEtSignInfo;

    /**
     * Values read from the cache; after fillData, mParams refers to this same map object.
     */
    private Map<String, Object> mData;
    /**
     * Request body for submit; every change made in this screen is written here.
     */
    private Map<String, Object> mParams;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_simple_info);
        initView();
        // getData must run before fillData, which reads mData.
        getData();
        fillData();
    }

    private void initView() {
        mTilte = findViewById(R.id.tilte);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mEtNickName = findViewById(R.id.et_nick_name);
        mTvCity = findViewById(R.id.tv_city);
        mEtSignInfo = findViewById(R.id.et_sign_info);
        initTitle("个人资料", "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void getData() {
        UserInfoSPCache instance = UserInfoSPCache.getInstance();
        mData = new HashMap<>();
        mData.put("avatar", instance.getString("KEY_USER_AVATAR"));
        mData.put("nick_name", instance.getString("KEY_USER_NICKNAME"));
        mData.put("prov_id", instance.getString("KEY_USER_PROV_ID"));
        mData.put("city_id", instance.getString("KEY_USER_CITY_ID"));
        mData.put("county_id", 0);
        mData.put("sign_info", instance.getString("KEY_USER_SIGN_INFO"));
    }

    private void fillData() {
        if (mData != null) {
            // mParams takes the same map, not a copy, so edits to mParams also change mData.
            mParams = mData;
        } else {
            mParams = new HashMap<>();
        }

        setImageView(mIvAvatar, mData.get("avatar"));
        setTextView(mEtNickName, mData.get("nick_name"));
        // The cached city id is turned into a display name by getArea.
        setTextView(mTvCity, getArea(mData.get("city_id")));
        setTextView(mEtSignInfo, mData.get("sign_info"));
    }


    @Override
    public void onImagesSelected(List<String> images) {
        // Ignores a null or empty selection; only the first image is used.
        if (images != null && !images.isEmpty()) {

            final String imgPath = images.get(0);
            new UploadImgRetrofitHttpClient() {
                @Override
                protected void onUploadSuccess(String url) {
                    super.onUploadSuccess(url);
                    // Runs when the upload finishes; until then mParams keeps the previously
                    // cached avatar, so submitting early sends the old one.
                    mParams.put("avatar", url);
                }
            }.upload(imgPath);

            // Previews the local file right away, independent of the upload result.
            setImageView(mIvAvatar, imgPath);
        }
    }


    @Override
    protected void onAreaSelected(String keyProv, String keyCity, String value) {
        // Province and city codes go into the request, and the value shown is the combined area
        // name.
        mParams.put("prov_id", keyProv);
        mParams.put("city_id", keyCity);
        setTextView(mTvCity, value);
    }

    private void submit() {
        // Stores the Editable objects from the fields rather than Strings.
        mParams.put("nick_name", mEtNickName.getText());
        mParams.put("sign_info", mEtSignInfo.getText());

        // Checked in order avatar, nickname, city; only the first failure is reported.
        if (isEmpty(mParams.get("avatar"))) {
            toast("请选择头像");
            return;
        }
        if (isEmpty(mParams.get("nick_name"))) {
            toast("请输入昵称");
            return;
        }
        if (isEmpty(mParams.get("city_id"))) {
            toast("请选择城市");
            return;
        }

        new BaseRetrofitHttpClient() {

            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                super.onRequestSuccess(jsonObject);
                // Unlike the other profile screens, this caches the server's returned "data"
                // object, not the request map.
                UserInfoSPCache.getInstance().setLoginInfo(jsonObject.getJSONObject("data"));
                finish();
            }
        }.post("v1/member/updinfo", mParams, true);
    }

}
