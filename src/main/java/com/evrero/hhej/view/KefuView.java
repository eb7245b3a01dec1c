/*
 * Frame layout that inflates kefu_view into itself and forwards clicks on its kefu_tx text view to
 * an optional listener set after construction.
 */
package com.evrero.hhej.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrero.hhej.R;

public class KefuView extends FrameLayout implements View.OnClickListener {
    private OnFloatClickListener mOnFloatClickListener;

    public void setOnFloatClickListener(OnFloatClickListener mOnFloatClickListener) {
        this.mOnFloatClickListener = mOnFloatClickListener;
    }

    public KefuView(Context context) {
        super(context);
        inflate(context);
    }

    private void inflate(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.kefu_view,this);
        TextView kefu = rootView.findViewById(R.id.kefu_tx);
        kefu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set the click is ignored; otherwise the listener receives the text view
        // that was clicked.
        if (mOnFloatClickListener!=null) {
            mOnFloatClickListener.onClick(v);
        }
    }


    /**
     * Separate from FloatCsView.OnFloatClickListener despite the same shape, so each view takes
     * its own listener type.
     */
    public interface OnFloatClickListener{
        void onClick(View v);
    }
}
