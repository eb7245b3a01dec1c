/*
 * Shows a centered, non-cancelable membership reminder whose wording depends on isEndtime: true
 * means membership is about to end, false means it has already expired. showDialog fills the
 * title, two styled messages and the confirm button, then wires the buttons. It also records in
 * SystemSPCache a show count and a last-shown time, kept separately for each of the two cases.
 * Cancel only dismisses; confirm calls the registered listener and then dismisses.
 */
package com.evrero.hhej.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.binaryfork.spanny.Spanny;
import com.evrero.hhej.R;
import com.evrero.hhej.cache.spcache.SystemSPCache;

public class VipWarnDialog extends Dialog implements View.OnClickListener {
    /**
     * Handler for the confirm tap; if none is set, confirm leaves the dialog open.
     */
    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public VipWarnDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_vip_warn);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * date and crewNum are inserted as given, in bold blue; isEndtime selects the title, the verb
     * wording and the button label.
     */
    public void showDialog(String date, String crewNum, boolean isEndtime){
        Window window = getWindow();
        window.setWindowAnimations(R.style.progress_dialog_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        show();

        TextView titleView = findViewById(R.id.title);
        if(isEndtime) {
            titleView.setText("会员到期提醒");
        }else{
            titleView.setText("会员过期提醒");
        }

        //您的航运e家免费会员%s于{特别的日期}%s！如果继续使用，%s

        Spanny spanny = new Spanny(String.format("您的航运e家免费会员%s于",isEndtime?"将":"已"))
                .append(date, new ForegroundColorSpan(Color.parseColor("#4C86FD")), new StyleSpan(Typeface.BOLD))
                .append(String.format("%s！如果继续使用，%s", isEndtime?"到期":"过期", isEndtime?"请立即续费":"请立即开通"));

        TextView mesageView01 = findViewById(R.id.message_01);
        mesageView01.setText(spanny);


        // For crewNum "5" this reads 每天可查看5个船员的联系方式，并可直接拨打电话, with only the 5 styled.
        spanny = new Spanny("每天可查看")
                .append(crewNum, new ForegroundColorSpan(Color.parseColor("#4C86FD")), new StyleSpan(Typeface.BOLD))
                .append("个船员的联系方式，并可直接拨打电话");

        TextView messageView02 = findViewById(R.id.message_02);
        messageView02.setText(spanny);

        TextView okView = findViewById(R.id.ok);
        // Only the about-to-end case overrides the button text; the expired case keeps whatever
        // label the layout defines.
        if(isEndtime) {
            okView.setText("立即续费");
        }
        okView.setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);

        // Record how many times and when this reminder was shown
        if(isEndtime){
            // Each call adds one to the counter and overwrites the timestamp with the current
            // epoch milliseconds, so repeated shows accumulate in the count.
            SystemSPCache.getInstance().setVipEndtiemNum(SystemSPCache.getInstance().getVipEndtiemNum()+1);
            SystemSPCache.getInstance().setVipEndtiemTime(System.currentTimeMillis());
        }else {
            SystemSPCache.getInstance().setVipExpireNum(SystemSPCache.getInstance().getVipExpireNum()+1);
            SystemSPCache.getInstance().setVipExpireTime(System.currentTimeMillis());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel:{
                dismiss();
                break;
            }
            case R.id.ok:{
                if(mOnClickListener == null)return;
                mOnClickListener.onClick(v);
                dismiss();
                break;
            }
        }
    }

    public interface OnClickListener{
        void onClick(View view);
    }
}
