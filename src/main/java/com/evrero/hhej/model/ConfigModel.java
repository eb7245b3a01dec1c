/*
 * Reads the UMENG_CHANNEL entry from the application's manifest meta-data and caches it in one
 * shared ConfigModel. newInstance creates that instance on first use behind a double-checked class
 * lock, and getChannelName asks the package manager once and then returns the cached text.
 */
package com.evrero.hhej.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.evrero.hhej.TApplication;
import com.evrero.hhej.utils.ExceptionUtil;

/**
 * 自定义配置-从app里面的Manifest.xml中读出的渠道名称
 */

public class ConfigModel {
    //1.提供一个私有化的对象
    private static ConfigModel model;

    //2. 构造方法私有化
    private ConfigModel() {
    }

    //3.提供一个全局的get方法
    public static ConfigModel newInstance() {
        if (model == null) {
            synchronized (ConfigModel.class) {
                if (model == null) {
                    model = new ConfigModel();
                }
            }
        }
        return model;
    }

    //渠道名称
    private String channelName;

    public String getChannelName() {
        // Only a non-null result ends the lookup; if the key is absent, Bundle.getString yields
        // null and the next call reads the manifest again.
        if (channelName == null) {
            channelName = getApplicationMetaValue("UMENG_CHANNEL");
        }
        return channelName;
    }

    private String getApplicationMetaValue(String key) {
        String value = "";
        try {
            ApplicationInfo ai = TApplication.getContext().getPackageManager().getApplicationInfo(TApplication.getContext().getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            value = bundle.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            // On a missing package the error goes to ExceptionUtil and the initial empty value is
            // returned.
            ExceptionUtil.handleException(e);
        }
        return value;
    }
}
