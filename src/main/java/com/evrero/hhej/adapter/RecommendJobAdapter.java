/*
 * Binds recommended job rows whose position, route and level codes are turned into display names
 * through CacheMemory lookup maps, so those caches must be loaded before rows are bound. It shows
 * a title, a detail line, salary, company, update time, view count and wrapping welfare tags.
 */
package com.evrero.hhej.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.evrero.hhej.R;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.model.RecommendJobBean;
import com.evrero.hhej.util.StringUtils;

import java.util.List;

public class RecommendJobAdapter extends BaseQuickAdapter<RecommendJobBean.ListBean, BaseViewHolder> {

    public RecommendJobAdapter(int layoutResId, @Nullable List<RecommendJobBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendJobBean.ListBean item) {
        // An empty current_position gives ""; otherwise the code is resolved through the job
        // cache's code2name map.
        helper.setText(R.id.job_info1, String.format("%s", StringUtils.isEmpty(item.getCurrent_position())?"":CacheMemory.getInstance().getJobCacheInfo().getCode2name().get(item.getCurrent_position())));
        // Route, level and ship type each add "name | " when present, and tonnage comes last with
        // no separator; route "A", no level, ship type "B" and tonnage "C" give "A | B | C".
        helper.setText(R.id.job_info2, String.format("%s%s%s%s",
                StringUtils.isEmpty(item.getCert_ship_route())?"":String.format("%s | ",CacheMemory.getInstance().getCertShipRoute().get(item.getCert_ship_route())),
                StringUtils.isEmpty(item.getCert_level())?"":String.format("%s | ",CacheMemory.getInstance().getCertLevel().get(item.getCert_level())),
                StringUtils.isEmpty(item.getShip_type_name())?"":String.format("%s | ",item.getShip_type_name()),
                StringUtils.isEmpty(item.getTonnage_name())?"":String.format(item.getTonnage_name())));
        helper.setText(R.id.jab_salary, item.getSalary_range_name());

        helper.setText(R.id.job_company, item.getCompany_name());

        // The update time is set only when it is non-empty.
        if (!StringUtils.isEmpty(item.getUpdated_at())) {
            helper.setText(R.id.job_update_time, item.getUpdated_at());
        }
        // The view count is set on every bind, whatever show_nums holds.
        helper.setText(R.id.show_nums, String.format("浏览次数：%s", item.getShow_nums()));
        RecyclerView rv_welfare = helper.getView(R.id.rv_welfare);
        // Same flexbox setup as the job posting list, but tags use the welfare_item_view layout;
        // getJob_benefits_name() must not be null.
        if (item.getJob_benefits_name().size() > 0) {
            rv_welfare.setVisibility(View.VISIBLE);
            FlexboxLayoutManager manager1 = new FlexboxLayoutManager(mContext);
            manager1.setFlexDirection(FlexDirection.ROW);
            manager1.setFlexWrap(FlexWrap.WRAP);
            manager1.setJustifyContent(JustifyContent.FLEX_START);
            rv_welfare.setLayoutManager(manager1);
            rv_welfare.setHasFixedSize(true);
            WelfareAdapter mAdapter = new WelfareAdapter(R.layout.welfare_item_view,item.getJob_benefits_name());
            rv_welfare.setAdapter(mAdapter);
        } else {
            rv_welfare.setVisibility(View.GONE);
        }

    }
}
