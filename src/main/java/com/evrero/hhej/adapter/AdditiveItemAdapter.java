/*
 * Renders training add-on items. setTrainItemIds stores the chosen training ids and rebinds every
 * row. For add-ons with billing type 2, convert keeps only the money_list entries matching those
 * ids and hands them to a nested MoneyListAdapter. Other add-ons show a single summary line.
 * convert reads the size of the id list directly, so setTrainItemIds has to run before rows bind.
 */
package com.evrero.hhej.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.TrainV2Bean;

import java.util.ArrayList;
import java.util.List;

public class AdditiveItemAdapter extends BaseQuickAdapter<TrainV2Bean.AdditiveArrBean, BaseViewHolder> {

    //支持的培训Id
    private List<Integer> mTrainItemIds;

    public AdditiveItemAdapter(int layoutResId, List<TrainV2Bean.AdditiveArrBean> data) {
        super(layoutResId, data);
    }

    /**
     * Keeps the caller's list by reference and redraws all rows, so each per-training add-on
     * refilters its prices.
     */
    public void setTrainItemIds(List<Integer> ids) {

        mTrainItemIds = ids;

        notifyDataSetChanged();

    }

    @Override
    protected void convert(BaseViewHolder helper, TrainV2Bean.AdditiveArrBean item) {

        //附加项显示名称
        helper.setText(R.id.additive_name, item.getAdditive_name());

        RecyclerView mRecyclerView = helper.getView(R.id.additive_rv);

        //可按照培训项显示金额
        if (item.getBilling_type() == 2) {

            //当前如果没有选择任何培训项
            if (mTrainItemIds.size() <= 0 || item.getMoney_list()==null || item.getMoney_list().size()<=0) {

                // With no chosen ids or no price list, only the summary row with app_show text is
                // shown. Returning early skips building a nested adapter.
                mRecyclerView.setVisibility(View.GONE);

                helper.setGone(R.id.show_ll,true);

                helper.setText(R.id.show_tv,item.getApp_show());

                return;
            }

            helper.setGone(R.id.show_ll,false);

            //显示列表
            mRecyclerView.setVisibility(View.VISIBLE);

            mRecyclerView.setHasFixedSize(true);

            // Nested scrolling is turned off so the inner list does not scroll on its own inside
            // the outer list.
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            // The output follows the order of mTrainItemIds. For ids [5, 2] the rows are the price
            // for 5, then the price for 2. An id with no price entry adds nothing, and the break
            // keeps only the first match per id.
            List<TrainV2Bean.AdditiveArrBean.MoneyListBean> list = new ArrayList<>();

            //根据选择的培训ID进行处理
            for (Integer id : mTrainItemIds) {

                for (TrainV2Bean.AdditiveArrBean.MoneyListBean bean : item.getMoney_list()) {

                    if (bean.getTrain_item_id() == id) {

                        list.add(bean);

                        break;
                    }
                }
            }
            // A new adapter is built on every bind, so the nested list always matches the latest
            // selection.
            mRecyclerView.setAdapter(new MoneyListAdapter(R.layout.additive_money_list_item, list));

        } else {

            mRecyclerView.setVisibility(View.GONE);

           helper.setGone(R.id.show_ll,true);
          // For flat-priced add-ons, a money string of "0" hides the amount and shows app_show.
          // Otherwise the name and the amount appear, e.g. show_money "50" gives "50 元".
          if (TextUtils.equals(item.getMoney(),"0")){
              helper.setGone(R.id.item_money,true);

              helper.setText(R.id.show_tv,item.getApp_show());



          } else{
              // This is needed because a recycled row may still have item_money GONE from a free
              // add-on it showed before.
              helper.setVisible(R.id.item_money,true);

              helper.setText(R.id.show_tv,item.getAdditive_name());

              helper.setText(R.id.item_money,item.getShow_money()+" "+"元");

          }
        }
    }

}
