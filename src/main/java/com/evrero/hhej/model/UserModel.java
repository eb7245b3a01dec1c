/*
 * Keeps the latest account audit result in one shared instance, fetches it over HTTP and
 * broadcasts it with EventBus. A successful fetch also updates the locally stored user state.
 * setState shows that fetched result in two text views, or the stored state if nothing has been
 * fetched yet. getAccountAudit posts the cached result or starts a query, and destroy clears both
 * the cache and the instance.
 */
package com.evrero.hhej.model;

import android.view.View;
import android.widget.TextView;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.event.Event;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.http.bean.CompanyInfo.AccountAuditBean;

import de.greenrobot.event.EventBus;

public class UserModel {

    private static UserModel model;

    private AccountAuditBean accountAudit;


    private UserModel() {
    }

    public static UserModel newInstance() {
        if (model == null) {
            synchronized (UserModel.class) {
                if (model == null) {
                    model = new UserModel();
                }
            }
        }
        return model;
    }

    /**
     * tvState is required, while tvError may be null. Any state not handled below keeps the
     * default "unknown" text and colour.
     */
    public void setState(TextView tvState, TextView tvError) {
        String resc = "未知状态";
        int bgId = R.color.color_E1B700;
        if (accountAudit == null) {
            // 根据本地保存的状态设置背景
            switch (AppConfig.getAppConfig().userInfo.state) {
                case 0:
                    resc = "未知状态";
                    bgId = R.color.color_E1B700;
                    break;
                case 1://已认证

                    // A certified account shows no text; the badge drawable serves as the
                    // background.
                    resc = "";
                    bgId = R.drawable.icon_certified;
                    break;
                case 2://审核中
                    resc = "审核中";
                    bgId = R.color.color_E1B700;
                    break;
            }
            if (tvError != null) tvError.setVisibility(View.GONE);
        } else {
            // Field s is "0" while review is pending and "1" once it is decided, in which case p
            // gives the outcome.
            String state = accountAudit.getS();

            if ("0".equals(state)) {
                resc = "审核中";
                bgId = R.color.color_E1B700;
                if (tvError != null) tvError.setVisibility(View.GONE);
            } else if ("1".equals(state)) {
                //pass是0是审核失败,1是审核成功
                String pass = accountAudit.getP();
                if ("0".equals(pass)) {
                    resc = "审核失败";
                    bgId = R.color.color_f50;
                    if (tvError != null) {
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(accountAudit.getN());
                    }
                } else if ("1".equals(pass)) {
                    //审核成功
                    resc = "";
                    bgId = R.drawable.icon_certified;
                    if (tvError != null) tvError.setVisibility(View.GONE);
                }
            }
        }
        tvState.setText(resc);
        tvState.setBackgroundResource(bgId);
    }

    /**
     * Event code 1 carries a result, whether cached or freshly fetched.
     */
    public void getAccountAudit() {
        if (accountAudit == null) {
            queryAccountAudit();
        } else {
            EventBus.getDefault().post(new Event.QueryAccountAuditEvent(1, accountAudit));
        }
    }

    public void queryAccountAudit() {
        BaseHttpRequest.QueryAccountAudit queryAccountAudit = new BaseHttpRequest.QueryAccountAudit();
        queryAccountAudit.post(new BaseHttpCallback.QueryAccountAuditCallback() {
            @Override
            protected void success(AccountAuditBean accountAudit) {
                // Written through newInstance rather than a captured instance, so a response that
                // comes after destroy lands in a new instance.
                UserModel.newInstance().accountAudit = accountAudit;
                //更改正式帐号的状态
                String status = accountAudit.getS();
                // A failed review (p "0") leaves the stored local state unchanged.
                if ("0".equals(status)) {
                    //等待审核
                    AppConfig.getAppConfig().userInfo.state = 2;
                } else if ("1".equals(status)) {
                    if ("1".equals(accountAudit.getP())) {
                        //审核通过
                        AppConfig.getAppConfig().userInfo.state = 1;
                    }
                }
                EventBus.getDefault().post(new Event.QueryAccountAuditEvent(1, accountAudit));
            }

            @Override
            protected void error(String errorMange) {
                //这里请求失败了就不做任何的处理,只通知一下UI层
                EventBus.getDefault().post(new Event.QueryAccountAuditEvent(2));
            }
        });
    }

    public void destroy() {
        accountAudit = null;
        // The next newInstance call creates a fresh instance with no cached result.
        model = null;
    }
}
