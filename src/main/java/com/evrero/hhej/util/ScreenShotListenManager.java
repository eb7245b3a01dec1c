/*
 * Keeps the context of the screen it was created for; the class holds no other state or behaviour.
 */
package com.evrero.hhej.util;

import android.content.Context;

/**
 * Screenshot watcher of a screen. BaseActivity creates one per screen; no screen starts it.
 */
public class ScreenShotListenManager {
    private final Context mContext;

    public ScreenShotListenManager(Context context) {
        mContext = context;
    }
}
