package com.evrero.hhej.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrero.hhej.view.RoundedImageView;

/**
 * Holds one banner page whose root view is the image itself.
 */
public class BannerRadiuImageHolder extends RecyclerView.ViewHolder {
    public RoundedImageView imageView;

    public BannerRadiuImageHolder(View view ){
        super(view);
        // The view passed in must be a RoundedImageView, or this cast throws.
        imageView = (RoundedImageView) view;
    }
}
