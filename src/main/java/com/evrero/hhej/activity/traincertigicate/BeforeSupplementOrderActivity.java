/*
 * Shows the balance-payment screen for a training order and submits that payment. created() wires
 * the views, builds the agreement text with three tappable links and sets up the three lists.
 * updateBeforeSureOrder() receives a BeforeSureOrderBean and fills in the item lists, student
 * info, coupon row, totals and a countdown notice. Request parameters collect in the shared
 * mParams map: the default coupon, or one picked in CouponActivity, adds coupon_id, and the submit
 * button adds intent extras before calling HttpUtils with request id 100. updateSubmitOrder() then
 * opens CheckSupplementOrderActivity and closes this screen.
 */
package com.evrero.hhej.activity.traincertigicate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.binaryfork.spanny.Spanny;
import com.blankj.utilcode.util.CacheMemoryStaticUtils;
import com.google.gson.JsonObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.pay.CouponActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.adapter.AdditiveAdapter;
import com.evrero.hhej.adapter.TrainSpecialAdapter;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.model.BeforeSureOrderBean;
import com.evrero.hhej.model.SignUpConfBean;
import com.evrero.hhej.network.ApiException;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.util.TimeUtils;

import java.util.HashMap;
import java.util.Map;

public class BeforeSupplementOrderActivity extends StatusBarActivity {

    /**
     * Request codes matched in onActivityResult; the coupon code is the one this class launches
     * with, and REQUEST_CODE_STUDENT_INFO is only matched there.
     */
    private int REQUEST_CODE_GET_COUPON = 0x01;
    private int REQUEST_CODE_STUDENT_INFO = 0x02;
    private int REQUEST_BEFORE_SURE_ORDER = 0x03;
    /**
     * Time of the last accepted submit tap, used by doubleClick; 0 lets the first tap through.
     */
    private long lastTime = 0;
    /**
     * Parameters for the submit request, kept across submits because the map is never cleared, so
     * a coupon_id added earlier is sent on every later submit.
     */
    private Map<String, String> mParams = new HashMap<>();
    private TextView mTrainNameTv;
    private RecyclerView mTrainRv;
    private RecyclerView mAdditiveRv;
    private RecyclerView mSpecialRv;
    private TextView mCouponTv;
    private TextView mPayMoneyTv;
    private TextView mTotalMoneyTv;
    private TextView mSubmitTv;
    private EditText mRemarkEt;
    private TextView mNameTv, mPhoneTv, mAddrestTv, mGoBoatTv, mFindBoatTv;
    private LinearLayout mGfBoatLl;
    private TextView xieyi;
    private CheckBox cb_xieyi;
    private BeforeSureOrderBean mBeforeSureOrderBean;
    /**
     * Set from isExist_cert in updateBeforeSureOrder; onActivityResult reads it to decide whether
     * the certificate mailing address line may be shown.
     */
    private boolean isbz;

