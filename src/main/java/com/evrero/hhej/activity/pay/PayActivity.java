/*
 * Pays one order with Alipay or WeChat. onCreate wires the two pay icons and calls getData, whose
 * reply fills the order and sub-payment fields that every later request reads. Each icon posts the
 * shared mParam to v1/charge/payv2. A "free" reply goes straight to paySuccess. Otherwise Alipay
 * runs on a worker thread and reports through mHandler, and WeChat receives a PayReq. paySuccess
 * asks v1/charge/order/pay/statusv2 about the sub-payment and opens the success screen only when
 * the server says so.
 */
package com.evrero.hhej.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.alipay.PayResult;
import com.evrero.hhej.util.Constants;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单支付: pays the order passed as "id" with Alipay or WeChat. Success is only taken from the
 * server's pay status; the WeChat result comes back through wxapi.WXPayEntryActivity.
 */
public class PayActivity extends StatusBarActivity {

    /**
     * Tags the Alipay result message so handleMessage can tell it apart from any other message on
     * this handler.
     */
    private static final int SDK_PAY_FLAG = 1;

    private TextView mGoodsNameTv;
    private TextView mPayMoneyTv;
    private ImageView mZfbImg;
    private ImageView mWxImg;
    private IWXAPI api;
    /**
     * The "type" extra, or -1 when the intent lacks it; it is used only as the part after the
     * comma in WeChat's extData.
     */
    private int mType;
    /**
     * Filled by getData's reply and used only as the "order_num" extra for PaySuccessActivity.
     */
    private String order_number;
    // The order's payment (sub_pay_info): what payv2, the status check and WeChat's extData use.
    private String order_sub_pay_id;
    private String order_sub_pay_num;
    /**
     * One map serves both pay methods. Each tap overwrites the same three keys, so a WeChat tap
     * after a failed Alipay tap sends "wechat", not a leftover "alipay".
     */
    private Map<String, Object> mParam = new HashMap<>();

    /**
     * Created on the main thread without a looper argument, so messages sent from the Alipay
     * worker thread are handled on the main thread, where paySuccess and toast may touch the UI.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                if (Constants.IS_DEBUG) {
                    Log.i("payLog", payResult.toString());
                }
                // 9000 only ends the Alipay screen; the server decides whether the order is paid.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    paySuccess();
                } else {
                    toast("支付失败");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        initTitle("订单支付");
        mType = getIntent().getIntExtra("type", -1);
        mGoodsNameTv = (TextView) findViewById(R.id.goods_name);
        mPayMoneyTv = (TextView) findViewById(R.id.pay_money_tv);
        mZfbImg = (ImageView) findViewById(R.id.zfb_img);
        mWxImg = (ImageView) findViewById(R.id.wx_img);
        mZfbImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aliPay();
            }
        });
        mWxImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wxPay();
            }
        });
        // The pay icons are already clickable here, but the pay requests depend on the
        // order_sub_pay_id and order_sub_pay_num that this reply fills.
        getData();
    }

    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", getIntent().getStringExtra("id"));
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject object) {
                // The reply must carry data.sub_pay_info and data.good as objects, because the
                // chained getString calls read them without null checks.
                JSONObject data = object.getJSONObject("data");
                order_number = data.getString("order_number");
                order_sub_pay_id = data.getJSONObject("sub_pay_info").getString("sub_order_id");
                order_sub_pay_num = data.getJSONObject("sub_pay_info").getString("sub_order_num");
                mGoodsNameTv.setText(data.getJSONObject("good").getString("name"));
                // real_money is shown as the server sends it, followed by 元; for example "12.50"
                // is shown as "12.50元".
                mPayMoneyTv.setText(data.getString("real_money") + "元");
            }
        }.post("v1/member/order/info", params, true);
    }

    private void aliPay() {
        mParam.put("order_sub_pay_id", order_sub_pay_id);
        mParam.put("order_sub_pay_num", order_sub_pay_num);
        mParam.put("pay_way", "alipay");
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject json) {
                // With type "free" no payment app is opened, and the status check runs at once.
                String type = json.getJSONObject("data").getString("type");
                if (TextUtils.equals(type, "free")) {
                    paySuccess();
                    return;
                }
                // For Alipay, data.data is a string that is handed unchanged to payV2.
                final String orderInfo = json.getJSONObject("data").getString("data");
                // payV2 blocks until the user leaves Alipay, so it runs on its own thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> result = new PayTask(PayActivity.this).payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                }).start();
            }
        }.post("v1/charge/payv2", mParam, true);
    }

    private void wxPay() {
        // A new IWXAPI is created on every tap and kept in api for the sendReq below.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The check runs before any server request, so no payv2 call is made when the WeChat app
        // is not installed.
        if (!api.isWXAppInstalled()) {
            toast("请先安装微信");
            return;
        }
        mParam.put("order_sub_pay_id", order_sub_pay_id);
        mParam.put("order_sub_pay_num", order_sub_pay_num);
        mParam.put("pay_way", "wechat");
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject json) {
                String type = json.getJSONObject("data").getString("type");
                if (TextUtils.equals(type, "free")) {
                    paySuccess();
                    return;
                }
                // For WeChat, data.data is an object whose fields map one to one onto the PayReq
                // fields.
                JSONObject data = json.getJSONObject("data").getJSONObject("data");
                PayReq request = new PayReq();
                request.appId = data.getString("appid");
                request.partnerId = data.getString("partnerid");
                request.prepayId = data.getString("prepayid");
                request.nonceStr = data.getString("noncestr");
                request.timeStamp = data.getString("timestamp");
                request.packageValue = data.getString("package");
                request.sign = data.getString("sign");
                // WXPayEntryActivity checks the payment number before the comma with the server.
                request.extData = order_sub_pay_num + "," + mType;
                api.sendReq(request);
                Constants.isfromcheckpay = 0;
            }
        }.post("v1/charge/payv2", mParam, true);
    }

    /**
     * Checks the sub-payment by order_sub_pay_num alone, with its own map, so the pay_way left in
     * mParam is not sent.
     */
    public void paySuccess() {
        Map<String, Object> param = new HashMap<>();
        param.put("order_sub_pay_num", order_sub_pay_num);
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject json) {
                // Only pay_status 2 opens PaySuccessActivity. Any other value, including a missing
                // one that getIntValue reads as 0, shows 支付失败.
                if (json.getJSONObject("data").getIntValue("pay_status") == 2) {
                    Intent intent = new Intent(PayActivity.this, PaySuccessActivity.class);
                    intent.putExtra("order_num", order_number);
                    // Passes the caller's "wechat" extra on unchanged; it is null if the caller
                    // did not give one.
                    intent.putExtra("wechat", getIntent().getStringExtra("wechat"));
                    startActivity(intent);
                    // finish takes the pay screen off the back stack, so backing out of the
                    // success screen does not return here.
                    finish();
                } else {
                    toast("支付失败");
                }
            }
        }.post("v1/charge/order/pay/statusv2", param, true);
    }
}
