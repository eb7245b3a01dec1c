/*
 * Binds training-class search results into rows of name, school, start time, price, seat
 * availability, recommendation tags and badges. Price text size is chosen from the screen width in
 * pixels. Which badges and status views show depends on train_cat, isFront and is_wlr. The steps
 * run in that order, and the is_wlr step runs last so it can override visibility set earlier. Each
 * row's tags get their own horizontal RecyclerView with a TrainTagAdapter.
 */
package com.evrero.hhej.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.SearchTrainBean;
import com.evrero.hhej.util.ScreenUtils;
import com.evrero.hhej.util.Utils;

import java.util.List;

public class MyTrainAdapter extends BaseQuickAdapter<SearchTrainBean.ListBean, BaseViewHolder> {

    public MyTrainAdapter(int layoutResId, List<SearchTrainBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchTrainBean.ListBean item) {
        helper.setText(R.id.train_name_tv, item.getName());
        helper.setText(R.id.school_name_tv, item.getSchoolName());
        helper.setText(R.id.school_begin_time, item.getStartTime());
        helper.setTextColor(R.id.school_begin_time, Color.parseColor("#989898"));
        TextView tv = helper.getView(R.id.price_tv);
        // Category 9 picks both a text size and a width cap from three width buckets. Up to 720 px
        // gets 17 dp text and a 230 dp cap, up to 1080 px gets 20 dp and 260 dp, and anything
        // wider gets 22 dp and 300 dp. Sizes are converted with dp2px and set in raw pixels.
        if (item.getTrain_cat() == 9) {
            int max = 0;
            if (ScreenUtils.widthPixels(mContext) <= 720) {
                max = Utils.dp2px(mContext, 230);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dp2px(mContext, 17));
            } else if (ScreenUtils.widthPixels(mContext) > 720 && ScreenUtils.widthPixels(mContext) <= 1080) {
                max = Utils.dp2px(mContext, 260);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dp2px(mContext, 20));
            } else {
                max = Utils.dp2px(mContext, 300);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dp2px(mContext, 22));
            }
            // The cap and the price string go to Utils.adjustTvTextSize after the base size is
            // set, and the text itself is set once both branches finish.
            Utils.adjustTvTextSize(tv, max, item.getShowOriginalPrice());
        } else {
            // Other categories use the same width buckets and text sizes but no width cap.
            if (ScreenUtils.widthPixels(mContext) <= 720) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dp2px(mContext, 17));
            } else if (ScreenUtils.widthPixels(mContext) > 720 && ScreenUtils.widthPixels(mContext) <= 1080) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dp2px(mContext, 20));
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dp2px(mContext, 22));
            }
        }
        tv.setText(item.getShowOriginalPrice());
        // A full class shows the "full" label in orange. Otherwise the label reads "unlimited
        // places" when isVip is exactly "1", or the remaining quota, e.g. a quota of 5 gives
        // "剩5个名额". Both of these cases use grey.
        if (item.getIsFull() == 1) {
            helper.setText(R.id.full_tv, "已满员");
            helper.setTextColor(R.id.full_tv, Color.parseColor("#FF9A16"));
        } else {
            if (TextUtils.equals(item.getIsVip(), "1")) {
                helper.setText(R.id.full_tv, "不限名额");
            } else {
                helper.setText(R.id.full_tv, String.format("剩%s个名额", item.getQuota()));
            }
           helper.setTextColor(R.id.full_tv, Color.parseColor("#989898"));
        }

        RecyclerView recyclerView = helper.getView(R.id.rv_train);
        // A null or empty tag list hides the strip. Otherwise a new horizontal layout manager and
        // adapter are attached on every bind, so a reused row never keeps the previous item's
        // tags.
        if (item.getRecommendTagsName() != null && item.getRecommendTagsName().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(new TrainTagAdapter(R.layout.train_tag_item, item.getRecommendTagsName()));
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        // Category 9 takes precedence over isFront. It shows the badge, the right tag area and the
        // price tag with intent-money labels.
        if (item.getTrain_cat() == 9){
            helper.setGone(R.id.fdjzme_tv, true);
            helper.setGone(R.id.right_tag_lay, true);
            helper.setText(R.id.fdjzme_tv, "意向金班");
            helper.setGone(R.id.price_tag_img, true);
            helper.setText(R.id.price_tag_img, "意向金");
        }else if (item.getIsFront() == 1) {
            helper.setGone(R.id.fdjzme_tv, true);
            helper.setGone(R.id.right_tag_lay, true);
            helper.setGone(R.id.price_tag_img, false);
            // The badge text differs by one character depending on whether front_can_refund is 1.
            if (item.getFront_can_refund() == 1){
                helper.setText(R.id.fdjzme_tv, "付订金占名额");
            }else {
                helper.setText(R.id.fdjzme_tv, "付定金占名额");
            }

        } else {
            helper.setGone(R.id.price_tag_img, false);
            helper.setGone(R.id.fdjzme_tv, false);
            helper.setGone(R.id.right_tag_lay, false);
        }
        // For is_wlr items this hides availability, start time, badges and tags, whatever the
        // earlier steps set. Otherwise only availability and start time are restored here, and the
        // badge and tag views keep the state set above.
        if (item.isIs_wlr()){
            helper.setGone(R.id.full_tv, false);
            helper.setGone(R.id.school_begin_time, false);
            helper.setGone(R.id.fdjzme_tv, false);
            helper.setGone(R.id.right_tag_lay, false);
            helper.setGone(R.id.rv_train, false);
        } else {
            helper.setGone(R.id.full_tv, true);
            helper.setGone(R.id.school_begin_time, true);
        }
    }
}
