/*
 * Banner pages for a background wall. Each page inflates layout_background_wall and sizes it to
 * the banner's item width and height. It then fills the image from that position's data: a String
 * is loaded as a blurred image at the item size, and an Integer is used as a background resource.
 */
package com.evrero.hhej.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.ui.widget.banner.widget.Banner.BaseIndicatorBanner;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.UIHelper;

public class BackgroundWallBanner extends BaseIndicatorBanner<Object, BackgroundWallBanner> {

    /**
     * Kept for inflating page views in onCreateItemView.
     */
    private Context context;

    public BackgroundWallBanner(Context context) {
        this(context, null, 0);
    }

    public BackgroundWallBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundWallBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * The banner shows no titles, so selecting one does nothing.
     */
    @Override
    public void onTitleSlect(TextView tv, int position) {

    }

    @Override
    public View onCreateItemView(int position) {
        View view = View.inflate(context, R.layout.layout_background_wall, null);
        ImageView iv = (ImageView) UIHelper.find(view, R.id.iv);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new RelativeLayout.LayoutParams(mItemWidth, mItemHeight));
        Object imageData = mDatas.get(position);

        // Data of any other type leaves the page image empty.
        if (imageData instanceof String) {
            ImageLoaderUtils.putStackBlurImageView((String) imageData, iv, mItemWidth, mItemHeight);
        } else if (imageData instanceof Integer) {
            iv.setBackgroundResource((Integer) imageData);
        }
        return view;
    }
}