    private TextView bottom_tx;
    private int is_newnum;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_before_supplement_order);
        initView();
        initData();
        applyEvent();
    }

    private void initView() {
        mTrainNameTv = findViewById(R.id.train_name_tv);
        cb_xieyi = findViewById(R.id.cb_xieyi);
        xieyi = findViewById(R.id.xieyi);
        mTrainRv = findViewById(R.id.train_rv);
        mAdditiveRv = findViewById(R.id.additive_rv);
        mSpecialRv = findViewById(R.id.special_rv);
        mCouponTv = findViewById(R.id.coupon_tv);
        mPayMoneyTv = findViewById(R.id.pay_money_tv);
        mTotalMoneyTv = findViewById(R.id.total_money_tv);
        mSubmitTv = findViewById(R.id.submit_tv);
        mRemarkEt = findViewById(R.id.remark_et);
        mNameTv = findViewById(R.id.name_tv);
        mPhoneTv = findViewById(R.id.phone_tv);
        mAddrestTv = findViewById(R.id.addrest_tv);
        mGfBoatLl = findViewById(R.id.gf_boat_ll);
        mGoBoatTv = findViewById(R.id.go_boat_tv);
        mFindBoatTv = findViewById(R.id.find_boat_tv);
        bottom_tx = findViewById(R.id.bottom_tx);
    }

    private void initData() {
        initTitle("尾款支付");
        // A user type of "1" selects the personal commitment title and the "agreement-safety" key;
        // any other value, including null, selects the company variant.
        final String type = UserInfoSPCache.getInstance().getString("KEY_USER_TYPE");
        final String name;
        if ("1".equals(type)) {
            name = "用户安全承诺书";
        } else {
            name = "安全承诺书";
        }
        // Each of the three spans opens ToolsDescActivity with a page URL and a title to show.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(BeforeSupplementOrderActivity.this, ToolsDescActivity.class)
                        .putExtra("url", String.format("%s%s", "https://webh5.example/", "apph5/pages/agreement_train.html"))
                        .putExtra("title", "蓝海学堂培训报名服务协议"));
            }
        };

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The URL is looked up through AndroidUtils at tap time, using the type captured
                // when initData ran.
                String url = "1".equals(type) ? AndroidUtils.getStringByKey(
                        BeforeSupplementOrderActivity.this, "agreement-safety") :
                        AndroidUtils.getStringByKey(BeforeSupplementOrderActivity.this,
                                "agreement-safety-company");
                startActivity(new Intent(BeforeSupplementOrderActivity.this,
                        ToolsDescActivity.class).putExtra("url", url)
                        .putExtra("title", name));
            }
        };
       ClickableSpan clickableSpan2 =  new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(BeforeSupplementOrderActivity.this,
                        ToolsDescActivity.class).putExtra("url", String.format("%s%s","https://webh5.example/","apph5/pages/agreement_all.html" ))
                        .putExtra("title", "相关协议"));
            }
        };

        // The sentence is a plain prefix followed by three links joined by separators; each link
        // gets a click handler, a blue color and bold style.
        Spanny spanny = new Spanny("我已阅读并同意")
                .append("《蓝海学堂培训报名服务协议》", clickableSpan, new ForegroundColorSpan(
                        Color.parseColor("#3072F6")), new StyleSpan(Typeface.BOLD))
                .append("、")
                .append("《" + name + "》", clickableSpan1, new ForegroundColorSpan(
                        Color.parseColor("#3072F6")), new StyleSpan(Typeface.BOLD))
                .append("和")
                .append("相关协议", clickableSpan2, new ForegroundColorSpan(
                        Color.parseColor("#3072F6")), new StyleSpan(Typeface.BOLD));

        xieyi.setText(spanny);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        // The agreement checkbox starts unchecked on every launch.
        cb_xieyi.setChecked(false);

        // Each list sits inside the page's own scrolling layout, so nested scrolling is off and
        // the outer container does the scrolling.
        mTrainRv.setHasFixedSize(true);
        mTrainRv.setNestedScrollingEnabled(false);
        mTrainRv.setLayoutManager(new LinearLayoutManager(this));

        mAdditiveRv.setHasFixedSize(true);
        mAdditiveRv.setNestedScrollingEnabled(false);
        mAdditiveRv.setLayoutManager(new LinearLayoutManager(this));

        mSpecialRv.setHasFixedSize(true);
        mSpecialRv.setNestedScrollingEnabled(false);
        mSpecialRv.setLayoutManager(new LinearLayoutManager(this));

        requestData();

        // Defaults to 0 when the launching intent has no "is_new" extra.
        is_newnum = getIntent().getIntExtra("is_new", 0);
    }

    private void applyEvent() {
        findViewById(R.id.student_info_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        findViewById(R.id.coupon_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BeforeSupplementOrderActivity.this,
                        CouponActivity.class);
                // The bean's coupon list is serialized with fastjson and passed as "data"; this
                // requires updateBeforeSureOrder to have set mBeforeSureOrderBean first.
                intent.putExtra("data", JSONArray.parseArray(JSON.toJSONString(mBeforeSureOrderBean.getCouponArr().getCouponList())));
                startActivityForResult(intent, REQUEST_CODE_GET_COUPON);
            }
        });

        mSubmitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that doubleClick reports as repeats are dropped, so one press sends at most
                // one request.
                if (!doubleClick()) {
                    requestSubmitOrder();
                }
            }
        });
    }

    /**
     * Returns true when under 1000 ms have passed since the last accepted tap; only accepted taps
     * move lastTime. With taps at times T, T+500 and T+1200 ms, the first is accepted, the second
     * rejected, and the third accepted because 1200 ≥ 1000.
     */
    public boolean doubleClick() {
        if (System.currentTimeMillis() - lastTime < 1000) {
            return true;
        }
        lastTime = System.currentTimeMillis();
        return false;
    }

    private void requestData() {
    }

    private void requestSubmitOrder() {

        // Every value comes from intent extras; getStringExtra returns null for any key the
        // launching intent did not set, and that null is stored in the map.
        mParams.put("is_front_order", getIntent().getStringExtra("is_front_order"));
        mParams.put("main_order_id", getIntent().getStringExtra("main_order_id"));
        mParams.put("member_train_id", getIntent().getStringExtra("member_train_id"));
        mParams.put("train_id", getIntent().getStringExtra("train_id"));
        mParams.put("order_sub_pay_id", "");
        mParams.put("order_sub_pay_num", "");
        mParams.put("front_validity_day", getIntent().getStringExtra("front_validity_day"));

        // The id 100 tags this request so error() can tell its failures apart from others.
        HttpUtils.requestSubmitSupplementOrder(this, mParams, 100);

    }

    /**
     * Stores the response bean and redraws every order section from it; the coupon row and
     * onActivityResult depend on this field being set.
     */
    public void updateBeforeSureOrder(ResponseItem<BeforeSureOrderBean> data) {
        mBeforeSureOrderBean = data.getData();
        // A default coupon id of 0 means no coupon; any other value is put into mParams so a
        // submit without a manual pick still sends it.
        if (mBeforeSureOrderBean.getCouponArr().getDefault_coupon_id() != 0 && !TextUtils.isEmpty(String.valueOf(mBeforeSureOrderBean
                .getCouponArr().getDefault_coupon_id()))) {
            mParams.put("coupon_id", String.valueOf(mBeforeSureOrderBean.getCouponArr().getDefault_coupon_id()));
        }
        // The title is shown as "school-train", for example "A-B".
        mTrainNameTv.setText(String.format("%s-%s", mBeforeSureOrderBean.getTrainInfo().getSchool_name(),
                mBeforeSureOrderBean.getTrainInfo().getTrain_name()));
        TrainSpecialAdapter mTrainSpecialAdapter = new TrainSpecialAdapter(R.layout.train_special_item_view,
                mBeforeSureOrderBean.getPayMoneyArr().getItemArr());
        mTrainRv.setAdapter(mTrainSpecialAdapter);
        SignUpConfBean signUpConfBean = mBeforeSureOrderBean.getSign_up_conf();
        //报名信息
        if (signUpConfBean != null && !TextUtils.isEmpty(signUpConfBean.getSign_card_id())) {
            if (mBeforeSureOrderBean.isExist_cert()) {
                isbz = true;
                if (!TextUtils.isEmpty(signUpConfBean.getSign_up_name())) {
                    mNameTv.setText(signUpConfBean.getSign_up_name());
                }
                mPhoneTv.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(signUpConfBean.getSign_up_phone())) {
                    mPhoneTv.setText(signUpConfBean.getSign_up_phone());
                }
                // The address line joins address, contact name and contact phone with "/" and is
                // shown only when the address is non-empty.
                if (TextUtils.isEmpty(signUpConfBean.getContact_address())) {
                    mAddrestTv.setVisibility(View.GONE);
                } else {
                    mAddrestTv.setVisibility(View.VISIBLE);
                    mAddrestTv.setText("证书邮寄地址：" + signUpConfBean.getContact_address() + "/" +
                            signUpConfBean.getContact_name() + "/" + signUpConfBean.getContact_phone());
                }

            } else {
                isbz = false;
                if (!TextUtils.isEmpty(signUpConfBean.getSign_up_name())) {
                    mNameTv.setText(signUpConfBean.getSign_up_name());
                    mNameTv.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(signUpConfBean.getSign_up_phone())) {
                    mPhoneTv.setText(signUpConfBean.getSign_up_phone());
                    mPhoneTv.setVisibility(View.VISIBLE);
                }
                mAddrestTv.setVisibility(View.GONE);
            }
            // A search_ship value of 1 shows the boat-search label; any other value hides it.
            if (signUpConfBean.getSearch_ship() == 1) {
                mFindBoatTv.setText("需要找船");
                mFindBoatTv.setVisibility(View.VISIBLE);
            } else {
                mFindBoatTv.setVisibility(View.GONE);
            }

        } else {
            mNameTv.setText("请完善学员信息");
            mPhoneTv.setVisibility(View.GONE);
            mAddrestTv.setVisibility(View.GONE);
            // The boat row is hidden only when student info is missing; the other branches leave
            // its visibility as it was.
            mGfBoatLl.setVisibility(View.GONE);
        }

        // The special-items divider, title and list are shown only for a non-empty list;
        // getItemSpecialArr must not return null.
        if (mBeforeSureOrderBean.getPayMoneyArr().getItemSpecialArr().size() > 0) {
            findViewById(R.id.special_line).setVisibility(View.VISIBLE);
            findViewById(R.id.special_tv).setVisibility(View.VISIBLE);
            mSpecialRv.setVisibility(View.VISIBLE);
            TrainSpecialAdapter mSpecialAdapter = new TrainSpecialAdapter(R.layout.train_special_item_view,
                    mBeforeSureOrderBean.getPayMoneyArr().getItemSpecialArr());
            mSpecialRv.setAdapter(mSpecialAdapter);
        } else {
            findViewById(R.id.special_line).setVisibility(View.GONE);
            findViewById(R.id.special_tv).setVisibility(View.GONE);
            mSpecialRv.setVisibility(View.GONE);
        }
        // The coupon row is shown only when the order is not paid by deposit and a default coupon
        // exists.
        if (!getIntent().getBooleanExtra("use_front", false) &&
                mBeforeSureOrderBean.getCouponArr().getDefault_coupon_id() != 0) {
            findViewById(R.id.coupon_line).setVisibility(View.VISIBLE);
            findViewById(R.id.coupon_ll).setVisibility(View.VISIBLE);
            mCouponTv.setText(mBeforeSureOrderBean.getCouponArr().getShow_coupon_money() + "元");
        } else {
            findViewById(R.id.coupon_line).setVisibility(View.GONE);
            findViewById(R.id.coupon_ll).setVisibility(View.GONE);
        }

        AdditiveAdapter mAdditiveAdapter = new AdditiveAdapter(R.layout.additive_bso_item_view,
                mBeforeSureOrderBean.getPayMoneyArr().getAdditiveArr());
        mAdditiveRv.setAdapter(mAdditiveAdapter);

        // In deposit mode, both amount labels show the front_money extra as passed; otherwise they
        // show the bean's show_payMoney.
        if (getIntent().getBooleanExtra("use_front", false)) {
            ((TextView) findViewById(R.id.pay_message_tv)).setText("订金");
            mPayMoneyTv.setText(getIntent().getStringExtra("front_money") + "元");
            mTotalMoneyTv.setText("订金：" + getIntent().getStringExtra("front_money") + "元");
        } else {
            ((TextView) findViewById(R.id.pay_message_tv)).setText("合计");
            mPayMoneyTv.setText(mBeforeSureOrderBean.getShow_payMoney() + "元");
            mTotalMoneyTv.setText("合计：" + mBeforeSureOrderBean.getShow_payMoney() + "元");
        }

        // The remaining count is treated as seconds by the countdown. The template's
        // "{remains_report_school_times}" placeholder becomes a live duration when the count is
        // positive and the fixed word for today when it is 0 or less.
        int time = mBeforeSureOrderBean.getTrainInfo().getRemains_report_school_times();
        String contentTemp = mBeforeSureOrderBean.getTrainInfo().getFront_validity_day_notice_template();

        if (time>0) {
            setContentSecond(time, contentTemp);
        } else {
            String contentStr = contentTemp.replace("{remains_report_school_times}","今日");
            bottom_tx.setText(contentStr);
        }


    }

    /**
     * Remaining seconds of the countdown, reset by setContentSecond and decremented by its
     * background thread.
     */
    int countdownSeconds = 0;

    /**
     * Starts a background thread that refreshes bottom_tx about once a second from the shared
     * counter; each call starts another thread over the same field.
     */
    private void setContentSecond(int second, String content) {

        countdownSeconds = second;
        Thread countdownThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The countdown thread reads and decrements the shared field; the UI runnable
                // reads it later, so the shown value may already be one lower than when it was
                // posted. The loop runs second+1 times, ending after showing zero, or ends when
                // the activity is finishing.
                while (countdownSeconds >= 0 && !isFinishing()) {

                    // 将倒计时的剩余时间传递给主线程
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 在这里更新界面的显示
                            String s = TimeUtils.getDurationInString(countdownSeconds);
                            // The template captured at start is used each time, so every tick
                            // replaces the placeholder in the original text.
                            String contentStr = content.replace("{remains_report_school_times}",s);
                            bottom_tx.setText(contentStr);
                        }
                    });
                    countdownSeconds--;
                    try {
                        // An interrupt is only logged; the loop keeps going until the count passes
                        // zero or the activity finishes.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        countdownThread.start();
    }

    /**
     * Reads order_sub_pay_id and sub_order_number from the response JSON as strings, passes them
     * with the front_validity_day extra, and finishes so Back does not return to this screen.
     */
    public void updateSubmitOrder(ResponseItem<JsonObject> data) {
        CheckSupplementOrderActivity.actionStart(
                this, data.getData().get("order_sub_pay_id").getAsString(),
                data.getData().get("sub_order_number").getAsString(), getIntent().getStringExtra("front_validity_day"));
        finish();
    }

    /**
     * Starts this screen with the train id, item ids, deposit flag, deposit amount and is_new flag
     * as extras.
     */
    public static void actionStart(Activity context, String trainId, String itemIds, boolean isUseFront,
                                   String frontMoney, int is_new) {
        Intent intent = new Intent(context, BeforeSupplementOrderActivity.class);
        intent.putExtra("train_id", trainId);
        intent.putExtra("item_ids", itemIds);
        intent.putExtra("use_front", isUseFront);
        intent.putExtra("front_money", frontMoney);
        intent.putExtra("is_new", is_new);
        context.startActivity(intent);
    }

    /**
     * 统一处理请求错误
     *
     * @param throwable 异常类
     * @param msg       错误内容
     */
    @Override
    public void error(Throwable throwable, int id, String code, String msg) {
        // When the submit request fails with API error code 40225, the student-info row's click
        // listener runs first. The base error handling still runs afterward in every case.
        if (id == 100 && throwable instanceof ApiException &&
                (((ApiException) throwable).getErrorCode() == 40225)) {
            findViewById(R.id.student_info_ll).performClick();
        }
        super.error(throwable, id, code, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A coupon result with no data intent is ignored, and the result code is not checked. The
        // new price is the bean's total money minus the coupon money: "300" minus "50" gives
        // 250.0, which is then formatted by AppUtils.formatPrice. Non-numeric strings make
        // Double.parseDouble throw.
        if (requestCode == REQUEST_CODE_GET_COUPON && data != null) {
            mParams.put("coupon_id", data.getStringExtra("id"));
            mCouponTv.setText("-" + data.getStringExtra("money") + "元");
            double price = Double.parseDouble(mBeforeSureOrderBean.getTotalMoney()) - Double.parseDouble(data.getStringExtra("money"));
            mPayMoneyTv.setText(AppUtils.formatPrice(price) + "元");
            mTotalMoneyTv.setText("合计：" + AppUtils.formatPrice(price) + "元");
        } else if (requestCode == REQUEST_CODE_STUDENT_INFO) {
            if (resultCode == RESULT_OK) {
                // The student-info screen hands back its result through the in-memory cache under
                // "sign_up_conf" rather than the intent; if there is no entry, nothing is updated.
                SignUpConfBean signUpConfBean = (SignUpConfBean) CacheMemoryStaticUtils.get("sign_up_conf");
                if (signUpConfBean == null) {
                    return;
                }
                //报名信息
                if (!TextUtils.isEmpty(signUpConfBean.getSign_up_name())) {
                    mNameTv.setText(signUpConfBean.getSign_up_name());
                }
                mPhoneTv.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(signUpConfBean.getSign_up_phone())) {
                    mPhoneTv.setText(signUpConfBean.getSign_up_phone());
                }

                // isbz comes from the last updateBeforeSureOrder, so the address is shown only for
                // orders that have a certificate.
                if (isbz) {
                    if (TextUtils.isEmpty(signUpConfBean.getContact_address())) {
                        mAddrestTv.setVisibility(View.GONE);
                    } else {
                        mAddrestTv.setVisibility(View.VISIBLE);
                        mAddrestTv.setText("证书邮寄地址：" + signUpConfBean.getContact_address() + "/" +
                                signUpConfBean.getContact_name() + "/" + signUpConfBean.getContact_phone());
                    }
                } else {
                    mAddrestTv.setVisibility(View.GONE);
                }

                if (signUpConfBean.getSearch_ship() == 1) {
                    mFindBoatTv.setText("需要找船");
                    mFindBoatTv.setVisibility(View.VISIBLE);
                } else {
                    mFindBoatTv.setVisibility(View.GONE);
                }
                // The bean keeps the new config so it matches what the screen shows.
                mBeforeSureOrderBean.setSign_up_conf(signUpConfBean);
                // The cache entry is removed once used, so a later result cannot reuse a stale
                // config.
                CacheMemoryStaticUtils.remove("sign_up_conf");
            }
        }
    }

}
