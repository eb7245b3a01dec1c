/*
 * Shows one company's profile, loaded by a single corp-info request keyed by the "extra.userid"
 * intent extra. On creation it binds the views, attaches the grid and click listeners, then sends
 * the request. A successful response fills the header texts, the one-item banner, the
 * qualification grid and the hot-job grid through adapters that initView creates empty; an error
 * only shows a toast. The title bar fades as the scroll view moves. The introduction is measured
 * after layout and, when longer than five lines, is folded with open/pack toggles.
 */
package com.evrero.hhej.ui.activity.company;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;
import cn.zhaiyifan.interestingtitlebar.CustomTitleBar;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.CompanyInfo.CompanyBaseInfoEntity;
import com.evrero.hhej.http.bean.CompanyInfo.CompanyDetailInfoBean;
import com.evrero.hhej.http.bean.CompanyInfo.JobBean;
import com.evrero.hhej.http.bean.CompanyInfo.QualificationEntity;
import com.evrero.hhej.http.bean.QualificationBean;
import com.evrero.hhej.ui.adapter.BackgroundWallBanner;
import com.evrero.hhej.ui.adapter.HotJobAdapter;
import com.evrero.hhej.ui.adapter.QualificationAdapter;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.ResourceUtils;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.UIHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CompanyDetailInfoActivity extends BaseLoadingAppCompatActivity implements View.OnClickListener {


    private TextView tv_short_name;
    private TextView tv_name;
    private TextView tv_location;
    private TextView tv_company_address;
    private TextView tv_contact_person;
    private TextView tv_phone_num;
    private TextView tv_company_info;
    private ImageView iv_photo;
    private TextView tv_open;
    private TextView tv_pack;
    private BackgroundWallBanner bannerAdver;
    /**
     * Background image URL from the last response; tapping iv_photo opens this image full size,
     * although iv_photo itself shows the small picture.
     */
    private String imgUrl;
    private GridView gv_enterprise_qualification;
    private GridView gv_hot_positions;
    private QualificationAdapter qualificationAdapter;
    private HotJobAdapter hotJobAdapter;
    /**
     * Main-thread handler, used to defer the introduction's line-count check until the text has
     * been laid out.
     */
    private Handler handler = new Handler();


    /**
     * One listener serves both grids and tells them apart by the parent view that reports the tap.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
            if (parent == gv_hot_positions) {
                // Opens the job detail for the tapped job, passing its jid under "extra.jobid".
                startBaseActivity(new Intent(CompanyDetailInfoActivity.this, JobDetailActivity.class).
                        putExtra("extra.jobid", hotJobAdapter.getItem(position).jid));

            } else if (parent == gv_enterprise_qualification) {
                UIHelper.lookQualificationImage(CompanyDetailInfoActivity.this, qualificationAdapter.getItem(position).pic);
            }
        }
    };

    /**
     * Banner source list, reused on each response and read again in onDestroy to evict its images
     * from Picasso's cache; it holds Objects, so only String entries get evicted.
     */
    private List<Object> backgroundWalls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_detail_info;
    }


    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        // Views must be bound before listeners are attached and before the request goes out,
        // because the callbacks write straight into these views and adapters.
        initView();
        initListener();
        initData();
    }

    private void initData() {
        // The dialog is dismissed in both the error and the success callback.
        showProgressDialog();
        new BaseHttpRequest.showCorpInfo().
                post(getIntent().getStringExtra("extra.userid"), new BaseHttpCallback.ShowCorpInfoCallback() {
                    @Override
                    protected void error(String errorMange) {
                        ToastUtils.toast(R.string.str_loading_fail);
                        dismissProgressDialog();
                    }

                    @Override
                    protected void success(CompanyDetailInfoBean corpInfo) {
                        // Header fields go first so that the deferred line-count check posted by
                        // setBaseInfo is queued as early as possible; the grids are then appended
                        // to.
                        setBaseInfo(corpInfo.basicInfo);
                        setCertInfo(corpInfo.qualification);
                        setHotJob(corpInfo.hotJobs);
                        dismissProgressDialog();
                    }
                });


    }

    private void initListener() {
        gv_enterprise_qualification.setOnItemClickListener(mItemClickListener);
        gv_hot_positions.setOnItemClickListener(mItemClickListener);
        // Registers this activity as the click handler for all four views; onClick tells them
        // apart by view id.
        UIHelper.setOnClickListener(this, iv_photo, findViewById(R.id.leftButtonArea), tv_open, tv_pack);
    }

    private void initView() {
        tv_short_name = (TextView) findViewById(R.id.tv_short_name);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_company_address = (TextView) findViewById(R.id.tv_company_address);
        tv_contact_person = (TextView) findViewById(R.id.tv_contact_person);
        tv_phone_num = (TextView) findViewById(R.id.tv_phone_num);
        tv_company_info = (TextView) findViewById(R.id.tv_company_info);
        tv_open = (TextView) findViewById(R.id.tv_open);
        tv_pack = (TextView) findViewById(R.id.tv_pack);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        bannerAdver = UIHelper.find(this, R.id.hib_advert);

        gv_hot_positions = (GridView) findViewById(R.id.gv_hot_positions);
        gv_enterprise_qualification = (GridView) findViewById(R.id.gv_enterprise_qualification);
        // Adapters start with empty lists so the grids exist before data arrives; the setters
        // later append to getDatas() and notify.
        gv_enterprise_qualification.setAdapter(qualificationAdapter = new QualificationAdapter(this, new ArrayList<QualificationBean>()));
        gv_hot_positions.setAdapter(hotJobAdapter = new HotJobAdapter(this, new ArrayList<JobBean>()));

        final CustomTitleBar bar = (CustomTitleBar) findViewById(R.id.title_bar);
        View img_right = findViewById(R.id.img_right);
        View img_left = findViewById(R.id.img_left);
        img_right.setVisibility(View.GONE);
        bar.setTitleTextView((TextView) bar.findViewById(R.id.bar_title));
        // The fade is tied to the background-wall height passed here and is driven by the scroll
        // positions forwarded below.
        bar.setTransparentEnabled(true, 0, UIHelper.getCompanyBackgroundWallHeight(), 255);
        bar.setTitle("企业资料");
        bar.setTextShadowColor(ResourceUtils.ParseColor(R.color.color_e8e8e8));
        // The left icon and the title text fade along with the bar.
        bar.addViewToFadeList(img_left);
        bar.addViewToFadeList(findViewById(R.id.bar_title));
        final ScrollView scrollView = (ScrollView) findViewById(R.id.sv_main);
        // Every scroll change forwards the current scrollY, so the bar's transparency follows the
        // scroll position.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                bar.onScroll(scrollView.getScrollY());
            }
        });
    }

    private void setHotJob(List<JobBean> hotJobs) {
        // Appends rather than replaces, so a second successful load would show each hot job twice.
        hotJobAdapter.getDatas().addAll(hotJobs);
        hotJobAdapter.notifyDataSetChanged();
    }

    private void setCertInfo(QualificationEntity qualification) {
        // A null qualification block leaves the grid empty.
        if (qualification != null) {
            qualificationAdapter.getDatas().addAll(qualification.getImages());
            qualificationAdapter.notifyDataSetChanged();
        }
    }


    public void setBaseInfo(CompanyBaseInfoEntity baseInfo) {
        String smallPic = baseInfo.sm;
        String shortName = baseInfo.shortName;
        String name = baseInfo.name;
        String city = baseInfo.city;
        String address = baseInfo.address;
        String contactPerson = baseInfo.contactPerson;
        String contactTel = baseInfo.contactTel;
        String introduce = baseInfo.introduce;
        // The background URL is kept for the full-size viewer, while iv_photo is loaded below from
        // the small picture.
        imgUrl = baseInfo.bg;
        tv_short_name.setText(shortName);
        tv_name.setText(name);
        // The response holds a city key that the app config maps to a display name.
        tv_location.setText(AppConfig.getAppConfig().getCityForMapKey(city));
        tv_company_address.setText(address);
        tv_contact_person.setText(contactPerson);
        // An empty phone number is replaced by a placeholder saying the number appears after an
        // interview notice is received.
        tv_phone_num.setText(StringUtils.isEmpty(contactTel) ? "(收到面试通知后显示)" : contactTel);
        tv_company_info.setText(introduce);
        ImageLoaderUtils.putSquareImageView(smallPic, iv_photo);

        // The banner gets a one-item list holding the small picture and starts scrolling at once.
        bannerAdver.setSource(getBackgroundWallList(baseInfo)).startScroll();

        // getLineCount is only meaningful after layout, so the check runs on a later main-thread
        // pass; for example, an 8-line introduction is capped at five lines and shows tv_open,
        // while a 4-line one hides both toggles.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (tv_company_info.getLineCount() <= 5) {
                    showCompanyAllBrief();
                } else {
                    showCompanyAnyBrief();
                }
            }
        });
    }

    private List<Object> getBackgroundWallList(CompanyBaseInfoEntity companyBaseInfo) {
        // Cleared first so the list always holds exactly the current small picture and nothing
        // from an earlier response.
        backgroundWalls.clear();
        backgroundWalls.add(companyBaseInfo.sm);
        return backgroundWalls;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Evicts each banner URL from Picasso's memory cache so the images do not stay cached
        // after the screen closes.
        for (Object obj : backgroundWalls) {
            if (obj instanceof String) {
                Picasso.with(this).invalidate((String) obj);
            }
        }
        System.gc();
    }

    @Override
    public void onClick(View v) {
        // Dispatches the four views registered in initListener.
        switch (v.getId()) {
            case R.id.leftButtonArea:
                finishActivity();
                break;
            case R.id.iv_photo:
                UIHelper.lookBigImage(this, imgUrl);
                break;
            case R.id.tv_open:
                openCompanyBrief();
                break;
            case R.id.tv_pack:
                packCompanyBrief();
                break;
        }
    }

    //显示公司简介所有
    private void showCompanyAllBrief() {
        // Both toggles are hidden and maxLines is left as it is, so the whole text stays visible.
        tv_pack.setVisibility(View.GONE);
        tv_open.setVisibility(View.GONE);
    }

    //折叠
    private void showCompanyAnyBrief() {
        // tv_pack stays hidden because nothing has been expanded yet.
        tv_pack.setVisibility(View.GONE);
        tv_open.setVisibility(View.VISIBLE);
        tv_company_info.setMaxLines(5);
    }

    //打开简介
    private void openCompanyBrief() {
        tv_open.setVisibility(View.GONE);
        tv_pack.setVisibility(View.VISIBLE);
        // Integer.MAX_VALUE lifts the line cap entirely.
        tv_company_info.setMaxLines(Integer.MAX_VALUE);
    }

    //折叠简介
    private void packCompanyBrief() {
        tv_open.setVisibility(View.VISIBLE);
        tv_pack.setVisibility(View.GONE);
        // Five lines matches the threshold used by the deferred line-count check.
        tv_company_info.setMaxLines(5);
    }
}
