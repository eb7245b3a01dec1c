/*
 * Shows one job seeker's resume to a company-side viewer, loaded by the send id passed in the
 * intent. onCreate wires the views and fires a single POST; its success handler merges the
 * response "data" object into mData, records the resume's cv_id and then fillData renders the base
 * info, certificates, sea-service history and self-introduction from that shared object. The call
 * row first asks the server for the member's phone numbers, then passes the first one with mCvId
 * to HttpUtils under request code 100, while the match and mismatch buttons send status 3 or 4
 * under request code 101. The error override tells these requests apart by request code and API
 * error code.
 */
package com.evrero.hhej.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.adapter.AboutMySelfAdapter;
import com.evrero.hhej.adapter.JSONAdapter;
import com.evrero.hhej.adapter.PersonalCertificationAdapter;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.cache.spcache.SystemSPCache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.dialog.CommonDialog;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.SelectPhoneModel;
import com.evrero.hhej.network.ApiException;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.util.DateUtils;
import com.evrero.hhej.util.StringUtils;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.view.ListViewForScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailPersonalHomeForCompanyActivity extends StatusBarActivity {

    private LinearLayout mCallPhoneLl;
    private TextView mCallPhoneNum;
    private TextView mTvInfo;
    private ImageView mIvAvatar;
    private TextView mTvUserName;
    private TextView titleView;
    private TextView mTvCertPosition;
    private TextView mTvEducation;
    private ListViewForScrollView mLvVoyageExperience;
    private ListViewForScrollView mLvCertification;
    private LinearLayout mLnlBtn;
    private TextView mTvSex;
    private TextView mTvNativePlace;
    private TextView mTvEnglishLeve;
    private TextView mTvExpectBoat;
    private TextView mTvExpectTong;
    private TextView mTvExpectPosition;
    private TextView mTvExpectPlace;
    private TextView mMismatch;
    private TextView mMatch;
    private TextView mTvAboutMySelfContent;
    private RecyclerView mRecyclerView;

    private String mPhone;

    /**
     * Starts empty so the fill methods never read from a null root; the load handler merges the
     * server's data object into it with putAll, so a repeated load overwrites matching keys.
     */
    private JSONObject mData = new JSONObject();
    /**
     * Stays -1 until fillBasicInfo reads cvBase.cv_id; it is the id sent with the phone-show
     * request, so a tap before loading sends -1.
     */
    private int mCvId = -1;
    /**
     * Send id read from the "id" extra (-1 when absent); used both to load the resume and to set
     * its send status.
     */
    private int mId;
    /**
     * Set by the load handler before fillData runs and sent as cv_id to the member-phone lookup;
     * it is 0 if the load never succeeded.
     */
    private int cv_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_home_detail_for_company);
        // initView must come first because it reads mId from the intent, and getNetworkData sends
        // mId as send_id.
        initView();
        getNetworkData();
    }

    private void initView() {
        mTvInfo = this.<TextView>findViewById(R.id.tv_info);
        mIvAvatar = this.<ImageView>findViewById(R.id.iv_avatar);
        mTvUserName = this.<TextView>findViewById(R.id.tv_user_name);
        titleView = this.<TextView>findViewById(R.id.title);
        mTvCertPosition = this.<TextView>findViewById(R.id.tv_cert_position);
        mTvEducation = this.<TextView>findViewById(R.id.tv_education);
        mLvVoyageExperience = this.<ListViewForScrollView>findViewById(R.id.lv_voyage_experience);
        mLvCertification = this.<ListViewForScrollView>findViewById(R.id.lv_certification);
        mLnlBtn = this.<LinearLayout>findViewById(R.id.lnl_btn);
        mTvSex = this.<TextView>findViewById(R.id.tv_sex);
        mTvNativePlace = this.<TextView>findViewById(R.id.tv_native_place);
        mTvEnglishLeve = this.<TextView>findViewById(R.id.tv_english_leve);
        mTvExpectBoat = this.<TextView>findViewById(R.id.tv_expect_boat);
        mTvExpectTong = this.<TextView>findViewById(R.id.tv_expect_tong);
        mTvExpectPosition = this.<TextView>findViewById(R.id.tv_expect_position);
        mTvExpectPlace = this.<TextView>findViewById(R.id.tv_expect_place);
        mCallPhoneNum = this.<TextView>findViewById(R.id.call_phone_num);
        mCallPhoneLl = this.<LinearLayout>findViewById(R.id.call_phone_ll);
        mMismatch = this.<TextView>findViewById(R.id.mismatch_tv);
        mMatch = this.<TextView>findViewById(R.id.match_tv);
        mTvAboutMySelfContent = this.<TextView>findViewById(R.id.tv_content_about_myself);
        mRecyclerView = this.<RecyclerView>findViewById(R.id.recycler_view);

        mRecyclerView.setHasFixedSize(true);
        // Three-column grid for the self-introduction images that fillMySelf supplies.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mId = getIntent().getIntExtra("id", -1);
        titleView.setText("简历详情");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mCallPhoneLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(DetailPersonalHomeForCompanyActivity.this, "resume_detail_click_talk");
                // Only audit status "1" goes on to the phone lookup; "0" and "2" each show a
                // toast, and any other value does nothing.
                if (UserInfoSPCache.getInstance().getuserAuditStatus().equals("1")){
                    Map<String, Object> params = new HashMap<>();
                    params.put("cv_id", DetailPersonalHomeForCompanyActivity.this.cv_id);
                    new BaseRetrofitHttpClient() {
                        @Override
                        protected void onRequestSuccess(JSONObject jsonObject) {
                            // A missing or empty data array ends the handler silently; otherwise
                            // the list is cleared and rebuilt, so repeated taps do not pile up
                            // entries, and each entry takes its array index as id.
                            if (jsonObject.getJSONArray("data")!=null&&jsonObject.getJSONArray("data").size()>0){
                                selectPhoneModelList.clear();
                                for (int i = 0; i < jsonObject.getJSONArray("data").size(); i++) {
                                    SelectPhoneModel model = new SelectPhoneModel();

                                    model.setPhone(jsonObject.getJSONArray("data").getString(i));
                                    model.setId(i);
                                    selectPhoneModelList.add(model);
                                }

                                // Only the first returned number is used; it goes with mCvId under
                                // request code 100, so its failures reach the 4043/4041 branches
                                // of error() rather than the status branch.
                                HttpUtils.requestShowCvPhoneNew(DetailPersonalHomeForCompanyActivity.this, mCvId,
                                        selectPhoneModelList.get(0).getPhone(), 100);
                            }
                        }
                    }.get("v1/job/v3/publish/show_member_phone", params, true);


                }else {
                    if (UserInfoSPCache.getInstance().getuserAuditStatus().equals("0")){
                        ToastUtils.makeText("审核中");
                    }else if (UserInfoSPCache.getInstance().getuserAuditStatus().equals("2")){
                        ToastUtils.makeText("审核未通过");
                    }
                }

            }
        });

        mMismatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestSetSendStatus(4);
            }
        });

        mMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestSetSendStatus(3);
            }
        });

        // User type "1" hides the match/mismatch row; any other type, including null, shows it.
        if (TextUtils.equals(UserInfoSPCache.getInstance().getUserType(), "1")) {
            mLnlBtn.setVisibility(View.GONE);
        } else {
            mLnlBtn.setVisibility(View.VISIBLE);
        }
        // Status 3 greys and disables the match button so only mismatch can be pressed, 4 does the
        // reverse, and any other value (0 by default) enables both in their own colours.
        int sendStatus = getIntent().getIntExtra("send_status", 0); //3合适 4不合适
        if (sendStatus == 3) {
            mMismatch.setBackgroundResource(R.drawable.shape_red_btn);
            mMatch.setBackgroundResource(R.drawable.shape_gray_btn);
            mMatch.setTextColor(getResources().getColor(R.color.mismatch_text_color));
            mMismatch.setTextColor(getResources().getColor(R.color.white));
            mMismatch.setEnabled(true);
            mMatch.setEnabled(false);

        } else if (sendStatus == 4) {
            mMismatch.setBackgroundResource(R.drawable.shape_gray_btn);
            mMismatch.setTextColor(getResources().getColor(R.color.mismatch_text_color));
            mMatch.setBackgroundResource(R.drawable.shape_green_btn);
            mMatch.setTextColor(getResources().getColor(R.color.white));
            mMismatch.setEnabled(false);
            mMatch.setEnabled(true);
        } else {
            mMismatch.setEnabled(true);
            mMatch.setEnabled(true);
            mMismatch.setBackgroundResource(R.drawable.shape_red_btn);
            mMatch.setBackgroundResource(R.drawable.shape_green_btn);
            mMatch.setTextColor(getResources().getColor(R.color.white));
            mMismatch.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Sends the chosen status for send id mId under request code 101, which error() passes
     * straight to the base handler.
     */
    private void requestSetSendStatus(int statuss) {
        HttpUtils.requestSetSendStatus(this, statuss, mId, 101);
    }

    /**
     * Filled by the call-button callback; it is cleared and refilled on each successful phone
     * lookup.
     */
    private List<SelectPhoneModel> selectPhoneModelList = new ArrayList<>();
    public void getNetworkData() {
        MobclickAgent.onEvent(this, "resume_detail_show");
        Map<String, Object> map = new HashMap<>();
        map.put("send_id", mId);
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                super.onRequestSuccess(jsonObject);
                // Any exception while parsing or filling, such as a missing data or cvBase object,
                // is swallowed and the screen stays as far as it got; cv_id is assigned before
                // fillData so the call button has it even if a later fill step throws.
                try {
                    mData.putAll(jsonObject.getJSONObject("data"));
                    cv_id = mData.getJSONObject("cvBase").getIntValue("cv_id");
                    fillData();
                } catch (Exception ignored) {
                }
            }
        }.post("v1/member/cv/v3/showsendcvinfo", map, true);
    }

    /**
     * The sections fill in a fixed order, so an exception in fillBasicInfo also skips the lists
     * and the introduction; the final scroll returns to the top after the lists have changed the
     * content height.
     */
    private void fillData() {
        fillBasicInfo();
        fillJobCert();
        fillMySelf();
        ((ScrollView) findViewById(R.id.sc)).smoothScrollTo(0, 0);
    }

    private void fillMySelf() {
        JSONObject intro = mData.getJSONObject("intro");
        // A missing intro leaves the section as laid out; otherwise each resource entry adds its
        // url, in order, to the grid.
        if (intro == null) {
            return;
        }
        mTvAboutMySelfContent.setText(intro.getString("content"));
        JSONArray resource = intro.getJSONArray("resource");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < resource.size(); i ++) {
            list.add(resource.getJSONObject(i).getString("url"));
        }
        AboutMySelfAdapter aboutMySelfAdapter = new AboutMySelfAdapter(R.layout.about_myself_item_view, list);
        mRecyclerView.setAdapter(aboutMySelfAdapter);
    }


    private void fillBasicInfo() {
        JSONObject cvBase = mData.getJSONObject("cvBase");
        mCvId = cvBase.getIntValue("cv_id");
        // The avatar is only set when non-empty, so the layout's default image stays otherwise.
        if (!TextUtils.isEmpty(cvBase.getString("avatar"))) setImageView(mIvAvatar, cvBase.getString("avatar"));
        mTvUserName.setText(cvBase.getString("real_name"));

        mTvEducation.setText(cvBase.getString("education_name"));
        mTvSex.setText(cvBase.getString("gender_name"));
        mTvNativePlace.setText(cvBase.getString("native_place"));
        mTvCertPosition.setText(cvBase.getString("cert_position_name"));
        mTvEnglishLeve.setText(cvBase.getString("english_level"));
        mTvExpectPosition.setText(cvBase.getString("current_position_name"));
        mTvExpectPlace.setText(getArea(cvBase.getString("prov_id"), cvBase.getString("city_id")));
        // ship_type holds comma-separated codes, each turned into a name via the cached
        // code-to-name table; for example codes "2,5" mapping to A and B build ",A,B", and
        // replaceFirst drops the leading comma to give "A,B".
        if (!TextUtils.isEmpty(cvBase.getString("ship_type"))) {

            StringBuffer shipTyprStr = new StringBuffer();
            String[] strArr = cvBase.getString("ship_type").split(",");
            for (int i = 0; i < strArr.length; i++) {
                shipTyprStr.append("," + CacheMemory.getInstance().getShipTypeCacheInfo().getCode2name().get(strArr[i]));
            }
            mTvExpectBoat.setText(shipTyprStr.toString().replaceFirst(",", ""));
        }

        // Each optional part is either empty or carries its own "| " prefix; for example position
        // "Captain", no route and level "A" at age 35 give "Captain  | A | 35岁".
        mTvInfo.setText(String.format("%s %s %s | %s岁",
                StringUtils.isEmpty(cvBase.getString("current_position_name"))?"":cvBase.getString("current_position_name"),
                StringUtils.isEmpty(cvBase.getString("cert_ship_route_name"))?"":String.format("| %s", cvBase.getString("cert_ship_route_name")),
                StringUtils.isEmpty(cvBase.getString("cert_level_name"))?"":String.format("| %s", cvBase.getString("cert_level_name")),
                cvBase.getString("age")));
        // mPhone is only replaced when the key exists and its value is non-empty.
        if (cvBase.containsKey("phone") && !TextUtils.isEmpty(cvBase.getString("phone"))) {
            mPhone = cvBase.getString("phone");
        }

        // number of calls made today, stored per day
        mCallPhoneNum.setText(String.format("(今天已打电话%s次)",
                TextUtils.isEmpty(SystemSPCache.getInstance().getString(String.format("cv_%s", DateUtils.formatDate(new Date(), "yyyyMMdd"))))?"0"
                        :SystemSPCache.getInstance().getString(String.format("cv_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")))));
    }

    /**
     * Both lists come from top-level arrays of the loaded data, not from cvBase.
     */
    private void fillJobCert() {
        initCertList(mData.getJSONArray("certList"));
        initVoyageExperience(mData.getJSONArray("jobList"));
    }

    private void initCertList(JSONArray certList) {
        // A null or empty list leaves the view without a new adapter.
        if (certList == null || certList.isEmpty() || certList.size() == 0) return;
        PersonalCertificationAdapter personalCertificationActivity = new PersonalCertificationAdapter(DetailPersonalHomeForCompanyActivity.this, certList, false);
        mLvCertification.setAdapter(personalCertificationActivity);
    }

    private void initVoyageExperience(JSONArray job_list) {
        if (job_list == null || job_list.isEmpty() || job_list.size() == 0) {
            return;
        }
        // findItemView collects the four text views of a row into a Holder, and setView fills that
        // Holder from the item at position i.
        JSONAdapter adapter = new JSONAdapter(DetailPersonalHomeForCompanyActivity.this, job_list, R.layout.item_voyage_experience_new) {
            @Override
            protected Object findItemView(View itemView) {
                Holder holder = new Holder();
                holder.ve_info1 = itemView.<TextView>findViewById(R.id.ve_info1);
                holder.ve_info2 = itemView.<TextView>findViewById(R.id.ve_info2);
                holder.company_name = itemView.<TextView>findViewById(R.id.company_name);
                holder.ve_time = itemView.<TextView>findViewById(R.id.ve_time);

                return holder;
            }

            @Override
            protected void setView(int i, Object holder, JSONArray jsonArray) {
                JSONObject item = jsonArray.getJSONObject(i);
                Holder h = (Holder) holder;
                // A field missing from an item prints as "null", since String.format renders a
                // null argument that way.
                h.ve_info1.setText(String.format("%s | %s", item.getString("job_name"), item.getString("ship_route_name")));
                h.ve_info2.setText(String.format("%s | %s", item.getString("ship_type_name"), item.getString("tonnage_name")));
                h.company_name.setText(item.getString("company_name"));
                h.ve_time.setText(String.format("%s - %s", item.getString("start_date"), item.getString("end_date")));
            }

            class Holder {
                TextView ve_info1;
                TextView ve_info2;
                TextView company_name;
                TextView ve_time;
            }
        };

        mLvVoyageExperience.setAdapter(adapter);
    }

    /**
     * Reads "phone" from the Gson data object; the same number is shown in the dialog and dialled
     * when the user confirms.
     */
    public void updateShowCvPhone(ResponseItem<JsonObject> item) {
        CommonDialog commonDialog = new CommonDialog(DetailPersonalHomeForCompanyActivity.this);
        commonDialog.setOnClickListener(new CommonDialog.OnClickListener() {
            @Override
            public void onClick() {
                AppUtils.launchCallPhone(DetailPersonalHomeForCompanyActivity.this, item.getData().get("phone").getAsString());
            }
        });
        commonDialog.showDialog(getResources().getString(R.string.call_info), item.getData().get("phone").getAsString(), "拨打电话");
    }

    /**
     * Same dialog as updateShowCvPhone, for a number the caller already has.
     */
    private void showCallPhoneDialog(final String phone) {
        CommonDialog commonDialog = new CommonDialog(DetailPersonalHomeForCompanyActivity.this);
        commonDialog.setOnClickListener(new CommonDialog.OnClickListener() {
            @Override
            public void onClick() {
                AppUtils.launchCallPhone(DetailPersonalHomeForCompanyActivity.this, phone);
            }
        });
        commonDialog.showDialog(getResources().getString(R.string.call_info), phone, "拨打电话");
    }

    @Override
    public void error(Throwable e, int requestCode, String statusCode, String message) {
        // Status requests go straight to the base handler, so their error codes are never read as
        // phone-request errors.
        if (requestCode == 101) {
            super.error(e, requestCode, statusCode, message);
            return;
        }
        // 4043 inserts the server message into the call_phone_over1 template, 4041 shows the
        // message as is, and any other error falls through to the base handler.
        if (e instanceof ApiException && ((ApiException) e).getErrorCode() == 4043) {
            CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.showDialog(String.format(getResources().getString(R.string.call_phone_over1), e.getMessage()));
        } else if (e instanceof ApiException && ((ApiException) e).getErrorCode() == 4041) {
            CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.showDialog(e.getMessage());
        } else {
            super.error(e, requestCode, statusCode, message);
        }
    }

    /**
     * Unlike initView, it only recolours the buttons and leaves their enabled state unchanged; a
     * status other than 3 or 4 shows only the toast.
     */
    public void updateSetSendStatus(int status) {
        showCustomizeToast("恭喜您操作成功");
        if (status == 4) { //不合适
            mMismatch.setBackgroundResource(R.drawable.shape_gray_btn);
            mMismatch.setTextColor(getResources().getColor(R.color.mismatch_text_color));
            mMatch.setBackgroundResource(R.drawable.shape_green_btn);
            mMatch.setTextColor(getResources().getColor(R.color.white));
        } else if (status == 3) {
            mMatch.setBackgroundResource(R.drawable.shape_gray_btn);
            mMatch.setTextColor(getResources().getColor(R.color.mismatch_text_color));
            mMismatch.setBackgroundResource(R.drawable.shape_red_btn);
            mMismatch.setTextColor(getResources().getColor(R.color.white));
        }
    }
}
