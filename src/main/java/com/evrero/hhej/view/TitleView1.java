/*
 * Title bar variant that inflates titlebar1, with a title and a back button that finishes the host
 * Activity. It exposes setters only for the title text and the back reference.
 */
package com.evrero.hhej.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrero.hhej.R;

public class TitleView1 extends FrameLayout{

    private TextView title;
    private TextView top_share_btn;
    private ImageView back;
    private View vTop;

    public TitleView1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated in the constructor, so every id looked up below must exist in the
        // layout that getLayout returns.
        LayoutInflater.from(context).inflate(getLayout(), this);
        vTop = findViewById(R.id.v_top);
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        top_share_btn = findViewById(R.id.top_share_btn);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitleText(String str){
        title.setText(str);
    }

    public ImageView getBack() {
        return back;
    }

    /**
     * Replaces only the stored reference; the view inflated earlier keeps its click listener and
     * stays in the layout.
     */
    public void setBack(ImageView back) {
        this.back = back;
    }



    protected int getLayout() {
        return R.layout.titlebar1;
    }

}
