/*
 * Confirmation screen for a training sign-up order. Each time it resumes (unless a coupon pick is
 * under way) it asks the server for a pre-order summary, and updateBeforeSureOrder draws the price
 * rows, student details, coupon row and payment labels from that reply. The coupon screen and the
 * student-info screen return results through onActivityResult, which update both the display and
 * the shared mParams map. Submitting requires the agreement checkbox and sends mParams with
 * request code 100. A successful reply opens CheckOrderActivity and closes this screen; error code
 * 40225 on that request reopens the student-info screen.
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
import com.evrero.hhej.dialog.DengjiInfoDialog;
import com.evrero.hhej.dialog.ToastDialog;
import com.evrero.hhej.model.BeforeSureOrderBean;
import com.evrero.hhej.model.SignUpConfBean;
import com.evrero.hhej.network.ApiException;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one pre-order bean per load, plus an mParams map that collects the order form across the
 * load, coupon selection and submit steps.
 */
public class BeforeSureOrderActivity extends StatusBarActivity {

    private TextView mTrainNameTv;
    private RecyclerView mTrainRv;
    private RecyclerView mAdditiveRv;
    private RecyclerView mSpecialRv;
    private TextView mCouponTv;
    private TextView mPayMoneyTv;
    private TextView mTotalMoneyTv;
    private TextView mSubmitTv;
    private EditText mRemarkEt;
    private TextView mNameTv;
    private TextView mPhoneTv;
    private TextView mAddrestTv;
    private LinearLayout mGfBoatLl;
    private TextView mGoBoatTv;
    private TextView mFindBoatTv;
    private TextView xieyi;
    /**
     * Request codes for startActivityForResult; onActivityResult tells the coupon and student-info
     * results apart by these values.
     */
    private int REQUEST_CODE_GET_COUPON = 1;
    private int REQUEST_CODE_STUDENT_INFO = 2;
    private int REQUEST_BEFORE_SURE_ORDER = 3;
    /**
     * Null until the first updateBeforeSureOrder call; most click handlers and onActivityResult
     * read it without a null check, so they rely on that call having run.
     */
    private BeforeSureOrderBean mBeforeSureOrderBean;
    /**
     * Time in milliseconds of the last click that doubleClick accepted; 0 lets the first click
     * through.
     */
    private long lastTime = 0;
    /**
     * Order form sent on submit: train_id, item_id and is_front come from initData, use_coupon_id
     * from the load or the coupon screen, and the student fields from requestSubmitOrder.
     */
    private Map<String, String> mParams = new HashMap<>();
    /**
     * Whether the certificate mailing address may be shown; set in updateBeforeSureOrder and read
     * again when student info returns.
     */
    private boolean isbz;
    private int is_newnum;
    private int is_show_emergency;
    private String train_title;
    private int is_show_search_ship; // 是否显示找船

    private CheckBox cb_xieyi;

