/*
 * Holds the activity, its application context and the auth helper that every auth-page setup
 * shares, so a subclass only has to build the page in configAuthPage.
 */
package com.evrero.hhej.activity.user.onekeylogin;

import android.app.Activity;
import android.content.Context;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * 一键登录授权页配置的基类，子类在 configAuthPage 中配置授权页
 */
public abstract class BaseUIConfig {
    protected Activity mActivity;
    protected Context mContext;
    protected PhoneNumberAuthHelper mAuthHelper;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        // The application context is not tied to the activity's lifecycle, unlike mActivity.
        mContext = activity.getApplicationContext();
        mAuthHelper = authHelper;
    }

    /**
     * 配置授权页
     */
    public abstract void configAuthPage();
}
