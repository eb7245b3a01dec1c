/*
 * Shows the details of one certificate order loaded from the server and offers the cancel, pay or
 * delete action allowed by its status. onCreate binds the views, then getData posts the order id
 * and number from the launching intent. On success, the response's data object is stored in mData
 * and fillData renders it. fillData picks a single goods row or a list for the certificates,
 * builds the HTML text blocks and wires the action buttons, whose handlers read mData again when
 * clicked. Cancel and delete ask for confirmation, post the order number and finish the screen on
 * success, while pay opens PayActivity with the order id.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.pay.PayActivity;
import com.evrero.hhej.adapter.CertOrderItemAdapter;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.util.AndroidUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screen expects string extras "id" and "order_num" in its launching intent; both are sent as
 * request parameters.
 */
public class CertOrderActivity extends StatusBarActivity {

    /**
     * The "data" object of the detail response; it stays null until the request succeeds, and
     * fillData and every click handler it wires read from it.
     */
    private JSONObject mData;
    private TextView mTvOrderNumber;
    private LinearLayout mGoodsLL;
    private ImageView mIvGoodImg;
    private TextView mTvGoodsName;
    private TextView mTvUserInfo;
    private TextView mSjrInfo;
    private TextView mZjMoney;
    private TextView mYhMoney;
    private TextView mSfMoney;
    private TextView mTvHsjPassword;
    private TextView mTvUsInfo;
    private TextView mSfName;
    private TextView mTvDelete;
    private TextView mTvPay;
    private RecyclerView mRecyclerView;
    private TextView mTvCancel;
    private LinearLayout mRlBottom;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before getData, because the success callback calls fillData, which
        // writes into the views looked up here.
        setContentView(R.layout.activity_cert_order);
        initView();
        getData();
    }

    private void initView() {
        initTitle("订单详情");
        mTvOrderNumber = findViewById(R.id.tv_order_number);
        mGoodsLL = findViewById(R.id.goods_ll);
        mIvGoodImg = findViewById(R.id.goods_img);
        mTvGoodsName = findViewById(R.id.goods_name);
        mTvUserInfo = findViewById(R.id.tv_user_info);
        mTvHsjPassword = findViewById(R.id.tv_hsj_password);
        mSjrInfo = findViewById(R.id.tv_sjr_info);
        mZjMoney = findViewById(R.id.zj_money);
        mYhMoney = findViewById(R.id.yh_money);
        mSfMoney = findViewById(R.id.sf_money);
        mTvUsInfo = findViewById(R.id.tv_us_info);
        mSfName = findViewById(R.id.sf_name);
        mRlBottom = findViewById(R.id.rl_bottom);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvPay = findViewById(R.id.tv_pay);
        mTvDelete = findViewById(R.id.tv_delete);
        mRecyclerView = findViewById(R.id.recycler_view);
        // Only the layout manager is set here; the adapter is attached in fillData, and only when
        // the order has no certificates or more than one.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    /**
     * Extras missing from the intent are put into the map as null values; the response's "data"
     * object replaces mData before fillData renders it.
     */
    public void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", getIntent().getStringExtra("id"));
        params.put("order_num", getIntent().getStringExtra("order_num"));
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                mData = data.getJSONObject("data");
                fillData();
            }
        }.post("v1/member/order/cert/info", params, true);
    }


    /**
     * Requires mData to be set. It fills the text views from HTML strings, so each label and value
     * pair is wrapped in font tags and separated by <br>.
     */
    private void fillData(){
        StringBuffer sb = new StringBuffer();
        // Html.fromHtml collapses plain spaces, so &nbsp; runs keep the labels and values aligned.
        sb.append("订单编号：&nbsp;&nbsp;&nbsp;&nbsp;").append("<font color='#878b95'>")
                .append(mData.getString("order_number")).append("</font>").append("<br>");
        sb.append("下单时间：&nbsp;&nbsp;&nbsp;&nbsp;").append("<font color='#878b95'>")
                .append(mData.getString("created_at")).append("</font>").append("<br>");
        // pay_status 2 adds a payment time line; the same check later switches the amount label
        // between paid and due.
        if (mData.getIntValue("pay_status") == 2){
            sb.append("付款时间：&nbsp;&nbsp;&nbsp;&nbsp;").append("<font color='#878b95'>")
                    .append(mData.getString("pay_time")).append("</font>").append("<br>");
        }
        sb.append("订单状态：&nbsp;&nbsp;&nbsp;&nbsp;").append("<font color='#878b95'>")
                .append(mData.getString("order_status_name")).append("</font>");
        JSONArray certList = mData.getJSONArray("certList");
        // Exactly one certificate shows the fixed goods row with its image and name, and its
        // progress status is appended to the order text. A null list, an empty list or, for
        // example, three certificates all take the list branch instead.
        if (certList != null && certList.size()==1) {
            mGoodsLL.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            // Same element as certList.getJSONObject(0), read again from mData.
            JSONObject cert = mData.getJSONArray("certList").getJSONObject(0);
            sb.append("<br>处理进度：&nbsp;&nbsp;&nbsp;&nbsp;").append("<font color='#878b95'>")
                    .append(cert.getString("log_status_name")).append("</font>");
            mTvOrderNumber.setText(Html.fromHtml(sb.toString()));
            Glide.with(this).load(cert.getString("cert_img")).dontAnimate().into(mIvGoodImg);
            mTvGoodsName.setText(cert.getString("cert_name"));
            mGoodsLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The certificate's numeric id is passed as a string, with the key "nav_013",
                    // to AndroidUtils.statactivity.
                    AndroidUtils.statactivity("nav_013", CertOrderActivity.this,
                            String.valueOf(cert.getIntValue("id")), false, "");
                }
            });
        }else {
            // The order text is set in both branches. In this branch it has no progress line,
            // because per-certificate status belongs to the list items.
            mTvOrderNumber.setText(Html.fromHtml(sb.toString()));
            mGoodsLL.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // A null certList becomes an empty list, so the adapter is still created and the list
            // is shown empty rather than left unset.
            List<JSONObject> jsonObjects = (certList == null ? new JSONArray() : certList).toJavaList(JSONObject.class);
            CertOrderItemAdapter itemAdapter = new CertOrderItemAdapter(R.layout.cert_order_detail_item_view,
                    jsonObjects);
            itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The id is read from the adapter's current data at the tapped position, not
                    // from the list captured at creation time.
                    AndroidUtils.statactivity("nav_013", CertOrderActivity.this,
                            String.valueOf(((CertOrderItemAdapter)adapter).getData().get(position).getIntValue("id"))
                            , false, "");
                }
            });
            mRecyclerView.setAdapter(itemAdapter);
        }
        // sign_info is read without a null check, so the response must include it for the rest of
        // this method to run.
        JSONObject userInfo = mData.getJSONObject("sign_info");
        StringBuffer sb2 = new StringBuffer();
        // The runs of &nbsp; differ by label length so the values line up, since Html.fromHtml
        // collapses ordinary spaces.
        sb2.append("姓名：&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")
                .append("<font color='#878b95'>").append(userInfo.getString("user_name")).append("</font>").append("<br>");
        sb2.append("手机号：&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")
                .append("<font color='#878b95'>").append(userInfo.getString("phone")).append("</font>").append("<br>");
        sb2.append("身份证号：&nbsp;&nbsp;&nbsp;&nbsp;")
                .append("<font color='#878b95'>").append(userInfo.getString("card_id")).append("</font>");
        mTvUserInfo.setText(Html.fromHtml(sb2.toString()));
        // The password line appears only when maritime_serve_pwd is non-empty; otherwise the view
        // is hidden, so no stale text remains.
        if (!TextUtils.isEmpty(userInfo.getString("maritime_serve_pwd"))){
            mTvHsjPassword.setVisibility(View.VISIBLE);
            mTvHsjPassword.setText(Html.fromHtml(String.format("海事局综合服务平台登录密码：" +
                    "<font color='#878b95'>%s</font>", userInfo.getString("maritime_serve_pwd"))));
        }else {
            mTvHsjPassword.setVisibility(View.GONE);
        }

        StringBuffer sb3 = new StringBuffer();
        // The recipient line is added only when name, phone and address are all non-empty, joined
        // with commas. If any one is missing, the whole line is dropped.
        if (!TextUtils.isEmpty(userInfo.getString("contact_name")) &&
                !TextUtils.isEmpty(userInfo.getString("contact_phone")) &&
                !TextUtils.isEmpty(userInfo.getString("contact_address"))){
            sb3.append("收件人信息：").append("<font color='#878b95'>").append(userInfo.getString("contact_name") + "," +
                    userInfo.getString("contact_phone") + "," + userInfo.getString("contact_address"))
                    .append("</font>");
        }
        // The remark always starts with <br>. When there is no recipient line, the rendered text
        // therefore opens with an empty line.
        if (!TextUtils.isEmpty(userInfo.getString("info"))){
            sb3.append("<br>备注：").append("<font color='#878b95'>")
                    .append(userInfo.getString("info")).append("</font>");
        }
        // If neither the recipient line nor the remark was added, both the divider and the text
        // view are hidden together.
        if (!TextUtils.isEmpty(sb3)) {
            findViewById(R.id.sjr_line).setVisibility(View.VISIBLE);
            mSjrInfo.setVisibility(View.VISIBLE);
            mSjrInfo.setText(Html.fromHtml(sb3.toString()));
        }else {
            findViewById(R.id.sjr_line).setVisibility(View.GONE);
            mSjrInfo.setVisibility(View.GONE);

        }
        // The three amounts are shown exactly as the server formats them, with the yuan unit
        // appended; nothing is calculated on the client.
        mZjMoney.setText(mData.getString("show_money") + "元");
        mYhMoney.setText(mData.getString("show_couponMoney") + "元");
        mSfMoney.setText(mData.getString("show_real_money") + "元");


        if (mData.getIntValue("pay_status") == 2){
            mSfName.setText("实付款");
        }else {
            mSfName.setText("需付款");
        }
        // This notice is fixed text for mailing paper materials and does not depend on the order
        // data.
        StringBuffer sb1 = new StringBuffer();
        sb1.append("温馨提示：<br>");
        sb1.append("如果您有纸质材料邮寄给我们，请按照以下信息邮寄").append("<br>");
        sb1.append("收件人：").append("<font color='#878b95'>").append("张三</font><br>");
        sb1.append("电话：").append("<font color='#878b95'>").append("13800000000</font><br>");
        sb1.append("地址：").append("<font color='#878b95'>").append("某省某市某区示例路1号</font><br>");
        mTvUsInfo.setText(Html.fromHtml(sb1.toString()));
        // Both action areas are hidden by default. Only pay_status 1 below shows one of them, so
        // any other status leaves the order with no actions.
        mRlBottom.setVisibility(View.GONE);
        mTvDelete.setVisibility(View.GONE);

        // getInteger returns a boxed value that is unboxed for the comparison. For example,
        // pay_status 1 with do_status 0 shows only delete, while pay_status 1 with do_status 3
        // shows the cancel and pay bar.
        if (mData.getInteger("pay_status") == 1){//待支付-只有支付没成功的才能操作取消和删除操作
            if (mData.getInteger("do_status") == 0) {
                mRlBottom.setVisibility(View.GONE);
                mTvDelete.setVisibility(View.VISIBLE);
                mTvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order number is read from mData at click time, not captured when the
                        // listener is set.
                        doDelete(mData.getString("order_number"));
                    }
                });
            }else {
                mTvDelete.setVisibility(View.GONE);
                mRlBottom.setVisibility(View.VISIBLE);
                mTvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doCancel(mData.getString("order_number"));
                    }
                });
                mTvPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pay sends the order's "id", while cancel and delete send "order_number".
                        doPay(mData.getString("id"));
                    }
                });
            }
        }
    }

    /**
     * Maps pay_driver to a display label: "wechat" and "free" each have their own label, and any
     * other value, including null, falls through to the last label.
     */
    private String getPayDriver(){
        String driver = mData.getString("pay_driver");
        if (TextUtils.equals("wechat", driver)){
            return "微信支付";
        }else if (TextUtils.equals("free", driver)){
            return "优惠劵抵扣";
        }else {
            return "支付宝支付";
        }

    }
    /**
     * 取消订单
     */
    private void doCancel(String order_Num) {
        // The analytics event is recorded when the button is tapped, before the user confirms.
        MobclickAgent.onEvent(this, "my_orderdetail_cancel_click");
        // Nothing is sent unless the dialog's confirm listener fires. The request runs inside that
        // listener, with the prompt text passed as the second argument.
        showDialogDeleteConfirm(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, Object> map = new HashMap<>();
                map.put("order_num", order_Num);
                new BaseRetrofitHttpClient() {
                    @Override
                    protected void onRequestSuccess(JSONObject data) {
                        super.onRequestSuccess(data);
                        // The base success handling runs first, then the screen closes; a failed
                        // request leaves it open.
                        CertOrderActivity.this.finish();
                    }
                }.post("v1/member/order/cancel", map, true);
            }
        },"确认取消订单吗？");
    }

    /**
     * 支付
     */
    private void doPay(String id) {
        MobclickAgent.onEvent(this, "my_orderdetail_pay_click");
        Intent intent = new Intent(this, PayActivity.class);
        // PayActivity gets only the order id, and this screen stays in the back stack underneath.
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * 删除订单
     */
    private void doDelete(String order_Num) {
        // Same flow as doCancel, but with a different analytics event, endpoint and prompt.
        MobclickAgent.onEvent(this, "my_myorder_delete_click");
        showDialogDeleteConfirm(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, Object> map = new HashMap<>();
                map.put("order_num", order_Num);
                new BaseRetrofitHttpClient() {
                    @Override
                    protected void onRequestSuccess(JSONObject data) {
                        super.onRequestSuccess(data);
                        // After a successful delete, the screen finishes so the removed order is
                        // no longer shown.
                        CertOrderActivity.this.finish();
                    }
                }.post("v1/member/order/delete", map, true);
            }
        },"确认删除订单吗？");
    }
}
