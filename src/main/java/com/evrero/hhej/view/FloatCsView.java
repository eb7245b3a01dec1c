/*
 * Floating widget with a close button and an image that shows a cached avatar. The constructor
 * inflates float_cs_view into this layout, loads the avatar from the JSON cached under wxCSData,
 * and sends clicks on both views to one optional listener, which tells them apart by the view it
 * receives.
 */
package com.evrero.hhej.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evrero.hhej.R;
import com.evrero.hhej.cache.acache.ACache;

import org.json.JSONObject;

public class FloatCsView extends FrameLayout implements View.OnClickListener{
    private OnFloatClickListener mOnFloatClickListener;

    public void setOnFloatClickListener(OnFloatClickListener mOnFloatClickListener) {
        this.mOnFloatClickListener = mOnFloatClickListener;
    }

    public FloatCsView(Context context) {
        super(context);
        inflate(context);
    }



    private void inflate(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.float_cs_view,this);
        ImageView iv_close = rootView.findViewById(R.id.float_close);
        iv_close.setOnClickListener(this);

        ImageView iv_f = rootView.findViewById(R.id.float_img);
        JSONObject wx_cs = ACache.get(getContext()).getAsJSONObject("wxCSData");
        // Loads only when the cache holds the entry and its avatar_uri is non-empty; otherwise the
        // image set by the layout stays.
        if (wx_cs!=null&&!TextUtils.isEmpty(wx_cs.optString("avatar_uri"))){
            Glide.with(getContext()).load(wx_cs.optString("avatar_uri")).dontAnimate().into(iv_f);
        }
        iv_f.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set, or after it is set to null, are dropped.
        if (mOnFloatClickListener!=null) {
            mOnFloatClickListener.onClick(v);
        }
    }


    public interface OnFloatClickListener{
        void onClick(View v);
    }

}
