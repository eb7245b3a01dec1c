/*
 * Shows the user's own profile from the cached personalBaseInfo, under a collapsing title bar and
 * a scrolling background-wall banner. created wires the views once: the title bar is tied to the
 * ScrollView's vertical offset over the background-wall height, and three tap areas route to
 * onClick. setBaseInfo runs on every onResume, so the page is rebuilt from the cache whenever the
 * user returns, for example from UpdatePersonalBaseInfoActivity. onDestroy asks UIHelper to clear
 * its backgrounds.
 */
package com.evrero.hhej.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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
import com.evrero.hhej.http.bean.personalInfo.PersonalBaseInfoEntity;
import com.evrero.hhej.ui.adapter.BackgroundWallBanner;
import com.evrero.hhej.utils.AgeUtils;
import com.evrero.hhej.utils.GlobalConsts;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.ResourceUtils;
import com.evrero.hhej.utils.Tools;
import com.evrero.hhej.utils.UIHelper;

public class SailorDataActivity extends BaseAppCompatActivity implements View.OnClickListener{

    private ImageView iv_photo;
    private TextView tv_name;   // 姓名
    private TextView tv_age;   // 年龄
    private TextView tv_a_word;
    private TextView tv_position; // 当前/理想岗位
    private TextView tv_working_years; // 工作年限
    private TextView tv_city;   // 任职地点
    private TextView tv_degree;     // 学历
    private TextView tv_school;   // 毕业院校
    private TextView tv_phone_num;
    private TextView tv_photo;
    private TextView tv_card_level;     // 适任证等级
    /**
     * Wraps the whole certificate row so it can be hidden as one unit when no card type is set.
     */
    private LinearLayout ll_card_level;


