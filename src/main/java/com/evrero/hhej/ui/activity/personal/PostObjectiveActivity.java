/*
 * Shows the user's published job objective as a card, or a publish prompt when there is none, and
 * sends the user on to publish, edit or withdraw it. Each onResume clears the container. If
 * AppConfig reports an objective, it inflates a fresh card, fills it from the shared
 * personalBaseInfo and personalObjective and adds it; otherwise it shows the publish layout.
 * Publishing goes straight to JobIntentionActivity when a job intention exists; otherwise a dialog
 * first sends the user to complete the resume. Withdrawing posts state "0" to the server and, only
 * on success, updates the cached objective and the layout to match.
 */
package com.evrero.hhej.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseAppCompatActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.personalInfo.PersonalBaseInfoEntity;
import com.evrero.hhej.http.bean.personalInfo.PersonalObjectiveBean;
import com.evrero.hhej.ui.activity.register.personal.PerfectWorkExperienceActivity;
import com.evrero.hhej.ui.widget.dialog.SelectDialog;
import com.evrero.hhej.utils.GlobalConsts;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.Tools;
import com.evrero.hhej.utils.UIHelper;

public class PostObjectiveActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Holds the objective card and never has more than one child, since onResume and a successful
     * withdrawal both remove all views before anything is added.
     */
    private LinearLayout container_job_intention; // 职位发布
    /**
     * Re-inflated on every onResume that finds an objective, so the tv_ fields and the edit and
     * withdraw listeners always belong to the card currently shown.
     */
    private LinearLayout jobIntentionView;
    /**
     * Shown in place of the card: onResume and a successful withdrawal make it visible, and
     * binding a card hides it.
     */
    private LinearLayout llPublishJob;
    /**
     * Both dialogs are built on first use and reused afterwards, so their text and listener are
     * fixed when they are created.
     */
    private SelectDialog dialog;
    private SelectDialog dialogPublish;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_objective;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);

        initView();
    }

    private void initView() {

        llPublishJob = (LinearLayout) findViewById(R.id.ll_publish_job);
        container_job_intention = (LinearLayout) findViewById(R.id.container_job_intention);
        // These two buttons live in the activity layout and are wired once here; the card's own
        // buttons are wired in initChildView each time it is inflated.
        findViewById(R.id.ll_arrow_left).setOnClickListener(this);
        findViewById(R.id.btn_post_job).setOnClickListener(this);

    }

    private ImageView iv_photo; // 头像
    private TextView tv_name;   // 姓名
    private TextView tv_position; // 求职岗位
    private TextView tv_position_info; // 基本信息（/级别/工作年限）
    private TextView tv_ship_type; // 船舶类型
    private TextView tv_tonnage;  // 船舶吨位
    private TextView tv_publish_time; // 发布日期
    private TextView tv_expected_salary; // 期望薪资
    private TextView tv_city;   // 任职地点
    private TextView tv_ship_route;   // 航线
    private TextView tv_photo;  // 名字缩写

    /**
     * Must run before showJobIntention, which writes into the fields looked up here; the new view
     * is not attached until onResume adds it to the container.
     */
    private void initChildView() {
        jobIntentionView = (LinearLayout) View.inflate(this, R.layout.item_job_intention, null);
        tv_name = (TextView) jobIntentionView.findViewById(R.id.tv_name);
        tv_position = (TextView) jobIntentionView.findViewById(R.id.tv_position);
        tv_position_info = (TextView) jobIntentionView.findViewById(R.id.tv_position_info);
        tv_ship_type = (TextView) jobIntentionView.findViewById(R.id.tv_ship_type);
        tv_tonnage = (TextView) jobIntentionView.findViewById(R.id.tv_tonnage);
        tv_position = (TextView) jobIntentionView.findViewById(R.id.tv_position);
        iv_photo = (ImageView) jobIntentionView.findViewById(R.id.iv_photo);
        tv_publish_time = (TextView) jobIntentionView.findViewById(R.id.tv_publish_time);
        tv_expected_salary = (TextView) jobIntentionView.findViewById(R.id.tv_expected_salary);
        tv_city = (TextView) jobIntentionView.findViewById(R.id.tv_city);
        tv_ship_route = (TextView) jobIntentionView.findViewById(R.id.tv_ship_route);
        tv_photo = (TextView) jobIntentionView.findViewById(R.id.tv_photo);

        jobIntentionView.findViewById(R.id.btn_edit).setOnClickListener(this);
        jobIntentionView.findViewById(R.id.cancel_publishing).setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps a card from an earlier resume from piling up with the new one.
        container_job_intention.removeAllViews();
        if(AppConfig.getAppConfig().hasJobObjective()){
            initChildView();
            llPublishJob.setVisibility(View.GONE);
            showJobIntention();
            container_job_intention.addView(jobIntentionView);
        }else {
            llPublishJob.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.ll_arrow_left :
                finishActivity();
                break;

            case R.id.btn_post_job :
                // This branch checks hasJobIntention, not hasJobObjective: without an intention
                // the user is asked to complete the resume before reaching the publish screen.
                if (!AppConfig.getAppConfig().hasJobIntention()) {
                    showPublishDialog();
                }else
                    publishJobIntention();
                break;

            case R.id.btn_edit:
                // Publishing and editing open the same screen and differ only in the intent action
                // string.
                startBaseActivity(new Intent(this,JobIntentionActivity.class).setAction("action.mod.personal.info"));
                break;

            case R.id.cancel_publishing:
                showCancelDialog();
                break;
        }

    }

    /**
     * 显示个人发布 在线工作信息
     */
    private void showJobIntention(){
        // Reads both cached entities directly and assumes they are loaded; onResume calls this
        // only when hasJobObjective is true.
        PersonalBaseInfoEntity info = AppConfig.getAppConfig().personalBaseInfo;
        PersonalObjectiveBean objective = AppConfig.getAppConfig().personalObjective;
        String photo = info.sm;
        String name = info.name;
        String position = objective.position;
        String baseInfo = null;
        String salary = objective.expectedSalary;
        String publishDate = objective.getPublishTime();
        // The position type decides what the card's slots mean. CREW fills ship type, tonnage,
        // city and route and builds a suffix from certificate level and work years, e.g. names A
        // and B give "/A/B".
        switch (AppConfig.getAppConfig().getPositionType(position)){
            case CREW:
                baseInfo = String.format("/%s/%s",
                        AppConfig.getAppConfig().cardLevels.getNameNoRegular(info.cardType),
                        AppConfig.getAppConfig().workAges.getNameOfRegular(info.workYear));
                tv_ship_type.setText(AppConfig.getAppConfig().getShipTypeForMapKey(objective.shipType));
                tv_tonnage.setText(AppConfig.getAppConfig().getTonnageForMapKey(objective.shipTonnage));
                tv_city.setText(AppConfig.getAppConfig().getShortCityForMapKey(info.city));
                tv_ship_route.setText(AppConfig.getAppConfig().getShipRouteForMapKey(objective.shipRoute));
                break;
            // OTHER reuses the ship-type and tonnage views for work years and degree, leaves the
            // route view untouched and sets the suffix to an empty string.
            case OTHER:
                baseInfo = "";
                tv_ship_type.setText(AppConfig.getAppConfig().workAges.getNameOfRegular(info.workYear));
                tv_tonnage.setText(AppConfig.getAppConfig().degrees.getNameNoRegular(info.degree));
                tv_city.setText(AppConfig.getAppConfig().getShortCityForMapKey(info.city));
                break;
        }

        // Only a null sm takes the initial-letter avatar, whose background is picked from that
        // letter; any non-null value, even an empty one, goes to the circular image loader.
        if (photo == null) {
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
        tv_position.setText(AppConfig.getAppConfig().getPositionForMapKey(position));
        tv_position_info.setText(baseInfo);
        tv_publish_time.setText(publishDate);
        UIHelper.setSalary(tv_expected_salary,salary);
    }

    private void publishJobIntention(){
        startBaseActivity(new Intent(this,JobIntentionActivity.class).setAction("action.publish.job.objective"));
    }

    /**
     * Reached only from the publish dialog's confirm button, which sends the user to the
     * work-experience step with the publish-intention action.
     */
    private void perfectResume() {
        startBaseActivity(new Intent(this, PerfectWorkExperienceActivity.class).setAction("action.publish.job.intention"));
    }

    private void showCancelDialog() {
        if (dialog == null)
            dialog = new SelectDialog(this, null, "确定取消当前职位的发布  ", mDialogListener);
        dialog.show();
    }

    private SelectDialog.OnCustomDialogListener mDialogListener = new SelectDialog.OnCustomDialogListener() {
        @Override
        public void back(boolean cancel) {
            // true means the user confirmed; any other answer only closes the dialog.
            if (cancel) {
                // "0" is the state sent for a withdrawn objective. The card is removed only in
                // success, so a failed request leaves it in place and shows a toast instead.
                new BaseHttpRequest.SetObjectiveState().post("0",new BaseHttpCallback.SimpleCallback() {
                    @Override
                    protected void success() {
                        llPublishJob.setVisibility(View.VISIBLE);
                        container_job_intention.removeAllViews();
                        // Keeps the cached objective in step with the server without reloading it.
                        AppConfig.getAppConfig().personalObjective.state = "0";
                    }
                    @Override
                    protected void error(String errorMange) {
                        ToastUtils.toast(R.string.str_submit_fail);
                    }
                });

            }
        }
    };


    private void showPublishDialog() {
        if (dialogPublish == null)
            dialogPublish = new SelectDialog(this, null, "工欲善其事，必先利其器，先完善一下你的简历吧","完善简历", "取消", publishDialogListener);
        dialogPublish.show();
    }

    private SelectDialog.OnCustomDialogListener publishDialogListener = new SelectDialog.OnCustomDialogListener() {
        @Override
        public void back(boolean cancel) {
            // Confirming opens the resume-completion flow; declining does nothing.
            if (cancel) {
                perfectResume();
            }
        }
    };

}
