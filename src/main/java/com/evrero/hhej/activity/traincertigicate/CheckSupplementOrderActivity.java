/*
 * Shows the balance-payment screen for a sub-order and lets the user pay it by Alipay or WeChat.
 * created binds the views, sets up three lists and requests the order details.
 * updateBeforeSureOrder fills the screen from an order-info response and starts a per-second
 * validity countdown. Both payment buttons post the same shared parameter map to the charge
 * endpoint. A "free" reply skips the payment SDK, and a confirmed Alipay result goes through
 * mHandler; both end in paySuccess, which asks the server for the final status before opening the
 * success screen.
 */
package com.evrero.hhej.activity.traincertigicate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

/**
 * 尾款支付
 */
public class CheckSupplementOrderActivity extends StatusBarActivity {

    private RecyclerView mTrainRv;
    private RecyclerView mSpecialRv;
    private RecyclerView mAdditiveRv;
    private TextView mNameTv;
    private TextView mPhoneTv;
    private TextView mAddrestTv;
    private TextView mFindBoatTv;
    private TextView mCouponTv;
    private TextView mPayMoneyTv;
    private ImageView mZfbImg;
    private ImageView mWxImg;

    /**
     * WeChat API handle; each WeChat tap creates it again, and the callback of that same request
     * uses it to send the payment request.
     */
    private IWXAPI api;

    /**
     * Order details from the last updateBeforeSureOrder call; null until that response arrives.
     */
    private BeforeSureOrderBean mBeforeSureOrderBean;
    /**
     * Request body shared by both payment buttons; every tap overwrites the same three keys, so a
     * later tap replaces the earlier pay_way rather than adding a new entry.
     */
    private Map<String, Object> mParam = new HashMap<>();

    /**
     * Sent as the suffix of the WeChat extData and as the type extra passed to the success screen.
     */
    private int mType;

    /**
     * Message codes for mHandler: SDK_PAY_FLAG carries the Alipay payV2 result map, and
     * SDK_AUTH_FLAG carries an auth result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread. Results posted from the Alipay worker thread are therefore handled on the
     * UI thread, where toasts and paySuccess can run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (Constants.IS_DEBUG) {
                            Log.i("payLog", payResult.toString());
                        }

                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        paySuccess();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (Constants.IS_DEBUG) {
                            Log.i("payLog", payResult.toString());
                        }
                        // Any status other than 9000 only shows a toast; the screen stays open, so
                        // the user can tap a payment method again.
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
        };
    };
    /**
     * Countdown in seconds shared by two parties: setContentSecond's background thread decrements
     * it once per tick, and the UI runnables that thread posts format it.
     */
    int remainingSeconds = 0;
    private LinearLayout mGfBoatLl;
    private TextView mGoBoatTv;
    private TextView mTrainNameTv;
    private TextView mTvInvalidSecond;

