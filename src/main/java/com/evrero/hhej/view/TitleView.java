/*
 * Builds a title bar from an inflated layout with a title, a back button that finishes the host
 * Activity, and an operate text that starts hidden. The layout id comes from getLayout, so
 * subclasses swap the layout but reuse the same view lookups. The setters replace only stored
 * references.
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

public class TitleView extends FrameLayout{

    private TextView title;
    private TextView operate;
    private ImageView back;
    private LinearLayout title_ll_right;
    private View vTop;

    public TitleView( Context context,  AttributeSet attrs) {
        super(context, attrs);
        // getLayout runs inside the base constructor, before any subclass fields are set, so
        // overrides should return a constant, as TitleViewNoTop does.
        LayoutInflater.from(context).inflate(getLayout(), this);
        vTop = findViewById(R.id.v_top);
        title = (TextView) findViewById(R.id.title);
        operate = (TextView) findViewById(R.id.operate);
        operate.setVisibility(GONE);
        back = (ImageView) findViewById(R.id.back);
        title_ll_right = findViewById(R.id.title_ll_right);
        // Clicking back closes the view's context, which must be an Activity for this cast.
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

    /**
     * Shows the operate text without changing its content, unlike setOperateText.
     */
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

    /**
     * Only the field changes; the inflated back button stays on screen and keeps its finish
     * listener.
     */
    public void setBack(ImageView back) {
        this.back = back;
    }

    public View getvTop() {
        return vTop;
    }

    public void setvTop(View vTop) {
        this.vTop = vTop;
    }

    protected int getLayout() {
        return R.layout.titlebarnew;
    }

}
