/*
 * Builds spinner-style progress dialogs with no title that ignore touches outside them. The
 * overloads chain from a default string resource, to a resource id, to a literal message, and
 * every dialog is returned without being shown.
 */
package com.evrero.hhej.ui.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import androidx.annotation.StringRes;

import com.evrero.hhej.R;
import com.evrero.hhej.utils.ResourceUtils;

/**
 * Dialog 的工厂类
 *
 */

public class DialogFactory {

    public static ProgressDialog newProgressDialog(Context context, String msg){
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(null);
        // Only outside touches are blocked; cancelable stays at the Dialog default, so the back
        // key can still cancel.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(msg);
        return progressDialog;
    }

    public static ProgressDialog newProgressDialog(Context context,@StringRes int msgId){
        // The resource is resolved through ResourceUtils, not through the context that is passed
        // in.
        return newProgressDialog(context, ResourceUtils.ParseString(msgId));
    }

    public static ProgressDialog newProgressDialog(Context context){
        return newProgressDialog(context, R.string.str_submitting);
    }

}
