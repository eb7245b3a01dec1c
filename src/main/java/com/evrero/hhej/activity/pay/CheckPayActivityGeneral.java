/*
 * Shows the payment screen for one sub-payment of an order and lets the user pay through Alipay or
 * WeChat. onCreate binds the views, then getData fetches the order details for the
 * "order_sub_pay_id" intent extra. That response fills the screen, stores order_sub_pay_num and
 * starts a background countdown to the payment deadline. Each pay button posts to the same charge
 * endpoint with a different pay_way. The Alipay result comes back through mHandler, a WeChat
 * mini-program payment is checked in onResume, and a confirmed payment (pay_status 2) closes the
 * earlier purchase pages and opens TrainPaySuccessActivity.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.discount.DiscountDetailsActivity;
import com.evrero.hhej.activity.discount.PhysicalActivity;
import com.evrero.hhej.activity.order.OrderListWebNewActivity;
import com.evrero.hhej.adapter.CheckPayGeneralAdapter;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.CheckPayItemModel;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckPayActivityGeneral extends StatusBarActivity {

    private TextView main_title;
    private TextView item_title;

    private TextView name;
    private ImageView mZfbImg;
    private ImageView mWxImg;
    private TextView price;
    private TextView remark;
    private RoundedImageView iv_avatar;
    private RecyclerView mPayRv;
    private CheckPayGeneralAdapter checkPayGeneralAdapter;

    private IWXAPI api;
    /**
     * Shared request body for both pay methods; each call overwrites all three keys, so the last
     * button pressed decides pay_way.
     */
    private Map<String,Object> mParam = new HashMap<>();


    /**
     * Value of the "type" intent extra, or -1 if absent; it is sent back to WeChat inside
     * PayReq.extData.
     */
    private int mType;
    private String order_sub_pay_id;
    /**
     * Set only when the info response arrives. aliPay, wxPay, paySuccess and the onResume check
     * all send it, so they need that response first or they send null.
     */
    private String order_sub_pay_num;

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Set after handing off to the WeChat mini program so that the next onResume asks the user
     * whether they paid; onResume clears it after the dialog is shown.
     */
    private boolean showdialog;

    private List<CheckPayItemModel> itemdata = new ArrayList<>();

    private TextView mTvInvalidSecond;

    /**
     * Created during activity construction with the no-argument Handler constructor, so it is
     * bound to that thread's looper and handleMessage runs there, letting the Alipay worker thread
     * hand its result back to the UI.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (Constants.IS_DEBUG){Log.i("payLog",payResult.toString());}
                        // Even after the SDK reports success, paySuccess asks the server for the
                        // order status before leaving the page.
                        paySuccess();
                    } else {
                        if (Constants.IS_DEBUG){Log.i("payLog",payResult.toString());}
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_pay1);
        // initView must run first because it reads order_sub_pay_id from the intent, and getData
        // puts that id into its request.
        initView();
        getData();
        applyEvent();
    }

    private void initView() {
        // Title text means "order payment".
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
        order_sub_pay_id = getIntent().getStringExtra("order_sub_pay_id");
        mPayRv = findViewById(R.id.pay_rv);
        mPayRv.setLayoutManager(new LinearLayoutManager(this));
        mPayRv.setHasFixedSize(true);
        // Nested scrolling is turned off so the item list scrolls with its parent instead of on
        // its own.
        mPayRv.setNestedScrollingEnabled(false);
    }

    private void getData() {
        // mType is read here rather than in initView; it is only used later, when wxPay builds its
        // request.
        mType = getIntent().getIntExtra("type", -1);
        Map<String,Object> param = new HashMap<>();
        param.put("order_sub_pay_id",order_sub_pay_id);
        BaseRetrofitHttpClient client = new BaseRetrofitHttpClient() {

            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.getJSONObject("data");
                // The avatar is loaded only when the URL is non-empty, so iv_avatar keeps its
                // layout default otherwise.
                if (!TextUtils.isEmpty(data.getString("avatar"))){
                    Glide.with(CheckPayActivityGeneral.this).load(data.getString("avatar")).into(iv_avatar);
                }

                // A missing or empty goods_item_list hides the RecyclerView. Otherwise each
                // element is serialized back to a string and parsed into a CheckPayItemModel, and
                // a fresh adapter is attached.
                if (data.getJSONArray("goods_item_list") != null && data.getJSONArray("goods_item_list").size() > 0) {
                    mPayRv.setVisibility(View.VISIBLE);
                    // The list is cleared first so that a second response replaces the items
                    // instead of adding to them.
                    itemdata.clear();
                    for (int i = 0; i < data.getJSONArray("goods_item_list").size(); i++) {
                        itemdata.add(JSON.parseObject(data.getJSONArray("goods_item_list").getJSONObject(i).toJSONString(), CheckPayItemModel.class));
                    }
                    checkPayGeneralAdapter = new CheckPayGeneralAdapter(R.layout.checkpay_item_view, itemdata);
                    mPayRv.setAdapter(checkPayGeneralAdapter);
                }else {
                    mPayRv.setVisibility(View.GONE);
                }
                // The greeting wraps the server's user_name in fixed text that reads "Dear ...
                // user, you have selected".
                name.setText("尊敬的" + data.getString("user_name") + "用户，您已选择");
                item_title.setText(data.getString("goods_name"));
                main_title.setText(data.getString("main_item_name"));
                price.setText(data.getString("real_money"));
                remark.setText(data.getString("intro"));

                order_sub_pay_num = data.getString("sub_order_number");
                // remain_seconds comes as a string and goes through Integer.parseInt, so a null or
                // non-numeric value throws NumberFormatException inside this callback.
                setInvalidSecond(Integer.parseInt(data.getString("remain_seconds")),order_sub_pay_num);
            }
        };
        client.post("v1/member/orderV3/ordersubpay/info",param,true);

    }

    /**
     * Both buttons can be tapped again and each tap sends a new charge request; nothing here
     * disables them while a request is pending.
     */
    private void applyEvent() {

        mZfbImg.setOnClickListener(view -> {
            aliPay();
        });
        mWxImg.setOnClickListener(view -> {
            wxPay();
        });
    }


    /**
     * 支付完成后进行查询
     */
    public void paySuccess() {
        // The status is looked up by order_sub_pay_num, not by the order_sub_pay_id used when
        // loading the page.
        Map<String, Object> param = new HashMap<>();
        param.put("order_sub_pay_num", order_sub_pay_num);
        BaseRetrofitHttpClient client = new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                // getInteger returns an Integer that is unboxed for the comparison. Any status
                // other than 2 shows a failure toast and leaves the user on this page.
                if (jsonObject.getJSONObject("data").getInteger("pay_status") == 2) {
                    //移除页面
                    ActivityManager.getInstance().removeActivity(DiscountDetailsActivity.class);
                    ActivityManager.getInstance().removeActivity(PhysicalActivity.class);
                    ActivityManager.getInstance().removeActivity(BeforePayActivity.class);
                    Intent intent = new Intent(CheckPayActivityGeneral.this, TrainPaySuccessActivity.class);
                    intent.putExtra("order_sub_pay_num", order_sub_pay_num);
                    startActivity(intent);
                    // This page is finished as well, so TrainPaySuccessActivity replaces it in the
                    // back stack.
                    finish();
                } else {
                    toast("支付失败");
                }
            }
        };
        client.post("v1/charge/order/pay/statusv2", param, true);
    }

    /**
     * Shared between the countdown thread, which decrements it, and setInvalidSecond, which resets
     * it. Each call to setInvalidSecond starts a new thread on this same field.
     */
    int remainSeconds = 0;

    /**
     * 设置无效时长(秒)
     */
    private void setInvalidSecond(Integer time,String ordernum) {
        remainSeconds = time;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop counts down to 0 inclusive and stops early when the activity is
                // finishing. For example, with time = 3 the text is shown for 3, 2, 1 and 0
                // seconds, four ticks about one second apart, and then the thread ends.
                while (remainSeconds >= 0 && !isFinishing()) {
                    // A new builder is made on each pass because the UI runnable reads it later on
                    // the main thread; reusing one builder could let a later tick change the text
                    // before it is shown.
                    StringBuilder builder =new  StringBuilder();
                    builder.append("订单号"+ordernum+",请您在");
                    String duration = TimeUtils.getDurationInString(remainSeconds);
                    // The duration is wrapped in a span that sets its colour, and Html.fromHtml
                    // turns that markup into styled text on the UI thread.
                    builder.append("<span style = 'color:#F95642;'>" + duration+ "</span>" + "内完成支付。");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvInvalidSecond.setText(Html.fromHtml(builder.toString()));
                        }
                    });
                    remainSeconds--;
                    try {
                        Thread.sleep(1000); //每秒刷新一次最新时间，并显示到页面
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * 阿里支付
     */
    private void aliPay() {
        mParam.put("order_sub_pay_id", order_sub_pay_id);
        mParam.put("order_sub_pay_num", order_sub_pay_num);
        mParam.put("pay_way", "alipay");
        // The same charge endpoint serves both pay methods; data.type decides whether any SDK call
        // is needed at all.
        BaseRetrofitHttpClient client = new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                super.onRequestSuccess(jsonObject);
                String type = jsonObject.getJSONObject("data").getString("type");

                // A "free" order needs no Alipay step, so control goes straight to the server
                // status check in paySuccess.
                if (!TextUtils.isEmpty(type) && TextUtils.equals(type,"free")){
                    paySuccess();
                    return;
                }
                // For Alipay, data.data is the signed order string passed unchanged to PayTask.
                String orderInfo = jsonObject.getJSONObject("data").getString("data");
                if (Constants.IS_DEBUG){
                    Log.i("PayHyLog",orderInfo);
                }
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {

                        // payV2 blocks until the Alipay flow ends, so it runs on its own thread,
                        // and the result map goes back to mHandler tagged SDK_PAY_FLAG.
                        PayTask alipay = new PayTask(CheckPayActivityGeneral.this);
                        Map<String, String> result = alipay.payV2(orderInfo, true);

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        };
        client.post("v1/charge/payv4", mParam, true);
    }

    /**
     * 微信支付
     */
    private void wxPay() {
        // The API object is created before the install check, so api is set even when WeChat is
        // missing and the method returns early.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        if (!api.isWXAppInstalled()) {
            toast("请先安装微信");
            return;
        }
        mParam.put("order_sub_pay_id", order_sub_pay_id);
        mParam.put("order_sub_pay_num", order_sub_pay_num);
        mParam.put("pay_way", "wechat");
        BaseRetrofitHttpClient client = new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                String type = jsonObject.getJSONObject("data").getString("type");
                // As with Alipay, a "free" order skips the WeChat step and checks the payment
                // status directly.
                if (!TextUtils.isEmpty(type) && TextUtils.equals(type,"free")){
                    paySuccess();
                    return;
                }
                // getIntValue treats a missing use_mp_pay as 0, so a response without it takes the
                // native app-payment path.
                if (jsonObject.getJSONObject("data").getIntValue("use_mp_pay") == 0) {
                    JSONObject obj = jsonObject.getJSONObject("data").getJSONObject("data");
                    PayReq request = new PayReq();
                    //调用api接口，发送数据到微信
                    request.appId = obj.getString("appid");
                    request.partnerId = obj.getString("partnerid");
                    request.prepayId = obj.getString("prepayid");
                    request.nonceStr = obj.getString("noncestr");
                    request.timeStamp = obj.getString("timestamp");
                    request.packageValue = obj.getString("package");
                    request.sign = obj.getString("sign");
                    // extData joins the order number and the type extra with a comma, for example
                    // "SP001,2", so they come back with the WeChat response.
                    request.extData = order_sub_pay_num + "," + mType;
                    api.sendReq(request);
                    // isfromcheckpay is a static field, so the value 3 stays set after this
                    // activity is gone.
                    Constants.isfromcheckpay = 3;
                } else {
                    // For the mini-program path, order_pay_path from use_mp_pay_data is passed to
                    // GotoYZFUtil.goothermini together with a fixed mini-program identifier.
                    String order_pay_path = jsonObject.getJSONObject("data").getJSONObject("use_mp_pay_data").getString("order_pay_path");
                    GotoYZFUtil.goothermini(CheckPayActivityGeneral.this, "wx-pxbz", order_pay_path, "", "");
                    // The result of a mini-program payment does not come back to this activity, so
                    // the flag makes onResume ask the user on return.
                    showdialog = true;
                }
            }
        };
        client.post("v1/charge/payv4", mParam, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs on the first display, but showdialog starts out false, so the dialog
        // appears only after a mini-program hand-off.
        if (showdialog) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("温馨提示").setMessage("您已完成支付了吗？")
                    .setPositiveButton("我已支付", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Map<String, Object> param = new HashMap<>();
                            param.put("order_sub_pay_num", order_sub_pay_num);
                            BaseRetrofitHttpClient client = new BaseRetrofitHttpClient() {
                                @Override
                                protected void onRequestSuccess(JSONObject jsonObject) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // getIntValue maps a missing pay_status to 0, which opens the
                                    // web order list and closes this page. Status 1 shows a "no
                                    // payment record found" toast, 2 follows the same success path
                                    // as paySuccess, and any other value does nothing.
                                    if (data.getIntValue("pay_status") == 0) {
                                        startActivity(new Intent(CheckPayActivityGeneral.this, OrderListWebNewActivity.class).putExtra("url", AndroidUtils.getStringByKey(CheckPayActivityGeneral.this, "order_list_new")));
                                        finish();
                                    } else if (data.getIntValue("pay_status") == 1) {
                                        ToastUtils.makeText("未查询到支付记录");
                                    } else if (data.getIntValue("pay_status") == 2) {
                                        //移除页面
                                        ActivityManager.getInstance().removeActivity(DiscountDetailsActivity.class);
                                        ActivityManager.getInstance().removeActivity(PhysicalActivity.class);
                                        ActivityManager.getInstance().removeActivity(BeforePayActivity.class);
                                        Intent intent = new Intent(CheckPayActivityGeneral.this, TrainPaySuccessActivity.class);
                                        intent.putExtra("order_sub_pay_num", order_sub_pay_num);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            };
                            client.get("v1/charge/order/success/detail", param, true);
                        }
                    })
                    .setNegativeButton("暂未支付", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create();

            dialog.show();
            // getButton returns a button only after show(), so the negative button can be greyed
            // only after this point.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
            // The flag is cleared as soon as the dialog is shown, so later resumes do not ask
            // again unless wxPay sets it again.
            showdialog = false;
        }
    }

}
