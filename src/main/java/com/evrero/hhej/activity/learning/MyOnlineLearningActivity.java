/*
 * An H5 screen with a fixed title; its address is looked up by the key "my-learn-list" through
 * AndroidUtils and gets the web token appended.
 */
package com.evrero.hhej.activity.learning;

import com.evrero.hhej.activity.h5.BaseH5Activity;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.util.AndroidUtils;

/**
 * My online learning: the page of the user's own courses ("my-learn-list" of the cached H5 addresses).
 */
public class MyOnlineLearningActivity extends BaseH5Activity {

    @Override
    protected String getPageTitle() {
        return "我的学习";
    }

    @Override
    protected String getPageUrl() {
        // Uses the same "?web_token=" form as the base class, but the base address comes from the
        // key, not the intent.
        return AndroidUtils.getStringByKey(this, "my-learn-list") + "?web_token=" + UserInfoSPCache.getInstance().getWebToken();
    }
}
