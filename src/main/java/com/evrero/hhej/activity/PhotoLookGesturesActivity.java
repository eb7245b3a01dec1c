/*
 * Full-screen photo pager that reads photo addresses and a start index from the intent. Each page
 * is a zoomable PhotoView that Glide loads, and the start index is clamped into the list. A tap on
 * a photo or on the area around it closes the screen.
 */
package com.evrero.hhej.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.evrero.hhej.R;

import java.util.ArrayList;

import cn.finalteam.galleryfinal.widget.zoonview.PhotoView;
import cn.finalteam.galleryfinal.widget.zoonview.PhotoViewAttacher;

/**
 * Full-screen viewer of the photos in "array_photo", opened at the index in "photo_itme"
 * (a string); pinch to zoom, swipe between photos, tap to close.
 */
public class PhotoLookGesturesActivity extends StatusBarActivity {

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_photo_look_gestures);

        // A missing extra becomes an empty list, so getCount is 0 and the pager shows nothing
        // instead of throwing.
        final ArrayList<String> photos = getIntent().getStringArrayListExtra("array_photo") == null
                ? new ArrayList<String>() : getIntent().getStringArrayListExtra("array_photo");
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is keyed by its own PhotoView, which instantiateItem returns, so the
                // view and the key are the same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view is made for each page; ViewPager keeps only nearby pages and calls
                // destroyItem to remove the others.
                PhotoView photoView = new PhotoView(container.getContext());
                Glide.with(PhotoLookGesturesActivity.this).load(photos.get(position)).into(photoView);
                // The photo tap covers taps on the image and the view tap covers taps on the empty
                // area around it, so both close the viewer.
                photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        finish();
                    }
                });
                photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        finish();
                    }
                });
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        // Callers pass the index as a string; some pass a card position past the end of the list.
        int index = 0;
        // parseInt throws NumberFormatException on null or non-numeric text, which leaves index at
        // 0.
        try {
            index = Integer.parseInt(getIntent().getStringExtra("photo_itme"));
        } catch (NumberFormatException e) {
            index = 0;
        }
        // Clamps into [0, size-1]. With 3 photos, "5" gives 2 and "-1" gives 0; with no photos,
        // min gives -1 and max raises it to 0.
        viewPager.setCurrentItem(Math.max(0, Math.min(index, photos.size() - 1)));
    }
}
