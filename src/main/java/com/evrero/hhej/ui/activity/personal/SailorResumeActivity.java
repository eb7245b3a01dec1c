/*
 * Shows the signed-in user's resume. Every value comes from fields and lookup methods of
 * AppConfig.getAppConfig(). created() finds the views once and ties the title bar's fading to the
 * scroll position. onResume() then rebuilds the base info, work history, certificates and job
 * intention sections each time. The rebuild empties each container and inflates one row per item,
 * so changes made in the editor screens that onClick opens appear when the user comes back. The
 * header background wall banner is cleared again in onDestroy().
 */
package com.evrero.hhej.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;
import cn.zhaiyifan.interestingtitlebar.CustomTitleBar;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseAppCompatActivity;
import com.evrero.hhej.http.bean.personalInfo.CertInfoEntity;
import com.evrero.hhej.http.bean.personalInfo.PersonalBaseInfoEntity;
import com.evrero.hhej.http.bean.personalInfo.PersonalObjectiveBean;
import com.evrero.hhej.http.bean.personalInfo.WorkInfoEntity;
import com.evrero.hhej.ui.activity.register.personal.PerfectCertificateActivity;
import com.evrero.hhej.ui.activity.register.personal.PerfectWorkExperienceActivity;
import com.evrero.hhej.ui.adapter.BackgroundWallBanner;
import com.evrero.hhej.utils.AgeUtils;
import com.evrero.hhej.utils.GlobalConsts;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.ResourceUtils;
import com.evrero.hhej.utils.Tools;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人简历
 */
public class SailorResumeActivity extends BaseAppCompatActivity implements View.OnClickListener {
    /**
     * Header background wall carousel. setPersonalBaseInfo() gives it a new source and restarts
     * its scrolling on every resume.
     */
    private BackgroundWallBanner bannerAdver;
    /**
     * Set in initData(). The row builders called from onResume() inflate through it, so it must be
     * non-null before the first resume.
     */
    private LayoutInflater inflater;
    private ImageView iv_photo;
    private TextView tv_photo;
    private LinearLayout ll_card_type;
    private TextView tv_card_type, tv_name, tv_age, tv_position, tv_working_years, tv_city, tv_school, tv_phone_num, tv_degree, tv_a_world;
    private LinearLayout container_job_intention, workExperienceContainer, certificateContainer;

