/*
 * Shows a summary of one supplementary training order, lets the user pay it through Alipay or
 * WeChat, and asks the server for the final pay status before opening the success screen. On start
 * the layout is bound, the three lists are configured and HttpUtils is given the order_sub_pay_id
 * extra; the public updateBeforeSureOrder then fills every view from the returned order bean and
 * may start a countdown thread. Tapping a payment icon fills the shared mParam and posts it to
 * v1/charge/payv2, then launches the matching SDK. A "free" reply, a successful Alipay result and
 * the status check all converge on paySuccess. Both extras are expected from actionStart.
 */
package com.evrero.hhej.activity.traincertigicate;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.pay.PaySuccessActivity;
import com.evrero.hhej.adapter.AdditiveAdapter;
import com.evrero.hhej.adapter.TrainSpecialAdapter;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.BeforeSureOrderBean;
import com.evrero.hhej.model.SignUpConfBean;
import com.evrero.hhej.model.alipay.AuthResult;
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

public class CheckOrderActivity extends StatusBarActivity {
    private IWXAPI api;
    private TextView mTrainNameTv;
    private RecyclerView mTrainRv;
    private RecyclerView mAdditiveRv;
    private RecyclerView mSpecialRv;
    private TextView mCouponTv;
    private TextView mPayMoneyTv;
    private TextView mNameTv;
    private TextView mPhoneTv;
    private TextView mAddrestTv;
    private LinearLayout mGfBoatLl;
    private TextView mGoBoatTv;
    private TextView mFindBoatTv;
    private BeforeSureOrderBean mBeforeSureOrderBean;
    /**
     * Sent to WeChat inside extData and to PaySuccessActivity as "type"; it is an int field, so it
     * is 0 unless something assigns it.
     */
    private int mType;

