/*
 * Binds one training course search result: image, name, start time, school name and price. It then
 * sets a seats line that depends on VIP status, a full badge, an AI recommend icon and a nested
 * horizontal list of recommend tags shown through WelfareAdapter. The two button views are always
 * hidden and the it_line divider is always shown.
 */
package com.evrero.hhej.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.SearchTrainBean;

import java.util.List;

/**
 * 搜索结果培训结果
 */

public class SearchTrainAdapter extends BaseQuickAdapter<SearchTrainBean.ListBean, BaseViewHolder> {

    public SearchTrainAdapter(int layoutResId, @Nullable List<SearchTrainBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchTrainBean.ListBean item) {
        ImageView mIv = helper.getView(R.id.iv_photo);
        Glide.with(mContext).load(item.getImg()).into(mIv);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_time, "开课时间   " + item.getStartTime());
        helper.setText(R.id.tv_address, item.getSchoolName());
        helper.setText(R.id.tv_money, item.getPrice());
        // isVip is compared as the string "1". TextUtils.equals accepts null, so a missing flag
        // takes the non-VIP branch.
        if (TextUtils.equals(item.getIsVip(), "1")){
            //vip专享
            helper.setGone(R.id.vip_image, true);
            helper.setText(R.id.tv_oldmoney, "不限名额");
        }else {
            helper.setGone(R.id.vip_image, false);
            // The quota is inserted with %s, so a quota of 5 gives "剩余名额5人".
            helper.setText(R.id.tv_oldmoney, String.format("剩余名额%s人", item.getQuota()));
        }

        helper.setGone(R.id.tv_bt1, false);
        helper.setGone(R.id.tv_bt2, false);

        // Only an isFull value of 1 shows the full badge.
        if (item.getIsFull()==1){
            helper.setGone(R.id.tv_is_full, true);
        }else {
            helper.setGone(R.id.tv_is_full, false);
        }
        helper.setGone(R.id.it_line, true);

        RecyclerView mRV =  helper.getView(R.id.rv_train);
        // getRecommendTagsName must not return null, because size() is called on it directly.
        if (item.getRecommendTagsName().size() > 0) {
            mRV.setVisibility(View.VISIBLE);
            // A new layout manager and WelfareAdapter are created on every bind, so a recycled
            // row's nested list always shows the current item's tags.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRV.setLayoutManager(layoutManager);
            mRV.setHasFixedSize(true);
            WelfareAdapter adapter = new WelfareAdapter(R.layout.rv_train_item_view, item.getRecommendTagsName());
            mRV.setAdapter(adapter);
        } else {
            // With no tags the nested list is set to GONE, so it takes no space.
            mRV.setVisibility(View.GONE);
        }

        // Only an aiRecommend value of 1 shows the recommend icon.
        if (item.getAiRecommend() == 1){
            helper.setGone(R.id.recommend_icon,true);
        }else {
            helper.setGone(R.id.recommend_icon,false);
        }
    }
}
