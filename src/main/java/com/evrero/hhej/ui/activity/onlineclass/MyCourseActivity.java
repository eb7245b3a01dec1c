/*
 * Lists the signed-in user's courses and opens a course's detail on tap. A visitor is sent to
 * login instead, and awaitingLogin makes onRestart fetch the list once the user comes back no
 * longer a visitor. The request posts the user id from AppConfig and appends the returned courses
 * to the adapter.
 */
package com.evrero.hhej.ui.activity.onlineclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.onlineclass.CourseListBean;
import com.evrero.hhej.activity.user.LoginActivity;
import com.evrero.hhej.ui.adapter.OnlineClassAdapter;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;

public class MyCourseActivity extends BaseLoadingAppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView lv_info;

    private OnlineClassAdapter adapter;

    /**
     * Set only when a visitor was redirected to login, and cleared before the retry so a later
     * restart does not load again.
     */
    private boolean awaitingLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        initView();
        initListener();
        getData();
    }

    private void initView() {
        lv_info = (ListView) UIHelper.find(this, R.id.lv_info);
        lv_info.setAdapter(adapter = new OnlineClassAdapter(this, new ArrayList<>()));
    }

    private void initListener() {
        lv_info.setOnItemClickListener(this);
        UIHelper.setOnClickListener(this, UIHelper.find(this, R.id.rl_back));
    }

    private void getData() {
        // Visitors are sent to login without a progress dialog; the list loads once they come back
        // signed in.
        if(AppConfig.getAppConfig().getUserType() == AppConfig.UserType.VISITOR) {
            awaitingLogin = true;
            startBaseActivity(new Intent(this, LoginActivity.class));
        } else {
            showProgressDialog();
            new BaseHttpRequest.MyCourse().post(AppConfig.getAppConfig().userInfo.userid, new BaseHttpCallback.CourseListCallback() {
                @Override
                protected void success(CourseListBean courseListBean) {
                    // Appends rather than replaces, so each successful call adds its courses to
                    // those already shown.
                    adapter.addDatas(courseListBean.courses);
                    dismissProgressDialog();
                }

                @Override
                protected void error(String errorMange) {
                    dismissProgressDialog();
                    ToastUtils.toast(errorMange);
                }
            });
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs whenever the activity returns to the foreground, and this check limits the reload
        // to a return from the login redirect with a non-visitor account. If the user backs out of
        // login, the flag stays set and the list stays empty until a later restart finds them
        // signed in.
        if (awaitingLogin && AppConfig.getAppConfig().getUserType() != AppConfig.UserType.VISITOR) {
            awaitingLogin = false;
            getData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped course's pr, ac and id values travel as extras of the same names.
        Intent intent = new Intent(this, CourseDetailActivity.class);
        intent.putExtra("pr", adapter.getItem(position).pr);
        intent.putExtra("ac", adapter.getItem(position).ac);
        intent.putExtra("id" , adapter.getItem(position).id);
        startBaseActivity(intent);
    }
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.rl_back :
                finishActivity();
                break;

            default:
                break;
        }

    }
}
