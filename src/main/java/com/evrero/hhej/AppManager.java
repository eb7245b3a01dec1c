/*
 * A singleton for the older screens that forwards to ActivityManager's list, so both names finish
 * the same activities; it keeps no list of its own.
 */
package com.evrero.hhej;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The older screens' name for the stack of open screens; it works on the same stack as
 * ActivityManager, into which the base.* activities add themselves.
 */
public class AppManager {

    /**
     * Built eagerly when the class loads, so getAppManager needs no locking.
     */
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    /**
     * Finishes every open screen of the given class.
     */
    public void finishActivity(Class<?> cls) {
        ActivityManager.getInstance().removeActivity(cls);
    }

    /**
     * Finishes every open screen; each leaves the stack in its onDestroy.
     */
    public void finishAllActivity() {
        // Iterates a copy of the shared list, like ActivityManager does; MainActivity is finished
        // too, and screens already finishing are skipped.
        for (Activity activity : new ArrayList<>(ActivityManager.getInstance().getActivities())) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
