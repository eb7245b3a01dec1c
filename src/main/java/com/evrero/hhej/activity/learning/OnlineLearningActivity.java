/*
 * An H5 screen with a fixed title that loads the "url" extra unchanged.
 */
package com.evrero.hhej.activity.learning;

import com.evrero.hhej.activity.h5.BaseH5Activity;

/**
 * Online learning: the course list page, whose address (with the web token) comes in the "url" extra.
 */
public class OnlineLearningActivity extends BaseH5Activity {

    @Override
    protected String getPageTitle() {
        return "在线学习";
    }

    @Override
    protected String getPageUrl() {
        // No web token is appended here, so the caller must pass the complete address.
        return getIntent().getStringExtra("url");
    }
}
