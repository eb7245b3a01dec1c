/*
 * Generic BaseAdapter that inflates itemLayout for new rows and reuses recycled ones. Subclasses
 * return a holder from findItemView, which becomes the row's tag. setView then fills that holder
 * for each position. A null list counts as empty.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView adapter over a list; subclasses find the child views once per row (kept as the
 * row's tag) and fill them on each bind. JSONAdapter does the same over a JSONArray.
 */
public abstract class MyAdapter<T> extends BaseAdapter {

    protected LayoutInflater mInflater;
    protected List<T> mDatas;
    protected int itemLayout;

    public MyAdapter(Context context, List<T> datas, int itemLayout) {
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = datas;
        this.itemLayout = itemLayout;
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    public void setmDatas(List<T> datas) {
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0, so the list asks for no rows and getItem/getView are
        // never reached for it.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is whatever object findItemView returns; the base class only stores it and
        // passes it back.
        Object holder;
        if (convertView == null) {
            convertView = mInflater.inflate(itemLayout, parent, false);
            // findItemView runs once per inflated row, not once per bind.
            holder = findItemView(convertView);
            convertView.setTag(holder);
        } else {
            holder = convertView.getTag();
        }
        // setView gets the whole list plus the position, so a subclass can also look at
        // neighbouring items.
        setView(position, holder, mDatas);
        return convertView;
    }

    protected abstract Object findItemView(View convertView);

    protected abstract void setView(int position, Object holder, List<T> data);
}
