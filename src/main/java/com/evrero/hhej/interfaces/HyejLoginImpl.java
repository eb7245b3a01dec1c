/*
 * Supplies the community SDK's login hook by building a CommUser from the profile held in
 * AppConfig and handing it straight to the listener, with no network call of its own; onLogout
 * does nothing.
 */
package com.evrero.hhej.interfaces;

import android.content.Context;

import com.evrero.hhej.AppConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.login.AbsLoginImpl;
import com.umeng.comm.core.login.LoginListener;

public class HyejLoginImpl extends AbsLoginImpl {

    @Override
    protected void onLogin(Context context, LoginListener listener) {
        CommUser loginedUser = new CommUser();
        switch (AppConfig.getAppConfig().getUserType()){
            case ENTERPRISE:
                loginedUser.name = AppConfig.getAppConfig().companyBaseInfo.name;
                loginedUser.id = AppConfig.getAppConfig().userInfo.userid;
                loginedUser.iconUrl = AppConfig.getAppConfig().companyBaseInfo.sm;
                break;
            case INDIVIDUAL:
                loginedUser.name =  AppConfig.getAppConfig().personalBaseInfo.name;
                // Gender is MALE only when the stored gender equals the exact text "男"; any other
                // value, null included, gives FEMALE.
                loginedUser.gender = ("男").equals(AppConfig.getAppConfig().personalBaseInfo.gender) ? CommUser.Gender.MALE : CommUser.Gender.FEMALE;
                loginedUser.id = AppConfig.getAppConfig().userInfo.userid;
                loginedUser.iconUrl = AppConfig.getAppConfig().personalBaseInfo.sm;
                break;
        }
        // Reports status 200 on every path; for a user type other than the two cases above, the
        // user goes out with its fields unset.
        listener.onComplete(200, loginedUser);
    }

    @Override
    protected void onLogout(Context context, LoginListener listener) {
    }
}
