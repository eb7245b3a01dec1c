/*
 * Runs the payment screen for one pay record. It loads the order summary by order_sub_pay_id,
 * shows a per-second countdown of the time left to pay, and offers Alipay and WeChat buttons that
 * both post to payv4 through the shared mParam map. If the reply's type is "free", no payment SDK
 * is used and paySuccess checks the status with the server. Alipay runs on a worker thread and
 * reports back through mHandler. WeChat either hands a signed PayReq to the app or jumps to a mini
 * program, and then onResume asks the user whether they paid. The payment calls read
 * order_sub_pay_id and order_sub_pay_num, which are filled in only by the getData reply.
 */
package com.evrero.hhej.activity.pay;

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
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.discount.DiscountDetailsActivity;
import com.evrero.hhej.activity.discount.PhysicalActivity;
import com.evrero.hhej.activity.order.OrderListWebNewActivity;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.alipay.AuthResult;
import com.evrero.hhej.model.alipay.PayResult;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.Constants;
import com.evrero.hhej.util.GotoYZFUtil;
import com.evrero.hhej.util.TimeUtils;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.view.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class CheckPayActivity extends StatusBarActivity {

    /**
     * Request body shared by aliPay and wxPay; each call overwrites the same three keys, so
     * pay_way always matches the button last tapped. getData, paySuccess and the dialog declare
     * local maps with the same name, which keeps their requests separate from this one.
     */
    private Map<String, Object> mParam = new HashMap<String, Object>();

    private RoundedImageView iv_avatar;
    private TextView name;
    private TextView item_title, main_title, price;
    private TextView remark;
    private String order_sub_pay_id, order_sub_pay_num;//支付记录id，支付记录序列id

    private ImageView mZfbImg;
    private ImageView mWxImg;
    private IWXAPI api;

    /**
     * Values for msg.what on mHandler; the Alipay worker thread posts SDK_PAY_FLAG with the SDK's
     * result map as msg.obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * A Handler built without a Looper binds to the thread that creates it; field initializers run
     * while the activity is constructed on the main thread, so handleMessage may touch views and
     * start requests.
     */
    private Handler mHandler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (Constants.IS_DEBUG) {
                            Log.i("payLog", payResult.toString());
                        }
                        // A client-side 9000 is not treated as final: paySuccess asks the server,
                        // and only pay_status 2 leads to the success screen.
                        paySuccess();

                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        if (Constants.IS_DEBUG) {
                            Log.i("payLog", payResult.toString());
                        }
                        // The user stays on this screen and can tap a payment button again.
                        toast("支付失败");
                    }
                    break;
                case SDK_AUTH_FLAG:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus2 = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus2, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        toast("授权成功: " + authResult);
                    } else {
                        // 其他状态值则为授权失败
                        toast("授权失败: " + authResult);

                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Set after the jump to the mini program, read and cleared in onResume, so the "have you paid"
     * question appears once per return.
     */
    private boolean showdialog;
    /**
     * Defaults to -1 when the intent has no "type" extra; it is only used in the WeChat request's
     * extData.
     */
    private int mType;
    private TextView mTvInvalidSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_pay1);
        initView();
        getData();

        // applyEvent attaches listeners to mZfbImg and mWxImg, so it must follow initView.
        applyEvent();
    }

    private void initView() {
        initTitleNew("订单支付");

        iv_avatar = findViewById(R.id.iv_avatar);
        name = findViewById(R.id.name);
        item_title = findViewById(R.id.item_title);
        main_title = findViewById(R.id.main_title);
        price = findViewById(R.id.price);
        remark = findViewById(R.id.remark);
        mTvInvalidSecond = findViewById(R.id.tv_invalid_second);
        mZfbImg = findViewById(R.id.zfb_img);
        mWxImg = findViewById(R.id.wx_img);
    }

    private void getData() {
        mType = getIntent().getIntExtra("type", -1);
        Map<String, Object> mParam = new HashMap<>();
        mParam.put("order_sub_pay_id", getIntent().getStringExtra("order_sub_pay_id"));


        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                JSONObject jsonObject = data.getJSONObject("data");


                if (!TextUtils.isEmpty(jsonObject.getString("avatar"))) {
                    Glide.with(CheckPayActivity.this).load(jsonObject.getString("avatar")).into(iv_avatar);
                }

                name.setText("尊敬的" + jsonObject.getString("uname") + "用户，您已选择");
                item_title.setText(jsonObject.getString("item_name"));
                main_title.setText(jsonObject.getString("main_item_name"));

                price.setText(jsonObject.getString("show_pay_money"));
                remark.setText(jsonObject.getString("remark"));

                order_sub_pay_id = jsonObject.getString("order_sub_pay_id");
                order_sub_pay_num = jsonObject.getString("order_sub_pay_num");
                // life_time must be decimal text giving the seconds left; Integer.parseInt throws
                // on null or non-numeric text, and then the countdown is not started.
                setInvalidSecond(Integer.parseInt(jsonObject.getString("life_time")), order_sub_pay_num);


            }
        }.post("v1/hospital/checkorderinfo", mParam, true);
    }

    private void applyEvent() {
        mZfbImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //支付宝支付
                aliPay();
            }
        });

        mWxImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //微信支付
                wxPay();
            }
        });
    }

    /**
     * Posts order_sub_pay_num to statusv2 and goes to the success screen only when pay_status is
     * 2; any other value shows a failure toast. It is reached from an Alipay 9000 result and from
     * a "free" payv4 reply.
     */
    public void paySuccess() {

        Map<String, Object> mParam = new HashMap<>();
        mParam.put("order_sub_pay_num", order_sub_pay_num);
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                JSONObject jsonObject = data.getJSONObject("data");
                // getInteger returns an Integer that is unboxed for this comparison, so a reply
                // without pay_status throws instead of reaching the else branch.
                if (jsonObject.getInteger("pay_status") == 2) {

                    // Asks ActivityManager to drop the earlier screens of this booking flow before
                    // the success screen opens.
                    ActivityManager.getInstance().removeActivity(DiscountDetailsActivity.class);
                    ActivityManager.getInstance().removeActivity(PhysicalActivity.class);
                    ActivityManager.getInstance().removeActivity(BeforePayActivity.class);

                    Intent mIntent = new Intent(CheckPayActivity.this, TrainPaySuccessActivity.class);
                    mIntent.putExtra("order_sub_pay_num", order_sub_pay_num);
                    startActivity(mIntent);

                    finish();
                } else {
                    toast("支付失败");
                }
            }
        }.post("v1/charge/order/pay/statusv2", mParam, true);
    }

    /**
     * Written by setInvalidSecond on the main thread and counted down by the countdown thread.
     */
    int remainingSeconds = 0;

    // 设置剩余支付时间的显示
    private void setInvalidSecond(Integer life_time, String ordernum) {
        remainingSeconds = life_time;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop stops once the counter drops below zero or the activity is finishing.
                // With life_time 3 it shows 3, 2, 1 and 0 seconds, one per second, and then exits,
                // leaving the zero duration on screen.
                while (remainingSeconds >= 0 && !isFinishing()) {
                    String duration = TimeUtils.getDurationInString(remainingSeconds);
                    // The span marks the duration for colouring when Html.fromHtml renders the
                    // text.
                    String formattedTime = "订单号" + ordernum + "," + "请您在" + "<span style = 'color:#F95642;'>" + duration + "</span>" + "内完成支付。";
                    final String finalFormattedTime = formattedTime;
                    // Views may only be changed on the main thread, so each tick posts the update
                    // there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 在主线程中更新UI
                            mTvInvalidSecond.setText(Html.fromHtml(finalFormattedTime));
                        }
                    });
                    remainingSeconds--; // 减少剩余秒数
                    try {
                        Thread.sleep(1000); // 等待一秒钟
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }


    private void aliPay() {
        { //支付宝支付


            // These keys overwrite any left in the shared map by an earlier WeChat attempt.
            mParam.put("order_sub_pay_id", order_sub_pay_id);
            mParam.put("order_sub_pay_num", order_sub_pay_num);
            mParam.put("pay_way", "alipay");

            new BaseRetrofitHttpClient() {
                @Override
                protected void onRequestSuccess(JSONObject data) {
                    super.onRequestSuccess(data);
                    String type = data.getJSONObject("data").getString("type");

                    // A "free" order has nothing to charge, so the SDK is skipped and the server
                    // status check runs directly.
                    if (!TextUtils.isEmpty(type) && TextUtils.equals(type, "free")) {
                        //免费
                        paySuccess();
                    } else {

                        // The server's order string is passed to payV2 unchanged.
                        final String orderInfo = data.getJSONObject("data").getString("data");   // 订单信息
                        if (Constants.IS_DEBUG) {
                            Log.i("PayHyLog", orderInfo);
                        }
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(CheckPayActivity.this);
                                // payV2 blocks until the payment UI ends, so it runs on this
                                // worker thread. Its result map reaches the main thread through
                                // mHandler tagged with SDK_PAY_FLAG.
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

                    }

                }


            }.post("v1/charge/payv4", mParam, true);
        }
    }

    private void wxPay() {//微信支付

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // When WeChat is not installed, no server request is made and only a toast is shown.
        if (api.isWXAppInstalled()) {//已安装

            mParam.put("order_sub_pay_id", order_sub_pay_id);
            mParam.put("order_sub_pay_num", order_sub_pay_num);
            mParam.put("pay_way", "wechat");


            new BaseRetrofitHttpClient() {
                @Override
                protected void onRequestSuccess(JSONObject data) {

                    String type = data.getJSONObject("data").getString("type");

                    if (!TextUtils.isEmpty(type) && TextUtils.equals(type, "free")) {
                        //免费
                        paySuccess();
                    } else {


                        // If use_mp_pay is 0, the app pays natively with the signed fields in the
                        // nested data object. Any other value sends the user to a mini program at
                        // the path the server gives.
                        if (data.getJSONObject("data").getIntValue("use_mp_pay") == 0) {
                            JSONObject jsonObject = data.getJSONObject("data").getJSONObject("data");
                            PayReq request = new PayReq();
                            request.appId = jsonObject.getString("appid");
                            request.partnerId = jsonObject.getString("partnerid");
                            request.prepayId = jsonObject.getString("prepayid");

                            request.nonceStr = jsonObject.getString("noncestr");
                            request.timeStamp = jsonObject.getString("timestamp");
                            request.packageValue = jsonObject.getString("package");
                            request.sign = jsonObject.getString("sign");

                            //自定义数据，用于回调时使用
                            request.extData = order_sub_pay_num + "," + mType;
                            api.sendReq(request);
                            // A static flag in Constants, so it stays set after this activity
                            // ends.
                            Constants.isfromcheckpay = 2;
                        } else {
                            String order_pay_path = data.getJSONObject("data").getJSONObject("use_mp_pay_data").getString("order_pay_path");
                            GotoYZFUtil.goothermini(CheckPayActivity.this, "wx-pxbz", order_pay_path, "", "");
                            // The payment result does not come back here, so onResume asks the
                            // user once they return to the app.
                            showdialog = true;
                        }


                    }


                }

            }.post("v1/charge/payv4", mParam, true);

        } else {
            toast("请先安装微信");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume also runs on the first start, when showdialog is still false, so the dialog
        // appears only after the mini-program jump.
        if (showdialog) {
            AlertDialog ad = new AlertDialog.Builder(this)
                    .setTitle("温馨提示")  // 设置标题
                    .setMessage("您已完成支付了吗？")  // 设置消息内容
                    .setPositiveButton("我已支付", new DialogInterface.OnClickListener() {
                        // 肯定按钮点击事件
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //请求支付结果接口，判断是否支付成功；

                            Map<String, Object> mParam = new HashMap<>();
                            mParam.put("order_sub_pay_num", order_sub_pay_num);
                            new BaseRetrofitHttpClient() {
                                @Override
                                protected void onRequestSuccess(JSONObject data) {
                                    JSONObject jsonObject = data.getJSONObject("data");
                                    // This check uses a GET to success/detail. Status 0 opens the
                                    // order list page at the URL stored under "order_list_new" and
                                    // finishes. Status 1 reports that no payment record was found.
                                    // Status 2 takes the same success path as paySuccess. Any
                                    // other value does nothing.
                                    if (jsonObject.getIntValue("pay_status") == 0) {
                                        startActivity(new Intent(CheckPayActivity.this, OrderListWebNewActivity.class).putExtra("url", AndroidUtils.getStringByKey(CheckPayActivity.this, "order_list_new")));
                                        finish();
                                    } else if (jsonObject.getIntValue("pay_status") == 1) {
                                        ToastUtils.makeText("未查询到支付记录");

                                    } else if (jsonObject.getIntValue("pay_status") == 2) {
                                        ActivityManager.getInstance().removeActivity(DiscountDetailsActivity.class);
                                        ActivityManager.getInstance().removeActivity(PhysicalActivity.class);
                                        ActivityManager.getInstance().removeActivity(BeforePayActivity.class);

                                        Intent mIntent = new Intent(CheckPayActivity.this, TrainPaySuccessActivity.class);
                                        mIntent.putExtra("order_sub_pay_num", order_sub_pay_num);
                                        startActivity(mIntent);

                                        finish();
                                    }
                                }
                            }.get("v1/charge/order/success/detail", mParam, true);
                        }
                    })
                    .setNegativeButton("暂未支付", new DialogInterface.OnClickListener() {
                        // 否定按钮点击事件
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create();
            // getButton returns the dialog's buttons only after show, so the grey colour must be
            // set after this call.
            ad.show();
// 显示对话框
            ad.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY); // 设置否定按钮的颜色为灰色

            // Cleared right after showing, so a later onResume without a new mini-program jump
            // shows no dialog.
            showdialog = false;
        }

    }
}
