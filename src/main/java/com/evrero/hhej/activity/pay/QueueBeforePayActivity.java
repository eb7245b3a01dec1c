/*
 * Confirms a queue order. initdata fetches the unpaid queue batches, shows them with the fee
 * total, and joins their ids into queue_main_ids. submitorder checks the inputs, posts them with
 * those ids, and opens QueuePayActivity with the new order's payment id and number. The joined ids
 * link the two requests, so a submit before the list arrives is refused.
 */
package com.evrero.hhej.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.binaryfork.spanny.Spanny;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.adapter.TrainQueueListAdapter;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.QueueBuyListBean;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排队确认订单: lists the member's unpaid queue batches, takes the contact details, creates the
 * queue order and opens QueuePayActivity for it. QueuePayActivity and WXPayEntryActivity close
 * this screen once the queue fee is paid.
 */
public class QueueBeforePayActivity extends StatusBarActivity {

    private RecyclerView recycler_view;
    private TextView heji_money_tx;
    private ClearEditText name_et, phone_et, card_id_et, contacts_edt;
    /**
     * Comma-joined batch ids, e.g. batches 12 and 15 give "12,15"; empty until the list arrives,
     * and when the list is empty.
     */
    private String queue_main_ids = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queue_before_pay);
        initTitleNew("确认订单");
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        // Nested scrolling is off so the list scrolls with the enclosing page instead of on its
        // own.
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        heji_money_tx = (TextView) findViewById(R.id.heji_money_tx);
        name_et = (ClearEditText) findViewById(R.id.name_et);
        phone_et = (ClearEditText) findViewById(R.id.phone_et);
        card_id_et = (ClearEditText) findViewById(R.id.card_id_et);
        contacts_edt = (ClearEditText) findViewById(R.id.contacts_edt);
        findViewById(R.id.yesbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitorder();
            }
        });
        initdata();
    }

    private void initdata() {
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                QueueBuyListBean bean = JSONObject.toJavaObject(data.getJSONObject("data"), QueueBuyListBean.class);
                // A null list is treated as empty, which leaves queue_main_ids empty and blocks
                // submitting.
                List<QueueBuyListBean.PCListBean> list = bean.getList() == null ? new ArrayList<QueueBuyListBean.PCListBean>() : bean.getList();
                // The last argument is true only when there is exactly one batch.
                recycler_view.setAdapter(new TrainQueueListAdapter(QueueBeforePayActivity.this, R.layout.item_queue_buylist, list, list.size() == 1));
                // Spanny builds the text piece by piece, e.g. a total of 30 gives "排队费合计 30 元".
                heji_money_tx.setText(new Spanny("排队费合计 ").append(bean.getTotal_queue_money()).append(" 元"));
                List<Integer> ids = new ArrayList<>();
                for (QueueBuyListBean.PCListBean item : list) {
                    ids.add(item.getId());
                }
                // join puts commas only between items, so a single id 12 gives "12".
                queue_main_ids = TextUtils.join(",", ids);
            }
        }.get("v1/member/queue/unpaid/train/batch/list", new HashMap<String, Object>(), true);
    }

    private void submitorder() {
        // Name, phone and ID card are required and checked in that order, stopping at the first
        // empty one; the emergency contact may be left empty.
        if (TextUtils.isEmpty(name_et.getText())) {
            ToastUtils.makeText("请输入报名人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone_et.getText())) {
            ToastUtils.makeText("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(card_id_et.getText())) {
            ToastUtils.makeText("请输入身份证号");
            return;
        }
        // Refuses a submit before initdata's reply arrives, or when there are no unpaid batches.
        if (TextUtils.isEmpty(queue_main_ids)) {
            ToastUtils.makeText("暂无排队车次");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("queue_main_ids", queue_main_ids);
        // Values are trimmed before they are sent.
        params.put("sign_up_name", name_et.getText().toString().trim());
        params.put("sign_up_phone", phone_et.getText().toString().trim());
        params.put("sign_card_id", card_id_et.getText().toString().trim());
        params.put("emergency_phone", contacts_edt.getText().toString().trim());
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                JSONObject order = data.getJSONObject("data");
                // This screen is not finished here, so back from QueuePayActivity returns to it.
                startActivity(new Intent(QueueBeforePayActivity.this, QueuePayActivity.class)
                        .putExtra("order_sub_pay_id", order.getString("order_sub_pay_id"))
                        .putExtra("sub_order_number", order.getString("sub_order_number")));
            }
        }.post("v1/member/queue/train/payment/submit", params, true);
    }
}
