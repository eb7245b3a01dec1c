/*
 * Shows recommended course or service cards. Each bind sets the name, price, original price,
 * served count and logo. updateDatas replaces the backing list and addDatas appends to it, and
 * both redraw the whole list. Visibility for the tag, address and price views is fixed once per
 * holder at creation.
 */
package com.evrero.hhej.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.R;
import com.evrero.hhej.entity.RushBean;
import com.evrero.hhej.utils.ImageLoaderUtils;
import com.evrero.hhej.utils.UIHelper;

import java.util.List;

/**
 * 首页推荐培训课程 Adapter
 */
public class RushAdapter extends ViewHolderAdapter<RushAdapter.RushHolder, RushBean> {
    public RushAdapter(Context context, List<RushBean> datas) {
        super(context, datas);
    }

    @Override
    public RushHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RushHolder(inflate(R.layout.item_train_and_rush_recommend,parent));
    }

    /**
     * The base adapter's own list is cleared and refilled, so courseBeens must be a different list
     * object.
     */
    public void updateDatas(List<RushBean> courseBeens) {
        List<RushBean> datas = getDatas();
        datas.clear();
        datas.addAll(courseBeens);
        notifyDataSetChanged();
    }

    /**
     * Rows are appended after the existing ones. For example, 10 rows plus a page of 10 gives 20,
     * all redrawn by notifyDataSetChanged.
     */
    public void addDatas(List<RushBean> courseList) {
        getDatas().addAll(courseList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RushHolder holder, int position) {
        RushBean rushBean = getItem(position);

        UIHelper.setTextView(holder.tv_name,rushBean.getName());
        // youhui shows getPrice() and yuanjia shows getOriginalPrice().
        UIHelper.setTextView(holder.youhui,rushBean.getPrice());
        UIHelper.setTextView(holder.yuanjia,rushBean.getOriginalPrice());
        // An apply count of 12 gives the text "已服务 12 人".
        UIHelper.setTextView(holder.count_tv,"已服务 "+rushBean.getApplyCount()+" 人");

        // The image is reset to fuwu_p first, so a recycled card does not keep the previous logo
        // until InsuranceImageView sets a new one.
        holder.iv_photo.setImageResource(R.drawable.fuwu_p);
        ImageLoaderUtils.InsuranceImageView(rushBean.getLogo(),holder.iv_photo);
    }

    /**
     * Every card uses the same layout, so visibility is set here once and onBindViewHolder never
     * changes it.
     */
    class RushHolder  extends ViewHolder{

        /** 头部图片 */
        ImageView iv_photo;
        /** 服务名称 */
        TextView tv_name;
        /** 培训所在地 */
        TextView tv_address;
        /** 推荐培训课程标识 */
        TextView tv_tag;

        TextView youhui;
        TextView yuanjia;
        /**
         * shuoming is made visible but this adapter never sets its text.
         */
        TextView shuoming;
        TextView count_tv;


        public RushHolder(View itemView) {
            super(itemView);
            iv_photo = (ImageView)itemView.findViewById(R.id.iv_photo);
            tv_name = (TextView)itemView.findViewById(R.id.tv_name);
            tv_address = (TextView)itemView.findViewById(R.id.tv_address);
            tv_tag = (TextView)itemView.findViewById(R.id.tv_tag);
            youhui = (TextView)itemView.findViewById(R.id.youhui);
            yuanjia = (TextView)itemView.findViewById(R.id.yuanjia);
            shuoming = (TextView)itemView.findViewById(R.id.shuoming);
            count_tv = (TextView)itemView.findViewById(R.id.count_tv);

            // The tag and address views are hidden on every card; tv_address and tv_tag are never
            // given text.
            UIHelper.setVisibility(tv_tag,false);
            UIHelper.setVisibility(tv_address,false);

            UIHelper.setVisibility(youhui,true);
            UIHelper.setVisibility(yuanjia,true);
            UIHelper.setVisibility(shuoming,true);
            UIHelper.setVisibility(count_tv,true);

        }
    }
}
