/*
 * Bottom sheet that shows the user the cached phone number they are acting with and offers two
 * choices, each forwarded to an OnSelectedTrainListener. onCreate wires the close icon and both
 * buttons. A button tap calls its listener method and then dismisses, but only when a listener was
 * set beforehand through setOnSelectedTrainListener.
 */
package com.evrero.hhej.widget;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.binaryfork.spanny.Spanny;
import com.evrero.hhej.R;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.util.AndroidUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class Change_Phone_Popup extends BottomPopupView implements View.OnClickListener {

    private TextView title;
    private LinearLayout btn1,btn2;

    private OnSelectedTrainListener mOnSelectedTrainListener;

    public void setOnSelectedTrainListener(OnSelectedTrainListener listener){
        mOnSelectedTrainListener = listener;
    }

    public Change_Phone_Popup(Context context){
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
            title = findViewById(R.id.title);
        // Builds the prompt around the cached phone number, passed through AndroidUtils.replaceNum
        // before display.
        Spanny spanny1 = new Spanny("您正在使用 ").append(AndroidUtils.replaceNum(UserInfoSPCache.getInstance().getPhone())).append(" 进行操作，请选择：");
        title.setText(spanny1);
        title.setMovementMethod(LinkMovementMethod.getInstance());
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing, not even closing the sheet; when set,
                // the listener runs before dismiss.
                if(mOnSelectedTrainListener != null){

                    mOnSelectedTrainListener.onbtn1();
                    dismiss();
                }
            }
        });

        btn2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnSelectedTrainListener != null){
                    mOnSelectedTrainListener.onbtn2();
                    dismiss();
                }
            }
        });
    }


    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) *0.71f);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_change_phone_view;
    }

    /**
     * Receives the two button choices; onbtn1 and onbtn2 match the views btn1 and btn2.
     */
    public interface OnSelectedTrainListener{
        void onbtn1();
        void onbtn2();
    }
}
