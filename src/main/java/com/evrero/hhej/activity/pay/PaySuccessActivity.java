/*
 * Shows the screen after a payment succeeds. It fills fixed guidance text chosen by the shared
 * Constants.isfromcheckpay value and wires its buttons from intent extras. It then posts the order
 * number to the recommend endpoint and lists the returned hotels. The "my orders" button logs an
 * analytics event and asks the server whether a new order exists, which decides between the web
 * order list and the native one before this screen finishes. The back key goes to MainActivity
 * instead of the previous screen.
 */
package com.evrero.hhej.activity.pay;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.MainActivity;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.order.OrderListNewActivity;
import com.evrero.hhej.activity.order.OrderListWebNewActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.adapter.HotelAdapter;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.HotelModel;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.util.Constants;
import com.evrero.hhej.util.GotoYZFUtil;
import com.evrero.hhej.view.ListViewForScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付成功
 */
public class PaySuccessActivity extends StatusBarActivity {

    private TextView mTvReturnMain;
    private ListViewForScrollView mLvCommend;
    /**
     * Holds the "data" array from the recommend response, set in getData's callback and read only
     * by fillData.
     */
    private JSONArray mData;
    private TextView mCsTv;
    private TextView mCopyTv;
    private LinearLayout mCsContain;

    private ScrollView mScRecommend;
    private LinearLayout bdxz_layout;

    private  TextView  mCsTitle;
    private  TextView mCsMsg ;

    private TextView btnstr_tx;

