/*
 * Binds training courses as cards in a BaseQuickAdapter. Each card is sized from the screen width
 * and filled with name, school, start time, price and a place-count label. Courses with
 * recommended tags get a nested horizontal WelfareAdapter list and a divider, and is_front set to
 * "1" shows the deposit label and the tag area. The class also declares a spacing decoration and a
 * click callback interface whose setter stores the listener.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.OrderListBean;
import com.evrero.hhej.model.TrainModel;
import com.evrero.hhej.util.ScreenUtils;

import java.util.List;

public class TrainAdapterNew1 extends BaseQuickAdapter<TrainModel, BaseViewHolder> {
    /**
     * Context passed in by the caller and used for the nested layout manager and the decoration;
     * convert reads the library's own mContext for screen metrics.
     */
    private Context mycontext;

    public TrainAdapterNew1(Context context, int layoutId, List<TrainModel> dataList) {
        super(layoutId, dataList);
        this.mycontext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainModel item) {
        //按屏幕宽度设置条目宽度
        int phoneWidth = ScreenUtils.displayMetrics(mContext).widthPixels;
        // The card width is the screen width minus 200 raw pixels, not dp; for example, 1080
        // becomes 880.
        FrameLayout iterm_train_layout = helper.getView(R.id.iterm_train_layout);
        ViewGroup.LayoutParams linearParams = iterm_train_layout.getLayoutParams();
        linearParams.width = phoneWidth - 200;
        iterm_train_layout.setLayoutParams(linearParams);

        helper.setText(R.id.train_name_tv, item.getName());
        helper.setText(R.id.school_name_tv, item.getSchool_name());
        helper.setText(R.id.school_begin_time, item.getStart_time());
        helper.setTextColor(R.id.school_begin_time, Color.parseColor("#989898"));
        helper.setText(R.id.price_tv, item.getShow_original_price());
        // The label is orange "full" text when is_full is "1". Otherwise it is grey, with an
        // unlimited label for VIP courses and the remaining quota for the rest.
        if (TextUtils.equals("1", item.getIs_full())) {
            helper.setText(R.id.full_tv, "已满员");
            helper.setTextColor(R.id.full_tv, Color.parseColor("#FF9A16"));
        } else {
            if (TextUtils.equals(item.getIs_vip(), "1")) {
                helper.setText(R.id.full_tv, "不限名额");
            } else{
                helper.setText(R.id.full_tv, String.format("剩%s个名额",item.getQuota()));
            }
            helper.setTextColor(R.id.full_tv, Color.parseColor("#989898"));
        }
        if (item.getRecommend_tags_name() != null && item.getRecommend_tags_name().size() > 0) {
            // setVisible switches between VISIBLE and INVISIBLE, while setGone switches between
            // VISIBLE and GONE. With no tags, the tag list keeps its space but the divider
            // collapses.
            helper.setVisible(R.id.rv_train, true);
            helper.setVisible(R.id.train_line, true);

            RecyclerView mRvTrain = helper.getView(R.id.rv_train);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mycontext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvTrain.setLayoutManager(layoutManager);
            mRvTrain.setHasFixedSize(true);
            WelfareAdapter mAdapter = new WelfareAdapter(R.layout.rv_train_item_home, item.getRecommend_tags_name());
            mRvTrain.setAdapter(mAdapter);
        } else {
            helper.setVisible(R.id.rv_train, false);
            helper.setGone(R.id.train_line, false);
        }
        //意向金班
        if (TextUtils.equals(item.getIs_front(), "1")) {  //是否存在意向金，可能是意向金班也可能不是

            // Same split here: the deposit label only becomes invisible, while the right tag area
            // is removed from the layout.
            helper.setVisible(R.id.fdjzme_tv, true);
            helper.setGone(R.id.right_tag_lay, true);
        } else {
            //不是不显示
            helper.setVisible(R.id.fdjzme_tv, false);
            helper.setGone(R.id.right_tag_lay, false);
        }
    }

    //处理RecyclerView的间距
    class MyDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Puts the xmdp4 dimension, in pixels, on all four sides of each item, so adjacent
            // items end up two spacings apart.
            int spacingInPixels = mycontext.getResources().getDimensionPixelSize(R.dimen.xmdp4);
            outRect.set(spacingInPixels, spacingInPixels, spacingInPixels, spacingInPixels);
        }
    }

    //条目点击回调接口
    public interface MyOnItemClickListener {
        /**
         * The callback receives an order list entry rather than a TrainModel.
         */
        void onItemClick(OrderListBean.ListBean mList);
    }

    /**
     * Null until setMyOnItemClickListener is called.
     */
    private MyOnItemClickListener mMyOnItemClickListener;

    public void setMyOnItemClickListener(MyOnItemClickListener mMyOnItemClickListener) {
        this.mMyOnItemClickListener = mMyOnItemClickListener;
    }
}
