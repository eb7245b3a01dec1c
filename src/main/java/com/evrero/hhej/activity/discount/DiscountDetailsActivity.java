/*
 * Shows a hotel or physical-exam deal page inside a WebView and lets the user enroll in it or book
 * it. The integer "type" extra picks the branch everywhere: 0 loads the hotel-detail page and
 * posts v1/hotel/info, while 1 loads physical-detail-v3 and posts v1/hospital/info. The info
 * response fills the price and count views and wires the share button. For type 1 it also stores
 * the notice, phone, hospital, rest-day and advance-day fields that startPhysicalActivity later
 * forwards, so a tap before the response arrives forwards the defaults (null strings, zero, an
 * empty list). Pages call back through the CommunicateAsyna bridge to navigate, close the screen
 * or open the dialer.
 */
package com.evrero.hhej.activity.discount;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrero.hhej.MyApplication;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.dialog.TrainRemindDialog;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.util.DateUtils;
import com.evrero.hhej.util.GotoYZFUtil;
import com.evrero.hhej.util.StringUtils;
import com.evrero.hhej.widget.DragLineLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DiscountDetailsActivity extends StatusBarActivity {

    private WebView mWebView;
    private String urlstr;
    private TextView mEnroll;
    private RelativeLayout mRlBtn;
    private int mAddDays;
    /**
     * Analytics parameters sent with every click event here; the map holds only the deal id from
     * the intent.
     */
    private HashMap<String, String> mapas;

    /**
     * Dates the booking screen must not offer, built from the rest_date ranges in the hospital
     * response and forwarded to PhysicalActivity.
     */
    private ArrayList<String> nousedatalist = new ArrayList<>();
    private LinearLayout mLlBtn;
    private String mNotice;
    /**
     * Holds the response's hospital_name, not a rest schedule; it becomes the first half of
     * title_info and is also passed as the week_rest extra.
     */
    private String mWeekRest;
    /**
     * Holds the response's week_rest value, which is passed on as week_rest_list.
     */
    private String mWeekRestList;
    private String phone;
    private int appoint_mode;
    private String name;
    private DragLineLayout kefudrag_layout;
    private ImageView kefu_button;
    private ImageView close_kefu;
    private TextView tv_money;
    private TextView tv_count;
    private TextView tv_shen;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_discount_details);
        // The back arrow shares the hardware back-key logic: it steps back in web history first
        // and closes only when there is none.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gobalcksa();

            }
        });
        mLlBtn = findViewById(R.id.ll_btn);
        mRlBtn = findViewById(R.id.rl_but);
        tv_money=findViewById(R.id.tv_money);
        tv_count=findViewById(R.id.tv_count);
        tv_shen=findViewById(R.id.tv_shen);
        kefudrag_layout=findViewById(R.id.kefudrag_layout);
        kefu_button=findViewById(R.id.kefu_button);
        // The customer-service avatar is shown only when the cached wxCSData object has a
        // non-empty special_avatar_uri; otherwise kefu_button keeps its layout visibility.
        JSONObject wxCSData = ACache.get(this).getAsJSONObject("wxCSData");
        if(wxCSData!=null&&!TextUtils.isEmpty(wxCSData.optString("special_avatar_uri"))){
            kefu_button.setVisibility(View.VISIBLE);
            Glide.with(this).load(wxCSData.optString("special_avatar_uri")).dontAnimate().into(kefu_button);
        }
        // A tap anywhere on the draggable layout jumps through GotoYZFUtil with the fixed
        // "nav_033" marker and the deal id; the close icon hides the whole layout for the rest of
        // this screen.
        kefudrag_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoYZFUtil.genneralgoto(getBaseContext(),"nav_033",""+getIntent().getStringExtra("id"));

            }
        });
        close_kefu=findViewById(R.id.close_kefu);
       close_kefu.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               kefudrag_layout.setVisibility(View.GONE);
           }
       });
        // Built before any listener can fire, because the enroll, booking and share events all
        // pass this map.
        mapas = new HashMap<>();
        mapas.put("id", getIntent().getStringExtra("id"));
        mEnroll = findViewById(R.id.tv_enroll);
        // Type 1 starts with rl_but hidden; the hospital response shows it again when appoint_mode
        // is 1 or 2.
        if (getIntent().getIntExtra("type", 0) == 1) {
            mEnroll.setText("立即预约");
            mRlBtn.setVisibility(View.GONE);
        } else {
            mEnroll.setText("立即报名");
            mRlBtn.setVisibility(View.VISIBLE);
        }
        mEnroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a stored token the user is sent to login and this screen stays open, so
                // returning lands back here.
                if (!UserInfoSPCache.getInstance().isTokenExist()) {
                    gotoLoginNotCloseCurrentPage();
                    return;
                }
                // Type 0 goes straight to SubmitDiscountActivity with the price text currently
                // shown. Type 1 first shows the notice dialog when the response carried one, and
                // booking then continues from the dialog's click listener.
                if (getIntent().getIntExtra("type", 1) == 0) {//如果是酒店
                    MobclickAgent.onEvent(DiscountDetailsActivity.this, "groupbuy_examination_click", mapas);
                    startActivity(new Intent(DiscountDetailsActivity.this, SubmitDiscountActivity.class).putExtra("id", getIntent().getStringExtra("id")).putExtra("type", getIntent().getIntExtra("type", 0)).putExtra("money", tv_money.getText().toString()));
                } else if (getIntent().getIntExtra("type", 1) == 1) {
                    if (!StringUtils.isEmpty(mNotice)) {
                        TrainRemindDialog dlg = new TrainRemindDialog(DiscountDetailsActivity.this);
                        dlg.setOnClickListener(new TrainRemindDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                startPhysicalActivity();
                            }
                        });
                        dlg.showDialog(mNotice);
                    } else {
                        startPhysicalActivity();
                    }
                }
            }
        });

        initView();
        initData();
    }

    /**
     * Forwards everything the hospital response stored to PhysicalActivity. title_info joins the
     * hospital name and the deal name with a hyphen, so "H" and "N" give "H-N". money is the price
     * text as displayed, not a number.
     */
    private void startPhysicalActivity() {
        MobclickAgent.onEvent(DiscountDetailsActivity.this, "groupbuy_examination_booking_click", mapas);
        startActivity(new Intent(DiscountDetailsActivity.this, PhysicalActivity.class).putExtra("id", getIntent().getStringExtra("id")).putExtra("title_info", String.format("%s-%s", mWeekRest, name)).putExtra("type", getIntent().getIntExtra("type", 1)).putExtra("phone", phone).putExtra("money", tv_money.getText().toString()).putExtra("week_rest", mWeekRest).putExtra("week_rest_list", mWeekRestList).putExtra("appoint_mode", appoint_mode).putStringArrayListExtra("nousedatalist", nousedatalist).putExtra("advance_day", mAddDays));

    }


    private void initView() {
        mWebView = (WebView) findViewById(R.id.wv_shop);
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on for both the page and the CommunicateAsyn bridge; file access is
        // off and nothing is cached, so each visit fetches the page again.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);//禁止访问文件
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setSupportZoom(true);//设置可以支持缩放
        webSettings.setLoadWithOverviewMode(true);//自适应屏幕
        webSettings.setBuiltInZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Alerts from the page go through MywebChromeClient so that they appear as native dialogs.
        mWebView.setWebChromeClient(new MywebChromeClient());  //触发alert
        // Registers the bridge under the name CommunicateAsyn; page script can reach only its
        // @JavascriptInterface methods.
        mWebView.addJavascriptInterface(new CommunicateAsyna(), "CommunicateAsyn");
        // The url extra is loaded first; for type 0 or 1 a second loadUrl below replaces it with
        // the configured detail page.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
        if (getIntent().getIntExtra("type", 0) == 0) {
            // Builds only a query on an empty URI (token, app version, channel, night-mode flag,
            // id, source, uid) and appends it to the base address read under the "hotel-detail"
            // key. The type 1 branch does the same with "physical-detail-v3".
            urlstr = Uri.parse("").buildUpon().appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken()).appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext())).appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext())).appendQueryParameter("mode", ACache.get(this).getAsString("isNight")).appendQueryParameter("id", getIntent().getStringExtra("id")).appendQueryParameter("source", "android").appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid()).toString();
            mWebView.loadUrl(AndroidUtils.getStringByKey(this, "hotel-detail") + urlstr);
        } else if (getIntent().getIntExtra("type", 0) == 1) {
            urlstr = Uri.parse("").buildUpon().appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken()).appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext())).appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext())).appendQueryParameter("mode", ACache.get(this).getAsString("isNight")).appendQueryParameter("id", getIntent().getStringExtra("id")).appendQueryParameter("source", "android").appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid()).toString();
            mWebView.loadUrl(AndroidUtils.getStringByKey(this, "physical-detail-v3") + urlstr);

        }

        System.out.println("网址===========" + getIntent().getStringExtra("url"));

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any scheme other than http or https is handed to the system as ACTION_VIEW. If
                // no app handles it the exception is swallowed, and returning true stops the
                // WebView from trying to load it.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }
                // Web links stay inside this same WebView.
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });
    }

    /**
     * Posts the info request for the current type. Only onRequestSuccess updates views and fields,
     * so all of them keep their defaults until a successful response arrives.
     */
    private void initData() {
        if (getIntent().getIntExtra("type", 0) == 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("id", getIntent().getStringExtra("id"));
            new BaseRetrofitHttpClient() {
                @Override
                protected void onRequestSuccess(com.alibaba.fastjson.JSONObject res) {
                    tv_money.setText(res.getJSONObject("data").getString("show_price"));
                    tv_count.setText("已预订 "+res.getJSONObject("data").getString("reserve_num"));
                    tv_shen.setVisibility(View.VISIBLE);
                    // The remaining-room count comes from the room_num intent extra, defaulting to
                    // 0, not from the response.
                    tv_shen.setText("仅剩"+getIntent().getIntExtra("room_num",0)+"间");
                    // Share is wired only after a successful response, so the share icon does
                    // nothing before then; the shared text reuses the response's content field.
                    findViewById(R.id.img_share).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(DiscountDetailsActivity.this, "groupbuy_hotel_share_click", mapas);
                            AndroidUtils.Shares(DiscountDetailsActivity.this, "给你推荐优惠酒店：" + getIntent().getStringExtra("name"), res.getJSONObject("data").getString("content"), "nav_032,"+getIntent().getStringExtra("id"), "");

                        }
                    });
                }

            }.post("v1/hotel/info", params);
        } else if (getIntent().getIntExtra("type", 0) == 1) {//如果是体检
            Map<String, Object> params = new HashMap<>();
            params.put("id", getIntent().getStringExtra("id"));
            new BaseRetrofitHttpClient() {
                @Override
                protected void onRequestSuccess(com.alibaba.fastjson.JSONObject res) {
                    // Stores the booking inputs that startPhysicalActivity forwards; getIntValue
                    // yields 0 when advance_day or appoint_mode is absent.
                    mNotice = res.getJSONObject("data").getString("notice");
                    phone = res.getJSONObject("data").getString("contact_phone");
                    mWeekRest = res.getJSONObject("data").getString("hospital_name");
                    mWeekRestList = res.getJSONObject("data").getString("week_rest");
                    mAddDays = res.getJSONObject("data").getIntValue("advance_day");
                    name = res.getJSONObject("data").getString("name");
                    appoint_mode = res.getJSONObject("data").getIntValue("appoint_mode");


                    tv_money.setText(res.getJSONObject("data").getString("show_price"));
                    tv_count.setText("已预订 "+res.getJSONObject("data").getString("reserve_num"));
                 tv_shen.setVisibility(View.GONE);
                    findViewById(R.id.img_share).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(DiscountDetailsActivity.this, "groupbuy_examination_share_click", mapas);
                            AndroidUtils.Shares(DiscountDetailsActivity.this, "给你推荐船员体检：" + res.getJSONObject("data").getString("name"), res.getJSONObject("data").getString("content"), "nav_033,"+getIntent().getStringExtra("id"), "");

                        }
                    });

                    // appoint_mode 1 or 2 shows rl_but; 0 (also the result for a missing key) or
                    // any other value hides it.
                    if (appoint_mode == 1 || appoint_mode == 2) {
                        mRlBtn.setVisibility(View.VISIBLE);
                    } else {
                        mRlBtn.setVisibility(View.GONE);
                    }
                    // rest_date is read as an array of two-element arrays. Each pair's first and
                    // second items go to DateUtils.dateParse and the returned dates are appended,
                    // so two pairs give both returned lists concatenated. The old list is cleared
                    // only when new ranges exist.
                    if (res.getJSONObject("data").getJSONArray("rest_date") != null && res.getJSONObject("data").getJSONArray("rest_date").size() > 0) {
                        nousedatalist.clear();
                        for (int i = 0; i < res.getJSONObject("data").getJSONArray("rest_date").size(); i++) {
                            nousedatalist.addAll(DateUtils.dateParse(res.getJSONObject("data").getJSONArray("rest_date").getJSONArray(i).get(0).toString(), res.getJSONObject("data").getJSONArray("rest_date").getJSONArray(i).get(1).toString()));

                        }

                    }
                }
            }.post("v1/hospital/info", params);
        }
    }


    @Override
    protected boolean isShowFloatCs() {
        return true;
    }

    /**
     * True when the link's host equals, ignoring case, the host of either configured base address;
     * a null link or one without a host gives false.
     */
    private boolean isOwnPageHost(String link) {
        String host = link == null ? null : Uri.parse(link).getHost();
        if (host == null) {
            return false;
        }
        String hotelHost = Uri.parse(String.valueOf(AndroidUtils.getStringByKey(this, "hotel-detail"))).getHost();
        String physicalHost = Uri.parse(String.valueOf(AndroidUtils.getStringByKey(this, "physical-detail-v3"))).getHost();
        return host.equalsIgnoreCase(hotelHost) || host.equalsIgnoreCase(physicalHost);
    }

    /**
     * Bridge methods run off the UI thread, while WebView calls must happen on it, so the load is
     * posted with runOnUiThread.
     */
    public void refreshWebViewGoods(final String urls) {
        runOnUiThread(new Runnable() {
            public void run() {
                mWebView.loadUrl(urls);
            }
        });
    }

    /**
     * The back key is consumed here so that it walks web history before closing the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            gobalcksa();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void gobalcksa() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    public class MywebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder localBuilder = new AlertDialog.Builder(DiscountDetailsActivity.this).setTitle(R.string.app_name).setMessage(message).setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
            localBuilder.setCancelable(false);
            localBuilder.create();
            localBuilder.show();
            return true;
        }
    }

    private class CommunicateAsyna {
        private String string;

        public void buss(View view) {
            com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
            json.put("fn", "debugClientErro");
            json.put("pars", "测试一下");
            json.put("task_id", "CT_1528097107146");
            mWebView.loadUrl("javascript:JsHandleCallback('" + string + "')");

        }

        /**
         * Ignores its argument and closes the screen outright on the UI thread, skipping web
         * history.
         */
        @JavascriptInterface
        public void goBack(String string) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DiscountDetailsActivity.this.finish();
                }
            });
        }

        /**
         * 按 marker 跳转页面
         */
        @JavascriptInterface
        public void gotos(String string) {
            this.string = string;
            System.out.println("=========" + string);
            // Expects a JSON object whose pars holds marker and link, plus target for marker 3 and
            // id for marker 1. Marker "3" with target "_blank" opens the link in an external app;
            // with any other target the link loads here. Marker "2" loads the link here, appending
            // the web token when the host is one of the configured pages. Marker "1" hands link
            // and id to AndroidUtils.statactivity. Any other marker does nothing.
            com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(string);
            if (json.getJSONObject("pars").getString("marker").equals("3")) {
                if (json.getJSONObject("pars").getString("target").equals("_blank")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(json.getJSONObject("pars").getString("link")));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    refreshWebViewGoods(json.getJSONObject("pars").getString("link"));
                }
            } else if (json.getJSONObject("pars").getString("marker").equals("2")) {
                if (isOwnPageHost(json.getJSONObject("pars").getString("link"))) {
                    // The token is concatenated with no separator, so the link itself has to
                    // supply whatever precedes the token value.
                    refreshWebViewGoods(json.getJSONObject("pars").getString("link") + UserInfoSPCache.getInstance().getWebToken());
                } else {
                    refreshWebViewGoods(json.getJSONObject("pars").getString("link"));
                }
            } else if (json.getJSONObject("pars").getString("marker").equals("1")) {
                AndroidUtils.statactivity(json.getJSONObject("pars").getString("link"), DiscountDetailsActivity.this, json.getJSONObject("pars").getString("id"), true, "");
            }
            System.out.println(json.getJSONObject("pars").getString("marker") + "===jsjsjsjs==================" + string.toString());
        }


        /**
         * 拨打电话
         */
        @JavascriptInterface
        public void callPhone(String description) {
            // Opens the dialer prefilled with pars.phone rather than placing the call; an empty
            // phone string does nothing.
            com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(description);
            if (!"".equals(json.getJSONObject("pars").getString("phone"))) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + json.getJSONObject("pars").getString("phone")));
                startActivity(intent);
            }
        }

    }


}
