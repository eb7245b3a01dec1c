/*
 * Fills in the user's basic profile: on creation it fetches the record from
 * "/v1/member/cv/v3/info" and shows avatar, nickname, user name and ID card number, keeping the
 * record id and avatar URL in fields. The "完成" title button calls doSubmitNew, which checks the
 * nickname and posts id, avatar and nick_name. On success it stores the posted map as login info
 * and closes. Picking an image previews it at once and then uploads it. The upload's remote URL
 * replaces mAvatarUrl, so a later submit sends whichever URL the field holds at click time.
 */
package com.evrero.hhej.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.PhontoActivity;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.http.retrofit.http_client.UploadImgRetrofitHttpClient;
import com.evrero.hhej.track.Track;
import com.evrero.hhej.view.RoundedImageView;
import com.evrero.hhej.view.TitleView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class PersonalMainInfoActivity extends PhontoActivity {


    private RoundedImageView mIvAvatar;
    private EditText mUserName;
    private EditText mCardId;
    private TitleView mTilte;
    /**
     * Avatar URL to submit; set from the fetched record, then replaced by the remote URL once an
     * upload succeeds.
     */
    private String mAvatarUrl;
    private EditText mNickName;
    /**
     * 头像是否是编辑页面上传的
     */
    private boolean isupend = false;
    /**
     * Record id from the info response; doSubmitNew sends it as "id", so it stays 0 until the
     * fetch succeeds.
     */
    private int id;
    private TextView title_right_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_main_info);
        initView();
        initData();
    }

    private void initView() {
        mTilte = findViewById(R.id.tilte);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mUserName = findViewById(R.id.et_user_name);
        mCardId = findViewById(R.id.et_card_id);
        mNickName = findViewById(R.id.et_nick);
    }

    private void initData() {
        mTilte.setTitleText("完善基本信息");
        TextView rightView = new TextView(this);
        rightView.setTextColor(getColorById(R.color.white));
        rightView.setTextSize(15);
        rightView.setText("完成");

        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSubmitNew();

                // Fires on every click, even when doSubmitNew returns early after a validation
                // toast.
                Track.trackActionEvent(PersonalMainInfoActivity.this, "job_cv_click_tocomplete_save");
            }
        });
        mTilte.getTitle_ll_right().addView(rightView);

        getNetworkData();
    }

    private void getNetworkData() {
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                super.onRequestSuccess(jsonObject);
                // If "data" is missing or reading it throws, the exception is swallowed and the
                // form stays blank.
                try {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    initPersonalInfo(jsonObject1);
                } catch (Exception e) {

                }
            }
        }.post("/v1/member/cv/v3/info", null, true);
    }

    private void initPersonalInfo(JSONObject jsonObject1) {
        // fastjson's getIntValue yields 0 when "id" is absent.
        id = jsonObject1.getIntValue("id");
        mAvatarUrl = jsonObject1.getString("avatar_url");
        if (!TextUtils.isEmpty(mAvatarUrl)) {
            setImageView(mIvAvatar, mAvatarUrl);
        }
        mNickName.setText(jsonObject1.getString("nick_name"));
        mUserName.setText(jsonObject1.getString("user_name"));
        mCardId.setText(jsonObject1.getString("card_id"));
    }

    private void doSubmit() {

        if (isEmpty(mCardId)) {
            toast("请输入身份证号码");
            return;
        }
        final Map<String, Object> params = new HashMap<>();
        params.put("card_id", mCardId.getText().toString());
        if (!TextUtils.isEmpty(mAvatarUrl)) {
            params.put("avatar", mAvatarUrl);
        }
        if (!TextUtils.isEmpty(mNickName.getText().toString())) {
            params.put("nick_name", mNickName.getText().toString());
        }

        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                // Caches the request parameters that were sent, not the response body.
                UserInfoSPCache.getInstance().setLoginInfo(new JSONObject(params));
                finish();
            }
        }.post("/v1/member/cv/v3/save/base", params, true);
    }

    /**
     * Whole-string match of "[0-9]*": "123" gives true, "a12" gives false, and "" gives true
     * because the star allows zero digits.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        if (pattern.matcher(str).matches()) {
            return true;
        } else {
            return false;
        }
    }

    private void doSubmitNew() {
        final Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        if (!TextUtils.isEmpty(mAvatarUrl)) {
            params.put("avatar", mAvatarUrl);
        }
        // An empty nickname and an all-digit one show the same toast and stop the submit.
        if (!TextUtils.isEmpty(mNickName.getText().toString())) {
            if (isNumeric(mNickName.getText().toString())) {
                toast("昵称不能为空并且不能全部为数字");
                return;
            }
            params.put("nick_name", mNickName.getText().toString());
        } else {
            toast("昵称不能为空并且不能全部为数字");
            return;
        }
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                UserInfoSPCache.getInstance().setLoginInfo(new JSONObject(params));
                finish();
            }
        }.post("/v1/member/v3/upd/user/base", params, true);
    }

    @Override
    public void onImagesSelected(List<String> images) {
        // Only the first selected image is used; it is shown from its local path before any
        // upload.
        Glide.with(this).load(images.get(0)).into(mIvAvatar);
        // Caches the local path first so the avatar is available right away; onUploadSuccess
        // overwrites it with the remote URL.
        UserInfoSPCache.getInstance().put("KEY_USER_AVATAR", images.get(0));
        new UploadImgRetrofitHttpClient() {
            @Override
            protected void onUploadSuccess(String localUrl, String remoteUrl) {
                mAvatarUrl = remoteUrl;
                UserInfoSPCache.getInstance().put("KEY_USER_AVATAR", remoteUrl);
            }
        }.upload(images.get(0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Track.trackActionEvent(this, "job_cv_click_tocomplete_back");
    }
}
