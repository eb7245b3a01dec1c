package com.evrero.hhej.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one banner page whose root view is the image itself.
 */
public class BannerRadiuImageHolder extends RecyclerView.ViewHolder {
    public RadiuImageView imageView;

    public BannerRadiuImageHolder(View view ){
        super(view);
        // The view passed in must be a RadiuImageView, or this cast throws.
        imageView = (RadiuImageView) view;
    }
}