    /**
     * Working copy of AppConfig's work list, filled by setWorkInfo(). It is cleared before each
     * refill, so repeated resumes never add duplicate rows.
     */
    private ArrayList<WorkInfoEntity> workInfos = new ArrayList<>();
    /**
     * Working copy of AppConfig's certificate list. setCertInfo() replaces it only when AppConfig
     * holds a non-null list.
     */
    private ArrayList<CertInfoEntity> certInfos = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sailor_resume;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        // initData() runs before initView() so the inflater exists before any section is built.
        initData();
        initView();
    }

    private void initData() {
        inflater = LayoutInflater.from(getBaseContext());
    }

    private void initView() {
        // These three containers only hold inflated rows. Each set method empties its container
        // before adding rows.
        workExperienceContainer = (LinearLayout) findViewById(R.id.container_workExperience);
        certificateContainer = (LinearLayout) findViewById(R.id.container_certificate);
        container_job_intention = (LinearLayout) findViewById(R.id.container_job_intention);

        ll_card_type = (LinearLayout) findViewById(R.id.ll_card_type);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);          //头像
        tv_name = (TextView) findViewById(R.id.tv_name);          //姓名
        tv_age = (TextView) findViewById(R.id.tv_age);          //年龄
        tv_position = (TextView) findViewById(R.id.tv_position);          //岗位类别
        tv_working_years = (TextView) findViewById(R.id.tv_working_years);          //工作年限
        tv_city = (TextView) findViewById(R.id.tv_city);          //现居住地
        tv_school = (TextView) findViewById(R.id.tv_school);          //毕业院校
        tv_phone_num = (TextView) findViewById(R.id.tv_phone_num);        //手机号
        tv_degree = (TextView) findViewById(R.id.tv_degree);          //学位
        tv_card_type = (TextView) findViewById(R.id.tv_card_type);    //持证等级
        tv_a_world = (TextView) findViewById(R.id.tv_a_world);
        tv_photo = (TextView) findViewById(R.id.tv_photo);

        //头部背景轮播图
        bannerAdver = UIHelper.find(this, R.id.hib_advert);

        //自定义TitleBar
        final CustomTitleBar bar = (CustomTitleBar) findViewById(R.id.title_bar);
        final View img_right = findViewById(R.id.img_right);
        final View img_left = findViewById(R.id.img_left);
        bar.setTitleTextView((TextView) bar.findViewById(R.id.bar_title));
        // The bar's transparency is tied to scroll distance, with the personal background wall
        // height from UIHelper as one of the bounds. The scroll listener below supplies the
        // current offset.
        bar.setTransparentEnabled(true, 0, UIHelper.getPersonalBackgroundWallHeight(), 255);
        bar.setTitle("个人简历");
        bar.setTextShadowColor(ResourceUtils.ParseColor(R.color.color_e8e8e8));
        // The side icons and the title are registered to fade together with the bar background
        // while scrolling.
        bar.addViewToFadeList(img_right);
        bar.addViewToFadeList(img_left);
        bar.addViewToFadeList(findViewById(R.id.bar_title));
        final ScrollView scrollView = (ScrollView) findViewById(R.id.sv_main);
        // The listener fires on every scroll change and passes the absolute scrollY, not a delta.
        // At scrollY 0 the bar is in its starting state.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                bar.onScroll(scrollView.getScrollY());
            }
        });


        //设置监听
        UIHelper.setOnClickListener(this,
                findViewById(R.id.fl_photo),
                findViewById(R.id.fl_experience),
                findViewById(R.id.fl_certificate),
                findViewById(R.id.fl_job_intention),
                findViewById(R.id.leftButtonArea),
                findViewById(R.id.rightButtonArea));
    }


    @Override
    protected void onResume() {
        // The order does not matter because each setter writes only its own views. All four run on
        // every resume so that edits saved elsewhere into AppConfig are shown.
        super.onResume();
        //个人简历基本信息
        setPersonalBaseInfo();
        //工作经历
        setWorkInfo();
        //证书
        setCertInfo();
        //求职意向
        setJobIntention();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清理背景轮播图
        UIHelper.clearBackgrounds();
    }


    /**
     * ===================================== -- 个人简历基本信息 -- =====================================
     **/

    /**
     * 个人简历基本信息set
     */
    private void setPersonalBaseInfo() {
        // Precondition: AppConfig's personalBaseInfo and userInfo are already loaded. Both are
        // dereferenced here without a null check.
        PersonalBaseInfoEntity personalBaseInfo = AppConfig.getAppConfig().personalBaseInfo;
        String headUrl = personalBaseInfo.sm;
        String name = personalBaseInfo.name;
        // Age is recomputed from the stored birthdate each time rather than stored.
        int age = AgeUtils.getAge(personalBaseInfo.birthdate);
        // position, city, work years, degree and card level are stored as keys and turned into
        // display names through AppConfig lookups.
        String position = AppConfig.getAppConfig().getPositionForMapKey(personalBaseInfo.position);
        String city = AppConfig.getAppConfig().getDetailCityForMapKey(personalBaseInfo.city);
        String workYear = AppConfig.getAppConfig().workAges.getNameOfRegular(personalBaseInfo.workYear);
        String graduatedFrom = personalBaseInfo.graduatedFrom;
        // The phone shown is the account name of userInfo, not a field of the resume data.
        String mobile = AppConfig.getAppConfig().userInfo.account;
        String degree = AppConfig.getAppConfig().degrees.getNameNoRegular(personalBaseInfo.degree);  //学位
        String cardLevel = AppConfig.getAppConfig().cardLevels.getNameNoRegular(personalBaseInfo.cardType);
        String world = personalBaseInfo.introduce;

        // With no avatar URL, a text badge replaces the image. For example, a name whose first
        // letter Tools gives as "Z" shows "Z" on the background GlobalConsts maps for "Z".
        if (StringUtils.isEmpty(headUrl)) {
            iv_photo.setVisibility(View.GONE);
            tv_photo.setVisibility(View.VISIBLE);
            String fontName = Tools.getFirstLetter(name);
            tv_photo.setText(fontName);
            tv_photo.setBackgroundResource(GlobalConsts.getPhotoBg(fontName));
        } else {
            iv_photo.setVisibility(View.VISIBLE);
            tv_photo.setVisibility(View.GONE);
            ImageLoaderUtils.putCircleImageView(headUrl, iv_photo);      //头像
        }
        // When the card level key maps to an empty name, the whole card row is hidden instead of
        // showing a blank label.
        if(StringUtils.isEmpty(cardLevel)){
            ll_card_type.setVisibility(View.GONE);
        }else{
            ll_card_type.setVisibility(View.VISIBLE);
            tv_card_type.setText(cardLevel);
        }
        tv_degree.setText(degree);
        tv_name.setText(name);
        tv_age.setText(String.valueOf(age));
        // gender must be non-null because equals is called on it. "男" selects the man icon, and
        // any other value gets the woman icon.
        tv_age.setBackgroundResource(personalBaseInfo.gender.equals("男") ? R.drawable.icon_man : R.drawable.icon_woman);
        tv_position.setText(position);
        tv_working_years.setText(workYear);
        tv_city.setText(city);
        tv_school.setText(graduatedFrom);
        // Two HTML font spans: the number in #333333, followed by a grey #999999 note that it is
        // public only in submitted resumes.
        tv_phone_num.setText(Html.fromHtml("<font color=#333333>" + mobile + "</font><font color=#999999>（仅投递简历中公开）</font>"));
        tv_a_world.setText(world);

        //头部背景轮播图
        bannerAdver.setSource(UIHelper.getBackgroundWallList(personalBaseInfo)).startScroll();
    }


    /**
     * ===================================== -- 证书 -- =====================================
     **/

    /**
     * 证书set
     */
    private void setCertInfo() {
        // This local list shadows the field. Inside the loop, this.certInfos refers to the field
        // copy.
        List<CertInfoEntity> certInfos = AppConfig.getAppConfig().certInfos;
        // When AppConfig has a null list, the old rows and the field copy stay as they were.
        // Clearing happens only inside this branch.
        if (certInfos != null) {
            this.certInfos.clear();
            certificateContainer.removeAllViews();
            this.certInfos.addAll(certInfos);
            for (int i = 0; i < this.certInfos.size(); i++) {
                // A throwaway LinearLayout parent with attachToRoot false lets the item root's
                // layout attributes resolve as LinearLayout params without attaching the row.
                // addView below attaches it.
                View childView = inflater.inflate(R.layout.item_certificate, new LinearLayout(getBaseContext()), false);
                TextView tv_certType = (TextView) childView.findViewById(R.id.tv_certType);              //证书类型
                TextView tv_time = (TextView) childView.findViewById(R.id.tv_time);                      //时间
                TextView tv_certNo = (TextView) childView.findViewById(R.id.tv_certNo);                  //证书编号
                TextView tv_certStatus = (TextView) childView.findViewById(R.id.tv_certStatus);          //证书状态

                CertInfoEntity certInfo = this.certInfos.get(i);
                String certType = certInfo.certType; //取得证书类型
                // A result of 0 means no background exists for this certificate type. The check
                // further down then keeps the layout's default background.
                int certBgDrawableId = AppConfig.getAppConfig().getResForCardType(certType);
                tv_certType.setText(certType);
                tv_time.setText(certInfo.takeTime());
                tv_certNo.setText(certInfo.certNo);
                // A status of "无" (none) hides the status view. Any other status leaves it visible
                // as inflated.
                if ("无".equals(certInfo.certStatus)) {
                    tv_certStatus.setVisibility(View.GONE);
                }
                if (certBgDrawableId != 0) {
                    tv_certType.setBackgroundResource(certBgDrawableId);
                }
                certificateContainer.addView(childView);
            }
        }
    }


    /**
     * ===================================== -- 工作经历 -- =====================================
     **/

    /**
     * 工作经历set
     */
    private void setWorkInfo() {
        // Unlike setCertInfo(), there is no null check, so AppConfig.workInfos must be non-null
        // for addAll to succeed.
        workInfos.clear();
        workExperienceContainer.removeAllViews();
        workInfos.addAll(AppConfig.getAppConfig().workInfos);
        for (int i = 0; i < workInfos.size(); i++) {
            View childView = inflater.inflate(R.layout.item_personal_experience, new LinearLayout(getBaseContext()), false);
            WorkInfoEntity workInfo = workInfos.get(i);
            String time = workInfo.time;
            String position = workInfo.position;
            String company = workInfo.company;
            TextView tv_time = (TextView) childView.findViewById(R.id.tv_time);                                     //时间
            TextView tv_position = (TextView) childView.findViewById(R.id.tv_position);                             //职位
            TextView tv_company = (TextView) childView.findViewById(R.id.tv_company);                               //公司

            tv_time.setText(time);
            tv_position.setText(AppConfig.getAppConfig().getPositionForMapKey(position));
            tv_company.setText(company);

            // The position key decides the row's shape. CREW fills ship type and route area. OTHER
            // hides those two rows. A type matching neither case leaves the row as inflated.
            switch (AppConfig.getAppConfig().getPositionType(position)) {
                case CREW:
                    //船员
                    TextView tv_ship_type = (TextView) childView.findViewById(R.id.tv_ship_type);                         //船舶类型
                    TextView tv_route_area = (TextView) childView.findViewById(R.id.tv_route_area);                         //船舶航区
                    tv_ship_type.setText(AppConfig.getAppConfig().getShipTypeForMapKey(workInfo.shipType));
                    tv_route_area.setText(AppConfig.getAppConfig().getShipRouteForMapKey(workInfo.shipRoute));
                    break;
                case OTHER:
                    //非船员
                    childView.findViewById(R.id.ll_ship_type).setVisibility(View.GONE);
                    childView.findViewById(R.id.ll_route_area).setVisibility(View.GONE);
                    break;
            }
            workExperienceContainer.addView(childView);
        }
    }


    /**
     * ===================================== -- 求职意向 -- =====================================
     **/

    /**
     * 求职意向set
     */
    private void setJobIntention() {
        // Emptied before the check, so when the intention has been removed the section ends up
        // empty instead of showing a stale row.
        container_job_intention.removeAllViews();
        if (AppConfig.getAppConfig().hasJobIntention()) {
            //有求职意向
            View childView = inflater.inflate(R.layout.item_job_intention_resume, null);
            View ll_crew = childView.findViewById(R.id.ll_crew);
            View ll_work_place = childView.findViewById(R.id.ll_work_place);

            // personalObjective is read without a null check. hasJobIntention() returning true is
            // taken to mean it is set.
            PersonalObjectiveBean personalObjective = AppConfig.getAppConfig().personalObjective;
            String position = personalObjective.position;
            String expectedSalary = personalObjective.expectedSalary;
            TextView tv_position = (TextView) childView.findViewById(R.id.tv_position);                 //期望岗位
            TextView tv_expected_salary = (TextView) childView.findViewById(R.id.tv_expected_salary);                       //期望薪资
            tv_position.setText(AppConfig.getAppConfig().getPositionForMapKey(position));
            UIHelper.setSalary(tv_expected_salary, expectedSalary);
            // Crew positions show the route, ship type and tonnage block and hide the work place.
            // Other positions do the reverse and show the city name looked up from its key.
            switch (AppConfig.getAppConfig().getPositionType(position)) {
                case CREW:
                    //船员
                    ll_crew.setVisibility(View.VISIBLE);
                    ll_work_place.setVisibility(View.GONE);

                    String shipRoute = personalObjective.shipRoute;
                    String shipType = personalObjective.shipType;
                    String shipTonnage = personalObjective.shipTonnage;
                    TextView tv_route_area = (TextView) childView.findViewById(R.id.tv_route_area);                             //期望航区
                    TextView tv_ship_type = (TextView) childView.findViewById(R.id.tv_ship_type);                               //期望船型
                    TextView tv_ship_tonnage = (TextView) childView.findViewById(R.id.tv_ship_tonnage);                         //期望船舶吨位
                    tv_route_area.setText(AppConfig.getAppConfig().getShipRouteForMapKey(shipRoute));
                    tv_ship_type.setText(AppConfig.getAppConfig().getShipTypeForMapKey(shipType));
                    tv_ship_tonnage.setText(AppConfig.getAppConfig().getTonnageForMapKey(shipTonnage));
                    break;
                case OTHER:
                    //非船员
                    ll_crew.setVisibility(View.GONE);
                    ll_work_place.setVisibility(View.VISIBLE);

                    String city = personalObjective.city;
                    TextView tv_work_place = (TextView) childView.findViewById(R.id.tv_work_place);                             //工作地点
                    tv_work_place.setText(AppConfig.getAppConfig().getCityForMapKey(city));
                    break;
            }
            container_job_intention.addView(childView);
        }
    }


    /**
     * ===================================== -- 点击事件 -- =====================================
     **/

    @Override
    public void onClick(View v) {
        // Repeat taps within Tools' fast double-click window are dropped, so one tap cannot open
        // the same screen twice.
        if (!Tools.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.leftButtonArea:
                    finishActivity();
                    break;
                case R.id.fl_photo:
                    //查看背景墙大图
                    UIHelper.lookBigImage(this, AppConfig.getAppConfig().personalBaseInfo.bg);
                    break;
                case R.id.fl_experience:
                    //完善工作经历(action自定义)
                    startBaseActivity(new Intent(this, PerfectWorkExperienceActivity.class).setAction("action.mod.personal.info"));
                    break;
                case R.id.fl_certificate:
                    //完善证书(action自定义)
                    startBaseActivity(new Intent(this, PerfectCertificateActivity.class).setAction("action.mod.personal.info"));
                    break;
                case R.id.fl_job_intention:
                    //求职意向配置(action自定义)
                    startBaseActivity(new Intent(this, JobIntentionActivity.class).setAction("action.mod.personal.info"));
                    break;
                case R.id.rightButtonArea:
                    //修改基本信息
                    startBaseActivity(new Intent(this, UpdatePersonalBaseInfoActivity.class));
                    break;
            }
        }
    }


}
