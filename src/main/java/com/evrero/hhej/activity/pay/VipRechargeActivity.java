/*
 * Shows a membership purchase page: a styled prompt, a list of plans and a buy button. The plan
 * list is requested through HttpUtils.requestVipList, and updateVipList takes a list response and
 * builds the adapter. Tapping a row stores its position in that adapter. The buy button reads that
 * position to send a purchase request, and updateVipBuy takes an order response and opens
 * PayActivity with the order id. A tracking event is logged on each buy click and on each destroy
 * of the page.
 */
package com.evrero.hhej.activity.pay;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.adapter.VipRechargeAdapter;
import com.evrero.hhej.model.VipRechargeModel;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.track.Track;

import java.util.List;

public class VipRechargeActivity extends StatusBarActivity {

    private TextView mVrMsg;
    private RecyclerView mRecyclerView;
    private TextView mVrBuy;
    private VipRechargeAdapter mAdapter;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_vip_recharge);
        initView();
        initData();
        applyEvent();
    }

    private void initView() {
        mVrMsg = (TextView) findViewById(R.id.vr_msg);
        mRecyclerView = (RecyclerView) findViewById(R.id.vr_rv);
        mVrBuy = (TextView) findViewById(R.id.vr_buy);
    }

    private void initData() {
        initTitle("会员开通");
        // Builds the prompt from three pieces, with only the middle "30" drawn bold in blue.
        Spanny spanny = new Spanny("开通航运e家会员每天可查看")
                .append("30",
                new ForegroundColorSpan(Color.parseColor("#4C86FD")),
                new StyleSpan(Typeface.BOLD))
                .append("个船员的联系方式，并可直接拨打电话！");
        mVrMsg.setText(spanny);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        requestVipList();
    }

    private void applyEvent() {
        // Each click first sends the purchase request and then logs the click event.
        mVrBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVipBuy();
                Track.trackActionEvent(VipRechargeActivity.this, "center_renew_click_payed");
            }
        });
    }

    private void requestVipList() {
        HttpUtils.requestVipList(this);
    }

    private void requestVipBuy() {
        // Sends the ename of the row at the adapter's last position, which the row-click listener
        // in updateVipList updates; mAdapter is only assigned in updateVipList. The 100 is passed
        // through unchanged.
        HttpUtils.requestVipBuy(this, mAdapter.getData().get(mAdapter.getLastPosition()).getEname(), 100);
    }

    public void updateVipBuy(ResponseItem<JsonObject> responseItem) {
        Intent intent = new Intent(this, PayActivity.class);
        // Reads "order_id" from the response's JSON object as a string and passes it to
        // PayActivity under the extra key "id".
        intent.putExtra("id",responseItem.getData().get("order_id").getAsString());
        startActivity(intent);
    }

    public void updateVipList(ResponseItem<List<VipRechargeModel>> responseItem) {
        // Each call builds a new adapter over the received list and replaces the previous one, so
        // any earlier tap position is dropped.
        mAdapter = new VipRechargeAdapter(R.layout.vip_recharge_item_view,responseItem.getData());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only records the tapped position; requestVipBuy reads it back when the buy
                // button is pressed.
                mAdapter.setLastPosition(position);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs on every destroy, including after a buy click has already opened the payment
        // page.
        Track.trackActionEvent(this, "center_renew_click_unpayed");
    }
}
