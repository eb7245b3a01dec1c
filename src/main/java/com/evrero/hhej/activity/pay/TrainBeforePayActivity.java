/*
 * Confirms a training sign-up order before payment. It loads the order summary for the training
 * and items named in the launching intent, pre-fills the applicant and mailing fields, and lets
 * the user pick a coupon, accept the agreements and submit. Data flows from requestData into
 * updateTrainBeforePay, which fills the views and stores the coupon list and money strings that
 * onActivityResult later reuses to recompute totals after a coupon is picked. submitorder checks
 * the form into the post_* fields, requestSubmitOrder sends them, and updateSubmitOrder either
 * shows an oversold dialog or opens the payment screen. Mailing fields can be filled from the
 * device location, from pasted text parsed by the server, or from a three-level region picker
 * built from a bundled asset.
 */
package com.evrero.hhej.activity.pay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.binaryfork.spanny.Spanny;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.adapter.TrainNewPayListAdapter;
import com.evrero.hhej.adapter.TrainNewPayListItemAdapter;
import com.evrero.hhej.adapter.TrainTipsItemAdapter;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.dialog.PayDetailDialog;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.TrainNewPayListBean;
import com.evrero.hhej.model.cityselect.JsonBean;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.track.Track;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.util.DialogUtils;
import com.evrero.hhej.util.GetJsonDataUtil;
import com.evrero.hhej.util.GotoYZFUtil;
import com.evrero.hhej.util.LocationUtils;
import com.evrero.hhej.util.MyItemDecoration;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.view.ClearEditText;
import com.evrero.hhej.view.CustomProgressDialog;
import com.evrero.hhej.widget.MyEditText;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;
import com.xujiaji.happybubble.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单页面
 */

public class TrainBeforePayActivity extends StatusBarActivity {
    private NestedScrollView nestedscrollview;
    private ClearEditText name_et;
    private ClearEditText phone_et;
    private ClearEditText card_id_et;
    private ClearEditText contacts_edt;
    private LinearLayout coupon_layout;
    private LinearLayout address_layout;
    private LinearLayout pwd_ll;
    private ClearEditText pwd_edt;
    private ClearEditText contact_name;
    private ClearEditText contact_phone;
    private TextView contact_city;
    private ClearEditText contact_address;
    private TextView order_money;
    private TextView coupon_money;
    private TextView need_money;
    private TextView end_money_tx;

    private TextView xieyi;
    private TextView xieyi_error;
    private TextView pay_money_name;
    private TextView pay_money_tx;
    private TextView yesbtn;
    private RecyclerView recycler_view;
    private RecyclerView recycler_other_view;
    private TrainNewPayListAdapter mAdapter;
    private TrainNewPayListItemAdapter otherAdapter;

    private TextView save_btn;
    private CustomProgressDialog mProgressDialog;
    private CheckBox cb_xieyi;
    private ImageView dw_btn;
    private String queue_main_ids;
    private String copycontent;
    /**
     * Paste box for a whole address; copycontent mirrors its text and is what gets sent for
     * parsing, both on paste and from the parse button.
     */
    private MyEditText copy_edit;
    private TextView post_address_btn;
    private boolean issave;
    //提交订单相关
    private String post_user_name = "";
    /**
     * These post_* values start empty and only submitorder overwrites them, so a field skipped on
     * one attempt keeps whatever an earlier attempt stored; requestSubmitOrder sends them exactly
     * as held.
     */
    private String post_phone = "";
    private String post_card_id = "";
    private String post_emergency_phone = "";
    //是否显示海事平台密码
    private boolean is_show_pwd;
    /**
     * Copied from the loaded data; the value 1 makes the emergency phone row visible and also
     * makes it required in submitorder.
     */
    private int is_show_emergency;
    /**
     * Filled only inside the certificate branch of submitorder, so it stays empty for orders that
     * mail no certificate.
     */
    private String post_pwd_edt = "";

    /**
     * The mailing fields are read and checked only when isExist_cert is true; otherwise they are
     * sent as empty strings.
     */
    private String post_contact_name = "";
    private String post_contact_phone = "";
    private String post_contact_city = "";
    private String post_contact_address = "";

    private LinearLayout emergency_ll;
    private LinearLayout other_layout;
    private LinearLayout paymoney_layout;
    private ImageView coupon_wenhao_img;
    private TextView train_tips_title;
    private ImageView paymoney_wenhao_img;
    private TextView adress_tips_title;
    /**
     * The coupon-detail bubble most recently built; its close button dismisses whatever this holds
     * at click time, which is the bubble just shown.
     */
    private BubbleDialog mCurrentDialog;
    /**
     * Both tip lists are cleared and refilled by updateTrainBeforePay; the coupon bubble adapter
     * and PayDetailDialog read them when their icons are tapped.
     */
    private List<TrainNewPayListBean.Tipsbean> coupon_tipslist = new ArrayList<>();
    private List<TrainNewPayListBean.Tipsbean> front_tipslist = new ArrayList<>();

