/*
 * Shows a non-cancellable dialog with a title, rich body text and one or two buttons, reporting
 * button 1 as code 1 and button 2 as code 2 to OnClickPAListener. The constructors only store
 * texts. showDialog applies each non-empty text over the layout's defaults after show, so the
 * no-argument constructor keeps the layout's own wording. The second button is either VISIBLE or
 * INVISIBLE depending on isshowbtn2, and INVISIBLE keeps its space in the layout.
 */
package com.evrero.hhej.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.binaryfork.spanny.Spanny;
import com.evrero.hhej.R;

public class SecondAgreementDialog extends Dialog implements View.OnClickListener {

    private Context mycontext;
    private String mtitle;
    private Spanny minfo;
    private String mbtn1;
    private String mbtn2;
    /**
     * Defaults to true, so only the constructor taking a boolean can hide the second button.
     */
    private boolean isshowbtn2 = true;

    private OnClickPAListener mOnClickPAListener;

    public SecondAgreementDialog(@NonNull Context context) {
        super(context);
        mycontext = context;
        setContentView(R.layout.dialog_sceond_agreement);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public SecondAgreementDialog(@NonNull Context context, String title, Spanny info, String btn1, String btn2) {
        super(context);
        mycontext = context;
        mtitle = title;
        minfo = info;
        mbtn1 = btn1;
        mbtn2 = btn2;
        setContentView(R.layout.dialog_sceond_agreement);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Takes a visibility flag instead of a second label, so mbtn2 stays null and a visible second
     * button shows the layout's text.
     */
    public SecondAgreementDialog(@NonNull Context context, String title, Spanny info, String btn1, boolean isshowbtn2) {
        super(context);
        mycontext = context;
        mtitle = title;
        minfo = info;
        mbtn1 = btn1;
        this.isshowbtn2 = isshowbtn2;
        setContentView(R.layout.dialog_sceond_agreement);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setOnClickPAListener(OnClickPAListener onClickListener) {
        this.mOnClickPAListener = onClickListener;
    }


    public void showDialog() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.progress_dialog_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        show();

        if (!TextUtils.isEmpty(mtitle)) {
            ((TextView) findViewById(R.id.title)).setText(mtitle);
        }
        // minfo is a Spanny, which is a CharSequence, so TextUtils.isEmpty applies to it.
        // LinkMovementMethod lets any ClickableSpan inside it receive taps.
        if (!TextUtils.isEmpty(minfo)) {
            TextView textView = ((TextView) findViewById(R.id.info));
            textView.setText(minfo);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (!TextUtils.isEmpty(mbtn1)) {
            ((TextView) findViewById(R.id.agreement_tv)).setText(mbtn1);
        }
        TextView untv = ((TextView) findViewById(R.id.un_agreement_tv));
        untv.setOnClickListener(this);
        // If isshowbtn2 is true and mbtn2 is null, the layout text stays but the button is made
        // VISIBLE. If it is false, the button becomes INVISIBLE, which stops it getting taps even
        // though its click listener was already set above.
        if (isshowbtn2) {
            if (!TextUtils.isEmpty(mbtn2)) {
                untv = ((TextView) findViewById(R.id.un_agreement_tv));
                untv.setText(mbtn2);
                untv.setVisibility(View.VISIBLE);
            }
            untv.setVisibility(View.VISIBLE);
        } else {
            untv.setVisibility(View.INVISIBLE);
        }

        findViewById(R.id.agreement_tv).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.agreement_tv: {

                // With no listener the tap returns before dismiss, leaving this non-cancellable
                // dialog open.
                if (mOnClickPAListener == null) {
                    return;
                }
                mOnClickPAListener.onClick(1);
                dismiss();
            }
            break;
            case R.id.un_agreement_tv: {

                if (mOnClickPAListener == null) {
                    return;
                }
                mOnClickPAListener.onClick(2);
                dismiss();

            }
            break;
        }

    }

    public interface OnClickPAListener {

        //1按钮一  2按钮二
        void onClick(int type);
    }


}
