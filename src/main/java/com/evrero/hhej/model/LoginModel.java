/*
 * Keeps the community SDK's logged-in account in step with the app's current user and reports the
 * outcome through CommunityLoginListener. loginCommunity first takes id, name, icon and gender
 * from AppConfig by user type; a user of neither type only has any existing community session
 * logged out. Otherwise it compares the app user id with the SDK's stored source id: the same
 * account needs nothing, a different one means logout then login, and no session means a direct
 * login.
 */
package com.evrero.hhej.model;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.TApplication;
import com.evrero.hhej.utils.LogUtil;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.utils.CommonUtils;

/**
 * 控制登陆的Model
 */

public class LoginModel {
    //1.提供一个私有化的对象
    private static LoginModel model;

    //2. 构造方法私有化
    private LoginModel() {
    }

    //3.提供一个全局的get方法
    public static LoginModel newInstance() {
        if (model == null) {
            synchronized (LoginModel.class) {
                if (model == null) {
                    model = new LoginModel();
                }
            }
        }
        return model;
    }

    /**
     * Each path of loginCommunity ends by calling onSuccess or onError, either directly or from
     * inside an SDK onComplete callback.
     */
    public interface CommunityLoginListener {
        void onSuccess();

        void onError();
    }

    public void loginCommunity(final CommunityLoginListener listener) {
        // Declared final without a value so the anonymous listeners below can capture them; each
        // case assigns all four and the default branch returns, so no path reaches the login code
        // with one unset.
        final String userId;
        final String userName;
        final String iconUrl;
        final CommUser.Gender gender;
        switch (AppConfig.getAppConfig().getUserType()) {
            case ENTERPRISE:
                userId = AppConfig.getAppConfig().userInfo.userid;

                // Enterprise accounts send the short company name and a fixed MALE gender, while
                // HyejLoginImpl uses companyBaseInfo.name instead.
                userName = AppConfig.getAppConfig().companyBaseInfo.shortName;
                iconUrl = AppConfig.getAppConfig().companyBaseInfo.sm;
                gender = CommUser.Gender.MALE;
                break;
            case INDIVIDUAL:
                userId = AppConfig.getAppConfig().userInfo.userid;

                userName = AppConfig.getAppConfig().personalBaseInfo.name;
                iconUrl = AppConfig.getAppConfig().personalBaseInfo.sm;
                gender = ("男").equals(AppConfig.getAppConfig().personalBaseInfo.gender) ? CommUser.Gender.MALE : CommUser.Gender.FEMALE;
                break;
            default:
                // Here a logout status of 200 counts as success, while the login calls below treat
                // 0 as success.
                if (CommonUtils.isLogin(TApplication.getContext())) {
                    TApplication.instance.communitySDK.logout(TApplication.getContext(), new com.umeng.comm.core.login.LoginListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onComplete(int stCode, CommUser commUser) {
                            LogUtil.i("1------------------ 登录过，但是目前是游客，则退出登录，退出登录的状态 ：" + stCode);
                            if (200 == stCode) {
                                listener.onSuccess();
                            } else {
                                listener.onError();
                            }
                        }
                    });
                } else {
                    LogUtil.i("2------------------ 没登录过，但是目前是游客，不做任何处理");
                    listener.onSuccess();
                }
                return;
        }

        if (CommonUtils.isLogin(TApplication.getContext())) {
            // Compares against sourceUid of the SDK's stored user; when they are equal, no network
            // work is done.
            if (userId.equals(TApplication.instance.communitySDK.getConfig().loginedUser.sourceUid)) {
                LogUtil.i("3------------------ 登录过，但是和之前账号一样，不做任何处理");
                listener.onSuccess();
            } else {
                TApplication.instance.communitySDK.logout(TApplication.getContext(), new com.umeng.comm.core.login.LoginListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(final int i, CommUser commUser) {
                        // The new login starts inside logout's onComplete, so it runs only after
                        // logout finishes, and it runs whatever status logout returned.
                        CommUser user = new CommUser();
                        user.id = userId;
                        user.name = userName;
                        user.iconUrl = iconUrl;
                        user.gender = gender;
                        TApplication.instance.communitySDK.loginToUmengServerBySelfAccount(TApplication.getContext(), user, new LoginListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onComplete(int stCode, CommUser commUser) {
                                LogUtil.i("4------------------ 登录过，但是和之前账号不一样，则退出登录，登录该账号， 退出登录的状态 ：" + i + ", 登录的状态 ： " + stCode);
                                // Success needs both logout status 200 and login status 0. For
                                // example, logout 200 with login 0 reports success, but logout 500
                                // with login 0 still reports an error.
                                if (0 == stCode && 200 == i) {
                                    listener.onSuccess();
                                } else {
                                    listener.onError();
                                }
                            }
                        });
                    }
                });
            }
        } else {
            // With no community session the user is built and logged in directly, and only login
            // status 0 counts as success.
            CommUser user = new CommUser();
            user.id = userId;
            user.name = userName;
            user.iconUrl = iconUrl;
            user.gender = gender;
            TApplication.instance.communitySDK.loginToUmengServerBySelfAccount(TApplication.getContext(), user, new LoginListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onComplete(int stCode, CommUser commUser) {
                    LogUtil.i("5------------------ 没有登录过，直接登录该账号, 登录的状态 ： " + stCode);
                    if (0 == stCode) {
                        listener.onSuccess();
                    } else {
                        listener.onError();
                    }
                }
            });
        }
    }
}
