/*
 * A ListView adapter whose rows are training groups: each row has a title, a selection mark and a
 * nested staggered grid of the group's items drawn by StaggeredGridAdater. A tap on a grid item
 * reaches MyOnItemClickListener with the item, the group position and the item index. A tap on the
 * title reaches MyOnItemTitleClickListener with the group position, read back from the title
 * view's tag. Each getView call inflates and wires a new row.
 */
package com.evrero.hhej.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evrero.hhej.R;
import com.evrero.hhej.model.basicdata.TrainModelNew;
import com.evrero.hhej.model.basicdata.TrainModelNewItem;

import java.util.ArrayList;
import java.util.List;

public class TrainSelectAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor's list, which must be non-null because getCount calls size on
     * it.
     */
    private List<TrainModelNew> data = new ArrayList<>();
    private Activity context;

    private MyOnItemClickListener mMyOnItemClickListener;
    private MyOnItemTitleClickListener mMyOnItemTitleClickListener;

    public void setMyOnItemClickListener(MyOnItemClickListener mMyOnItemClickListener) {
        this.mMyOnItemClickListener = mMyOnItemClickListener;
    }

    public void setMyOnItemTitleClickListener(MyOnItemTitleClickListener mMyOnItemTitleClickListener) {
        this.mMyOnItemTitleClickListener = mMyOnItemTitleClickListener;
    }

    public TrainSelectAdapter(Activity context, List<TrainModelNew> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new view is inflated on every call with no parent, so convertView is never reused.
        View view = LayoutInflater.from(context).inflate(R.layout.tarin_right_itemselect, null);

        TextView tv = view.findViewById(R.id.tv_name);
        // The position stored as a tag is what the title click listener later passes on.
        tv.setTag(position);
        ImageView selectImg = view.findViewById(R.id.select_img);
        // The selection mark follows the group's isselected flag.
        if (data.get(position).isIsselected()) {
            selectImg.setVisibility(View.VISIBLE);
        } else {
            selectImg.setVisibility(View.GONE);
        }

        // Set when any item's full name exceeds 9 characters; a 10-character name gives one
        // column, while names of 9 or fewer keep two. Each item's full name must be non-null for
        // the length check.
        boolean isLongName = false;

        if (data.get(position).getItem_list() != null) {
            for (int i = 0; i < data.get(position).getItem_list().size(); i++) {
                if (data.get(position).getItem_list().get(i).getItem_full_name().length() > 9) {
                    isLongName = true;
                }
            }
        }
        // one column when any name is long, otherwise two
        int isNotOne;
        if (isLongName) {
            isNotOne = 1;
        } else {
            isNotOne = 2;
        }
        // The layout manager, decoration and adapter are attached to a freshly inflated
        // RecyclerView, so each row gets exactly one decoration.
        RecyclerView recyclerView = view.findViewById(R.id.home_recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(isNotOne, StaggeredGridLayoutManager.VERTICAL));
        StaggeredGridAdater mRecyclerViewAdapter = new StaggeredGridAdater(context, data.get(position).getItem_list());
        recyclerView.addItemDecoration(new MyDecoration());
        recyclerView.setAdapter(mRecyclerViewAdapter);
        // The inner click carries only the item and its index; this wrapper adds the outer group
        // position before passing it on.
        mRecyclerViewAdapter.setMyOnItemClickListener(new StaggeredGridAdater.MyOnItemClickListener() {
            @Override
            public void onItemClick(TrainModelNewItem bean, int idx) {
                if (mMyOnItemClickListener != null) {
                    mMyOnItemClickListener.onItemClick(bean, position, idx);
                }
            }
        });
        // TextUtils.isEmpty treats null and "" alike, so a group without a sub-type name has no
        // visible or clickable title.
        if (!TextUtils.isEmpty(data.get(position).getSub_type_name())) {
            tv.setText(data.get(position).getSub_type_name());
            tv.setVisibility(View.VISIBLE);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMyOnItemTitleClickListener != null) {
                        mMyOnItemTitleClickListener.onItemClick((Integer) v.getTag());
                    }
                }
            });
        } else {
            tv.setVisibility(View.GONE);
        }
        return view;
    }

    public interface MyOnItemClickListener {
        void onItemClick(TrainModelNewItem bean, int position, int idx);
    }

    public interface MyOnItemTitleClickListener {
        void onItemClick(int idx);
    }

    /**
     * Adds the same spacing on all four sides of each grid item, so two neighbouring items end up
     * twice that space apart.
     */
    class MyDecoration extends RecyclerView.ItemDecoration {

        /**
         * Sets the spacing around each item.
         *
         * @param outRect left, top, right, bottom spacing of the item.
         */
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The dimension resource is resolved to pixels on each call.
            int space = context.getResources().getDimensionPixelSize(R.dimen.xmdp6);
            // 设置间隔
            outRect.set(space, space, space, space);
        }
    }
}
