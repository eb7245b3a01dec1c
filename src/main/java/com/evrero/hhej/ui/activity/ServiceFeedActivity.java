/*
 * A contact sheet for service feedback. created() labels each button with its contact value and
 * sends every tap to onClick. onClick dials the phone, opens QQ, or copies an identifier to the
 * clipboard and then shows a dialog. Direct actions close the screen at once. Copy actions close
 * it only from a dialog callback: the email prompt's back(), or an accepted chat dialog. A touch
 * that no view consumes also closes the activity.
 */
package com.evrero.hhej.ui.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseActivity;
import com.evrero.hhej.ui.widget.dialog.PromptDialog;
import com.evrero.hhej.ui.widget.dialog.SelectDialog;
import com.evrero.hhej.utils.UIHelper;

/**
 * @aboutContent 服务反馈
 */
public class ServiceFeedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built lazily on first use and then reused, so all three chat buttons show the same dialog
     * instance.
     */
    private SelectDialog openWeixinDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_feed;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        Button btn_call_phone = UIHelper.find(this, R.id.btn_call_phone);
        Button btn_call_qq_1 = UIHelper.find(this, R.id.btn_call_qq_1);
        Button btn_call_weixin_1 = UIHelper.find(this, R.id.btn_call_weixin_1);
        Button btn_call_qq_2 = UIHelper.find(this, R.id.btn_call_qq_2);
        Button btn_call_weixin_2 = UIHelper.find(this, R.id.btn_call_weixin_2);
        Button btn_call_email = UIHelper.find(this, R.id.btn_call_email);
        Button btn_call_hyej = UIHelper.find(this, R.id.btn_call_hyej);
        // UIHelper.setTextView joins the string resource with the value, and onClick repeats the
        // same literals, so a change to one needs the same change in the other. The phone label
        // uses dashes; the dialled string is the same digits without them.
        UIHelper.setTextView(btn_call_phone, R.string.text_call_phone, "400-000-0000");
        UIHelper.setTextView(btn_call_qq_1, R.string.text_call_qq, "10000001");
        UIHelper.setTextView(btn_call_weixin_1, R.string.text_call_weixin, "10000000001");
        UIHelper.setTextView(btn_call_qq_2, R.string.text_call_qq, "10000002");
        UIHelper.setTextView(btn_call_weixin_2, R.string.text_call_weixin, "10000000002");
        UIHelper.setTextView(btn_call_email, R.string.text_call_email, "contact@company.example");
        // This button gets only its resource text and no value, yet a tap on it copies a fixed
        // account name.
        UIHelper.setTextView(btn_call_hyej, R.string.text_call_hyej);
        // ll_root and btn_cancel share this listener too. ll_root has no case in onClick, so its
        // taps do nothing; btn_cancel closes the screen.
        UIHelper.setOnClickListener(this, UIHelper.find(this, R.id.ll_root), UIHelper.find(this, R.id.btn_cancel),
                btn_call_phone, btn_call_qq_1, btn_call_weixin_1, btn_call_qq_2, btn_call_weixin_2, btn_call_email, btn_call_hyej);
    }

    /**
     * Activity.onTouchEvent receives only touches that no view consumed. Any such touch closes the
     * screen and is reported as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_call_phone:
                UIHelper.callPhone(this, "4000000000");
                finish();
                break;
            case R.id.btn_call_qq_1:
                UIHelper.openQQ(this, "10000001");
                finish();
                break;
            case R.id.btn_call_qq_2:
                UIHelper.openQQ(this, "10000002");
                finish();
                break;
            // Copying is not followed by finish() here. The screen stays open until the dialog's
            // answer, and it closes only if the user accepts.
            case R.id.btn_call_weixin_1:
                UIHelper.copeToClipboard("weixin", "10000000001");
                showOpenWeixinDialog();
                break;
            case R.id.btn_call_weixin_2:
                UIHelper.copeToClipboard("weixin", "10000000002");
                showOpenWeixinDialog();
                break;
            case R.id.btn_call_hyej:
                UIHelper.copeToClipboard("weixin", "company_account");
                showOpenWeixinDialog();
                break;
            // The address is copied under the same clip label as the chat IDs; the label has no
            // effect on the pasted text. Closing waits for the prompt's back callback.
            case R.id.btn_call_email:
                UIHelper.copeToClipboard("weixin", "contact@company.example");
                showCopeEmailDialog();
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    /**
     * finish() runs inside the listener's back(), so this screen stays behind the prompt until the
     * user dismisses it.
     */
    private void showCopeEmailDialog() {
        new PromptDialog(this, "提示", "已帮你复制邮箱地址，打开邮箱粘贴至收件人即可", new PromptDialog.OnPromptDialogListener() {
            @Override
            public void back() {
                finish();
            }
        }).show();
    }

    /**
     * Declining, with result false, only closes the dialog and keeps this screen. Accepting tries
     * to open the app by its package name, passing a fallback message for when it is missing, and
     * then finishes.
     */
    private void showOpenWeixinDialog() {
        if (openWeixinDialog == null) {
            openWeixinDialog = new SelectDialog(this, "帮助", "已帮您复制微信号，请打开微信->右上角加号->添加朋友->粘贴->搜索", "打开微信", "不了", new SelectDialog.OnCustomDialogListener() {
                @Override
                public void back(boolean result) {
                    if (result) {
                        UIHelper.openApp(ServiceFeedActivity.this, "com.tencent.mm", "请先下载微信");
                        finish();
                    }
                }
            });
        }
        openWeixinDialog.show();
    }
}
