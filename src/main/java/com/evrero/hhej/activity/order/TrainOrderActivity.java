/*
 * Shows one training sign-up order and lets the user cancel or pay it while it is open. onCreate
 * binds the views, then getData posts the int "id" extra and stores the response's data object in
 * mData. fillTrainData and the click handlers read from mData after that. fillTrainData picks a
 * status image from log_status, fills the training, signer and item lists, and loads a QR image
 * and a contact avatar. It shows the cancel/pay bar only for an open order. For status "0" a
 * background thread counts down life_time seconds in status_info1; at zero it rebinds the views
 * and requests the order again.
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
import com.evrero.hhej.R;
import com.evrero.hhej.activity.PhotoLookGesturesActivity;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.pay.PayActivity;
import com.evrero.hhej.adapter.TrainOrderItemAdapter;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.GotoYZFUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainOrderActivity extends StatusBarActivity {
    private TextView status_title,status_info,status_info1,username,userphone,tag1,tag2,time_tx,address_tx,starttime,kaositime,timenum;
    private ImageView back,status_img,wxcodeimg,ke_header;
    /**
     * Holds the data object of the latest successful response; it stays null until the first one
     * arrives, and the cancel and pay handlers read it at tap time.
     */
    private JSONObject mData;
    private TextView mTvGoodsName, mTvUserInfo, mTvTime, mTvSchoolName,mStatus;
    private ImageView mIvGoodImg;
    private LinearLayout mGoodsLL,kefu_layout;
    private RecyclerView mRecyclerView,recycler_view1;
    /**
     * codeimgurl is what a tap on the QR image hands to the photo viewer; all three start empty,
     * so a tap before the first load passes an empty URL.
     */
    private String codeimgurl="",headerimgurl="",kefucode="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_order);
        initView();
        getData();
    }

    private void initView() {
        initTitleNew("培训报名详情");
        mGoodsLL = (LinearLayout) findViewById(R.id.goods_ll);
        mIvGoodImg = (ImageView) findViewById(R.id.goods_img);
        mTvGoodsName = (TextView) findViewById(R.id.goods_name);
        mTvUserInfo = (TextView) findViewById(R.id.tv_user_info);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvSchoolName = (TextView) findViewById(R.id.tv_school_name);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recycler_view1 = (RecyclerView) findViewById(R.id.recycler_view1);
        recycler_view1.setHasFixedSize(true);
        recycler_view1.setLayoutManager(new LinearLayoutManager(this));
        mStatus = (TextView) findViewById(R.id.status);
        status_title=findViewById(R.id.status_title);
        status_info=findViewById(R.id.status_info);
        status_img=findViewById(R.id.status_img);
        status_info1=findViewById(R.id.status_info1);
        username=findViewById(R.id.username);
        userphone=findViewById(R.id.userphone);
        tag1=findViewById(R.id.tag1);
        tag2=findViewById(R.id.tag2);
        time_tx=findViewById(R.id.time_tx);
        address_tx=findViewById(R.id.address_tx);
        starttime=findViewById(R.id.starttime);
        kaositime=findViewById(R.id.kaositime);
        timenum=findViewById(R.id.timenum);
        kefu_layout=findViewById(R.id.kefu_layout);
        // Uses the base context rather than the activity when passing the nav_204 target to
        // GotoYZFUtil.
        kefu_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoYZFUtil.genneralgoto(TrainOrderActivity.this.getBaseContext(),"nav_204","");
            }
        });
        ke_header=findViewById(R.id.ke_header);
        wxcodeimg=findViewById(R.id.wxcodeimg);
        wxcodeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The viewer receives a one-item list holding codeimgurl, plus the "photo_itme"
                // extra set to "1".
                ArrayList<String> photoList = new ArrayList<>();
                photoList.add(codeimgurl);
                Intent intent = new Intent(TrainOrderActivity.this, PhotoLookGesturesActivity.class);
                intent.putStringArrayListExtra("array_photo", photoList);
                intent.putExtra("photo_itme","1");
                startActivity(intent);


            }
        });
    }

    public void getData() {
        Map<String, Object> map = new HashMap<>();
        // Sent as an int, defaulting to 0 when the launching intent carries no "id" extra.
        map.put("id", getIntent().getIntExtra("id", 0));
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                // mData is replaced on each success, so the reload after a countdown also changes
                // what the cancel and pay handlers read.
                mData = data.getJSONObject("data");
                fillTrainData();
            }
        }.post("/v1/member/orderV3/train/info", map, true);
    }

    private void fillTrainData() {
        // train_info, sign_info and wx_cs_data are read without null checks, so the response needs
        // all three objects.
        JSONObject trainInfo = mData.getJSONObject("train_info");
        status_title.setText(trainInfo.getString("log_status_name"));
        status_info.setText(trainInfo.getString("tip"));
        // Only status "0" swaps status_info for status_info1 and starts the countdown. Every other
        // listed code only picks an image: 1, 2, 8 and 9 use status1; 3, 6 and 4003 use status4;
        // 4, 5 and 7 use status10; 10 and 11 use status_gq; 4002 uses status3. An unlisted code
        // keeps whatever image the view already has.
        if (trainInfo.getString("log_status").equals("0")){
            status_img.setImageDrawable(getResources().getDrawable(R.mipmap.status7));
            status_info.setVisibility(View.GONE );
            status_info1.setVisibility(View.VISIBLE);
            // life_time comes from the top-level data, not from train_info. getIntValue gives 0
            // when it is absent, and a start of 0 triggers the reload on the very first tick.
            setInvalidSecond(mData.getIntValue("life_time"));
        }else if (trainInfo.getString("log_status").equals("1")){
            status_img.setImageDrawable(getResources().getDrawable(R.mipmap.status1));
        }else if (trainInfo.getString("log_status").equals("2")){
            status_img.setImageDrawable(getResources().getDrawable(R.mipmap.status1));
        }else if (trainInfo.getString("log_status").equals("3")){
            status_img.setImageDrawable(getResources().getDrawable(R.mipmap.status4));
        }else if (trainInfo.getString("log_status").equals("4")){
            status_img.setImageDrawable(getResources().getDrawable(R.mipmap.status10));
        }else if (trainInfo.getString("log_status").equals("5")){
            status_img.setImageDrawable(getResources().getDrawable(R.mipmap.status10));
        }else if (trainInfo.getString("log_status").equals("6")){
            status_img.setImageDrawable(getResources().getDrawable(R.mipmap.status4));
        }else if (trainInfo.getString("log_status").equals("7")){
            status_img.setImageDrawable(getResources().getDrawable(R.mipmap.status10));
        }else if (trainInfo.getString("log_status").equals("8")){
            status_img.setImageDrawable(getResources().getDrawable(R.mipmap.status1));
        }else if (trainInfo.getString("log_status").equals("9")){
            status_img.setImageDrawable(getResources().getDrawable(R.mipmap.status1));
        }else if (trainInfo.getString("log_status").equals("10")){
            status_img.setImageDrawable(getResources().getDrawable(R.mipmap.status_gq));
        }else if (trainInfo.getString("log_status").equals("11")){
            status_img.setImageDrawable(getResources().getDrawable(R.mipmap.status_gq));
        }else if (trainInfo.getString("log_status").equals("4003")){
            status_img.setImageDrawable(getResources().getDrawable(R.mipmap.status4));
        }else if (trainInfo.getString("log_status").equals("4002")){
            status_img.setImageDrawable(getResources().getDrawable(R.mipmap.status3));
        }
        mTvGoodsName.setText(trainInfo.getString("name"));
        mTvSchoolName.setText(trainInfo.getString("school_name"));
        // The exact placeholder string compared here colours the time and address with blacks; any
        // other report_time, including null, uses school_city_selected.
        if ("待定".equals(trainInfo.getString("report_time"))) {
            time_tx.setTextColor(getResources().getColor(R.color.blacks));
            address_tx.setTextColor(getResources().getColor(R.color.blacks));
        }else{
            time_tx.setTextColor(getResources().getColor(R.color.school_city_selected));
            address_tx.setTextColor(getResources().getColor(R.color.school_city_selected));
        }
        time_tx.setText(trainInfo.getString("report_time"));
        address_tx.setText(trainInfo.getString("address"));
        starttime.setText(trainInfo.getString("start_time"));
        kaositime.setText(trainInfo.getString("examination_data"));
        timenum.setText(trainInfo.getString("training_duration"));
        mGoodsLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // train_id is read at tap time from the trainInfo captured during this fill;
                // getIntValue yields 0 if the key is absent.
                AndroidUtils.statactivity("nav_012", TrainOrderActivity.this, String.valueOf(trainInfo.getIntValue("train_id")), false, "");
            }
        });
        mStatus.setText(trainInfo.getString("log_status_name"));
        // The item list is shown whenever train_info carries an item array, so an empty array
        // still makes it visible, just with no rows.
        if (trainInfo.getJSONArray("item")!=null) {
            recycler_view1.setVisibility(View.VISIBLE);
            List<JSONObject> list = trainInfo.getJSONArray("item").toJavaList(JSONObject.class);
            TrainOrderItemAdapter adapter = new TrainOrderItemAdapter(R.layout.train_order_item_view, list);
            recycler_view1.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            recycler_view1.setHasFixedSize(true);
            recycler_view1.setNestedScrollingEnabled(false);
        }else{
            recycler_view1.setVisibility(View.GONE);
        }

        JSONObject signInfo = mData.getJSONObject("sign_info");
        username.setText(signInfo.getString("user_name"));
        userphone.setText(signInfo.getString("phone"));
        // Each tag keeps its text only when its flag equals 1; any other value, including an
        // absent key (read as 0), hides that tag.
        if (signInfo.getIntValue("is_disembark_quit")==1){
            tag1.setText("•已下船解职");
        }else{
            tag1.setVisibility(View.GONE);
        }
        if (signInfo.getIntValue("search_ship")==1){
            tag2.setText("•需要找船");
        }else{
            tag2.setVisibility(View.GONE);
        }

        // Any version other than 1 fills the second list from add_item, and an absent version
        // counts as 0. add_item must then be present, and this list is only ever made visible
        // here.
        if (mData.getIntValue("version")!=1){
            JSONArray getArray = mData.getJSONArray("add_item");
            mRecyclerView.setVisibility(View.VISIBLE);
            List<JSONObject> list = getArray.toJavaList(JSONObject.class);
            TrainOrderItemAdapter adapter = new TrainOrderItemAdapter(R.layout.train_order_item_view, list);
            mRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);
        }

        // The QR image uses a fixed URL regardless of the response; only the avatar and the stored
        // contact values come from wx_cs_data.
        JSONObject wxChartData = mData.getJSONObject("wx_cs_data");
        codeimgurl="https://webh5.example/apph5/images/gzh.jpg";
        headerimgurl=wxChartData.getString("avatar_uri");
        kefucode=wxChartData.getString("wechat");
        Glide.with(this).load("https://webh5.example/apph5/images/gzh.jpg").into(wxcodeimg);
        Glide.with(this).load(wxChartData.getString("avatar_uri")).into(ke_header);
        // An unpaid order that is still open (pay_status 1, do_status 1) can be cancelled or paid.
        boolean open = mData.getIntValue("pay_status") == 1 && mData.getIntValue("do_status") == 1;
        findViewById(R.id.rl_bottom).setVisibility(open ? View.VISIBLE : View.GONE);
        // Both handlers read mData when tapped, so they use the latest response: cancel sends
        // order_number and pay sends id.
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCancel(mData.getString("order_number"));
            }
        });
        findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPay(mData.getString("id"));
            }
        });
    }

    /**
     * Seconds left in the current countdown; setInvalidSecond sets it and the worker thread lowers
     * it by one per tick, down to -1.
     */
    int remainingSeconds = 0;
    // Counts down once per second and reloads the order when the time runs out
    private void setInvalidSecond(Integer seconds) {
        remainingSeconds  = seconds;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One tick runs for each value from the start down to 0. For example, a start of
                // 90 gives 91 ticks showing 01:30 through 00:00.
                while (remainingSeconds >= 0 && !isFinishing()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("订单将在");
                    // Splits the count for display: 125 gives 2 and 5, padded to "02:05". Minutes
                    // of 100 or more print with all their digits.
                    int minutes = remainingSeconds / 60;
                    int seconds = remainingSeconds % 60;

                    String m = minutes < 10 ? ("0" + minutes) : ("" + minutes);
                    String s = seconds < 10 ? ("0" + seconds) : ("" + seconds);

                    sb.append("<span style = 'color:#F95642;'>").append(m).append(":").append(s)
                            .append("</span>").append("后自动关闭,逾期将释放名额。");

                    // The posted runnable checks the count of this tick, taken before the
                    // decrement below.
                    final int left = remainingSeconds;
                    // The text is built on the worker thread but set on the UI thread, because
                    // Android views may only be changed from the thread that created them.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            status_info1.setText(Html.fromHtml(sb.toString()));
                            // On the zero tick the views are bound again and the order is fetched
                            // anew, so the screen refreshes from a new response.
                            if (left == 0) {
                                initView();
                                getData();
                            }
                        }
                    });
                    // The decrement happens after posting, so the tick that showed 00:00 leaves
                    // -1, which ends the loop.
                    remainingSeconds--;
                    try {
                        // The loop also ends once the activity is finishing.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt only prints the stack trace; the loop then goes straight on
                        // to its next tick.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Maps pay_driver to a display label: "wechat" and "free" each get their own label. Any other
     * value, null included, falls back to the third label, since TextUtils.equals accepts null.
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
     * Logs an analytics event, then shows the confirmation dialog. The listener handed to the
     * dialog posts the order number to the cancel endpoint, and a successful response closes this
     * screen.
     */
    private void doCancel(final String orderNum) {
        MobclickAgent.onEvent(this, "my_orderdetail_cancel_click");
        showDialogDeleteConfirm(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, Object> map = new HashMap<>();
                map.put("order_num", orderNum);
                new BaseRetrofitHttpClient() {
                    @Override
                    protected void onRequestSuccess(JSONObject data) {
                        super.onRequestSuccess(data);
                        TrainOrderActivity.this.finish();
                    }
                }.post("v1/member/order/cancel", map, true);
            }
        }, "确认取消订单吗？");
    }

    /**
     * Logs an analytics event and opens PayActivity with the order id as a string extra; this
     * screen is not finished, so it stays underneath.
     */
    private void doPay(final String orderId) {
        MobclickAgent.onEvent(this, "my_orderdetail_pay_click");
        Intent intent=new Intent(TrainOrderActivity.this, PayActivity.class);
        intent.putExtra("id",orderId);
        startActivity(intent);
    }

    /**
     * Same flow as doCancel, but it logs a different event, shows its own prompt and posts to the
     * delete endpoint.
     */
    private void doDelete(final String orderNum) {
        MobclickAgent.onEvent(this, "my_myorder_delete_click");
        showDialogDeleteConfirm(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, Object> map = new HashMap<>();
                map.put("order_num", orderNum);
                new BaseRetrofitHttpClient() {
                    @Override
                    protected void onRequestSuccess(JSONObject data) {
                        super.onRequestSuccess(data);
                        TrainOrderActivity.this.finish();
                    }
                }.post("v1/member/order/delete", map, true);
            }
        }, "确认删除订单吗？");
    }
}
