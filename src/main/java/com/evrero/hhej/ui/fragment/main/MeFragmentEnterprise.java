/*
 * Shows the enterprise user's profile page: the company short name and logo, the account audit
 * state, and rows that open the company screens. The fragment subscribes to EventBus in create and
 * unsubscribes in onDestroy. initView turns the refresh spinner on and asks UserModel for the
 * audit state, and pull-to-refresh asks again through queryAccountAudit. The spinner stays on
 * until onEventMainThread receives a QueryAccountAuditEvent, which writes the state into tv_state
 * and tv_error and stops it. Opening the job-posting screen is allowed only when AppConfig's
 * userInfo.state equals 1.
 */
package com.evrero.hhej.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseFragment;
import com.evrero.hhej.event.Event;
import com.evrero.hhej.http.bean.CompanyInfo.CompanyBaseInfoEntity;
import com.evrero.hhej.model.UserModel;
import com.evrero.hhej.ui.activity.MainFragmentActivity;
import com.evrero.hhej.ui.activity.ServiceFeedActivity;
import com.evrero.hhej.ui.activity.company.EnterpriseDataActivity;
import com.evrero.hhej.ui.activity.company.PositionManagerActivity;
import com.evrero.hhej.ui.activity.company.PostJobActivity;
import com.evrero.hhej.ui.activity.setting.AccountActivity;
import com.evrero.hhej.activity.user.UserSettingActivity;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.UIHelper;

import de.greenrobot.event.EventBus;

public class MeFragmentEnterprise extends BaseFragment implements View.OnClickListener {
    /**
     * Each row is found in initView and wired to onClick in initListener; the share row is the
     * exception and gets its listener directly in initView.
     */
    private RelativeLayout rl_enterprise_data, rl_publish_recruitment, rl_position_management, rl_oder;
    private RelativeLayout rlFeedback;
    private RelativeLayout rlMoreSetting;
    private RelativeLayout rlWorkerData;
    private ImageView iv_photo;
    private TextView tv_name;
    /**
     * Filled only by UserModel.setState when the audit event arrives; nothing else in this class
     * writes them.
     */
    private TextView tv_state, tv_error;
    private SwipeRefreshLayout swipeRefreshLayout;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard means unregister runs only if create actually registered this instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_enterprise;
    }

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // create on this instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        // initView must run first: initListener calls setOnClickListener on the fields that
        // initView fills, and they would still be null otherwise.
        initView();
        initListener();
    }

    private void initView() {
        tv_state = (TextView) rootView.findViewById(R.id.tv_state);
        tv_error = (TextView) rootView.findViewById(R.id.tv_error);
        rl_enterprise_data = (RelativeLayout) rootView.findViewById(R.id.rl_enterprise_data);
        rl_publish_recruitment = (RelativeLayout) rootView.findViewById(R.id.rl_publish_recruitment);
        rl_position_management = (RelativeLayout) rootView.findViewById(R.id.rl_position_management);
        rlFeedback = (RelativeLayout) rootView.findViewById(R.id.rl_feedback);
        rootView.findViewById(R.id.rl_share).setOnClickListener(this);
        rlMoreSetting = (RelativeLayout) rootView.findViewById(R.id.rl_more_setting);
        rlWorkerData = (RelativeLayout) rootView.findViewById(R.id.rl_worker_data);
        rl_oder = (RelativeLayout) rootView.findViewById(R.id.rl_oder);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        // The first load uses getAccountAudit and a pull uses queryAccountAudit; either way the
        // spinner is switched off only in onEventMainThread.
        UIHelper.setSwipeRefreshStyles(swipeRefreshLayout, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                UserModel.newInstance().queryAccountAudit();
            }
        });
        iv_photo = (ImageView) rootView.findViewById(R.id.iv_photo);
        tv_name = (TextView) rootView.findViewById(R.id.tv_name);

        // The spinner is switched on by hand so it shows during the first request, before any pull
        // gesture.
        swipeRefreshLayout.setRefreshing(true);
        UserModel.newInstance().getAccountAudit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so a changed companyBaseInfo in AppConfig shows when the
        // page returns. It is dereferenced without a check, so it must be set before this fragment
        // resumes.
        CompanyBaseInfoEntity companyBaseInfo = AppConfig.getAppConfig().companyBaseInfo;
        tv_name.setText(companyBaseInfo.shortName);
        ImageLoaderUtils.putSquareImageView(companyBaseInfo.sm, iv_photo);

    }

    private void initListener() {
        rl_enterprise_data.setOnClickListener(this);
        rl_publish_recruitment.setOnClickListener(this);
        rl_position_management.setOnClickListener(this);
        rlFeedback.setOnClickListener(this);
        rlMoreSetting.setOnClickListener(this);
        rlWorkerData.setOnClickListener(this);
        rl_oder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both rl_worker_data and rl_enterprise_data open EnterpriseDataActivity. The feedback row
        // uses plain startActivity, unlike the other rows.
        switch (v.getId()) {
            case R.id.rl_worker_data:
                startActivityToFragment(getActivity(), new Intent(getActivity(), EnterpriseDataActivity.class));
                break;
            case R.id.rl_oder:
                startActivityToFragment(getActivity(), new Intent(getActivity(), AccountActivity.class));

                break;
            case R.id.rl_feedback:
                startActivity(new Intent(getContext(), ServiceFeedActivity.class));

                break;
            // The cast requires the host activity to be a MainFragmentActivity; any other host
            // throws ClassCastException.
            case R.id.rl_share:
                ((MainFragmentActivity) getActivity()).shareas();
                break;
            case R.id.rl_more_setting:
                startActivityToFragment(getActivity(), new Intent(getActivity(), UserSettingActivity.class));
                break;
            case R.id.rl_enterprise_data:
                startActivityToFragment(getActivity(), new Intent(getActivity(), EnterpriseDataActivity.class));
                break;
            case R.id.rl_publish_recruitment:
                // Any state other than 1 only shows the "account not reviewed" toast; for example,
                // a state of 0 never reaches PostJobActivity.
                if (1 != AppConfig.getAppConfig().userInfo.state) {
                    ToastUtils.toast("账号未审核");
                } else {
                    startActivityToFragment(getActivity(), new Intent(getActivity(), PostJobActivity.class));
                }
                break;
            case R.id.rl_position_management:
                startActivityToFragment(getActivity(), new Intent(getActivity(), PositionManagerActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * EventBus 2 calls methods named onEventMainThread on the UI thread, so views can be updated
     * here directly.
     */
    public void onEventMainThread(Event.QueryAccountAuditEvent event) {
        UserModel.newInstance().setState(tv_state,tv_error);
        swipeRefreshLayout.setRefreshing( false );
    }
}
