/*
 * Shows one image, given as a URL in the "photo" extra, in a zoomable PhotoView. It is loaded with
 * a watermark only when the "needWatermark" extra is true, which is false when the extra is
 * absent. A tap on the image or on the view around it closes the screen.
 */
package com.evrero.hhej.ui.activity.selectWindow;

import android.os.Bundle;
import android.view.View;

import cn.finalteam.galleryfinal.widget.zoonview.PhotoView;
import cn.finalteam.galleryfinal.widget.zoonview.PhotoViewAttacher;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingActivity;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.squareup.picasso.Picasso;

/**
 * 描述：查看单张图片
 */

public class PhotoActivity extends BaseLoadingActivity {

    private String photoUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        photoUrl = getIntent().getStringExtra("photo");
        PhotoView iv_photo = (PhotoView) findViewById(R.id.iv_photo);

        if (getIntent().getBooleanExtra("needWatermark", false)) {
            ImageLoaderUtils.putBigSquareImageViewWithWatermark(photoUrl, iv_photo);
        } else {
            ImageLoaderUtils.putBigSquareImageView(photoUrl, iv_photo);
        }

        iv_photo.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                PhotoActivity.this.finish();
            }
        });

        iv_photo.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                PhotoActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this URL's image from Picasso's cache when the screen goes away, then requests a
        // garbage collection.
        Picasso.with(this).invalidate(photoUrl);
        System.gc();
    }
}
