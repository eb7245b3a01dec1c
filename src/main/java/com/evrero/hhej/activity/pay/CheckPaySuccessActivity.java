/*
 * Shows the booking-success screen after a payment. On creation it posts the "order_sub_pay_num"
 * extra to the pay-status endpoint and shows the returned remark. The order button logs an
 * analytics event with the "order_num" extra, then asks the server whether a new order list exists
 * and opens either the web or the native order list before finishing. The back key goes to
 * MainActivity instead of the previous page.
 */
package com.evrero.hhej.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.MainActivity;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.order.OrderListNewActivity;
import com.evrero.hhej.activity.order.OrderListWebNewActivity;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.util.AndroidUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class CheckPaySuccessActivity extends StatusBarActivity {

    private LinearLayout order_btn;
    private TextView success_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkpay_success);
        initView();
        getData();
    }

    private void initView(){
        initTitleNew("预约成功");
        success_info = findViewById(R.id.success_info);

        order_btn = findViewById(R.id.order_btn);
        order_btn.setOnClickListener(view -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("order_num", getIntent().getStringExtra("order_num"));
            MobclickAgent.onEvent(this, "groupbuy_result_myorder_click", map);
            // The event is logged before the request, so it is recorded whether or not the check
            // succeeds.
            checkexistneworder();
        });

    }

    private void checkexistneworder() {
        HashMap<String, Object> params = new HashMap<>();
        BaseRetrofitHttpClient client = new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                // Only the exact string "1" opens the web order list; a missing field or any other
                // value takes the native list.
                if ("1".equals(jsonObject.getJSONObject("data").getString("exist_new_order"))) {
                    startActivity(new Intent(CheckPaySuccessActivity.this, OrderListWebNewActivity.class).putExtra("url", AndroidUtils.getStringByKey(CheckPaySuccessActivity.this, "order_list_new")));
                } else {
                    startActivityAndCloseMiddlePage(OrderListNewActivity.class);
                }
                // The page finishes in either branch, once the next screen has been started.
                finish();
            }
        };
        client.get("/v1/member/orderV3/checkexistneworder", params, true);
    }

    private void getData(){
        Map<String,Object> param = new HashMap<>();
        param.put("order_sub_pay_num",getIntent().getStringExtra("order_sub_pay_num"));
        BaseRetrofitHttpClient client = new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                super.onRequestSuccess(jsonObject);
                JSONObject data = jsonObject.getJSONObject("data");
                // The remark string from the status response is the whole success message shown on
                // the page.
                success_info.setText(data.getString("remark"));
            }
        };
        client.post("v1/charge/order/hospital/pay/statusv2",param,true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event counts, so holding the key does not fire again. Returning
        // true stops the default back handling, which would reopen the payment page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            startActivityAndCloseMiddlePage(MainActivity.class);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