    private BackgroundWallBanner bannerAdver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sailor_data;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        initView();

    }

    private void initView() {
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_age = (TextView) findViewById(R.id.tv_age);
        tv_a_word = (TextView) findViewById(R.id.tv_a_word);
        tv_position = (TextView) findViewById(R.id.tv_position);
        tv_working_years = (TextView) findViewById(R.id.tv_working_years);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_school = (TextView) findViewById(R.id.tv_school);
        tv_phone_num = (TextView) findViewById(R.id.tv_phone_num);
        tv_photo = (TextView) findViewById(R.id.tv_photo);
        tv_degree = (TextView) findViewById(R.id.tv_degree);
        tv_card_level = (TextView) findViewById(R.id.tv_card_level);
        ll_card_level = (LinearLayout) findViewById(R.id.ll_card_level);

        bannerAdver = UIHelper.find(this, R.id.hib_advert);
        final CustomTitleBar titleBar = (CustomTitleBar) findViewById(R.id.title_bar);
        View imgRight = findViewById(R.id.img_right);
        View imgTitleLeft = findViewById(R.id.img_left);
        // Handing the bar its own title view lets it move the title into the toolbar position
        // while dragging; without this the title text would stay where it is.
        TextView titleTv = (TextView) titleBar.findViewById(R.id.bar_title);//将标题文本设置为TitleBar默认的标题TextView，这样拖动时TitleBar会将它移动到Toolbar应该在的位置，如果没有这句那么拖动时标题文本会原地不动，不好看
        titleBar.setTitleTextView(titleTv);
        // Passes the scroll range from 0 to the background-wall height and a final alpha of 255;
        // the scroll listener below feeds offsets into that range.
        titleBar.setTransparentEnabled(true,0,UIHelper.getPersonalBackgroundWallHeight(), 255);

        //设置标题文字
        titleBar.setTitle("个人资料");

        //设置文本阴影颜色
        titleBar.setTextShadowColor(ResourceUtils.ParseColor(R.color.color_e8e8e8));

        titleBar.addViewToFadeList(imgTitleLeft);
        titleBar.addViewToFadeList(imgRight);
        titleBar.addViewToFadeList(findViewById(R.id.bar_title));
        final ScrollView scrollView = (ScrollView) findViewById(R.id.sv_main);
        // The listener is registered on the view tree, so it fires on every scroll change and
        // forwards the current vertical offset to the bar.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                titleBar.onScroll(scrollView.getScrollY());
            }
        });

        UIHelper.setOnClickListener(this, findViewById(R.id.fl_photo),
                findViewById(R.id.leftButtonArea),
                findViewById(R.id.rightButtonArea));
    }

    @Override
    protected void onResume() {
        super.onResume();
        setBaseInfo();
    }

    /**
     * Reads only from the shared cache and makes no request, so it can run cheaply on every
     * resume.
     */
    private void setBaseInfo(){

        PersonalBaseInfoEntity info = AppConfig.getAppConfig().personalBaseInfo;
        String photo = info.sm;
        String name = info.name;
        // Age is worked out from the birth date each time rather than read from a stored field.
        int age = AgeUtils.getAge(info.birthdate);
        String workYears = info.workYear;
        String city = AppConfig.getAppConfig().getDetailCityForMapKey(info.city);
        String position = info.position;
        String schooal = info.graduatedFrom;
        String phoneNum = AppConfig.getAppConfig().userInfo.account;
        String aword = info.introduce;
        String degree = info.degree;
        String cardType = info.cardType;
        // An empty card type hides the whole row. Otherwise the code is turned into its display
        // name and the row is shown again, because an earlier resume may have hidden it.
        if(StringUtils.isEmpty(cardType)) ll_card_level.setVisibility(View.GONE);
        else {
            tv_card_level.setText(AppConfig.getAppConfig().cardLevels.getNameNoRegular(cardType));
            ll_card_level.setVisibility(View.VISIBLE);
        }


        // A null or empty photo shows the first letter of the name, on a background chosen from
        // that letter, in place of the image.
        if (StringUtils.isEmpty(photo)) {
            iv_photo.setVisibility(View.GONE);
            tv_photo.setVisibility(View.VISIBLE);
            String nameprefix = Tools.getFirstLetter(name);
            tv_photo.setText(nameprefix);
            tv_photo.setBackgroundResource(GlobalConsts.getPhotoBg(nameprefix));
        } else {
            iv_photo.setVisibility(View.VISIBLE);
            tv_photo.setVisibility(View.GONE);
            ImageLoaderUtils.putCircleImageView(photo, iv_photo);
        }
        tv_name.setText(name);
        tv_age.setText(String.valueOf(age));
        // Only the exact value "男" gets the man icon; every other gender value gets the woman
        // icon.
        tv_age.setBackgroundResource(info.gender.equals("男") ? R.drawable.icon_man : R.drawable.icon_woman);
        tv_position.setText(AppConfig.getAppConfig().getPositionForMapKey(position));
        tv_working_years.setText(AppConfig.getAppConfig().workAges.getNameOfRegular(workYears));
        tv_city.setText(city);
        tv_school.setText(schooal);
        // The account is shown in dark grey, followed by a light grey note that it is only
        // disclosed in submitted resumes.
        tv_phone_num.setText(Html.fromHtml("<font color=#333333>"+phoneNum +"</font><font color=#999999>（仅投递简历中公开）</font>"));
        tv_a_word.setText(aword);
        tv_degree.setText(AppConfig.getAppConfig().degrees.getNameNoRegular(degree));

        // The banner's image list is rebuilt from info and scrolling is restarted on each resume.
        bannerAdver.setSource(UIHelper.getBackgroundWallList(info)).startScroll();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UIHelper.clearBackgrounds();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.leftButtonArea:
                this.finishActivity();
                break;

            case R.id.fl_photo:
                // Enlarges info.bg, the background image, not the avatar field sm.
                UIHelper.lookBigImage(this, AppConfig.getAppConfig().personalBaseInfo.bg);
                break;

            case R.id.rightButtonArea:
                // Coming back from the editor triggers onResume, which fills every field again.
                startBaseActivity(new Intent(this, UpdatePersonalBaseInfoActivity.class));
        }
    }
}
