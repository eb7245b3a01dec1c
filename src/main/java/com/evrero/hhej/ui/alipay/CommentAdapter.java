/*
 * Binds CommentModel entries to comment rows, each showing a name, a date, the comment text, a row
 * of star views and a square avatar image. The holder resolves the views once, and
 * onBindViewHolder fills them for each position. updateDatas replaces the adapter's list and
 * addDatas extends it before redrawing, which is how the comment screen switches between showing a
 * fresh page and paging on.
 */
package com.evrero.hhej.ui.alipay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.R;
import com.evrero.hhej.model.CommentModel;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends ViewHolderAdapter<CommentAdapter.CommentClassHolder, CommentModel> {

    public CommentAdapter(Context context, ArrayList<CommentModel> datas) {
        super(context, datas);
    }

    @Override
    public CommentAdapter.CommentClassHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentClassHolder(inflate(R.layout.item_comment, parent));
    }

    @Override
    public void onBindViewHolder(final CommentClassHolder holder, int position) {
        CommentModel bean = getItem(position);
        UIHelper.setTextView(holder.name_tv,bean.getName());
        UIHelper.setTextView(holder.time_tv,bean.getCommentDate());
        UIHelper.setTextView(holder.content_tv,bean.getCt());
        // Rows are recycled, so the stars left by the previous item are removed first; without
        // this, a reused row would show the old stars plus the new ones.
        holder.container.removeAllViews();
        // getSum is parsed as an int on every loop check. A value of "4" yields four star views,
        // "0" or a negative value yields none, and a non-numeric value throws
        // NumberFormatException out of the bind.
        for(int i=0;i<Integer.parseInt(bean.getSum());i++){
            View mView = inflate(R.layout.item_stars);
            holder.container.addView(mView);
        }
        ImageLoaderUtils.putSquareImageView(bean.getPic(),holder.iv_logo);
    }

    public void updateDatas(List<CommentModel> courseBeans) {
        List<CommentModel> datas = getDatas();
        datas.clear();
        datas.addAll(courseBeans);
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing, so existing rows keep their positions.
     */
    public void addDatas(List<CommentModel> courseList) {
        getDatas().addAll(courseList);
        notifyDataSetChanged();
    }

    class CommentClassHolder extends ViewHolderAdapter.ViewHolder {
        ImageView iv_logo;
        TextView name_tv;
        TextView time_tv;
        TextView content_tv;
        LinearLayout container;

        public CommentClassHolder(View view) {
            super(view);
            // The avatar field is bound to the iv_photo id in item_comment.
            iv_logo = (ImageView) view.findViewById(R.id.iv_photo);
            name_tv = (TextView) view.findViewById(R.id.name_tv);
            time_tv = (TextView) view.findViewById(R.id.time_tv);
            content_tv = (TextView) view.findViewById(R.id.content_tv);
            container = (LinearLayout) view.findViewById(R.id.container);
        }
    }
}
