/*
 * Shows another user's resume, loaded from the server with the "extra.userid" intent extra, and
 * lets the viewer unlock the contact details or send a job invitation. created wires the views and
 * calls initData, whose success stores the bean in personalInfo and calls showInfo; showInfo fills
 * the header, inflates the ViewStub and builds the certificate, work and intention sections.
 * onResume fetches again but refreshes only the phone and button state, while initData2 with
 * showInfo2 rebuilds the sections after an unlock. The fields flag, cishu and picesa, set by these
 * callbacks and by huoqu, decide in onClick whether the bottom button invites, spends a free slot
 * through ApplyCourse or opens the payment screen.
 */
package com.evrero.hhej.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhaiyifan.interestingtitlebar.CustomTitleBar;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.CompanyInfo.JobDetailBean;
import com.evrero.hhej.http.bean.personalInfo.CertInfoEntity;
import com.evrero.hhej.http.bean.personalInfo.PersonalBaseInfoEntity;
import com.evrero.hhej.http.bean.personalInfo.PersonalDetailInfoBean;
import com.evrero.hhej.http.bean.personalInfo.PersonalObjectiveBean;
import com.evrero.hhej.http.bean.personalInfo.WorkInfoEntity;
import com.evrero.hhej.ui.activity.company.PostJobActivity;
import com.evrero.hhej.activity.user.LoginActivity;
import com.evrero.hhej.ui.activity.selectWindow.SelectReportActivity;
import com.evrero.hhej.ui.activity.selectWindow.SelectSendPositionActivity;
import com.evrero.hhej.ui.adapter.BackgroundWallBanner;
import com.evrero.hhej.ui.alipay.PayDemoActivity;
import com.evrero.hhej.ui.widget.dialog.SelectDialog;
import com.evrero.hhej.utils.LogUtil;
import com.evrero.hhej.utils.ResourceUtils;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.Tools;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives clicks from the report button, the photo, the back area and the bottom action button,
 * and dispatches them by view id in onClick.
 */
