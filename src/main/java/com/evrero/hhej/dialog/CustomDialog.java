/*
 * A dialog that can't be cancelled, showing an avatar, a message and one action label. The status
 * chosen at construction decides the two texts, and a value of 1 swaps both. The avatar comes from
 * the constructor URL when one is given, and otherwise from the cached JSON stored under wxCSData.
 * Tapping the action label calls the listener and closes the dialog, while the close view only
 * dismisses it.
 */
package com.evrero.hhej.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrero.hhej.R;
import com.evrero.hhej.cache.acache.ACache;

import org.json.JSONObject;

public class CustomDialog extends Dialog implements View.OnClickListener {

    private OnClickListener mOnClickListener;
    /**
     * When empty, the avatar falls back to the cached JSON.
     */
    private String kefuurl="";
    private TextView pg_content1,agreement_tv;
    /**
     * 0 keeps the layout texts and 1 swaps the message and action label. The one- and two-argument
     * constructors leave it at 0.
     */
    private  int status;

    public CustomDialog(Context context) {
        super(context);
        status=0;
        setContentView(R.layout.dialog_custom);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * status is not assigned here, so it keeps its default of 0.
     */
    public CustomDialog(Context context,String url) {
        super(context);
        setContentView(R.layout.dialog_custom);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.kefuurl=url;
    }


    public CustomDialog(Context context,String url,int stau) {
        super(context);
        setContentView(R.layout.dialog_custom);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.kefuurl=url;
        this.status=stau;
    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.mOnClickListener = onClickListener;
    }



    public void showDialog(){
        // These lookups run before show(). They succeed because setContentView already ran in the
        // constructor.
        pg_content1=findViewById(R.id.pg_content1);
        agreement_tv=findViewById(R.id.agreement_tv);
        // Only exactly 1 changes the texts. Any other value keeps the layout strings.
        if (status==1){
            pg_content1.setText(getContext().getResources().getText(R.string.custom_msg_end));
            agreement_tv.setText("点击复制咨询师微信");
        }


        Window window = this.getWindow();
        window.setWindowAnimations(R.style.progress_dialog_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        this.show();
        ImageView kefu=findViewById(R.id.custom_head);
        // A non-empty constructor URL wins, and the cache is read only when there is none.
        if (!TextUtils.isEmpty(kefuurl)){
            Glide.with(getContext()).load(kefuurl).dontAnimate().into(kefu);
        }else{
            JSONObject kefuacache = ACache.get(getContext()).getAsJSONObject("wxCSData");
            // If there is no cached object, or its avatar_uri is empty, the layout image stays as
            // it is.
            if (kefuacache!=null&&!TextUtils.isEmpty(kefuacache.optString("avatar_uri"))){
                Glide.with(getContext()).load(kefuacache.optString("avatar_uri")).dontAnimate().into(kefu);
            }
        }





        findViewById(R.id.c_close).setOnClickListener(this);
        findViewById(R.id.agreement_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.c_close:
                dismiss();
                break;
            case R.id.agreement_tv:
                // Without a listener the tap is ignored and the dialog stays open.
                if(mOnClickListener == null) return;
                mOnClickListener.onClick();
                dismiss();
                break;
        }
    }

    public interface OnClickListener{
        void onClick();
    }
}
