/*
 * Pays one sub-order with Alipay or WeChat. The sub-order's id and number arrive as intent extras,
 * normally put there by actionStart. onCreate sends the id to HttpUtils.requestCheckOrderInfo, and
 * updateTrainPay fills the name, the goods list, the price and an optional countdown from a
 * check-order response. Both pay icons post the extras to v1/charge/payv2. Alipay results come
 * back through mHandler on the main thread. paySuccess confirms with v1/charge/order/pay/statusv2
 * before it opens TrainPaySuccessActivity.
 */
package com.evrero.hhej.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.adapter.TrainNewPayListAdapter;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.TrainNewPayListBean;
import com.evrero.hhej.model.alipay.PayResult;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.util.Constants;
import com.evrero.hhej.util.TimeUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 培训订单支付: shows the sub-order from HttpUtils.requestCheckOrderInfo and pays it with Alipay or
 * WeChat. Success is only taken from the server's pay status; the WeChat result comes back through
 * wxapi.WXPayEntryActivity.
 */
public class TrainPayActivity extends StatusBarActivity {

    private static final int SDK_PAY_FLAG = 1;

    private TextView mTrainNameTv;
    private RecyclerView mRecyclerView;
    private TextView mPayMoneyTv;
    private TextView mTvInvalidSecond;
    private ImageView mZfbImg;
    private ImageView mWxImg;
    private IWXAPI api;
    /**
     * One map serves both pay methods. Each tap overwrites the same three keys, so pay_way always
     * matches the icon tapped last.
     */
    private Map<String, Object> mParam = new HashMap<>();
    /**
     * Seconds left on the countdown. setInvalidSecond sets it, and its background thread
     * decrements it once a second.
     */
    private int remainingSeconds;

    /**
     * Created on the main thread, so the Alipay result posted from the worker thread is handled
     * where paySuccess and toast may touch the UI.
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
        setContentView(R.layout.activity_train_pay);
        initTitleNew("订单支付");
        mTrainNameTv = (TextView) findViewById(R.id.train_name_tv);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPayMoneyTv = (TextView) findViewById(R.id.pay_money_tx);
        mTvInvalidSecond = (TextView) findViewById(R.id.tv_invalid_second);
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
        // Only the sub-order id goes to the check-order request; the sub-order number is used
        // later by the pay and status requests.
        HttpUtils.requestCheckOrderInfo(this, getIntent().getStringExtra("order_sub_pay_id"));
    }

    /**
     * Public so that a check-order response can be handed in from outside this class. A null train
     * info leaves the name view as it is, while the goods list, the price and the countdown state
     * are always set.
     */
    public void updateTrainPay(ResponseItem<TrainNewPayListBean> response) {
        TrainNewPayListBean data = response.getData();
        if (data.getTrainInfo() != null) {
            // Shows the school and the training joined by a hyphen; for example "A" and "B" give
            // "A-B".
            mTrainNameTv.setText(String.format("%s-%s", data.getTrainInfo().getSchool_name(), data.getTrainInfo().getTrain_name()));
        }
        mRecyclerView.setAdapter(new TrainNewPayListAdapter(this, R.layout.item_train_buylist, data.getGoods_list()));
        // show_pay_money is shown as the server sends it, followed by " 元".
        mPayMoneyTv.setText(data.getShow_pay_money() + " 元");
        // little_time is a string of seconds. Empty or "0" hides the countdown, and "90" starts it
        // at 90. A non-empty value must parse as an int, because it is parsed here and again on
        // the next line.
        if (!TextUtils.isEmpty(data.getLittle_time()) && Integer.parseInt(data.getLittle_time()) > 0) {
            mTvInvalidSecond.setVisibility(View.VISIBLE);
            setInvalidSecond(Integer.parseInt(data.getLittle_time()));
        } else {
            mTvInvalidSecond.setVisibility(View.GONE);
        }
    }

