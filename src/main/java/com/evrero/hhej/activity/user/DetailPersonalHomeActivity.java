/*
 * Shows the full detail of one resume, identified by an id from the launching intent, and lets the
 * viewer ask for the candidate's phone number. onCreate runs initView first, which reads mId and
 * wires the buttons and optional panels, and then getNetworkData, which posts mId and merges the
 * reply into mData. fillData and its helpers then read mData to fill the views. The contact button
 * starts a phone-number request. updateShowCvPhone shows the number in a dial dialog, and error
 * shows two specific API failure codes as dialogs.
 */
package com.evrero.hhej.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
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
import com.evrero.hhej.activity.h5.AppToWebActivity;
import com.evrero.hhej.adapter.AboutMySelfAdapter;
import com.evrero.hhej.adapter.JSONAdapter;
import com.evrero.hhej.adapter.PersonalCertificationAdapter;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.SystemSPCache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.dialog.CommonDialog;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.SelectPhoneModel;
import com.evrero.hhej.network.ApiException;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.util.DateUtils;
import com.evrero.hhej.util.GotoYZFUtil;
import com.evrero.hhej.util.StringUtils;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.view.ListViewForScrollView;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailPersonalHomeActivity extends StatusBarActivity {
    private TextView mTvInfo;
    private ImageView mIvAvatar;
    private TextView mTvUserName;
    private TextView mCallPhoneNum;
    private TextView mTvEducation;
    private ListViewForScrollView mLvVoyageExperience;
    private ListViewForScrollView mLvCertification;
    private LinearLayout mLnlBtn;
    private TextView mTvEnglishLeve;
    /**
     * Resume id sent as cv_id by both requests. It is set in initView, so getNetworkData must run
     * after initView.
     */
    private int mId;
    /**
     * Holds the "data" object of the resume reply, merged in with putAll. The fill methods read
     * their sections from it by key: cvBase, certList, jobList and intro.
     */
    private JSONObject mData = new JSONObject();
    private TextView mTvCertificateLevel, mTvCertificateZone, mTvCertificatePoistion, mTvGraduateSchool,
            mTvExpectBoat, mTvExpectTong, mTvExpectPosition, mTvExpectPlace,
            mTvAboutMySelfContent, mTvJobMsg, mTvSex, mTvNativePlace, mTvCertPosition;
    private TextView mCertMsg, mExperienceMsg;

    private RecyclerView mRecyclerView;
    private ImageView mImgNoVip;
    private TextView mTvNoVip;
    private LinearLayout mLlNoVip, mLlVIp;

    private LinearLayout job_dialog_layout, firm_dialog_layout;
    private ImageView close_btn;
    private TextView job_info_tx, job_btn, titleView;
    /**
     * Gates the promo panel together with timeTrigger. It is cleared once the panel has been
     * shown.
     */
    private boolean isshowfrimdialog = true;
    /**
     * Phone numbers from the last show_member_phone reply. Each model's id is its index in the
     * reply array.
     */
    private List<SelectPhoneModel> selectPhoneModelList = new ArrayList<>();

    /**
     * Both animations are built lazily and started only on the call that builds them, so each
     * plays at most once per activity.
     */
    private Animation mEnterAnim1;
    private Animation mExitAnim1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_home_detail);
        initView();
        getNetworkData();
    }

    /**
     * Fires once, five seconds after start. Only onFinish does anything: it slides the promo panel
     * out.
     */
    private CountDownTimer countDownTimer1 = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            exitAnimation1();
        }
    };

    private void initView() {
        mTvInfo = findViewById(R.id.tv_info);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvUserName = findViewById(R.id.tv_user_name);
        titleView = findViewById(R.id.title);
        mTvCertPosition = findViewById(R.id.tv_cert_position);
        mTvEducation = findViewById(R.id.tv_education);
        mLvVoyageExperience = findViewById(R.id.lv_voyage_experience);
        mLvCertification = findViewById(R.id.lv_certification);
        mLnlBtn = findViewById(R.id.lnl_btn);
        mTvSex = findViewById(R.id.tv_sex);
        mTvNativePlace = findViewById(R.id.tv_native_place);
        mTvEnglishLeve = findViewById(R.id.tv_english_leve);
        mCallPhoneNum = findViewById(R.id.call_phone_num);
        mCertMsg = findViewById(R.id.cert_msg);
        mExperienceMsg = findViewById(R.id.experience_msg);
        mTvJobMsg = findViewById(R.id.tv_job_msg);
        mTvCertificateZone = findViewById(R.id.tv_certificate_zone);
        mTvCertificatePoistion = findViewById(R.id.tv_certificate_poistion);
        mTvCertificateLevel = findViewById(R.id.tv_certificate_level);
        mTvGraduateSchool = findViewById(R.id.tv_graduate_school);
        mTvExpectBoat = findViewById(R.id.tv_expect_boat);
        mTvExpectTong = findViewById(R.id.tv_expect_tong);
        mTvExpectPosition = findViewById(R.id.tv_expect_position);
        mTvExpectPlace = findViewById(R.id.tv_expect_place);
        mTvAboutMySelfContent = findViewById(R.id.tv_content_about_myself);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        // Lays the self-introduction images out three per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        mTvNoVip = findViewById(R.id.tv_no_vip);
        mImgNoVip = findViewById(R.id.img_no_vip);

        mLlNoVip = findViewById(R.id.ll_no_vip);
        mLlVIp = findViewById(R.id.ll_vip);
        job_dialog_layout = findViewById(R.id.job_dialog_layout);
        job_info_tx = findViewById(R.id.job_info_tx);
        job_btn = findViewById(R.id.job_btn);
        close_btn = findViewById(R.id.close_btn);

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                job_dialog_layout.setVisibility(View.GONE);
                close_btn.setVisibility(View.GONE);
            }
        });
        // A non-empty string extra "id" takes precedence and must parse as an int. Otherwise the
        // int extra is used, with -1 when it is absent.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            mId = Integer.parseInt(getIntent().getStringExtra("id"));
        } else {
            mId = getIntent().getIntExtra("id", -1);
        }


        titleView.setText("简历详情");

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The tap is logged to analytics first. The action then depends on the cached audit
        // status.
        mLnlBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(DetailPersonalHomeActivity.this, "resume_detail_click_talk");
                // Only status "1" requests phone numbers. "0" and "2" show a toast, and any other
                // value does nothing.
                if (UserInfoSPCache.getInstance().getuserAuditStatus().equals("1")) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("cv_id", mId);
                    //获取对方手机号码
                    new BaseRetrofitHttpClient() {
                        @Override
                        protected void onRequestSuccess(JSONObject data) {
                            // A missing or empty "data" array leaves the list unchanged and makes
                            // no follow-up request.
                            if (data.getJSONArray("data") != null && data.getJSONArray("data").size() > 0) {
                                selectPhoneModelList.clear();
                                for (int i = 0; i < data.getJSONArray("data").size(); i++) {
                                    SelectPhoneModel selectPhoneModel = new SelectPhoneModel();
                                    selectPhoneModel.setPhone(data.getJSONArray("data").getString(i));
                                    selectPhoneModel.setId(i);
                                    selectPhoneModelList.add(selectPhoneModel);
                                }
                                // Only the first number in the reply is passed on, even when
                                // several arrive.
                                HttpUtils.requestShowCvPhone(DetailPersonalHomeActivity.this, mId, selectPhoneModelList.get(0).getPhone(), 100);
                            }
                        }
                    }.get("v1/job/v3/publish/show_member_phone", params, true);
                } else if (UserInfoSPCache.getInstance().getuserAuditStatus().equals("0")) {
                    ToastUtils.makeText("审核中");
                } else if (UserInfoSPCache.getInstance().getuserAuditStatus().equals("2")) {
                    ToastUtils.makeText("审核未通过");
                }
            }
        });
        // Users of type "1" never see the contact button.
        if (TextUtils.equals(UserInfoSPCache.getInstance().getUserType(), "1")) {
            mLnlBtn.setVisibility(View.GONE);
        } else {
            mLnlBtn.setVisibility(View.VISIBLE);
        }
        mImgNoVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomerService();
            }
        });


        // The job panel appears only when both the jobid and jobmessage extras are non-empty. Its
        // button opens the job-detail web page for jobid.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("jobid")) && !TextUtils.isEmpty(getIntent().getStringExtra("jobmessage"))) {
            job_dialog_layout.setVisibility(View.VISIBLE);
            close_btn.setVisibility(View.VISIBLE);
            job_info_tx.setText(getIntent().getStringExtra("jobmessage"));
            job_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(DetailPersonalHomeActivity.this, AppToWebActivity.class)
                            .putExtra("url", AndroidUtils.getStringByKey(DetailPersonalHomeActivity.this, "job_detail"))
                            .putExtra("from", 1)
                            .putExtra("id", getIntent().getStringExtra("jobid"))
                            .putExtra("show_firm_dialog", 1)
                            .putExtra("uid", UserInfoSPCache.getInstance().getUid()));
                }
            });
        } else {
            job_dialog_layout.setVisibility(View.GONE);
            close_btn.setVisibility(View.GONE);
        }
        // The promo panel exists only for user type "2". Its view is looked up only here, so
        // exitAnimation1 relies on countDownTimer1 being started from this branch alone.
        if (TextUtils.equals(UserInfoSPCache.getInstance().getUserType(), "2")) {
            firm_dialog_layout = findViewById(R.id.firm_dialog_layout);
            TextView firm_dialog_info_texiao = findViewById(R.id.firm_dialog_info);
            // Nothing is shown if this cache entry is absent. Its "message" becomes the panel
            // text, and its "ename" is passed on when the panel is tapped.
            org.json.JSONObject qoulian_obj = ACache.get(this).getAsJSONObject("qingzhoulian");
            if (qoulian_obj != null) {
                if (timeTrigger() && isshowfrimdialog) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String nowTime = format.format(new Date(System.currentTimeMillis())); // 获取当前时间
                    // Stores today's day so that timeTrigger returns false for the rest of this
                    // day.
                    SystemSPCache.getInstance().setFirmDiaologTime3(nowTime);
                    firm_dialog_layout.setVisibility(View.VISIBLE);
                    enterAnimation1();
                    // Slide-in starts now. The timer slides the panel out again after five
                    // seconds.
                    countDownTimer1.start();
                    isshowfrimdialog = false;
                    org.json.JSONObject finalQoulian_obj = qoulian_obj;
                    firm_dialog_info_texiao.setText(finalQoulian_obj.optString("message"));
                    firm_dialog_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GotoYZFUtil.goothermini(DetailPersonalHomeActivity.this, finalQoulian_obj.optString("ename"), "", "", "");
                        }
                    });
                }
            } else {
                firm_dialog_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts cv_id and merges the reply's "data" object into mData before filling the views. Any
     * exception during the merge or the fill is caught and dropped.
     */
    public void getNetworkData() {
        MobclickAgent.onEvent(this, "resume_detail_show");
        Map<String, Object> params = new HashMap<>();
        params.put("cv_id", mId);
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                super.onRequestSuccess(data);
                try {
                    mData.putAll(data.getJSONObject("data"));
                    fillData();
                } catch (Exception e) {
                }
            }
        }.post("v1/company/v3/cv/info", params, true);
    }

    private void fillData() {
        // Fills the views first, then scrolls the page back to the top.
        fillBasicInfo();
        ((ScrollView) findViewById(R.id.sc)).smoothScrollTo(0, 0);
    }

    private void fillBasicInfo() {
        // Every field on the page except the certificate list, voyage list and introduction is
        // read from cvBase.
        JSONObject cvBase = mData.getJSONObject("cvBase");
        if (!TextUtils.isEmpty(cvBase.getString("avatar"))) {
            setImageView(mIvAvatar, cvBase.getString("avatar"));
        }
        mTvUserName.setText(cvBase.getString("real_name"));
        // An empty position name leaves only a leading space before the age. For example, position
        // P with age 30 gives "P 30" followed by the format's suffix.
        mTvInfo.setText(String.format("%s %s岁", StringUtils.isEmpty(cvBase.getString("current_position_name")) ? "" : cvBase.getString("current_position_name"), cvBase.getString("age")));
        // Route and level get a "| " prefix only when present. For example, position P, no route
        // and level L give "P  | L", with two spaces where the route would be.
        mTvJobMsg.setText(String.format("%s %s %s", StringUtils.isEmpty(cvBase.getString("cert_position_name")) ? "" : String.format("%s", cvBase.getString("cert_position_name"))
                , StringUtils.isEmpty(cvBase.getString("cert_ship_route_name")) ? "" : String.format("| %s", cvBase.getString("cert_ship_route_name")),
                StringUtils.isEmpty(cvBase.getString("cert_level_name")) ? "" : String.format("| %s", cvBase.getString("cert_level_name"))));
        mTvEducation.setText(cvBase.getString("education_name"));
        mTvSex.setText(cvBase.getString("gender_name"));

        mTvNativePlace.setText(cvBase.getString("native_place"));
        mTvEnglishLeve.setText(cvBase.getString("english_level"));
        mTvCertificateLevel.setText(cvBase.getString("cert_level_name"));
        mTvCertificateZone.setText(cvBase.getString("cert_ship_route_name"));
        mTvCertificatePoistion.setText(cvBase.getString("cert_position_name"));

        mTvGraduateSchool.setText(cvBase.getString("graduate_school"));
        mTvExpectPosition.setText(cvBase.getString("current_position_name"));
        // The expected place is built by getArea from the province and city ids.
        mTvExpectPlace.setText(getArea(cvBase.getString("prov_id"), cvBase.getString("city_id")));
        if (!TextUtils.isEmpty(cvBase.getString("ship_type"))) {

            StringBuffer sb = new StringBuffer();

            // Each comma-separated ship-type code is mapped to its cached name. For example, codes
            // "3,5" build ",A,B", and removing the first comma leaves "A,B".
            String[] arr = cvBase.getString("ship_type").split(",");

            for (int i = 0; i < arr.length; i++) {
                sb.append("," + CacheMemory.getInstance().getShipTypeCacheInfo().getCode2name().get(arr[i]));
            }

            mTvExpectBoat.setText(sb.toString().replaceFirst(",", ""));
        }


        mTvExpectTong.setText(cvBase.getString("expect_ton_name"));
        mTvCertPosition.setText(cvBase.getString("cert_position_name"));//证书查看的职位名称
        // The call count is read from the system prefs under "cv_" plus today's day as yyyyMMdd,
        // and an empty value shows as 0.
        mCallPhoneNum.setText(String.format("(今天已打电话%s次)", TextUtils.isEmpty(SystemSPCache.getInstance().getString(String.format("cv_%s", DateUtils.formatDate(new Date(), "yyyyMMdd"))))
                ? "0" : SystemSPCache.getInstance().getString(String.format("cv_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")))));

        // A non-empty error_message hides the resume body and shows only that message. The
        // customer-service image appears only when show_cs equals 1.
        if (!StringUtils.isEmpty(cvBase.getString("error_message"))) {
            mLlNoVip.setVisibility(View.VISIBLE);
            mLlVIp.setVisibility(View.GONE);
            mTvNoVip.setText(cvBase.getString("error_message"));
            if (cvBase.getIntValue("show_cs") == 1) {
                mImgNoVip.setVisibility(View.VISIBLE);
            } else {
                mImgNoVip.setVisibility(View.GONE);
            }
        } else {
            mLlNoVip.setVisibility(View.GONE);
            mLlVIp.setVisibility(View.VISIBLE);
            //船员证书 和 航海经历
            fillJobCert();
            // Certificates, voyages and the introduction are filled only on this branch, when no
            // error_message is present.
            fillMySelf();
        }
    }

    private void fillMySelf() {
        JSONObject introObject = mData.getJSONObject("intro");
        // With no intro object, the text and the image grid keep their layout defaults.
        if (introObject == null) return;
        mTvAboutMySelfContent.setText(introObject.getString("content"));
        // Each resource entry contributes its "url" to the grid, in array order.
        JSONArray jsonArray = introObject.getJSONArray("resource");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            list.add(jsonArray.getJSONObject(i).getString("url"));
        }
        AboutMySelfAdapter aboutMySelfAdapter = new AboutMySelfAdapter(R.layout.about_myself_item_view, list);
        mRecyclerView.setAdapter(aboutMySelfAdapter);
    }

    private void fillJobCert() {
        initCertList(mData.getJSONArray("certList"));
        initVoyageExperience(mData.getJSONArray("jobList"));
    }

    /**
     * A null or empty list leaves the certificate views untouched.
     */
    private void initCertList(JSONArray certList) {
        if (certList != null && !certList.isEmpty() && certList.size() != 0) {
            if (certList.size() == 1) {
                JSONObject object = certList.getJSONObject(0);
                // A single entry with empty name and dates but a cert_no is treated as a text
                // notice. Its cert_no is shown instead of the list.
                if (TextUtils.isEmpty(object.getString("name")) && TextUtils.isEmpty(object.getString("issu_date")) && TextUtils.isEmpty(object.getString("expiry_date")) && !TextUtils.isEmpty(object.getString("cert_no"))) {
                    mCertMsg.setVisibility(View.VISIBLE);
                    mCertMsg.setText(object.getString("cert_no"));
                    return;
                }
            }
            mLvCertification.setAdapter(new PersonalCertificationAdapter(this, certList, false));
        }
    }

    /**
     * A null or empty list leaves the voyage views untouched.
     */
    private void initVoyageExperience(JSONArray voyageExperienceList) {
        if (voyageExperienceList != null && !voyageExperienceList.isEmpty() && voyageExperienceList.size() != 0) {
            if (voyageExperienceList.size() == 1) {
                JSONObject object = voyageExperienceList.getJSONObject(0);
                // A single entry whose id is 0 and that has a company_name is treated as a text
                // notice, and its company_name is shown instead of the list.
                if (object.getIntValue("id") == 0 && !TextUtils.isEmpty(object.getString("company_name"))) {
                    mExperienceMsg.setVisibility(View.VISIBLE);
                    mExperienceMsg.setText(object.getString("company_name"));
                    return;
                }
            }
            // Each row looks up its four TextViews once in findItemView and keeps them in a
            // Holder. setView then reuses that Holder for the item at the given index.
            JSONAdapter adapter = new JSONAdapter(this, voyageExperienceList, R.layout.item_voyage_experience_new) {
                @Override
                protected Object findItemView(View v) {
                    Holder holder = new Holder();
                    holder.ve_info1 = (TextView) v.findViewById(R.id.ve_info1);
                    holder.ve_info2 = (TextView) v.findViewById(R.id.ve_info2);
                    holder.company_name = (TextView) v.findViewById(R.id.company_name);
                    holder.ve_time = (TextView) v.findViewById(R.id.ve_time);
                    return holder;
                }

                @Override
                protected void setView(int index, Object object, JSONArray array) {
                    JSONObject item = array.getJSONObject(index);
                    Holder holder = (Holder) object;
                    // Each row shows job and route, then ship type and tonnage, each pair joined
                    // as "a | b". The dates appear as "start - end".
                    holder.ve_info1.setText(String.format("%s | %s", item.getString("job_name"), item.getString("ship_route_name")));
                    holder.ve_info2.setText(String.format("%s | %s", item.getString("ship_type_name"), item.getString("tonnage_name")));
                    holder.company_name.setText(item.getString("company_name"));
                    holder.ve_time.setText(String.format("%s - %s", item.getString("start_date"), item.getString("end_date")));
                }

                class Holder {
                    TextView ve_info1, ve_info2, company_name, ve_time;
                }
            };
            mLvVoyageExperience.setAdapter(adapter);
        }
    }

    /**
     * Reads "phone" from the reply's data. The same number is shown in the dialog and dialled when
     * its button is pressed.
     */
    public void updateShowCvPhone(ResponseItem<JsonObject> response) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setOnClickListener(new CommonDialog.OnClickListener() {
            @Override
            public void onClick() {
                AppUtils.launchCallPhone(DetailPersonalHomeActivity.this, response.getData().get("phone").getAsString());
            }
        });
        dialog.showDialog(getResources().getString(R.string.call_info), response.getData().get("phone").getAsString(), "拨打电话");
    }

    @Override
    public void error(final Throwable e, int code, String requestType, String requestId) {
        if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            if (exception.getErrorCode() == 4043) {
                // The server message is inserted into the call_phone_over1 string resource.
                new CommonDialog(this).showDialog(String.format(getResources().getString(R.string.call_phone_over1), e.getMessage()));
                return;
            } else if (exception.getErrorCode() == 4041) {
                new CommonDialog(this).showDialog(e.getMessage());
                return;
            }
        }
        super.error(e, code, requestType, requestId);
    }

    // true when the firm dialog has not yet been shown today
    private boolean timeTrigger() {
        try {

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String nowTime = format.format(new Date(System.currentTimeMillis())); // 获取当前时间

            // Today is formatted and parsed back to get midnight of today. This way only the day
            // is compared with the stored day.
            Date oldTime = new SimpleDateFormat("yyyy-MM-dd").parse(nowTime);
            // No stored day means the panel has never been shown, so it is due.
            if (TextUtils.isEmpty(SystemSPCache.getInstance().getFirmDiaologTime3())) return true;
            Date oldTimedb = new SimpleDateFormat("yyyy-MM-dd").parse(SystemSPCache.getInstance().getFirmDiaologTime3());
            // If the stored day cannot be parsed, the exception is caught and the method returns
            // false.
            if (isEffectiveDate(oldTime, oldTimedb)) return true;

        } catch (ParseException e) {
        }
        return false;
    }

    /**
     * Uses a strict comparison: true only when nowTime is later than startTime. Equal times give
     * false, so a day stored today blocks the panel until tomorrow.
     */
    public static boolean isEffectiveDate(Date nowTime, Date startTime) {
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);
        Calendar begin = Calendar.getInstance();
        begin.setTime(startTime);
        if (date.after(begin)) {
            return true;
        } else {
            return false;
        }
    }

    private void enterAnimation1() {
        // Moves the panel from one own height below its place (fromY 1.0) up to its place (toY
        // 0.0) over one second.
        if (mEnterAnim1 == null) {
            mEnterAnim1 = new TranslateAnimation(//创建移动动画对象
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, //动画开始和结束的坐标
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            mEnterAnim1.setDuration(1000);//设置动画的持续时间
            firm_dialog_layout.startAnimation(mEnterAnim1);//启动动画
        }
    }

    private void exitAnimation1() {
        if (mExitAnim1 == null) {
            // The reverse of the entry slide: moves the panel down by its own height over one
            // second.
            mExitAnim1 = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f);
            mExitAnim1.setDuration(1000);
            mExitAnim1.setAnimationListener(new Animation.AnimationListener() {//设置动画监听事件
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The panel is hidden only once the slide-out ends, so the slide stays visible
                    // while it plays.
                    firm_dialog_layout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationStart(Animation animation) {

                }
            });
            firm_dialog_layout.startAnimation(mExitAnim1);//启动动画
        }
    }


}
