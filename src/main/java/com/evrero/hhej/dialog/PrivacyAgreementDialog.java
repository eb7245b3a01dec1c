/*
 * Shows a non-cancellable consent dialog whose body text holds two tappable phrases, and reports
 * each action to OnClickPAListener as a code: 0 agree, 1 view the user agreement, 2 view the
 * privacy policy, 3 refuse. showDialog styles and shows the window, builds the spanned body with
 * Spanny, then wires the two buttons. Link taps only notify the listener and leave the dialog
 * open, while agree and refuse notify and then dismiss. fromHtml is a separate helper that turns
 * HTML into spannable text with its links swapped for click spans.
 */
package com.evrero.hhej.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.binaryfork.spanny.Spanny;
import com.evrero.hhej.R;

public class PrivacyAgreementDialog extends Dialog implements View.OnClickListener {

    private Context mycontext;
    private OnClickPAListener mOnClickPAListener;

    public PrivacyAgreementDialog(@NonNull Context context) {
        super(context);
        mycontext = context;
        setContentView(R.layout.dialog_privacy_agreement);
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

        TextView content1 = (TextView) find(R.id.pg_content1);


        // Tapping the first highlighted phrase sends code 1. Unlike the buttons, it does not
        // dismiss, so the user comes back to the same dialog after viewing the agreement.
        ClickableSpan clickUser = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                if (mOnClickPAListener == null) {
                    return;
                }
                mOnClickPAListener.onClick(1);

            }
        };
        ClickableSpan pnPolicy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (mOnClickPAListener == null) {
                    return;
                }
                mOnClickPAListener.onClick(2);
            }
        };

        // Each link phrase is appended with its click span plus a colour span and a bold span over
        // the same characters, between plain text segments, so only those two phrases react to
        // taps.
        content1.setText(new Spanny("尊敬的航运e家用户您好，应上级部门要求，我们修改了")
                .append("用户协议", clickUser, new ForegroundColorSpan(Color.parseColor("#3072F6")),
                        new StyleSpan(Typeface.BOLD))
                .append("及")
                .append("隐私政策", pnPolicy, new ForegroundColorSpan(Color.parseColor("#3072F6")),
                        new StyleSpan(Typeface.BOLD))
                .append("部分内容，您需要确定后，才能继续使用航运e家软件。"));
        // Without LinkMovementMethod the TextView does not pass taps to a ClickableSpan, so codes
        // 1 and 2 would never be sent.
        content1.setMovementMethod(LinkMovementMethod.getInstance());


        find(R.id.agreement_tv).setOnClickListener(this);
        find(R.id.un_agreement_tv).setOnClickListener(this);

    }


    private View find(int id) {
        return findViewById(id);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.agreement_tv: {

                // No listener means an early return with no dismiss; since the dialog is not
                // cancellable, it then stays open.
                if (mOnClickPAListener == null) {
                    return;
                }
                mOnClickPAListener.onClick(0);
                dismiss();
            }
            break;
            case R.id.un_agreement_tv: {

                if (mOnClickPAListener == null) {
                    return;
                }
                mOnClickPAListener.onClick(3);
                dismiss();

            }
            break;
        }

    }

    public interface OnClickPAListener {

        //0同意  1查看用户协议  2查看隐私政策  3拒绝
        void onClick(int type);
    }


    /**
     * Returns null or empty input wrapped as it is. Otherwise it parses the HTML and, when the
     * result is a SpannableStringBuilder, replaces each URLSpan with a ClickableSpan over the same
     * range; a link covering characters 4 to 9 still covers 4 to 9. Any other Spanned type falls
     * back to wrapping the raw input string, markup included.
     */
    public SpannableStringBuilder fromHtml(Context context, String text) {
        if (!TextUtils.isEmpty(text)) {
            Spanned spanned = Html.fromHtml(text);
            if (spanned instanceof SpannableStringBuilder) {
                SpannableStringBuilder stringBuilder = (SpannableStringBuilder) spanned;
            /* 获得 Html 文本中超链接的起始结束位置 */
                int nLinkStart = 0;
                int nLinkEnd = 0;
                int nLen = stringBuilder.length();
                URLSpan[] linkSpans = stringBuilder.getSpans(nLinkStart, nLen, URLSpan.class);
                if (linkSpans != null && linkSpans.length != 0) {
                    for (final Object span : linkSpans) {
                        // Start and end are read before removeSpan because a removed span no
                        // longer reports a position; getSpanStart then gives -1.
                        nLinkStart = stringBuilder.getSpanStart(span);
                        nLinkEnd = stringBuilder.getSpanEnd(span);
                        if (span instanceof URLSpan) {
                            URLSpan urlSpan = (URLSpan) span;
                            urlSpan.getURL();
                            // 去除原先的超链接，自定义新的超链接效果
                            stringBuilder.removeSpan(urlSpan);
                            // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the start of the
                            // range join the span, while text inserted at its end does not.
                            stringBuilder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                }
                            }, nLinkStart, nLinkEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                return stringBuilder;
            }
        }
        return new SpannableStringBuilder(text);
    }


}
