/*
 * Drives the profile tab. On every resume it reads the user type from AppConfig and shows either a
 * login entry for visitors or a card filled from the stored personal profile. Clicks on the tab's
 * rows go through one handler. For visitors, that handler turns the resume, publish and order rows
 * into a login prompt, and it starts activities for everything else. Activity results are
 * forwarded to the share library so that its callbacks complete.
 */
package com.evrero.hhej.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseFragment;
import com.evrero.hhej.http.HttpRequestParams;
import com.evrero.hhej.http.bean.personalInfo.PersonalBaseInfoEntity;
import com.evrero.hhej.ui.activity.MainFragmentActivity;
import com.evrero.hhej.ui.activity.ServiceFeedActivity;
import com.evrero.hhej.activity.user.LoginActivity;
import com.evrero.hhej.ui.activity.personal.PostObjectiveActivity;
import com.evrero.hhej.ui.activity.personal.SailorDataActivity;
import com.evrero.hhej.ui.activity.personal.SailorResumeActivity;
import com.evrero.hhej.ui.activity.setting.AccountActivity;
import com.evrero.hhej.activity.user.UserSettingActivity;
import com.evrero.hhej.ui.widget.dialog.SelectDialog;
import com.evrero.hhej.utils.AgeUtils;
import com.evrero.hhej.utils.GlobalConsts;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.Tools;
import com.umeng.socialize.UMShareAPI;

