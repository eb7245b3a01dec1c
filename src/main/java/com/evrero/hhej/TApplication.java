/*
 * Base application class that publishes itself in a static field and creates the community SDK
 * object at process start. It also holds small per-run state: the update-prompt flag and the
 * account.
 */
package com.evrero.hhej;

import android.app.Application;
import android.content.Context;

import com.umeng.comm.core.CommunitySDK;

/**
 * The application class of the older screens (ui/**, utils/**, model/*Model). The manifest
 * declares MyApplication, which extends this class, so both names stand for the one running
 * application.
 */
public class TApplication extends Application {

    /**
     * Assigned in onCreate; until then it is null, and so is getContext.
     */
    public static TApplication instance;

    public CommunitySDK communitySDK;

    /** The update prompt shows once per run; MainFragmentActivity clears it. */
    public boolean isPromptUpdate = true;

    private String account;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        communitySDK = new CommunitySDK();
    }

    public static Context getContext() {
        return instance;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
