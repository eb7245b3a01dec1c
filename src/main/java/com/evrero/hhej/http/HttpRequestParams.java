/*
 * Holds one shared instance, created lazily, that builds the header every BaseHttpRequest call
 * carries. getHd reads AppConfig again on each call, so the header always follows the user
 * currently signed in. onDestroy clears the instance, and the next getInstance builds a fresh one.
 */
package com.evrero.hhej.http;

import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.AppConfig;

/**
 * The parameters every request of BaseHttpRequest carries in its header, and the job type of a
 * position.
 */
public class HttpRequestParams {

    public enum JobType {
        CREW,
        OTHER
    }

    private static HttpRequestParams instance;

    public static synchronized HttpRequestParams getInstance() {
        if (instance == null) {
            instance = new HttpRequestParams();
        }
        return instance;
    }

    /**
     * The request header: the signed-in user's id, empty for a visitor.
     */
    JSONObject getHd() {
        JSONObject hd = new JSONObject();
        AppConfig config = AppConfig.getAppConfig();
        hd.put("userid", config.userInfo == null ? "" : config.userInfo.userid);
        return hd;
    }

    /**
     * Drops the shared instance (on sign-out).
     */
    public void onDestroy() {
        // getInstance is static synchronized, so it locks HttpRequestParams.class; this block
        // takes the same lock, and a reset cannot interleave with a lazy creation.
        synchronized (HttpRequestParams.class) {
            instance = null;
        }
    }
}
