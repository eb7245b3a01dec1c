/*
 * Supplies banner pages from a list of image URL strings. For each position it inflates
 * layout_banner_image and sizes the page to the base class's mItemWidth by mItemHeight. Picasso
 * then loads and center-crops the URL into it. The context kept by the one- and two-argument
 * constructors is the one used for inflating and loading.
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
import com.evrero.hhej.utils.UIHelper;
import com.squareup.picasso.Picasso;

/**
 * 首页顶部图片填充
 */
public class HomeImageBanner extends BaseIndicatorBanner<String, HomeImageBanner> {
    private Context context;

    public HomeImageBanner(Context context) {
        this(context, null, 0);
        this.context = context;
    }

    public HomeImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public HomeImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing when a title position is selected, so no title text is set for the pages.
     */
    @Override
    public void onTitleSlect(TextView tv, int position) {

    }

    @Override
    public View onCreateItemView(int position) {
        View inflate = View.inflate(context, R.layout.layout_banner_image, null);
        ImageView iv = UIHelper.find(inflate, R.id.iv);
        String item = mDatas.get(position);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Sizes the page to the banner's item size; the same numbers are the Picasso resize target
        // below.
        inflate.setLayoutParams(new RelativeLayout.LayoutParams(mItemWidth, mItemHeight));


        // Picasso's centerCrop needs the resize target, so mItemWidth and mItemHeight must be
        // positive here. color_555 fills the view while loading and on failure.
        Picasso.with(context)
                .load(item)
                .resize(mItemWidth, mItemHeight)
                .centerCrop()
                .placeholder(R.color.color_555)
                .error(R.color.color_555)
                .into(iv);
        return inflate;
    }


}
