/*
 * At process start this stores the application context statically, builds the in-code selector
 * tables and pre-initialises UMeng; TApplication's onCreate runs first through super.
 */
package com.evrero.hhej;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.util.AppUtils;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends TApplication {

    /**
     * Set in onCreate, so getContext returns null before the application has been created.
     */
    private static Context context;

    public static Activity mainActivity;

    @Override
    public void onCreate() {
        // Must come first so that TApplication.instance and communitySDK are set before the steps
        // below run.
        super.onCreate();
        context = getApplicationContext();
        // The selector tables built in code need no server data, so they are ready before any
        // screen reads them.
        CacheMemory.getInstance().initAgree();
        // UMeng only pre-initialises here; GuideActivity calls UMConfigure.init once the user has
        // agreed to the privacy terms. App key and channel come from the manifest meta-data.
        UMConfigure.preInit(this, null, AppUtils.getUmengChannelValue(this));
    }

    public static Context getContext() {
        return context;
    }
}