    /***
     * 优惠券列表
     */
    private List<TrainNewPayListBean.CouponArrBean.CouponListBean> couponlist;
    /**
     * True when the loaded data reports exist_cert as 1; it turns on the mailing block, the region
     * data and the mailing checks.
     */
    private boolean isExist_cert;
    /**
     * Sent as use_coupon_id. It is empty until the default coupon of the loaded data or a coupon
     * picked on CouponActivity sets it; a default id of 12 becomes "12".
     */
    private String coupon_id = "";
    /**
     * Three parallel picker levels: index p of options1Items is a province, options2Items.get(p)
     * lists its cities, and options3Items.get(p).get(c) lists the areas of city c.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Raw money strings kept from the last load; onActivityResult parses order_money_num and
     * total_money as doubles to subtract a chosen coupon.
     */
    private String order_money_num;
    private String total_money;
    private String pay_money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_before_pay_layout);
        // initView has to run first because the load shows mProgressDialog and its response writes
        // into the views that initView looks up.
        initView();
        initdata();

        // Records a tracking event under the given key each time the screen is created.
        Track.trackActionEvent(this, "login_uv");
    }

    /**
     * Looks up the views and wires every listener; no order data is shown yet, since values only
     * arrive in updateTrainBeforePay.
     */
    private void initView() {
        initTitleNew("确认订单");
        mProgressDialog = new CustomProgressDialog(this, R.style.progressdialog, R.layout.progress_dialog);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        ImageSpan imageSpan = new ImageSpan(this, R.mipmap.gwc_icon_warning, DynamicDrawableSpan.ALIGN_CENTER);

        train_tips_title = (TextView) findViewById(R.id.train_tips_title);
        SpannableString tips = new SpannableString("   为了及时向您通知报名进度，请留下您的联系方式：");
        // The image span replaces only character 0, one of the three leading spaces, so the
        // warning icon sits at the start and the two remaining spaces pad it from the text.
        tips.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        train_tips_title.setText(tips);

        nestedscrollview = (NestedScrollView) findViewById(R.id.nestedscrollview);
        name_et = (ClearEditText) findViewById(R.id.name_et);
        phone_et = (ClearEditText) findViewById(R.id.phone_et);
        card_id_et = (ClearEditText) findViewById(R.id.card_id_et);
        contacts_edt = (ClearEditText) findViewById(R.id.contacts_edt);
        coupon_layout = (LinearLayout) findViewById(R.id.coupon_layout);
        address_layout = (LinearLayout) findViewById(R.id.address_layout);
        pwd_ll = (LinearLayout) findViewById(R.id.pwd_ll);
        pwd_edt = (ClearEditText) findViewById(R.id.pwd_edt);
        contact_name = (ClearEditText) findViewById(R.id.contact_name);
        contact_phone = (ClearEditText) findViewById(R.id.contact_phone);
        contact_city = (TextView) findViewById(R.id.contact_city);
        // Tapping the region field opens the three-level picker, which has options only after
        // initJsonData has filled the lists.
        contact_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPickerView();
            }
        });

        contact_address = (ClearEditText) findViewById(R.id.contact_address);
        coupon_wenhao_img = (ImageView) findViewById(R.id.coupon_wenhao_img);
        paymoney_wenhao_img = (ImageView) findViewById(R.id.paymoney_wenhao_img);
        adress_tips_title = (TextView) findViewById(R.id.adress_tips_title);
        emergency_ll = (LinearLayout) findViewById(R.id.emergency_ll);


        SpannableString tips2 = new SpannableString("1. 为方便您签收「船员证书代办服务」办理的证书，请填写证书邮寄信息。\n" +
                "2. 后续如需变更信息，可联系售后进行处理。");
        adress_tips_title.setText(tips2);


        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // The same decoration object is added to both lists below, with its drawable set again
        // before the second list.
        MyItemDecoration myItemDecoration = new MyItemDecoration(this, LinearLayoutManager.VERTICAL);
        myItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_queue_decoration));
        recycler_view.addItemDecoration(myItemDecoration);

        other_layout = (LinearLayout) findViewById(R.id.other_layout);

        recycler_other_view = (RecyclerView) findViewById(R.id.recycler_other_view);
        recycler_other_view.setLayoutManager(new LinearLayoutManager(this));
        myItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_queue_decoration));
        recycler_other_view.addItemDecoration(myItemDecoration);


        xieyi = (TextView) findViewById(R.id.xieyi);
        xieyi_error = (TextView) findViewById(R.id.xieyi_error);
        order_money = (TextView) findViewById(R.id.order_money);
        coupon_money = (TextView) findViewById(R.id.coupon_money);
        //优惠券
        coupon_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The coupon list is turned into a fastjson JSONArray extra named "data"; the
                // chosen coupon comes back through onActivityResult under REQUEST_CODE_GET_COUPON.
                Intent intent = new Intent(TrainBeforePayActivity.this, CouponActivity.class);
                intent.putExtra("data", JSONArray.parseArray(JSON.toJSONString(couponlist)));
                startActivityForResult(intent, REQUEST_CODE_GET_COUPON);
            }
        });


        coupon_wenhao_img.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onClick(View view) {

                // A fresh bubble with its pointer on top is styled here, in dp converted to
                // pixels, on every tap of the coupon question mark.
                BubbleLayout bubbleLayout = new BubbleLayout(TrainBeforePayActivity.this);
                bubbleLayout.setBubbleColor(getResources().getColor(R.color.queue_tips_bg));
                bubbleLayout.setShadowColor(getResources().getColor(R.color.queue_tips_bg_yy));
                bubbleLayout.setBubbleBorderSize(Util.dpToPx(TrainBeforePayActivity.this, 1.5f));
                bubbleLayout.setLook(BubbleLayout.Look.TOP);
                bubbleLayout.setBubbleBorderColor(getResources().getColor(R.color.queue_tips_bg_line));
                bubbleLayout.setShadowY(Util.dpToPx(TrainBeforePayActivity.this, 10));
                bubbleLayout.setShadowRadius(Util.dpToPx(TrainBeforePayActivity.this, 10));
                bubbleLayout.setBubbleRadius(Util.dpToPx(TrainBeforePayActivity.this, 10));
                bubbleLayout.setLookLength(Util.dpToPx(TrainBeforePayActivity.this, 8));
                bubbleLayout.setLookWidth(Util.dpToPx(TrainBeforePayActivity.this, 17));
                bubbleLayout.setArrowTopLeftRadius(Util.dpToPx(TrainBeforePayActivity.this, 0));
                bubbleLayout.setArrowTopRightRadius(Util.dpToPx(TrainBeforePayActivity.this, 0));
                bubbleLayout.setArrowDownLeftRadius(Util.dpToPx(TrainBeforePayActivity.this, 0));
                bubbleLayout.setArrowDownRightRadius(Util.dpToPx(TrainBeforePayActivity.this, 0));

                View head =  LayoutInflater.from(TrainBeforePayActivity.this).inflate(R.layout.train_tips_lay, null);
                TextView tips_title = (TextView) head.findViewById(R.id.tips_title);
                RecyclerView recycler_view = (RecyclerView) head.findViewById(R.id.recycler_view);
                recycler_view.setLayoutManager(new LinearLayoutManager(TrainBeforePayActivity.this));
                recycler_view.setHasFixedSize(true);
                tips_title.setText("优惠明细：");

                // The adapter shows coupon_tipslist, which updateTrainBeforePay fills only when
                // the server sends more than one tip.
                TrainTipsItemAdapter traintipsItemadapter = new TrainTipsItemAdapter(R.layout.item_train_tipslay,coupon_tipslist);
                recycler_view.setAdapter(traintipsItemadapter);

                ImageView close_img = (ImageView) head.findViewById(R.id.close_img);
                close_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // mCurrentDialog is assigned below before the bubble is shown, so this
                        // click dismisses the same bubble that holds the button.
                        mCurrentDialog.dismiss();
                    }
                });

                // The bubble is anchored to the coupon question-mark icon and opens on its top
                // side.
                mCurrentDialog = new BubbleDialog(TrainBeforePayActivity.this)
                        .setBubbleContentView(head)
                        .setClickedView(coupon_wenhao_img)
                        .setPosition(BubbleDialog.Position.TOP)
                        .setOffsetY(20)
                        .setBubbleLayout(bubbleLayout)
                        .setThroughEvent(false, true);

                mCurrentDialog.show();
            }
        });

        need_money = (TextView) findViewById(R.id.need_money);
        end_money_tx = (TextView) findViewById(R.id.end_money_tx);

        pay_money_tx = (TextView) findViewById(R.id.pay_money_tx);
        pay_money_name = (TextView) findViewById(R.id.pay_money_name);
        paymoney_wenhao_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only deposit orders react to this tap. front_can_refund 1 picks the
                // refundable-deposit title and any other value picks the other wording; the icon
                // itself is visible only when front_tipslist holds two or more entries.
                boolean use_front = getIntent().getBooleanExtra("use_front", false);
                if (use_front) {
                    int front_can_refund = getIntent().getIntExtra("front_can_refund", 0);
                    String title = front_can_refund == 1 ? "订金明细" : "定金明细";
                    PayDetailDialog payDetailDialog = new PayDetailDialog(TrainBeforePayActivity.this, title, front_tipslist);
                    payDetailDialog.showDialog();
                }
            }
        });

        save_btn = (TextView) findViewById(R.id.save_btn);
        yesbtn = (TextView) findViewById(R.id.yesbtn);
        // User type "1" changes both the safety agreement title and the key used to look up its
        // address.
        String userType = UserInfoSPCache.getInstance().getString("KEY_USER_TYPE");
        String xieyititle = "安全承诺书";
        if ("1".equals(userType)) {
            xieyititle = "用户安全承诺书";
        }
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                startActivity(new Intent(TrainBeforePayActivity.this, ToolsDescActivity.class).
                        putExtra("url", String.format("%s%s", "https://h5.app.example/", "apph5/pages/agreement_train.html")).
                        putExtra("title", "蓝帆培训报名服务协议"));
            }
        };
        // A final copy is needed because the anonymous span below can only capture effectively
        // final locals, and xieyititle is reassigned above.
        String finalXieyititle = xieyititle;
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                String agreementSafety;
                if ("1".equals(userType)) {
                    agreementSafety = AndroidUtils.getStringByKey(TrainBeforePayActivity.this, "agreement-safety");
                } else {
                    agreementSafety = AndroidUtils.getStringByKey(TrainBeforePayActivity.this, "agreement-safety-company");
                }
                startActivity(new Intent(TrainBeforePayActivity.this, ToolsDescActivity.class).
                        putExtra("url", agreementSafety).
                        putExtra("title", finalXieyititle));
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                startActivity(new Intent(TrainBeforePayActivity.this, ToolsDescActivity.class).
                        putExtra("url", String.format("%s%s", "https://h5.app.example/", "apph5/pages/agreement_all.html")).
                        putExtra("title", "相关协议"));
            }
        };
        // Builds the consent sentence from plain text plus three bold blue tappable parts; each
        // part opens ToolsDescActivity with its own page address and title.
        Spanny spanny = new Spanny("我已阅读并同意")
                .append("《蓝帆培训报名服务协议》", clickableSpan ,  new ForegroundColorSpan(Color.parseColor("#3072F6")), new StyleSpan(Typeface.BOLD))
                .append("、")
                .append( "《"+xieyititle+"》", clickableSpan1 ,  new ForegroundColorSpan(Color.parseColor("#3072F6")), new StyleSpan(Typeface.BOLD))
                .append("和")
                .append( "相关协议", clickableSpan2 , new ForegroundColorSpan(Color.parseColor("#3072F6")), new StyleSpan(Typeface.BOLD));
        xieyi.setText(spanny);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpans; without it the
        // links would not respond.
        xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        yesbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitorder();
            }
        });

        cb_xieyi = (CheckBox) findViewById(R.id.cb_xieyi);
        // Checking the box hides the agreement error; unchecking does not bring it back, and it
        // reappears only on the next failed submit.
        cb_xieyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    xieyi_error.setVisibility(View.GONE);
                }
            }
        });

        dw_btn = (ImageView) findViewById(R.id.dw_btn);
        // The locate button goes through the permission check before any location is requested.
        dw_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPremis();
            }
        });
        post_address_btn = (TextView) findViewById(R.id.post_address_btn);
        // Sends the current paste-box text for parsing; copycontent stays null until the box text
        // has changed at least once.
        post_address_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTextAdress(copycontent);
            }
        });

        copy_edit = (MyEditText) findViewById(R.id.copy_edit);
        copy_edit.setUpdateListener(new MyEditText.UpdateListener() {
            @Override
            public void onCut() {
            }


            @Override
            public void onCopy() {
            }

            // A paste starts the same parsing as the parse button, so pasted addresses fill the
            // mailing fields without an extra tap.
            @Override
            public void onPaste() {
                getTextAdress(copycontent);
            }
        });
        copy_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps copycontent equal to the box text after every edit, which is the value
                // both parse paths send.
                copycontent = copy_edit.getEditableText().toString();

            }
        });

    }

    /**
     * Checks fields in on-screen order; the first empty one shows a toast and ends the call, and
     * each passing value is copied into its post_* field. The agreement box is checked last, and
     * only then is the request sent.
     */
    public void submitorder() {

        //判断报名人姓名
        if (isEmpty(name_et.getText())) {
            ToastUtils.makeText("请输入报名人姓名");
            return;
        } else {
            post_user_name = name_et.getText();
        }
        //判断报名人手机号码
        if (isEmpty(phone_et.getText())) {
            ToastUtils.makeText("请输入手机号");
            return;
        } else {
            post_phone = phone_et.getText();
        }
        //身份证号
        if (isEmpty(card_id_et.getText())) {
            ToastUtils.makeText("请输入身份证号");
            return;
        } else {
            post_card_id = card_id_et.getText();
        }

        //紧急联系人
        if (is_show_emergency == 1) {
            if (isEmpty(contacts_edt.getText())) {
                ToastUtils.makeText("请输入紧急联系人电话");
                return;
            } else {
                post_emergency_phone = contacts_edt.getText();
            }
        }

        // Password and mailing checks apply only when a certificate will be mailed.
        if (isExist_cert) {
            //服务密码
            if (is_show_pwd) {
                if (isEmpty(pwd_edt.getText())) {
                    ToastUtils.makeText("请输入海事局平台密码");
                    return;
                }
            }

            // Copied whenever a certificate is mailed, even when the password row is hidden and so
            // was never checked; a hidden, empty box sends an empty string.
            post_pwd_edt = pwd_edt.getText();

            //收件人
            if (isEmpty(contact_name.getText())) {
                ToastUtils.makeText("请输入收件人");
                return;
            } else {
                post_contact_name = contact_name.getText();
            }


            //收件人手机
            if (isEmpty(contact_phone.getText())) {
                ToastUtils.makeText("请输入收件人手机号");
                return;
            } else {
                post_contact_phone = contact_phone.getText();
            }

            //收件所在地区
            if (isEmpty(contact_city.getText())) {
                ToastUtils.makeText("请输入收件所在地区");
                return;
            } else {
                // contact_city is a plain TextView, so its text is converted and trimmed rather
                // than read from a ClearEditText.
                post_contact_city = contact_city.getText().toString().trim();
            }

            if (isEmpty(contact_address.getText())) {
                ToastUtils.makeText("请输入收件街道，楼牌号等");
                return;
            } else {
                post_contact_address = contact_address.getText();
            }

        }


        // On failure the error line is shown and the page scrolls to the bottom; posting the
        // scroll lets the now-visible error be laid out first so the scroll can reach it.
        if (!cb_xieyi.isChecked()) {
            xieyi_error.setVisibility(View.VISIBLE);
            xieyi_error.setText("请先阅读并同意相关协议");
            nestedscrollview.post(new Runnable() {
                public void run() {
                    nestedscrollview.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
            return;
        }
        requestSubmitOrder();

    }

    /**
     * Collects the form for submission; train and item ids come from the launching intent, and
     * is_front is "1" for deposit orders and "0" otherwise.
     */
    private void requestSubmitOrder() {
        Map<String, String> params = new HashMap<>();
        //需要传给服务器的。
        params.put("train_id", getIntent().getStringExtra("train_id"));
        params.put("item_id", getIntent().getStringExtra("item_ids"));
        boolean use_front = getIntent().getBooleanExtra("use_front", false);
        params.put("is_front", use_front ? "1" : "0");
        params.put("sign_card_id", post_card_id);//身份证号
        params.put("sign_up_name", post_user_name);
        params.put("sign_up_phone", post_phone);
        params.put("contact_name", post_contact_name);
        params.put("contact_phone", post_contact_phone);
        //参数：地区，街道，楼牌号
        params.put("contact_address", post_contact_city + post_contact_address);
        params.put("maritime_serve_pwd", post_pwd_edt);
        params.put("use_coupon_id", coupon_id);
        params.put("emergency_phone", post_emergency_phone);

        HttpUtils.requestSubmitOrder(this, params, 100);
    }

    /**
     * Handles a submit-order response. When is_oversold is 1, a dialog shows the server's
     * oversold_err_msg, and its listener passes oversold_order_number to
     * GotoYZFUtil.gotominiwehcat. Otherwise the payment screen opens with order_sub_pay_id and
     * sub_order_number, and this screen finishes so Back does not return to a submitted order.
     */
    public void updateSubmitOrder(ResponseItem<JsonObject> mResponse) {
        //超卖处理
        if (mResponse.getData().get("is_oversold").getAsInt() == 1) {
            DialogUtils.showDialog(ActivityManager.getContext(), "温馨提示", mResponse.getData().get("oversold_err_msg").getAsString(), "好的", "联系售后", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    //跳转第三方小程序。
                    GotoYZFUtil.gotominiwehcat(ActivityManager.getContext(), mResponse.getData().get("oversold_order_number").getAsString());
                }
            });

        } else {
            TrainPayActivity.actionStart(this, mResponse.getData().get("order_sub_pay_id").getAsString(), mResponse.getData().get("sub_order_number").getAsString());
            finish();
        }

    }

    /**
     * Shows the progress dialog unless it is already up; updateTrainBeforePay dismisses it once
     * the views are filled.
     */
    public void initdata() {

        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        requestData();
    }

    private void requestData() {
        //接口传参
        HttpUtils.requestTrainBeforePay(this, getIntent().getStringExtra("train_id"), getIntent().getStringExtra("item_ids"), getIntent().getBooleanExtra("use_front", false) ? "1" : "0");
    }

    /**
     * Fills the screen from the loaded summary: goods lists, pre-filled applicant fields, which
     * optional blocks show, money texts, coupon defaults and tip lists. It also stores the coupon
     * list and money strings that the coupon flow relies on later.
     */
    public void updateTrainBeforePay(ResponseItem<TrainNewPayListBean> mResponse) {
        final TrainNewPayListBean mData = mResponse.getData();
        mAdapter = new TrainNewPayListAdapter(this, R.layout.item_train_buylist, mData.getGoods_list());

        recycler_view.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // The second list and its section appear only when is_yxj is true; otherwise that section
        // stays hidden and otherAdapter is not created.
        if (mData.isIs_yxj()) {
            other_layout.setVisibility(View.VISIBLE);
            otherAdapter = new TrainNewPayListItemAdapter(R.layout.item_train_buylist_train, mData.getOther_data());
            recycler_other_view.setAdapter(otherAdapter);
            otherAdapter.notifyDataSetChanged();
        } else {
            other_layout.setVisibility(View.GONE);
        }
        // Only non-empty stored values are written, so a blank server field leaves the input as it
        // is.
        if (!TextUtils.isEmpty(mData.getSign_up_conf().getSign_up_name())) {
            name_et.setText(mData.getSign_up_conf().getSign_up_name());
        }
        if (!TextUtils.isEmpty(mData.getSign_up_conf().getSign_up_phone())) {
            phone_et.setText(mData.getSign_up_conf().getSign_up_phone());
        }
        if (!TextUtils.isEmpty(mData.getSign_up_conf().getSign_card_id())) {
            card_id_et.setText(mData.getSign_up_conf().getSign_card_id());
        }
        is_show_emergency = mData.getIs_show_emergency();
        if (mData.getIs_show_emergency() == 1) {
            emergency_ll.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mData.getSign_up_conf().getEmergency_phone())) {
                contacts_edt.setText(mData.getSign_up_conf().getEmergency_phone());
            }
        } else {
            emergency_ll.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mData.getSign_up_conf().getContact_name())) {
            // A saved contact is sent as one joined string to the text parser, which writes name,
            // phone, region and street back into the four mailing fields; this happens only when a
            // contact name exists.
            getTextAdress(mData.getSign_up_conf().getContact_name() + mData.getSign_up_conf().getContact_phone() + mData.getSign_up_conf().getContact_address());
        }
        // The region lists are built only when a certificate is mailed; otherwise the picker lists
        // stay empty.
        if (mData.getExist_cert() == 1) {
            isExist_cert = true;
            address_layout.setVisibility(View.VISIBLE);
            initJsonData();
        } else {
            isExist_cert = false;
            address_layout.setVisibility(View.GONE);
        }
        if (mData.getShow_maritime_serve_pwd() == 1) {
            is_show_pwd = true;
            pwd_ll.setVisibility(View.VISIBLE);
        } else {
            is_show_pwd = false;
            pwd_ll.setVisibility(View.GONE);

        }

        Spanny spanny = new Spanny("应付总价 ").append(mData.getShow_need_pay_order_money()).append(" 元");
        need_money.setText(spanny);

        // An empty or "0" balance hides the balance line; "200" would show as "尾款 200 元(暂不支付)".
        if (TextUtils.isEmpty(mData.getShow_supplement_money())||mData.getShow_supplement_money().equals("0")){
            end_money_tx.setVisibility(View.GONE);
        }else{
            Spanny spanny2 = new Spanny("尾款 ").append(mData.getShow_supplement_money()).append(" 元(暂不支付)");
            end_money_tx.setText(spanny2);
            end_money_tx.setVisibility(View.VISIBLE);
        }



        String name = "";
        // The pay label uses the same refundable or non-refundable deposit wording as the detail
        // dialog, or the plain wording when no deposit is used.
        if (getIntent().getBooleanExtra("use_front", false)) {
            int front_can_refund = getIntent().getIntExtra("front_can_refund", 0);
            name = front_can_refund == 1 ? "本次需支付订金 " : "本次需支付定金 ";
        } else {
            name = "本次需支付 ";
        }
        pay_money_name.setText(name);
        Spanny spanny3 = new Spanny().append(mData.getShow_pay_money());
        pay_money_tx.setText(spanny3);

        // Coupons are hidden for deposit orders and when the default coupon id is 0; in that case
        // coupon_id keeps its previous value, which is empty on the first load.
        if (getIntent().getBooleanExtra("use_front", false) || mData.getCouponArr().getDefault_coupon_id() == 0) {
            coupon_layout.setVisibility(View.GONE);
            order_money.setVisibility(View.GONE);
        } else {
            coupon_layout.setVisibility(View.VISIBLE);
            order_money.setVisibility(View.VISIBLE);
            Spanny spanny4 = new Spanny("总价 ").append(mData.getShow_order_money()).append(" 元");
            order_money.setText(spanny4);
            Drawable lifepic_img = getResources().getDrawable(R.mipmap.home_more);
            lifepic_img.setBounds(0, 0, lifepic_img.getIntrinsicWidth(), lifepic_img.getIntrinsicHeight());
            //垂直居中
            ImageSpan imageSpan = new ImageSpan(lifepic_img, ImageSpan.ALIGN_CENTER);

            // The arrow image is appended only when coupons exist, marking the amount as the tap
            // target for the coupon list.
            if (mData.getCouponArr().getCouponList().size() > 0) {
                Spanny spanny5 = new Spanny().append(mData.getCouponArr().getShow_coupon_money()).append(" 元").append("", imageSpan);
                coupon_money.setText(spanny5);
            } else {
                Spanny spanny5 = new Spanny().append(mData.getCouponArr().getShow_coupon_money()).append(" 元");
                coupon_money.setText(spanny5);
            }

            // The numeric default id becomes the string sent as use_coupon_id.
            coupon_id = mData.getCouponArr().getDefault_coupon_id() + "";


        }


        // Dismissed only after all the views above are filled, so the user never sees a
        // half-filled page.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        // A tip icon needs at least two entries; with one or none it is hidden and the old list
        // contents are left in place.
        if (mData.getCoupon_money_tips() != null && mData.getCoupon_money_tips().size() > 1) {
            coupon_tipslist.clear();
            coupon_tipslist.addAll(mData.getCoupon_money_tips());
            coupon_wenhao_img.setVisibility(View.VISIBLE);
        } else {
            coupon_wenhao_img.setVisibility(View.GONE);
        }


        if (mData.getFront_money_tips() != null && mData.getFront_money_tips().size() > 1) {
            front_tipslist.clear();
            front_tipslist.addAll(mData.getFront_money_tips());
            paymoney_wenhao_img.setVisibility(View.VISIBLE);
        } else {
            paymoney_wenhao_img.setVisibility(View.GONE);
        }

        // Kept for the coupon screen extra and for the subtraction in onActivityResult.
        couponlist = mData.getCouponArr().getCouponList();
        order_money_num = mData.getOrder_money();
        total_money =  mData.getTotal_money();
        pay_money =  mData.getPay_money();

    }

    @Override
    public void onResume() {
        super.onResume();


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    //判断权限
    private void initPremis() {

        // Below API 23 this branch is skipped and the tap has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.CHANGE_WIFI_STATE};

            // Only the first permission (coarse location) decides between asking and locating; all
            // five are requested together with request code 0.
            int hasPermission = checkSelfPermission(permissions[0]);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {//表示未授权时
                //进行授权
                requestPermissions(permissions, 0);

            } else {
                startLocation();//开始定位

            }
        }
    }

    private void startLocation() {
        // Registers a callback on the shared LocationUtils instance; only the coordinate callback
        // acts, and the address callback is left empty.
        LocationUtils.getInstance(this).setAddressCallback(new LocationUtils.AddressCallback() {
            @Override
            public void onGetAddress(Address address) {

            }

            @Override
            public void onGetLocation(double latitude, double longitude) {

                // Coordinates are sent as "latitude,longitude", for example "31.2,121.5".
                String mlocation = latitude + "," + longitude;
                //通过定位获取收货地址
                getLocationAdress(mlocation);

            }
        });
    }


    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result is checked, and the request code is not compared, so any
        // permission result with its first entry granted starts locating.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//此处只检查第一个权限
            startLocation();//开始定位

        } else {
            Toast.makeText(this, "权限被拒绝", Toast.LENGTH_SHORT).show();
        }
    }


    //定位获取收货地址
    public void getLocationAdress(String location) {
        // Asks the server to turn a coordinate string into a mailing address and fills region and
        // street from the data object it returns.
        Map<String, Object> params = new HashMap<>();
        //需要传给服务器的。
        params.put("location", location);//app返回的定位。
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject responseObject) {
                JSONObject jsonObject = responseObject.getJSONObject("data");
                //省市区
                contact_city.setText(jsonObject.getString("province") + jsonObject.getString("city") + jsonObject.getString("county"));
                //详细地址
                contact_address.setText(jsonObject.getString("address"));


            }

        }.get("v1/train/get_address_by_location", params);
    }

    //文字解析收货地址
    public void getTextAdress(String text) {
        // Sends free text, such as a pasted line with name, phone and address, to the server and
        // fills all four mailing fields from the parsed result.
        Map<String, Object> params = new HashMap<>();
        //需要传给服务器的。
        params.put("text", text);
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject responseObject) {
                JSONObject jsonObject = responseObject.getJSONObject("data");
                //省市区
                contact_city.setText(jsonObject.getString("province") + jsonObject.getString("city") + jsonObject.getString("county"));
                //详细地址
                contact_address.setText(jsonObject.getString("address"));
                //收货人姓名
                contact_name.setText(jsonObject.getString("name"));
                //收货人手机号
                contact_phone.setText(jsonObject.getString("phone"));

            }

        }.get("v1/train/get_address_by_text", params);
    }

    /**
     * Request code used when opening CouponActivity and matched in onActivityResult.
     */
    private int REQUEST_CODE_GET_COUPON = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on any non-null returned intent for this request code, whatever the result code;
        // "id" becomes coupon_id and "money" is the coupon amount.
        if (requestCode == REQUEST_CODE_GET_COUPON && data != null) {
            coupon_id = data.getStringExtra("id");

            Drawable lifepic_img = getResources().getDrawable(R.mipmap.home_more);
            lifepic_img.setBounds(0, 0, lifepic_img.getIntrinsicWidth(), lifepic_img.getIntrinsicHeight());
            //垂直居中
            ImageSpan imageSpan = new ImageSpan(lifepic_img, ImageSpan.ALIGN_CENTER);
            Spanny spanny5 = new Spanny().append(data.getStringExtra("money")).append(" 元").append("", imageSpan);
            coupon_money.setText(spanny5);

            // Totals are recomputed from the stored strings: an order money of 300 with a coupon
            // of 50 shows 250, and the pay amount becomes total_money minus 50, each formatted by
            // AppUtils.formatPrice.
            double mordermoney = Double.parseDouble(order_money_num);
            double ptotal_money = Double.parseDouble(total_money);
            double mmoney = Double.parseDouble(data.getStringExtra("money"));

            Spanny spanny = new Spanny("应付总价 ").append(AppUtils.formatPrice(mordermoney - mmoney)).append(" 元");
            need_money.setText(spanny);


            Spanny spanny3 = new Spanny().append(AppUtils.formatPrice(ptotal_money - mmoney));
            pay_money_tx.setText(spanny3);
        }
    }

    /**
     * Opens a three-level region picker over the parallel options lists and writes the chosen path
     * into contact_city.
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(TrainBeforePayActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + "  " +
                        options2Items.get(options1).get(option2)
                        + "  " +
                        options3Items.get(options1).get(option2).get(options3);
                contact_city.setText(tx);
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Reads the bundled province asset, keeps the provinces as level one and builds matching city
     * and area lists per province, so that each index lines up across the three levels.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

    }

    /**
     * Parses a JSON array one element at a time into JsonBean with Gson; on any exception the
     * stack trace is printed and the items parsed so far are returned, possibly none.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            org.json.JSONArray data = new org.json.JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Opens this screen. Of the extras it sets, train_id, item_ids, use_front and front_can_refund
     * are the ones this screen reads, and front_can_refund 1 marks a refundable deposit.
     */
    public static void actionStart(Activity activity, String train_id, String item_ids, boolean use_front, int front_can_refund, String front_money, int is_new) {

        Intent intent = new Intent(activity, TrainBeforePayActivity.class);
        intent.putExtra("train_id", train_id);
        intent.putExtra("item_ids", item_ids);
        intent.putExtra("use_front", use_front);//使用定金
        intent.putExtra("front_can_refund", front_can_refund);//定金可退是1；不可退为0，默认是0
        intent.putExtra("front_money", front_money);//定金以字符串 的形式传过去
        intent.putExtra("is_new", is_new);
        activity.startActivity(intent);

    }


}
