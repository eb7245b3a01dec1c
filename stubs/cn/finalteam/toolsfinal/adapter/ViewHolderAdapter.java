// Stand-in for toolsfinal's ViewHolderAdapter (cn.finalteam:toolsfinal is not served by the Maven registry), written from this app's callers.
package cn.finalteam.toolsfinal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter over a list, with a view holder per row: a new row view is made by
 * {@link #onCreateViewHolder}, a recycled one keeps its holder, and every row is filled by
 * {@link #onBindViewHolder}.
 */
public abstract class ViewHolderAdapter<VH extends ViewHolderAdapter.ViewHolder, T> extends BaseAdapter {

    private final Context mContext;
    private final List<T> mList;
    private final LayoutInflater mInflater;

    public ViewHolderAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list == null ? new ArrayList<T>() : list;
        this.mInflater = LayoutInflater.from(context);
    }

    /** The text is not used by the adapter; a subclass keeps it itself. */
    public ViewHolderAdapter(Context context, List<T> list, String text) {
        this(context, list);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            holder = onCreateViewHolder(parent, getItemViewType(position));
            convertView = ((ViewHolder) holder).rowView;
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        onBindViewHolder(holder, position);
        return convertView;
    }

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    public List<T> getDatas() {
        return mList;
    }

    public Context getContext() {
        return mContext;
    }

    /** Inflates a row layout for the parent without attaching it. */
    public View inflate(int layoutId, ViewGroup parent) {
        return mInflater.inflate(layoutId, parent, false);
    }

    public View inflate(int layoutId) {
        return mInflater.inflate(layoutId, null, false);
    }

    /** Holder of one row view. */
    public static class ViewHolder {
        private final View rowView;

        public ViewHolder(View view) {
            this.rowView = view;
        }

        protected <V extends View> V $(int id) {
            return (V) rowView.findViewById(id);
        }
    }
}