    /**
     * Order matters here: initView must bind every view before initData configures the lists and
     * fires the request, and applyEvent attaches the payment listeners last.
     */
    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_check_supplement_order);
        initView();
        initData();
        applyEvent();
    }

    private void initView() {
        mTrainNameTv = findViewById(R.id.train_name_tv);
        mTrainRv = findViewById(R.id.train_rv);
        mAdditiveRv = findViewById(R.id.additive_rv);
        mSpecialRv = findViewById(R.id.special_rv);
        mCouponTv = findViewById(R.id.coupon_tv);
        mPayMoneyTv = findViewById(R.id.pay_money_tv);
        mNameTv = findViewById(R.id.name_tv);
        mPhoneTv = findViewById(R.id.phone_tv);
        mAddrestTv = findViewById(R.id.addrest_tv);
        mGfBoatLl = findViewById(R.id.gf_boat_ll);
        mGoBoatTv = findViewById(R.id.go_boat_tv);
        mFindBoatTv = findViewById(R.id.find_boat_tv);
        mTvInvalidSecond = findViewById(R.id.tv_invalid_second);
        mZfbImg = findViewById(R.id.zfb_img);
        mWxImg = findViewById(R.id.wx_img);
    }

    /**
     * Each list gets a vertical LinearLayoutManager with nested scrolling turned off, so it does
     * not take nested scroll events itself. setHasFixedSize tells RecyclerView that content
     * changes do not alter the list's own size.
     */
    private void initData() {
        initTitle("尾款支付");
        //第一波sku
        mTrainRv.setHasFixedSize(true);
        mTrainRv.setNestedScrollingEnabled(false);
        mTrainRv.setLayoutManager(new LinearLayoutManager(this));
        //附加项
        mAdditiveRv.setHasFixedSize(true);
        mAdditiveRv.setNestedScrollingEnabled(false);
        mAdditiveRv.setLayoutManager(new LinearLayoutManager(this));
        //附加sku
        mSpecialRv.setHasFixedSize(true);
        mSpecialRv.setNestedScrollingEnabled(false);
        mSpecialRv.setLayoutManager(new LinearLayoutManager(this));

        requestData();
    }

    private void applyEvent() {

        mZfbImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aliPay();
            }
        });
        mWxImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxPay();
            }
        });
    }

    /**
     * Loads details for the sub-order id passed in the order_sub_pay_id extra that actionStart
     * sets.
     */
    private void requestData() {
        HttpUtils.requestCheckSuuplementOrderInfo(this, getIntent().getStringExtra("order_sub_pay_id"));
    }

    /**
     * Fills the title as school-train name, then the base items, the contact block, the ship flag,
     * the optional special items and coupon, the additive items, the amount due and the validity
     * notice. It dereferences the data, train info, sign-up config and pay-money sections without
     * null checks, so each must be present in the response.
     */
    public void updateBeforeSureOrder(ResponseItem<BeforeSureOrderBean> beforeSureOrder) {
        mBeforeSureOrderBean = beforeSureOrder.getData();

        //课程名称
        mTrainNameTv.setText(String.format("%s-%s", mBeforeSureOrderBean.getTrainInfo().getSchool_name(),
                mBeforeSureOrderBean.getTrainInfo().getTrain_name()));
        TrainSpecialAdapter mTrainSpecialAdapter = new TrainSpecialAdapter(R.layout.train_special_item_view
                , mBeforeSureOrderBean.getPayMoneyArr().getItemArr());
        mTrainRv.setAdapter(mTrainSpecialAdapter);
        //是否报名证书 ，某些培训是不需要这些信息的
        SignUpConfBean signUpConfBean = mBeforeSureOrderBean.getSign_up_conf();
        mBeforeSureOrderBean.getTrainInfo();

        // With a certificate, the contact name takes priority over the sign-up name, and the phone
        // hides when empty. The mailing line appears only when a contact address exists, shown as
        // address/name/phone. Without a certificate, the sign-up name and phone always show and
        // the address is hidden.
        if (mBeforeSureOrderBean.isExist_cert()) {
            if (TextUtils.isEmpty(signUpConfBean.getContact_name())) {
                mNameTv.setText(signUpConfBean.getSign_up_name());
            } else {
                mNameTv.setText(signUpConfBean.getContact_name());
            }
            if (!TextUtils.isEmpty(signUpConfBean.getSign_up_phone())) {
                mPhoneTv.setVisibility(View.VISIBLE);
                mPhoneTv.setText(signUpConfBean.getSign_up_phone());
            } else {
                mPhoneTv.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(signUpConfBean.getContact_address())) {
                mAddrestTv.setVisibility(View.GONE);
            } else {
                mAddrestTv.setVisibility(View.VISIBLE);
                mAddrestTv.setText("证书邮寄地址：" + signUpConfBean.getContact_address() + "/" +
                        signUpConfBean.getContact_name() + "/" + signUpConfBean.getContact_phone());
            }
        } else {
            mNameTv.setText(signUpConfBean.getSign_up_name());
            mPhoneTv.setVisibility(View.VISIBLE);
            mPhoneTv.setText(signUpConfBean.getSign_up_phone());
            mAddrestTv.setVisibility(View.GONE);
        }

        // Only a search_ship value of 1 shows the ship note; any other value hides it.
        if (signUpConfBean.getSearch_ship() == 1) {
            mFindBoatTv.setText("需要找船");
            mFindBoatTv.setVisibility(View.VISIBLE);
        } else {
            mFindBoatTv.setVisibility(View.GONE);
        }


        // A null or empty special list hides the divider, heading and list together. Otherwise all
        // three are shown and the list gets a fresh adapter.
        if (mBeforeSureOrderBean.getPayMoneyArr().getItemSpecialArr() == null ||
                mBeforeSureOrderBean.getPayMoneyArr().getItemSpecialArr().size() <= 0) {
            findViewById(R.id.special_line).setVisibility(View.GONE);
            findViewById(R.id.special_tv).setVisibility(View.GONE);
            mSpecialRv.setVisibility(View.GONE);
        } else {
            findViewById(R.id.special_line).setVisibility(View.VISIBLE);
            findViewById(R.id.special_tv).setVisibility(View.VISIBLE);
            mSpecialRv.setVisibility(View.VISIBLE);
            TrainSpecialAdapter mTrainSpecialAdapter1 = new TrainSpecialAdapter(R.layout.train_special_item_view
                    , mBeforeSureOrderBean.getPayMoneyArr().getItemSpecialArr());
            mSpecialRv.setAdapter(mTrainSpecialAdapter1);
        }

        // Only the exact string "0" hides the coupon row. Any other value, null included, shows
        // it, using show_couponMoney as the displayed amount.
        if ("0".equals(mBeforeSureOrderBean.getCouponMoney())) {
            findViewById(R.id.coupon_line).setVisibility(View.GONE);
            findViewById(R.id.coupon_ll).setVisibility(View.GONE);
        } else {
            findViewById(R.id.coupon_line).setVisibility(View.VISIBLE);
            findViewById(R.id.coupon_ll).setVisibility(View.VISIBLE);
            mCouponTv.setText("-" + mBeforeSureOrderBean.getShow_couponMoney() + "元");
        }


        AdditiveAdapter mItemAdapter = new AdditiveAdapter(R.layout.additive_bso_item_view
                , mBeforeSureOrderBean.getPayMoneyArr().getAdditiveArr());
        mAdditiveRv.setAdapter(mItemAdapter);

        mPayMoneyTv.setText(mBeforeSureOrderBean.getShow_payMoney() + "元");
        //调成功后需要显示过期提示

        int remains_report_school_times = mBeforeSureOrderBean.getTrainInfo().getRemains_report_school_times();
        String front_validity_day_notice_template = mBeforeSureOrderBean.getTrainInfo().getFront_validity_day_notice_template();
        // A positive remaining count starts the live countdown. Zero or a negative count replaces
        // the placeholder with the fixed word for "today" and never starts the thread.
        if (remains_report_school_times > 0) {
            setContentSecond(remains_report_school_times, front_validity_day_notice_template);
        } else {
            String remainingSecondsStr = front_validity_day_notice_template.replace("{remains_report_school_times}", "今日");
            mTvInvalidSecond.setVisibility(View.VISIBLE);
            mTvInvalidSecond.setText(remainingSecondsStr);
        }
    }


    /**
     * Runs the countdown on a plain background thread. Each pass posts a UI update that formats
     * remainingSeconds into the template, then decrements the field and sleeps one second.
     * Example: starting at 3, it posts four updates for 3, 2, 1 and 0, and the loop exits when the
     * field reaches -1.
     */
    private void setContentSecond(int remainingSeconds, String src) {
        this.remainingSeconds = remainingSeconds;
        // 每秒刷新一次剩余时间提示，直到倒计时结束
        Thread backgroundThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The unchanged template is kept as contentStr, and every tick replaces the
                // placeholder in this copy. Earlier tick values therefore never build up in the
                // text.
                String contentStr = src;
                // The loop reads and decrements the shared field, so a later call to this method
                // resets the same countdown instead of starting an independent one; the thread
                // ends when the count passes below zero or the activity is finishing.
                while (CheckSupplementOrderActivity.this.remainingSeconds >= 0 && !isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String remainingTime = TimeUtils.getDurationInString(CheckSupplementOrderActivity.this.remainingSeconds);
                            String text = contentStr.replace("{remains_report_school_times}", remainingTime);
                            mTvInvalidSecond.setVisibility(View.VISIBLE);
                            mTvInvalidSecond.setText(text);
                        }
                    });
                    // The decrement happens after posting, so the value 0 still gets one update
                    // before the loop condition fails.
                    CheckSupplementOrderActivity.this.remainingSeconds--;
                    // An interrupt only prints the stack trace; the loop continues with the next
                    // tick.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        backgroundThread.start();
    }

    /**
     * Posts the sub-order id, sub-order number and pay_way "alipay" to the charge endpoint. A
     * data.type of "free" means nothing is owed, so it goes straight to paySuccess. Otherwise
     * data.data is the order string handed to Alipay.
     */
    private void aliPay() {
        mParam.put("order_sub_pay_id", getIntent().getStringExtra("order_sub_pay_id"));
        mParam.put("order_sub_pay_num", getIntent().getStringExtra("order_sub_pay_num"));
        mParam.put("pay_way", "alipay");
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject jsonObj) {
                super.onRequestSuccess(jsonObj);
                String tips = jsonObj.getJSONObject("data").getString("type");
                if (!TextUtils.isEmpty(tips) && TextUtils.equals(tips, "free")) {
                    paySuccess();
                } else {
                    final String orderInfo = jsonObj.getJSONObject("data").getString("data");
                    if (Constants.IS_DEBUG) {
                        Log.i("PayHyLog", orderInfo);
                    }
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its
                            // own thread. Its result map returns through mHandler as SDK_PAY_FLAG.
                            PayTask alipay = new PayTask(CheckSupplementOrderActivity.this);
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();

                    // Resets the shared isfromcheckpay flag to 0 once the SDK payment has been
                    // launched; the free path leaves the flag unchanged.
                    Constants.isfromcheckpay = 0;
                }
            }
        }.post("v1/charge/payv2", mParam, true);
    }

    /**
     * Checks first that WeChat is installed; if it is not, only a toast appears and no request is
     * sent. On a paid order, the response's data.data object maps field for field onto PayReq, and
     * sendReq hands that request to the WeChat app.
     */
    private void wxPay() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            toast("请先安装微信");
        } else {
            mParam.put("order_sub_pay_id", getIntent().getStringExtra("order_sub_pay_id"));
            mParam.put("order_sub_pay_num", getIntent().getStringExtra("order_sub_pay_num"));
            mParam.put("pay_way", "wechat");
            new BaseRetrofitHttpClient() {
                @Override
                protected void onRequestSuccess(JSONObject jsonObj) {
                    // Unlike the Alipay callback, this override does not call
                    // super.onRequestSuccess.
                    String tips = jsonObj.getJSONObject("data").getString("type");
                    if (!TextUtils.isEmpty(tips) && TextUtils.equals(tips, "free")) {
                        paySuccess();
                    } else {
                        JSONObject itemObj = jsonObj.getJSONObject("data").getJSONObject("data");

                        PayReq req = new PayReq();
                        req.appId = itemObj.getString("appid");
                        req.partnerId = itemObj.getString("partnerid");
                        req.prepayId = itemObj.getString("prepayid");
                        req.nonceStr = itemObj.getString("noncestr");
                        req.timeStamp = itemObj.getString("timestamp");
                        req.packageValue = itemObj.getString("package");
                        req.sign = itemObj.getString("sign");
                        // extData joins the order number and mType with a comma; for number ABC
                        // and type 0 it is "ABC,0".
                        req.extData = getIntent().getStringExtra("order_sub_pay_num") + "," + mType; // optional
                        api.sendReq(req);
                        Constants.isfromcheckpay = 0;
                    }
                }
            }.post("v1/charge/payv2", mParam, true);
        }
    }

    /**
     * Asks the server for the order's pay status, and only pay_status 2 counts as paid. In that
     * case the activity removes itself from ActivityManager, opens PaySuccessActivity, then
     * finishes. The intent carries the order number, QR image, type, customer-service avatar and
     * WeChat id. Any other status shows a failure toast and the screen stays open.
     */
    public void paySuccess() {
        final Map<String, Object> param = new HashMap<>();
        param.put("order_sub_pay_num", getIntent().getStringExtra("order_sub_pay_num"));

        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject jsonObj) {
                // getInteger returns a boxed value that is unboxed for the comparison, so a
                // missing pay_status throws instead of taking the else branch.
                if (jsonObj.getJSONObject("data").getInteger("pay_status") == 2) {
                    ActivityManager.getInstance().removeActivity(CheckSupplementOrderActivity.class);
                    Intent intent = new Intent(CheckSupplementOrderActivity.this, PaySuccessActivity.class);
                    intent.putExtra("order_num", getIntent().getStringExtra("order_sub_pay_num"));
                    intent.putExtra("QRImg", jsonObj.getJSONObject("data").getString("QRImg"));
                    intent.putExtra("type", mType);
                    intent.putExtra("avatar_uri", jsonObj.getJSONObject("data").getJSONObject("wx_cs_data").getString("avatar_uri"));
                    intent.putExtra("wechat", jsonObj.getJSONObject("data").getJSONObject("wx_cs_data").getString("wechat"));
                    startActivity(intent);
                    finish();
                } else {
                    toast("支付失败");
                }
            }
        }.post("v1/charge/order/pay/statusv2", param, true);
    }

    /**
     * Packs the sub-order id, sub-order number and validity day into the intent. The id drives
     * requestData, and the number identifies the order in every payment and status call.
     */
    public static void actionStart(Activity context, String mOrderSubId, String mOrderSubNum, String frontValidityDay) {
        Intent intent = new Intent(context, CheckSupplementOrderActivity.class);
        intent.putExtra("order_sub_pay_id", mOrderSubId);
        intent.putExtra("order_sub_pay_num", mOrderSubNum);
        intent.putExtra("front_validity_day", frontValidityDay);
        context.startActivity(intent);
    }
}