public class PersonalDetailActivity extends BaseLoadingAppCompatActivity implements
        View.OnClickListener {

    //用户id
    private String userid;

    /**
     * Launch intent captured in create; showInfo and showInfo2 read "extra.look.personal.resume"
     * from it, while other extras are read through getIntent() directly.
     */
    private Intent intent;
    //个人信息实体
    private PersonalDetailInfoBean personalInfo;

    /**
     * Used by setCertInfo, setWorkInfo and setJobIntention to build one row view per item.
     */
    private LayoutInflater inflater;
    /**
     * True once the contact is unlocked, either because a loaded resume has isPay "1" or because
     * ApplyCourse returned code 1; when true, the bottom button goes to recruitmentCrew instead of
     * unlocking.
     */
    private boolean flag = false;
    /**
     * Set by huoqu's callback: true when the returned count is above zero, so that a click unlocks
     * through ApplyCourse rather than opening the payment screen.
     */
    private boolean cishu = false;

    /**
     * Row holding tv_cishu; shown only while huoqu's count is positive.
     */
    private LinearLayout cishu_lnl;
    private ImageView iv_photo;
    private TextView tv_photo;
    private TextView tv_card_level;
    private TextView tv_position;
    private TextView tv_work_age;
    private TextView tv_tel;
    private TextView tv_city;
    private TextView tv_cishu;
    private TextView tv_gradutedfrom;
    private TextView tv_name;
    private TextView tv_introduce;
    private TextView tv_age;
    private TextView tv_degree;
    /**
     * Fed from the base info and started scrolling in setPersonalBaseInfo.
     */
    private BackgroundWallBanner bannerAdver;
    private LinearLayout ll_school;
    private LinearLayout ll_card_level;


    /**
     * Both dialogs are built on first use and reused on every later show.
     */
    private SelectDialog dialogLogin;
    private SelectDialog dialogPostPosition;
    //邀请

    private Button btnRecruitment;
    /**
     * Intention position written by setJobIntention; it stays null if the resume has no intention
     * content, and it is sent to QueryJobByPosition and to PostJobActivity.
     */
    private String position;

    /**
     * Inflated in showInfo. A ViewStub can be inflated only once, so showInfo2 skips this step.
     */
    private ViewStub stubCorp;
    /**
     * Price text from personalInfo.price, parsed with Float.valueOf only when the payment screen
     * opens; for example "30" becomes 30.0f in the "prive" extra. Holds "0" until a resume loads.
     */
    private String picesa="0";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_detail;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        // Needed before any load callback arrives, because the row builders inflate through it.
        this.inflater = LayoutInflater.from(this);
        this.intent = getIntent();
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        //获取控件
        btnRecruitment = (Button) findViewById(R.id.btn_send_interview);
        ll_school = ((LinearLayout) findViewById(R.id.ll_school));
        ll_card_level = ((LinearLayout) findViewById(R.id.ll_card_level));
        cishu_lnl = (LinearLayout) findViewById(R.id.cishu_lnl);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        tv_photo = (TextView) findViewById(R.id.tv_photo);
        tv_card_level = (TextView) findViewById(R.id.tv_card_level);
        stubCorp = (ViewStub) findViewById(R.id.viewstub_company_look);
        tv_position = (TextView) findViewById(R.id.tv_position);
        tv_work_age = (TextView) findViewById(R.id.tv_work_age);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_cishu = (TextView) findViewById(R.id.tv_cishu);
        tv_gradutedfrom = (TextView) findViewById(R.id.tv_gradutedfrom);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_introduce = (TextView) findViewById(R.id.tv_introduce);
        tv_age = (TextView) findViewById(R.id.tv_age);
        tv_degree = (TextView) findViewById(R.id.tv_degree);
        bannerAdver = (BackgroundWallBanner) UIHelper.find(this, R.id.hib_advert);
        final CustomTitleBar titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
        View img_right = findViewById(R.id.img_right);
        View img_left = findViewById(R.id.img_left);

        // Only the left icon and the title stay in the bar.
        img_right.setVisibility(View.GONE);
        titleBar.setTitleTextView((TextView) titleBar.findViewById(R.id.bar_title));
        // Ties the bar's transparency to the scroll offset, over a range from 0 up to the
        // background wall height given by UIHelper; the scroll listener below supplies the offset.
        titleBar.setTransparentEnabled(true, 0, UIHelper.getPersonalBackgroundWallHeight(), 255);
        titleBar.setTitle("简历详情");
        titleBar.setTextShadowColor(ResourceUtils.ParseColor(R.color.color_e8e8e8));
        // The back icon and the title text fade together with the bar.
        titleBar.addViewToFadeList(img_left);
        titleBar.addViewToFadeList(findViewById(R.id.bar_title));
        final ScrollView scrollView = (ScrollView) findViewById(R.id.sv_main);
        // Fires on every scroll change in the view tree and passes the current vertical offset so
        // the bar can recompute its fade.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                titleBar.onScroll(scrollView.getScrollY());
            }
        });
        //设置事件
        UIHelper.setOnClickListener(this, findViewById(R.id.btn_report), findViewById(R.id.fl_photo),
                findViewById(R.id.leftButtonArea), btnRecruitment);


        //设置数据
        initData();


    }

    private void initData() {

        // Stays visible until one of the two callbacks dismisses it.
        showProgressDialog();

        // initData is the only caller of showInfo, so the stub is inflated on the first successful
        // load.
        new BaseHttpRequest.ShowPersonalInfo()
                .post(getIntent().getStringExtra("extra.userid"),
                        new BaseHttpCallback.ShowPersonalInfoCallback() {
                            @Override
                            protected void success(PersonalDetailInfoBean personalInfo) {
                                // Must be assigned before showInfo, which reads the field and not
                                // the callback argument.
                                PersonalDetailActivity.this.personalInfo = personalInfo;
                                showInfo();
                                dismissProgressDialog();
                            }

                            @Override
                            protected void error(String errorMange) {
                                dismissProgressDialog();
                                ToastUtils.toast(R.string.str_loading_fail);
                            }
                        });
    }

    /**
     * Same request as initData, but it renders through showInfo2, which reuses the already
     * inflated stub; called after ApplyCourse unlocks the contact so the phone and the rebuilt
     * sections appear.
     */
    private void initData2() {

        showProgressDialog();
        new BaseHttpRequest.ShowPersonalInfo()
                .post(getIntent().getStringExtra("extra.userid"),
                        new BaseHttpCallback.ShowPersonalInfoCallback() {
                            @Override
                            protected void success(PersonalDetailInfoBean personalInfo) {
                                PersonalDetailActivity.this.personalInfo = personalInfo;
                                showInfo2();
                                dismissProgressDialog();
                            }

                            @Override
                            protected void error(String errorMange) {
                                dismissProgressDialog();
                                ToastUtils.toast(R.string.str_loading_fail);
                            }
                        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UIHelper.clearBackgrounds();
    }

    private void clickReport() {
        // userid is the field filled from the loaded resume, not the launch extra.
        startBaseActivity(new Intent(this, SelectReportActivity.class)
                .putExtra("extra.userid", userid));
    }

    /**
     * Fetches a count as a string and toggles cishu and its row. It runs on every onResume and
     * inside showInfo and showInfo2, so cishu follows the latest server value.
     */
    private void huoqu() {


        new BaseHttpRequest.selectNubJob().post(new BaseHttpCallback.getJobNumCallback() {
            @Override
            protected void error(String errorMange) {
                dismissProgressDialog();
                ToastUtils.toast(R.string.str_loading_fail);
            }

            @Override
            protected void success(String num) {

                // For "3" the row shows 3 and cishu becomes true; for "0" the row is hidden and
                // cishu becomes false.
                if (Integer.valueOf(num) > 0) {
                    tv_cishu.setText(num);
                    cishu = true;
                    cishu_lnl.setVisibility(View.VISIBLE);
                    // Runs on each positive result, and each call replaces the icon's previous
                    // listener.
                    findViewById(R.id.doubt_ibt).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToastUtils.toast("企业用户每天有10个免费名额");
                                }
                            }
                    );
                } else {
                    cishu = false;
                    cishu_lnl.setVisibility(View.GONE);
                }
            }
        });


    }

    //设置个人信息
    private void showInfo() {
        // Taken from the response; clickReport and getMatchPosition use this value.
        userid = personalInfo.userid;
        setPersonalBaseInfo(personalInfo.personalBaseInfo);

        AppConfig.getAppConfig().getUserType();
        // Private viewing hides the bottom action bar and the phone row.
        if (getIntent().getBooleanExtra("is.private", false)) {
            findViewById(R.id.ll_bottom).setVisibility(View.GONE);
            findViewById(R.id.dianhua_lnl).setVisibility(View.GONE);
        }

        tv_tel.setText(personalInfo.contactTel);



            // Saved for the payment screen that onClick opens when no free slot is left.
            picesa=personalInfo.price;

            huoqu();
            // Only "0" and "1" change flag and the label; any other value leaves both as they
            // were.
            if (personalInfo.isPay.equals("0")) {
                flag = false;
                btnRecruitment.setText("获取联系方式");
            } else if (personalInfo.isPay.equals("1")) {
                tv_tel.setText(personalInfo.contactTel);
                flag = true;
                btnRecruitment.setText("发送职位邀请");
            }

        // Must run once only: a second inflate fails because the stub has already left its parent,
        // so refreshes go through showInfo2 instead.
        stubCorp.inflate();
        LinearLayout certificateContainer = (LinearLayout) findViewById(R.id.container_certificate);
        LinearLayout workInfoContainer = (LinearLayout) findViewById(R.id.container_workExperience);
        LinearLayout jobIntentionContainer = (LinearLayout) findViewById(R.id.container_job_intention);


        setCertInfo(certificateContainer, personalInfo.certInfos);
        setWorkInfo(workInfoContainer, personalInfo.workInfos);
        setJobIntention(jobIntentionContainer, personalInfo.objective);

        // Value 1 only logs a tag; every other value, including the default 0, does nothing.
        switch (intent.getIntExtra("extra.look.personal.resume", 0)) {
            case 1:
                LogUtil.i("CORP_JOB_RECORD");
                break;

        }

        // Checked last so that an existing invitation overrides the label set from isPay and
        // disables the button.
        if (personalInfo.isInvite()) {
            btnRecruitment.setSelected(true);
            btnRecruitment.setText("已邀请");
            btnRecruitment.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Android calls this each time the screen returns to the foreground, for example back from
        // the payment screen, so the count and the paid state are refreshed.
        huoqu();
        // Unlike initData, this refresh updates only the phone, flag and button; the base info and
        // the sections are not rebuilt.
        new BaseHttpRequest.ShowPersonalInfo()
                .post(getIntent().getStringExtra("extra.userid"),
                        new BaseHttpCallback.ShowPersonalInfoCallback() {
                            @Override
                            protected void success(PersonalDetailInfoBean personalInfo) {
                                PersonalDetailActivity.this.personalInfo = personalInfo;
                                tv_tel.setText(personalInfo.contactTel);
                                if (personalInfo.isPay.equals("0")) {
                                    flag = false;
                                    btnRecruitment.setText("获取联系方式");
                                } else if (personalInfo.isPay.equals("1")) {
                                    tv_tel.setText(personalInfo.contactTel);
                                    btnRecruitment.setText("发送职位邀请");
                                    flag = true;
                                }
                                // As in showInfo, the invitation check comes last so it wins over
                                // the isPay label.
                                if (personalInfo.isInvite()) {
                                    btnRecruitment.setSelected(true);
                                    btnRecruitment.setText("已邀请");
                                    btnRecruitment.setEnabled(false);
                                }
                                dismissProgressDialog();
                            }

                            @Override
                            protected void error(String errorMange) {
                                dismissProgressDialog();
                                ToastUtils.toast(R.string.str_loading_fail);
                            }
                        });

    }

    //设置个人信息
    private void showInfo2() {
        // Does the same work as showInfo but leaves out stub.inflate, since the first load already
        // inflated the stub.
        userid = personalInfo.userid;
        setPersonalBaseInfo(personalInfo.personalBaseInfo);

        AppConfig.getAppConfig().getUserType();
        if (getIntent().getBooleanExtra("is.private", false)) {
            findViewById(R.id.ll_bottom).setVisibility(View.GONE);
            findViewById(R.id.dianhua_lnl).setVisibility(View.GONE);
        }


            picesa=personalInfo.price;

            huoqu();
            if (personalInfo.isPay.equals("0")) {
                flag = false;
                btnRecruitment.setText("获取联系方式");
            } else if (personalInfo.isPay.equals("1")) {
                flag = true;
                tv_tel.setText(personalInfo.contactTel);
                btnRecruitment.setText("发送职位邀请");
            }


        LinearLayout certificateContainer = (LinearLayout) findViewById(R.id.container_certificate);
        LinearLayout workInfoContainer = (LinearLayout) findViewById(R.id.container_workExperience);
        LinearLayout jobIntentionContainer = (LinearLayout) findViewById(R.id.container_job_intention);


        // setCertInfo clears its container before adding rows. setWorkInfo and setJobIntention add
        // rows to whatever their containers already hold, so those two are cleared first.
        workInfoContainer.removeAllViews();
        jobIntentionContainer.removeAllViews();
        setCertInfo(certificateContainer, personalInfo.certInfos);
        setWorkInfo(workInfoContainer, personalInfo.workInfos);
        setJobIntention(jobIntentionContainer, personalInfo.objective);

        switch (intent.getIntExtra("extra.look.personal.resume", 0)) {
            case 1:
                LogUtil.i("CORP_JOB_RECORD");
                break;

        }

        if (personalInfo.isInvite()) {
            btnRecruitment.setSelected(true);
            btnRecruitment.setText("已邀请");
            btnRecruitment.setEnabled(false);
        }
    }

    //设置基本信息
    private void setPersonalBaseInfo(
            PersonalBaseInfoEntity personalBaseInfo) {

        // Header fields come from the base entity; codes for card type, degree, position, work
        // years and city are turned into display names through AppConfig lookups.
        UIHelper.setPersonalAgeAndGender(tv_age, personalBaseInfo.birthdate, personalBaseInfo.gender);
        UIHelper.setPersonalPhoto(tv_photo, iv_photo, personalBaseInfo.sm, personalBaseInfo.name);
        // setSource returns the banner, so startScroll is chained on it.
        bannerAdver.setSource(UIHelper.getBackgroundWallList(personalBaseInfo)).startScroll();

        // For the school and the card level the enclosing row layout is passed along with the text
        // view.
        UIHelper.setTextEmptyToViewGone(tv_introduce, personalBaseInfo.introduce);
        UIHelper.setTextEmptyToViewGone(tv_gradutedfrom, personalBaseInfo.graduatedFrom, ll_school);
        UIHelper.setTextEmptyToViewGone(tv_card_level, AppConfig.getAppConfig().cardLevels.getNameNoRegular
                (personalBaseInfo.cardType),ll_card_level);
        UIHelper.setTextView(tv_degree, AppConfig.getAppConfig().degrees.getNameNoRegular(personalBaseInfo.degree));
        UIHelper.setTextView(tv_name, personalBaseInfo.name);
        UIHelper.setTextView(tv_position, AppConfig.getAppConfig().getPositionForMapKey(personalBaseInfo.position));
        UIHelper.setTextView(tv_work_age, AppConfig.getAppConfig().workAges.getNameOfRegular(personalBaseInfo.workYear));
        UIHelper.setTextView(tv_city, AppConfig.getAppConfig().getDetailCityForMapKey(personalBaseInfo.city));


    }

    //证书
    private void setCertInfo(LinearLayout certificateContainer, List<CertInfoEntity> certInfos) {
        // A null or empty list leaves the container as it is, including any rows it already holds;
        // only a non-empty list clears it and rebuilds it.
        if (certInfos != null && certInfos.size() > 0) {
            certificateContainer.removeAllViews();

            for (int i = 0; i < certInfos.size(); i++) {
                // Inflating against a throwaway LinearLayout with attachToRoot false gives the row
                // LinearLayout layout params without attaching it; addView then puts it in the
                // real container.
                View childView = inflater.inflate(R.layout.item_certificate, new LinearLayout(getBaseContext()), false);
                TextView tv_certType = (TextView) childView.findViewById(R.id.tv_certType);
                TextView tv_time = (TextView) childView.findViewById(R.id.tv_time);
                TextView tv_certNo = (TextView) childView.findViewById(R.id.tv_certNo);
                TextView tv_certStatus = (TextView) childView.findViewById(R.id.tv_certStatus);

                CertInfoEntity certInfo = certInfos.get(i);
                UIHelper.setTextView(tv_time, certInfo.takeTime());
                UIHelper.setTextView(tv_certNo, certInfo.certNo);
                UIHelper.setCertType(tv_certType, certInfo.certType);
                // The status is hidden only for the exact value 无; any other value, including
                // null, keeps it shown.
                if ("无".equals(certInfo.certStatus)) {
                    tv_certStatus.setVisibility(View.GONE);
                }
                certificateContainer.addView(childView);
            }
        }
    }


    //工作经历
    private void setWorkInfo(LinearLayout workInfoContainer, List<WorkInfoEntity> workInfos) {
        // Appends one row per entry in list order without clearing the container, so callers that
        // refresh must clear it first.
        if ((workInfos != null) && (workInfos.size() > 0)) {
            for (int i = 0; i < workInfos.size(); i++) {
                View childView = inflater.inflate(R.layout.item_personal_experience, new LinearLayout(getBaseContext()), false);
                WorkInfoEntity workInfo = workInfos.get(i);

                String time = workInfo.time;
                String position = workInfo.position;
                String company = workInfo.company;
                TextView tv_time = (TextView) childView.findViewById(R.id.tv_time);
                TextView tv_position = (TextView) childView.findViewById(R.id.tv_position);
                TextView tv_company = (TextView) childView.findViewById(R.id.tv_company);
                tv_time.setText(time);
                tv_position.setText(AppConfig.getAppConfig().getPositionForMapKey(position));
                tv_company.setText(company);
                // Crew positions fill the ship type and route; other positions hide those two
                // rows.
                switch (AppConfig.getAppConfig().getPositionType(position)) {
                    case CREW://船员
                        TextView tv_ship_type = (TextView) childView.findViewById(R.id.tv_ship_type);
                        TextView tv_route_area = (TextView) childView.findViewById(R.id.tv_route_area);
                        tv_ship_type.setText(AppConfig.getAppConfig().getShipTypeForMapKey(workInfo.shipType));
                        tv_route_area.setText(AppConfig.getAppConfig().getShipRouteForMapKey(workInfo.shipRoute));
                        break;
                    case OTHER://非船员
                        childView.findViewById(R.id.ll_ship_type).setVisibility(View.GONE);
                        childView.findViewById(R.id.ll_route_area).setVisibility(View.GONE);
                        break;
                }
                workInfoContainer.addView(childView);
            }
        }
    }

    //求职意向
    private void setJobIntention(LinearLayout jobIntentionContainer, PersonalObjectiveBean personalObjective) {
        // Nothing is added when the objective is null or hasContent is false, and the position
        // field then keeps its earlier value.
        if (personalObjective != null && personalObjective.hasContent()) {
            View childView = inflater.inflate(R.layout.item_job_intention_resume, new LinearLayout(getBaseContext()), false);

            View ll_crew = childView.findViewById(R.id.ll_crew);
            View ll_work_place = childView.findViewById(R.id.ll_work_place);

            // Stored in the field rather than a local because getMatchPosition and the post-job
            // dialog send it later.
            position = personalObjective.position;
            String expectedSalary = personalObjective.expectedSalary;
            TextView tv_position = (TextView) childView.findViewById(R.id.tv_position);
            TextView tv_expected_salary = (TextView) childView.findViewById(R.id.tv_expected_salary);
            tv_position.setText(AppConfig.getAppConfig().getPositionForMapKey(position));
            UIHelper.setSalary(tv_expected_salary, expectedSalary);

            // Crew intentions show the route, ship type and tonnage and hide the work place; other
            // intentions show only the city.
            switch (AppConfig.getAppConfig().getPositionType(position)) {

                case CREW://船员
                    ll_crew.setVisibility(View.VISIBLE);
                    ll_work_place.setVisibility(View.GONE);
                    String shipRoute = personalObjective.shipRoute;
                    String shipType = personalObjective.shipType;
                    String shipTonnage = personalObjective.shipTonnage;
                    TextView tv_route_area = (TextView) childView.findViewById(R.id.tv_route_area);
                    TextView tv_ship_type = (TextView) childView.findViewById(R.id.tv_ship_type);
                    TextView tv_ship_tonnage = (TextView) childView.findViewById(R.id.tv_ship_tonnage);
                    tv_route_area.setText(AppConfig.getAppConfig().getShipRouteForMapKey(shipRoute));
                    tv_ship_type.setText(AppConfig.getAppConfig().getShipTypeForMapKey(shipType));
                    tv_ship_tonnage.setText(AppConfig.getAppConfig().getTonnageForMapKey(shipTonnage));
                    break;

                case OTHER://非船员
                    ll_crew.setVisibility(View.GONE);
                    ll_work_place.setVisibility(View.VISIBLE);
                    String city = personalObjective.city;
                    TextView tv_work_place = (TextView) childView.findViewById(R.id.tv_work_place);
                    tv_work_place.setText(AppConfig.getAppConfig().getCityForMapKey(city));
                    break;
            }
            jobIntentionContainer.addView(childView);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftButtonArea:
                finishActivity();
                break;
            case R.id.btn_report:
                clickReport();
                break;
            case R.id.fl_photo:
                // Opens the background image, so it relies on personalInfo having loaded.
                UIHelper.lookBigImage(this, personalInfo.personalBaseInfo.bg);
                break;
            case R.id.btn_send_interview:
                // Unlocked goes to recruitmentCrew; locked with cishu spends a free slot through
                // ApplyCourse; locked without cishu opens the payment screen.
                if (flag) {
                    recruitmentCrew();
                } else {
                    if (cishu) {
                        showProgressDialog();
                        // Sends goods type "6", the same value the payment screen receives, along
                        // with the viewed user's id and "0"; only codes 1 and 0 are handled, and
                        // both show the server message.
                        new BaseHttpRequest.ApplyCourse()
                                .post("6", getIntent().getStringExtra("extra.userid"), "0", null, new
                                         BaseHttpCallback.ApplyCourse() {
                                    @Override
                                    protected void success(int code, String courseListBean) {
                                        if (code == 1) {
                                            flag = true;
                                            // The phone is only shown once the server reports the
                                            // paid state, so after code 1 the screen reloads
                                            // through initData2.
                                            initData2();
                                            ToastUtils.toast(courseListBean);
                                            dismissProgressDialog();
                                        } else if (code == 0) {
                                            flag = false;
                                            ToastUtils.toast(courseListBean);
                                            dismissProgressDialog();
                                        }
                                    }

                                    @Override
                                    protected void error(String errorMange) {
                                        ToastUtils.toast(R.string.str_loading_fail);
                                        dismissProgressDialog();
                                    }
                                });
                    } else {
                        // This local intent shadows the field. It carries the price parsed from
                        // picesa, goods type "6" and the viewed user's id; onResume fetches again
                        // when the user comes back.
                        Intent intent=new Intent(this, PayDemoActivity.class);
                        intent.putExtra("prive",Float.valueOf(picesa));
                        intent.putExtra("goodsType","6");
                        intent.putExtra("id",getIntent().getStringExtra("extra.userid"));
                        startBaseActivity(intent);
                    }
                }
                break;
        }
    }

    private void showLoginDialog() {
        // Confirm (result true) opens login; cancel only closes the dialog.
        if (dialogLogin == null) {
            dialogLogin = new SelectDialog(this, "请登录", "您还未登录，登录或注册", "我要登录", "再逛逛"
                    , new SelectDialog.OnCustomDialogListener() {
                @Override
                public void back(boolean result) {
                    if (result) {
                        startBaseActivity(new Intent(PersonalDetailActivity.this, LoginActivity.class));
                    }
                }
            });
        }
        dialogLogin.show();
    }


    private void showPostPositionDialog() {
        if (dialogPostPosition == null) {
            // Confirm opens PostJobActivity prefilled with the intention position.
            dialogPostPosition = new SelectDialog(this, "提示", "您还没有发布相匹配的职位，请先发布一个吧", "发布职位", "取消"
                    , new SelectDialog.OnCustomDialogListener() {
                @Override
                public void back(boolean result) {
                    if (result) {
                        startBaseActivity(new Intent(PersonalDetailActivity.this, PostJobActivity.class)
                                .putExtra("extra.position", position));
                    }
                }
            });
        }
        dialogPostPosition.show();
    }


    //招聘
    private void recruitmentCrew() {
        // Visitors are asked to log in, enterprises look up matching jobs and individuals get a
        // notice; any other type does nothing.
        switch (AppConfig.getAppConfig().getUserType()) {
            case VISITOR:    //游客登录
                showLoginDialog();
                break;
            case ENTERPRISE: //企业登录
                getMatchPosition();
                break;
            case INDIVIDUAL: //个人登录
                Tools.showShortInfo(PersonalDetailActivity.this, "您不具备招聘功能");
                break;

        }
    }

    /**
     * Queries jobs by the stored position and userid; a non-empty list opens the picker with that
     * list and the userid, while a null or empty list asks the user to post a job first.
     */
    public void getMatchPosition() {
        showProgressDialog();
        new BaseHttpRequest.QueryJobByPosition().post(position, userid,
                new BaseHttpCallback.QueryJobByPositionCallback() {
                    @Override
                    protected void success(ArrayList<JobDetailBean> positionInfo) {
                        dismissProgressDialog();
                        if (positionInfo != null && positionInfo.size() > 0) {
                            startBaseActivity(new Intent(PersonalDetailActivity.this, SelectSendPositionActivity.class)
                                    .putExtra("extra.match.position.list", positionInfo).
                                            putExtra("extra.userid", userid));
                        } else {
                            showPostPositionDialog();
                        }
                    }

                    @Override
                    protected void error(String errorMange) {
                        // A failure only shows a toast; flag and the button state are left
                        // unchanged.
                        ToastUtils.toast("邀请失败");
                        dismissProgressDialog();
                    }
                });
    }
}
