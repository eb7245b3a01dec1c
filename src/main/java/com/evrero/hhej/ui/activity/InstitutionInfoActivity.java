/*
 * Shows a training institution passed as a serialized extra under "key": name, address, phone, its
 * training projects as striped rows, and blurred and circular versions of its icon. When the
 * institution has a project id, a fee-guide request fills a "new class" panel and keeps the
 * returned title and detail beans, which a tap on that panel later forwards to
 * ShippingNewsDetailActivity. The title bar fades as the scroll view moves.
 */
package com.evrero.hhej.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhaiyifan.interestingtitlebar.CustomTitleBar;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.entity.TrainingInstitutionBean;
import com.evrero.hhej.entity.TrainingProjectBean;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.ShippingNews;
import com.evrero.hhej.http.bean.ShippingNewsDetailBean;
import com.evrero.hhej.ui.activity.trainingandcertificate.TrainActivity;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.MDateUtils;
import com.evrero.hhej.utils.ResourceUtils;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.Tools;
import com.evrero.hhej.utils.UIHelper;

import java.util.List;

public class InstitutionInfoActivity extends BaseLoadingAppCompatActivity implements View.OnClickListener {

    /**
     * Read once in initData; setData and the submit button both depend on it, and the submit
     * button passes it on to TrainActivity.
     */
    private TrainingInstitutionBean trainingInstitution;

