/*
 * Shows the detail screen for a training course or, when the "type" extra is 1, a certificate
 * service: an H5 page in a WebView above a native bottom bar. onResume loads the page and calls
 * initData, which posts to the train or cert info endpoint. From the response, initData picks one
 * of several bottom bars: direct buy, intent money, registration, subscription or queue. It also
 * sets fields such as queue_status, subscribestatus, isFull, buy_limit and mUseFront, which the
 * click handlers read later. Buy, register and queue taps funnel into requestSelectTrainItem and
 * the item popup built by showSelectCoursePopup. The page reaches native code through the
 * CommunicateAsyn JavaScript bridge to navigate, dial, share and save images.
 */
package com.evrero.hhej.activity.traincertigicate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.binaryfork.spanny.Spanny;
import com.bumptech.glide.Glide;
import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.MyApplication;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.h5.BaseH5Activity;
import com.evrero.hhej.activity.order.OrderListWebNewActivity;
import com.evrero.hhej.activity.order.OrderLogWebNewActivity;
import com.evrero.hhej.activity.pay.PayActivity;
import com.evrero.hhej.activity.pay.QueueBeforePayActivity;
import com.evrero.hhej.activity.pay.QueuePayActivity;
import com.evrero.hhej.activity.pay.TrainBeforePayActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.adapter.TrainCouponAdapter;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.SystemSPCache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.dialog.QueueInfoDialog;
import com.evrero.hhej.dialog.TrainNoticeDialog;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.BeforeSureOrderBean;
import com.evrero.hhej.model.CouponBean;
import com.evrero.hhej.model.Service_AdvantagesModel;
import com.evrero.hhej.model.TrainNoticeModel;
import com.evrero.hhej.model.TrainV2Bean;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.track.Track;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.util.Constants;
import com.evrero.hhej.util.GotoYZFUtil;
import com.evrero.hhej.util.PhotoUtils;
import com.evrero.hhej.util.Random32Utils;
import com.evrero.hhej.util.ScreenUtils;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.util.Utils;
import com.evrero.hhej.util.http.DonwloadSaveImg;
import com.evrero.hhej.widget.CouponPopup;
import com.evrero.hhej.widget.DragFloatActionButton;
import com.evrero.hhej.widget.DragLineLayout;
import com.evrero.hhej.widget.SelectTrainItemPopup;
import com.evrero.hhej.widget.SelectTrainQueueNumPopup;
import com.evrero.hhej.widget.SelectTrainQueuePopup;
import com.evrero.hhej.widget.TrainSafeguardPopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Built on StatusBarActivity: setup runs in the created hook rather than onCreate, and the class
 * overrides end, getBottomMargin and isShowFloatCs to plug into that base. The intent extras "id",
 * "type", "params", "school" and "h5position" are read throughout, and every request and tracking
 * point is keyed by the "id" extra.
 */
public class DetailsActivity extends StatusBarActivity {


    private TextView tv_money;
    private TextView tv_count;
    private TextView mEnroll;
    private LinearLayout train_bottom_layout;
    private CheckBox cb_xieyi;
    private LinearLayout mCertLL;
    private LinearLayout mTrainLL;
    private LinearLayout dengji_ll;
    private LinearLayout dingyue_ll;
    private TextView dengji_num;
    private TextView dengji_money;
    private TextView dengji_btn;
    private TextView dengji_tag;
    private TextView dingyue_btn;
    private TextView end_price_yuan;
    private WebView mWebView;
    private TextView front_money;
    private TextView end_price;
    /**
     * Copied from front_can_refund in the info response when the course uses front money. A value
     * of 1 selects one front-money label and anything else the other. The value is also handed to
     * the item popup and to TrainBeforePayActivity.
     */
    private int front_can_refund;
    private TextView front_tx;
    /**
     * Holds only the "id" extra, filled in initView; it is sent as event attributes when the
     * certificate share icon is tapped.
     */
    private HashMap<String, String> mapas;
    /**
     * Holds the "params" intent extra when that extra is non-empty, otherwise the empty string. It
     * is appended to both web page URLs and to the visit reports sent from onResume and onPause.
     */
    private String params = "";
    private LinearLayout front_ll;
    private LinearLayout original_ll;
    private int isSchoolClass; //是否校开班
    private int isOneMoney; //是否1元
    /**
     * Created only by initPopupWindowCardCheck, which initData runs when is_school_class and
     * is_one_money are both 1. showAtLocation uses it from the buy and register taps that require
     * those same two flags.
     */
    private PopupWindow mPopupWindowCheck;
    private EditText inputCard;
    /**
     * The "item" array from the certificate info response, forwarded as an extra by
     * startSelectCourseActivity.
     */
    private JSONArray mCertItems;
    private TextView mGrabCoupon;
    private LinearLayout mScLL;
    private TextView mUnscTV;
    private TextView mOriginalPrice;
    private LinearLayout mSelectTrainLL;
    private TextView mSurplusNum;
    private TextView num_tag;
    private TextView front_money_yuan;
    private LinearLayout queue_ll;
    private TextView queue_btn;
    private TextView queue_num;
    private TextView money_tx_name;
    /**
     * Static, so every DetailsActivity instance shares it. Each onResume assigns a fresh UUID;
     * onPause reports the visit end under the same id, and the signup and buy-click points in
     * showSelectCoursePopup are tagged with it too.
     */
    public static String action_rand_id;
    private TextView queue_yj_money;
    private TextView queue_money;
    private LinearLayout queue_tips_layout;
    private TextView queue_tips_title;
    private TextView queue_tips_content;
    private DragLineLayout kefudrag_layout;
    private ImageView kefu_button;
    private LinearLayout queue_line;
    private LinearLayout queue_right_layout;
    private DragFloatActionButton dragFloatActionButton;
    private ImageView close_kefu;
    private LinearLayout firm_dialog_layout;
    /**
     * Copied from is_full only in the direct-buy branch of initData. When it is 1, the buy tap
     * stops with a quota-full toast. The popup receives it as a string, for example "1".
     */
    private int isFull = 0;

    private String acquisitionLink;
    /**
     * When this is 1 the server also sends force_sure_msg, which is read only in that case. Both
     * values are passed to every TrainNoticeDialog shown before an item request.
     */
    private int force_sure;
    private String force_sure_msg;
    /**
     * Display text of the final payment; it is shown in end_price when the course uses front
     * money.
     */
    private String mFinalMoney;
    /**
     * Raw front amount. The item popup receives it in place of the quota text whenever mUseFront
     * is true.
     */
    private String mFrontMoney;
    private String showFrontMoney;
    private String mWechat;
    private String phone;
    /**
     * Quota text; it is assigned only for non-VIP responses, so after a VIP response it keeps
     * whatever an earlier response put there.
     */
    private String quota;
    /**
     * is_new from the info response, passed on to TrainBeforePayActivity and SelectCourseActivity.
     */
    private int mIsNew = 0;
    private int mIsFront = 0;
    /**
     * True when is_front is 1. It decides the money shown in the bar and the amount string given
     * to SelectTrainItemPopup.
     */
    private boolean mUseFront = false;
    private boolean iskefutimeout = false;

    /**
     * These queue fields come from queuemethod. In queue status 0 they are filled only when the
     * user already has an underway queue; statuses 3 and 4 set queue_main_id alone. onQueueSubmit
     * shows the prefilled QueueInfoDialog only when is_exist_underway_queue is "1" and neither
     * full flag equals 1.
     */
    private String queue_main_id;
    private String user_name;
    private String user_phone;
    private String card_id;
    private String emergency_phone;
    private String is_exist_underway_queue;
    private int is_member_queue_full;
    private int is_member_queue_train_full;


