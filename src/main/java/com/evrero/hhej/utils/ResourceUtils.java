/*
 * Thin static accessors that look up colors, strings, integers, integer arrays and drawables by
 * resource id, plus a drawable name-to-id lookup. All of them work against the application
 * context, so callers need no Context of their own.
 */
package com.evrero.hhej.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import androidx.annotation.ArrayRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.evrero.hhej.TApplication;

/**
 * 资源辅助类，XML中通过id 获取各种资源
 */
public class ResourceUtils {
    private static Resources resources;

    /**
     * Fetches the application Resources once under a class lock and reuses it for every later
     * call.
     */
    private static Resources getResources() {
        if (resources == null) {
            synchronized (ResourceUtils.class) {
                if (resources == null) {
                    resources = TApplication.getContext().getResources();
                }
            }
        }
        return resources;
    }

    // 获取颜色引用
    public static int ParseColor(@ColorRes int colorRes) {
        // Goes through ContextCompat with the application context rather than the cached
        // Resources.
        return ContextCompat.getColor(TApplication.getContext(), colorRes);
    }

    // 获取字符串
    public static String ParseString(@IdRes @StringRes int stringRes) {
        return getResources().getString(stringRes);
    }

    // 获取整型
    public static int getInt(@IntegerRes int intRes) {
        return getResources().getInteger(intRes);
    }

    // 获取整型数组
    public static int[] getIntegers(@ArrayRes int integerRes) {
        return getResources().getIntArray(integerRes);
    }

    public static Drawable getDrawable(@DrawableRes int id){
       return getResources().getDrawable(id);
    }

    public static int getDrawableId(String imageName){
        // Looks the name up under the drawable type in this app's package; getIdentifier returns 0
        // when no such drawable exists.
        return getResources().getIdentifier(imageName, "drawable", TApplication.getContext().getPackageName());
    }

}
