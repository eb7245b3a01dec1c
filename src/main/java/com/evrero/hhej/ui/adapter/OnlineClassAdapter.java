/*
 * Lists CourseListBean.Course entries in item_course, binding title, time, cover image, price and
 * applicant count. The title comes from n, or from t when n is blank. The price is hidden or
 * labelled free or paid according to money and pr. updateDatas replaces the list and addDatas
 * appends to it, each followed by a redraw.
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
import com.evrero.hhej.http.bean.onlineclass.CourseListBean;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.ResourceUtils;
import com.evrero.hhej.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class OnlineClassAdapter extends ViewHolderAdapter<OnlineClassAdapter.OnlineClassHolder, CourseListBean.Course> {

    public OnlineClassAdapter(Context context, ArrayList<CourseListBean.Course> objects) {
        super(context, objects);
    }

    @Override
    public OnlineClassHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OnlineClassHolder(inflate(R.layout.item_course, parent));
    }

    @Override
    public void onBindViewHolder(OnlineClassHolder holder, int position) {
        CourseListBean.Course item = getItem(position);
        // Falls back to t when n is null or an empty string.
        if (item.n == null || "".equals(item.n)) {
            UIHelper.setTextView(holder.tv_title, item.t);
        } else {
            UIHelper.setTextView(holder.tv_title, item.n);
        }
        UIHelper.setTextView(holder.tv_curricula_time, item.st);
        ImageLoaderUtils.putSquareImageView(item.p, holder.iv_logo);
        // When money is true the price is hidden; otherwise it is made visible again, since the
        // row may be recycled.
        if (item.money) {
            holder.tv_price.setVisibility(View.GONE);
        } else {
            holder.tv_price.setVisibility(View.VISIBLE);
            // Empty or non-positive pr counts as free: pr 0 gives 免费 in green and pr 99 gives ￥99
            // in red. A non-numeric pr makes Double.valueOf throw NumberFormatException.
            if (StringUtils.isEmpty(item.pr) || Double.valueOf(item.pr) <= 0) {
                UIHelper.setTextView(holder.tv_price, "免费");
                holder.tv_price.setTextColor(ResourceUtils.ParseColor(R.color.color_3ACD09));
            } else {
                UIHelper.setTextView(holder.tv_price, "￥" + item.pr);
                holder.tv_price.setTextColor(ResourceUtils.ParseColor(R.color.color_f44));
            }
        }
        // The count label is rebuilt on every bind through getAc.
        UIHelper.setTextView(holder.tv_apply_num, getAc(item.ac));
    }

    /**
     * Turns an applicant count into its label, treating an empty ac as 0: a missing value reads
     * 0人报名 and 7 reads 7人报名.
     */
    public String getAc(String ac) {
        if (StringUtils.isEmpty(ac)) {
            ac = "0";
        }
        return ac + "人报名";
    }


    /**
     * Finds the logo and the four text views once per inflated row.
     */
    class OnlineClassHolder extends ViewHolder {
        ImageView iv_logo;
        TextView tv_title, tv_curricula_time, tv_price, tv_apply_num;

        public OnlineClassHolder(View itemView) {
            super(itemView);
            iv_logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_curricula_time = (TextView) itemView.findViewById(R.id.tv_curricula_time);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_apply_num = (TextView) itemView.findViewById(R.id.tv_apply_num);
        }
    }

    /**
     * Clears and refills the adapter's own list in place, then redraws.
     */
    public void updateDatas(List<CourseListBean.Course> courseBeans) {
        List<CourseListBean.Course> datas = getDatas();
        datas.clear();
        datas.addAll(courseBeans);
        notifyDataSetChanged();
    }


    /**
     * Appends a further batch after the existing rows and redraws.
     */
    public void addDatas(List<CourseListBean.Course> courseList) {
        getDatas().addAll(courseList);
        notifyDataSetChanged();
    }
}
