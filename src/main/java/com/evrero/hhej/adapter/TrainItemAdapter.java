/*
 * Binds the selectable items of a training option, showing each one's name or description, its
 * price, and a checked or unchecked style. The selection state is read from the item bean, and
 * convert writes to it for required items. Callers can also store and read an exclusion flag,
 * which binding does not consult.
 */
package com.evrero.hhej.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.TrainV2Bean;

import java.util.List;

public class TrainItemAdapter extends BaseQuickAdapter<TrainV2Bean.ItemArrBean, BaseViewHolder> {


    public TrainItemAdapter(int layoutResId, List<TrainV2Bean.ItemArrBean> data) {
        super(layoutResId, data);
    }

    /**
     * Holds only what setExclusion stores; convert never reads it.
     */
    private Boolean isExclusion = false;

    @Override
    protected void convert(BaseViewHolder helper, TrainV2Bean.ItemArrBean item) {
        // A required item, meaning any non-zero is_require, is written back into the model as
        // selected, so it always binds in the checked style. This change stays in the data list
        // after the bind.
        if (item.getIs_require() != 0){
            item.setSelected(true);
        }
        // When there is no description text, the plain name is shown and the description view is
        // hidden. Otherwise desc_name takes the title slot and the description is shown below it.
        if (TextUtils.isEmpty(item.getDesc_content())){
            helper.setText(R.id.item_name, item.getName());
            helper.setGone(R.id.desc_content,false);
        }else {
            helper.setText(R.id.item_name, item.getDesc_name());
            helper.setGone(R.id.desc_content,true);
            helper.setText(R.id.desc_content,item.getDesc_content());
        }


        // Selected rows mark the item view and its divider line as selected, tick the checkbox,
        // and colour the name, price and description with one highlight colour in bold. Unselected
        // rows use separate grey and black colours in the default face.
        if (item.isSelected()) {//选中
            helper.itemView.setSelected(true);
            helper.itemView.setEnabled(true);

            helper.getView(R.id.item_line).setSelected(true);
            helper.setChecked(R.id.item_checked, true);
            helper.setTextColor(R.id.item_money, mContext.getResources().getColor(R.color.yellow_new));
            helper.setTextColor(R.id.item_name, mContext.getResources().getColor(R.color.yellow_new));
            helper.setTextColor(R.id.desc_content,mContext.getResources().getColor(R.color.yellow_new));
            helper.setTypeface(Typeface.DEFAULT_BOLD,R.id.item_name,R.id.item_money);
        } else {
            helper.itemView.setSelected(false);

            helper.getView(R.id.item_line).setSelected(false);
            helper.setChecked(R.id.item_checked, false);
            helper.setTextColor(R.id.item_money,mContext.getResources().getColor(R.color.train_type_item_tx));
            helper.setTextColor(R.id.item_name,mContext.getResources().getColor(R.color.train_type_black_new));
            helper.setTextColor(R.id.desc_content,mContext.getResources().getColor(R.color.pay_grey_new));
            helper.setTypeface(Typeface.DEFAULT,R.id.item_name,R.id.item_money);
        }
        // The unit is appended to the amount, so "300" is shown as "300元".
        helper.setText(R.id.item_money, item.getShow_money() + "元");

    }


        public void setExclusion(Boolean exclusion) {
            this.isExclusion = exclusion;
        }

        public Boolean getExclusion() {
            return isExclusion;
        }
    }
