/*
 * Shows one company certificate per row: its dates and authority as given, plus a label mapped
 * from the cy_xklx code. update swaps the whole data set and redraws.
 */
package com.evrero.hhej.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.R;
import com.evrero.hhej.http.bean.practicalQuery.CompanyCertBean;

import java.util.List;

public class CompanyCertAdapter extends ViewHolderAdapter<CompanyCertAdapter.CompanyCertViewHolder, CompanyCertBean> {


    public CompanyCertAdapter(Context context, List<CompanyCertBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    public CompanyCertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompanyCertViewHolder(inflate(R.layout.item_company_cert, parent));
    }

    @Override
    public void onBindViewHolder(CompanyCertViewHolder holder, int position) {
        CompanyCertBean data = getItem(position);
        holder.tv_cy_jzrq.setText(data.getCy_jzrq());
        holder.tv_cy_pzrq.setText(data.getCy_pzrq());
        holder.tv_cy_sshsjg.setText(data.getCy_sshsjg());

        String cy_xklx = data.getCy_xklx();

        // A null or unknown cy_xklx code shows an empty label on the recycled view.
        switch (cy_xklx == null ? "" : cy_xklx) {
            case "2":
                holder.tv_cy_xklx.setText("甲级服务机构");
                break;
            case "3":
                holder.tv_cy_xklx.setText("乙级服务机构");
                break;
            case "4":
                holder.tv_cy_xklx.setText("内河服务机构");
                break;
            case "5":
                holder.tv_cy_xklx.setText("海员外派机构");
                break;
            default:
                holder.tv_cy_xklx.setText("");
                break;
        }

    }

    /**
     * Clears the adapter's list and copies in every entry of datas. An empty list leaves no rows.
     */
    public void update(List<CompanyCertBean> datas) {
        getDatas().clear();
        getDatas().addAll(datas);
        notifyDataSetChanged();
    }

    class CompanyCertViewHolder extends ViewHolder {

        TextView tv_cy_sshsjg;
        TextView tv_cy_xklx;
        TextView tv_cy_pzrq;
        TextView tv_cy_jzrq;

        /**
         * The four views are looked up once per holder and reused on each bind.
         */
        public CompanyCertViewHolder(View itemView) {
            super(itemView);
            tv_cy_sshsjg = (TextView) itemView.findViewById(R.id.tv_cy_sshsjg);
            tv_cy_xklx = (TextView) itemView.findViewById(R.id.tv_cy_xklx);
            tv_cy_pzrq = (TextView) itemView.findViewById(R.id.tv_cy_pzrq);
            tv_cy_jzrq = (TextView) itemView.findViewById(R.id.tv_cy_jzrq);
        }
    }
}
