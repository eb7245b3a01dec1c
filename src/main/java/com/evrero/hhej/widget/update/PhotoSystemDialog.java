/*
 * Shows the update prompt: a title, scrollable release notes, a confirm button, a 'not now' button
 * hidden for forced updates, a close icon, and a footer with the package size and a tappable
 * fallback link. Instances come only from Builder, whose createConfig inflates the layout through
 * the constructor, applies each stored value, sets cancelability and finally attaches the
 * listener. Every button and the footer link report back through OnDialogClickListener, which
 * AppDownLoad supplies.
 */
package com.evrero.hhej.widget.update;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.binaryfork.spanny.Spanny;
import com.evrero.hhej.R;
import com.evrero.hhej.cache.CacheMemory;

public class PhotoSystemDialog extends Dialog implements View.OnClickListener {

    private OnDialogClickListener onDialogClickListener;
    private TextView dialogContent;
    /**
     * Static, so it holds the close button of the most recently created dialog.
     */
    public static ImageButton btn_cancel;//按钮
    private Button btn_confirm,btn_web;//按钮
    private TextView dialogTitle;//文字

    private TextView jg_info;//文字
    /**
     * Static and overwritten by every createConfig; true means the dialog cannot be cancelled by
     * back press or outside touch.
     */
    public static boolean isFoucus = true;
    /**
     * Private so dialogs are made through Builder; init inflates the view at once, so the setters
     * can run right after construction.
     */
    private PhotoSystemDialog(Context context) {
        super(context, R.style.myDialogTheme);
        init();
    }

    private void init() {
        setContentView(R.layout.systemdialog);
        btn_confirm = findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        btn_web=findViewById(R.id.btn_web);
        btn_web.setOnClickListener(this);
        dialogTitle = (TextView) findViewById(R.id.title);
        dialogContent = (TextView) findViewById(R.id.content);
        // Lets long release notes scroll inside the TextView's bounds.
        dialogContent.setMovementMethod(ScrollingMovementMethod.getInstance());//滚动

        jg_info = (TextView) findViewById(R.id.jg_info);

        ClickableSpan click_span_4 = new ClickableSpan(){

            @Override
            public void onClick(View widget) {
                onDialogClickListener.webdown();
            }

        };

    }

    //设置主体内容
    private void setContent(CharSequence message) {
        dialogContent.setText(message);
    }
    //设置底部安装包信息
    private void setJg_info(String sizestr) {

        // Null-checked so a dialog built without a listener does not crash when the link is
        // tapped.
        ClickableSpan click_span_4 = new ClickableSpan(){

            @Override
            public void onClick(View widget) {
                if(onDialogClickListener != null)onDialogClickListener.webdown();
            }

        };
        Spanny mSpanny;
        // Reads as the size label, sizestr, then the fallback sentence; only the 'click here' part
        // carries the ClickableSpan and the grey colour.
        mSpanny = new Spanny("安装包大小")
                .append(sizestr)
                .append("；若更新失败，请")
                .append("点击此处",click_span_4, new ForegroundColorSpan(Color.parseColor("#989898")), new StyleSpan(0))
                .append("。");
        jg_info.setText(mSpanny);
//设置下划线点击生效。和spannable中可以点击需要同时存在。
        jg_info.setMovementMethod(LinkMovementMethod.getInstance());

    }
    //设置标题
    private void setTitleName(CharSequence message) {
        dialogTitle.setText(message);
    }
    //设置确定按钮内容
    private void setBtnConfirm(CharSequence confirmBtn) {
        btn_confirm.setText(confirmBtn);
    }
    //取消按钮文字，当前不使用
    private void setBtnCancel(CharSequence cancelBtn) {
    }
    //强制更新时隐藏“暂不更新”按钮
    private void setIs_force(CharSequence is_force) {
        // Any value other than '1', including null, shows the button.
        if("1".equals(is_force)){
            btn_web.setVisibility(View.GONE);
        }else{
            btn_web.setVisibility(View.VISIBLE);
            // The label is set here rather than from Builder's cancelBtn.
            btn_web.setText("暂不更新");
        }

    }

    @Override
    public void onClick(View v) {
        // A listener is required for every button, so a dialog built without one throws on its
        // first click.
        if (onDialogClickListener == null) {
            throw new NullPointerException("not found onDialogClickListener");
        }
        int id = v.getId();
        if (id != R.id.btn_cancel) {
            // Confirm does not dismiss, so the dialog stays up while the download proceeds.
            if (id == R.id.btn_confirm) {
                onDialogClickListener.confirm();

            }else if(id == R.id.btn_web){
                // The 'not now' button reports cancel and then dismisses.
                onDialogClickListener.cancel();
                dismiss();
            }
        } else {
            // The close icon also reports cancel before dismissing, so AppDownLoad's stored
            // dismissal date applies to both closing buttons.
            onDialogClickListener.cancel();
            dismiss();
            // 关闭后标记存在可用更新
            CacheMemory.getInstance().setAppUpdate(true);
        }

    }

    /**
     * confirm serves the main button, cancel either closing button, and webdown the footer link.
     */
    public interface OnDialogClickListener {

        void confirm();

        void cancel();
        void webdown();
    }

    /**
     * Only collects text and flags; no view is touched until createConfig.
     */
    public static class Builder {

        private Context context;
        private CharSequence message;//正文內容
        private String title,confirmBtn ,cancelBtn ,sizestr ,is_force;//标题、按钮文字、安装包大小、强制更新标识

        private OnDialogClickListener onDialogClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitleName(String title) {
            this.title = title;
            return this;
        }

        public Builder setIs_force(String is_force) {
            this.is_force = is_force;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
            this.onDialogClickListener = onDialogClickListener;
            return this;
        }

        public Builder setConfirmBtn(String confirmBtn) {
            this.confirmBtn = confirmBtn;
            return this;
        }

        public Builder setCancelBtn(String cancelBtn) {
            this.cancelBtn = cancelBtn;
            return this;
        }

        public Builder setBottomTx(String sizestr){this.sizestr = sizestr; return this;}

        /**
         * Defaults to forced mode, so the dialog cannot be cancelled.
         */
        public PhotoSystemDialog create() {
            return createConfig(true);
        }
        public PhotoSystemDialog create(boolean isFoucus) {
            return createConfig(isFoucus);
        }


        /**
         * Order matters: the constructor inflates the layout before any setter touches views, and
         * the listener is attached last, before the caller can show the dialog.
         */
        public PhotoSystemDialog createConfig(boolean isFoucus) {

            final PhotoSystemDialog photoSystemDialog = new PhotoSystemDialog(context);

            photoSystemDialog.setTitleName(title);//title
            photoSystemDialog.setContent(message);//主題內容
            photoSystemDialog.setBtnConfirm(confirmBtn);//确定按钮內容
            photoSystemDialog.setBtnCancel(cancelBtn);//取消按钮內容
            photoSystemDialog.setIs_force(is_force);//强制更新标识
            photoSystemDialog.setJg_info(sizestr);//底部
            // Writes the shared static field, which affects every PhotoSystemDialog instance.
            PhotoSystemDialog.isFoucus = isFoucus;
            photoSystemDialog.setCancelable(!isFoucus);//强制时不可取消
            photoSystemDialog.setCanceledOnTouchOutside(!isFoucus);
            photoSystemDialog.onDialogClickListener = onDialogClickListener;
            return photoSystemDialog;
        }


    }
}
