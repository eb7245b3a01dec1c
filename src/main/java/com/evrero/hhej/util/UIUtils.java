/*
 * View helpers: an audit-status badge setter plus color and drawable lookups resolved against the
 * context from ActivityManager.getContext().
 */
package com.evrero.hhej.util;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.R;

public class UIUtils {
    // 0 审核中  1 已认证  2 审核失败
    public static void setAuditStatus(TextView mAuditStatus, String statusCode) {
        // A null statusCode throws a NullPointerException in the string switch; codes other than
        // 0, 1 and 2 leave the view's text and background untouched.
        switch (statusCode) {
            case "0":
                mAuditStatus.setText("审核中");
                mAuditStatus.setBackground(getDrawableById(R.drawable.shape_me_green));
                break;
            case "1":
                mAuditStatus.setText("已认证");
                mAuditStatus.setBackground(getDrawableById(R.drawable.shape_me_yellow));
                break;
            case "2":
                mAuditStatus.setText("审核失败");
                mAuditStatus.setBackground(getDrawableById(R.drawable.shape_me_red));
                break;
        }
    }

    public static int getColorById(int colorId) {
        return ContextCompat.getColor(ActivityManager.getContext(), colorId);
    }

    /**
     * Used by setAuditStatus to fetch the badge backgrounds.
     */
    public static Drawable getDrawableById(int drawableId) {
        return ContextCompat.getDrawable(ActivityManager.getContext(), drawableId);
    }
}