    /**
     * what codes for mHandler: SDK_PAY_FLAG carries an Alipay pay result map and SDK_AUTH_FLAG an
     * auth result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private ImageView mZfbImg;
    private ImageView mWxImg;
    private TextView mTvInvalidSecond;

    /**
     * Shared by aliPay and wxPay; each call overwrites the same three keys, so tapping Alipay and
     * then WeChat leaves pay_way as "wechat" with the same order id and number.
     */
    private Map<String, Object> mParam = new HashMap<>();
    /**
     * Created with the no-argument constructor while the activity is built, so it is bound to the
     * main looper and handleMessage can toast and call paySuccess directly.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (Constants.IS_DEBUG)
                            Log.i("payLog",payResult.toString());
                        // A 9000 status from the SDK is not trusted alone; paySuccess still asks
                        // the server for pay_status before leaving this screen.
                        paySuccess();
                    } else {
                        if (Constants.IS_DEBUG)
                            Log.i("payLog",payResult.toString());
                        toast("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        toast("授权成功: " + authResult);

                    } else {
                        // 其他状态值则为授权失败
                        toast("授权失败: " + authResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        // Order matters: initData configures the RecyclerViews that initView looks up, and it also
        // starts the order request.
        setContentView(R.layout.activity_check_order);
        initView();
        initData();
        applyEvent();
    }


    private void initView() {
        mTrainNameTv = (TextView) findViewById(R.id.train_name_tv);
        mTrainRv = (RecyclerView) findViewById(R.id.train_rv);
        mAdditiveRv = (RecyclerView) findViewById(R.id.additive_rv);
        mSpecialRv = (RecyclerView) findViewById(R.id.special_rv);
        mCouponTv = (TextView) findViewById(R.id.coupon_tv);
        mPayMoneyTv = (TextView) findViewById(R.id.pay_money_tv);
        mNameTv = (TextView) findViewById(R.id.name_tv);
        mPhoneTv = (TextView) findViewById(R.id.phone_tv);
        mAddrestTv = (TextView) findViewById(R.id.addrest_tv);
        mGfBoatLl = (LinearLayout) findViewById(R.id.gf_boat_ll);
        mGoBoatTv = (TextView) findViewById(R.id.go_boat_tv);
        mFindBoatTv = (TextView) findViewById(R.id.find_boat_tv);
        mTvInvalidSecond = (TextView) findViewById(R.id.tv_invalid_second);
        mZfbImg = (ImageView) findViewById(R.id.zfb_img);
        mWxImg = (ImageView) findViewById(R.id.wx_img);
    }

    private void initData() {
        initTitle("订单支付");

        mTrainRv.setHasFixedSize(true);
        // Turning off nested scrolling keeps each list from scrolling on its own, so its rows move
        // with the rest of the page.
        mTrainRv.setNestedScrollingEnabled(false);
        mTrainRv.setLayoutManager(new LinearLayoutManager(this));

        mAdditiveRv.setHasFixedSize(true);
        mAdditiveRv.setNestedScrollingEnabled(false);
        mAdditiveRv.setLayoutManager(new LinearLayoutManager(this));

        mSpecialRv.setHasFixedSize(true);
        mSpecialRv.setNestedScrollingEnabled(false);
        mSpecialRv.setLayoutManager(new LinearLayoutManager(this));

        requestData();
    }

    private void applyEvent() {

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
    }

    private void requestData() {
        // Reads the order_sub_pay_id extra that actionStart stores; the order bean it yields is
        // shown by updateBeforeSureOrder.
        HttpUtils.requestCheckSuuplementOrderInfo(this, getIntent().getStringExtra("order_sub_pay_id"));
    }

    /**
     * Fills the screen from one order response and keeps the bean in mBeforeSureOrderBean; it
     * reads trainInfo, payMoneyArr and sign_up_conf without null checks, so each must be present.
     */
    public void updateBeforeSureOrder(ResponseItem<BeforeSureOrderBean> response) {
        mBeforeSureOrderBean = response.getData();

        // Shows school and course joined by a dash, for example "SchoolA-Course1".
        mTrainNameTv.setText(String.format("%s-%s", mBeforeSureOrderBean.getTrainInfo().getSchool_name(), mBeforeSureOrderBean.getTrainInfo().getTrain_name()));

        TrainSpecialAdapter trainSpecialAdapter = new TrainSpecialAdapter(R.layout.train_special_item_view, mBeforeSureOrderBean.getPayMoneyArr().getItemArr());
        mTrainRv.setAdapter(trainSpecialAdapter);

        SignUpConfBean sign_up_conf = mBeforeSureOrderBean.getSign_up_conf();

        mBeforeSureOrderBean.getTrainInfo();

        // With a certificate, name and phone appear only when non-empty and a mailing line
        // "address/contact/phone" is added when an address exists; without one, name and phone are
        // always set and the address row is hidden.
        if (mBeforeSureOrderBean.isExist_cert()) {
            if (!TextUtils.isEmpty(sign_up_conf.getSign_up_name())) {
                mNameTv.setText(sign_up_conf.getSign_up_name());
            }
            if (!TextUtils.isEmpty(sign_up_conf.getSign_up_phone())) {
                mPhoneTv.setVisibility(View.VISIBLE);
                mPhoneTv.setText(sign_up_conf.getSign_up_phone());
            } else {
                mPhoneTv.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(sign_up_conf.getContact_address())) {
                mAddrestTv.setVisibility(View.GONE);
            } else {
                mAddrestTv.setVisibility(View.VISIBLE);
                mAddrestTv.setText("证书邮寄地址：" + sign_up_conf.getContact_address() + "/" + sign_up_conf.getContact_name() + "/" + sign_up_conf.getContact_phone());
            }
        } else {
            mNameTv.setText(sign_up_conf.getSign_up_name());
            mPhoneTv.setVisibility(View.VISIBLE);
            mPhoneTv.setText(sign_up_conf.getSign_up_phone());
            mAddrestTv.setVisibility(View.GONE);
        }
        // Only a search_ship value of 1 shows the "需要找船" label; any other value hides it.
        if (sign_up_conf.getSearch_ship()==1) {
            mFindBoatTv.setText("需要找船");
            mFindBoatTv.setVisibility(View.VISIBLE);
        } else {
            mFindBoatTv.setVisibility(View.GONE);
        }
        // A null or empty special-item list hides the divider, heading and list together; one or
        // more items show all three with their own adapter.
        if (mBeforeSureOrderBean.getPayMoneyArr().getItemSpecialArr() != null && mBeforeSureOrderBean.getPayMoneyArr().getItemSpecialArr().size() > 0) {
            findViewById(R.id.special_line).setVisibility(View.VISIBLE);
            findViewById(R.id.special_tv).setVisibility(View.VISIBLE);
            mSpecialRv.setVisibility(View.VISIBLE);

            TrainSpecialAdapter adapter = new TrainSpecialAdapter(R.layout.train_special_item_view, mBeforeSureOrderBean.getPayMoneyArr().getItemSpecialArr());
            mSpecialRv.setAdapter(adapter);
        } else {
            findViewById(R.id.special_line).setVisibility(View.GONE);
            findViewById(R.id.special_tv).setVisibility(View.GONE);
            mSpecialRv.setVisibility(View.GONE);
        }

        // Compared as text, so only exactly "0" hides the coupon rows; any other string, such as
        // "0.00", shows them with show_couponMoney, for example "-5元".
        if ("0".equals(mBeforeSureOrderBean.getCouponMoney())) {
            findViewById(R.id.coupon_line).setVisibility(View.GONE);
            findViewById(R.id.coupon_ll).setVisibility(View.GONE);
        } else {
            findViewById(R.id.coupon_line).setVisibility(View.VISIBLE);
            findViewById(R.id.coupon_ll).setVisibility(View.VISIBLE);
            mCouponTv.setText("-" + mBeforeSureOrderBean.getShow_couponMoney() + "元");
        }

        AdditiveAdapter additiveAdapter = new AdditiveAdapter(R.layout.additive_bso_item_view, mBeforeSureOrderBean.getPayMoneyArr().getAdditiveArr());
        mAdditiveRv.setAdapter(additiveAdapter);

        mPayMoneyTv.setText(mBeforeSureOrderBean.getShow_payMoney() + "元");
        // littleTime is a string of seconds; empty or "0" hides the notice, while non-numeric text
        // throws NumberFormatException from parseInt.
        if (!TextUtils.isEmpty(mBeforeSureOrderBean.getLittleTime()) && Integer.parseInt(mBeforeSureOrderBean.getLittleTime()) != 0) {
            mTvInvalidSecond.setVisibility(View.VISIBLE);
            setInvalidSecond(Integer.parseInt(mBeforeSureOrderBean.getLittleTime()));
        } else {
            mTvInvalidSecond.setVisibility(View.GONE);
        }
    }

