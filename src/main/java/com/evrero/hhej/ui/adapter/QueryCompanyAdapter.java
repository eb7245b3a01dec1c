/*
 * Lists company names returned by a query, one text row per QueryCompanyBean. update swaps the
 * contents in place so that the base adapter keeps serving the same list object.
 */
package com.evrero.hhej.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.R;
import com.evrero.hhej.http.bean.practicalQuery.QueryCompanyBean;

import java.util.ArrayList;

/**
 *  实操查询页面适配器
 * */

public class QueryCompanyAdapter extends ViewHolderAdapter<QueryCompanyAdapter.QueryCompanyHolder, QueryCompanyBean> {

    public QueryCompanyAdapter(Context context, ArrayList<QueryCompanyBean> datas) {
        super(context, datas);
    }

    @Override
    public QueryCompanyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QueryCompanyHolder(inflate(R.layout.item_query_company,parent));
    }

    @Override
    public void onBindViewHolder(QueryCompanyHolder holder, int position) {
        QueryCompanyBean queryCompanyBean = getItem(position);
        // The row shows only getCy_dwmc(); the bean's other fields are ignored.
        holder.tv_company_name.setText(queryCompanyBean.getCy_dwmc());
    }
    

    /**
     * The view is looked up once per holder instead of on every bind.
     */
    class QueryCompanyHolder extends ViewHolder {
        /** 公司名字 */
        TextView tv_company_name;

        public QueryCompanyHolder(View itemView) {
            super(itemView);
            tv_company_name = (TextView)itemView.findViewById(R.id.tv_company_name);
        }
    }

    /**
     * 更新数据
     * @param companyBeen
     */
    public void update(ArrayList<QueryCompanyBean> companyBeen) {
        // Clearing and refilling the list the base class holds keeps getItem in step with the new
        // rows. companyBeen must be a different list from getDatas(), because clearing first would
        // empty it before addAll.
        getDatas().clear();
        getDatas().addAll(companyBeen);
        // The whole list is redrawn, because no per-row change is reported.
        notifyDataSetChanged();
    }
}
