/*
 * Base ListView adapter over a fastjson JSONArray that leaves row binding to subclasses. getView
 * inflates itemLayout only when no recycled view is given, asks findItemView for a holder of type
 * T and stores it as the view's tag; recycled views reuse that tag. Every call then passes the
 * position, holder and the whole array to setView. Positions double as item ids.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSONArray;
import com.evrero.hhej.activity.BaseActivity;

public abstract class JSONAdapter<T> extends BaseAdapter {

    protected LayoutInflater mInflater;
    protected JSONArray mJSONArray;
    protected BaseActivity mActivity;

    protected int itemLayout;

    public JSONAdapter(Context context, JSONArray jsonArray, int itemLayout) {
        // The context must be a BaseActivity; any other Context throws ClassCastException here.
        this.mActivity = (BaseActivity) context;
        this.mInflater = LayoutInflater.from(context);
        this.mJSONArray = jsonArray;
        this.itemLayout = itemLayout;
        // A null array becomes an empty one, so getCount returns 0 instead of throwing.
        if(jsonArray == null) {
            mJSONArray = new JSONArray();
        }
    }

    @Override
    public int getCount() {
        return mJSONArray.size();
    }

    @Override
    public Object getItem(int position) {
        return mJSONArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T view;

        if (convertView == null) {
            // Passing the parent with attachToRoot false keeps the layout's root params without
            // adding the view to the list.
            convertView = mInflater.inflate(itemLayout, parent, false);
            view = findItemView(convertView);
            convertView.setTag(view);
        } else {
            // This unchecked cast relies on the tag set in the branch above, so recycled views
            // must come from this adapter.
            view = (T) convertView.getTag();
        }
        setView(position, view, mJSONArray);
        return convertView;
    }

    /**
     * 获取 ItemView， 便于提高性能，如在 convertView 中 findViewById
     *
     * @param convertView 列表项 View
     * @return 列表项 View 中的子项的 绑定类
     */
    protected abstract T findItemView(View convertView);

    /**
     * 列表项 View 赋值
     *
     * @param position   相应列表项索引
     * @param itemView   findItemView() 中找到的子项 View，便于赋值
     * @param jsonArray  JSONArray 数据源
     */
    protected abstract void setView(int position, T itemView, JSONArray jsonArray);

}
