/*
 * Shows msg as a long Toast using the application-wide context, so callers pass no Context.
 */
package com.evrero.hhej.util;

import android.widget.Toast;

import com.evrero.hhej.MyApplication;

public class ToastUtils {
    public static void makeText(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
