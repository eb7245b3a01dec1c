package com.evrero.hhej;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.view.AppStatusConstant;
import com.evrero.hhej.view.AppStatusManager;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends TApplication {

    private static Context context;

    public static Activity mainActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // A fresh process starts in the normal state; BaseActivity sends the user back to the main
        // page only while the status still says the process was killed.
        AppStatusManager.getInstance().setAppStatus(AppStatusConstant.STATUS_NORMAL);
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
