/*
 * Lists InsuranceModel entries, binding each one's title, getOld value, description, insured
 * count, logo and price into item_insurance through UIHelper and ImageLoaderUtils. updateDatas
 * replaces the whole list, addDatas appends a further batch, and both redraw at once.
 */
package com.evrero.hhej.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.R;
import com.evrero.hhej.model.InsuranceModel;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.ResourceUtils;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class InsuranceAdapter extends ViewHolderAdapter<InsuranceAdapter.InsurancesHolder, InsuranceModel> {

    public InsuranceAdapter(Context context, ArrayList<InsuranceModel> objects) {
        super(context, objects);
    }

    @Override
    public InsurancesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InsurancesHolder(inflate(R.layout.item_insurance, parent));
    }

    @Override
    public void onBindViewHolder(InsurancesHolder holder, int position) {
        InsuranceModel item = getItem(position);
        UIHelper.setTextView(holder.tv_title, item.getTitle());
        UIHelper.setTextView(holder.tv_old, "投保年龄：" + item.getOld());
        UIHelper.setTextView(holder.tv_content, item.getContents());
        // Example: a count of 5 becomes 已投保5人.
        UIHelper.setTextView(holder.tv_counts, "已投保" + item.getCount() + "人");
        ImageLoaderUtils.InsuranceImageView(item.getPhoto(), holder.iv_logo);
        // The price always gets the ￥ prefix and color_f44, with no free case as in the course
        // adapters.
        UIHelper.setTextView(holder.tv_price, "￥" + item.getPic());
        holder.tv_price.setTextColor(ResourceUtils.ParseColor(R.color.color_f44));
    }


    /**
     * Finds the logo and the text views once per inflated row.
     */
    class InsurancesHolder extends ViewHolder {
        ImageView iv_logo;
        TextView tv_title, tv_content,tv_old, tv_counts, tv_price;

        public InsurancesHolder(View itemView) {
            super(itemView);
            iv_logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_old = (TextView) itemView.findViewById(R.id.tv_old);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_counts = (TextView) itemView.findViewById(R.id.tv_counts);
        }
    }

    /**
     * Clears and refills the adapter's own list in place, then redraws.
     */
    public void updateDatas(List<InsuranceModel> courseBeans) {
        List<InsuranceModel> datas = getDatas();
        datas.clear();
        datas.addAll(courseBeans);
        notifyDataSetChanged();
    }


    /**
     * Appends after the existing rows, keeping them, and redraws.
     */
    public void addDatas(List<InsuranceModel> courseList) {
        getDatas().addAll(courseList);
        notifyDataSetChanged();
    }
}
