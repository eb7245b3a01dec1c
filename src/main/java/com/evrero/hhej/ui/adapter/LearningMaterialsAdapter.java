/*
 * Lists LearnModel study materials, binding name, school, learner count, cover image and a price
 * label into item_lean. Depending on the getPic value, the price label reads 免费 in green or a ￥
 * amount in red. updateDatas replaces the list and addDatas appends to it, each followed by a
 * redraw.
 */
package com.evrero.hhej.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;
import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.R;
import com.evrero.hhej.model.LearnModel;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.ResourceUtils;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习资料Adapter
 */
public class LearningMaterialsAdapter extends ViewHolderAdapter<LearningMaterialsAdapter.LearningMaterialsHolder, LearnModel> {

    public LearningMaterialsAdapter(Context context, ArrayList<LearnModel> objects) {
        super(context, objects);
    }

    @Override
    public LearningMaterialsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LearningMaterialsHolder(inflate(R.layout.item_lean, parent));
    }

    @Override
    public void onBindViewHolder(LearningMaterialsHolder holder, int position) {
        LearnModel item = getItem(position);
        UIHelper.setTextView(holder.tv_title, item.getName());
        UIHelper.setTextView(holder.tv_school, item.getSchool());
        // Example: a count of 12 becomes 12人正在学习.
        UIHelper.setTextView(holder.tv_count, item.getApplicantsCount() + "人正在学习");
        ImageLoaderUtils.putSquareImageView(item.getPc(), holder.iv_logo);
        // 如果这个是0 或者是空的   说明是免费
        if (StringUtils.isEmpty(item.getPic()) || Double.valueOf(item.getPic()) <= 0) {
            UIHelper.setTextView(holder.tv_price, "免费");
            // The colour is set in both branches because a recycled row keeps the previous one.
            holder.tv_price.setTextColor(ResourceUtils.ParseColor(R.color.color_3ACD09));
        } else {
            UIHelper.setTextView(holder.tv_price, "￥" + item.getPic());
            holder.tv_price.setTextColor(ResourceUtils.ParseColor(R.color.color_f44));
        }
    }


    /**
     * Finds the logo and the four text views once per inflated row.
     */
    class LearningMaterialsHolder extends ViewHolder {
        ImageView iv_logo;
        TextView tv_title, tv_school, tv_price, tv_count;

        public LearningMaterialsHolder(View itemView) {
            super(itemView);
            iv_logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_school = (TextView) itemView.findViewById(R.id.tv_school);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }

    /**
     * Clears and refills the adapter's own list in place, then redraws.
     */
    public void updateDatas(List<LearnModel> courseBeans) {
        List<LearnModel> datas = getDatas();
        datas.clear();
        datas.addAll(courseBeans);
        notifyDataSetChanged();
    }


    /**
     * Appends a further batch after the existing rows and redraws.
     */
    public void addDatas(List<LearnModel> courseList) {
        getDatas().addAll(courseList);
        notifyDataSetChanged();
    }
}