    private TextView tv_institution_name, tv_address, tv_phone, tv_plan_name, tv_info, tv_title_new_class;
    private ImageView iv_photo, iv_background_wall, iv_logo;
    private RelativeLayout rl_new_class;
    private LinearLayout container, ll_btn;
    /**
     * Both stay null until the fee-guide request succeeds, so tapping the panel earlier sends null
     * extras.
     */
    private ShippingNews feeGuideTitle;
    private ShippingNewsDetailBean shippingNewsDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_institution_info;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        // Order matters: the bean must be loaded and the views looked up before setData uses them,
        // and listeners are attached last.
        initData();
        initView();
        setData();
        initListener();
    }

    private void initListener() {
        UIHelper.setOnClickListener(this, new View[]{UIHelper.find(this, R.id.btn_service)
                , UIHelper.find(this, R.id.leftButtonArea)
                , UIHelper.find(this, R.id.rl_new_class)
                , UIHelper.find(this, R.id.btn_submit)});
    }

    private void setData() {
        String projectId = trainingInstitution.getProjectId();
        UIHelper.setTextView(tv_institution_name, trainingInstitution.getName());
        UIHelper.setTextView(tv_address, trainingInstitution.getAddress());
        // The button row shows only for recommended institutions, and those display a fixed phone
        // number instead of their own.
        UIHelper.setVisibility(ll_btn, trainingInstitution.isRecommend());
        if (trainingInstitution.isRecommend()) {
            UIHelper.setTextView(tv_phone, "400-000-0000");
        } else {
            UIHelper.setTextView(tv_phone, trainingInstitution.getPhone());
        }
        // A placeholder shape that stays until the fee-guide callback sets the icon image.
        iv_photo.setBackgroundResource(R.drawable.shape_bg_f2f2f2_corners_tblr_2dp);

        List<TrainingProjectBean> trainingProjects = trainingInstitution.getTrainingProjects();
        LayoutInflater inflater = LayoutInflater.from(InstitutionInfoActivity.this);
        String projectName[];
        TrainingProjectBean trainingProject;
        // Each project name is split on "-" into a number and a name; only names with exactly one
        // dash produce a row, so "A1-Deck" gives "A1" and "Deck" while "A-B-C" or "Deck" are
        // skipped. The stripe follows i, which also counts skipped projects, so two visible rows
        // can end up with the same background.
        for (int i = 0; i < trainingProjects.size(); i++) {
            trainingProject = trainingProjects.get(i);
            projectName = trainingProject.getName().split("-");
            if(projectName.length == 2) {
                View childView = inflater.inflate(R.layout.child_training_project, null);
                TextView tv_no = (TextView) UIHelper.find(childView, R.id.tv_no);
                TextView tv_name = (TextView) UIHelper.find(childView, R.id.tv_name);
                UIHelper.setTextView(tv_no, projectName[0]);
                UIHelper.setTextView(tv_name, projectName[1]);
                if (i % 2 == 1) {
                    childView.setBackgroundResource(R.color.color_ebebeb);
                }
                container.addView(childView);
            }
        }

        // The same icon id feeds the blurred wall, the circular logo and later the photo view.
        ImageLoaderUtils.putStackBlurImageView(trainingInstitution.getIconId(), iv_background_wall);
        ImageLoaderUtils.putCircleImageView(trainingInstitution.getIconId(), iv_logo);
        // Without a project id the new-class panel and its heading are hidden and no request is
        // made.
        UIHelper.setVisibility(rl_new_class, projectId != null);
        UIHelper.setVisibility(tv_title_new_class, projectId != null);
        if (projectId != null) {
            showProgressDialog();
            new BaseHttpRequest.FeeGuide()
                    .post(trainingInstitution.getProjectId(), new BaseHttpCallback.FeeGuideCallback() {
                        @Override
                        protected void success(ShippingNews shippingNews, ShippingNewsDetailBean shippingNewsDetailBean) {
                            // The info line is the release time reformatted by MDateUtils from the
                            // yyyy-MM-dd HH:mm:ss pattern, a tab, then getS().
                            UIHelper.setTextView(tv_plan_name, shippingNews.getT());
                            UIHelper.setTextView(tv_info, String.format("%s\t%s", MDateUtils.formatSimpleString(shippingNews.getRt(),
                                    "yyyy-MM-dd HH:mm:ss", 2), shippingNews.getS()));

                            iv_photo.setImageResource(trainingInstitution.getIconId());
                            // Cached here so the rl_new_class click can forward them without
                            // another request.
                            feeGuideTitle = shippingNews;
                            shippingNewsDetail = shippingNewsDetailBean;
                            dismissProgressDialog();
                        }

                        @Override
                        protected void error(String errorMange) {
                            dismissProgressDialog();
                            ToastUtils.toast(R.string.str_loading_fail);
                        }
                    });
        }
    }

    private void initView() {
        tv_institution_name = (TextView) UIHelper.find(this, R.id.tv_institution_name);
        tv_address = (TextView) UIHelper.find(this, R.id.tv_address);
        tv_phone = (TextView) UIHelper.find(this, R.id.tv_phone);
        rl_new_class = (RelativeLayout) UIHelper.find(this, R.id.rl_new_class);
        iv_photo = (ImageView) UIHelper.find(this, R.id.iv_photo);
        tv_plan_name = (TextView) UIHelper.find(this, R.id.tv_plan_name);
        tv_info = (TextView) UIHelper.find(this, R.id.tv_info);
        container = (LinearLayout) UIHelper.find(this, R.id.container);
        ll_btn = (LinearLayout) UIHelper.find(this, R.id.ll_btn);
        iv_background_wall = (ImageView) UIHelper.find(this, R.id.iv_background_wall);
        iv_logo = (ImageView) UIHelper.find(this, R.id.iv_logo);
        tv_title_new_class = (TextView) UIHelper.find(this, R.id.tv_title_new_class);

        final CustomTitleBar bar = (CustomTitleBar) findViewById(R.id.title_bar);
        View img_right = findViewById(R.id.img_right);
        View img_left = findViewById(R.id.img_left);
        bar.setTitleTextView((TextView) bar.findViewById(R.id.bar_title));
        // Transparency is tied to scroll distance, with the range ending at 180dp converted to
        // pixels.
        bar.setTransparentEnabled(true, 0, Tools.dip2px(180), 0xFF);
        bar.setTitle("机构信息");
        bar.setTextShadowColor(ResourceUtils.ParseColor(R.color.color_e8e8e8));
        bar.addViewToFadeList(img_left);
        img_right.setVisibility(View.GONE);
        bar.addViewToFadeList(findViewById(R.id.bar_title));
        final ScrollView scrollView = (ScrollView) findViewById(R.id.sv_main);
        // Every scroll change passes the current vertical offset to the bar, which drives the
        // fading of the left image and title added to its fade list.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                bar.onScroll(scrollView.getScrollY());
            }
        });
    }

    private void initData() {
        // A missing extra leaves the field null, and setData then fails on its first call.
        trainingInstitution = (TrainingInstitutionBean) getIntent().getSerializableExtra("key");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_new_class:
                // Opens the detail screen with the beans cached by the fee-guide callback and the
                // type string "4".
                startBaseActivity(new Intent(this, ShippingNewsDetailActivity.class)
                        .putExtra("shippingDetailNewsTitle", feeGuideTitle)
                        .putExtra("shippingDetailNews", shippingNewsDetail)
                        .putExtra("extra.type", "4"));
                break;
            case R.id.btn_service:
                startActivity(new Intent(this, ServiceFeedActivity.class));
                break;
            case R.id.btn_submit:
                // Hands the whole institution bean on under the same "key" extra this screen was
                // opened with.
                startBaseActivity(new Intent(this, TrainActivity.class).putExtra("key", trainingInstitution));
                break;
            case R.id.leftButtonArea:
                finishActivity();
                break;
        }
    }
}