    /**
     * Inflates the layout and binds views once; loading data and attaching listeners wait for
     * onResume.
     */
    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_before_sure_order);
        initView();
    }

    /**
     * Cleared only by the coupon click. The screen then skips one reload on return, which would
     * otherwise request the data again and reset use_coupon_id to the default. Android delivers
     * onActivityResult before onResume, so the picked coupon is already stored by the time this
     * flag is checked.
     */
    private boolean isresume = true;

    @Override
    public void onResume() {
        super.onResume();
        if (isresume) {
            initData();
            applyEvent();
        }
        isresume = true;
    }

    private void initView() {
        mTrainNameTv = (TextView) findViewById(R.id.train_name_tv);
        cb_xieyi = (CheckBox) findViewById(R.id.cb_xieyi);

        xieyi = (TextView) findViewById(R.id.xieyi);
        mTrainRv = (RecyclerView) findViewById(R.id.train_rv);
        mAdditiveRv = (RecyclerView) findViewById(R.id.additive_rv);
        mSpecialRv = (RecyclerView) findViewById(R.id.special_rv);
        mCouponTv = (TextView) findViewById(R.id.coupon_tv);
        mPayMoneyTv = (TextView) findViewById(R.id.pay_money_tv);
        mTotalMoneyTv = (TextView) findViewById(R.id.total_money_tv);
        mSubmitTv = (TextView) findViewById(R.id.submit_tv);
        mRemarkEt = (EditText) findViewById(R.id.remark_et);
        mNameTv = (TextView) findViewById(R.id.name_tv);
        mPhoneTv = (TextView) findViewById(R.id.phone_tv);
        mAddrestTv = (TextView) findViewById(R.id.addrest_tv);
        mGfBoatLl = (LinearLayout) findViewById(R.id.gf_boat_ll);
        mGoBoatTv = (TextView) findViewById(R.id.go_boat_tv);
        mFindBoatTv = (TextView) findViewById(R.id.find_boat_tv);
    }


    /**
     * Sets the title and builds the agreement sentence. It resets the checkbox, sets up the three
     * lists, seeds mParams from the launch intent and starts the pre-order request.
     */
    private void initData() {
        initTitle("确认订单");
        // User type "1" picks the personal title here and the personal URL key in the second span;
        // any other value, or a missing one, picks the company variants.
        String type = UserInfoSPCache.getInstance().getString("KEY_USER_TYPE");
        String xieyititle;
        if ("1".equals(type)) {
            xieyititle = "用户安全承诺书";
        } else {
            xieyititle = "安全承诺书";
        }
        // First link opens the training service agreement page in ToolsDescActivity, passing the
        // url and title extras.
        ClickableSpan xieyi1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(BeforeSureOrderActivity.this, ToolsDescActivity.class);
                intent.putExtra("url", String.format("%s%s", "https://h5.example/", "apph5/pages/agreement_train.html"));
                intent.putExtra("title", "海帆通培训报名服务协议");
                startActivity(intent);
            }
        };
        // Second link looks up its URL from a string key, chosen by user type when tapped, and
        // reuses the title picked above.
        ClickableSpan xieyi2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url ;
                if ("1".equals(type)) { // 个人
                    url = AndroidUtils.getStringByKey(BeforeSureOrderActivity.this, "agreement-safety");
                } else {
                    url = AndroidUtils.getStringByKey(BeforeSureOrderActivity.this, "agreement-safety-company");
                }
                Intent intent = new Intent(BeforeSureOrderActivity.this, ToolsDescActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", xieyititle);
                startActivity(intent);
            }
        };
        // Third link opens the combined agreements page.
        ClickableSpan xieyi3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(BeforeSureOrderActivity.this, ToolsDescActivity.class);
                intent.putExtra("url", String.format("%s%s", "https://h5.example/", "apph5/pages/agreement_all.html"));
                intent.putExtra("title", "相关协议");
                startActivity(intent);
            }
        };
        // Each linked phrase carries a ClickableSpan for the tap plus a blue bold style; the plain
        // joining text has no spans.
        Spanny spanny = new Spanny("我已阅读并同意")
                .append("《海帆通培训报名服务协议》", xieyi1, new ForegroundColorSpan(Color.parseColor("#3072F6")),
                        new StyleSpan(Typeface.BOLD)).append("、").append("《" + xieyititle + "》", xieyi2, new ForegroundColorSpan(Color.parseColor("#3072F6")),
                        new StyleSpan(Typeface.BOLD)).append("和").append("相关协议", xieyi3, new ForegroundColorSpan(Color.parseColor("#3072F6")),
                        new StyleSpan(Typeface.BOLD));
        xieyi.setText(spanny);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        // Unchecked on every reload, so the user must agree again after returning from the
        // student-info screen.
        cb_xieyi.setChecked(false);

        // Each list gets a vertical LinearLayoutManager and has nested scrolling turned off.
        mTrainRv.setHasFixedSize(true);
        mTrainRv.setNestedScrollingEnabled(false);
        mTrainRv.setLayoutManager(new LinearLayoutManager(this));

        mAdditiveRv.setHasFixedSize(true);
        mAdditiveRv.setNestedScrollingEnabled(false);
        mAdditiveRv.setLayoutManager(new LinearLayoutManager(this));

        mSpecialRv.setHasFixedSize(true);
        mSpecialRv.setNestedScrollingEnabled(false);
        mSpecialRv.setLayoutManager(new LinearLayoutManager(this));
        // The intent extra is item_ids while the form key is item_id; is_front becomes "1" or "0"
        // from the use_front boolean.
        mParams.put("train_id", getIntent().getStringExtra("train_id"));
        mParams.put("item_id", getIntent().getStringExtra("item_ids"));
        mParams.put("is_front", getIntent().getBooleanExtra("use_front", false) ? "1" : "0");
        requestData();
        // Read from the launch intent (default 0); it decides the disembark label and is passed on
        // to StudentInfoActivity.
        is_newnum = getIntent().getIntExtra("is_new", 0);
    }

    /**
     * Runs on each reload; setOnClickListener replaces the earlier listener, so clicks do not
     * stack.
     */
    private void applyEvent() {
        findViewById(R.id.student_info_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers both the configuration argument and the isExist_cert()
                // flag read from the same bean.
                StudentInfoActivity.actionStart(BeforeSureOrderActivity.this, mBeforeSureOrderBean == null ? new SignUpConfBean() : mBeforeSureOrderBean.getSign_up_conf(),
                        mBeforeSureOrderBean != null && mBeforeSureOrderBean.isExist_cert(), is_newnum, REQUEST_CODE_STUDENT_INFO,
                        is_show_search_ship, is_company, is_show_emergency, train_title, getIntent().getStringExtra("train_id"));
            }
        });

        findViewById(R.id.coupon_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the reload on return so the coupon picked there survives.
                isresume = false;
                Intent intent = new Intent(BeforeSureOrderActivity.this, CouponActivity.class);
                // Sends the coupon list to CouponActivity as a fastjson JSONArray, made by
                // serializing the list to a JSON string and parsing it back.
                intent.putExtra("data", JSONArray.parseArray(JSON.toJSONString(mBeforeSureOrderBean.getCouponArr().getCouponList())));
                startActivityForResult(intent, REQUEST_CODE_GET_COUPON);
            }
        });
        mSubmitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without consent, a dialog asks for it. Its OK button ticks the box and clicks
                // submit again, which this time reaches requestSubmitOrder.
                if (!cb_xieyi.isChecked()) {
                    // The one-second guard applies only to showing the consent dialog, so fast
                    // repeat taps do not open several dialogs.
                    if (doubleClick()) {
                        return;
                    }
                    ToastDialog dialog = new ToastDialog(BeforeSureOrderActivity.this);
                    dialog.setOnClickListener(new ToastDialog.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (view.getId() == R.id.ok) {
                                cb_xieyi.setChecked(true);
                                mSubmitTv.performClick();
                            }
                        }
                    });
                    dialog.showDialog(getResources().getString(R.string.dialog_train_toast), "同意", "不同意");
                    return;
                }
                requestSubmitOrder();
            }
        });
    }

    /**
     * Returns true while less than 1000 ms have passed since the last accepted click, and records
     * the time only when it returns false. Example: a click at 5000 ms is accepted and stored; one
     * at 5400 ms returns true and leaves 5000; one at 6100 ms is accepted again.
     */
    public boolean doubleClick() {
        long nowTime = System.currentTimeMillis();
        long distance = nowTime - lastTime;
        if (distance < 1000) {
            return true;
        } else {
            lastTime = nowTime;
            return false;
        }
    }

    /**
     * Copies the student fields into mParams, changing nulls to "" so every key is present, then
     * sends the order with request code 100, which error() checks.
     */
    private void requestSubmitOrder() {
        // A missing sign-up config is replaced by an empty bean, so the fields go out as "" and
        // the two int flags keep the bean's defaults.
        SignUpConfBean sign_up_conf = mBeforeSureOrderBean.getSign_up_conf();
        if (sign_up_conf == null) {
            sign_up_conf = new SignUpConfBean();
        }
        mParams.put("sign_card_id", sign_up_conf.getSign_card_id() == null ? "" : sign_up_conf.getSign_card_id());
        mParams.put("sign_up_name", sign_up_conf.getSign_up_name() == null ? "" : sign_up_conf.getSign_up_name());
        mParams.put("sign_up_phone", sign_up_conf.getSign_up_phone() == null ? "" : sign_up_conf.getSign_up_phone());
        mParams.put("contact_name", sign_up_conf.getContact_name() == null ? "" : sign_up_conf.getContact_name());
        mParams.put("contact_phone", sign_up_conf.getContact_phone() == null ? "" : sign_up_conf.getContact_phone());
        mParams.put("contact_address", sign_up_conf.getContact_address() == null ? "" : sign_up_conf.getContact_address());
        mParams.put("maritime_serve_pwd", sign_up_conf.getMaritime_serve_pwd() == null ? "" : sign_up_conf.getMaritime_serve_pwd());
        // The two int flags are sent as their decimal text, for example 1 becomes "1".
        mParams.put("is_disembark_quit", String.valueOf(sign_up_conf.getIs_disembark_quit()));
        mParams.put("search_ship", String.valueOf(sign_up_conf.getSearch_ship()));
        // The remark is read at submit time, so edits made after loading are included.
        mParams.put("info", mRemarkEt.getText().toString());
        mParams.put("emergency_phone", sign_up_conf.getEmergency_phone() != null ? sign_up_conf.getEmergency_phone() : "");
        HttpUtils.requestSubmitOrder(this, mParams, 100);
    }

    /**
     * Sends the same three intent values that initData put into mParams.
     */
    private void requestData() {
        HttpUtils.requestBeforeSureOrder(this, getIntent().getStringExtra("train_id"), getIntent().getStringExtra("item_ids"), getIntent().getBooleanExtra("use_front", false) ? "1" : "0");
    }

    private boolean is_company;

    /**
     * Takes the pre-order reply and redraws the screen from it. The show flags, company flag and
     * "school-training" title are kept in fields for the student-info launch. use_coupon_id is
     * preset to the default coupon.
     */
    public void updateBeforeSureOrder(ResponseItem<BeforeSureOrderBean> response) {
        mBeforeSureOrderBean = response.getData();
        is_show_search_ship = mBeforeSureOrderBean.getIs_show_search_ship();
        is_company = mBeforeSureOrderBean.isIs_company();
        is_show_emergency = mBeforeSureOrderBean.getIs_show_emergency();
        train_title = String.format("%s-%s", mBeforeSureOrderBean.getTrainInfo().getSchool_name(), mBeforeSureOrderBean.getTrainInfo().getTrain_name());

        // A default coupon id of 0 is still stored as "0"; the same 0 hides the coupon row further
        // down.
        mParams.put("use_coupon_id", String.valueOf(mBeforeSureOrderBean.getCouponArr().getDefault_coupon_id()));
        mTrainNameTv.setText(String.format("%s-%s", mBeforeSureOrderBean.getTrainInfo().getSchool_name(), mBeforeSureOrderBean.getTrainInfo().getTrain_name()));
        TrainSpecialAdapter trainSpecialAdapter = new TrainSpecialAdapter(R.layout.train_special_item_view, mBeforeSureOrderBean.getPayMoneyArr().getItemArr());
        mTrainRv.setAdapter(trainSpecialAdapter);

        SignUpConfBean signUpConfBean = mBeforeSureOrderBean.getSign_up_conf();
        // A non-empty sign_card_id counts as existing sign-up info. Otherwise the screen shows a
        // prompt and hides the contact rows.
        if (signUpConfBean != null && !TextUtils.isEmpty(signUpConfBean.getSign_card_id())) {//有报名信息
            //有证书
            if (mBeforeSureOrderBean.isExist_cert()) {
                isbz = true;
                if (!TextUtils.isEmpty(signUpConfBean.getSign_up_name())) {
                    mNameTv.setText(signUpConfBean.getSign_up_name());
                }
                mPhoneTv.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(signUpConfBean.getSign_up_phone())) {
                    mPhoneTv.setText(signUpConfBean.getSign_up_phone());
                }//没有证件邮寄地址时隐藏
                // Address, name and phone are joined with "/" into one line, and that line shows
                // only when an address exists.
                if (TextUtils.isEmpty(signUpConfBean.getContact_address())) {
                    mAddrestTv.setVisibility(View.GONE);
                } else {
                    mAddrestTv.setVisibility(View.VISIBLE);
                    mAddrestTv.setText("证书邮寄地址：" + signUpConfBean.getContact_address()
                            + "/" + signUpConfBean.getContact_name()
                            + "/" + signUpConfBean.getContact_phone());
                }
            } else {
                //没有证书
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
            //	1是 0否
            if (signUpConfBean.getIs_disembark_quit() == 1 && is_newnum != 1) {
                mGoBoatTv.setVisibility(View.VISIBLE);
                mGoBoatTv.setText("已下船解聘");
            } else {
                mGoBoatTv.setVisibility(View.GONE);
            }
            if (signUpConfBean.getSearch_ship() == 1) {
                mFindBoatTv.setVisibility(View.VISIBLE);
                mFindBoatTv.setText("需要找船");
            } else {
                mFindBoatTv.setVisibility(View.GONE);
            }
        } else {//没有报名信息

            mNameTv.setText("请完善学员信息");
            mPhoneTv.setVisibility(View.GONE);
            mAddrestTv.setVisibility(View.GONE);
            mGfBoatLl.setVisibility(View.GONE);
            // With no sign-up info, isbz follows whether there are special items: any special item
            // allows the address to show once student info comes back.
            if (mBeforeSureOrderBean.getPayMoneyArr().getItemSpecialArr().size() > 0) {
                isbz = true;
            } else {
                isbz = false;
            }
        }

        // The special-item heading, divider and list appear only when the special list is
        // non-empty.
        if (mBeforeSureOrderBean.getPayMoneyArr().getItemSpecialArr().size() > 0) {
            findViewById(R.id.special_line).setVisibility(View.VISIBLE);
            findViewById(R.id.special_tv).setVisibility(View.VISIBLE);
            mSpecialRv.setVisibility(View.VISIBLE);
            TrainSpecialAdapter trainSpecialAdapter1 = new TrainSpecialAdapter(R.layout.train_special_item_view, mBeforeSureOrderBean.getPayMoneyArr().getItemSpecialArr());
            mSpecialRv.setAdapter(trainSpecialAdapter1);
        } else {
            findViewById(R.id.special_line).setVisibility(View.GONE);
            findViewById(R.id.special_tv).setVisibility(View.GONE);
            mSpecialRv.setVisibility(View.GONE);
        }

        // The coupon row is hidden for deposit orders and when there is no default coupon (id 0).
        // Otherwise it shows the coupon amount the server formatted.
        if (getIntent().getBooleanExtra("use_front", false) || mBeforeSureOrderBean.getCouponArr().getDefault_coupon_id() == 0) {
            findViewById(R.id.coupon_line).setVisibility(View.GONE);
            findViewById(R.id.coupon_ll).setVisibility(View.GONE);
        } else {
            findViewById(R.id.coupon_line).setVisibility(View.VISIBLE);
            findViewById(R.id.coupon_ll).setVisibility(View.VISIBLE);
            mCouponTv.setText(mBeforeSureOrderBean.getCouponArr().getShow_coupon_money() + "元");
        }

        AdditiveAdapter additiveAdapter = new AdditiveAdapter(R.layout.additive_bso_item_view, mBeforeSureOrderBean.getPayMoneyArr().getAdditiveArr());
        mAdditiveRv.setAdapter(additiveAdapter);

        // All three branches show the same server amount; only the label changes. Deposit orders
        // use one label when front_can_refund is 1 and another otherwise, and full orders use the
        // total label.
        if (getIntent().getBooleanExtra("use_front", false)) {
            if (getIntent().getIntExtra("front_can_refund", 0) == 1) {
                ((TextView) findViewById(R.id.pay_message_tv)).setText("订金");
                mPayMoneyTv.setText(mBeforeSureOrderBean.getShow_payMoney() + "元");
                mTotalMoneyTv.setText("订金：" + mBeforeSureOrderBean.getShow_payMoney() + "元");
            } else {
                ((TextView) findViewById(R.id.pay_message_tv)).setText("定金");
                mPayMoneyTv.setText(mBeforeSureOrderBean.getShow_payMoney() + "元");
                mTotalMoneyTv.setText("定金：" + mBeforeSureOrderBean.getShow_payMoney() + "元");
            }
        } else {
            ((TextView) findViewById(R.id.pay_message_tv)).setText("合计");
            mPayMoneyTv.setText(mBeforeSureOrderBean.getShow_payMoney() + "元");
            mTotalMoneyTv.setText("合计：" + mBeforeSureOrderBean.getShow_payMoney() + "元");
        }
        // When register_info exists with has_res "1", a dialog offers to open the registration
        // form with the required-field flags from that info.
        if (mBeforeSureOrderBean.getRegister_info() != null && "1".equals(mBeforeSureOrderBean.getRegister_info().getHas_res())) {
            DengjiInfoDialog dengjiInfoDialog = new DengjiInfoDialog(this, mBeforeSureOrderBean.getRegister_info().getInfo());
            dengjiInfoDialog.setOnClickListener(new DengjiInfoDialog.OnClickListener() {
                @Override
                public void onClick() {
                    // 跳转至填写资料页面
                    String need_name = mBeforeSureOrderBean.getRegister_info().getInfo().getNeed_name();
                    String need_contact = mBeforeSureOrderBean.getRegister_info().getInfo().getNeed_contact();
                    String need_id_card = mBeforeSureOrderBean.getRegister_info().getInfo().getNeed_id_card();
                    String need_hspwd = mBeforeSureOrderBean.getRegister_info().getInfo().getNeed_hspwd();
                    // Opens the student-info form in registration mode with the same request code,
                    // so its result takes the same path in onActivityResult.
                    StudentInfoActivity.actionStartDengji(BeforeSureOrderActivity.this, need_name, need_contact, need_id_card, need_hspwd,
                            REQUEST_CODE_STUDENT_INFO, mBeforeSureOrderBean == null ? new SignUpConfBean() : mBeforeSureOrderBean.getSign_up_conf(),
                            mBeforeSureOrderBean.getPayMoneyArr().getItemSpecialArr().size() > 0, is_newnum);
                }
            });
            dengjiInfoDialog.showDialog();
        }
    }

    /**
     * Called with the submit reply; reads order_sub_pay_id and sub_order_number as strings, opens
     * the order check screen, and finish() removes this screen from the back stack.
     */
    public void updateSubmitOrder(ResponseItem<JsonObject> response) {
        isresume = true;
        CheckOrderActivity.actionStart(this, response.getData().get("order_sub_pay_id").getAsString(), response.getData().get("sub_order_number").getAsString());
        finish();
    }

    @Override
    public void error(Throwable e, int requestCode, String errorCode, String errorMessage) {
        // Only for the submit request (code 100) with ApiException code 40225: the student-info
        // row is clicked to open that form. The base handler still runs afterwards.
        if (requestCode == 100 && e instanceof ApiException && ((ApiException) e).getErrorCode() == 40225) {
            findViewById(R.id.student_info_ll).performClick();
        }
        super.error(e, requestCode, errorCode, errorMessage);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A coupon result recomputes the amount locally instead of reloading. Example: totalMoney
        // "300" minus money "50" gives 250.0, which AppUtils.formatPrice renders. The coupon row
        // only shows when use_front is false, so the total label fits here.
        if (requestCode == REQUEST_CODE_GET_COUPON && data != null) {
            mParams.put("use_coupon_id", data.getStringExtra("id"));
            mCouponTv.setText("-" + data.getStringExtra("money") + "元");
            double money = Double.parseDouble(mBeforeSureOrderBean.getTotalMoney()) - Double.parseDouble(data.getStringExtra("money"));
            mPayMoneyTv.setText(AppUtils.formatPrice(money) + "元");
            mTotalMoneyTv.setText("合计：" + AppUtils.formatPrice(money) + "元");
        } else if (requestCode == REQUEST_CODE_STUDENT_INFO
                && resultCode == RESULT_OK) {

            // The student-info screen hands its result back through the in-memory static cache
            // under "sign_up_conf", not through the Intent. When nothing is stored, the screen is
            // left as is.
            SignUpConfBean signUpConfBean = (SignUpConfBean) CacheMemoryStaticUtils.get("sign_up_conf");
            if (signUpConfBean == null) {
                return;
            }
            if (!TextUtils.isEmpty(signUpConfBean.getSign_up_name())) {
                mNameTv.setText(signUpConfBean.getSign_up_name());
            }
            mPhoneTv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(signUpConfBean.getSign_up_phone())) {
                mPhoneTv.setText(signUpConfBean.getSign_up_phone());
            }
            // isbz from the last load decides whether the returned address may show.
            if (isbz) {
                if (TextUtils.isEmpty(signUpConfBean.getContact_address())) {
                    mAddrestTv.setVisibility(View.GONE);
                } else {
                    mAddrestTv.setVisibility(View.VISIBLE);
                    mAddrestTv.setText("证书邮寄地址：" + signUpConfBean.getContact_address()
                            + "/" + signUpConfBean.getContact_name()
                            + "/" + signUpConfBean.getContact_phone());
                }
            } else {
                mAddrestTv.setVisibility(View.GONE);
            }
            if (signUpConfBean.getSearch_ship() == 1) {
                mFindBoatTv.setVisibility(View.VISIBLE);
                mFindBoatTv.setText("需要找船");
                mFindBoatTv.setVisibility(View.VISIBLE);
            } else {
                mFindBoatTv.setVisibility(View.GONE);
            }
            // Storing the returned config in the bean lets requestSubmitOrder send it. Removing
            // the cache entry stops a later return from reusing it.
            mBeforeSureOrderBean.setSign_up_conf(signUpConfBean);
            CacheMemoryStaticUtils.remove("sign_up_conf");
        }
    }

    /**
     * Starts this screen with the extras it reads: train_id, item_ids, use_front, front_can_refund
     * and is_new. front_money is also put but is not read in this class.
     */
    public static void actionStart(Activity activity, String trainId, String itemIds,
                                   boolean usefront, int front_can_refund, String front_money, int isNew) {
        Intent intent = new Intent(activity, BeforeSureOrderActivity.class);
        intent.putExtra("train_id", trainId);
        intent.putExtra("item_ids", itemIds);
        intent.putExtra("use_front", usefront);
        intent.putExtra("front_can_refund", front_can_refund);
        intent.putExtra("front_money", front_money);
        intent.putExtra("is_new", isNew);
        activity.startActivity(intent);
    }
}
