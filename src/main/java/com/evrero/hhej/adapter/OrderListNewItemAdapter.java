/*
 * Fills one order log row with its status name, a name/company pair chosen by type, and a tag
 * whose look depends on is_effective. Type 2 reads the certificate name and source; any other type
 * reads the title and company name. The tag view remembers its layout style so that a recycled row
 * can be put back after showing a not-effective entry.
 */
package com.evrero.hhej.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.OrderListBean;

import java.util.List;

public class OrderListNewItemAdapter extends BaseQuickAdapter<OrderListBean.ListBean.LogArrBean, BaseViewHolder> {
    public OrderListNewItemAdapter(int layoutResId, @Nullable List<OrderListBean.ListBean.LogArrBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListBean.ListBean.LogArrBean item) {
        holder.setText(R.id.log_status_name, item.getLog_status_name());
        if (item.getType() == 2) {
            holder.setText(R.id.item_name, item.getCert_name());
            holder.setText(R.id.item_company, item.getCert_source_name());
        } else {
            holder.setText(R.id.item_name, item.getTitle_name());
            holder.setText(R.id.item_company, item.getCompany_name());
        }
        holder.setText(R.id.item_type, item.getTag_name());
        TextView typeView = holder.getView(R.id.item_type);
        // On the first bind of a view, its layout background and text colours are cached in a view
        // tag under the item_type id. Without this, a row reused after showing a not-effective
        // item would keep the white-on-shape look.
        Object[] typeDefaults = (Object[]) typeView.getTag(R.id.item_type);
        if (typeDefaults == null) {
            typeDefaults = new Object[]{typeView.getBackground(), typeView.getTextColors()};
            typeView.setTag(R.id.item_type, typeDefaults);
        }
        // Only the not-effective case restyles the tag. Effective items get the layout's
        // original background and text colour back.
        if (item.getIs_effective() == 0) {
            holder.setBackgroundRes(R.id.item_type, R.drawable.shape_no_effective_btn);
            holder.setTextColor(R.id.item_type, Color.parseColor("#ffffff"));
        } else {
            typeView.setBackground((Drawable) typeDefaults[0]);
            typeView.setTextColor((ColorStateList) typeDefaults[1]);
        }
    }
}
