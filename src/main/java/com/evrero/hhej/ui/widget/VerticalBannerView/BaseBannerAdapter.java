/*
 * Holds the item list for a VerticalBannerView. The subclass makes one reusable item view, and
 * setItem binds a given item into it.
 */
package com.evrero.hhej.ui.widget.VerticalBannerView;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the item view of a VerticalBannerView and binds one item into it.
 */
public abstract class BaseBannerAdapter<T> {
    private final List<T> mDatas;

    public BaseBannerAdapter(List<T> datas) {
        // A null list becomes empty, so getCount gives 0 instead of throwing.
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public abstract View getView(VerticalBannerView parent);

    public abstract void setItem(View view, T data);
}
