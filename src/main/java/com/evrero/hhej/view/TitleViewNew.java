/*
 * Same title bar as TitleView on the same titlebarnew layout, with an added setOperateColor that
 * recolors the operate text from the pagerindicator color resource. The operate text starts hidden
 * and is shown by setOperateText or setVisibility. The back button finishes the Activity the view
 * was created in.
 */
package com.evrero.hhej.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrero.hhej.R;

public class TitleViewNew extends FrameLayout{

    private TextView title;
    private TextView operate;
    private ImageView back;
    private LinearLayout title_ll_right;
    private View vTop;

    public TitleViewNew( Context context,  AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getLayout(), this);
        vTop = findViewById(R.id.v_top);
        title = (TextView) findViewById(R.id.title);
        operate = (TextView) findViewById(R.id.operate);
        // Stays hidden until setOperateText or setVisibility() is called, so a bar without an
        // action shows none.
        operate.setVisibility(GONE);
        back = (ImageView) findViewById(R.id.back);
        title_ll_right = findViewById(R.id.title_ll_right);
        // Assumes the context is an Activity; any other context type throws ClassCastException on
        // click.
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

    public void setOperateText(String str){
        operate.setVisibility(VISIBLE);
        operate.setText(str);
    }

    public void setOperateColor(){
        // Only the text color changes; the operate text's visibility and click handler are left as
        // they are.
        operate.setTextColor(getResources().getColor(R.color.pagerindicator));
    }

    public void setVisibility(){
        operate.setVisibility(VISIBLE);
    }

    public void onClick(OnClickListener onClickListener){
        operate.setOnClickListener(onClickListener);
    }

    public LinearLayout getTitle_ll_right() {
        return title_ll_right;
    }

    public void setTitle_ll_right(LinearLayout title_ll_right) {
        this.title_ll_right = title_ll_right;
    }

    public ImageView getBack() {
        return back;
    }

    public void setBack(ImageView back) {
        this.back = back;
    }

    public View getvTop() {
        return vTop;
    }

    /**
     * Swapping the reference does not move or replace the inflated top view.
     */
    public void setvTop(View vTop) {
        this.vTop = vTop;
    }

    protected int getLayout() {
        return R.layout.titlebarnew;
    }

}
