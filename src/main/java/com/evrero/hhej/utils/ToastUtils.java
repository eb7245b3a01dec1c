/*
 * Shows short or long toast messages through the application context. The toast helpers build a
 * new Toast on each call, while showToast reuses one shared Toast and tracks the last text and
 * call time.
 */
package com.evrero.hhej.utils;

import androidx.annotation.StringRes;
import android.widget.Toast;

import com.evrero.hhej.TApplication;

/**
 * ToasT提示辅助类，防止重复提示
 */
public class ToastUtils {

    protected static Toast toast = null;
    private static long oneTime = 0;
    private static long twoTime = 0;
    private static String oldMsg;

    public static void toast(String str) {
        Toast.makeText(TApplication.getContext(), str, Toast.LENGTH_SHORT).show();
    }

    public static void toastLong(String str) {
        Toast.makeText(TApplication.getContext(), str, Toast.LENGTH_LONG).show();
    }

    public static void toast(@StringRes int stringRes) {
        Toast.makeText(TApplication.getContext(), stringRes, Toast.LENGTH_SHORT).show();
    }

    public static void toastDebug(String str) {
    }

    public static void showToast(String s) {
        if (toast == null) {
            toast = Toast.makeText(TApplication.getContext(), s, Toast.LENGTH_SHORT);
            toast.show();
            oneTime = System.currentTimeMillis();
        } else {
            twoTime = System.currentTimeMillis();
            // A repeat of the last text is shown again only if the clock has moved since the
            // previous call; new text replaces the shared Toast's text. Because oldMsg is first
            // set here, the second call always takes this branch.
            if (s.equals(oldMsg)) {
                if (twoTime - oneTime > 0) {
                    toast.show();
                }
            } else {
                oldMsg = s;
                toast.setText(s);
                toast.show();
            }
        }
        oneTime = twoTime;
    }

    public static void showToast(@StringRes int res) {
        showToast(ResourceUtils.ParseString(res));
    }

}
