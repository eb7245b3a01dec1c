/*
 * Binds each home-page job record into a card whose width is set to the screen width minus 200
 * pixels, turning coded fields into readable text through the lookup maps held by CacheMemory.
 * BaseQuickAdapter calls convert once per visible item. convert fills in the position name, a
 * certificate and ship line, the salary, the company, the update time and the view count. When the
 * record carries benefits, it also builds a horizontal nested list of them. The inner decoration
 * pads every side of an item by one dimension resource, and it reads the adapter's stored context
 * to do so.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.model.HomeJobModel;
import com.evrero.hhej.model.OrderListBean;
import com.evrero.hhej.util.ScreenUtils;
import com.evrero.hhej.util.StringUtils;

import java.util.List;

public class JobAdapterNew1 extends BaseQuickAdapter<HomeJobModel, BaseViewHolder> {

    /**
     * Context passed to the constructor; convert uses it for the nested LayoutManager, and the
     * decoration uses it to resolve its dimension, while the screen width is read through the base
     * class's mContext.
     */
    private Context mycontext;

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        mMyOnItemClickListener = myOnItemClickListener;
    }

    private MyOnItemClickListener mMyOnItemClickListener;

    public JobAdapterNew1(Context context, int layoutResId, @Nullable List<HomeJobModel> data) {
        super(layoutResId, data);
        mycontext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeJobModel item) {
        // Runs on every bind because item views are recycled; on a 1080-pixel-wide screen the card
        // becomes 880 pixels wide.
        int screenWidth = ScreenUtils.displayMetrics(mContext).widthPixels;
        LinearLayout item_job_layout = helper.getView(R.id.job_item_layout);
        ViewGroup.LayoutParams params = item_job_layout.getLayoutParams();
        params.width=screenWidth-200;
        item_job_layout.setLayoutParams(params);

        // An empty code gives an empty line; otherwise the code is looked up in the job code2name
        // map, and a code missing from the map comes out as the text null through the %s format.
        helper.setText(R.id.job_info1, String.format("%s", StringUtils.isEmpty(item.getCurrent_position()) ? "" :
                        CacheMemory.getInstance().getJobCacheInfo().getCode2name().get(item.getCurrent_position())));

        // Each non-empty part among route, level and ship type is followed by " | ", and tonnage
        // comes last with no separator: route R, level L, no ship type and tonnage T give "R | L |
        // T".
        helper.setText(R.id.job_info2, String.format("%s%s%s%s", StringUtils.isEmpty(item.getCert_ship_route()) ? "" :
                        String.format("%s | ", CacheMemory.getInstance().getCertShipRoute().get(item.getCert_ship_route())),
                StringUtils.isEmpty(item.getCert_level()) ? "" :
                        String.format("%s | ", CacheMemory.getInstance().getCertLevel().get(item.getCert_level())),
                StringUtils.isEmpty(item.getShip_type()) ? "" :
                        String.format("%s | ", (CacheMemory.getInstance().getShipTypeCacheInfo().getCode2name().get(item.getShip_type()))),
                StringUtils.isEmpty(item.getTonnage_name()) ? "" : item.getTonnage_name()));

        helper.setText(R.id.jab_salary, !StringUtils.isEmpty(item.getSalary_range_name()) ? item.getSalary_range_name() : "");
        helper.setText(R.id.job_company, item.getCompany_name());

        // With an empty update time the TextView is left as it was.
        if (!StringUtils.isEmpty(item.getUpdated_at())) {
            helper.setText(R.id.job_update_time, item.getUpdated_at());
        }
        // A missing count is shown as zero, giving "0 浏览".
        helper.setText(R.id.show_nums, String.format("%s 浏览", TextUtils.isEmpty(item.getShow_nums()) ? "0" : item.getShow_nums()));

        // The nested list is shown only for a non-null, non-empty benefits list, and it gets a
        // fresh LayoutManager and adapter on every bind.
        if (item.getJob_benefits_name() != null && item.getJob_benefits_name().size() > 0) {
            helper.setVisible(R.id.rv_welfare, true);
            RecyclerView mWelfareRecyclerView = (RecyclerView) helper.getView(R.id.rv_welfare);
            //流式布局直接使用LinearLayoutManager
            LinearLayoutManager layoutManager = new LinearLayoutManager(mycontext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mWelfareRecyclerView.setLayoutManager(layoutManager);
            mWelfareRecyclerView.setHasFixedSize(true);
            WelfareAdapter welfareAdapter = new WelfareAdapter(R.layout.rv_train_item_home, item.getJob_benefits_name());
            mWelfareRecyclerView.setAdapter(welfareAdapter);

        } else {
            helper.setVisible(R.id.rv_welfare, false);
        }
    }

    /**
     * Callback type for an item click, taking an order list entry rather than a job record.
     */
    public interface MyOnItemClickListener {
        void onItemClick(OrderListBean.ListBean bean);
    }

    //在RecyclerView的item与item间添加间隔线
    class MyDecoration extends RecyclerView.ItemDecoration {

        /**
         * Each of the four sides is offset by the same size, so two neighbouring items end up
         * twice that size apart.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int decorationSize = mycontext.getResources().getDimensionPixelSize(R.dimen.xmdp4);
            outRect.set(
                    decorationSize,
                    decorationSize,
                    decorationSize,
                    decorationSize
            );
        }
    }

}
