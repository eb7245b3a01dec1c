/*
 * Shows the general payment-success screen. onCreate only sets the title and wires the order
 * button. Tapping it logs an analytics event with the "order_num" extra, then asks the server
 * whether a new order list exists and opens the web or native order list accordingly before
 * finishing. The back key opens MainActivity instead of returning to the payment flow.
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

public class CheckPaySuccessActivityGeneral extends StatusBarActivity {

    private LinearLayout order_btn;
    private TextView success_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkpay_success_general);
        initView();
    }

    private void initView(){
        initTitleNew("支付成功");
        success_info = findViewById(R.id.success_info);

        order_btn = findViewById(R.id.order_btn);
        order_btn.setOnClickListener(view -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("order_num", getIntent().getStringExtra("order_num"));
            MobclickAgent.onEvent(this, "groupbuy_result_myorder_click", map);
            // The analytics call runs first, so the click is logged even if the order check fails.
            checkexistneworder();
        });

    }

    private void checkexistneworder() {
        HashMap<String, Object> params = new HashMap<>();
        BaseRetrofitHttpClient client = new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                // Only the exact string "1" opens the web order list; null or any other value
                // falls through to the native list.
                if ("1".equals(jsonObject.getJSONObject("data").getString("exist_new_order"))) {
                    startActivity(new Intent(CheckPaySuccessActivityGeneral.this, OrderListWebNewActivity.class).putExtra("url", AndroidUtils.getStringByKey(CheckPaySuccessActivityGeneral.this, "order_list_new")));
                } else {
                    startActivityAndCloseMiddlePage(OrderListNewActivity.class);
                }
                // finish runs in both branches, so this page is not on the back stack after the
                // order list opens.
                finish();
            }
        };
        client.get("/v1/member/orderV3/checkexistneworder", params, true);
    }

    /**
     * Posts the "order_sub_pay_num" extra to the pay-status endpoint and puts the returned remark
     * into success_info.
     */
    private void getData(){
        Map<String,Object> param = new HashMap<>();
        param.put("order_sub_pay_num",getIntent().getStringExtra("order_sub_pay_num"));
        BaseRetrofitHttpClient client = new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                super.onRequestSuccess(jsonObject);
                JSONObject data = jsonObject.getJSONObject("data");
                success_info.setText(data.getString("remark"));
            }
        };
        client.post("v1/charge/order/hospital/pay/statusv2",param,true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event counts, so holding the key does not fire again. Returning
        // true replaces the default back action with a jump to MainActivity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            startActivityAndCloseMiddlePage(MainActivity.class);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
