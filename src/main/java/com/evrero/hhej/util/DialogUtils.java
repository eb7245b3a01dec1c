/*
 * Builds and shows a platform AlertDialog. Both public entry points go through show, which differ
 * only in whether back and taps outside may close the dialog. Parts with empty text are skipped,
 * so one call can produce a bare message or a titled dialog with two buttons.
 */
package com.evrero.hhej.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class DialogUtils {

    /**
     * A dialog that only its buttons close. Empty title, content or left text are left out; the
     * left button just closes, the right one calls the listener.
     */
    public static void showDialog(Context context, String title, String content, String leftText, String rightText,
                                  DialogInterface.OnClickListener listener) {
        show(context, title, content, leftText, rightText, listener, false);
    }

    /**
     * The same dialog, which back and a tap outside close too.
     */
    public static void showDialogCanClose(Context context, String title, String content, String leftText, String rightText,
                                          DialogInterface.OnClickListener listener) {
        show(context, title, content, leftText, rightText, listener, true);
    }

    private static void show(Context context, String title, String content, String leftText, String rightText,
                             DialogInterface.OnClickListener listener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(cancelable);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(content)) {
            builder.setMessage(content);
        }
        if (!TextUtils.isEmpty(leftText)) {
            // The null listener is enough here, because AlertDialog dismisses itself after any
            // button click.
            builder.setNegativeButton(leftText, null);
        }
        builder.setPositiveButton(rightText, listener);
        AlertDialog dialog = builder.create();
        // The builder's flag covers the back key; the outside-tap rule is set on the dialog so
        // that both follow the same flag.
        dialog.setCanceledOnTouchOutside(cancelable);
        // Showing needs a window token, so the context passed in has to be an Activity.
        dialog.show();
    }
}
