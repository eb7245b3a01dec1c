/*
 * Static helpers over the Android package, settings, clipboard and intent APIs: they read this
 * app's version, label and manifest channel, give the installation a lasting id, format prices
 * with BigDecimal, and open other apps, the dialer, the store page and the notification settings.
 * getAppVersion and getVersionCode share getPackageInfo, which turns a missing package into null
 * so that both can return a neutral value. Helpers without a Context argument use the application
 * context from MyApplication. Intents started from a plain Context carry FLAG_ACTIVITY_NEW_TASK so
 * that they work outside an Activity.
 */
package com.evrero.hhej.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.evrero.hhej.MyApplication;
import com.evrero.hhej.cache.spcache.SystemSPCache;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;

public class AppUtils {

    /**
     * The version name of the app, e.g. "1.0.0"; "" if it cannot be read.
     */
    public static String getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * From Android P on, the long code is read, and it holds versionCodeMajor in its upper 32
     * bits. Below P, the int versionCode is widened. The result is 0 when the package info cannot
     * be read.
     */
    public static long getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info == null) {
            return 0;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * The channel of this build, the UMENG_CHANNEL meta-data of the manifest; "" if there is none.
     */
    public static String getUmengChannelValue(Context context) {
        try {
            // GET_META_DATA is needed; without it, metaData is left null and the channel is always
            // "".
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // The value is read as an Object and turned into text with toString, because a
                // numeric manifest value may be stored as a number rather than a String.
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package should always be found; if it is not, the exception is only
            // logged and "" is returned.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The id of this installation: made once and kept in SystemSPCache.
     */
    public static String getDeviceId(Context context) {
        String uuid = SystemSPCache.getInstance().getUuid();
        if (TextUtils.isEmpty(uuid)) {
            // Removing the dashes leaves 32 hex characters. Once saved, later calls return the
            // cached value, so the id stays the same for as long as SystemSPCache keeps it.
            uuid = UUID.randomUUID().toString().replace("-", "");
            SystemSPCache.getInstance().setUuid(uuid);
        }
        return uuid;
    }

    /**
     * The ANDROID_ID of the device, "" where there is none.
     */
    public static String getAndroidID(Context context) {
        // Settings.Secure.getString can return null, which is mapped to "" here so that callers
        // never get null.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * A price with at most two decimals and no trailing zeros: 12.5 gives "12.5", 12.0 gives "12",
     * 0 gives "0".
     */
    public static String formatPrice(double price) {
        // String.valueOf keeps the short decimal form of the double: 2.675 becomes "2.675" and
        // rounds HALF_UP to 2.68, whereas new BigDecimal(2.675) would take the binary value just
        // below it and give 2.67. toPlainString avoids exponents: 100.0 strips to 1E+2 but prints
        // as "100".
        return new BigDecimal(String.valueOf(price)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * A price with exactly two decimals, e.g. "12.50".
     */
    public static String formatStringPrice(double price) {
        // This follows the same steps as formatPrice but keeps the scale: 3.0 gives "3.00" and
        // 2.675 gives "2.68".
        return new BigDecimal(String.valueOf(price)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Whether this build leaves out the certificate service (its guide page and tab). No channel of
     * this build does.
     */
    public static boolean canShowCustomRegular() {
        return false;
    }

    /**
     * Copies the text to the clipboard; false when there is nothing to copy.
     */
    public static boolean copyClipboard(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // The application context lets this run from any caller. A null service gives false, just
        // as empty text does.
        ClipboardManager cm = (ClipboardManager) MyApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return false;
        }
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    /**
     * Opens another installed app by its package name.
     */
    public static void launchApp(Context context, String packageName) {
        // The intent is null when the package is not installed or has no launcher activity; the
        // toast covers both cases.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtils.makeText("未安装该应用");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void launchCallPhone(Context context, String phone) {
        // ACTION_DIAL only fills in the number and leaves the user to place the call, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can dial, the error is only logged and the user sees nothing.
            e.printStackTrace();
        }
    }

    /**
     * Opens this app's page in the app store.
     */
    public static void evaluateApp() {
        Context context = MyApplication.getContext();
        // The market: scheme is handled by whatever store apps are installed; when there is none,
        // the catch below shows a toast.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.makeText("未安装应用商店");
        }
    }

    /**
     * Opens the notification settings of the app when its notifications are turned off.
     */
    public static void checkNotifaction(Activity activity) {
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }
        // EXTRA_APP_PACKAGE tells the settings screen which app's notification page to open.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags of 0 are enough, because only versionName and the version code are read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
