/*
 * Lists an order's child charges, each as a name and money amount, and appends one extra row that
 * shows the whole order's total. The data array and row layout go to JSONAdapter, which uses
 * findItemView to build a Holder and setView to fill it. The total comes from the constructor
 * rather than from the array.
 */
package com.evrero.hhej.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;

public class OrderChildAdapter extends JSONAdapter<OrderChildAdapter.Holder> {

    private double mMoney;

    public OrderChildAdapter(Context context, JSONArray jsonArray, double money) {
        super(context, jsonArray, R.layout.item_order_child);
        mMoney = money;
    }

    @Override
    protected Holder findItemView(View view) {
        Holder holder = new Holder();
        holder.mTvTitleLeft = view.findViewById(R.id.tv_title_left);
        holder.mTvTitleRight = view.findViewById(R.id.tv_title_right);
        holder.mTvContent = view.findViewById(R.id.tv_content);

        return holder;
    }

    @Override
    public int getCount() {
        // Adds one row beyond the parent's count, used for the total row.
        return super.getCount() + 1;
    }

    @Override
    protected void setView(int position, Holder viewItem, JSONArray jsonArray) {
        // Positions inside the array show that child's name and money. The first position past its
        // end becomes the total row, e.g. with two children, position 2 shows the total.
        if (position < jsonArray.size()) {
            JSONObject jsonObject = jsonArray.getJSONObject(position);
            viewItem.mTvTitleLeft.setText(jsonObject.getString("name"));
            Double money = jsonObject.getDouble("money");
            viewItem.mTvContent.setText(money + "元");
            viewItem.mTvTitleRight.setText("");
        } else {
            // Every field is set in both branches, because a holder may have shown a child before.
            // A total of 150.0 shows as "150.0元", using Java's double-to-string form.
            viewItem.mTvTitleLeft.setText("");
            viewItem.mTvTitleRight.setText("总价  ");
            viewItem.mTvContent.setText(mMoney + "元");
        }
    }

    class Holder {
        private TextView mTvTitleLeft;
        private TextView mTvContent;
        private TextView mTvTitleRight;
    }
}
