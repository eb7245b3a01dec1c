/*
 * Runs the payment page for a training certificate order. On creation it reads the order ids from
 * the launching Intent, asks the server for the pre-payment summary, fills in the order fields and
 * starts a one-second countdown. Tapping the Alipay or WeChat image posts the shared mParam map to
 * v1/charge/payv4 with a different pay_way. The reply either marks the order free, hands a signed
 * order string to the Alipay SDK, sends a WeChat PayReq, or opens a WeChat mini program.
 * paySuccess then checks the real status with the server, and after the mini-program route
 * onResume asks the user once whether they paid.
 */
package com.evrero.hhej.activity.traincertigicate;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.order.OrderListWebNewActivity;
import com.evrero.hhej.activity.pay.TrainPaySuccessActivity;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.SubjectModel;
import com.evrero.hhej.model.alipay.AuthResult;
import com.evrero.hhej.model.alipay.PayResult;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.Constants;
import com.evrero.hhej.util.GotoYZFUtil;
import com.evrero.hhej.util.TimeUtils;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.view.TitleView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Cert3NewActivity extends StatusBarActivity {

    private ImageView zfb_img;
    private ImageView wx_img;
    /**
     * Request body shared by aliPay and wxPay. Both write the same three keys, so each tap
     * replaces the previous pay_way and ids instead of adding to them.
     */
    private Map<String, Object> mParam = new HashMap<>();
    private TextView tv_invalid_second;
    /**
     * Set in initView from the "sub_order_number" extra. It is the key paySuccess and the onResume
     * status check send to the server.
     */
    private String order_sub_pay_num;
    private int REQUEST_CODE_GET_COUPON = 1;
    private LinearLayout coupon_layout;
    private TextView coupon_tv;
    private ArrayList<SubjectModel> data = new ArrayList<>();
    private int mType;
    private Double totalmoney = 0.00;
    private String use_coupon_id;
    private TitleView tilte;
    private TextView cert_ordernum;
    private TextView cert_time;
    private TextView cert_name;
    private TextView cert_total_price;
    private TextView cert_pay_price;

    private IWXAPI api;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * A Handler built with no Looper argument is tied to the thread that creates the activity, so
     * results posted from the Alipay worker thread are handled here, where toasts and paySuccess
     * can touch the UI.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map<String, String> that PayTask.payV2 returned in aliPay's
                    // worker thread.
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
                        // A success status here only starts paySuccess. paySuccess asks the server
                        // again and opens the success screen only when the server reports
                        // pay_status 2.
                        paySuccess();
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    } else {
                        if (Constants.IS_DEBUG) {
                            Log.i("payLog", payResult.toString());
                        }
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        toast("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // The second constructor argument is passed as true. The branch below needs
                    // both resultStatus "9000" and result code "200", so any other pair, including
                    // missing values, is reported as a failure.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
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


    /**
     * Set to true only after the WeChat mini program is opened. onResume shows the "did you pay"
     * dialog while it is true and then clears it, so the dialog appears once per launch of the
     * mini program.
     */
    private boolean showdialog;


    @Override
    protected void created(Bundle savedInstanceState) {
        // The order matters: the layout must be set before initView looks up views, initView must
        // assign tilte before its title is set, and the request runs last so updateUI finds every
        // TextView ready.
        super.created(savedInstanceState);
        setContentView(R.layout.activity_cert3_new);
        initView();
        tilte.setTitleText("支付");
        requestCertOrderBefore();
    }

    private void initView() {
        tilte = (TitleView) findViewById(R.id.tilte);
        cert_ordernum = (TextView) findViewById(R.id.cert_ordernum);
        cert_time = (TextView) findViewById(R.id.cert_time);
        cert_name = (TextView) findViewById(R.id.cert_name);
        cert_total_price = (TextView) findViewById(R.id.cert_total_price);
        coupon_layout = (LinearLayout) findViewById(R.id.coupon_layout);
        coupon_tv = (TextView) findViewById(R.id.coupon_tv);
        cert_pay_price = (TextView) findViewById(R.id.cert_pay_price);
        tv_invalid_second = (TextView) findViewById(R.id.tv_invalid_second);

        zfb_img = (ImageView) findViewById(R.id.zfb_img);
        wx_img = (ImageView) findViewById(R.id.wx_img);
        zfb_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aliPay();
            }
        });
        wx_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxPay();
            }
        });
        // Stores the order number for the pay calls. requestCertOrderBefore reads the same extra
        // again straight from the Intent.
        order_sub_pay_num = getIntent().getStringExtra("sub_order_number");
    }

    /**
     * 请求数据 培训订单支付前数据
     */
    private void requestCertOrderBefore() {
        // The final argument 200 matches the errorType that error() below passes over, so a
        // failure of this summary request is not handled by the base error handling.
        HttpUtils.requestCertOrderBefore(this, getIntent().getStringExtra("order_sub_pay_id"), getIntent().getStringExtra("sub_order_number"), 200);
    }

    /**
     * 显示培训订单支付前数据
     */
    public void updateUI(ResponseItem<JsonObject> data) {
        // Every field is read with get(...).getAs*(), so each key must be present in the response.
        // certInfo supplies only the certificate name; the other fields come from the top-level
        // data object.
        JsonObject JsonCert = data.getData().getAsJsonObject("certInfo");
        cert_ordernum.setText(data.getData().get("sub_order_number").getAsString());
        cert_time.setText(data.getData().get("order_time").getAsString());
        cert_name.setText(JsonCert.get("cert_name").getAsString());
        cert_total_price.setText(data.getData().get("show_totalMoney").getAsString() + "元");
        cert_pay_price.setText(data.getData().get("show_payMoney").getAsString() + "元");


        //优惠劵
        if (TextUtils.isEmpty(data.getData().get("show_couponMoney").getAsString()) || "0".equals(data.getData().get("show_couponMoney").getAsString())) {
            coupon_layout.setVisibility(View.GONE);
            coupon_tv.setText("暂无");
        } else {
            coupon_tv.setText("-" + data.getData().get("show_couponMoney").getAsString() + "元");
            coupon_layout.setVisibility(View.VISIBLE);
        }
        //剩余支付时间（秒）
        setInvalidSecond(data.getData().get("littleTime").getAsInt());

    }

    /**
     * Written by setInvalidSecond and decremented by the countdown thread once per second. It is
     * the single value the loop checks to decide when to stop.
     */
    int remainingSeconds = 0;

    private void setInvalidSecond(Integer littleTime) {
        remainingSeconds = littleTime;
        // The countdown runs on a plain thread so Thread.sleep does not block the UI thread. Each
        // tick builds the text off the UI thread and posts only the setText call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop runs for littleTime + 1 ticks, so the text counts down to zero itself
                // before stopping. For littleTime = 3 it shows 3, 2, 1 and 0 seconds, one second
                // apart. The thread stops early when the activity is finishing.
                while (remainingSeconds >= 0 && !isFinishing()) {
                    String durationInString2 = TimeUtils.getDurationInString2(remainingSeconds);
                    // sb is a new final builder on each tick, so the posted Runnable shows the
                    // text for that tick even if the loop has moved on before it runs.
                    final StringBuilder sb = new StringBuilder();
                    sb.append("请在")
                            .append("<span style = 'color:#F95642;'>")
                            .append(durationInString2)
                            .append("</span>")
                            .append("内完成支付。");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Html.fromHtml turns the span into styled text, so the duration from
                            // TimeUtils.getDurationInString2 shows in the colour #F95642 inside
                            // the sentence.
                            tv_invalid_second.setText(Html.fromHtml(sb.toString()));
                        }
                    });
                    remainingSeconds--;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt only cuts one sleep short. The loop still ends only when
                        // the counter drops below zero or the activity is finishing.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * 点击确认按钮，支付宝支付
     */
    private void aliPay() {

        mParam.put("order_sub_pay_id", getIntent().getStringExtra("order_sub_pay_id"));
        mParam.put("order_sub_pay_num", order_sub_pay_num);
        mParam.put("pay_way", "alipay");
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                super.onRequestSuccess(data);
                // The server's data object holds a type field. "free" skips the Alipay SDK
                // entirely and goes straight to the server status check in paySuccess.
                String type = data.getJSONObject("data").getString("type");
                if (!TextUtils.isEmpty(type) && TextUtils.equals(type, "free")) {//免费订单
                    paySuccess();
                    return;
                }

                // For a paid order, data.data is the signed order string that payV2 expects as its
                // first argument.
                final String orderInfo = data.getJSONObject("data").getString("data");
                if (Constants.IS_DEBUG) {
                    Log.i("PayHyLog", orderInfo);
                }
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(Cert3NewActivity.this);
                        // payV2 blocks until the Alipay flow ends, so it runs on payThread. Its
                        // result map goes back through mHandler as SDK_PAY_FLAG.
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                // Set right after the pay thread starts, without waiting for the Alipay result.
                Constants.isfromcheckpay = 1;
            }
        }.post("v1/charge/payv4", mParam, true);
    }


    /**
     * 点击按钮，微信支付
     */
    private void wxPay() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Returns before the request is sent, so nothing is posted to the server when WeChat is
        // missing.
        if (!api.isWXAppInstalled()) {
            toast("请先安装微信");
            return;
        }
        mParam.put("order_sub_pay_id", getIntent().getStringExtra("order_sub_pay_id"));
        mParam.put("order_sub_pay_num", order_sub_pay_num);
        mParam.put("pay_way", "wechat");
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                String type = data.getJSONObject("data").getString("type");
                if (!TextUtils.isEmpty(type) && TextUtils.equals(type, "free")) {//免费订单
                    paySuccess();
                    return;
                }
                // use_mp_pay 0 means an in-app WeChat payment built from the nested data object.
                // Any other value opens a mini program using use_mp_pay_data.order_pay_path.
                if (data.getJSONObject("data").getIntValue("use_mp_pay") == 0) {
                    JSONObject data1 = data.getJSONObject("data").getJSONObject("data");
                    PayReq request = new PayReq();
                    request.appId = data1.getString("appid");
                    request.partnerId = data1.getString("partnerid");
                    request.prepayId = data1.getString("prepayid");
                    request.nonceStr = data1.getString("noncestr");
                    request.timeStamp = data1.getString("timestamp");
                    request.packageValue = data1.getString("package");
                    request.sign = data1.getString("sign");
                    // extData carries the sub-order number and mType joined by a comma, for
                    // example "A100,0", so they come back with the WeChat pay response.
                    request.extData = getIntent().getStringExtra("sub_order_number") + "," + mType;// 附带订单号和类型
                    api.sendReq(request);
                    Constants.isfromcheckpay = 1;
                } else {//跳转到微信小程序
                    String id = data.getJSONObject("data").getJSONObject("use_mp_pay_data").getString("order_pay_path");
                    GotoYZFUtil.goothermini(Cert3NewActivity.this, "wx-pxbz", id, "", "");
                    // The mini program runs outside this activity, so its result is not delivered
                    // here. The flag makes onResume ask the user and query the status when they
                    // come back.
                    showdialog = true;
                }
            }
        }.post("v1/charge/payv4", mParam, true);

    }

    public void paySuccess() {
        //查询支付结果
        Map<String, Object> paydata = new HashMap<>();
        paydata.put("order_sub_pay_num", order_sub_pay_num);
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                // Only pay_status 2 counts as paid here. Any other value shows "支付失败", even though
                // the SDK or the free-order path led to this call.
                if (data.getJSONObject("data").getInteger("pay_status") == 2) {
                    // Removes the earlier order steps before opening the success screen, so going
                    // back from it does not return to them. DetailsActivity is listed twice, in
                    // both this block and the one in onResume.
                    ActivityManager.getInstance().removeActivity(CheckOrderActivity.class);
                    ActivityManager.getInstance().removeActivity(DetailsActivity.class);
                    ActivityManager.getInstance().removeActivity(Cert1NewActivity.class);
                    ActivityManager.getInstance().removeActivity(Cert2NewActivity.class);
                    ActivityManager.getInstance().removeActivity(DetailsActivity.class);
                    Intent intent = new Intent(Cert3NewActivity.this, TrainPaySuccessActivity.class);
                    intent.putExtra("order_sub_pay_num", order_sub_pay_num);
                    startActivity(intent);
                    finish();
                } else toast("支付失败");
            }
        }.post("v1/charge/order/pay/statusv2", paydata, true);
    }

    @Override
    public void error(Throwable e, int errorType, String errorResult, String errorMessage) {
        // Errors whose type is 200, the code given to the summary request, are dropped silently.
        // All other errors go to the base handling.
        if (errorType != 200) {
            super.error(e, errorType, errorResult, errorMessage);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs when the user returns from the WeChat mini program, which is when
        // showdialog is true.
        if (showdialog) {
            // 创建对话框构建器
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("您已完成支付了吗？")
                    .setPositiveButton("我已支付", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //获取订单状态
                            final Map<String, Object> mParam = new HashMap<>();
                            mParam.put("order_sub_pay_num", order_sub_pay_num);
                            new BaseRetrofitHttpClient() {
                                @Override
                                protected void onRequestSuccess(JSONObject data) {
                                    JSONObject data1 = data.getJSONObject("data");
                                    // pay_status 0 sends the user to the order list page. 1 only
                                    // shows "未查询到支付记录" and leaves the page open. 2 follows the
                                    // same success route as paySuccess. Any other value does
                                    // nothing.
                                    if (data1.getIntValue("pay_status") == 0) {
                                        startActivity(new Intent(Cert3NewActivity.this, OrderListWebNewActivity.class).putExtra("url", AndroidUtils.getStringByKey(Cert3NewActivity.this, "order_list_new")));
                                        finish();
                                    } else if (data1.getIntValue("pay_status") == 1) {
                                        ToastUtils.makeText("未查询到支付记录");
                                    } else if (data1.getIntValue("pay_status") == 2) {

                                        //关闭之前的下单页面
                                        ActivityManager.getInstance().removeActivity(CheckOrderActivity.class);
                                        ActivityManager.getInstance().removeActivity(DetailsActivity.class);
                                        ActivityManager.getInstance().removeActivity(Cert1NewActivity.class);
                                        ActivityManager.getInstance().removeActivity(Cert2NewActivity.class);
                                        ActivityManager.getInstance().removeActivity(DetailsActivity.class);
                                        Intent intent = new Intent(Cert3NewActivity.this, TrainPaySuccessActivity.class);
                                        intent.putExtra("order_sub_pay_num", order_sub_pay_num);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }.get("v1/charge/order/success/detail", mParam, true);
                        }
                    })
                    .setNegativeButton("暂未支付", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

            // 创建并显示对话框
            AlertDialog dialog = builder.create();
            dialog.show();

            // 设置取消按钮文字颜色
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
            // Cleared after the dialog is shown, so later resumes, such as returning from another
            // screen, do not ask again.
            showdialog = false;
        }
    }

}
