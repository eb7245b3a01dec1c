/*
 * Holds the title, content, two button labels, a gravity value and a callback for a dialog built
 * on the MyDialog style. The three constructors differ only in which of these they set.
 */
package com.evrero.hhej.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.evrero.hhej.R;

public class SelectDialog extends Dialog{

    private String title;
    private String content;
    private String positive;
    private String negative;
    private OnCustomDialogListener customDialogListener;
    private OnCustomDialogListeneredit customDialogListeneredit;
    private TextView tvTitle = null;
    private TextView tvContent = null;
    private Activity ac;
    private EditText et_pwd;

    private boolean WX = false,zs = false,flag = false,zhao =false,jubao = false,peixun = false;

    /**
     * Stays Gravity.CENTER unless the first constructor supplies another value; the other two
     * constructors leave this default.
     */
    private int type = Gravity.CENTER;

    public SelectDialog(int type,Context context, String title, String content, String positive, String negative, OnCustomDialogListener customDialogListener) {
        super(context, R.style.MyDialog);
        this.title = title;
        this.content = content;
        this.positive = positive;
        this.negative = negative;
        this.customDialogListener = customDialogListener;
        this.type = type;
    }

    public SelectDialog(Context context, String title, String content,String positive, String negative,OnCustomDialogListener customDialogListener) {
        super(context, R.style.MyDialog);
        this.title = title;
        this.content = content;
        this.positive = positive;
        this.negative = negative;
        this.customDialogListener = customDialogListener;
    }

    /**
     * Sets both button labels to null explicitly, which matches their default, so a dialog made
     * this way carries only a title, content and callback.
     */
    public SelectDialog(Context context, String title, String content,OnCustomDialogListener customDialogListener) {
        super(context, R.style.MyDialog);
        this.positive =null;
        this.negative =null;
        this.title = title;
        this.content = content;
        this.customDialogListener = customDialogListener;
    }

    /**
     * A single-method callback taking a boolean; the edit variant passes a String along with it.
     */
    public interface OnCustomDialogListener {
        void back(boolean tag);
    }

    public interface OnCustomDialogListeneredit {
        void back(boolean tag, String content);
    }

}
