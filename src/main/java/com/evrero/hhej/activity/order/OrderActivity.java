/*
 * Shows the details of one member order. onCreate binds the views, then getData posts the order id
 * and order number from the launching Intent to the order info endpoint. Its success callback
 * keeps the response's "data" object in mData and calls fillData, which renders the goods header,
 * an HTML applicant block chosen by the integer "type" (1 to 4) and an HTML payment block. For
 * unpaid orders it also offers delete, or cancel and pay. Cancel and delete confirm in a dialog,
 * post the order number and close the screen on success; pay opens PayActivity with the order id.
 */
package com.evrero.hhej.activity.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.pay.PayActivity;
import com.evrero.hhej.adapter.OrderChildAdapter;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.DateUtils;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class OrderActivity extends StatusBarActivity {

    private TextView mTvOrderNumber;
    private TextView mTvProgress;
    private TextView mTvGoodsName;
    private TextView mTvGoodPrice;
    private TextView mTvApplyData;
    private TextView mTvPayData;
    private LinearLayout mRlBottom;
    private TextView mTvCancel;
    private TextView mTvPay;
    private TextView mTvDelete;
    private LinearLayout mLlGooods;
    /**
     * Holds the "data" object from the last order info response. It is null until getData
     * succeeds, and fillData, getPayDriver and the button listeners all read it, so none of them
     * may run before it is set.
     */
    private JSONObject mData;
    private ImageView mIvGoodImg;
    private ListView mLvItem;
    private TextView mCretInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);

        initView();

        // Must follow initView, because the success path calls fillData, which writes into the
        // views that initView looks up.
        getData();
    }

    private void initView() {
        initTitle("订单详情");
        mTvOrderNumber = (TextView) findViewById(R.id.tv_order_number);
        mTvProgress = (TextView) findViewById(R.id.tv_progress);
        mIvGoodImg = (ImageView) findViewById(R.id.iv_good_img);
        mTvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        mTvGoodPrice = (TextView) findViewById(R.id.tv_good_price);
        mTvApplyData = (TextView) findViewById(R.id.tv_apply_data);
        mTvPayData = (TextView) findViewById(R.id.tv_pay_data);
        mRlBottom = (LinearLayout) findViewById(R.id.rl_bottom);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvPay = (TextView) findViewById(R.id.tv_pay);
        mTvDelete = (TextView) findViewById(R.id.tv_delete);
        mLlGooods = (LinearLayout) findViewById(R.id.ll_gooods);
        mLvItem = (ListView) findViewById(R.id.lv_item);

        mCretInfo = (TextView) findViewById(R.id.cert_info);
    }

    /**
     * Both extras are sent as they arrive; getStringExtra returns null for a missing extra, and
     * that null is put into the map.
     */
    public void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", getIntent().getStringExtra("id"));
        params.put("order_num", getIntent().getStringExtra("order_num"));
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject object) {
                // Only the "data" child of the response is kept; the rest is dropped before
                // rendering.
                mData = object.getJSONObject("data");
                fillData();
            }
        }.post("v1/member/order/info", params, true);
    }

    /**
     * Reads "type", "log", "good" and "pay_status" from mData; each comparison such as type == 1
     * unboxes the Integer.
     */
    private void fillData() {
        mTvOrderNumber.setText(mData.getString("order_number"));
        mTvProgress.setText(mData.getString("progress"));
        Integer type = mData.getInteger("type");
        JSONObject log = mData.getJSONObject("log");
        JSONObject good = mData.getJSONObject("good");
        setImageView(mIvGoodImg, good.getString("img"));
        mTvGoodsName.setText(good.getString("name"));
        String price = good.getString("price");
        mTvGoodPrice.setText(price);
        StringBuilder applyLogBuilder = new StringBuilder();
        mData.getString("money");
        // The item list is hidden first and only made visible in the type 1 branch.
        mLvItem.setVisibility(View.GONE);
        double totalPrice = 0;
        if (type == 1) {
            JSONArray item = log.getJSONArray("item");
            // The item amounts are summed as decimals. For example, items of 30 and 20.5 give 50.5,
            // which goes to the adapter and the amount line below.
            BigDecimal itemSum = BigDecimal.ZERO;
            for (int i = 0; i < item.size(); i++) {
                itemSum = itemSum.add(item.getJSONObject(i).getBigDecimal("money"));
            }
            // totalPrice stays 0 for the other types, which is why the amount line further down
            // uses the goods price string for them.
            totalPrice = itemSum.doubleValue();
            mLvItem.setAdapter(new OrderChildAdapter(OrderActivity.this, item, totalPrice));
            mLvItem.setVisibility(View.VISIBLE);


            // Each "<br>" becomes a line break once Html.fromHtml renders the builder, so every
            // label and value pair shows on its own line.
            applyLogBuilder.append("姓名:  ");
            applyLogBuilder.append(log.getString("user_name"));
            applyLogBuilder.append("<br>");
            applyLogBuilder.append("手机号:  ");
            applyLogBuilder.append(log.getString("phone"));
            applyLogBuilder.append("<br>");
            applyLogBuilder.append("身份证号:  ");
            applyLogBuilder.append(log.getString("card_id"));
            applyLogBuilder.append("<br>");
            applyLogBuilder.append("是否企业办理:  ");
            // An is_company of 1 shows yes; any other value shows no.
            applyLogBuilder.append(log.getInteger("is_company") == 1 ? "是" : "否");
            applyLogBuilder.append("<br>");
            applyLogBuilder.append("备注:  ");
            applyLogBuilder.append(log.getString("info"));
        } else if (type == 2) {
            applyLogBuilder.append("姓名:  ");
            applyLogBuilder.append(log.getString("user_name"));
            applyLogBuilder.append("<br>");
            applyLogBuilder.append("手机号:  ");
            applyLogBuilder.append(log.getString("phone"));
            applyLogBuilder.append("<br>");
            applyLogBuilder.append("身份证号:  ");
            applyLogBuilder.append(log.getString("card_id"));
            applyLogBuilder.append("<br>");
            applyLogBuilder.append("备注:  ");
            applyLogBuilder.append(log.getString("info"));
        } else if (type == 3) {

            // Type 3 shows the guest, the arrival and departure dates, and a stay length.
            applyLogBuilder.append("入住人姓名:  ");
            applyLogBuilder.append(log.getString("user_name"));
            applyLogBuilder.append("<br>");
            applyLogBuilder.append("入住人手机号:  ");
            applyLogBuilder.append(log.getString("phone"));
            applyLogBuilder.append("<br>");
            String arrivalDate = log.getString("arrival_date");
            String endtime = log.getString("end_date");
            applyLogBuilder.append("到店时间:  ");
            applyLogBuilder.append(arrivalDate);
            applyLogBuilder.append("<br>");
            applyLogBuilder.append("离店时间:  ");
            applyLogBuilder.append(endtime);
            applyLogBuilder.append("<br>");
            // 计算时长
            long diff = DateUtils.calculateDifference(DateUtils.parseDate(arrivalDate, "yyyy-MM-dd"),
                    DateUtils.parseDate(endtime, "yyyy-MM-dd"), 3);
            // The date difference computed above is appended as the count of nights.
            applyLogBuilder.append("入住时长:  ");
            applyLogBuilder.append(diff);
            applyLogBuilder.append("晚");
            applyLogBuilder.append("<br>");
        } else if (type == 4) {
            // Type 4 shows the person fields followed by the physical exam date.
            applyLogBuilder.append("姓名:  ");
            applyLogBuilder.append(log.getString("user_name"));
            applyLogBuilder.append("<br>");
            applyLogBuilder.append("手机号:  ");
            applyLogBuilder.append(log.getString("phone"));
            applyLogBuilder.append("<br>");
            applyLogBuilder.append("身份证号:  ");
            applyLogBuilder.append(log.getString("card_id"));
            applyLogBuilder.append("<br>");
            applyLogBuilder.append("体检日期:  ");
            applyLogBuilder.append(log.getString("physical_date"));
        }
        // A type outside 1 to 4 leaves the builder empty, so the applicant view shows nothing.
        mTvApplyData.setText(Html.fromHtml(applyLogBuilder.toString()));

        StringBuilder payLogBuilder = new StringBuilder();
        // For type 1 the amount is the summed item total as a double, so items of 30 and 20.5
        // print 50.5. For the other types it is the goods price string exactly as received.
        if (type == 1) {

            payLogBuilder.append("商品金额:  ");
            payLogBuilder.append(totalPrice);
            payLogBuilder.append("<strong>元");
            payLogBuilder.append("</strong>");
            payLogBuilder.append("<br>");
        }else {
            payLogBuilder.append("商品金额:  ");
            payLogBuilder.append(price);
            payLogBuilder.append("<strong>元");
            payLogBuilder.append("</strong>");
            payLogBuilder.append("<br>");
        }

        // fastjson's getFloatValue gives 0 for a missing key, so the coupon line is skipped when
        // coupon_money is absent or zero. The line itself prints the raw string rather than this
        // float.
        float couponMoney = mData.getFloatValue("coupon_money");
        // A pay_status of 2 is the paid case. The coupon, real amount, payment method and payment
        // time lines appear only then.
        if (mData.getInteger("pay_status") == 2 && couponMoney != 0) {
            payLogBuilder.append("优惠券:  ");
            payLogBuilder.append(mData.getString("coupon_money"));
            payLogBuilder.append("<strong><span style = 'color:#F95642;'>- 元");
            payLogBuilder.append("</span></strong>");
            payLogBuilder.append("<br>");
        }
        if (mData.getInteger("pay_status") == 2) {
            payLogBuilder.append("实付金额:  ");
            payLogBuilder.append(mData.getString("real_money"));
            payLogBuilder.append("<strong>元");
            payLogBuilder.append("</strong>");
            payLogBuilder.append("<br>");
            payLogBuilder.append("付款方式:  ");
            // The label comes from getPayDriver, which maps the stored driver code.
            payLogBuilder.append(getPayDriver());
            payLogBuilder.append("<br>");
        }
        // The order time is always shown. The payment time is added after a "<br>" only when paid,
        // so the block never ends with a trailing break.
        payLogBuilder.append("下单时间:  ");
        payLogBuilder.append(mData.getString("created_at"));
        if (mData.getInteger("pay_status") == 2) {
            payLogBuilder.append("<br>");
            payLogBuilder.append("付款时间:  ");
            payLogBuilder.append(mData.getString("pay_time"));
        }
        mTvPayData.setText(Html.fromHtml(payLogBuilder.toString()));

        // 显示邮寄地址,收件人，收件人电话
        if (type == 2) {
            // Only type 2 makes the certificate block visible; for other types its visibility is
            // whatever the layout sets. The phone is prefixed with a space so it follows the name
            // on the same line.
            String contactAddress = log.getString("contact_address");
            String contactName = log.getString("contact_name");
            String contactPhone = " " + log.getString("contact_phone");
            mCretInfo.setVisibility(View.VISIBLE);
            mCretInfo.setText(Html.fromHtml("证件收件地址：" + "<br>" + contactAddress + "<br>" + contactName + contactPhone + "<br><br><br>" +
                    "如果将您的纸质照片邮寄给我们，我们的<br>收件地址如下：" + "<br>" + "收件人：小明" +
                    "<br>" + "电话：13000000000" + "<br>" + "地址：示例省示例市示例区示例大道1号" + "<br>" + "示例大厦1楼A1" + "<br>"));
        }
        // All bottom actions are hidden first and then re-shown below for the unpaid cases only.
        mRlBottom.setVisibility(View.GONE);
        mTvCancel.setVisibility(View.GONE);
        mTvPay.setVisibility(View.GONE);
        mTvDelete.setVisibility(View.GONE);
        // Copies type for the click listener, which also reads good; both are effectively final,
        // so the anonymous class can capture them.
        final Integer finalType = type;
        mLlGooods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String goodId = good.getString("id");
                // Each type sends its own navigation key with the goods id to
                // AndroidUtils.statactivity; any other type makes the click do nothing.
                if (finalType == 1) {
                    AndroidUtils.statactivity("nav_012", OrderActivity.this, goodId, true, "");
                } else if (finalType == 2) {
                    AndroidUtils.statactivity("nav_013", OrderActivity.this, goodId, true, "");
                } else if (finalType == 3) {
                    AndroidUtils.statactivity("nav_032", OrderActivity.this, goodId, true, "");
                } else if (finalType == 4) {
                    AndroidUtils.statactivity("nav_033", OrderActivity.this, goodId, true, "");
                }
            }
        });
        // Only a pay_status of 1 gets actions. A do_status of 0 offers delete, and any other
        // do_status offers cancel and pay. Paid orders keep the bottom bar hidden.
        if (mData.getInteger("pay_status") == 1) {

            if (mData.getInteger("do_status") == 0) {
                mRlBottom.setVisibility(View.VISIBLE);
                mTvDelete.setVisibility(View.VISIBLE);
                mTvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doDelete(mData.getString("order_number"));
                    }
                });
            } else {
                mRlBottom.setVisibility(View.VISIBLE);
                mTvCancel.setVisibility(View.VISIBLE);
                mTvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doCancel(mData.getString("order_number"));
                    }
                });
                mTvPay.setVisibility(View.VISIBLE);
                mTvPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pay passes the order's "id" field, while cancel and delete send
                        // "order_number".
                        doPay(mData.getString("id"));
                    }
                });
            }
        }
    }

    /**
     * Maps "wechat" and "free" to their labels. Any other value, including null, which
     * TextUtils.equals accepts, falls through to the Alipay label.
     */
    private String getPayDriver() {
        String payDriver = mData.getString("pay_driver");
        if (TextUtils.equals("wechat", payDriver)) {
            return "微信支付";
        } else if (TextUtils.equals("free", payDriver)) {
            return "优惠劵抵扣";
        } else {
            return "支付宝支付";
        }
    }

    /**
     * Logs an analytics event first. The cancel request is posted only after the user confirms the
     * dialog, and a successful response closes this screen.
     */
    private void doCancel(final String order_num) {
        MobclickAgent.onEvent(this, "my_orderdetail_cancel_click");
        showDialogDeleteConfirm(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, Object> params = new HashMap<>();
                params.put("order_num", order_num);
                new BaseRetrofitHttpClient() {
                    @Override
                    protected void onRequestSuccess(JSONObject object) {
                        // The base success handling runs before finish, so it still happens while
                        // the activity is open.
                        super.onRequestSuccess(object);
                        finish();
                    }
                }.post("v1/member/order/cancel", params, true);
            }
        }, "确认取消订单吗？");
    }

    /**
     * Unlike cancel and delete, paying skips the confirmation dialog and goes straight to
     * PayActivity after the analytics event.
     */
    private void doPay(String id) {
        MobclickAgent.onEvent(this, "my_orderdetail_pay_click");
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Follows the same confirm, post and finish flow as doCancel, but with the delete endpoint and
     * its own prompt; both use showDialogDeleteConfirm.
     */
    private void doDelete(final String order_num) {
        MobclickAgent.onEvent(this, "my_myorder_delete_click");
        showDialogDeleteConfirm(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, Object> params = new HashMap<>();
                params.put("order_num", order_num);
                new BaseRetrofitHttpClient() {
                    @Override
                    protected void onRequestSuccess(JSONObject object) {
                        // The base success handling runs first; finish then closes the details
                        // screen.
                        super.onRequestSuccess(object);
                        finish();
                    }
                }.post("v1/member/order/delete", params, true);
            }
        }, "确认删除订单吗？");
    }
}