    /**
     * Each pass of the loop formats remainingSeconds into the HTML line, posts setText to the UI
     * thread, then decrements and sleeps one second. The loop stops after showing 0 or once the
     * activity is finishing. For example, 3 shows 3, 2, 1, 0 over about four seconds, and the last
     * text stays on screen.
     */
    private void setInvalidSecond(int littleTime) {
        remainingSeconds = littleTime;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (remainingSeconds >= 0 && !isFinishing()) {
                    // str is built and made final before the post, so the UI thread shows this
                    // pass's value even though remainingSeconds is decremented right after.
                    final String str = "请您在<span style = 'color:#F95642;'>" + TimeUtils.getDurationInString2(remainingSeconds)
                            + "</span>内完成订单支付，逾期将释放名额。";
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvInvalidSecond.setText(Html.fromHtml(str));
                        }
                    });
                    remainingSeconds--;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt ends the countdown early, and the last posted text stays on
                        // screen.
                        return;
                    }
                }
            }
        }).start();
    }

    private void aliPay() {
        // Both values come straight from the intent extras, not from the check-order response.
        mParam.put("order_sub_pay_id", getIntent().getStringExtra("order_sub_pay_id"));
        mParam.put("order_sub_pay_num", getIntent().getStringExtra("order_sub_pay_num"));
        mParam.put("pay_way", "alipay");
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject json) {
                String type = json.getJSONObject("data").getString("type");
                if (TextUtils.equals(type, "free")) {
                    paySuccess();
                    return;
                }
                // For Alipay, data.data is a string that is handed unchanged to payV2 on the
                // worker thread below.
                final String orderInfo = json.getJSONObject("data").getString("data");
                // payV2 blocks until the user leaves Alipay, so it runs on its own thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> result = new PayTask(TrainPayActivity.this).payV2(orderInfo, true);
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
        // A new IWXAPI is created on every tap and kept in api for sendReq.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The check runs before the server request, so no payv2 call is made when the WeChat app
        // is not installed.
        if (!api.isWXAppInstalled()) {
            toast("请先安装微信");
            return;
        }
        mParam.put("order_sub_pay_id", getIntent().getStringExtra("order_sub_pay_id"));
        mParam.put("order_sub_pay_num", getIntent().getStringExtra("order_sub_pay_num"));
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
                // WXPayEntryActivity checks the order number before the comma with the server.
                request.extData = getIntent().getStringExtra("order_sub_pay_num") + ",0";
                api.sendReq(request);
                Constants.isfromcheckpay = 0;
            }
        }.post("v1/charge/payv2", mParam, true);
    }

    /**
     * Checks the payment by the sub-order number extra alone, with its own map, so the pay_way
     * left in mParam is not sent.
     */
    public void paySuccess() {
        Map<String, Object> param = new HashMap<>();
        param.put("order_sub_pay_num", getIntent().getStringExtra("order_sub_pay_num"));
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject json) {
                // Only pay_status 2 opens TrainPaySuccessActivity. Any other value, including a
                // missing one that getIntValue reads as 0, shows 支付失败.
                if (json.getJSONObject("data").getIntValue("pay_status") == 2) {
                    Intent intent = new Intent(TrainPayActivity.this, TrainPaySuccessActivity.class);
                    // The success screen receives the sub-order number, not an order number.
                    intent.putExtra("order_sub_pay_num", getIntent().getStringExtra("order_sub_pay_num"));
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

    /**
     * Puts the two extras that the check-order, pay and status requests all read, then starts the
     * screen from the given activity.
     */
    public static void actionStart(Activity activity, String orderSubPayId, String orderSubPayNum) {
        Intent intent = new Intent(activity, TrainPayActivity.class);
        intent.putExtra("order_sub_pay_id", orderSubPayId);
        intent.putExtra("order_sub_pay_num", orderSubPayNum);
        activity.startActivity(intent);
    }
}
