/*
 * Shows a resume screen in one of two modes, chosen by the "id" intent extra. With no id (-1) the
 * user views and edits their own resume, which is loaded from two member endpoints and can be
 * refreshed by pulling down. With an id, a company views that candidate's resume from one endpoint
 * and can invite them to a job. Each response's "data" object is merged into the shared mData map,
 * and a fill method then copies fields into the views, turning codes into names through cached
 * lookup tables. onResume reloads everything, edit handlers pass mData on to the next screen, and
 * the invite flow gets a chosen job back through an activity result.
 */
package com.evrero.hhej.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.Job.CollectionJobActivity;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.adapter.AboutMySelfAdapter;
import com.evrero.hhej.adapter.JSONAdapter;
import com.evrero.hhej.adapter.PersonalCertificationAdapter;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.JobListItemModel;
import com.evrero.hhej.util.ObjectUtils;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.view.ListViewForScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Every view field is bound once in initView and filled later from mData by the fill methods; the
 * edit and invite actions read the same map.
 */
public class PersonalHomeActivity extends StatusBarActivity {

    private TextView mCardId;
    private ImageView mIvAvatar;
    private TextView mTvUserName;
    private TextView mTvRatio;
    private TextView mTvCurrentPosition;
    private TextView mTvCertificateLevel;
    private TextView mTvWorkLife;
    private TextView mTvEducation;
    private TextView mTvCity;
    private TextView mTvContactPhone;
    private ListViewForScrollView mLvVoyageExperience;
    private ListViewForScrollView mLvCertification;
    private TextView mTvGraduateSchool;
    private TextView mTvEditPersonalBasicInfo;
    private TextView mTvEditResumeInfo;
    private TextView mTvEditPersonalWorkExperience;
    private TextView mTvEditPersonalCertification;
    private TextView mTvJobStatus;
    private TextView mTvTips;
    private LinearLayout mLlIntention;
    private TextView mTvIntention;
    private LinearLayout mLlWorkExperience;
    private LinearLayout mLlCertification;
    private View mVIntention;
    private View mVWorkExperience;
    private View mVCertification;
    private TextView mTvEmergencyContact;
    private TextView mTvEmergencyContactPhone;
    private TextView mTvSex;
    private TextView mTvBirthday;
    private TextView mTvNativePlace;
    private TextView mTvCertificateZone;
    private TextView mTvCertificatePoistion;
    private TextView mTvEnglishLeve;
    private TextView mTvHeight;
    private TextView mTvWeight;
    private TextView mTvBloodType;
    private TextView mTvShoeSize;
    private TextView mShipType;

