/*
 * Fills one list row per CrewCardBean.CardBean by copying each certificate string into its own
 * labelled row of item_crew_card. Rows whose value is empty are hidden. The type given at
 * construction decides which of two layout rows, _1 or _2, carries the qfjg value, and the other
 * row is hidden. The private setText helper does the show-or-hide work for every field. update
 * swaps the whole data set and redraws.
 */
package com.evrero.hhej.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;
import cn.finalteam.toolsfinal.adapter.ViewHolderAdapter;

import com.evrero.hhej.R;
import com.evrero.hhej.http.bean.practicalQuery.CrewCardBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 从业证明adapter
 */
public class CrewCardAdapter extends ViewHolderAdapter<CrewCardAdapter.CrewCardViewHolder, CrewCardBean.CardBean> {

    /**
     * Fixed at construction: 2 routes qfjg into the _2 row, and every other value routes it into
     * the _1 row.
     */
    private int type;

    public CrewCardAdapter(Context context, int type) {
        // Starts with an empty ArrayList, so rows arrive later through update.
        this(context, new ArrayList<CrewCardBean.CardBean>(),type);
    }

    public CrewCardAdapter(Context context, List<CrewCardBean.CardBean> objects,int type) {
        super(context, objects);
        this.type=type;
    }

    @Override
    public CrewCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CrewCardViewHolder(inflate(R.layout.item_crew_card, parent));
    }

    @Override
    public void onBindViewHolder(CrewCardViewHolder holder, int position) {
        // Every field is rebound on each call, because a recycled holder still shows the previous
        // item's values and visibility.
        CrewCardBean.CardBean item=getItem(position);
        final String pxxm = item.getPxxm();//培训项目
        final String zjys = item.getZjys();
        final String jzrq = item.getJzrq();//截止日期
        final String qfjg = item.getQfjg();
        final String qfrq = item.getQfrq();//签发日期
        final String zshm = item.getZshm();//证书号码
        final String zszt = item.getZszt();//证书状态
        final String zszw = item.getZszw();//证书职位
        setText(pxxm,holder.tv_pxxm,holder.ll_pxxm);
        setText(zjys,holder.tv_zjys,holder.ll_zjys);
        setText(jzrq,holder.tv_jzrq,holder.ll_jzrq);
        setText(qfrq,holder.tv_qfrq,holder.ll_qfrq);
        setText(zshm,holder.tv_zshm,holder.ll_zshm);
        setText(zszt,holder.tv_zszt,holder.ll_zszt);
        setText(zszw,holder.tv_zszw,holder.ll_zszw);
        // Only qfjg has two possible rows. Example: type 2 with an empty qfjg hides ll_qfjg_2
        // through setText and ll_qfjg_1 here, so neither row shows. Any other type does the same
        // with the pair swapped.
        switch (type){
            case 2:
                setText(qfjg,holder.tv_qfjg_2,holder.ll_qfjg_2);
                holder.ll_qfjg_1.setVisibility(View.GONE);
                break;
            default:
                setText(qfjg,holder.tv_qfjg_1,holder.ll_qfjg_1);
                holder.ll_qfjg_2.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Clears and refills the list from getDatas() in place rather than replacing it, then notifies
     * so the list view re-queries its rows.
     */
    public void update(List<CrewCardBean.CardBean> cardBeans) {
        getDatas().clear();
        getDatas().addAll(cardBeans);
        notifyDataSetChanged();
    }

    /**
     * Looks up each label row (ll_) and value view (tv_) once per inflated item, so binding needs
     * no findViewById calls.
     */
    class CrewCardViewHolder extends ViewHolder{
        LinearLayout ll_qfjg_1,ll_qfjg_2,ll_zshm, ll_zszw, ll_pxxm, ll_qfrq, ll_jzrq, ll_zjys, ll_zszt;
        TextView tv_qfjg_1,tv_qfjg_2,tv_zshm, tv_zszw, tv_pxxm, tv_qfrq, tv_jzrq, tv_zjys, tv_zszt;
        public CrewCardViewHolder(View itemView) {
            super(itemView);
            ll_zshm=(LinearLayout) itemView.findViewById(R.id.ll_zshm);
            ll_zszw=(LinearLayout) itemView.findViewById(R.id.ll_zszw);
            ll_pxxm=(LinearLayout) itemView.findViewById(R.id.ll_pxxm);
            ll_qfrq=(LinearLayout) itemView.findViewById(R.id.ll_qfrq);
            ll_jzrq=(LinearLayout) itemView.findViewById(R.id.ll_jzrq);
            ll_zjys=(LinearLayout) itemView.findViewById(R.id.ll_zjys);
            ll_zszt=(LinearLayout) itemView.findViewById(R.id.ll_zszt);
            ll_qfjg_1=(LinearLayout) itemView.findViewById(R.id.ll_qfjg_1);
            ll_qfjg_2=(LinearLayout) itemView.findViewById(R.id.ll_qfjg_2);

            tv_qfjg_1=(TextView) itemView.findViewById(R.id.tv_qfjg_1);
            tv_qfjg_2=(TextView) itemView.findViewById(R.id.tv_qfjg_2);
            tv_zshm=(TextView) itemView.findViewById(R.id.tv_zshm);
            tv_zszw=(TextView) itemView.findViewById(R.id.tv_zszw);
            tv_pxxm=(TextView) itemView.findViewById(R.id.tv_pxxm);
            tv_qfrq=(TextView) itemView.findViewById(R.id.tv_qfrq);
            tv_jzrq=(TextView) itemView.findViewById(R.id.tv_jzrq);
            tv_zjys=(TextView) itemView.findViewById(R.id.tv_zjys);
            tv_zszt=(TextView) itemView.findViewById(R.id.tv_zszt);
        }
    }

    /**
     * Hides the whole row ll when StringUtils.isEmpty reports content empty; otherwise it shows
     * the row and sets the text. The VISIBLE branch is needed because a recycled row may have been
     * hidden for an earlier item.
     */
    private void setText(String content, TextView tv, LinearLayout ll) {
        if (StringUtils.isEmpty(content)) {
            ll.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.VISIBLE);
            tv.setText(content);
        }
    }

}
