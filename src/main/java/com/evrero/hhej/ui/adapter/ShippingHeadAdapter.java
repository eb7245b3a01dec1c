/*
 * Feeds a VerticalBannerView with headline rows. getView inflates an empty headline view, and
 * setItem fills it with a news title and sends taps on it to the listener.
 */
package com.evrero.hhej.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.http.bean.ShippingNews;
import com.evrero.hhej.ui.widget.VerticalBannerView.BaseBannerAdapter;
import com.evrero.hhej.ui.widget.VerticalBannerView.VerticalBannerView;

import java.util.List;

/**
 * 航运资讯标题滚动条Adapter
 */
public class ShippingHeadAdapter extends BaseBannerAdapter<ShippingNews> {
    /**
     * Supplied at construction; setItem assumes it is non-null when a click arrives.
     */
    private OnChildClickListener listener;

    public ShippingHeadAdapter(List<ShippingNews> datas , OnChildClickListener listener) {
        super(datas);
        this.listener = listener;
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // With a null root, inflate does not apply the layout parameters declared on the XML root.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shipping_headlines, null);
    }

    @Override
    public void setItem(View view, final ShippingNews data) {
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(data.getT());
        // Each setItem call replaces the view's click listener, so a tap always reports the item
        // bound most recently. data is final so the anonymous class can capture it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChildClick(data);
            }
        });
    }




    /**
     * Callers implement this to react to taps on a headline.
     */
    public interface OnChildClickListener{
        public void onChildClick(ShippingNews viewData);
    }
}
