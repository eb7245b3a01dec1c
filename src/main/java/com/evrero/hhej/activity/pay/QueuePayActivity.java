/*
 * Runs the payment page for a queue fee on one sub-order. It fetches the user's contact details
 * and the payment detail by sub_order_number, then fills a batch list, three money lines and a
 * countdown. The user picks WeChat or Alipay, which is kept in mType, and the confirm button posts
 * to v1/charge/payv4. A "free" reply goes straight to paySuccess. Otherwise Alipay runs on a
 * worker thread and reports back through mHandler, while WeChat either sends a PayReq or opens a
 * mini program and sets showdialog so that onResume asks the user to confirm. Each path that sees
 * pay_status 2 clears earlier pages and opens TrainPaySuccessActivity.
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.binaryfork.spanny.Spanny;
import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.order.OrderListWebNewActivity;
import com.evrero.hhej.activity.traincertigicate.DetailsActivity;
import com.evrero.hhej.adapter.TrainQueuePayListAdapter;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.QueuePayListBean;
import com.evrero.hhej.model.alipay.AuthResult;
import com.evrero.hhej.model.alipay.PayResult;
import com.evrero.hhej.track.Track;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.Constants;
import com.evrero.hhej.util.GotoYZFUtil;
import com.evrero.hhej.util.MyItemDecoration;
import com.evrero.hhej.util.TimeUtils;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.view.ClearEditText;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueuePayActivity extends StatusBarActivity {
    private ImageView back;
    private List<QueuePayListBean> queuePayList = new ArrayList<>();
    private TrainQueuePayListAdapter mAdapter;
    private RecyclerView recycler_view;
    private TextView mTvInvalidSecond;
    private TextView heji_money_tx, end_money_tx, pay_money_tx, queue_tips_title;
    private LinearLayout rl_wx, rl_zfb;
    private CheckBox cb_wx, cb_zfb;
    /**
     * Payment choice: 1 is WeChat and 2 is Alipay. The value starts at 1, so pressing confirm
     * before tapping either row takes the WeChat path.
     */
    private int mType = 1;
    private TextView yesbtn;
    /**
     * Both aliPay and wxPay fill this map and reuse it across clicks. Each call overwrites the
     * same three keys, so pay_way always holds the choice from the latest attempt.
     */
    private Map<String, Object> mParam = new HashMap<>();
    private IWXAPI api;
    /**
     * Value for Message.what when the Alipay thread posts a payment result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private ClearEditText name_et, phone_et, card_id_et, contacts_edt;
    /**
     * order_sub_pay_num comes from the intent extra "sub_order_number". It is sent as
     * sub_order_number in the two detail queries and as order_sub_pay_num in the payment calls.
     */
    private String order_sub_pay_num, order_sub_pay_id;
    private String queue_main_ids;

    /**
     * The Handler is created with the activity, so its messages are handled on the main thread.
     * That lets the Alipay result, which is posted from a worker thread, show toasts and start
     * activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only "9000" counts as success here, and even then paySuccess asks the server
                    // for the real status before the page changes. Any other status only shows a
                    // toast and leaves the page as it is.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (Constants.IS_DEBUG)
                            Log.i("payLog", payResult.toString());
                        paySuccess();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (Constants.IS_DEBUG)
                            Log.i("payLog", payResult.toString());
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
            }
        }
    };

    /**
     * initView must run first: it reads order_sub_pay_num from the intent and binds the views that
     * the getinfo and initdata callbacks later fill.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.queue_pay_layout);
        initView();
        getinfo();
        initdata();
        Track.trackActionEvent(this, "login_uv");
    }

    private void initView() {
        initTitleNew("订单支付");
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back does not simply pop this page. It opens the queue order list web page and
                // then finishes this activity.
                startActivity(new Intent(QueuePayActivity.this, OrderListWebNewActivity.class).putExtra("url", AndroidUtils.getStringByKey(QueuePayActivity.this, "train-queue-list")));  //跳转到待付款
                finish();
            }
        });
        order_sub_pay_num = getIntent().getStringExtra("sub_order_number");
        order_sub_pay_id = getIntent().getStringExtra("order_sub_pay_id");
        queue_tips_title = (TextView) findViewById(R.id.queue_tips_title);
        // The three leading spaces leave room for the icon: the span set next replaces the first
        // character, leaving two spaces between the icon and the text.
        SpannableString spannableString = new SpannableString("   如有名额空出，我们将通过下述联系方式联系您：");
        spannableString.setSpan(new ImageSpan(this, R.mipmap.gwc_icon_warning, ImageSpan.ALIGN_CENTER), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        queue_tips_title.setText(spannableString);
        name_et = findViewById(R.id.name_et);
        // All four contact fields are disabled, so they only display what getinfo loads from the
        // server.
        name_et.setEnabled(false);
        phone_et = findViewById(R.id.phone_et);
        phone_et.setEnabled(false);
        card_id_et = findViewById(R.id.card_id_et);
        card_id_et.setEnabled(false);
        contacts_edt = findViewById(R.id.contacts_edt);
        contacts_edt.setEnabled(false);
        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        //自定义分割线
        MyItemDecoration mDecoration = new MyItemDecoration(this, DividerItemDecoration.VERTICAL);
        mDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_queue_decoration));
        recycler_view.addItemDecoration(mDecoration);
        mTvInvalidSecond = findViewById(R.id.tv_invalid_second);
        heji_money_tx = findViewById(R.id.heji_money_tx);
        end_money_tx = findViewById(R.id.end_money_tx);
        pay_money_tx = findViewById(R.id.pay_money_tx);
        cb_wx = findViewById(R.id.cb_wx);
        cb_zfb = findViewById(R.id.cb_zfb);
        rl_wx = findViewById(R.id.rl_wx);
        // Each row sets both checkboxes so that exactly one shows as checked, and records the
        // matching mType.
        rl_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_wx.setChecked(true);
                cb_zfb.setChecked(false);
                mType = 1;
            }
        });
        rl_zfb = findViewById(R.id.rl_zfb);
        rl_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_wx.setChecked(false);
                cb_zfb.setChecked(true);
                mType = 2;
            }
        });
        yesbtn = findViewById(R.id.yesbtn);
        yesbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mType is only ever set to 1 or 2, so exactly one payment path runs.
                if (mType == 1) {
                    wxPay();
                } else if (mType == 2) {
                    aliPay();
                }
            }
        });

    }

    /**
     * Asks the server for the contact details of this sub-order and copies four fields of the
     * "data" object into the read-only inputs.
     */
    public void getinfo(){
        Map<String, Object> params = new HashMap<>();
        params.put("sub_order_number", order_sub_pay_num);
        new BaseRetrofitHttpClient(){
            @Override
            protected void onRequestSuccess(JSONObject data) {
                JSONObject jsonObject=data.getJSONObject("data");
                name_et.setText(jsonObject.getString("user_name"));
                phone_et.setText(jsonObject.getString("phone"));
                card_id_et.setText(jsonObject.getString("card_id"));
                contacts_edt.setText(jsonObject.getString("emergency_phone"));
            }
        }.get("v1/member/queue/user/info",params,true);
    }

    /**
     * Loads the payment detail and converts the "data" object into a QueuePayListBean. From it the
     * code builds the batch list adapter, the three price lines, queue_main_ids and the countdown.
     */
    public void initdata() {
        Map<String, Object> params = new HashMap<>();
        params.put("sub_order_number", order_sub_pay_num);
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                JSONObject jsonObject = data.getJSONObject("data");
                QueuePayListBean queuePayListBean = JSONObject.toJavaObject(jsonObject, QueuePayListBean.class);
                // Clearing before adding keeps queuePayList at exactly one entry, even if this
                // callback runs again.
                queuePayList.clear();
                queuePayList.add(queuePayListBean);
                mAdapter = new TrainQueuePayListAdapter(QueuePayActivity.this, R.layout.item_queue_buylist, queuePayListBean.getMember_queue_batch_list().getList());
                mAdapter.setMyOnItemClickListener(new TrainQueuePayListAdapter.MyOnItemClickListener() {
                    @Override
                    public void onItemMore(QueuePayListBean.PCListBean mPCListBean) {
                        // The "more" action on an item opens the queue shopping web page with
                        // nopay "1" and newid set to that item's id.
                        startActivity(new Intent(QueuePayActivity.this, OrderListWebNewActivity.class).putExtra("url", AndroidUtils.getStringByKey(QueuePayActivity.this, "train-queue-shopping")).putExtra("nopay", "1").putExtra("newid", "" + mPCListBean.getId()));  //跳转到排队购买
                    }
                });
                recycler_view.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                Spanny s1 = new Spanny("应付总价 ").append(queuePayListBean.getMember_queue_payment_money_detail().getShow_train_money()).append(" 元");
                heji_money_tx.setText(s1);
                Spanny s2 = new Spanny("尾款 ").append(queuePayListBean.getMember_queue_payment_money_detail().getShow_remain_money()).append(" 元(排队成功后支付)");
                end_money_tx.setText(s2);
                // Only the queue fee amount is enlarged, to 18 dip, because AbsoluteSizeSpan is
                // given dip true. The other two lines keep the view's own text size.
                Spanny s3 = new Spanny("需支付  排队费 ").append(queuePayListBean.getMember_queue_payment_money_detail().getTotal_queue_money(), new AbsoluteSizeSpan(18, true)).append(" 元");
                pay_money_tx.setText(s3);
                // Builds a comma-separated id string. One item with id 12 gives "12". Items with
                // ids 12 and 15 give "12,15". An empty list takes the else branch, and
                // TextUtils.join returns "".
                int listlength = queuePayListBean.getMember_queue_batch_list().getList().size();
                if (listlength == 1) {
                    queue_main_ids = "" + queuePayListBean.getMember_queue_batch_list().getList().get(0).getId();
                } else {
                    List<Integer> ids = new ArrayList<>();
                    for (int i = 0; i < queuePayListBean.getMember_queue_batch_list().getList().size(); i++) {
                        ids.add(queuePayListBean.getMember_queue_batch_list().getList().get(i).getId());
                    }
                    queue_main_ids = TextUtils.join(",", ids);
                }
                // remain_payment_times is a string of seconds. For example "900" starts a
                // 15-minute countdown. A non-numeric value makes Integer.parseInt throw
                // NumberFormatException.
                setInvalidSecond(Integer.parseInt(queuePayListBean.getOrder_payment_detail().getRemain_payment_times()));
            }
        }.get("v1/member/queue/train/payment/detail", params, true);

    }

    /**
     * Asks the server for the final status of order_sub_pay_num. It is called after Alipay reports
     * "9000" and when payv4 answers "free". Only pay_status 2 counts as paid: it removes
     * DetailsActivity and QueueBeforePayActivity through ActivityManager, opens the success page
     * and finishes this one. Any other value shows a failure toast.
     */
    public void paySuccess() {
        Map<String, Object> params = new HashMap<>();
        params.put("order_sub_pay_num", order_sub_pay_num);
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                JSONObject jsonObject = data.getJSONObject("data");
                int paystatus = jsonObject.getInteger("pay_status");
                if (paystatus == 2) {
                    //success 清除页面
                    ActivityManager.getInstance().removeActivity(DetailsActivity.class);
                    ActivityManager.getInstance().removeActivity(QueueBeforePayActivity.class);
                    //跳转新的支付成功页面
                    Intent intent=new Intent(QueuePayActivity.this, TrainPaySuccessActivity.class);
                    intent.putExtra("order_sub_pay_num",order_sub_pay_num);
                    startActivity(intent);
                    finish();
                } else {
                    toast("支付失败");
                }
            }
        }.post("v1/charge/order/pay/statusv2", params, true);
    }

    //设置倒计时
    int remainingSeconds = 0;   //    剩余秒数

    /**
     * Starts a worker thread that redraws the countdown once per second. It counts down in the
     * remainingSeconds field. When the count passes 0 the thread simply ends, and this method does
     * nothing else at expiry.
     */
    private void setInvalidSecond(Integer remaining_payment_times) {
        remainingSeconds = remaining_payment_times;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs through 0 inclusive, so a start of 60 draws 61 frames, 60 down to 0, about
                // 61 seconds; the thread ends early when the activity is finishing.
                while (remainingSeconds >= 0 && !isFinishing()) { // 循环结束的条件
                    StringBuilder sb = new StringBuilder();
                    sb.append("请在");
                    sb.append("<span style = 'color:#F95642;'>").append(TimeUtils.getDurationInString(remainingSeconds)).append("</span>");
                    sb.append("内完成支付");
                    // The worker thread must not touch views, so each frame is posted to the main
                    // thread. A fresh StringBuilder per tick gives each posted Runnable its own
                    // text.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvInvalidSecond.setText(Html.fromHtml(sb.toString()));
                        }
                    });
                    // The decrement comes after the frame is posted, so 0 is shown before the loop
                    // exits at -1.
                    remainingSeconds--;
                    try {
                        // Sleeping 1000 ms sets the pace. An interrupt is only printed, and the
                        // loop keeps going.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Puts pay_way "alipay" into mParam and requests payment data from payv4. For a "free" order
     * it confirms at once through paySuccess. Otherwise the string in data.data is the Alipay
     * order info handed to PayTask.
     */
    private void aliPay() {
        mParam.put("order_sub_pay_id", order_sub_pay_id);
        mParam.put("order_sub_pay_num", order_sub_pay_num);
        mParam.put("pay_way", "alipay");
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                super.onRequestSuccess(data);
                String type=data.getJSONObject("data").getString("type");
                // Only the exact string "free" skips payment. A missing or empty type takes the
                // normal pay path.
                if (!TextUtils.isEmpty(type)&&TextUtils.equals(type,"free")){
                    paySuccess();
                }else {
                    final String orderInfo =data.getJSONObject("data").getString("data");
                    if (Constants.IS_DEBUG)
                        Log.i("PayHyLog",orderInfo);
                    // payV2 waits for the Alipay flow to finish, so it runs on its own thread. Its
                    // result map is wrapped in a Message tagged SDK_PAY_FLAG and handled by
                    // mHandler on the main thread.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(QueuePayActivity.this);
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
            }
        }.post("v1/charge/payv4", mParam, true);

    }

    /**
     * A new IWXAPI is created on each click. If WeChat is not installed, the user only gets a
     * toast and no request is sent.
     */
    private void wxPay() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {   //判断是否已经安装了微信客户端
            toast("请先安装微信");
        } else {
            mParam.put("order_sub_pay_id", order_sub_pay_id);
            mParam.put("order_sub_pay_num", order_sub_pay_num);
            mParam.put("pay_way", "wechat");
            new BaseRetrofitHttpClient() {
                @Override
                protected void onRequestSuccess(JSONObject data) {
                    String type=data.getJSONObject("data").getString("type");
                    if (!TextUtils.isEmpty(type)&&TextUtils.equals(type,"free")){
                        //0元不需要支付
                        paySuccess();
                    }else {
                        //支付字段，0代表app内支付，其他代表外部小程序支付 order_pay_path 路径
                         int use_mp_pay = data.getJSONObject("data").getIntValue("use_mp_pay");
                        // use_mp_pay 0 means in-app payment: each PayReq field is copied from the
                        // nested data.data object. Any other value opens a mini program at the
                        // path the server sends.
                        if (use_mp_pay==0){
                            JSONObject json = data.getJSONObject("data").getJSONObject("data");
                            PayReq req = new PayReq();
                            req.appId = json.getString("appid");
                            req.partnerId = json.getString("partnerid");
                            req.prepayId = json.getString("prepayid");
                            req.nonceStr = json.getString("noncestr");
                            req.timeStamp = json.getString("timestamp");
                            req.packageValue = json.getString("package");
                            req.sign = json.getString("sign");
                            // extData carries the order number and the payment type. For example,
                            // sub-order "Q100" gives "Q100,1". mType is always 1 here, because
                            // wxPay only runs when mType is 1.
                            req.extData = order_sub_pay_num+","+mType;
                            api.sendReq(req);
                            Constants.isfromcheckpay = 4;
                        }else {
                            String order_pay_path = data.getJSONObject("data").getJSONObject("use_mp_pay_data").getString("order_pay_path");
                            GotoYZFUtil.goothermini(QueuePayActivity.this, "wx-pxbz", order_pay_path, "", "");
                            // The mini-program flow gives no direct result here. Setting this flag
                            // makes the next onResume ask whether the user paid.
                            showdialog=true;
                        }
                    }
                }
            }.post("v1/charge/payv4", mParam, true);
        }

    }
    /**
     * Set only by the mini-program path and cleared in onResume, so the dialog appears once per
     * mini-program launch.
     */
    private boolean showdialog;

    /**
     * When returning from the mini program, this asks the user and, on "paid", queries
     * success/detail. pay_status 0 opens the order list and finishes. 1 only shows a "no payment
     * record" toast and stays on the page. 2 does the same cleanup and success navigation as
     * paySuccess. Any other value does nothing. The negative button just closes the dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (showdialog){
            AlertDialog alert = new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("您已完成支付了吗？")
                    .setPositiveButton("我已支付", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Map<String, Object> params = new HashMap<>();
                            params.put("order_sub_pay_num", order_sub_pay_num);
                            new BaseRetrofitHttpClient(){
                                @Override
                                protected void onRequestSuccess(JSONObject data) {
                                    JSONObject jsonObject = data.getJSONObject("data");
                                    if (jsonObject.getIntValue("pay_status")==0){
                                        //支付失败跳订单列表
                                        startActivity(new Intent(QueuePayActivity.this, OrderListWebNewActivity.class).putExtra("url", AndroidUtils.getStringByKey(QueuePayActivity.this, "order_list_new")));
                                        finish();
                                    }else if (jsonObject.getIntValue("pay_status")==1){
                                        ToastUtils.makeText("未查询到支付记录");
                                    }else if (jsonObject.getIntValue("pay_status")==2){
                                        //success 清除页面
                                        ActivityManager.getInstance().removeActivity(DetailsActivity.class);
                                        ActivityManager.getInstance().removeActivity(QueueBeforePayActivity.class);
                                        //跳转新的支付成功页面
                                        Intent intent=new Intent(QueuePayActivity.this, TrainPaySuccessActivity.class);
                                        intent.putExtra("order_sub_pay_num",order_sub_pay_num);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }.get("v1/charge/order/success/detail", params, true);
                        }
                    })
                    .setNegativeButton("暂未支付", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    })
                    .create();
            alert.show();
            // getButton only returns the button once the dialog has been shown, so the grey text
            // colour is applied after show().
            Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
            negativeButton.setTextColor(Color.GRAY);
            // Cleared straight away so that later resumes without a new mini-program launch do not
            // ask again.
            showdialog=false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
