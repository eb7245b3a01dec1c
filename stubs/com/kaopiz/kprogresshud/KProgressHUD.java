// Stand-in for KProgressHUD (com.kaopiz:kprogresshud is not served by the Maven registry), written from this app's callers.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Progress indicator in a small dark rounded box in the middle of the screen, shown as a dialog.
 */
public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context mContext;
    private Dialog mDialog;

    private KProgressHUD(Context context) {
        mContext = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** SPIN_INDETERMINATE: a spinning wheel without progress value. */
    public KProgressHUD setStyle(Style style) {
        // The style is ignored, and the box always holds a plain indeterminate ProgressBar.
        // KProgressHUD builds its own indicator view for the chosen style.
        return this;
    }

    public KProgressHUD show() {
        if (mDialog == null) {
            mDialog = new Dialog(mContext);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setCancelable(false);
            FrameLayout box = new FrameLayout(mContext);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            float density = mContext.getResources().getDisplayMetrics().density;
            background.setCornerRadius(10 * density);
            box.setBackground(background);
            int padding = (int) (20 * density);
            box.setPadding(padding, padding, padding, padding);
            box.addView(new ProgressBar(mContext));
            mDialog.setContentView(box);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