public class MeFragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout rlMyResume;
    private RelativeLayout rlPublishJob;
    private RelativeLayout rlMoreSetting;
    private RelativeLayout rlFeedback;
    private FrameLayout flWorkerData;
    private View llLogin;
    private TextView tv_name, tv_date, tv_a_world, tv_age, tv_photo;
    private ImageView iv_photo;
    private RelativeLayout rl_oder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void created(Bundle save) {
        super.created(save);
        initView();
        initListener();
    }

    /**
     * The display state is rebuilt on every resume, so a login or profile edit done in another
     * screen shows when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        changeDisplayState();
    }

    /**
     * Only the visitor and individual types are handled; any other type leaves the views as they
     * were.
     */
    private void changeDisplayState() {
        AppConfig.UserType userType = AppConfig.getAppConfig().getUserType();
        switch (userType) {
            case VISITOR:
                flWorkerData.setVisibility(View.GONE);
                llLogin.setVisibility(View.VISIBLE);
                // The login entry's click listener is attached only in visitor mode, and the
                // worker-data card's listener only in individual mode.
                rootView.findViewById(R.id.ll_login).setOnClickListener(this);
                break;
            case INDIVIDUAL:
                flWorkerData.setVisibility(View.VISIBLE);
                llLogin.setVisibility(View.GONE);
                flWorkerData.setOnClickListener(this);
                setBaseInfo();
                break;
        }
    }

    /**
     * Fills the card from AppConfig's cached profile. The line under the name is the mapped
     * position name, and for crew positions the certificate level name is appended after a slash,
     * as in "position/level".
     */
    private void setBaseInfo() {
        PersonalBaseInfoEntity personalBaseInfo = AppConfig.getAppConfig().personalBaseInfo;
        String position = personalBaseInfo.position;
        String date = AppConfig.getAppConfig().getPositionForMapKey(position);
        if (AppConfig.getAppConfig().getPositionType(position) == HttpRequestParams.JobType.CREW) {
            date += ("/" + AppConfig.getAppConfig().cardLevels.getNameNoRegular(personalBaseInfo.cardType));
        }
        tv_date.setText(date);
        int age = AgeUtils.getAge(personalBaseInfo.birthdate);
        tv_age.setText(String.valueOf(age));
        // A gender equal to the male marker gets the man icon, and every other value gets the
        // woman icon.
        tv_age.setBackgroundResource(personalBaseInfo.gender.equals("男") ? R.drawable.icon_man : R.drawable.icon_woman);
        tv_name.setText(personalBaseInfo.name);
        String sm = personalBaseInfo.sm;
        // Without an avatar path, a text avatar shows the name's first letter on a background
        // colour picked from that letter; otherwise the path is loaded as a circular image.
        if (StringUtils.isEmpty(sm)) {
            iv_photo.setVisibility(View.GONE);
            tv_photo.setVisibility(View.VISIBLE);
            String firstLetter = Tools.getFirstLetter(personalBaseInfo.name);
            tv_photo.setText(firstLetter);
            tv_photo.setBackgroundResource(GlobalConsts.getPhotoBg(firstLetter));
        } else {
            iv_photo.setVisibility(View.VISIBLE);
            tv_photo.setVisibility(View.GONE);
            ImageLoaderUtils.putCircleImageView(sm, iv_photo);
        }
        String introduce = personalBaseInfo.introduce;
        tv_a_world.setText(introduce);
    }

    private void initView() {
        rlMyResume = (RelativeLayout) rootView.findViewById(R.id.rl_my_resume);
        rlPublishJob = (RelativeLayout) rootView.findViewById(R.id.rl_publish_job);
        rlFeedback = (RelativeLayout) rootView.findViewById(R.id.rl_feedback);
        rlMoreSetting = (RelativeLayout) rootView.findViewById(R.id.rl_more_setting);
        rl_oder = (RelativeLayout) rootView.findViewById(R.id.rl_oder);
        flWorkerData = (FrameLayout) rootView.findViewById(R.id.rl_worker_data);
        llLogin = rootView.findViewById(R.id.ll_login);
        rootView.findViewById(R.id.rl_share).setOnClickListener(this);
        tv_name = (TextView) rootView.findViewById(R.id.tv_name);
        tv_date = (TextView) rootView.findViewById(R.id.tv_date);
        tv_a_world = (TextView) rootView.findViewById(R.id.tv_a_world);
        tv_age = (TextView) rootView.findViewById(R.id.tv_age);
        tv_photo = (TextView) rootView.findViewById(R.id.tv_photo);
        iv_photo = (ImageView) rootView.findViewById(R.id.iv_photo);
    }

    private void initListener() {
        rlMyResume.setOnClickListener(this);
        rlPublishJob.setOnClickListener(this);
        rlFeedback.setOnClickListener(this);
        rlMoreSetting.setOnClickListener(this);
        rl_oder.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        AppConfig.UserType userType = AppConfig.getAppConfig().getUserType();
        boolean isNeedLogin = userType == AppConfig.UserType.VISITOR && (id == R.id.rl_my_resume || id == R.id.rl_publish_job
                || id == R.id.rl_oder);
        if (isNeedLogin) showLoginDialog();
        else
            switch (id) {
                case R.id.rl_worker_data:
                    startActivityToFragment(getActivity(), new Intent(getContext(), SailorDataActivity.class));
                    break;
                case R.id.ll_login:
                    startActivityToFragment(getActivity(), new Intent(getContext(), LoginActivity.class));
                    break;
                case R.id.rl_oder:
                    startActivityToFragment(getActivity(), new Intent(getContext(), AccountActivity.class));
                    break;
                case R.id.rl_my_resume:
                    startActivityToFragment(getActivity(), new Intent(getContext(), SailorResumeActivity.class));
                    break;
                case R.id.rl_publish_job:
                    publishJob();
                    break;
                case R.id.rl_feedback:
                    startActivity(new Intent(getContext(), ServiceFeedActivity.class));
                    break;
                case R.id.rl_share:
                    ((MainFragmentActivity) getActivity()).shareas();
                    break;
                case R.id.rl_more_setting:
                    startActivityToFragment(getActivity(), new Intent(getActivity(), UserSettingActivity.class));
                    break;
            }
    }

    @Override
    public void onActivityResult(int reqestCode, int resultCode, Intent data) {
        super.onActivityResult(reqestCode, resultCode, data);
        // Forwarding the result lets the share library finish third-party share or login flows
        // started from this fragment.
        UMShareAPI.get(getActivity()).onActivityResult(reqestCode, resultCode, data);
    }

    private void publishJob() {
        // The action string tells the opened screen to start in publish-intention mode.
        startActivityToFragment(getActivity(), new Intent(getContext(), PostObjectiveActivity.class)
                .setAction("action.publish.job.intention"));
    }

    /**
     * 显示登录对话框
     */
    private void showLoginDialog() {
        // The dialog is created on first use and reused afterwards. The listener field is set when
        // the fragment is constructed, so it already exists here.
        if (null == dialogLogin) dialogLogin = new SelectDialog(getContext(), "请登录", "您还未登录，登录或注册", "我要登录", "再逛逛",
                loginDialogListener);
        dialogLogin.show();
    }

    private SelectDialog dialogLogin;
    private SelectDialog.OnCustomDialogListener loginDialogListener = new SelectDialog.OnCustomDialogListener() {

        @Override
        public void back(boolean confirm) {
            // Confirming opens login with "is.not.exit" set; declining only closes the dialog.
            if (confirm) startActivityToFragment(getActivity(), new Intent(getContext(), LoginActivity.class)
                    .putExtra("is.not.exit", true));
        }
    };
}
