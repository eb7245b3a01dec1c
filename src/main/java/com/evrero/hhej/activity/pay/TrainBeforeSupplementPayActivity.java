package com.evrero.hhej.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.JsonObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.adapter.TrainNewPayListAdapter;
import com.evrero.hhej.model.TrainNewPayListBean;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 补款确认: loads the supplement order of "main_order_id" (HttpUtils.requestBeforeSupplementOrder),
 * lets a coupon be picked, submits it (HttpUtils.requestSubmitSupplementOrder) and opens
 * TrainPayActivity for the new sub-order. Started with the extras is_front_order, main_order_id,
 * member_train_id, train_id and front_validity_day.
 */
public class TrainBeforeSupplementPayActivity extends StatusBarActivity {

    private static final int REQUEST_CODE_GET_COUPON = 1;

    private TextView mTrainNameTv;
    private RecyclerView mRecyclerView;
    private TextView mCouponMoneyTv;
    private TextView mPayMoneyTv;
    private TrainNewPayListBean mData;
    private String coupon_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_before_supplement_pay);
        initTitleNew("尾款支付");
        mTrainNameTv = (TextView) findViewById(R.id.train_name_tv);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCouponMoneyTv = (TextView) findViewById(R.id.coupon_money);
        mPayMoneyTv = (TextView) findViewById(R.id.pay_money_tx);
        mCouponMoneyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mData == null || mData.getCouponArr() == null) {
                    return;
                }
                Intent intent = new Intent(TrainBeforeSupplementPayActivity.this, CouponActivity.class);
                intent.putExtra("data", JSONArray.parseArray(JSON.toJSONString(mData.getCouponArr().getCouponList())));
                startActivityForResult(intent, REQUEST_CODE_GET_COUPON);
            }
        });
        findViewById(R.id.yesbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestSubmitOrder();
            }
        });
        HttpUtils.requestBeforeSupplementOrder(this, getIntent().getStringExtra("main_order_id"));
    }

    public void updateBeforeSureOrder(ResponseItem<TrainNewPayListBean> response) {
        mData = response.getData();
        if (mData.getTrainInfo() != null) {
            mTrainNameTv.setText(String.format("%s-%s", mData.getTrainInfo().getSchool_name(), mData.getTrainInfo().getTrain_name()));
        }
        mRecyclerView.setAdapter(new TrainNewPayListAdapter(this, R.layout.item_train_buylist, mData.getGoods_list()));
        if (mData.getCouponArr() != null && mData.getCouponArr().getDefault_coupon_id() != 0) {
            coupon_id = String.valueOf(mData.getCouponArr().getDefault_coupon_id());
            mCouponMoneyTv.setText(mData.getCouponArr().getShow_coupon_money() + " 元");
            mCouponMoneyTv.setVisibility(View.VISIBLE);
        } else {
            mCouponMoneyTv.setVisibility(View.GONE);
        }
        mPayMoneyTv.setText(mData.getShow_pay_money() + " 元");
    }

    private void requestSubmitOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("is_front_order", getIntent().getStringExtra("is_front_order"));
        params.put("main_order_id", getIntent().getStringExtra("main_order_id"));
        params.put("member_train_id", getIntent().getStringExtra("member_train_id"));
        params.put("train_id", getIntent().getStringExtra("train_id"));
        params.put("order_sub_pay_id", "");
        params.put("order_sub_pay_num", "");
        params.put("front_validity_day", getIntent().getStringExtra("front_validity_day"));
        params.put("coupon_id", coupon_id);
        HttpUtils.requestSubmitSupplementOrder(this, params, 100);
    }

    public void updateSubmitOrder(ResponseItem<JsonObject> response) {
        TrainPayActivity.actionStart(this, response.getData().get("order_sub_pay_id").getAsString(),
                response.getData().get("sub_order_number").getAsString());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GET_COUPON && data != null) {
            coupon_id = data.getStringExtra("id");
            double money = Double.parseDouble(data.getStringExtra("money"));
            mCouponMoneyTv.setText(data.getStringExtra("money") + " 元");
            mPayMoneyTv.setText(AppUtils.formatPrice(Double.parseDouble(mData.getTotal_money()) - money) + " 元");
        }
    }
}
