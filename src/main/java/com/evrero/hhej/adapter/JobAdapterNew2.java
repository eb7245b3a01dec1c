/*
 * Binds job records into a compact row of job name, salary range and company name.
 * BaseQuickAdapter calls convert per item, with the layout passed to the constructor. A listener
 * setter and an inner item decoration are declared alongside it, and the decoration pads every
 * side of an item by one dimension resource.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.HomeJobModel;
import com.evrero.hhej.model.OrderListBean;
import com.evrero.hhej.util.StringUtils;

import java.util.List;

public class JobAdapterNew2 extends BaseQuickAdapter<HomeJobModel, BaseViewHolder> {
    /**
     * Context kept from the constructor; the inner decoration reads it to resolve its padding
     * size.
     */
    private Context mycontext;

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        mMyOnItemClickListener = myOnItemClickListener;
    }

    private MyOnItemClickListener mMyOnItemClickListener;

    public JobAdapterNew2(Context context, int layoutResId, @Nullable List<HomeJobModel> data) {
        super(layoutResId, data);
        mycontext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeJobModel item) {
        helper.setText(R.id.job_info1, item.getJob_name());
        // An empty salary range is shown as an empty string, so the row's text is still replaced
        // when the view is recycled.
        helper.setText(R.id.jab_salary, StringUtils.isEmpty(item.getSalary_range_name()) ? "" : item.getSalary_range_name());
        helper.setText(R.id.job_company, item.getCompany_name());
    }

    /**
     * Callback type for an item click; it takes an order list entry, not the bound job record.
     */
    public interface MyOnItemClickListener {
        void onItemClick(OrderListBean.ListBean bean);
    }

    //在RecyclerView的item与item间添加间隔线
    class MyDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // The offset is resolved from the xmdp4 dimension and applied equally to left, top,
            // right and bottom.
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
