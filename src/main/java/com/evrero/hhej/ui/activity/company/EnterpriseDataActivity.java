/*
 * Shows the signed-in company's profile screen. On every resume it copies the company info,
 * account email, qualification images and hot jobs held in AppConfig into the text views, the
 * background-wall banner and two grid adapters. Scrolling the main ScrollView feeds the scroll
 * offset to the title bar, whose fade is tied to the background-wall height. A
 * QueryAccountAuditEvent delivered on the main thread sets the status text and decides whether the
 * qualification entry can be edited. The introduction is measured after layout and collapsed to
 * five lines with open and pack toggles when it is longer.
 */
package com.evrero.hhej.ui.activity.company;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhaiyifan.interestingtitlebar.CustomTitleBar;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseAppCompatActivity;
import com.evrero.hhej.event.Event;
import com.evrero.hhej.http.bean.CompanyInfo.AccountAuditBean;
import com.evrero.hhej.http.bean.CompanyInfo.CompanyBaseInfoEntity;
import com.evrero.hhej.http.bean.CompanyInfo.JobBean;
import com.evrero.hhej.http.bean.QualificationBean;
import com.evrero.hhej.model.UserModel;
import com.evrero.hhej.ui.activity.register.company.PerfectCorpBaseInfoActivity;
import com.evrero.hhej.ui.adapter.BackgroundWallBanner;
import com.evrero.hhej.ui.adapter.HotJobAdapter;
import com.evrero.hhej.ui.adapter.QualificationAdapter;
import com.evrero.hhej.ui.widget.banner.widget.Banner.base.BaseBanner;
import com.evrero.hhej.ui.widget.dialog.SelectDialog1;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.ResourceUtils;
import com.evrero.hhej.utils.UIHelper;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseDataActivity extends BaseAppCompatActivity implements AdapterView.OnItemClickListener,
        View.OnClickListener, SelectDialog1.OnPromptDialogListener, BaseBanner.OnItemClickL {

    /**
     * Labels for the select dialog; back(int) treats position 0 as opening BackgroundWallActivity,
     * so the order here must match that switch.
     */
    private String[] content = new String[1];
    private BackgroundWallBanner bannerAdver;
    private GridView gvHotPositions;
    private GridView gvEnterpriseQualification;
    private TextView tv_company_address;
    private ImageView iv_photo;
    private TextView tv_short_name;
    private TextView tv_name;
    private TextView tv_email;
    private TextView tv_phone_num;
    private TextView tv_contact_person;
    private TextView tv_state;
    private TextView tv_enterprise_brief_context;
    private TextView tv_mod_qualification, tv_open, tv_pack, tv_location;
    /**
     * Reused list handed to the banner; its String entries are image addresses that are
     * invalidated in Picasso's cache before each refill and again in onDestroy.
     */
    private List<Object> backgroundWalls = new ArrayList<>();
    private SelectDialog1 selectDialog1;
    private HotJobAdapter hotJobAdapter;
    private QualificationAdapter qualificationAdapter;
    /**
     * Created in create on the main thread and used to defer the introduction line-count check
     * until after layout.
     */
    private Handler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_data;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        handler = new Handler();
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        // initData must run first because initView passes the content array to the select dialog.
        initData();
        initView();
    }

    private void initData() {
        content[0] = "编辑背景墙";//暂时只有一个
    }

    private void initView() {
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        tv_short_name = (TextView) findViewById(R.id.tv_short_name);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_company_address = (TextView) findViewById(R.id.tv_company_address);
        tv_contact_person = (TextView) findViewById(R.id.tv_contact_person);
        tv_phone_num = (TextView) findViewById(R.id.tv_phone_num);
        tv_email = (TextView) findViewById(R.id.tv_email);
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_open = (TextView) findViewById(R.id.tv_open);
        tv_pack = (TextView) findViewById(R.id.tv_pack);
        tv_mod_qualification = (TextView) findViewById(R.id.tv_mod_qualification);
        bannerAdver = (BackgroundWallBanner) UIHelper.find(this, R.id.hib_advert);
        selectDialog1 = UIHelper.openSelectDialog1(this, content);
        tv_enterprise_brief_context = (TextView) findViewById(R.id.tv_enterprise_brief_context);
        gvHotPositions = (GridView) findViewById(R.id.gv_hot_positions);
        gvEnterpriseQualification = (GridView) findViewById(R.id.gv_enterprise_qualifaication);
        // Both adapters start with empty lists; onResume replaces their contents in place through
        // getDatas(), so the adapter instances stay attached to the grids.
        gvHotPositions.setAdapter(hotJobAdapter = new HotJobAdapter(this, new ArrayList<JobBean>()));
        gvEnterpriseQualification.setAdapter(qualificationAdapter = new QualificationAdapter(this, new ArrayList<QualificationBean>()));
        gvHotPositions.setOnItemClickListener(this);
        gvEnterpriseQualification.setOnItemClickListener(this);
        final CustomTitleBar bar = (CustomTitleBar) findViewById(R.id.title_bar);
        View img_right = findViewById(R.id.img_right);
        View img_left = findViewById(R.id.img_left);
        bar.setTitleTextView((TextView) bar.findViewById(R.id.bar_title));
        // The bar's fade is tied to scroll positions from 0 up to the background-wall height, so
        // it completes once the wall has scrolled out.
        bar.setTransparentEnabled(true, 0, UIHelper.getCompanyBackgroundWallHeight(), 255);
        bar.setTitle("企业资料");
        bar.setTextShadowColor(ResourceUtils.ParseColor(R.color.color_e8e8e8));
        bar.addViewToFadeList(img_left);
        bar.addViewToFadeList(img_right);
        bar.addViewToFadeList(findViewById(R.id.bar_title));
        final ScrollView scrollView = (ScrollView) findViewById(R.id.sv_main);//找到你的scrollview
        // Every scroll change passes the current scrollY to the bar, which works out its own
        // transparency from it.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                bar.onScroll(scrollView.getScrollY());
            }
        });
        // tv_mod_qualification is left out here on purpose; only setQualificationCanMod attaches
        // or removes its click listener.
        UIHelper.setOnClickListener(this, new View[]{iv_photo, findViewById(R.id.leftButtonArea), findViewById(R.id.rightButtonArea), tv_open, tv_pack});
        bannerAdver.setOnItemClickL(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Values are read on every resume rather than once, so whatever AppConfig holds when the
        // screen returns to the foreground is what gets shown.
        CompanyBaseInfoEntity companyBaseInfoEntity = AppConfig.getAppConfig().companyBaseInfo;
        String email = AppConfig.getAppConfig().userInfo.account;
        String smallPic = companyBaseInfoEntity.sm;
        String shortName = companyBaseInfoEntity.shortName;
        String name = companyBaseInfoEntity.name;
        String address = companyBaseInfoEntity.address;
        String contactPerson = companyBaseInfoEntity.contactPerson;
        String contactTel = companyBaseInfoEntity.contactTel;
        String introduce = companyBaseInfoEntity.introduce;
        String city = companyBaseInfoEntity.city;
        // Starts the account audit query each time the screen resumes.
        UserModel.newInstance().getAccountAudit();
        // The banner always receives a one-item list built from the company's sm picture.
        bannerAdver.setSource(getBackgroundWallList(companyBaseInfoEntity)).startScroll();
        ImageLoaderUtils.putSquareImageView(smallPic, iv_photo);
        tv_short_name.setText(shortName);
        tv_name.setText(name);
        tv_company_address.setText(address);
        tv_contact_person.setText(contactPerson);
        // The number is shown in dark grey followed by a lighter note that it is only made public
        // for interview notifications.
        tv_phone_num.setText(Html.fromHtml("<font color=#333333>" + contactTel + "</font>" +
                "<font color=#999999>（仅面试通知时公开）</font>"));
        // The email comes from the user account, not the company entity, and is followed by a note
        // that only the user can see it.
        tv_email.setText(Html.fromHtml("<font color=#333333>" + email + "</font>" +
                "<font color=#999999>（仅自己可见）</font>"));
        // The cap is lifted before the text is set, so the line count measured later reflects the
        // full introduction rather than a five-line cap left over from an earlier visit.
        tv_enterprise_brief_context.setMaxLines(Integer.MAX_VALUE);
        tv_enterprise_brief_context.setText(introduce);
        tv_location.setText(AppConfig.getAppConfig().getDetailCityForMapKey(city));

        // When no qualification data is cached, the grid keeps whatever it already shows.
        if (AppConfig.getAppConfig().qualification != null) {
            qualificationAdapter.getDatas().clear();
            qualificationAdapter.getDatas().addAll(AppConfig.getAppConfig().qualification.getImages());
            qualificationAdapter.notifyDataSetChanged();
        }

        hotJobAdapter.getDatas().clear();
        hotJobAdapter.getDatas().addAll(AppConfig.getAppConfig().hotJobs);
        hotJobAdapter.notifyDataSetChanged();

        // Posting to the handler waits until the text has been laid out so getLineCount is
        // meaningful; for example 7 lines collapse to 5 with the open toggle shown, while 5 lines
        // show in full with both toggles hidden.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (tv_enterprise_brief_context.getLineCount() <= 5) showCompanyAllBrief();
                else showCompanyAnyBrief();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the cached banner images so they are not held after the screen goes away.
        for (Object object : backgroundWalls) {
            if (object instanceof String) {
                Picasso.with(this).invalidate((String) object);
            }
        }
        System.gc();
    }

    /**
     * 获取背景墙
     *
     * @return 背景墙集合
     */
    private List<Object> getBackgroundWallList(CompanyBaseInfoEntity login) {
        // Old entries are evicted from the image cache before the list is rebuilt, so the next
        // load fetches the current picture instead of a cached one.
        for (Object object : backgroundWalls) {
            if (object instanceof String) {
                Picasso.with(this).invalidate((String) object);
            }
        }
        System.gc();
        backgroundWalls.clear();
        backgroundWalls.add(login.sm);
        return backgroundWalls;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both grids share this listener, so the parent is compared by identity to tell which one
        // was tapped.
        if (parent == gvHotPositions) {
            startBaseActivity(new Intent(this, JobDetailActivity.class)
                    .putExtra("extra.jobid", hotJobAdapter.getItem(position).jid));
        } else if (parent == gvEnterpriseQualification) {
            // Opens a viewer for the pic of the tapped qualification image.
            UIHelper.lookQualificationImage(this, qualificationAdapter.getItem(position).pic);
        }
    }

    @Override
    public void onItemClick(int i) {

    }

    @Override
    public void back(int position) {
        switch (position) {
            case 0:
                startBaseActivity(new Intent(this, BackgroundWallActivity.class));
                break;
            default:
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:
                // Tapping the logo opens the company's bg image at full size, not the small
                // picture shown in the view.
                UIHelper.lookBigImage(this, AppConfig.getAppConfig().companyBaseInfo.bg);
                break;
            case R.id.leftButtonArea:
                finishActivity();
                break;
            case R.id.rightButtonArea:
                startBaseActivity(new Intent(this, PerfectCorpBaseInfoActivity.class).setFlags(1));
                break;
            case R.id.tv_open://打开简介
                openCompanyBrief();
                break;
            case R.id.tv_pack://收起简介
                packCompanyBrief();
                break;
            case R.id.tv_mod_qualification://修改资质
                // Reachable only after setQualificationCanMod(true) has set this activity as the
                // view's click listener.
                UIHelper.openPerfectQualifications(this, true);
                break;
        }
    }

    /**
     * 是否可以编辑资质
     */
    private void setQualificationCanMod(boolean isCanMod) {
        // setCompoundDrawables uses the drawable's existing bounds, so they are set to its minimum
        // size first or the icon would not appear.
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.iv_modify);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_mod_qualification.setCompoundDrawables(null, null, isCanMod ? drawable : null, null);
        // Passing null removes the listener, so the entry does nothing when tapped while editing
        // is not allowed.
        tv_mod_qualification.setOnClickListener(isCanMod ? this : null);

    }

    /**
     * The onEventMainThread name makes greenrobot EventBus deliver this on the UI thread, so the
     * views can be updated directly.
     */
    public void onEventMainThread(final Event.QueryAccountAuditEvent event) {
        UserModel.newInstance().setState(tv_state, null);
        switch (event.getType()) {
            case 1://查询资质上传照片审核   判断修改资质图的权限
                AccountAuditBean accountAuditBean = event.getAccountAuditBean();
                String s = accountAuditBean.getS();//账户审核状态
                // Decision table: s "0" allows editing; s "1" with p "0" allows it; s "1" with p
                // "1" forbids it. Any other combination, such as s "2", leaves the current icon
                // and listener unchanged.
                if ("0".equals(s)) {
                    setQualificationCanMod(true);
                } else if ("1".equals(s)) {
                    String p = accountAuditBean.getP();
                    if ("0".equals(p)) {
                        setQualificationCanMod(true);
                    } else if ("1".equals(p)) {
                        setQualificationCanMod(false);
                    }
                }
                break;
        }
    }

    /**
     * 显示全部简介
     */
    private void showCompanyAllBrief() {
        // The whole text already fits in five lines or fewer, so neither toggle is needed.
        tv_pack.setVisibility(View.GONE);
        tv_open.setVisibility(View.GONE);
    }

    /**
     * 显示部分简介
     */
    private void showCompanyAnyBrief() {
        // Starts collapsed: only the open toggle is shown and the text is capped at five lines.
        tv_pack.setVisibility(View.GONE);
        tv_open.setVisibility(View.VISIBLE);
        tv_enterprise_brief_context.setMaxLines(5);
    }

    /**
     * 打开简介
     */
    private void openCompanyBrief() {
        // Expands to the full text and swaps the open toggle for the pack toggle.
        tv_open.setVisibility(View.GONE);
        tv_pack.setVisibility(View.VISIBLE);
        tv_enterprise_brief_context.setMaxLines(Integer.MAX_VALUE);
    }

    /**
     * 收起简介
     */
    private void packCompanyBrief() {
        // Collapses back to five lines and swaps the pack toggle for the open toggle.
        tv_open.setVisibility(View.VISIBLE);
        tv_pack.setVisibility(View.GONE);
        tv_enterprise_brief_context.setMaxLines(5);
    }
}
