/*
 * Fills coupon rows from a JSON array through JSONAdapter: findItemView looks up the four text
 * views of a row, and setView writes the fields of the i-th coupon object into them.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;

public class CouponAdapter extends JSONAdapter<CouponAdapter.Holder> {
    public CouponAdapter(Context context,JSONArray data) {
        super(context,data,R.layout.item_coupon);
    }

    @Override
    protected Holder findItemView(View view) {
        Holder holder = new Holder();
        holder.mTvMoney = view.findViewById(R.id.tv_money);
        holder.mInfo = view.findViewById(R.id.info);
        holder.mTime = view.findViewById(R.id.time);
        holder.mUseMoney = view.findViewById(R.id.use_money);

        return holder;
    }

    @Override
    protected void setView(int i, Holder Holder, JSONArray data) {
        JSONObject jsons = data.getJSONObject(i);
        // The amount gets the yuan suffix, so "20" shows as "20元".
        Holder.mTvMoney.setText(jsons.getString("money") + "元");

        String useMoney = jsons.getString("use_money");

        Holder.mUseMoney.setVisibility(View.VISIBLE);
        // The minimum-spend line is always made visible; a use_money of "100" reads "满100使用".
        Holder.mUseMoney.setText("满" + useMoney + "使用");

        Holder.mInfo.setText(jsons.getString("coupon_name"));
        // The validity text is the start and expiry strings joined by "-" after the label.
        Holder.mTime.setText("有效期" +jsons.getString("start_time") + "-" + jsons.getString("expire_time"));
    }

    class Holder{
        TextView mTvMoney,mInfo,mTime,mUseMoney;
    }

}