    private TextView mExpandTv;
    private LinearLayout mExpandLl;
    private TextView mExpectPosition;
    private TextView mExpectBoat;
    private TextView mExpectTong;
    private TextView mExpectPlace;
    private TextView mTvRealName;
    /**
     * Cv id from the "id" extra. -1, the default when the extra is absent, selects own-resume
     * mode. Any other value selects viewing mode and is sent as "cv_id".
     */
    private int mId;
    private TextView titleView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Candidate uid taken from the viewing-mode response and sent as "mid" when inviting. It stays
     * "0" until that response has been handled.
     */
    private String uid = "0";
    private TextView mTitleRightTv;
    private TextView mTvAboutMySelfContent;
    private RecyclerView mRecyclerView;
    /**
     * Holds the merged data of every load. It is never cleared, so keys from an earlier load
     * remain unless a later response brings the same key, in which case putAll overwrites it. This
     * same map is handed to the edit screens.
     */
    private JSONObject mData = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_home);

        // Binds the views and reads mId. This must run before onResume's getNetworkData, which
        // uses both, and the activity lifecycle guarantees that order.
        initView();

        NestedScrollView scrollView = findViewById(R.id.sc);
        // Offsets the nested scroll view by 20 pixels right after the layout is set.
        scrollView.smoothScrollTo(0, 20);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from any edit screen, so changes made there
        // show up here. Each call sends fresh requests and also re-binds the bottom button
        // listeners in viewing mode.
        getNetworkData();

    }

    private void initView() {
        mCardId = (TextView) findViewById(R.id.tv_card_id);
        mIvAvatar = (ImageView) findViewById(R.id.iv_avatar);
        mTvUserName = (TextView) findViewById(R.id.tv_user_name);
        titleView = (TextView) findViewById(R.id.title);
        mTvRatio = (TextView) findViewById(R.id.tv_ratio);
        mTvCurrentPosition = (TextView) findViewById(R.id.tv_current_position);
        mTvCertificateLevel = (TextView) findViewById(R.id.tv_certificate_level);
        mTvWorkLife = (TextView) findViewById(R.id.tv_work_life);
        mTvEducation = (TextView) findViewById(R.id.tv_education);
        mTvCity = (TextView) findViewById(R.id.tv_city);
        mTvContactPhone = (TextView) findViewById(R.id.tv_contact_phone);
        mLvVoyageExperience = (ListViewForScrollView) findViewById(R.id.lv_voyage_experience);
        mLvCertification = (ListViewForScrollView) findViewById(R.id.lv_certification);
        mTvGraduateSchool = (TextView) findViewById(R.id.tv_graduate_school);
        mTvEditPersonalBasicInfo = (TextView) findViewById(R.id.tv_editbasic_info);
        mTvEditResumeInfo = (TextView) findViewById(R.id.tv_editresume_info);
        mTvEditPersonalWorkExperience = (TextView) findViewById(R.id.tv_edit_work_experience);
        mTvEditPersonalCertification = (TextView) findViewById(R.id.tv_edit_certification);
        mTvRatio = (TextView) findViewById(R.id.tv_ratio);
        mTvJobStatus = (TextView) findViewById(R.id.tv_job_status);
        mTvTips = (TextView) findViewById(R.id.tv_tips);
        mLlIntention = findViewById(R.id.ll_intention);
        mTvIntention = findViewById(R.id.tv_intention);
        mLlWorkExperience = findViewById(R.id.ll_work_experience);
        mLlCertification = findViewById(R.id.ll_certification);
        mVIntention = findViewById(R.id.v_intention);
        mVWorkExperience = findViewById(R.id.v_work_experience);
        mVCertification = findViewById(R.id.v_certification);
        mTvEmergencyContact = findViewById(R.id.tv_emergency_contact);
        mTvEmergencyContactPhone = findViewById(R.id.tv_emergency_contact_phone);
        mTvSex = findViewById(R.id.tv_sex);
        mTvBirthday = findViewById(R.id.tv_birthday);
        mTvNativePlace = findViewById(R.id.tv_native_place);
        mTvCertificateZone = findViewById(R.id.tv_certificate_zone);
        mTvCertificatePoistion = findViewById(R.id.tv_certificate_poistion);
        mTvEnglishLeve = findViewById(R.id.tv_english_leve);
        mTvHeight = findViewById(R.id.tv_height);
        mTvWeight = findViewById(R.id.tv_weight);
        mTvBloodType = findViewById(R.id.tv_blood_type);
        mTvShoeSize = findViewById(R.id.tv_shoe_size);
        mShipType = findViewById(R.id.tv_ship_type);
        mExpandTv = findViewById(R.id.expand_tv);
        mExpandLl = findViewById(R.id.expand_ll);
        mExpectPosition = findViewById(R.id.tv_expect_position);
        mExpectBoat = findViewById(R.id.tv_expect_boat);
        mExpectTong = findViewById(R.id.tv_expect_tong);
        mExpectPlace = findViewById(R.id.tv_expect_place);
        mTvRealName = findViewById(R.id.tv_real_name);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        mTitleRightTv = findViewById(R.id.title_right_tv);
        mTvAboutMySelfContent = findViewById(R.id.tv_content_about_myself);
        mRecyclerView = findViewById(R.id.recycler_view);
        // The intro images set in fillMySelf are laid out in a three-column grid.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Stays -1 when the caller passed no "id", which getNetworkData treats as own-resume mode.
        mId = getIntent().getIntExtra("id", -1);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mExpandTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the extra details block. The label and the right-side arrow icon switch
                // together: the collapse text with an up arrow while open, the expand text with a
                // down arrow while closed.
                if (mExpandLl.getVisibility() == View.GONE) {
                    mExpandLl.setVisibility(View.VISIBLE);
                    mExpandTv.setText("收起");
                    mExpandTv.setCompoundDrawablesWithIntrinsicBounds
                            (null, null, getResources().getDrawable(R.mipmap.expand_up), null);
                } else {
                    mExpandLl.setVisibility(View.GONE);
                    mExpandTv.setText("展开");
                    mExpandTv.setCompoundDrawablesWithIntrinsicBounds
                            (null, null, getResources().getDrawable(R.mipmap.expand_down), null);
                }
            }
        });

        // Pull-to-refresh only posts a refresh request and never re-fills the views.
        // getNetworkData enables the layout only in own-resume mode.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshCV();
            }
        });
    }

    /**
     * Configures the title, the buttons and the visible sections for the current mode, then sends
     * the requests whose callbacks merge into mData and fill the views. The responses arrive
     * asynchronously, so the views are filled after this method returns.
     */
    public void getNetworkData() {
        if (mId == -1) {
            titleView.setText("我的简历");
            mSwipeRefreshLayout.setEnabled(true);
            mTitleRightTv.setVisibility(View.VISIBLE);
            // Umeng analytics event for showing one's own resume; viewing mode logs a different
            // event.
            MobclickAgent.onEvent(this, "mine_resume_show");
            // The intention section is hidden in own mode. fillIntention is reached only through
            // fillData, which runs only in viewing mode.
            mLlIntention.setVisibility(View.GONE);
            mVIntention.setVisibility(View.GONE);
            // Two independent requests both merge into mData, and which arrives first is not
            // fixed. So each callback fills only its own sections: index fills the avatar, name,
            // voyage, certificate and intro parts, and info fills the basic fields. If both
            // responses carry the same key, the one handled last wins.
            BaseRetrofitHttpClient urlConnectionHttpClientIndex = new BaseRetrofitHttpClient() {
                @Override
                protected void onRequestSuccess(JSONObject jsonResult) {
                    super.onRequestSuccess(jsonResult);
                    try {
                        // Any exception while filling is swallowed, for example a missing "data"
                        // or "intro" object. Sections filled before the failure keep their new
                        // values, and later ones keep their old values.
                        mData.putAll(jsonResult.getJSONObject("data"));
                        fillJobCert();
                        fillMySelf();
                    } catch (Exception ignored) {
                    }
                }
            };
            urlConnectionHttpClientIndex.post("v1/member/cv/v3/index", null, true);

            BaseRetrofitHttpClient urlConnectionHttpClientinfo = new BaseRetrofitHttpClient() {
                @Override
                protected void onRequestSuccess(JSONObject jsonResult) {
                    super.onRequestSuccess(jsonResult);
                    try {
                        mData.putAll(jsonResult.getJSONObject("data"));
                        fillBasicInfo();
                    } catch (Exception ignored) {
                    }
                }
            };

            urlConnectionHttpClientinfo.post("v1/member/cv/v3/info", null, true);

            mTvEditPersonalBasicInfo.setVisibility(View.VISIBLE);
            mTvEditPersonalWorkExperience.setVisibility(View.VISIBLE);
            mTvEditPersonalCertification.setVisibility(View.VISIBLE);
            mTvEditResumeInfo.setVisibility(View.VISIBLE);
            // The job-status label only makes sense for a viewed candidate, so it is hidden here
            // and shown in the other branch.
            mTvJobStatus.setVisibility(View.GONE);
        } else {
            // Viewing mode: no pull-to-refresh and no right title action. A divider and the bottom
            // button bar with the talk and invite buttons are shown instead.
            MobclickAgent.onEvent(this, "resume_detail_show");
            titleView.setText("简历详情");
            mSwipeRefreshLayout.setEnabled(false);
            mTitleRightTv.setVisibility(View.GONE);
            findViewById(R.id.xian).setVisibility(View.VISIBLE);
            findViewById(R.id.lnl_btn).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_bt1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(PersonalHomeActivity.this, "resume_detail_click_talk");
                    // Audit status "0" or "2" produces the matching toast. For "1" only the
                    // analytics event above fires, and any other value shows nothing.
                    if (!UserInfoSPCache.getInstance().getuserAuditStatus().equals("1")) {
                        if (UserInfoSPCache.getInstance().getuserAuditStatus().equals("0")) {
                            ToastUtils.makeText("审核中");
                        } else if (UserInfoSPCache.getInstance().getuserAuditStatus().equals("2")) {
                            ToastUtils.makeText("审核未通过");
                        }

                    }
                }
            });
            findViewById(R.id.tv_bt2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only audit status "1" opens the job picker with type "2". Request code 3 is
                    // the one onActivityResult checks when the chosen job comes back.
                    if (UserInfoSPCache.getInstance().getuserAuditStatus().equals("1")) {
                        MobclickAgent.onEvent(PersonalHomeActivity.this, "resume_detail_click_invitation");
                        Intent intent = new Intent(PersonalHomeActivity.this, CollectionJobActivity.class);
                        intent.putExtra("type", "2");
                        startActivityForResult(intent, 3);
                    } else if (UserInfoSPCache.getInstance().getuserAuditStatus().equals("0")) {
                        ToastUtils.makeText("审核中");
                    } else if (UserInfoSPCache.getInstance().getuserAuditStatus().equals("2")) {
                        ToastUtils.makeText("审核未通过");
                    }

                }

            });

            Map<String, Object> params = new HashMap<>();
            // The candidate's cv id is the only parameter the company-side info request takes.
            params.put("cv_id", mId);

            BaseRetrofitHttpClient urlConnectionHttpClient = new BaseRetrofitHttpClient() {
                @Override
                protected void onRequestSuccess(JSONObject jsonResult) {
                    super.onRequestSuccess(jsonResult);
                    try {
                        // uid is saved before the merge so that the invite can send it. If "data"
                        // is missing, the exception is swallowed and neither uid nor the views
                        // change.
                        uid = jsonResult.getJSONObject("data").getString("uid");
                        mData.putAll(jsonResult.getJSONObject("data"));
                        fillData();
                    } catch (Exception ignored) {
                    }
                }
            };
            urlConnectionHttpClient.post("v1/company/cv/info", params, true);

            // Viewing mode hides every edit entry and shows the candidate's job status instead.
            mTvEditPersonalBasicInfo.setVisibility(View.GONE);
            mTvEditPersonalWorkExperience.setVisibility(View.GONE);
            mTvEditPersonalCertification.setVisibility(View.GONE);
            mTvJobStatus.setVisibility(View.VISIBLE);
            mTvEditResumeInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server to refresh the user's own resume and only reports the outcome. Each of the
     * three outcomes stops the refresh spinner; without that call the spinner would keep turning.
     */
    private void refreshCV() {
        BaseRetrofitHttpClient urlConnectionHttpClient = new BaseRetrofitHttpClient(false) {
            @Override
            protected void onRequestSuccess(JSONObject jsonResult) {
                // Unlike the other callbacks, this success handler does not call super. It just
                // stops the spinner and shows the success toast.
                mSwipeRefreshLayout.setRefreshing(false);
                showToast("刷新成功");
            }

            @Override
            protected void onRequestError(int status, String error) {
                super.onRequestError(status, error);
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            protected void onRequestFailure(Call<ResponseBody> call, Throwable t) {
                super.onRequestFailure(call, t);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        };
        urlConnectionHttpClient.post("v1/member/cv/v3/refresh", null, true);
    }


    /**
     * Fill used in viewing mode, where a single response holds everything. It runs the same steps
     * own mode splits across its two callbacks, and adds the job status and the intention section.
     */
    private void fillData() {
        fillJobCert();
        fillBasicInfo();
        // The job_status code is looked up in the cached code-to-name table, so an unknown or
        // missing code maps to null.
        mTvJobStatus.setText(
                CacheMemory.getInstance().getJobStatusCacheInfo().getCode2name().get(mData.getString("job_status")));
        fillIntention();
        fillMySelf();
    }

    private void fillBasicInfo() {
        // Every fill below reads mData through lookups that return null for missing keys, so a
        // missing field yields a null text rather than an exception.
        mExpectPosition.setText(getPosition(mData.getString("current_position")));
        // ship_type is a comma-separated list of codes, each mapped through the cached ship-type
        // table. For example, "1,3" builds ",A,B", and replaceFirst removes the leading comma to
        // give "A,B". A code missing from the table appends the text "null".
        if (!TextUtils.isEmpty(mData.getString("ship_type"))) {
            StringBuffer sb = new StringBuffer();
            String[] shipTypes = mData.getString("ship_type").split(",");
            for (int i = 0; i < shipTypes.length; i++) {
                sb.append("," + CacheMemory.getInstance().getShipTypeCacheInfo().getCode2name().get(shipTypes[i]));
            }
            mExpectBoat.setText(sb.toString().replaceFirst(",", ""));
        }

        mExpectTong.setText(mData.getString("expect_ton_name"));
        // The expected place and the city view below both show the same province and city pair,
        // resolved by getArea.
        mExpectPlace.setText(getArea(mData.getString("prov_id"), mData.getString("city_id")));
        mTvRealName.setText(mData.getString("real_name"));
        mTvCertificateLevel.setText(
                CacheMemory.getInstance().getCertLevel().get(mData.getString("cert_level")));
        mTvWorkLife.setText(getWorkLife(mData.getString("work_life")));
        mTvEducation.setText(getEducation(mData.getString("education")));
        mTvCity.setText(getArea(mData.getString("prov_id"), mData.getString("city_id")));
        mTvContactPhone.setText(mData.getString("contact_phone"));
        mTvGraduateSchool.setText(mData.getString("graduate_school"));
        // An empty or missing card_id is shown as the "not filled" text after the label.
        mCardId.setText(String.format("身份证号：%s",
                TextUtils.isEmpty(mData.getString("card_id")) ? "未填写" : mData.getString("card_id")));

        //基本信息
        mTvEmergencyContact.setText(mData.getString("emergency_contact_person"));
        mTvEmergencyContactPhone.setText(mData.getString("emergency_contact_number"));
        mTvSex.setText(getGender(mData.getString("gender")));
        mTvBirthday.setText(mData.getString("birth_date"));
        mTvNativePlace.setText(mData.getString("native_place"));
        // The certificate route and the certificate position both go through cached code-to-name
        // maps, like the certificate level above.
        mTvCertificateZone.setText(
                CacheMemory.getInstance().getCertShipRoute().get(mData.getString("cert_ship_route")));
        mTvCertificatePoistion.setText(
                CacheMemory.getInstance().getCertPosition().get(mData.getString("cert_position")));
        mTvEnglishLeve.setText(mData.getString("english_level"));
        mTvHeight.setText(mData.getString("height"));
        mTvWeight.setText(mData.getString("weight"));
        mTvBloodType.setText(mData.getString("blood_type"));
        mTvShoeSize.setText(mData.getString("shoe_size"));

        // This call always returns false, and its result is not used here.
        checkCanShowPerfectDialog();
    }

    /**
     * Fills the avatar, the user name, the voyage list and the certificate list. Own mode calls it
     * from the index callback and viewing mode calls it from fillData.
     */
    private void fillJobCert() {
        String url = mData.getString("avatar_url");
        // Prefers "avatar_url" and falls back to "avatar" when the first is empty.
        if (ObjectUtils.isEmpty(url)) {
            url = mData.getString("avatar");
        }
        // When both are empty no image is set, and the view keeps whatever it showed before.
        if (ObjectUtils.isNotEmpty(url)) {
            setImageView(mIvAvatar, url);
        }
        mTvUserName.setText(mData.getString("user_name"));
        //航海经历
        initVoyageExperience(this.mData.getJSONArray("job"));
        JSONArray cert = this.mData.getJSONArray("cert_list");

        //证书
        if (cert == null || cert.size() == 0) {
            //如果没有证书，显示完善证书
            mTvEditPersonalCertification.setVisibility(mId == -1 ? View.VISIBLE : View.GONE);
        } else {
            //如果有证书，显示证书
            mTvEditPersonalCertification.setVisibility(View.GONE);
            mLvCertification.setAdapter(new PersonalCertificationAdapter(this, cert, false));
        }
    }

    /**
     * Requires an "intro" object that holds a "resource" array. If either is missing, an exception
     * is thrown and the calling callback swallows it. Each resource's "url" is added to the grid
     * in array order.
     */
    private void fillMySelf() {
        JSONObject intro = this.mData.getJSONObject("intro");
        mTvAboutMySelfContent.setText(intro.getString("content"));
        JSONArray res = intro.getJSONArray("resource");
        List<String> urlList = new ArrayList<>();
        for (int i = 0; i < res.size(); i++) {
            JSONObject obj = res.getJSONObject(i);
            urlList.add(obj.getString("url"));
        }
        AboutMySelfAdapter adapter = new AboutMySelfAdapter(R.layout.about_myself_item_view, urlList);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Builds the read-only voyage list from the "job" array, one item per job.
     */
    private void initVoyageExperience(JSONArray job) {
        // In viewing mode, a null or empty job list hides the section and its divider. In own mode
        // the adapter is always built, so the section stays visible.
        if (mId != -1 && (job == null || job.isEmpty())) {
            mLlWorkExperience.setVisibility(View.GONE);
            mVWorkExperience.setVisibility(View.GONE);
            return;
        }
        // Uses the holder pattern: findItemView looks up each item's views once, and setView fills
        // them for each position.
        JSONAdapter jsonAdapter = new JSONAdapter(this, job, R.layout.item_voyage_experience) {
            @Override
            protected Object findItemView(View itemView) {
                Holder myHolder = new Holder();
                myHolder.tv_edit_btn = itemView.findViewById(R.id.tv_edit_btn);
                myHolder.split_line_dotted = itemView.findViewById(R.id.split_line_dotted);
                myHolder.tv_date = itemView.findViewById(R.id.tv_date);
                myHolder.tv_job = itemView.findViewById(R.id.tv_job);
                myHolder.tv_ship_type = itemView.findViewById(R.id.tv_ship_type_name);
                myHolder.tv_ship_route = itemView.findViewById(R.id.tv_company_name2);
                myHolder.tv_corp_name = itemView.findViewById(R.id.tv_corp_name);
                myHolder.tv_tonnage = itemView.findViewById(R.id.tv_tonnage);
                return myHolder;
            }

            @Override
            protected void setView(int position, Object holder, JSONArray data) {
                JSONObject voyage = data.getJSONObject(position);
                Holder myHolder = (Holder) holder;
                // Shown as "start - end". end_date is read with get rather than getString, so its
                // raw value is printed.
                myHolder.tv_date.setText(voyage.getString("start_date") + " - " + voyage.get("end_date"));
                // Job, ship type, route and tonnage codes are turned into names by the inherited
                // lookup helpers.
                myHolder.tv_job.setText(getPosition(voyage.getString("job_id")));
                myHolder.tv_ship_type.setText(getShipType(voyage.getString("ship_type")));
                myHolder.tv_ship_route.setText(getShipRoute(voyage.getString("ship_route")));
                myHolder.tv_corp_name.setText(voyage.getString("company_name"));
                myHolder.tv_tonnage.setText(getshipTonnage(voyage.getString("tonnage")));
                // The per-item edit button is hidden, because editing happens in the separate
                // manager screen.
                myHolder.tv_edit_btn.setVisibility(View.GONE);
                // The dotted divider goes only between items. For a list of 3, positions 0 and 1
                // show it and position 2 hides it.
                if (position == data.size() - 1) {
                    myHolder.split_line_dotted.setVisibility(View.GONE);
                } else {
                    myHolder.split_line_dotted.setVisibility(View.VISIBLE);
                }
            }

            class Holder {
                TextView tv_edit_btn;
                View split_line_dotted;
                TextView tv_date;
                TextView tv_job;
                TextView tv_ship_type;
                TextView tv_corp_name;
                TextView tv_ship_route;
                TextView tv_tonnage;
            }

        };
        mLvVoyageExperience.setAdapter(jsonAdapter);
    }

    /**
     * Builds the job-intention text from the "intention" object, in one of two layouts chosen by
     * the expected position.
     */
    private void fillIntention() {
        JSONObject jsonObject = mData.getJSONObject("intention");
        // In viewing mode, a missing or empty intention hides the section and its divider.
        if (mId != -1 && (jsonObject == null || jsonObject.isEmpty())) {
            mLlIntention.setVisibility(View.GONE);
            mVIntention.setVisibility(View.GONE);
        } else {
            StringBuilder sb = new StringBuilder();
            String expected_position = getPosition(jsonObject.getString("expected_position"));
            String expected_salary = getSalary(jsonObject.getString("expected_salary"));
            //判断是否为海员
            String isSea = getIsSea(jsonObject.getString("expected_position"));
            // getIsSea returning "1" for the expected position selects the seafarer layout, which
            // adds the certificate, ship and boarding fields.
            if ("1".equals(isSea)) {
                String ship_type = getShipType(jsonObject.getString("ship_type"));
                String ship_tonnage = getshipTonnage(jsonObject.getString("ship_tonnage"));
                String ship_route = getShipRoute(jsonObject.getString("ship_route"));
                String aboard_date = jsonObject.getString("aboard_date");
                // Only the first seven characters of aboard_date are kept. A ten-character value,
                // for example, is cut to its first seven, and shorter values are left as they are.
                if (aboard_date != null && aboard_date.length() > 7) {
                    aboard_date = aboard_date.substring(0, 7);
                }
                // The certificate level is read from the top level of mData, not from the
                // intention object.
                String certificateLevel = getCertificateLevel(mData.getString("certificate_level"));
                sb.append("期望职位：").append(expected_position).append("\n")
                        .append("证书等级：").append(certificateLevel).append("\n")
                        .append("期望薪资：").append(expected_salary).append("\n")
                        .append("船舶类型：").append(ship_type).append("\n")
                        .append("船舶吨数：").append(ship_tonnage).append("\n")
                        .append("航线区域：").append(ship_route).append("\n")
                        .append("期待上船时间：").append(aboard_date).append("\n");
            } else {
                // Non-seafarer layout: only the position, the salary and the work city, which is
                // resolved from city_id alone.
                String city_id = getArea(jsonObject.getString("city_id"));
                sb.append("期望职位：").append(expected_position).append("\n")
                        .append("期望薪资：").append(expected_salary).append("\n")
                        .append("工作地点：").append(city_id).append("\n");
            }
            mTvIntention.setText(sb.toString());
        }
    }


    /**
     * Edit handlers take the public void method(View) form that Android uses for layout onClick
     * attributes. Most of them pass mData to the next screen as the "data" extra.
     */
    public void editFindboatExcept(View view) {
        Intent intent = new Intent(this, FindBoatActivity.class);
        intent.putExtra("data", mData);
        startActivity(intent);
    }

    public void editPersonalBasicInfo(View view) {
        Intent intent = new Intent(this, PersonalMainInfoActivity.class);
        intent.putExtra("data", mData);
        startActivity(intent);
    }

    /**
     * checkCanShowPerfectDialog returns false, so this and the other guarded handlers always open
     * their screen.
     */
    public void editPersonalMainInfo(View view) {
        if (!checkCanShowPerfectDialog()) {
            Intent intent = new Intent(this, PersonalMainInfo1Activity.class);
            intent.putExtra("data", mData);
            startActivity(intent);
        }
    }

    public void editPersonalOtherInfo(View view) {
        if (!checkCanShowPerfectDialog()) {
            Intent intent = new Intent(this, PersonalOtherInfoActivity.class);
            intent.putExtra("data", mData);
            startActivity(intent);
        }
    }

    /**
     * With no jobs yet this opens the screen for adding the first one; otherwise it opens the job
     * manager. No data is passed either way.
     */
    public void editPersonalWorkExperience(View view) {
        if (!checkCanShowPerfectDialog()) {
            if (mData.getJSONArray("job") == null || mData.getJSONArray("job").isEmpty()) {
                startActivity(new Intent(this, EditPersonalWorkExperienceActivity.class));
            } else {
                startActivity(new Intent(this, PersonalWorkExperienceManagerActivity.class));
            }
        }
    }

    /**
     * Opens the certificate screen directly, with no guard and no data extra.
     */
    public void editPersonalCertification(View view) {
        startActivity(new Intent(this, MyCertificationActivity.class));
    }

    public void editMySelf(View view) {
        if (!checkCanShowPerfectDialog()) {
            Intent intent = new Intent(this, AboutMySelfActivity.class);
            intent.putExtra("data", mData);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the job picker started by the invite button, which returns result code 3
        // when a job was chosen.
        if (requestCode == 3 && resultCode == 3) {
            JobListItemModel model = (JobListItemModel)
                    data.getSerializableExtra("model");
            // A missing model shows the invite-failed toast and sends no request.
            if (model == null) {
                toast("邀请失败!");
                return;
            }
            Map<String, Object> params = new HashMap<>();
            // The invite pairs the chosen job's id with the candidate uid saved from the info
            // response.
            params.put("job_publish_id", model.getId());
            params.put("mid", uid);
            BaseRetrofitHttpClient urlConnectionHttpClient = new BaseRetrofitHttpClient() {
                @Override
                protected void onRequestSuccess(JSONObject jsonResult) {
                    // Only success is reported. Errors are left to the base client's default
                    // handling.
                    toast("邀请成功!");
                }
            };
            urlConnectionHttpClient.post("v1/company/cv/invite", params, true);
        }


    }

    /**
     * Always returns false, so every guarded edit handler proceeds, and the call in fillBasicInfo
     * has no effect.
     */
    private boolean checkCanShowPerfectDialog() {
        return false;
    }
}
