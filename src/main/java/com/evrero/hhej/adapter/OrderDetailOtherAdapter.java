/*
 * Binds an order's log entries into rows with a status name, an item name and company, a tag label
 * and an optional right arrow image. The type field decides which fields fill the name and company
 * and whether the arrow shows. The tag's look switches between a non-effective style and the
 * layout's own styling, which is cached on the view.
 */
package com.evrero.hhej.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrero.hhej.R;
import com.evrero.hhej.model.OrderDetailBean;

import java.util.List;

public class OrderDetailOtherAdapter extends BaseQuickAdapter<OrderDetailBean.LogArrBean, BaseViewHolder> {


    public OrderDetailOtherAdapter(int layoutResId, List<OrderDetailBean.LogArrBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.LogArrBean item) {
        helper.setText(R.id.log_status_name,item.getLog_status_name());
       // Type 2 entries take their name and company from the certificate fields, and every other
       // type uses the title and company fields.
       if (item.getType()==2){
           helper.setText(R.id.item_name,item.getCert_name());
           helper.setText(R.id.item_company,item.getCert_source_name());
       }else {
           helper.setText(R.id.item_name,item.getTitle_name());
           helper.setText(R.id.item_company,item.getCompany_name());
       }
       // setVisible(false) makes the arrow INVISIBLE rather than GONE, so it still takes up space
       // for types 8, 9, 11 and 12.
       if (item.getType() == 8||item.getType() == 9||item.getType() == 11||item.getType() == 12){
            helper.setVisible(R.id.right_img,false);

       }else {
            helper.setVisible(R.id.right_img,true);

       }
       helper.setText(R.id.item_type,item.getTag_name());
        TextView typeView = helper.getView(R.id.item_type);
        // On the first bind of a view, its original background and text colours are saved in a tag
        // keyed by R.id.item_type. Later binds reuse that saved pair, so the original look
        // survives even after the non-effective style has overwritten it.
        Object[] typeDefaults = (Object[]) typeView.getTag(R.id.item_type);
        if (typeDefaults == null) {
            typeDefaults = new Object[]{typeView.getBackground(), typeView.getTextColors()};
            typeView.setTag(R.id.item_type, typeDefaults);
        }
        // Only the non-effective state changes style; effective items get the layout's
        // original background and text colour back.
        if (item.getIs_effective()==0){
       helper.setBackgroundRes(R.id.item_type,R.drawable.shape_no_effective_btn);
       helper.setTextColor(R.id.item_type, Color.parseColor("#ffffff"));
        } else {
            typeView.setBackground((Drawable) typeDefaults[0]);
            typeView.setTextColor((ColorStateList) typeDefaults[1]);
        }
    }
}