    @Override
    protected void created(Bundle savedInstanceState) {
        // Lets StatusBarActivity run its own setup before the layout is inflated and every view
        // below is looked up.
        super.created(savedInstanceState);
        setContentView(R.layout.activity_train_certinficate_details);
        // The back arrow goes through gobalcksa, the same path as the hardware back key, so web
        // history is popped before the screen closes.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gobalcksa();
            }
        });

        // Only hides the queue tip strip; queuemethod shows it again on the next refresh for the
        // statuses that use it.
        findViewById(R.id.close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queue_tips_layout.setVisibility(View.GONE);
            }
        });
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_count = (TextView) findViewById(R.id.tv_count);
        mEnroll = (TextView) findViewById(R.id.tv_enroll);
        train_bottom_layout = (LinearLayout) findViewById(R.id.train_bottom_layout);
        cb_xieyi = (CheckBox) findViewById(R.id.cb_xieyi);
        mCertLL = (LinearLayout) findViewById(R.id.cert_ll);
        mTrainLL = (LinearLayout) findViewById(R.id.train_ll);
        front_tx = findViewById(R.id.front_tx);
        dengji_ll = findViewById(R.id.dengji_ll);
        dengji_btn = findViewById(R.id.dengji_btn);
        dengji_num = findViewById(R.id.dengji_num);
        dengji_money = findViewById(R.id.dengji_money);
        dengji_tag = findViewById(R.id.dengji_tag);

        dingyue_ll = findViewById(R.id.dingyue_ll);
        dingyue_money = findViewById(R.id.dingyue_money);
        dingyue_btn = findViewById(R.id.dingyue_btn);

        front_money_yuan = (TextView) findViewById(R.id.front_money_yuan);
        end_price_yuan = (TextView) findViewById(R.id.end_price_yuan);
        front_money = (TextView) findViewById(R.id.front_money);
        end_price = (TextView) findViewById(R.id.end_price);
        endprivce_str = (TextView) findViewById(R.id.endprivce_str);
        price_tag1 = (TextView) findViewById(R.id.price_tag1);
        price_tag2 = (TextView) findViewById(R.id.price_tag2);
        // Runs after every layout pass, so price_tag2 follows endprivce_str whenever the text or
        // the screen width changes. It copies the label's on-screen x coordinate to the tag's x.
        endprivce_str.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                endprivce_str.getLocationOnScreen(location);
                price_tag2.setX(location[0]);
            }
        });

        queue_ll = findViewById(R.id.queue_ll);
        queue_line = findViewById(R.id.queue_line);
        queue_right_layout = findViewById(R.id.queue_right_layout);
        queue_yj_money = findViewById(R.id.queue_yj_money);
        queue_money = findViewById(R.id.queue_money);
        queue_num = findViewById(R.id.queue_num);
        money_tx_name = findViewById(R.id.money_tx_name);
        queue_btn = findViewById(R.id.queue_btn);
        queue_tips_layout = findViewById(R.id.queue_tips_layout);
        queue_tips_title = findViewById(R.id.queue_tips_title);
        queue_tips_content = findViewById(R.id.queue_tips_content);
        // Dispatches on queue_status as last set by initData. Status 0 shows any notices and then
        // requests the items; 1 opens the queue cart popup; 2 posts the unpaid-queue add; 3 opens
        // the queue number popup; 4 opens the queue detail page for queue_main_id. Status 5 and
        // any other value do nothing.
        queue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (queue_status == 0) {
                    // With no notices the item request starts at once; otherwise it starts only
                    // from the notice dialog's confirm callback.
                    if (null == trainNoticeModellist || trainNoticeModellist.size() <= 0) {
                        requestSelectTrainItem();
                    } else {
                        TrainNoticeDialog dialog = new TrainNoticeDialog(DetailsActivity.this, trainNoticeModellist, force_sure, force_sure_msg);
                        dialog.setOnClickListener(new TrainNoticeDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                requestSelectTrainItem();
                            }
                        });
                        dialog.showDialog();
                    }
                } else if (queue_status == 1) {
                    showSelectQueueBuyListPopup("", "");
                } else if (queue_status == 2) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("train_id", getIntent().getStringExtra("id"));
                    // No onRequestSuccess is overridden on this client, so a successful post
                    // triggers nothing on this screen; the bar changes only on a later initData.
                    new BaseRetrofitHttpClient() {
                    }.post("v1/member/queue/unpaid/train/add", params, true);
                } else if (queue_status == 3) {
                    showSelectQueueNumListPopup(getIntent().getStringExtra("id"));
                } else if (queue_status == 4) {
                    startActivity(new Intent(DetailsActivity.this, OrderListWebNewActivity.class).putExtra("url", AndroidUtils.getStringByKey(DetailsActivity.this, "train-queue-detail")).putExtra("newid", queue_main_id));
                }
            }
        });


        kefudrag_layout = findViewById(R.id.kefudrag_layout);

        kefu_button = findViewById(R.id.kefu_button);

        // The customer-service button is made visible only when the cached "wxCSData" object holds
        // a non-empty special_avatar_uri. Otherwise it keeps the visibility set in the layout.
        JSONObject asJSONObject = ACache.get(this).getAsJSONObject("wxCSData");
        if (asJSONObject != null && !TextUtils.isEmpty(asJSONObject.optString("special_avatar_uri"))) {
            kefu_button.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(asJSONObject.optString("special_avatar_uri"))
                    .dontAnimate()
                    .into(kefu_button);
        }

        // Picks the navigation code by screen type: "nav_013" for a certificate (type 1) and
        // "nav_012" otherwise. The same pair is used in the share paths.
        kefudrag_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getIntent().getIntExtra("type", 0) == 1) {
                    GotoYZFUtil.genneralgoto(getBaseContext(), "nav_013", getIntent().getStringExtra("id"));
                } else {
                    GotoYZFUtil.genneralgoto(getBaseContext(), "nav_012", getIntent().getStringExtra("id"));
                }
                Track.trackActionEvent(DetailsActivity.this, "homepage_lxkf_click");
                Track.trackActionEventUV(DetailsActivity.this, "homepage_lxkf_clickUV");
            }
        });

        close_kefu = findViewById(R.id.close_kefu);
        close_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kefudrag_layout.setVisibility(View.GONE);
            }
        });

        mScLL = (LinearLayout) findViewById(R.id.sc_ll);
        mGrabCoupon = (TextView) findViewById(R.id.grab_coupon);
        mUnscTV = (TextView) findViewById(R.id.unsc_tv);
        mOriginalPrice = (TextView) findViewById(R.id.original_price);
        mSelectTrainLL = (LinearLayout) findViewById(R.id.select_train_ll);
        mSurplusNum = (TextView) findViewById(R.id.surplus_num);
        num_tag = (TextView) findViewById(R.id.num_tag);
        original_ll = (LinearLayout) findViewById(R.id.original_ll);
        front_ll = (LinearLayout) findViewById(R.id.front_ll);
        activity_tag = (ImageView) findViewById(R.id.activity_tag);

        // In certificate mode the agreement box is pre-checked, so the enroll tap passes its
        // agreement check without the user ticking it. The training bar and its bottom layout are
        // hidden.
        if (getIntent().getIntExtra("type", 0) == 1) {
            mCertLL.setVisibility(View.VISIBLE);
            mEnroll.setText("立即办理");
            cb_xieyi.setText("我已经阅读证书须知");
            cb_xieyi.setChecked(true);
            train_bottom_layout.setVisibility(View.GONE);
            mTrainLL.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("params"))) {
            params = getIntent().getStringExtra("params");
        }

        // Certificate enroll flow: login is required first, then the agreement check; after that
        // the app GETs v1/cert_promotions. When data.is_show is 1, a dialog offers the promotion
        // or a direct purchase; otherwise Cert1NewActivity opens directly. The tracking event
        // below is sent on every tap that passes both checks, before the response arrives.
        mEnroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserInfoSPCache.getInstance().isTokenExist()) {
                    gotoLoginNotCloseCurrentPage();
                    return;
                }

                if (!cb_xieyi.isChecked()) {
                    showToast("请勾选阅读须知");
                    return;
                }

                HashMap<String, Object> params = new HashMap<>();
                new BaseRetrofitHttpClient() {
                    @Override
                    protected void onRequestSuccess(com.alibaba.fastjson.JSONObject res) {

                        // is_show equal to 1 is the only case that shows the promotion dialog; any
                        // other value, including a missing field, which getIntValue reads as 0,
                        // goes straight to Cert1NewActivity.
                        if (res.getJSONObject("data").getIntValue("is_show") == 1) {
                            String content = res.getJSONObject("data").getString("content");
                            res.getJSONObject("data").getString("customer_service");
                            AlertDialog dialog = new AlertDialog.Builder(DetailsActivity.this)
                                    .setMessage(content)
                                    .setPositiveButton("参与活动", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // 领取优惠券
                                            HashMap<String, Object> params = new HashMap<>();
                                            params.put("id", getIntent().getStringExtra("id"));

                                            // Verifies the coupon for this certificate id. When
                                            // coupon_flag is true, a non-cancelable dialog leads
                                            // to the purchase screen; when it is false, the user
                                            // is sent to the "nav_013" page instead.
                                            new BaseRetrofitHttpClient() {
                                                @Override
                                                protected void onRequestSuccess(com.alibaba.fastjson.JSONObject res) {
                                                    boolean coupon_flag = res.getJSONObject("data").getBooleanValue("coupon_flag");
                                                    if (coupon_flag) {
                                                        AlertDialog dialog = new AlertDialog.Builder(DetailsActivity.this)
                                                                .setMessage("您已领取活动奖励，点击「立即购买」即可享受优惠。")
                                                                .setPositiveButton("立即购买", new DialogInterface.OnClickListener() {

                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        // 立即购买
                                                                        startActivity(new Intent(DetailsActivity.this, Cert1NewActivity.class).putExtra("id", getIntent().getStringExtra("id")));
                                                                    }
                                                                })
                                                                .setCancelable(false)
                                                                .create();
                                                        dialog.show();
                                                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
                                                    } else {
                                                        GotoYZFUtil.genneralgoto(DetailsActivity.this, "nav_013", getIntent().getStringExtra("id"));
                                                    }
                                                }
                                            }.post("v1/cert/verify/coupon", params, true);
                                        }
                                    })
                                    .setNegativeButton("直接购买", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            startActivity(new Intent(DetailsActivity.this, Cert1NewActivity.class).putExtra("id", getIntent().getStringExtra("id")));
                                        }
                                    })
                                    .create();

                            dialog.show();

                            // getButton returns the dialog's buttons only after show() has created
                            // them, so the grey colour is applied after the dialog is shown.
                            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
                        } else {
                            startActivity(new Intent(DetailsActivity.this, Cert1NewActivity.class).putExtra("id", getIntent().getStringExtra("id")));
                        }
                    }
                }.get("v1/cert_promotions", params, true);

                // Recorded as soon as the request is queued, whatever the promotion response turns
                // out to be.
                Map<String, Object> mapass = new HashMap<>();
                mapass.put("train_cert_id", getIntent().getStringExtra("id"));
                Track.trackActionEventObject(DetailsActivity.this, "training_registration_click_ljbm", mapass);
            }
        });


        // The main bar button has three modes, keyed by subscribestatus. In mode 0 it buys,
        // guarded in order by isshownowdialog, login, the one-money school check, isFull and
        // buy_limit. Mode 2 cancels the subscription and mode 1 subscribes. The order matters: a
        // full course shows the quota toast even when a buy limit also applies.
        mSelectTrainLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subscribestatus == 0) {
                    // Drops the tap while an earlier notice dialog or item request from this
                    // button is still pending.
                    if (isshownowdialog) {
                        return;
                    }
                    Track.trackActionEvent(DetailsActivity.this, "training_details_ljgmclick");
                    Track.trackActionEventUV(DetailsActivity.this, "training_details_ljgmclickUV");
                    if (!UserInfoSPCache.getInstance().isTokenExist()) {
                        gotoLoginNotCloseCurrentPage();
                        return;
                    }

                    if (isSchoolClass == 1 && isOneMoney == 1) {
                        showAtLocation(v);
                        return;
                    }

                    if (isFull == 1) {
                        showToast("名额已满");
                        return;
                    }

                    if (buy_limit == 1) {
                        showgmsxDialog(limit_msg);
                        return;
                    }

                    // Set before the dialog or request starts. It is cleared by cancelling the
                    // notice dialog, by end(0), or one second after showSelectCoursePopup opens
                    // the popup.
                    isshownowdialog = true;


                    if (null == trainNoticeModellist || trainNoticeModellist.size() <= 0) {
                        requestSelectTrainItem();
                    } else {
                        TrainNoticeDialog dialog = new TrainNoticeDialog(DetailsActivity.this, trainNoticeModellist, force_sure, force_sure_msg);
                        dialog.setOnClickListener(new TrainNoticeDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                requestSelectTrainItem();
                            }
                        });
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                isshownowdialog = false;
                            }
                        });
                        dialog.showDialog();
                    }
                } else if (subscribestatus == 2) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", getIntent().getStringExtra("id"));
                    new BaseRetrofitHttpClient() {
                        @Override
                        protected void onRequestSuccess(com.alibaba.fastjson.JSONObject res) {
                            ToastUtils.makeText("已取消订阅");
                            // The local state is flipped at once so the button acts correctly
                            // before the refresh; initData then re-derives it through
                            // dingyuemethod when that path is reached.
                            subscribestatus = 1;
                            requestSelectTrainItem();
                            initData();
                        }
                    }.get("/v1/train/cancelsubscribe", params, true);
                } else if (subscribestatus == 1) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("need_train_id", getIntent().getStringExtra("id"));

                    new BaseRetrofitHttpClient() {
                        @Override
                        protected void onRequestSuccess(com.alibaba.fastjson.JSONObject res) {
                            ToastUtils.makeText("订阅成功");
                            subscribestatus = 2;
                            requestSelectTrainItem();
                            initData();
                        }
                    }.get("v1/userneedregister/registerfulltrain", params, true);
                }
            }
        });

        dengji_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whether the user has already registered is read from the button text, which
                // initData sets from has_register. Changing that label text changes this check.
                if ("已登记".equals(dengji_btn.getText().toString())) {
                    ToastUtils.makeText("您已登记");
                    return;
                }

                if (!UserInfoSPCache.getInstance().isTokenExist()) {
                    gotoLoginNotCloseCurrentPage();
                    return;
                }

                // One-money school classes need a card-number check first, so the bottom popup
                // opens instead of the notice or item flow.
                if (isSchoolClass == 1 && isOneMoney == 1) {
                    showAtLocation(v);
                    return;
                }

                if (null == trainNoticeModellist || trainNoticeModellist.size() <= 0) {
                    requestSelectTrainItem();
                } else {
                    TrainNoticeDialog dialog = new TrainNoticeDialog(DetailsActivity.this, trainNoticeModellist, force_sure, force_sure_msg);
                    dialog.setOnClickListener(new TrainNoticeDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            requestSelectTrainItem();
                        }
                    });
                    dialog.showDialog();
                }
            }
        });

        mGrabCoupon.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Loads the coupon list under request tag 100; showCouponList is the method that builds
        // the popup from a list response.
        mScLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCouponList();
                Track.trackActionEvent(DetailsActivity.this, "training_details_couponsclick");
                Track.trackActionEventUV(DetailsActivity.this, "training_details_couponsclickUV");
            }
        });
        // initView must run before onResume, because onResume loads pages into mWebView, which
        // initView looks up and configures.
        initView();


        Track.trackActionEvent(DetailsActivity.this, "training_detailsPV");
        Track.trackActionEventUV(DetailsActivity.this, "training_detailsUV");

        // For user type "2" with a cached "qingzhoulian" object, a slide-in banner is shown at
        // most once per calendar day. Today's date is stored first; the banner slides up, and
        // countDownTimer1 slides it out after five seconds. Tapping the banner opens the mini
        // program named by its "ename".
        if (TextUtils.equals(UserInfoSPCache.getInstance().getUserType(), "2")) {
            firm_dialog_layout = findViewById(R.id.firm_dialog_layout);
            TextView firm_dialog_info = findViewById(R.id.firm_dialog_info);
            if (ACache.get(this).getAsJSONObject("qingzhoulian") != null) {
                if (timeTrigger() && isshowfrimdialog) {
                    // Today's date is saved before the banner is shown, so timeTrigger returns
                    // false for the rest of the day even if the screen is reopened.
                    String nowdate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
                    SystemSPCache.getInstance().setFirmDiaologTime1(nowdate);

                    firm_dialog_layout.setVisibility(View.VISIBLE);
                    enterAnimation1();
                    countDownTimer1.start();
                    isshowfrimdialog = false;
                    JSONObject qingzhoulian = ACache.get(this).getAsJSONObject("qingzhoulian");
                    firm_dialog_info.setText(qingzhoulian.optString("message"));
                    firm_dialog_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GotoYZFUtil.goothermini(DetailsActivity.this, qingzhoulian.optString("ename"), "", "", "");
                        }
                    });
                }
            } else {
                firm_dialog_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true when no banner date has been stored yet, or when today falls strictly after the
     * stored day. Both dates are parsed from yyyy-MM-dd text, so both sit at midnight. A stored
     * value equal to today therefore compares equal and yields false, while a stored earlier day
     * yields true. A parse failure falls through to false.
     */
    private boolean timeTrigger() {
        try {
            String nowdate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
            Date nowdateDate = new SimpleDateFormat("yyyy-MM-dd").parse(nowdate);
            if (TextUtils.isEmpty(SystemSPCache.getInstance().getFirmDiaologTime1())) {
                return true;
            }
            Date firmDiaologTime1Date = new SimpleDateFormat("yyyy-MM-dd").parse(SystemSPCache.getInstance().getFirmDiaologTime1());
            boolean effectiveDate = isEffectiveDate(nowdateDate, firmDiaologTime1Date);
            if (effectiveDate) {
                return true;
            }
        } catch (ParseException e) {
        }
        return false;
    }

    /**
     * Returns true only when nowDate is strictly later than newDate; equal instants give false, as
     * does an earlier nowDate.
     */
    public static boolean isEffectiveDate(Date nowDate, Date newDate) {
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(nowDate);
        Calendar newDateCalendar = Calendar.getInstance();
        newDateCalendar.setTime(newDate);
        if (nowCalendar.after(newDateCalendar)) {
            return true;
        }
        return false;
    }


    /**
     * Each animation is created lazily, and it is started only inside its null check. Each one
     * therefore runs at most once per activity instance.
     */
    private Animation mEnterAnim1;
    private Animation mExitAnim1;


    private void enterAnimation1() {
        if (mEnterAnim1 == null) {
            // Starts one full own height below its resting place and slides up to it over 1000 ms.
            mEnterAnim1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0);
            mEnterAnim1.setDuration(1000);
            firm_dialog_layout.startAnimation(mEnterAnim1);
        }
    }

    private void exitAnimation1() {
        if (mExitAnim1 == null) {
            // Slides down by one own height over 1000 ms; the listener hides the layout at the end
            // so it does not snap back into view.
            mExitAnim1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1);
            mExitAnim1.setDuration(1000);
            mExitAnim1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    firm_dialog_layout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            firm_dialog_layout.startAnimation(mExitAnim1);
        }
    }


    /**
     * A five-second countdown with one-second ticks that do nothing. It is started only by the
     * banner branch in created, and its onFinish plays the exit slide.
     */
    private CountDownTimer countDownTimer1 = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            exitAnimation1();
        }
    };


    @Override
    public void onResume() {
        // The page is reloaded on every resume, so a web_token obtained after login reaches the
        // page. Type 0 uses loadTrainWebViewUrl and type 1 builds the certificate query here;
        // initData then refreshes the native bar.
        super.onResume();
        if (getIntent().getIntExtra("type", 0) == 0) {
            loadTrainWebViewUrl();
        } else if (getIntent().getIntExtra("type", 0) == 1) {
            // Building on an empty Uri yields just a query string, such as "?web_token=…&id=…".
            // Each value is percent-encoded by the builder, and the result is appended to the base
            // URL looked up by key.
            urlstr = Uri.parse("").buildUpon()
                    .appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                    .appendQueryParameter("id", getIntent().getStringExtra("id"))
                    .appendQueryParameter("mode", ACache.get(this).getAsString("isNight"))
                    .appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext()))
                    .appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext()))
                    .appendQueryParameter("source", "android")
                    .appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid())
                    .appendQueryParameter("params", params).toString();
            mWebView.loadUrl(AndroidUtils.getStringByKey(this, "certificate-detail") + urlstr);

        }
        initData();
        // A fresh visit id is drawn before the start report ("1") is sent; onPause sends the end
        // report ("0") under the same id.
        action_rand_id = Random32Utils.getUUID();
        Map<String, Object> mapas = new HashMap<>();
        mapas.put("id", getIntent().getStringExtra("id"));
        mapas.put("params", params);
        String jsonPar = JSON.toJSONString(mapas);
        HttpUtils.putPointTouch("", "", "nav_012", action_rand_id, "hyej_visit", jsonPar, "1");

        // The flag is set by the queue cart popup's onMorequeue callback. The popup is reopened
        // once on the next resume, and the flag is then cleared.
        if (isgotomorequeue) {
            showSelectQueueBuyListPopup("", "");
            isgotomorequeue = false;
        }
    }


    @Override
    public void onPause() {
        // Sends the visit-end counterpart of onResume's report, with the same id, params payload
        // and action id.
        super.onPause();
        Map<String, Object> mapas = new HashMap<>();
        mapas.put("id", getIntent().getStringExtra("id"));
        mapas.put("params", params);
        String jsonPar = JSON.toJSONString(mapas);
        HttpUtils.putPointTouch("", "", "nav_012", action_rand_id, "hyej_visit", jsonPar, "0");
    }

    private void requestSelectTrainItem() {
        // All item-popup entry points end here. The train id goes to HttpUtils.requestItemV2Data
        // with this activity as the receiver.
        HttpUtils.requestItemV2Data(this, getIntent().getStringExtra("id"));
    }

    @Override
    public void end(int TAG) {
        // The base class handles the request end first; only the tag check below is specific to
        // this screen.
        super.end(TAG);
        // The item request (tag 0) is over, popup or not: the buy button takes taps again
        if (TAG == 0) {
            isshownowdialog = false;
        }
    }

    public void showSelectCoursePopup(ResponseItem<TrainV2Bean> bean) {
        // Returns when the response carries no data, or when doubleClick rejects the call. An
        // accepted call also stamps lastTime, so a submit tapped within one second of the popup
        // opening is rejected by the doubleClick check in the callback.
        if (null == bean.getData() || doubleClick()) {
            return;
        }
        boolean is_queen_status;
        // Queue mode is off only when both is_queue and queue_status are 0. For example, is_queue
        // 1 with status 0 turns it on.
        if (is_queue == 0 && queue_status == 0) {
            is_queen_status = false;
        } else {
            is_queen_status = true;
        }
        // The fifth argument is mFrontMoney when the course uses front money; otherwise it is the
        // current text of mSurplusNum, which is either the quota or the unlimited-places label.
        SelectTrainItemPopup selectTrainItemPopup = new SelectTrainItemPopup(this, bean.getData(), mUseFront, front_can_refund, mUseFront ? mFrontMoney : mSurplusNum.getText().toString(), quota, showFrontMoney,
                isdengji, dengjiPrice, register_num, is_queen_status, queuemoney, queuenum, getIntent().getStringExtra("id"),
                isFull + "", subscribestatus);
        selectTrainItemPopup.setOnSelectedTrainListener(new SelectTrainItemPopup.OnSelectedTrainListener() {
            @Override
            public void onSubmit(List<Integer> trainItems, boolean useFront) {
                if (!doubleClick()) {
                    HashMap<String, Object> maps = new HashMap<>();
                    // The signup point carries the static pointbigPackstr as it stands at submit
                    // time, together with the train id.
                    maps.put("bigPack", pointbigPackstr);
                    maps.put("train_id", getIntent().getStringExtra("id"));
                    String jsonPar = JSON.toJSONString(maps);
                    HttpUtils.putPointTouch("", "", "nav_train_signup", action_rand_id, "hyej_visit", jsonPar, "1");

                    // The selected item ids are joined with commas, so [3, 7] becomes "3,7". The
                    // front-money settings are passed through unchanged.
                    TrainBeforePayActivity.actionStart(DetailsActivity.this, getIntent().getStringExtra("id"), TextUtils.join(",", trainItems), useFront, front_can_refund, showFrontMoney, mIsNew);
                }
            }

            @Override
            public void onDengjiSubmit(List<Integer> trainItems, String price) {

                if (!doubleClick()) {
                    // The URL is built by plain concatenation, with no encoding. The values come
                    // from the registration branch of initData, and a field never assigned appears
                    // as the text "null".
                    String urlstr = AndroidUtils.getStringByKey(DetailsActivity.this, "register_log") + "?web_token=" + UserInfoSPCache.getInstance().getWebToken()
                            + "&item_id=" + TextUtils.join(",", trainItems)
                            + "&price=" + price
                            + "&train_id=" + getIntent().getStringExtra("id")
                            + "&school_name=" + school_name
                            + "&register_start_time=" + register_start_time
                            + "&name=" + name
                            + "&school_ename=hyej";
                    startActivity(new Intent(DetailsActivity.this, ToolsDescActivity.class)
                            .putExtra("url", urlstr).putExtra("isdengji", true));
                }


            }

            @Override
            public void onQueueSubmit(List<Integer> trainItems) {
                if (!doubleClick()) {
                    // The info dialog is shown only when the user already has an underway queue
                    // with saved contact data and neither the member nor the train queue is full.
                    // Otherwise the add request is posted at once.
                    if ("1".equals(is_exist_underway_queue)
                            && (is_member_queue_full != 1)
                            && (is_member_queue_train_full != 1)) {
                        BeforeSureOrderBean.Info info = new BeforeSureOrderBean.Info();
                        info.setNeed_name(user_name);
                        info.setNeed_contact(user_phone);
                        info.setNeed_id_card(card_id);
                        info.setNeed_emergency_contact(emergency_phone);

                        QueueInfoDialog dialog = new QueueInfoDialog(DetailsActivity.this, info);
                        dialog.setOnClickListener(new QueueInfoDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                // After the user confirms the prefilled contact info, the unpaid
                                // queue add is posted for the chosen items. On success both
                                // dialogs close and a result dialog offers the queue detail page
                                // or a refresh.
                                Map<String, Object> params = new HashMap<>();
                                params.put("train_id", getIntent().getStringExtra("id"));
                                params.put("train_item_ids", TextUtils.join(",", trainItems));
                                new BaseRetrofitHttpClient() {
                                    @Override
                                    protected void onRequestSuccess(com.alibaba.fastjson.JSONObject res) {
                                        dialog.dismiss();
                                        selectTrainItemPopup.dismiss();
                                        AlertDialog dialog = new AlertDialog.Builder(ActivityManager.getContext())
                                                .setTitle("候补成功")
                                                .setPositiveButton("查看「我的排队」", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        startActivity(new Intent(DetailsActivity.this, OrderListWebNewActivity.class).putExtra("url", AndroidUtils.getStringByKey(DetailsActivity.this, "train-queue-detail")).putExtra("newid", queue_main_id));
                                                    }
                                                })
                                                .setNegativeButton("继续看看", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        initData();
                                                    }
                                                })
                                                .create();

                                        dialog.show();

                                        // Buttons exist only after show(), so they are styled
                                        // after the dialog is visible.
                                        Button back = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                                        Button nexttime = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

                                        back.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                                        nexttime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

                                        back.setTextColor(Color.parseColor("#989898"));
                                        nexttime.setTextColor(Color.parseColor("#4474F5"));

                                        // Styles the title through reflection on AlertDialog's
                                        // internal mAlert controller and its mTitleView field. If
                                        // either field cannot be found or read, the exception is
                                        // printed and the dialog keeps its default title.
                                        try {
                                            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
                                            mAlert.setAccessible(true);
                                            Object mAlertController = mAlert.get(dialog);
                                            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
                                            mTitle.setAccessible(true);
                                            TextView mTitleView = (TextView) mTitle.get(mAlertController);
                                            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                            mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                                            mTitleView.setTextColor(Color.parseColor("#353535"));
                                        } catch (IllegalAccessException e) {
                                            e.printStackTrace();
                                        } catch (NoSuchFieldException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }.post("v1/member/queue/unpaid/train/add", params, true);
                            }
                        });
                        dialog.showDialog();
                    } else {
                        // Without an underway queue, the add is posted directly. The returned
                        // queue_main_id and queue_sub_log_id are passed to the queue cart popup.
                        Map<String, Object> params = new HashMap<>();
                        params.put("train_id", getIntent().getStringExtra("id"));
                        params.put("train_item_ids", TextUtils.join(",", trainItems));
                        new BaseRetrofitHttpClient() {
                            @Override
                            protected void onRequestSuccess(com.alibaba.fastjson.JSONObject res) {
                                selectTrainItemPopup.dismiss();
                                String memberQueueId = res.getJSONObject("data").getString("queue_main_id");
                                String queueSubLogId = res.getJSONObject("data").getString("queue_sub_log_id");
                                showSelectQueueBuyListPopup(memberQueueId, queueSubLogId);
                            }
                        }.post("v1/member/queue/unpaid/train/add", params, true);
                    }
                }

            }

            @Override
            public void onSubscribeSubmit(int subscribestatus) {
                if (subscribestatus == 2) {
                    cancelsubscribe();
                } else if (subscribestatus == 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("need_train_id", getIntent().getStringExtra("id"));
                    new BaseRetrofitHttpClient() {
                        @Override
                        protected void onRequestSuccess(com.alibaba.fastjson.JSONObject res) {
                            ToastUtils.makeText("订阅成功");
                            initData();
                        }
                    }.get("v1/userneedregister/registerfulltrain", map, true);

                }

                // Closes the popup 1500 ms later, whatever the request outcome; the toast and
                // refresh come from the request callbacks.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        selectTrainItemPopup.dismiss();
                    }
                }, 1500);


            }
        });
        BasePopupView popupView = new XPopup.Builder(this)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .asCustom(selectTrainItemPopup);
        popupView.show();
        // Releases the buy-button guard one second after the popup appears, in case end(0) has not
        // already done so.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isshownowdialog = false;
            }
        }, 1000);
        // Reports the buy click with the train id under the current action_rand_id.
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("id", getIntent().getStringExtra("id"));
        String jsonPar = JSON.toJSONString(maps);
        HttpUtils.putPoint("tj_traindetail_buy_click", "课程详情-立即购买-点击", "nav_012", action_rand_id, "hyej_click", jsonPar);
    }

    /**
     * Unlike the bottom-button path, this leaves subscribestatus as it is; the initData response
     * sets it again through dingyuemethod.
     */
    private void cancelsubscribe() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(com.alibaba.fastjson.JSONObject res) {
                ToastUtils.makeText("已取消订阅");
                initData();
            }
        }.get("/v1/train/cancelsubscribe", params, true);
    }

    /**
     * The arguments are not read here. Choosing another course closes this screen, and OK opens
     * QueueBeforePayActivity. "More queue" only sets isgotomorequeue, so the popup reopens on the
     * next onResume. Every dismissal refreshes the bar through initData.
     */
    public void showSelectQueueBuyListPopup(String memberQueueId, String queueSubLogId) {
        SelectTrainQueuePopup selectTrainQueuePopup = new SelectTrainQueuePopup(this);
        selectTrainQueuePopup.setOnSelectedTrainListener(new SelectTrainQueuePopup.OnSelectedTrainListener() {
            @Override
            public void onOthertrain_btn() {
                if (!doubleClick()) {
                    finish();
                }
            }

            @Override
            public void onOkbtn() {
                if (!doubleClick()) {
                    startActivity(QueueBeforePayActivity.class);
                }
            }

            @Override
            public void onMorequeue() {
                isgotomorequeue = true;
            }
        });
        new XPopup.Builder(this)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onCreated(BasePopupView popupView) {
                    }

                    @Override
                    public void beforeShow(BasePopupView popupView) {
                    }

                    @Override
                    public void onShow(BasePopupView popupView) {
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        initData();
                    }

                    // Returning false leaves the back key to XPopup, which dismisses the popup as
                    // configured by dismissOnBackPressed(true).
                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return false;
                    }

                    @Override
                    public void onKeyBoardStateChanged(BasePopupView popupView, int height) {
                    }

                    @Override
                    public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                    }
                })
                .asCustom(selectTrainQueuePopup)
                .show();
    }

    public void showSelectQueueNumListPopup(String trainId) {
        // Guarded by the shared one-second doubleClick window, so a rapid second tap on the queue
        // button is ignored.
        if (doubleClick()) {
            return;
        }
        SelectTrainQueueNumPopup selectTrainQueueNumPopup = new SelectTrainQueueNumPopup(this, trainId);
        selectTrainQueueNumPopup.setOnSelectedTrainListener(new SelectTrainQueueNumPopup.OnSelectedTrainListener() {
            @Override
            public void onOthertrain_btn() {

                if (!doubleClick()) {
                    // Returns to the course list, clearing the activities above it, filtered by
                    // the main and sub type enames from the last info response.
                    startActivity(new Intent(DetailsActivity.this, TrainingCertificateActivity.class).putExtra("item", 0).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("main_type_ename", main_type_ename).putExtra("sub_type_ename", sub_type_ename));
                }
            }

            @Override
            public void onQueuebuylist_btn() {
                startActivity(new Intent(DetailsActivity.this, OrderLogWebNewActivity.class).putExtra("url", AndroidUtils.getStringByKey(DetailsActivity.this, "train-queue-list")));
            }
        });
        new XPopup.Builder(this)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .enableDrag(false)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onCreated(BasePopupView popupView) {
                    }

                    @Override
                    public void beforeShow(BasePopupView popupView) {
                    }

                    @Override
                    public void onShow(BasePopupView popupView) {
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        initData();
                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return false;
                    }

                    @Override
                    public void onKeyBoardStateChanged(BasePopupView popupView, int height) {
                    }

                    @Override
                    public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                    }
                })
                .asCustom(selectTrainQueueNumPopup)
                .show();
    }

    /**
     * Time of the last accepted tap; it is shared by every doubleClick caller on this screen.
     */
    private long lastTime = 0;

    /**
     * Accepts a call only when at least 1000 ms have passed since the last accepted one; rejected
     * calls do not move the window. With an accept at t=0, a call at t=600 returns true and leaves
     * lastTime at 0, and a call at t=1000 returns false and sets lastTime to 1000.
     */
    public boolean doubleClick() {
        if (System.currentTimeMillis() - lastTime < 1000) {
            return true;
        } else {
            lastTime = System.currentTimeMillis();
            return false;
        }
    }

    /**
     * Carries the certificate data gathered by initData (money text, phone, wechat, item array and
     * front settings) to SelectCourseActivity, then records the registration click.
     */
    private void startSelectCourseActivity() {
        startActivity(new Intent(this, SelectCourseActivity.class)
                .putExtra("id", getIntent().getStringExtra("id"))
                .putExtra("type", getIntent().getIntExtra("type", 0))
                .putExtra("money", tv_money.getText().toString())
                .putExtra("phone", phone)
                .putExtra("wechat", mWechat)
                .putExtra("item", mCertItems)
                .putExtra("is_new", mIsNew)
                .putExtra("is_front", mIsFront)
                .putExtra("front_money", mFrontMoney)
                .putExtra("use_front", mUseFront));
        Map<String, Object> mapass = new HashMap<>();
        mapass.put("train_cert_id", getIntent().getStringExtra("id"));
        Track.trackActionEventObject(this, "training_registration_click_ljbm", mapass);
    }

    /**
     * The coupon popup cannot be dismissed by the back key or by an outside touch. Tapping an item
     * collects that coupon under request tag 101, with the adapter and position passed along.
     */
    public void showCouponList(ResponseItem<List<CouponBean>> res) {
        CouponPopup popup = new CouponPopup(this, res.getData());
        popup.setOnCouponItemClickListener(new CouponPopup.OnCouponItemClickListener() {
            @Override
            public void onClick(TrainCouponAdapter adapter, int position) {
                requestCollectCoupon(adapter, position);
            }
        });
        BasePopupView popupView = new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .asCustom(popup);
        popupView.show();
    }

    private void requestCouponList() {
        HttpUtils.requestCouponList(this, getIntent().getStringExtra("id"), 100);
    }

    private void requestCollectCoupon(TrainCouponAdapter adapter, int position) {
        HttpUtils.requestCollectCoupon(this, adapter, position, 101);
    }


    private void initView() {
        mWebView = (WebView) findViewById(R.id.wv_shop);
        mapas = new HashMap<>();
        mapas.put("id", getIntent().getStringExtra("id"));
        // JavaScript is enabled so the bridge works, and the cache is bypassed so every load
        // fetches a fresh page with the current token. File access is switched off.
        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true); // 本地的也要支持js
        ws.setDomStorageEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setAllowFileAccess(false);

        ws.setTextSize(WebSettings.TextSize.NORMAL);

        ws.setSupportZoom(true); // 支持缩放
        ws.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        ws.setBuiltInZoomControls(false); // 设置内置的缩放控件
        if (Build.VERSION.SDK_INT >= 21) {
            ws.setMixedContentMode(0);
        }
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setWebChromeClient(new MywebChromeClient());
        // The page calls native code as window.CommunicateAsyn; that name must match what the H5
        // page uses.
        mWebView.addJavascriptInterface(new CommunicateAsyna(), "CommunicateAsyn");
        // Handles link taps inside the page. http and https links load in this WebView and hide
        // every native bottom bar, since the page has left the detail view; the bars return when
        // initData runs from gobalcksa or onResume. Any other scheme is handed to the system
        // through ACTION_VIEW, and the call returns true so the WebView does not try to load it.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    dingyue_ll.setVisibility(View.GONE);
                    dengji_ll.setVisibility(View.GONE);
                    dengji_tag.setVisibility(View.GONE);
                    mTrainLL.setVisibility(View.GONE);
                    mCertLL.setVisibility(View.GONE);

                    return false;
                }
                // When no app can handle the scheme, startActivity throws and the exception is
                // swallowed, so the tap does nothing.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After each load, a script passes the page's full outer HTML to the bridge's
                // showSource method.
                view.loadUrl("javascript:window.CommunicateAsyn.showSource('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

        });
    }

    /**
     * The most recent query string built for the page, without its base URL.
     */
    private String urlstr;

    /***
     * 加载培训的webview
     */
    private void loadTrainWebViewUrl() {
        // Extra context for the page, sent as a single JSON-encoded query parameter: the source
        // platform and the "h5position" extra.
        com.alibaba.fastjson.JSONObject m_params = new com.alibaba.fastjson.JSONObject();
        m_params.put("in_source", "android");
        m_params.put("position", getIntent().getStringExtra("h5position"));

        urlstr = Uri.parse("").buildUpon()
                .appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                .appendQueryParameter("id", getIntent().getStringExtra("id"))
                .appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext()))
                .appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext()))
                .appendQueryParameter("mode", ACache.get(this).getAsString("isNight"))
                .appendQueryParameter("source", "android")
                .appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid())
                .appendQueryParameter("params", params)
                .appendQueryParameter("m_params", m_params.toJSONString())
                .toString();
        mWebView.loadUrl(AndroidUtils.getStringByKey(this, "train-detail") + urlstr);
    }


    /**
     * Returns true only when the link is http or https and its host matches, ignoring letter case,
     * the host of either the train-detail or the certificate-detail base URL. Empty links and
     * links without a host, such as relative paths, return false.
     */
    private boolean isOwnDetailHost(String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        Uri uri = Uri.parse(link);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        for (String key : new String[]{"train-detail", "certificate-detail"}) {
            String base = AndroidUtils.getStringByKey(this, key);
            if (!TextUtils.isEmpty(base) && host.equalsIgnoreCase(Uri.parse(base).getHost())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bridge methods run on a WebView background thread, while WebView calls must run on the UI
     * thread. The load is therefore posted with runOnUiThread.
     */
    public void refreshWebViewGoods(final String urls) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(urls);
            }
        });
    }

    /**
     * The back key is always consumed here and routed to gobalcksa; other keys go to the default
     * handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            gobalcksa();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Steps back in web history when possible and then calls initData, restoring the native bars
     * that shouldOverrideUrlLoading hid. With no history left, the screen finishes.
     */
    private void gobalcksa() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            initData();
        } else {
            finish();
        }
    }

    /**
     * Shows page alerts as a native dialog titled with the app name. The dialog cannot be
     * cancelled, so the page waits until "ok" confirms the JsResult. Returning true tells the
     * WebView the alert is handled.
     */
    public class MywebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(DetailsActivity.this).setTitle(R.string.app_name).setMessage(message)
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    });
            b.setCancelable(false);
            b.create();
            b.show();
            return true;
        }
    }

    /**
     * Filled in the direct-buy, not-full branch of initData; showSafeDialog displays it.
     */
    private List<Service_AdvantagesModel> service_advantagesModels = new ArrayList<>();
    /**
     * Cleared and refilled only when notice_info is non-empty, so an empty or missing array keeps
     * the previous notices. An empty list means the buy, register and queue taps skip the notice
     * dialog.
     */
    private List<TrainNoticeModel> trainNoticeModellist = new ArrayList<>();
    /**
     * Starts true and is set to false once the daily banner is shown.
     */
    private boolean isshowfrimdialog = true;

    private class CommunicateAsyna {
        private String string;

        /**
         * Expects JSON with a "pars" object and dispatches on pars.marker. "3" opens pars.link,
         * externally when target is "_blank" and otherwise in this WebView. "2" reloads an
         * own-host link with the web token appended. "1" opens a native screen through
         * statactivity, and "4" opens BaseH5Activity. Any other marker is ignored.
         */
        @JavascriptInterface//仍然必不可少
        public void gotos(String string) {
            // Keeps the raw payload; buss sends it back to the page.
            this.string = string;
            System.out.println("=========" + string);
            com.alibaba.fastjson.JSONObject mSYsmyj = com.alibaba.fastjson.JSONObject.parseObject(string);
            if (mSYsmyj.getJSONObject("pars").getString("marker").equals("3")) {
                if (mSYsmyj.getJSONObject("pars").getString("target").equals("_blank")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mSYsmyj.getJSONObject("pars").getString("link")));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {

                    refreshWebViewGoods(mSYsmyj.getJSONObject("pars").getString("link"));

                }
            } else if (mSYsmyj.getJSONObject("pars").getString("marker").equals("2")) {
                String tokenLink = mSYsmyj.getJSONObject("pars").getString("link");
                if (isOwnDetailHost(tokenLink)) {
                    // The token is appended as is, with no separator added, so the link must
                    // already end where the token value belongs.
                    refreshWebViewGoods(tokenLink + UserInfoSPCache.getInstance().getWebToken());
                }
            } else if (mSYsmyj.getJSONObject("pars").getString("marker").equals("1")) {
                // For "nav_023" with a non-empty name, the name is appended to the link after a
                // comma; every other case passes the link alone.
                if ("nav_023".equals(mSYsmyj.getJSONObject("pars").getString("link"))) {
                    if (!TextUtils.isEmpty(mSYsmyj.getJSONObject("pars").getString("name"))) {
                        AndroidUtils.statactivity(mSYsmyj.getJSONObject("pars").getString("link") + "," + mSYsmyj.getJSONObject("pars").getString("name"), DetailsActivity.this, mSYsmyj.getJSONObject("pars").getString("id"), true, "");
                    } else {
                        AndroidUtils.statactivity(mSYsmyj.getJSONObject("pars").getString("link"), DetailsActivity.this, mSYsmyj.getJSONObject("pars").getString("id"), true, "");
                    }
                } else {
                    AndroidUtils.statactivity(mSYsmyj.getJSONObject("pars").getString("link"), DetailsActivity.this, mSYsmyj.getJSONObject("pars").getString("id"), true, "");

                }

            } else if (mSYsmyj.getJSONObject("pars").getString("marker").equals("4")) {
                Intent intent = new Intent(DetailsActivity.this, BaseH5Activity.class);
                intent.putExtra(BaseH5Activity.INTENT_KEY_TITLE, "海事服务");
                intent.putExtra(BaseH5Activity.INTENT_KEY_URL, mSYsmyj.getJSONObject("pars").getString("link"));
                startActivity(intent);
            }
        }

        @JavascriptInterface//仍然必不可少
        public void callPhone(String Data) {
            // Opens the dialer with the number filled in when pars.phone is not the empty string.
            // The tracking events are sent in either case.
            com.alibaba.fastjson.JSONObject mDatas = com.alibaba.fastjson.JSONObject.parseObject(Data);
            if (!"".equals(mDatas.getJSONObject("pars").getString("phone"))) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mDatas.getJSONObject("pars").getString("phone"));
                intent.setData(data);
                startActivity(intent);
            }
            Track.trackActionEvent(DetailsActivity.this, "training_details_telclick");
            Track.trackActionEventUV(DetailsActivity.this, "training_details_telclickUV");
        }

        @JavascriptInterface//仍然必不可少
        public void showSafeDialog(Object a) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TrainSafeguardPopup trainSafeguardPopup = new TrainSafeguardPopup(DetailsActivity.this, service_advantagesModels);
                    new XPopup.Builder(DetailsActivity.this)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .enableDrag(false)
                            .asCustom(trainSafeguardPopup)
                            .show();
                }
            });
        }

        @JavascriptInterface//仍然必不可少
        public void share(String Data) {
            // The title uses the name field, which only the registration branch of initData
            // assigns. The school name comes from the "school" extra, and the image link is built
            // from the train id and the web token.
            AndroidUtils.Shares(DetailsActivity.this, "给你推荐船员培训：" + name
                    , getIntent().getStringExtra("school"), "nav_012," + getIntent().getStringExtra("id"), "", String.format("%s%s%s%s%s", "https://api.example/", "v1/train/share/wxpic?train_id=", getIntent().getStringExtra("id"), "&token=", UserInfoSPCache.getInstance().getWebToken()));

        }

        @JavascriptInterface//仍然必不可少
        public void open_miniapp(String content) {
            // Optional fields missing from pars become empty strings before the mini program is
            // launched.
            com.alibaba.fastjson.JSONObject data = com.alibaba.fastjson.JSONObject.parseObject(content);
            String ename = data.getJSONObject("pars").getString("ename");

            String path;
            if (!TextUtils.isEmpty(data.getJSONObject("pars").getString("path"))) {
                path = data.getJSONObject("pars").getString("path");
            } else {
                path = "";
            }

            String params;
            if (!TextUtils.isEmpty(data.getJSONObject("pars").getString("params"))) {
                params = data.getJSONObject("pars").getString("params");
            } else {
                params = "";
            }

            String miniProgramType;
            if (!TextUtils.isEmpty(data.getJSONObject("pars").getString("miniProgramType"))) {
                miniProgramType = data.getJSONObject("pars").getString("miniProgramType");
            } else {
                miniProgramType = "";
            }


            GotoYZFUtil.goothermini(DetailsActivity.this, ename, path, params, miniProgramType);

            // When Utils.isFastClick() reports true, Utils.num is reset and a hint dialog is shown
            // on the UI thread, telling the user how to reach the mini program by hand.
            if (Utils.isFastClick()) {
                Utils.num = 0;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(DetailsActivity.this)
                                .setTitle("")
                                .setMessage("您可打开微信，搜索“" + Constants.mininame + "”，或尝试升级手机系统版本后，再次体验。")
                                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                })
                                .create();
                        dialog.show();
                    }
                });
            }
        }

        @JavascriptInterface//仍然必不可少
        public void share_img(String Data) {
            // Reports the share result with a toast for success, failure and cancel; the start
            // event is ignored.
            UMShareListener mShareListener = new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA platform) {
                    ToastUtils.makeText("分享成功");
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    ToastUtils.makeText("分享失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {
                    ToastUtils.makeText("分享取消");
                }
            };
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(Data);
            // pars.type chooses the route: 0 opens a share board, and 1 to 5 pick a platform
            // directly. Any other number falls back to the moments platform. A non-numeric type
            // makes parseInt throw.
            int postion = Integer.parseInt(js.getJSONObject("pars").getString("type"));
            SHARE_MEDIA WeChatMoments = SHARE_MEDIA.WEIXIN_CIRCLE;
            if (postion == 0) {
                new ShareAction(DetailsActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setCallback(mShareListener).setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, final SHARE_MEDIA share_media) {
                        // imgType 2 means a base64 data URL, and only the text after the first
                        // comma is decoded. For example, "data:image/png;base64,AAAA" yields
                        // "AAAA". Any other imgType is treated as a network URL.
                        if (Integer.parseInt(js.getJSONObject("pars").getString("imgType")) == 2) {
                            String strings = js.getJSONObject("pars").getString("imgUrl");
                            Bitmap mImage = PhotoUtils.base64ToBitmap(strings.substring(strings.indexOf(",") + 1));
                            UMImage image = new UMImage(DetailsActivity.this, mImage);
                            image.setThumb(new UMImage(DetailsActivity.this, mImage));
                            new ShareAction(DetailsActivity.this).setPlatform(share_media).setCallback(mShareListener).withMedia(image).share();
                        } else {
                            try {
                                // The image is fetched on a new thread because the download is
                                // network work that must stay off the UI thread; it is then
                                // compressed at quality 50 before sharing.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        Bitmap bitmap = PhotoUtils.netToLoacalBitmap(js.getJSONObject("pars").getString("imgUrl"));
                                        Bitmap bit = ScreenUtils.compressImage(bitmap, 50);

                                        UMImage image = new UMImage(DetailsActivity.this, bit);
                                        image.setThumb(new UMImage(DetailsActivity.this, bit));
                                        new ShareAction(DetailsActivity.this).setPlatform(share_media).setCallback(mShareListener).withMedia(image).share();
                                    }
                                }.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                        .open();
            } else {

                SHARE_MEDIA WeChats;
                if (postion == 1) {
                    WeChats = SHARE_MEDIA.WEIXIN;
                } else if (postion == 2) {
                    WeChats = SHARE_MEDIA.SINA;
                } else if (postion == 3) {
                    WeChats = SHARE_MEDIA.WEIXIN_CIRCLE;
                } else if (postion == 4) {
                    WeChats = SHARE_MEDIA.QZONE;
                } else if (postion == 5) {
                    WeChats = SHARE_MEDIA.QQ;
                } else {
                    WeChats = WeChatMoments;
                }

                // On the direct route, a network image is passed to UMImage as a URL, not
                // downloaded first as on the share-board route.
                UMImage image;
                if (Integer.parseInt(js.getJSONObject("pars").getString("imgType")) == 2) {
                    String strings = js.getJSONObject("pars").getString("imgUrl");
                    Bitmap mImage = PhotoUtils.base64ToBitmap(strings.substring(strings.indexOf(",") + 1));
                    image = new UMImage(DetailsActivity.this, mImage);
                    image.setThumb(new UMImage(DetailsActivity.this, mImage));
                } else {
                    image = new UMImage(DetailsActivity.this, js.getJSONObject("pars").getString("imgUrl"));
                    image.setThumb(new UMImage(DetailsActivity.this, js.getJSONObject("pars").getString("imgUrl")));
                }

                // The share is bound to the last activity in ActivityManager's list, not to this
                // screen.
                new ShareAction(ActivityManager.getInstance().getActivities().getLast()).setPlatform(WeChats).withMedia(image)
                        .setCallback(mShareListener).share();
            }
        }

        @JavascriptInterface
        public void save_img(String Data) {
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(Data);
            if (Integer.parseInt(js.getJSONObject("pars").getString("imgType")) == 2) {
                String strings = js.getJSONObject("pars").getString("imgUrl");
                Bitmap mImage = PhotoUtils.base64ToBitmap(strings.substring(strings.indexOf(",") + 1));
                PhotoUtils.saveImageToGallery(DetailsActivity.this, mImage);
            } else {
                DonwloadSaveImg.donwloadImg(DetailsActivity.this, js.getJSONObject("pars").getString("imgUrl"));
            }
        }

        public void buss(View view) {
            //创建了一个com.alibaba.fastjson.JSONObject 我把它当做一个Map来用
            com.alibaba.fastjson.JSONObject map = new com.alibaba.fastjson.JSONObject();
            map.put("fn", "debugClientErro");
            map.put("pars", "测试一下");
            map.put("task_id", "CT_1528097107146");
            mWebView.loadUrl("javascript:JsHandleCallback('" + string + "')");
        }

        @JavascriptInterface
        public void showSource(String html) {

        }

    }


    @Override
    protected void onDestroy() {
        // Resets the static flag so the next instance does not inherit its value.
        super.onDestroy();
        isshowbigpack = false;
    }

    /****
     * 判断是否显示大礼包弹窗
     */
    public static boolean isshowbigpack = false;
    /**
     * Static text added as "bigPack" to the signup point in showSelectCoursePopup.
     */
    public static String pointbigPackstr = "";

    /**
     * 初始化弹出框
     */
    private void initPopupWindowCardCheck() {
        // Builds the bottom card-check popup. Cancel dismisses it; submit requires a non-empty
        // card number and then starts the one-money check. Dismissal in any way restores full
        // window opacity.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_card_check_view, null);
        mPopupWindowCheck = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindowCheck.setFocusable(true);//设置为可点击
        mPopupWindowCheck.setOutsideTouchable(true);
        mPopupWindowCheck.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindowCheck.setAnimationStyle(R.style.AnimBottom);
        TextView cancel = (TextView) view.findViewById(R.id.cancel_tv);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindowCheck.isShowing()) {
                    mPopupWindowCheck.dismiss();
                }
            }
        });

        inputCard = (EditText) view.findViewById(R.id.card_et);
        TextView submit = (TextView) view.findViewById(R.id.submit_tv);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(inputCard.getText())) {
                    ToastUtils.makeText(getResources().getString(R.string.input_card_number));
                    return;
                }
                requestChcekOneMoney(inputCard.getText().toString());
            }
        });

        mPopupWindowCheck.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //popupWindow隐藏时恢复屏幕正常透明度
                backgroundAlpha(1.0f);
            }
        });

    }

    /**
     * 此方法用于改变屏幕的透明度从而让popupWindow突出效果更好
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window; showAtLocation dims it to 0.4 and the
        // dismiss listener resets it to 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;//0.0-1.0
        getWindow().setAttributes(lp);
    }

    /****
     * 弹出框在底部弹出
     */
    private void showAtLocation(View view) {
        // Anchored at the bottom centre of the window containing the tapped view, with no offset.
        mPopupWindowCheck.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.4f);
    }

    /**
     * Posts the train id and card number. On success, the returned school_member_id starts the
     * sign-up.
     */
    private void requestChcekOneMoney(String card_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("train_id", getIntent().getStringExtra("id"));
        params.put("card_id", card_id);

        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(com.alibaba.fastjson.JSONObject res) {
                requestSignupSchoolClass(res.getJSONObject("data").getIntValue("school_member_id"), res.getJSONObject("data").getString("money"));
            }
        }.post("/v1/train/checkonemoney", params);
    }

    /**
     * Posts the school member id. On success it opens PayActivity for the returned order, closes
     * the card popup and clears the input, so the next opening starts empty.
     */
    private void requestSignupSchoolClass(int school_member_id, String money) {
        Map<String, Object> params = new HashMap<>();
        params.put("school_member_id", school_member_id);

        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(com.alibaba.fastjson.JSONObject res) {
                com.alibaba.fastjson.JSONObject data = res.getJSONObject("data");
                Intent intent = new Intent(DetailsActivity.this, PayActivity.class);
                intent.putExtra("id", data.getString("order_id"));
                startActivity(intent);
                if (mPopupWindowCheck.isShowing()) {
                    mPopupWindowCheck.dismiss();
                }
                inputCard.setText("");
            }
        }.post("/v1/train/signupschoolclass", params, true);
    }

    public void callJsHandleCallback() {
        // Asks the page to run goto_position with "user_agree". The JSON sits inside single quotes
        // in the JavaScript call, so it must contain no unescaped single quote.
        mWebView.loadUrl("javascript:JsHandleCallback('{\"fn\":\"goto_position\",\"pars\":\"user_agree\"}')");
    }

    /**
     * Handles the button chosen in a queue dialog, identified by its result code.
     */
    public void dialogSubmit(int code) {
        // 491001 and 491003 open the queue cart popup, and 491002 and 491004 open the queue list
        // page. 491008 opens QueuePayActivity with the pay ids that queuemethod stores for queue
        // status 2. Any other code does nothing.
        if (code == 491001 || code == 491003) {
            showSelectQueueBuyListPopup("", "");
        } else if (code == 491002 || code == 491004) {
            startActivity(new Intent(this, OrderListWebNewActivity.class).putExtra("url", AndroidUtils.getStringByKey(this, "train-queue-list")));
        } else if (code == 491008) {
            Intent intent = new Intent(this, QueuePayActivity.class);
            intent.putExtra("sub_order_number", sub_order_number);
            intent.putExtra("order_sub_pay_id", order_sub_pay_id);
            startActivity(intent);
        }
    }


    @Override
    protected int getBottomMargin() {
        // Gives the base class a dimension resource id, not a pixel value.
        return R.dimen.xmdp200;
    }

    /**
     * Set from buy_limit by the direct-buy and subscription paths. A value of 1 makes the buy tap
     * show limit_msg instead of continuing.
     */
    private int buy_limit = 0;
    private String limit_msg = "";
    private ImageView activity_tag;


    private void initData() {
        // Training mode posts v1/train/info and picks a bottom bar from the response. train_cat 9
        // gets the intent-money bar; is_recruit 0 gets the stopped or subscription bar;
        // sign_up_mode 1 gets the buy, queue or subscription bar; sign_up_mode 2 gets the
        // registration bar. Certificate mode posts v1/cert/info instead.
        if (getIntent().getIntExtra("type", 0) == 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("id", getIntent().getStringExtra("id"));
            new BaseRetrofitHttpClient(false) {
                @Override
                protected void onRequestSuccess(com.alibaba.fastjson.JSONObject res) {
                    // The coupon strip appears only when is_use_coupon is 1, with the largest
                    // coupon amount in its text.
                    if (res.getJSONObject("data").getIntValue("is_use_coupon") == 1) {
                        mScLL.setVisibility(View.VISIBLE);
                        mGrabCoupon.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        mGrabCoupon.getPaint().setAntiAlias(true);
                        mGrabCoupon.setText(res.getJSONObject("data").getString("max_coupon_money") + "元优惠券待领取>>");
                    } else {
                        mScLL.setVisibility(View.GONE);
                    }

                    force_sure = res.getJSONObject("data").getIntValue("force_sure");
                    if (force_sure == 1) {
                        force_sure_msg = res.getJSONObject("data").getString("force_sure_msg");
                    }

                    // Read before any branch, so the queue button and dialogSubmit always see the
                    // newest status, even on paths that never show the queue bar.
                    queue_status = res.getJSONObject("data").getJSONObject("member_train_queue_detail").getIntValue("member_train_queue_status");
                    is_queue = res.getJSONObject("data").getIntValue("is_queue");
                    main_type_ename = res.getJSONObject("data").getString("main_type_ename");
                    sub_type_ename = res.getJSONObject("data").getString("sub_type_ename");
                    // price_tag2 is hidden on every refresh; price_tag1 is shown only when
                    // showFeeContent is non-empty and is not hidden here when it is empty.
                    price_tag2.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(res.getJSONObject("data").getJSONObject("auto_item").getString("showFeeContent"))) {
                        price_tag1.setVisibility(View.VISIBLE);
                        price_tag1.setText(res.getJSONObject("data").getJSONObject("auto_item").getString("showFeeContent"));
                    }
                    // train_cat 9 uses the intent-money layout: the front column shows the
                    // original price and the end column the list price.
                    if (res.getJSONObject("data").getIntValue("train_cat") == 9) {
                        if (null != res.getJSONObject("data").getJSONArray("notice_info") && res.getJSONObject("data").getJSONArray("notice_info").size() > 0) {
                            trainNoticeModellist.clear();
                            for (int i = 0; i < res.getJSONObject("data").getJSONArray("notice_info").size(); i++) {
                                trainNoticeModellist.add(JSON.parseObject(res.getJSONObject("data").getJSONArray("notice_info").getJSONObject(i).toJSONString(), TrainNoticeModel.class));
                            }
                        }

                        mTrainLL.setVisibility(View.VISIBLE);
                        findViewById(R.id.front_ll).setVisibility(View.VISIBLE);
                        findViewById(R.id.original_ll).setVisibility(View.GONE);

                        dengji_ll.setVisibility(View.GONE);
                        dengji_tag.setVisibility(View.GONE);
                        mCertLL.setVisibility(View.GONE);
                        queue_ll.setVisibility(View.GONE);

                        front_tx.setText("意向金");
                        endprivce_str.setText("到校缴纳");
                        // Font size and width limit depend on screen width. At 720 px or less it
                        // is 14 dp within 65 dp; up to 1080 px, 16 dp within 80 dp; above that, 18
                        // dp within 100 dp. A 1080 px screen therefore gets the middle setting.
                        if (ScreenUtils.widthPixels(DetailsActivity.this) <= 720) {
                            front_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dp2px(DetailsActivity.this, 14));
                            end_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dp2px(DetailsActivity.this, 14));
                            Utils.adjustTvTextSize(front_money, Utils.dp2px(DetailsActivity.this, 65), res.getJSONObject("data").getString("show_original_price"));
                            Utils.adjustTvTextSize(end_price, Utils.dp2px(DetailsActivity.this, 65), res.getJSONObject("data").getString("show_list_price"));
                        } else if (ScreenUtils.widthPixels(DetailsActivity.this) > 720 && ScreenUtils.widthPixels(DetailsActivity.this) <= 1080) {
                            front_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dp2px(DetailsActivity.this, 16));
                            end_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dp2px(DetailsActivity.this, 16));
                            Utils.adjustTvTextSize(front_money, Utils.dp2px(DetailsActivity.this, 80), res.getJSONObject("data").getString("show_original_price"));
                            Utils.adjustTvTextSize(end_price, Utils.dp2px(DetailsActivity.this, 80), res.getJSONObject("data").getString("show_list_price"));
                        } else {
                            front_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dp2px(DetailsActivity.this, 18));
                            end_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.dp2px(DetailsActivity.this, 18));
                            Utils.adjustTvTextSize(front_money, Utils.dp2px(DetailsActivity.this, 100), res.getJSONObject("data").getString("show_original_price"));
                            Utils.adjustTvTextSize(end_price, Utils.dp2px(DetailsActivity.this, 100), res.getJSONObject("data").getString("show_list_price"));
                        }
                        front_money.setText(res.getJSONObject("data").getString("show_original_price"));
                        end_price.setText(res.getJSONObject("data").getString("show_list_price"));


                        if (res.getJSONObject("data").getIntValue("is_vip") == 1) {
                            mSurplusNum.setText("不限名额");
                            num_tag.setVisibility(View.GONE);
                        } else {
                            quota = res.getJSONObject("data").getString("quota");
                            mSurplusNum.setText(res.getJSONObject("data").getString("quota"));
                            num_tag.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // 订阅状态
                        if (0 == res.getJSONObject("data").getIntValue("is_recruit")) {
                            if (1 == res.getJSONObject("data").getIntValue("is_show_subscribe")) {
                                mTrainLL.setVisibility(View.VISIBLE);
                                findViewById(R.id.front_ll).setVisibility(View.GONE);
                                findViewById(R.id.original_ll).setVisibility(View.VISIBLE);

                                mOriginalPrice.setText(res.getJSONObject("data").getString("show_original_price"));
                                mSelectTrainLL.setBackgroundResource(R.drawable.shape_gray_btn);
                                mSelectTrainLL.setEnabled(false);

                                ((TextView) findViewById(R.id.train_btn_tv)).setText("已停招");
                                mSurplusNum.setVisibility(View.GONE);
                                num_tag.setVisibility(View.GONE);

                            } else {
                                dingyuemethod(res);
                            }
                            return;
                        }

                        if (null != res.getJSONObject("data").getJSONArray("notice_info") && res.getJSONObject("data").getJSONArray("notice_info").size() > 0) {
                            trainNoticeModellist.clear();
                            for (int i = 0; i < res.getJSONObject("data").getJSONArray("notice_info").size(); i++) {
                                trainNoticeModellist.add(JSON.parseObject(res.getJSONObject("data").getJSONArray("notice_info").getJSONObject(i).toJSONString(), TrainNoticeModel.class));
                            }
                        }

                        // Mode 1 is direct purchase: the training bar is shown and the
                        // registration, certificate and queue bars are hidden, before the full and
                        // not-full cases are handled.
                        if (res.getJSONObject("data").getIntValue("sign_up_mode") == 1) {
                            isdengji = false;
                            mTrainLL.setVisibility(View.VISIBLE);
                            dengji_ll.setVisibility(View.GONE);
                            dengji_tag.setVisibility(View.GONE);
                            mCertLL.setVisibility(View.GONE);
                            queue_ll.setVisibility(View.GONE);

                            isFull = res.getJSONObject("data").getIntValue("is_full");
                            if (isFull == 1) {
                                // For a full course without queueing, is_show_subscribe 1 offers
                                // the subscription bar, and anything else disables the button with
                                // the full label. With queueing on, the training bar is hidden and
                                // queuemethod draws the queue bar.
                                if (0 == is_queue) {
                                    if (1 == res.getJSONObject("data").getIntValue("is_show_subscribe")) {
                                        dingyuemethod(res);
                                    } else {
                                        findViewById(R.id.front_ll).setVisibility(View.GONE);
                                        findViewById(R.id.original_ll).setVisibility(View.VISIBLE);

                                        mOriginalPrice.setText(res.getJSONObject("data").getString("show_original_price"));

                                        mSelectTrainLL.setBackgroundResource(R.drawable.shape_gray_btn);
                                        mSelectTrainLL.setEnabled(false);

                                        ((TextView) findViewById(R.id.train_btn_tv)).setText("已满员");
                                        mSurplusNum.setVisibility(View.GONE);
                                        num_tag.setVisibility(View.GONE);
                                    }
                                } else {
                                    mTrainLL.setVisibility(View.GONE);
                                    queuemethod(res);
                                }
                            } else {
                                // The one-money flags are refreshed only when places remain; a
                                // full course keeps the values from an earlier response.
                                isSchoolClass = res.getJSONObject("data").getIntValue("is_school_class");
                                isOneMoney = res.getJSONObject("data").getIntValue("is_one_money");
                                // Rebuilt from scratch on each not-full response so the safeguard
                                // popup never shows stale or duplicated entries.
                                service_advantagesModels.clear();
                                for (int i = 0; i < res.getJSONObject("data").getJSONArray("service_advantages").size(); i++) {
                                    service_advantagesModels.add(JSON.parseObject(res.getJSONObject("data").getJSONArray("service_advantages").getJSONObject(i).toJSONString(), Service_AdvantagesModel.class));
                                }

                                // 用户购买限制
                                if (res.getJSONObject("data").getIntValue("buy_limit") == 1) {
                                    buy_limit = 1;
                                    limit_msg = res.getJSONObject("data").getString("limit_msg");
                                } else {
                                    buy_limit = 0;
                                }
                                if (res.getJSONObject("data").getIntValue("is_vip") == 1) {
                                    mSurplusNum.setText("不限名额");
                                    num_tag.setVisibility(View.GONE);
                                } else {
                                    quota = res.getJSONObject("data").getString("quota");
                                    mSurplusNum.setText(res.getJSONObject("data").getString("quota"));
                                    num_tag.setVisibility(View.VISIBLE);
                                }
                                mIsFront = res.getJSONObject("data").getIntValue("is_front");
                                showFrontMoney = res.getJSONObject("data").getString("show_front_money");
                                mFrontMoney = res.getJSONObject("data").getString("front_money");
                                mFinalMoney = res.getJSONObject("data").getString("show_final_pay_money");
                                // With front money, the fee tag moves from price_tag1 to
                                // price_tag2, and the front and final amounts replace the original
                                // price. mUseFront becomes true for the popup.
                                if (mIsFront == 1) {
                                    if (!TextUtils.isEmpty(res.getJSONObject("data").getJSONObject("auto_item").getString("showFeeContent"))) {
                                        price_tag2.setVisibility(View.VISIBLE);
                                        price_tag2.setText(res.getJSONObject("data").getJSONObject("auto_item").getString("showFeeContent"));
                                    }
                                    price_tag1.setVisibility(View.GONE);
                                    front_can_refund = res.getJSONObject("data").getIntValue("front_can_refund");
                                    findViewById(R.id.front_ll).setVisibility(View.VISIBLE);
                                    findViewById(R.id.original_ll).setVisibility(View.GONE);
                                    ((TextView) findViewById(R.id.front_money)).setText(showFrontMoney);
                                    ((TextView) findViewById(R.id.end_price)).setText(mFinalMoney);
                                    if (front_can_refund == 1) {
                                        front_tx.setText("订金");
                                    } else {
                                        front_tx.setText("定金");
                                    }
                                    mUseFront = true;
                                } else {

                                    if (!TextUtils.isEmpty(res.getJSONObject("data").getJSONObject("auto_item").getString("showFeeContent"))) {
                                        price_tag1.setVisibility(View.VISIBLE);
                                        price_tag1.setText(res.getJSONObject("data").getJSONObject("auto_item").getString("showFeeContent"));
                                    }
                                    price_tag2.setVisibility(View.GONE);

                                    mUseFront = false;
                                    findViewById(R.id.front_ll).setVisibility(View.GONE);
                                    findViewById(R.id.original_ll).setVisibility(View.VISIBLE);
                                    mOriginalPrice.setText(res.getJSONObject("data").getString("show_original_price"));
                                }

                                mUnscTV.setVisibility(View.GONE);

                                phone = res.getJSONObject("data").getString("contact_phone");

                                mWechat = res.getJSONObject("data").getString("wechat");
                                mIsNew = res.getJSONObject("data").getIntValue("is_new");
                                // The share listener is replaced on each refresh and captures this
                                // response, so the shared title uses the latest course name.
                                findViewById(R.id.img_share).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AndroidUtils.Shares(DetailsActivity.this, "给你推荐船员培训：" + res.getJSONObject("data").getString("name")
                                                , getIntent().getStringExtra("school"), "nav_012," + getIntent().getStringExtra("id"), ""
                                                , String.format("%s%s%s%s%s", "https://api.example/", "v1/train/share/wxpic?train_id=", getIntent().getStringExtra("id"), "&token=", UserInfoSPCache.getInstance().getWebToken()));
                                        Track.trackActionEvent(DetailsActivity.this, "training_details_share");
                                        Track.trackActionEventUV(DetailsActivity.this, "training_details_shareUV");
                                    }
                                });
                                // The card popup is built only for one-money school classes, and
                                // it is rebuilt on every refresh in that state.
                                if (isSchoolClass == 1 && isOneMoney == 1) {
                                    initPopupWindowCardCheck();
                                }

                                if (!TextUtils.isEmpty(res.getJSONObject("data").getString("big_gif_show")) && "1".equals(res.getJSONObject("data").getString("big_gif_show"))) {
                                    activity_tag.setVisibility(View.VISIBLE);
                                } else {
                                    activity_tag.setVisibility(View.GONE);
                                }
                            }
                        } else if (res.getJSONObject("data").getIntValue("sign_up_mode") == 2) {
                            // Mode 2 is registration. isdengji tells the item popup to offer
                            // registration, and the fields set below feed the register URL built
                            // in onDengjiSubmit.
                            isdengji = true;
                            dengji_ll.setVisibility(View.VISIBLE);
                            mTrainLL.setVisibility(View.GONE);
                            mCertLL.setVisibility(View.GONE);
                            queue_ll.setVisibility(View.GONE);

                            if (res.getJSONObject("data").getIntValue("has_register") == 1) {
                                dengji_btn.setText("已登记");
                                dengji_btn.setBackgroundResource(R.drawable.shape_ljbm_btn_g);
                                dengji_tag.setVisibility(View.GONE);

                            } else {
                                dengji_btn.setText("先登记");
                                dengji_btn.setBackgroundResource(R.drawable.shape_ljbm_btn_03);
                                dengji_tag.setVisibility(View.VISIBLE);
                            }

                            register_num = res.getJSONObject("data").getIntValue("register_num");
                            // Zero and above show the registration count, so 0 shows a count of 0;
                            // a negative value hides it.
                            if (register_num >= 0) {
                                dengji_num.setVisibility(View.VISIBLE);
                                dengji_num.setText("已登记" + register_num);
                            } else {
                                dengji_num.setVisibility(View.GONE);
                            }

                            dengjiPrice = res.getJSONObject("data").getString("show_original_price");
                            dengji_money.setText(res.getJSONObject("data").getString("show_original_price"));

                            school_name = res.getJSONObject("data").getString("school_name");
                            name = res.getJSONObject("data").getString("name");
                            register_start_time = res.getJSONObject("data").getString("register_start_time");
                        }
                    }
                }
            }.post("v1/train/info", params, true);
        } else if (getIntent().getIntExtra("type", 0) == 1) {
            Map<String, Object> params = new HashMap<>();
            params.put("id", getIntent().getStringExtra("id"));
            // Fills the certificate bar: price, service count, contact phone and the item array
            // that SelectCourseActivity receives. The certificate bar is shown only when do_status
            // is non-zero.
            new BaseRetrofitHttpClient() {
                @Override
                protected void onRequestSuccess(com.alibaba.fastjson.JSONObject res) {
                    tv_money.setText(res.getJSONObject("data").getString("show_price"));
                    tv_count.setText("已服务" + res.getJSONObject("data").getString("ser_num") + "人");

                    phone = res.getJSONObject("data").getString("contact_phone");
                    mCertItems = res.getJSONObject("data").getJSONArray("item");

                    findViewById(R.id.img_share).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(DetailsActivity.this, "training_certificate_share_click", mapas);
                            AndroidUtils.Shares(DetailsActivity.this, "给你推荐船员办证：" + res.getJSONObject("data").getString("name")
                                    , "   ", "nav_013," + getIntent().getStringExtra("id"), "");
                        }
                    });

                    if (res.getJSONObject("data").getIntValue("do_status") == 0) {
                        mCertLL.setVisibility(View.GONE);
                    } else {
                        mCertLL.setVisibility(View.VISIBLE);
                    }
                }
            }.post("v1/cert/info", params);
        }
    }


    @Override
    protected boolean isShowFloatCs() {
        // Tells the base class to show its floating customer-service button on this screen.
        return true;
    }


    private int register_num;
    /**
     * Queue state from member_train_queue_detail; queuemethod and the queue button handle values 0
     * to 5.
     */
    private int queue_status = 0;
    private int is_queue = 0;
    private String queuemoney = "";
    private String queuenum = "";
    private String main_type_ename = "";
    private String sub_type_ename = "";
    /**
     * Guards the buy button against stacked dialogs and requests.
     */
    private boolean isshownowdialog = false;
    /**
     * Set by the queue cart popup's onMorequeue and consumed once by the next onResume.
     */
    private boolean isgotomorequeue = false;

    public void queuemethod(com.alibaba.fastjson.JSONObject res) {
        // Draws the queue bar for the current queue_status. Statuses 0 to 2 and 5 show the
        // expected fee, 3 and 4 show the remaining balance, and statuses 0 and 3 also store the
        // wait count passed to the item popup.
        queue_ll.setVisibility(View.VISIBLE);
        queuemoney = res.getJSONObject("data").getString("queue_money");

        // Status 0 invites the user to join the queue. When queuing_user_detail reports an
        // underway queue, the user's saved contact details and both full flags are stored for
        // onQueueSubmit.
        if (queue_status == 0) {
            queuenum = res.getJSONObject("data").getJSONObject("member_train_queue_detail").getJSONObject("queuing_user_detail").getString("wait_number");
            queue_line.setVisibility(View.VISIBLE);
            queue_right_layout.setVisibility(View.VISIBLE);
            queue_num.setVisibility(View.GONE);
            money_tx_name.setText("预计费用");
            queue_yj_money.setText(res.getJSONObject("data").getString("show_original_price"));
            queue_money.setText(queuemoney);
            queue_btn.setText("排队候补");
            queue_btn.setTextColor(getResources().getColor(R.color.white));
            queue_btn.setBackgroundResource(R.drawable.shape_ljbm_btn_04);
            queue_tips_layout.setVisibility(View.VISIBLE);
            queue_tips_title.setText(Html.fromHtml(res.getJSONObject("data").getJSONObject("member_train_queue_detail").getJSONObject("msg_data").getString("title")));
            queue_tips_content.setText(Html.fromHtml(res.getJSONObject("data").getJSONObject("member_train_queue_detail").getJSONObject("msg_data").getString("content")));

            if (res.getJSONObject("data").getJSONObject("member_train_queue_detail").getJSONObject("queuing_user_detail") != null) {
                if (res.getJSONObject("data").getJSONObject("member_train_queue_detail").getJSONObject("queuing_user_detail").getIntValue("is_exist_underway_queue") == 1) {
                    queue_main_id = res.getJSONObject("data").getJSONObject("member_train_queue_detail").getJSONObject("queuing_user_detail").getString("queue_main_id");
                    is_exist_underway_queue = res.getJSONObject("data").getJSONObject("member_train_queue_detail").getJSONObject("queuing_user_detail").getString("is_exist_underway_queue");
                    user_name = res.getJSONObject("data").getJSONObject("member_train_queue_detail").getJSONObject("queuing_user_detail").getString("user_name");
                    user_phone = res.getJSONObject("data").getJSONObject("member_train_queue_detail").getJSONObject("queuing_user_detail").getString("phone");
                    card_id = res.getJSONObject("data").getJSONObject("member_train_queue_detail").getJSONObject("queuing_user_detail").getString("card_id");
                    emergency_phone = res.getJSONObject("data").getJSONObject("member_train_queue_detail").getJSONObject("queuing_user_detail").getString("emergency_phone");
                    is_member_queue_full = res.getJSONObject("data").getJSONObject("member_train_queue_detail").getJSONObject("member_queue_detail").getIntValue("is_member_queue_full");
                    is_member_queue_train_full = res.getJSONObject("data").getJSONObject("member_train_queue_detail").getJSONObject("member_queue_detail").getIntValue("is_member_queue_train_full");
                }
            }
        } else if (queue_status == 1) {
            queue_tips_layout.setVisibility(View.GONE);
            queue_line.setVisibility(View.VISIBLE);
            queue_right_layout.setVisibility(View.VISIBLE);
            queue_num.setVisibility(View.GONE);
            money_tx_name.setText("预计费用");
            queue_yj_money.setText(res.getJSONObject("data").getString("show_original_price"));
            queue_money.setText(queuemoney);
            queue_btn.setText("已加入购物车");
            queue_btn.setTextColor(getResources().getColor(R.color.white));
            queue_btn.setBackgroundResource(R.drawable.shape_ljbm_btn_09);
            queue_tips_layout.setVisibility(View.VISIBLE);
            queue_tips_title.setText(Html.fromHtml(res.getJSONObject("data").getJSONObject("member_train_queue_detail").getJSONObject("msg_data").getString("title")));
            queue_tips_content.setText(Html.fromHtml(res.getJSONObject("data").getJSONObject("member_train_queue_detail").getJSONObject("msg_data").getString("content")));
        } else if (queue_status == 2) {
            // Status 2 stores the pay order ids that dialogSubmit passes to QueuePayActivity for
            // code 491008.
            sub_order_number = res.getJSONObject("data").getJSONObject("member_train_queue_detail").getJSONObject("pay_order_detail").getString("sub_order_number");
            order_sub_pay_id = res.getJSONObject("data").getJSONObject("member_train_queue_detail").getJSONObject("pay_order_detail").getString("order_sub_pay_id");

            queue_line.setVisibility(View.VISIBLE);
            queue_right_layout.setVisibility(View.VISIBLE);
            queue_num.setVisibility(View.GONE);
            money_tx_name.setText("预计费用");
            queue_yj_money.setText(res.getJSONObject("data").getString("show_original_price"));
            queue_money.setText(queuemoney);
            queue_btn.setText("付费候补");
            queue_btn.setTextColor(getResources().getColor(R.color.white));
            queue_btn.setBackgroundResource(R.drawable.shape_ljbm_btn_03);
            queue_tips_layout.setVisibility(View.VISIBLE);
            queue_tips_title.setText(Html.fromHtml(res.getJSONObject("data").getJSONObject("member_train_queue_detail").getJSONObject("msg_data").getString("title")));
            queue_tips_content.setText(Html.fromHtml(res.getJSONObject("data").getJSONObject("member_train_queue_detail").getJSONObject("msg_data").getString("content")));
        } else if (queue_status == 3) {
            // Status 3 means the user is already queued. The wait count and queue_main_id come
            // from member_queuing_detail, and the count is coloured and placed between the two
            // fixed text pieces.
            queuenum = res.getJSONObject("data").getJSONObject("member_train_queue_detail").getJSONObject("member_queuing_detail").getString("wait_number");
            queue_main_id = res.getJSONObject("data").getJSONObject("member_train_queue_detail").getJSONObject("member_queuing_detail").getString("queue_main_id");
            queue_tips_layout.setVisibility(View.GONE);
            queue_line.setVisibility(View.GONE);
            queue_right_layout.setVisibility(View.GONE);
            queue_num.setVisibility(View.VISIBLE);
            money_tx_name.setText("尾款");
            queue_yj_money.setText(res.getJSONObject("data").getJSONObject("member_train_queue_detail").getJSONObject("member_queuing_detail").getString("queue_supplement_money"));
            Spanny spanny = new Spanny("前面还有").append(queuenum, new ForegroundColorSpan(Color.parseColor("#FF9A16"))).append("人");
            queue_num.setText(spanny);
            queue_btn.setText("您已排队");
            queue_btn.setTextColor(getResources().getColor(R.color.queue_green_btn));
            queue_btn.setBackgroundResource(R.drawable.shape_ljbm_btn_06);
        } else if (queue_status == 4) {
            // Status 4 stores queue_main_id, so the queue button can open the detail page for that
            // queue.
            queue_main_id = res.getJSONObject("data").getJSONObject("member_train_queue_detail").getJSONObject("member_queuing_detail").getString("queue_main_id");
            queue_line.setVisibility(View.GONE);
            queue_right_layout.setVisibility(View.GONE);
            queue_num.setVisibility(View.GONE);
            money_tx_name.setText("尾款");
            queue_yj_money.setText(res.getJSONObject("data").getJSONObject("member_train_queue_detail").getJSONObject("member_queuing_detail").getString("queue_supplement_money"));
            queue_btn.setText("已排上，待您确认");
            queue_btn.setTextColor(getResources().getColor(R.color.queue_green_btn));
            queue_btn.setBackgroundResource(R.drawable.shape_ljbm_btn_06);
            queue_tips_layout.setVisibility(View.VISIBLE);
            queue_tips_title.setText(Html.fromHtml(res.getJSONObject("data").getJSONObject("member_train_queue_detail").getJSONObject("msg_data").getString("title")));
            queue_tips_content.setText(Html.fromHtml(res.getJSONObject("data").getJSONObject("member_train_queue_detail").getJSONObject("msg_data").getString("content")));
        } else if (queue_status == 5) {
            // Status 5 shows the stopped label with a grey button and the tip strip.
            queue_line.setVisibility(View.GONE);
            queue_right_layout.setVisibility(View.GONE);
            queue_num.setVisibility(View.GONE);
            money_tx_name.setText("预计费用");
            queue_yj_money.setText(res.getJSONObject("data").getString("show_original_price"));
            queue_btn.setText("已停招");
            queue_btn.setTextColor(getResources().getColor(R.color.white));
            queue_btn.setBackgroundResource(R.drawable.shape_ljbm_btn_g);
            queue_tips_layout.setVisibility(View.VISIBLE);
            queue_tips_title.setText(Html.fromHtml(res.getJSONObject("data").getJSONObject("member_train_queue_detail").getJSONObject("msg_data").getString("title")));
            queue_tips_content.setText(Html.fromHtml(res.getJSONObject("data").getJSONObject("member_train_queue_detail").getJSONObject("msg_data").getString("content")));
        }
    }

    /**
     * Filled only for queue status 2; dialogSubmit reads them for code 491008.
     */
    private String sub_order_number;
    private String order_sub_pay_id;


    public void dingyuemethod(com.alibaba.fastjson.JSONObject res) {
        // Shows the training bar in subscription mode. It applies the same buy-limit, quota and
        // front-money rules as the direct-buy path. has_subscribe picks subscribestatus 2 (cancel)
        // or 1 (subscribe), which the main button then follows.
        dengji_ll.setVisibility(View.GONE);
        dengji_tag.setVisibility(View.GONE);
        mTrainLL.setVisibility(View.VISIBLE);
        mCertLL.setVisibility(View.GONE);
        queue_ll.setVisibility(View.GONE);

        if (res.getJSONObject("data").getIntValue("buy_limit") == 1) {
            buy_limit = 1;
            limit_msg = res.getJSONObject("data").getString("limit_msg");
        } else {
            buy_limit = 0;
        }

        if (res.getJSONObject("data").getIntValue("is_vip") == 1) {
            mSurplusNum.setText("不限名额");
            num_tag.setVisibility(View.GONE);
        } else {
            quota = res.getJSONObject("data").getString("quota");
            mSurplusNum.setText(res.getJSONObject("data").getString("quota"));
            num_tag.setVisibility(View.VISIBLE);
        }
        mIsFront = res.getJSONObject("data").getIntValue("is_front");
        showFrontMoney = res.getJSONObject("data").getString("show_front_money");
        mFrontMoney = res.getJSONObject("data").getString("front_money");
        mFinalMoney = res.getJSONObject("data").getString("show_final_pay_money");
        if (mIsFront == 1) {
            front_can_refund = res.getJSONObject("data").getIntValue("front_can_refund");
            findViewById(R.id.front_ll).setVisibility(View.VISIBLE);
            findViewById(R.id.original_ll).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.front_money)).setText(showFrontMoney);
            ((TextView) findViewById(R.id.end_price)).setText(mFinalMoney);
            if (front_can_refund == 1) {
                front_tx.setText("订金");
            } else {
                front_tx.setText("定金");
            }
            mUseFront = true;
        } else {
            mUseFront = false;
            findViewById(R.id.front_ll).setVisibility(View.GONE);
            findViewById(R.id.original_ll).setVisibility(View.VISIBLE);
            mOriginalPrice.setText(res.getJSONObject("data").getString("show_original_price"));
        }

        // Both states use the same background; only the label and subscribestatus differ.
        if (res.getJSONObject("data").getBooleanValue("has_subscribe")) {
            ((TextView) findViewById(R.id.train_btn_tv)).setText("取消订阅");
            mSelectTrainLL.setBackgroundResource(R.drawable.shape_ljbm_btn_03);
            subscribestatus = 2;
        } else {
            ((TextView) findViewById(R.id.train_btn_tv)).setText("有名额告诉我");
            mSelectTrainLL.setBackgroundResource(R.drawable.shape_ljbm_btn_03);
            subscribestatus = 1;
        }

        // The subscription bar's own button needs a login and then starts the item request,
        // without the notice dialog shown by the other entry points.
        dingyue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserInfoSPCache.getInstance().isTokenExist()) {
                    gotoLoginNotCloseCurrentPage();
                    return;
                }
                requestSelectTrainItem();
            }
        });
    }

    /**
     * True only after a sign_up_mode 2 response, false after a mode 1 response; it is passed to
     * the item popup.
     */
    private boolean isdengji;
    /**
     * Shown price and the course fields used by the registration URL; the share bridge also reads
     * name.
     */
    private String dengjiPrice;
    private String school_name;
    private String name;
    private String register_start_time;
    /**
     * Fee tags: price_tag1 sits by the single price, and price_tag2 by the final price, aligned
     * horizontally by the layout listener in created.
     */
    private TextView price_tag1;
    private TextView price_tag2;
    private TextView endprivce_str;

    /***
     * 订阅状态，0 不显示订阅。1:可订阅 2:已订阅
     */
    private int subscribestatus = 0;

    /**
     * Bound in created alongside the subscription bar.
     */
    private TextView dingyue_money;
}