    /**
     * Set by setInvalidSecond on the main thread and read and decremented by the countdown thread.
     */
    int remainingSeconds = 0; // 倒计时剩余秒数

    private void setInvalidSecond(Integer littleTime) {// 每次调用都会启动新的倒计时线程，之前的线程不会停止
        remainingSeconds = littleTime;

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Loops once per second down through 0 and stops when the value goes below zero;
                // for littleTime 90 it shows 90, 89 … 0, that is 91 updates, then exits.
                while (true) {
                    if (remainingSeconds < 0)
                        break;
                    StringBuilder senten = new StringBuilder();
                    senten.append("您报名的培训课程深受欢迎哦，请您在");
                    String formattedTime = TimeUtils.getDurationInString2(remainingSeconds);
                    // The remaining time is wrapped in a colored span so Html.fromHtml renders it
                    // in red inside the sentence.
                    senten.append("<span style = 'color:#F95642;'>" + formattedTime + "</span>");
                    senten.append("内完成订单支付，逾期将释放名额。");
                    String str = senten.toString();
                    // TextViews may only be changed on the UI thread, so each formatted sentence
                    // is posted there; str is captured per iteration.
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
                        e.printStackTrace();
                    }

                }
            }
        }).start();
    }


    /**
     * The payment request sends the order id, order number and pay_way "alipay"; the reply's
     * data.type decides between a free order and a signed order string.
     */
    private void aliPay() {
        // 商户订单信息
        mParam.put("order_sub_pay_id", getIntent().getStringExtra("order_sub_pay_id"));
        mParam.put("order_sub_pay_num", getIntent().getStringExtra("order_sub_pay_num"));
        mParam.put("pay_way", "alipay");

        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject json) {
                super.onRequestSuccess(json);

                String type = json.getJSONObject("data").getString("type");
                // A "free" order needs no payment, so it goes straight to the server status check
                // in paySuccess.
                if (!TextUtils.isEmpty(type) && TextUtils.equals(type, "free")) {
                    paySuccess();
                    return;
                }


                // data.data holds the signed order string that PayTask.payV2 expects as its first
                // argument.
                final String rsaSignOrderInfo = json.getJSONObject("data").getString("data");


                if (Constants.IS_DEBUG)
                    Log.i("PayHyLog", rsaSignOrderInfo);
                // payV2 blocks until the Alipay flow ends, so it runs on its own thread and hands
                // the result map back through mHandler with SDK_PAY_FLAG.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(CheckOrderActivity.this);
                        Map<String, String> result = alipay.payV2(rsaSignOrderInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
                // Set to 0 as soon as the pay thread starts, before the payment result is known.
                Constants.isfromcheckpay = 0;
            }
        }.post("v1/charge/payv2", mParam, true);
    }

    private void wxPay() {
        // 发送网络请求请求数据

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // Stops before any request is sent when WeChat is absent, so mParam is not touched in that
        // case.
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
                if (!TextUtils.isEmpty(type) && TextUtils.equals(type, "free")) {
                    paySuccess();
                    return;
                }

                // The nested data.data object must carry the seven fields the WeChat PayReq needs;
                // each is copied by its server key name.
                JSONObject data = json.getJSONObject("data").getJSONObject("data");

                PayReq request = new PayReq();
                request.appId = data.getString("appid");
                request.partnerId = data.getString("partnerid");
                request.prepayId = data.getString("prepayid");
                request.nonceStr = data.getString("noncestr");
                request.timeStamp = data.getString("timestamp");
                request.packageValue = data.getString("package");
                request.sign = data.getString("sign");
                // Packs the order number and mType into one comma-joined string, for example
                // "A123,0" for order "A123" with mType 0.
                request.extData = getIntent().getStringExtra("order_sub_pay_num") + "," + mType;

                // Only hands the request to WeChat; this method does not wait for or read the
                // payment outcome.
                api.sendReq(request);
                Constants.isfromcheckpay = 0;
            }
        }.post("v1/charge/payv2", mParam, true);
    }


    /**
     * Posts only the order_sub_pay_num extra to the status endpoint and is used after Alipay
     * success and for free orders of either payment way.
     */
    public void paySuccess() {
        Map<String, Object> param = new HashMap<>();
        param.put("order_sub_pay_num", getIntent().getStringExtra("order_sub_pay_num"));
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject json) {
                // Only pay_status 2 opens PaySuccessActivity and closes this screen. Any other
                // value shows a failure toast and leaves it open for another try. getInteger
                // returns an Integer, so a missing pay_status would throw on unboxing. avatar_uri
                // and wechat are read from wx_cs_data without a null check.
                if (json.getJSONObject("data").getInteger("pay_status") == 2) {
                    // Asks ActivityManager to drop both this screen and the course details screen
                    // before opening the success page.
                    ActivityManager.getInstance().removeActivity(CheckOrderActivity.class);
                    ActivityManager.getInstance().removeActivity(DetailsActivity.class);
                    Intent intent = new Intent(CheckOrderActivity.this, PaySuccessActivity.class);
                    intent.putExtra("order_num", getIntent().getStringExtra("order_sub_pay_num"));
                    intent.putExtra("QRImg", json.getJSONObject("data").getString("QRImg"));
                    intent.putExtra("type", mType);
                    intent.putExtra("avatar_uri", json.getJSONObject("data").getJSONObject("wx_cs_data").getString("avatar_uri"));
                    intent.putExtra("wechat", json.getJSONObject("data").getJSONObject("wx_cs_data").getString("wechat"));
                    // train_notice_url is forwarded only when present and non-empty, so
                    // PaySuccessActivity may receive the intent without it.
                    if (!TextUtils.isEmpty(json.getJSONObject("data").getString("train_notice_url"))) {
                        intent.putExtra("train_notice_url", json.getJSONObject("data").getString("train_notice_url"));
                    }

                    startActivity(intent);
                    finish();
                } else {
                    toast("支付失败");
                }
            }
        }.post("v1/charge/order/pay/statusv2", param, true);

    }

    /**
     * Builds the only intent extras this screen reads: order_sub_pay_id is used for the order
     * request and payment, and order_sub_pay_num for payment, the status check and WeChat extData.
     */
    public static void actionStart(Activity mActivity, String orderSubPayId, String orderSubPayNum) {
        Intent intent = new Intent(mActivity, CheckOrderActivity.class);
        intent.putExtra("order_sub_pay_id", orderSubPayId);
        intent.putExtra("order_sub_pay_num", orderSubPayNum);
        mActivity.startActivity(intent);
    }
}
