/*
 * Keeps one process-wide DeviceInfo, created by the first getInstance call and holding the
 * application context, and reads the app's own version code from the package manager on every
 * call.
 */
package com.evrero.hhej.widget.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app.
 */
public class DeviceInfo {

    private static DeviceInfo instance;

    private final Context context;

    private DeviceInfo(Context context) {
        // The application context lives as long as the process, so keeping it in the static
        // instance does not hold on to a caller's Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    /** The installed version code as text, "0" when it cannot be read. */
    public String getVersionCode() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }
}