    private TextView warn_tx;
    private TextView payinfo1;
    private TextView payinfo2;
    private TextView payinfo3;
    private  LinearLayout  kefu_layout;
    private ImageView ke_header;
    private  String  headerimgurl="";
    private  String   kefucode="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // initView must run first, because the callback in getData leads to fillData, which uses
        // mScRecommend and mLvCommend assigned there.
        initView();
        getData();
    }

    private void initView() {
        initTitle(false, "支付成功");
        warn_tx = (TextView) findViewById(R.id.warn_tx);
        payinfo1 = (TextView) findViewById(R.id.payinfo1);
        payinfo2 = (TextView) findViewById(R.id.payinfo2);
        payinfo3 = (TextView) findViewById(R.id.payinfo3);
        btnstr_tx = (TextView) findViewById(R.id.btnstr_tx);



        // Only the values 0 and 1 are handled; for any other value these four texts keep whatever
        // the layout defines.
        if (Constants.isfromcheckpay==0) {
            warn_tx.setText("暂时请勿");
            // setFlags replaces every paint flag with underline alone, so anti-aliasing is
            // switched back on in the next line.
            warn_tx.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
            warn_tx.getPaint().setAntiAlias(true);//抗锯齿
            payinfo1.setText("订购车票,酒店或进行核酸检测");
            payinfo2.setText("密切留意电话或微信,24小时内工作人员将与您联系,告知您后续的行动");
            payinfo3.setText("您也可以主动联系咨询师");
            btnstr_tx.setText("联系咨询师");
        } else  if(Constants.isfromcheckpay==1) {
            warn_tx.setText("");
            payinfo1.setText("密切留意电话或微信，24小时内工作人员将与您联系");
            payinfo2.setText("您也可以主动联系工作人员，提交办证资料");
            payinfo3.setText("如您考试成绩已出，请及时联系工作人员");
            btnstr_tx.setText("立即联系");
        }

        mTvReturnMain = findViewById(R.id.tv_return_main);
        mLvCommend = findViewById(R.id.lv_commend);
        mScRecommend = findViewById(R.id.sc_recommend);
        mCsContain = findViewById(R.id.cs_contain);
        kefu_layout = (LinearLayout)findViewById(R.id.kefu_layout);
        ke_header=(ImageView)findViewById(R.id.ke_header);
        bdxz_layout = (LinearLayout) findViewById(R.id.bdxz_layout);
        // The notice row shows only when the "train_notice_url" extra is non-null and non-empty;
        // the click reads the extra again and forwards it under the key "url".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("train_notice_url"))) {
            bdxz_layout.setVisibility(View.VISIBLE);
            bdxz_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(PaySuccessActivity.this, ToolsDescActivity.class).putExtra("url", getIntent().getStringExtra("train_notice_url")));
                }
            });
        } else {
            bdxz_layout.setVisibility(View.GONE);
        }


        headerimgurl=getIntent().getStringExtra("avatar_uri");
        kefucode=getIntent().getStringExtra("wechat");
        // Loads the image from the "avatar_uri" extra into ke_header with Glide.
        Glide.with(this).load(getIntent().getStringExtra("avatar_uri")).into(ke_header);

        mCsTv = findViewById(R.id.cs_tv);
        mCopyTv = findViewById(R.id.copy_tv);
        mCsMsg = findViewById(R.id.cs_msg);
        mCsTitle = findViewById(R.id.cs_title);


        mTvReturnMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put("order_num", getIntent().getStringExtra("order_num"));
                MobclickAgent.onEvent(PaySuccessActivity.this, "groupbuy_result_myorder_click", map);
                checkexistneworder();

            }
        });

        mCopyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever mCsTv currently shows; the button label changes to copy_text2
                // only when copyClipboard returns true.
                if (AppUtils.copyClipboard(mCsTv.getText().toString())) {
                    mCopyTv.setText(getResources().getString(R.string.copy_text2));
                }
            }
        });


        kefu_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the target keyed "nav_311" with an empty extra, using the base context
                // rather than this activity.
                GotoYZFUtil.genneralgoto(getBaseContext(),"nav_311","");
            }
        });

    }

    private void getData() {
        Map<String, Object> param = new HashMap<>();
        param.put("order_num", getIntent().getStringExtra("order_num"));
        // The anonymous subclass calls super first, then keeps the response's "data" array and
        // renders it.
        BaseRetrofitHttpClient baseRetrofitHttpClient = new BaseRetrofitHttpClient() {

            @Override
            protected void onRequestSuccess(JSONObject data) {
                super.onRequestSuccess(data);
                mData = data.getJSONArray("data");
                fillData();
            }
        };
        baseRetrofitHttpClient.post("v1/member/order/recommend", param, true);
    }


    /**
     * 检查是否存在新订单
     */
    private void checkexistneworder() {
        // The request sends no parameters; the server's answer alone decides which order list
        // opens.
        Map<String, Object> params = new HashMap<>();
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                // Using "1".equals means a missing or null flag, or any other value, falls to the
                // native list. For example, "1" opens the web list at the URL stored under
                // "order_list_new", while "0" opens OrderListNewActivity.
                if ("1".equals(data.getJSONObject("data").getString("exist_new_order"))) {//存在新订单
                    startActivity(new Intent(PaySuccessActivity.this, OrderListWebNewActivity.class).putExtra("url", AndroidUtils.getStringByKey(PaySuccessActivity.this, "order_list_new")));
                } else {
                    startActivityAndCloseMiddlePage(OrderListNewActivity.class);
                }
                // finish is called only inside the success callback, so this page stays open until
                // the server answers and either list has been started.
                finish();
            }
        }.get("/v1/member/orderV3/checkexistneworder", params, true);
    }

    private void fillData() {
        // For example, an array of three objects becomes three HotelModel rows and the ScrollView
        // is shown; an empty array hides the whole recommendation section.
        if (!mData.isEmpty()) {
            mScRecommend.setVisibility(View.VISIBLE);
            List<HotelModel> data = mData.toJavaList(HotelModel.class);
            HotelAdapter adapter = new HotelAdapter(this, data);
            mLvCommend.setAdapter(adapter);
        } else {
            mScRecommend.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press is handled (repeat count 0), and returning true
        // consumes it so the default back navigation never runs; every other key goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            startActivityAndCloseMiddlePage(MainActivity.class);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
