/*
 * Frame layout that inflates item_grod_img into itself and exposes its two image views, the item
 * image and the delete icon, so callers can fill them and attach listeners.
 */
package com.evrero.hhej.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrero.hhej.R;

public class DeleteImageView extends FrameLayout {
    private ImageView iv_item;
    private ImageView iv_delete;
    public DeleteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated views to this layout, so rootView is this
        // layout itself.
        View rootView = inflater.inflate(R.layout.item_grod_img,this);
        iv_item = rootView.findViewById(R.id.iv_item);
        iv_delete = rootView.findViewById(R.id.iv_delete);
    }

    public ImageView getIv_item() {
        return iv_item;
    }

    /**
     * Replaces only the stored reference; the view shown in the layout is unchanged.
     */
    public void setIv_item(ImageView iv_item) {
        this.iv_item = iv_item;
    }

    public ImageView getIv_delete() {
        return iv_delete;
    }

    public void setIv_delete(ImageView iv_delete) {
        this.iv_delete = iv_delete;
    }
}
