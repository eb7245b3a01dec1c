/*
 * Shows an H5 page in a WebView, adds the user's web token, app version and related query
 * parameters to its URLs, and exposes a JavaScript bridge named CommunicateAsyn through which the
 * page asks for native navigation, photo upload, payment, sharing, image saving, phone calls,
 * update checks and logout. When the intent extra "from" is 1, the screen also acts as a job
 * detail page. It fetches the job, then builds a bottom bar whose buttons collect, call, apply,
 * edit, stop or delete, depending on whether the logged-in company owns the job. isTrustedHost
 * decides which navigations get the token parameters. The mOwnPage flag, set on every page start,
 * lets a bridge method that does any work return early when the current page's host is not
 * accepted. Results of native work go back to the page as javascript: loads that call
 * JsHandleCallback, keyed by the task_id the page supplied. A static WebView reference lets
 * gotozcyx reach the current page without an instance.
 */
package com.evrero.hhej.activity.h5;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.MyApplication;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.BaseActivity;
import com.evrero.hhej.activity.MainActivity;
import com.evrero.hhej.activity.PhontoActivity;
import com.evrero.hhej.activity.pay.CheckPayActivityGeneral;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.activity.user.DetailPersonalHomeActivity;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.SystemSPCache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.dialog.CommonDialog;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.http.retrofit.http_client.UploadImgRetrofitHttpClientH5;
import com.evrero.hhej.model.JobJsonBean;
import com.evrero.hhej.model.MiniProgramModel;
import com.evrero.hhej.model.SelectPhoneModel;
import com.evrero.hhej.network.ApiException;
import com.evrero.hhej.network.Constant;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.util.Constants;
import com.evrero.hhej.util.DateUtils;
import com.evrero.hhej.util.GotoYZFUtil;
import com.evrero.hhej.util.PhotoUtils;
import com.evrero.hhej.util.ScreenUtils;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.util.Utils;
import com.evrero.hhej.util.http.DonwloadSaveImg;
import com.evrero.hhej.util.img.PhotoInfo;
import com.evrero.hhej.view.TitleView;
import com.evrero.hhej.widget.DragLineLayout;
import com.evrero.hhej.widget.SelectPhonePopup;
import com.evrero.hhej.widget.update.AppDownLoad;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AppToWebActivity extends PhontoActivity {
    private static final int PERMISSIONS_REQUEST_CODE = 1002;
    private static final int PHOTO_STORY_REQUEST = 101;
    /**
     * Static so gotozcyx can reach the page without an activity instance. onResume rebinds it to
     * this activity's view, and onDestroy clears it only while it still points at this activity's
     * view, so another instance's WebView stays reachable.
     */
    public static WebView mWebView;
    private ProgressBar mProgressBar;
    private TitleView mTitleView;
    /**
     * Scratch holder for the query suffix or full URL built just before a load.
     * shouldOverrideUrlLoading, the marker 4 bridge path, goBack, the edit button and initData all
     * overwrite it, so its value only means something right after it is built.
     */
    private String urlstr;
    /**
     * Starting URL taken from the intent. isTrustedHost also accepts its host, and goBack reloads
     * it when leaving edit mode.
     */
    private String url;
    /**
     * Written on each onPageStarted from isTrustedHost and read by the bridge methods. It is
     * volatile because JavaScript interface calls arrive on a WebView background thread, not the
     * UI thread that writes it.
     */
    private volatile boolean mOwnPage = true; // the page the screen was opened with
    /**
     * Navigation target handed over by the page through showFloatView and used when the floating
     * customer-service button is tapped. It is null until the page has called showFloatView.
     */
    private String mynavstr;
    /**
     * Set by select_album. task_id is sent back with the uploaded image URLs in onImagesSelected
     * so the page can match the reply to its request.
     */
    private String task_id;
    private String num;
    private String maxsize;
    private String id;
    /**
     * Job detail parsed in initjobData's success callback; null until that request succeeds. The
     * report link, the feedback button and everything pubshNew wires up read it.
     */
    private JobJsonBean model;
    private TextView tv_bt1, tv_bt2, tv_bt3, cb_collection, call_phone_num,jubao_tx,nobtn,yesbtn;
    private PopupWindow selectPopupWindow = null;
    private List<PhotoInfo> images = new ArrayList<>();
    private DragLineLayout kefudrag_layout;
    private ImageView kefu_button, close_kefu;
    /**
     * Static so gotozcyx can dismiss it from outside an instance; within this class it is only
     * read, never assigned.
     */
    public static SelectPhonePopup selectPhonePopup;
    private List<SelectPhoneModel> selectPhoneModelList = new ArrayList<>();
    private LinearLayout bottom_ll, bottom_ll_white, call_phone_ll,toudi_layout;
    private View title_line;
    private LinearLayout firm_dialog_layout;
    private Animation mEnterAnim1, mExitAnim1;
    /**
     * Limits the company banner to one showing per activity instance. timeTrigger separately
     * limits it to once per calendar day across launches.
     */
    private boolean isshowfrimdialog = true;
    /**
     * True while the job edit page opened from tv_bt1 is in the WebView. goBack then reloads the
     * job page instead of closing the screen, and clears the flag.
     */
    private boolean isreshing = false;
    /**
     * Makes getjldialog ask the server about contact details only on the first tap. It is cleared
     * as soon as that request is sent, so later taps run the call or apply action directly.
     */
    private boolean isdialog = true;


    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.app_to_web);
        initView();
        initData();
    }

    /**
     * Finds the views and wires the floating button and report link. In job mode it starts the job
     * fetch and prepares the bottom bar. It then configures the WebView with its two bridges and
     * both clients, and may show the company banner; it loads no URL itself.
     */
    private void initView() {
        mTitleView = findViewById(R.id.tilte);
        mTitleView.setVisibility(View.GONE);
        bottom_ll = findViewById(R.id.bottom_ll);
        bottom_ll_white = findViewById(R.id.bottom_ll_white);
        title_line = findViewById(R.id.title_line);
        title_line.setVisibility(View.VISIBLE);
        jubao_tx = findViewById(R.id.jubao_tx);
        toudi_layout = findViewById(R.id.toudi_layout);
        nobtn = findViewById(R.id.nobtn);
        yesbtn = findViewById(R.id.yesbtn);
        kefudrag_layout = findViewById(R.id.kefudrag_layout);
        kefu_button = findViewById(R.id.kefu_button);
        // Cached customer-service data decides whether the floating avatar appears. With no cache
        // entry or an empty avatar URI, the button keeps whatever visibility the layout gives it.
        JSONObject kefuinfo = ACache.get(AppToWebActivity.this).getAsJSONObject("wxCSData");
        if (kefuinfo != null) {
            if (!TextUtils.isEmpty(kefuinfo.optString("special_avatar_uri"))) {
                kefu_button.setVisibility(View.VISIBLE);
                Glide.with(AppToWebActivity.this).load(kefuinfo.optString("special_avatar_uri")).dontAnimate().into(kefu_button);
            }
        }
        kefudrag_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppToWebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Uses mynavstr as left by the page's last showFloatView call; if the page
                        // never called it, null is passed.
                        GotoYZFUtil.genneralgoto(getBaseContext(),mynavstr,"");
                    }
                });
            }
        });
        close_kefu = findViewById(R.id.close_kefu);
        close_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kefudrag_layout.setVisibility(View.GONE);
            }
        });
        jubao_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the report page with the cached report URL plus the job's name, company
                // and id. This reads model, so it relies on initjobData having already succeeded.
                startActivity(new Intent(AppToWebActivity.this, ToolsDescActivity.class).putExtra("url", AndroidUtils.getStringByKey(AppToWebActivity.this, "report")).putExtra("type", "2").putExtra("job_name", model.getJob_name()).putExtra("company_name", model.getCompany_name()).putExtra("id", model.getId()).putExtra("report", true));
            }
        });
        // An int extra "from" of 1 selects job detail mode, which fetches the job and shows the
        // action bar. Any other value, including a missing extra read as 0, hides the bar.
        if (getIntent().getIntExtra("from", 0) == 1) {
            title_line.setBackgroundColor(getResources().getColor(R.color.h5topbg));
            // The fetch is asynchronous; pubshNew, run from its callback, uses cb_collection,
            // call_phone_ll, call_phone_num and the tv_bt views looked up just below in this same
            // method.
            initjobData();
            bottom_ll.setVisibility(View.VISIBLE);
            cb_collection = findViewById(R.id.cb_collection);
            call_phone_ll = findViewById(R.id.call_phone_ll);
            call_phone_num = findViewById(R.id.call_phone_num);
            tv_bt1 = findViewById(R.id.tv_bt1);
            tv_bt2 = findViewById(R.id.tv_bt2);
            tv_bt3 = findViewById(R.id.tv_bt3);
            tv_bt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the job carries a full external URL, opens it in ToolsDescActivity
                    // flagged with isyzf and hasjobinfo. In every case it then posts feedback for
                    // the publish id taken from the intent, and ignores the response.
                    String yzf_full_url = model.getYzf_full_url();
                    if (!TextUtils.isEmpty(yzf_full_url)) {
                        startActivity(new Intent(getBaseContext(), ToolsDescActivity.class).putExtra("url", yzf_full_url).putExtra("isyzf", true).putExtra("hasjobinfo",true));
                    }
                    Map<String, Object> params = new HashMap<>();
                    params.put("publish_id", getIntent().getStringExtra("id"));
                    new BaseRetrofitHttpClient() {
                        @Override
                        protected void onRequestSuccess(com.alibaba.fastjson.JSONObject response) {
                        }
                    }.post("v1/job/v4/publish/feedback", params, true);
                }
            });
            // User type "2" is a company account. A company viewing a job whose uid differs from
            // its own loses the whole bar. No company account ever sees tv_bt3, its own jobs
            // included.
            if (TextUtils.equals(UserInfoSPCache.getInstance().getUserType(), "2")) {//企业
                if (!TextUtils.equals(UserInfoSPCache.getInstance().getUid(), getIntent().getStringExtra("uid"))) {//不是本企
                    bottom_ll.setVisibility(View.GONE);
                }
                tv_bt3.setVisibility(View.GONE);
            }
            // Type 0 in getjldialog ends in startphone after the one-time contact check.
            call_phone_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    getjldialog(0);
                }
            });
        } else {
            bottom_ll.setVisibility(View.GONE);
        }
        mWebView = findViewById(R.id.wv_shop);
        mProgressBar = findViewById(R.id.pb_shop);
        // Registers this activity under the name "android". Only methods annotated with
        // JavascriptInterface, here getClient, can be called from the page under that name.
        mWebView.addJavascriptInterface(this, "android");
        String oldUaString = mWebView.getSettings().getUserAgentString();
        // The first tag is appended with no separator; a second tag is added below after ";". Both
        // let pages detect that they run inside the app.
        oldUaString = oldUaString + "Android-APP";
        //WebView 的配置
        mWebView.getSettings().setUserAgentString(oldUaString);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        //支持缩放(适配到当前屏幕)
        webSettings.setSupportZoom(true);
        //自适应屏幕
        webSettings.setTextZoom(100);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //DOM Storage
        webSettings.setDomStorageEnabled(true);
        //显示图片
        webSettings.setLoadsImagesAutomatically(true);
        // 开启定位
        webSettings.setGeolocationEnabled(true);
        // Lets audio or video on the page start without a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        String ua = webSettings.getUserAgentString();
        webSettings.setUserAgentString(ua.concat(";".concat("XiaoEApp")));
        Log.i("userAgent", "User Agent:" + webSettings.getUserAgentString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images,
            // while blocking others; the call below sets the same mode again.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The main bridge: the page calls window.CommunicateAsyn.method(jsonString), with
        // parameters normally under a "pars" object.
        mWebView.addJavascriptInterface(new CommunicateAsyna(), "CommunicateAsyn");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Map<String, String> extraHeaders = new HashMap<>();
                // Returning true after loadUrl stops the WebView's own load, so the payment page
                // loads only once, and with the extra header.
                if (url.contains("wx.tenpay.com")) {
                    extraHeaders.put("Referer", "https://h5-pay.sdk.xiaoe-tech.com");
                    view.loadUrl(url, extraHeaders);
                    return true;
                } else {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        // Returning false lets the WebView load other hosts itself, unchanged and
                        // without any token parameters.
                        if (!isTrustedHost(url)) {
                            return false;
                        }
                        // With no base path the builder produces only the query part, starting
                        // with ?, holding web_token, version, channel, source=android and uid.
                        urlstr = Uri.parse("").buildUpon()
                                .appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                                .appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext()))
                                .appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext()))
                                .appendQueryParameter("source", "android")
                                .appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid())
                                .toString();
                        // When the target already has a query, every ? in the suffix becomes &.
                        // For example, page?x=1 becomes page?x=1&web_token=T&... rather than
                        // getting a second ?. Parameter values are encoded, so their own question
                        // marks are not touched.
                        if (url.contains("?")) {
                            urlstr = urlstr.replace("?", "&");
                        }
                        // A loadUrl call does not pass through shouldOverrideUrlLoading again, so
                        // this rewritten URL is not rewritten a second time; later page-initiated
                        // navigations are.
                        view.loadUrl(url + urlstr);
                        return true;
                    } else {
                        try {
                            // Non-http URLs that mention either app domain get the same query
                            // parameters before going to the system; all other schemes are passed
                            // on unchanged.
                            if (url.contains("shipping-app.example") || url.contains("shipping-net.example")) {
                                urlstr = Uri.parse("").buildUpon()
                                        .appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                                        .appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext()))
                                        .appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext()))
                                        .appendQueryParameter("source", "android")
                                        .appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid())
                                        .toString();
                                if (url.contains("?")) {
                                    urlstr = urlstr.replace("?", "&");
                                }
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url + urlstr));
                                // Starts the intent from the last activity tracked by
                                // ActivityManager, cast to BaseActivity. A failed cast or an
                                // ActivityNotFoundException lands in the catch below, which
                                // returns false and leaves the URL to the WebView.
                                BaseActivity activity = (BaseActivity) ActivityManager.getInstance().getActivities().getLast();
                                activity.startActivity(intent);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                BaseActivity activity = (BaseActivity) ActivityManager.getInstance().getActivities().getLast();
                                activity.startActivity(intent);
                            }
                            return true;
                        } catch (Exception e) {
                            return false;
                        }
                    }
                }
            }

            // Load errors are ignored here; no error view is shown and the WebView keeps its own
            // error page.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            //处理https请求
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Every certificate error cancels the request, so a page with a bad certificate
                // never displays.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recomputed for each page start. A redirect or link to a host isTrustedHost
                // rejects turns the bridge methods off until an accepted host loads again.
                mOwnPage = isTrustedHost(url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // After each load, calls the bridge's showSource with the full markup of the html
                // element, wrapped again in html tags.
                webView.loadUrl("javascript:window.CommunicateAsyn.showSource('<html>'+" + "document.getElementsByTagName('html')[0].innerHTML+'</html>');");
                super.onPageFinished(webView, s);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Below 99 the bar shows the current progress. At 99 or 100 the bar hides and the
                // WebView is made visible.
                if (newProgress < 99) {
                    mProgressBar.setProgress(newProgress);
                    mProgressBar.setVisibility(View.VISIBLE);
                } else {
                    mProgressBar.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A non-empty title extra takes priority; only without one does the page's own
                // title go into the title view.
                if (TextUtils.isEmpty(getIntent().getStringExtra("title"))){
                    mTitleView.setTitleText(title);
                }
            }
            @Override
            public void onConsoleMessage(String cm, int lineNumber, String sourceID) {
                super.onConsoleMessage(cm, lineNumber, sourceID);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Shows a dialog naming the requesting origin that cannot be dismissed by tapping
                // outside. The answer is passed to the callback with retain set to false, so the
                // choice is not remembered for later requests.
                new AlertDialog.Builder(AppToWebActivity.this)
                        .setTitle("").setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setCancelable(false).create().show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        // The company banner is considered only for company accounts opened with a positive
        // show_firm_dialog extra. It shows only when cached banner data exists, the day check
        // passes, and it has not yet shown in this instance.
        if (TextUtils.equals(UserInfoSPCache.getInstance().getUserType(), "2") && getIntent().getIntExtra("show_firm_dialog",0)> 0){
            firm_dialog_layout = findViewById(R.id.firm_dialog_layout);
            TextView firm_dialog_info = findViewById(R.id.firm_dialog_info);
            JSONObject qingzhoulian = ACache.get(AppToWebActivity.this).getAsJSONObject("qingzhoulian");
            if (qingzhoulian != null) {
                // timeTrigger checks the stored date. Saving today's date straight away means the
                // next launch on the same day skips the banner.
                if (timeTrigger() && isshowfrimdialog) {
                    SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");
                    String add = simple.format(new Date(System.currentTimeMillis()));
                    SystemSPCache.getInstance().setFirmDiaologTime2(add);
                    firm_dialog_layout.setVisibility(View.VISIBLE);
                    enterAnimation1();
                    // The countdown triggers exitAnimation1 after five seconds, sliding the banner
                    // away.
                    countDownTimer1.start();
                    isshowfrimdialog = false;
                    JSONObject qingzhoulian1 = ACache.get(AppToWebActivity.this).getAsJSONObject("qingzhoulian");
                    firm_dialog_info.setText(qingzhoulian1.optString("message"));
                    firm_dialog_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppToWebActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Tapping the banner opens the mini program named by the
                                    // cached ename, with empty path, params and type.
                                    GotoYZFUtil.goothermini(AppToWebActivity.this, qingzhoulian.optString("ename"),"","", "");
                                }
                            });
                        }
                    });
                }
            }else {
                firm_dialog_layout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Bridge object registered as CommunicateAsyn. Its annotated methods run on a WebView
     * background thread, which is why view changes are posted with runOnUiThread. Each takes one
     * JSON string, normally {"pars":{...}} with an optional top-level task_id. A missing pars
     * object makes the nested reads throw NullPointerException.
     */
    private class CommunicateAsyna {
        /**
         * Last JSON string received by gotos; buss sends it back to the page.
         */
        private String string;

        /**
         * 处理网页发起的跳转
         */
        @JavascriptInterface
        public void gotos(String string) {
            if (!mOwnPage) return;
            this.string = string;
            System.out.println("========="+string);
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(string);
            // Inside a job detail screen (job_detail extra above 0), the link nav_100 simply
            // closes this activity instead of navigating.
            if (js.getJSONObject("pars").getString("link").equals("nav_100") && getIntent().getIntExtra("job_detail",0)> 0 ){
                finish();
                return;
            }
            // pars.marker picks the action. "3" opens the link through the system, "2" reloads
            // this WebView, "1" opens a native screen through AndroidUtils.statactivity, "4"
            // reloads with a token and sets the title, and "5" opens a personal home page. Any
            // other value does nothing, while a missing marker throws on equals.
            if (js.getJSONObject("pars").getString("marker").equals("3")) {
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(js.getJSONObject("pars").getString("link")));
                BaseActivity activity = (BaseActivity) ActivityManager.getInstance().getActivities().getLast();
                activity.startActivity(intent2);
            } else if (js.getJSONObject("pars").getString("marker").equals("2")) {
                String link = js.getJSONObject("pars").getString("link");
                // For accepted hosts, the raw web token string is concatenated to the end of the
                // link with no separator or parameter name. Links on other hosts load unchanged.
                refreshWebViewGoods(isTrustedHost(link) ? link + UserInfoSPCache.getInstance().getWebToken() : link);
            }else if(js.getJSONObject("pars").getString("marker").equals("1")){
                AndroidUtils.statactivity(js.getJSONObject("pars").getString("link"), AppToWebActivity.this, js.getJSONObject("pars").getString("id"),true,"");
            } else if (js.getJSONObject("pars").getString("marker").equals("4")) {
                AppToWebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // hasNav 2 hides the native title and any other value, including a missing
                        // one read as 0, shows it; title_line is hidden in both cases.
                        if (js.getJSONObject("pars").getIntValue("hasNav") == 2) {
                            mTitleView.setVisibility(View.GONE);
                        } else {
                            mTitleView.setVisibility(View.VISIBLE);
                        }
                        title_line.setVisibility(View.GONE);
                        // Only web_token is added here. buildUpon appends it to any existing query
                        // itself, so no ? to & replacement is needed.
                        urlstr = Uri.parse(js.getJSONObject("pars").getString("link")).buildUpon()
                                .appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                                .toString();
                        Log.d("wwj", js.getJSONObject("pars").getString("link"));
                        mWebView.loadUrl(urlstr);
                    }
                });
            } else if(js.getJSONObject("pars").getString("marker").equals("5")){
                // pars.params must be an object holding jobpublish_id and message; pars.id becomes
                // the profile id passed to DetailPersonalHomeActivity.
                String jobpublish_id = js.getJSONObject("pars").getJSONObject("params").getString("jobpublish_id");
                String message = js.getJSONObject("pars").getJSONObject("params").getString("message");
                startActivity(new Intent(AppToWebActivity.this, DetailPersonalHomeActivity.class).putExtra("id", js.getJSONObject("pars").getString("id")).putExtra("jobid",jobpublish_id).putExtra("jobmessage",message));
            }
        }

        @JavascriptInterface
        public void refresh_success(String string){
        }
        /**
         * Copies nav, url, id, name and params from pars into a new AppToWebActivityGeneral, with
         * empty strings for missing ones. noheader must be present, because the Boolean from
         * getBoolean is unboxed into a boolean.
         */
        @JavascriptInterface
        public void goto_webview(String string){
            if (!mOwnPage) return;
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(string);
            boolean noheader = js.getJSONObject("pars").getBoolean("noheader");
            String nav = "";
            String ulr = "";
            String id = "";
            String name = "";
            String params = "";
            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("nav"))){
                nav = js.getJSONObject("pars").getString("nav");
            }
            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("url"))){
                ulr = js.getJSONObject("pars").getString("url");
            }
            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("id"))){
                id = js.getJSONObject("pars").getString("id");
            }
            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("name"))){
                name = js.getJSONObject("pars").getString("name");
            }
            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("params"))){
                params = js.getJSONObject("pars").getString("params");
            }

            startActivity(new Intent(AppToWebActivity.this, AppToWebActivityGeneral.class).putExtra("url", ulr).putExtra("nav", nav).putExtra("id", id).putExtra("name",name).putExtra("params",params).putExtra("noheader",noheader));
        }





        /**
         * Ignores its argument and requests the member phone list with an empty parameter map. On
         * a non-empty list it refills selectPhoneModelList with ids 0, 1, 2 and so on. It then
         * reports the first number and the intent's id through HttpUtils.requestShowCompanyPhone;
         * an empty or missing list does nothing.
         */
        @JavascriptInterface
        public void callPhone(String string) {
            if (!mOwnPage) return;
            AppToWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> params = new HashMap<>();
                    new BaseRetrofitHttpClient() {
                        @Override
                        protected void onRequestSuccess(com.alibaba.fastjson.JSONObject response) {
                            if (response.getJSONArray("data") != null && response.getJSONArray("data").size() > 0) {
                                selectPhoneModelList.clear();
                                for (int i = 0; i < response.getJSONArray("data").size(); i++) {
                                    SelectPhoneModel selectPhoneModel = new SelectPhoneModel();
                                    selectPhoneModel.setPhone(response.getJSONArray("data").getString(i));
                                    selectPhoneModel.setId(i);
                                    selectPhoneModelList.add(selectPhoneModel);
                                }
                                HttpUtils.requestShowCompanyPhone(AppToWebActivity.this, AppToWebActivity.this.getIntent().getStringExtra("id"), selectPhoneModelList.get(0).getPhone(), 100);
                            }
                        }
                    }.get("v1/job/v3/publish/show_member_phone", params, true);
                }
            });
        }

        @JavascriptInterface
        public void select_album(String string) {
            if (!mOwnPage) return;
            // num must be an integer string, because Integer.parseInt turns it into the selector's
            // limit; a non-numeric value throws. task_id is read from the top level of the JSON,
            // not from pars.
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(string);
            num = js.getJSONObject("pars").getString("num");
            maxsize = js.getJSONObject("pars").getString("maxSize");
            task_id = js.getString("task_id");
            // The task_id stored above is what onImagesSelected sends back with the uploaded image
            // URLs.
            AppToWebActivity.this.showPhotoSelector(false, false, true, Integer.parseInt(num));
        }

        @JavascriptInterface
        public void goto_pay(String string) {
            if (!mOwnPage) return;
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(string);
            String order_sub_pay_id = js.getJSONObject("pars").getString("order_sub_pay_id");
            String order_sub_pay_num = js.getJSONObject("pars").getString("order_sub_pay_num");
            startActivity(new Intent(AppToWebActivity.this, CheckPayActivityGeneral.class)
                    .putExtra("order_sub_pay_id", order_sub_pay_id)
                    .putExtra("order_sub_pay_num", order_sub_pay_num));
        }

        @JavascriptInterface
        public void check_update(String string) {
            if (!mOwnPage) return;

            // Runs on the UI thread. The background-check flag is set before checkVersion, so the
            // downloader already knows this check comes from the background when it starts.
            AppToWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppDownLoad appDownLoad = new AppDownLoad(AppToWebActivity.this);
                    appDownLoad.setBackstageCheck(true);
                    appDownLoad.checkVersion(true);
                }
            });
        }

        @JavascriptInterface
        public void showAppButtonMask(String string) {
            if (!mOwnPage) return;
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(string);
            // pars.show must be present for unboxing. true reveals the white overlay over the
            // bottom bar and false hides it.
            boolean isshow = js.getJSONObject("pars").getBoolean("show");
            AppToWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isshow) {
                        bottom_ll_white.setVisibility(View.VISIBLE);
                    } else {
                        bottom_ll_white.setVisibility(View.GONE);
                    }
                }
            });
        }

        /**
         * In edit mode, set by tv_bt1, it returns to the job page: it shows the bottom bar,
         * restores the title strip color and reloads url with the same parameters as initData.
         * Outside edit mode it closes the activity.
         */
        @JavascriptInterface
        public void goBack(String string) {
            if (!mOwnPage) return;
            AppToWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isreshing) {
                        bottom_ll.setVisibility(View.VISIBLE);
                        title_line.setBackgroundColor(getResources().getColor(R.color.h5topbg));
                        urlstr = Uri.parse("").buildUpon()
                                .appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                                .appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext()))
                                .appendQueryParameter("id", id)
                                .appendQueryParameter("mode", ACache.get(AppToWebActivity.this).getAsString("isNight"))
                                .toString();
                        // url is the intent's starting URL; the ? to & swap keeps a single query
                        // when url already has one.
                        if (url.contains("?")) {
                            urlstr = urlstr.replace("?", "&");
                        }
                        mWebView.loadUrl(url + urlstr);
                        isreshing = false;
                    } else {
                        finish();
                    }

                }
            });
        }

        @JavascriptInterface
        public void showFloatView(String string) {
            if (!mOwnPage) return;
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(string);
            mynavstr = js.getJSONObject("pars").getString("nav");
            AppToWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    kefudrag_layout.setVisibility(View.VISIBLE);
                }
            });
        }

        @JavascriptInterface
        public void hideFloatView(String string) {
            if (!mOwnPage) return;
            AppToWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    kefudrag_layout.setVisibility(View.GONE);
                }
            });

        }


        /**
         * Signs out of analytics, clears stored user data and resets today's CV and company call
         * counters. It then relaunches the app's launch activity with CLEAR_TOP, removes
         * MainActivity from the tracker, finishes and kills the process.
         */
        @JavascriptInterface
        public void goto_logout(String string) {
            if (!mOwnPage) return;
            MobclickAgent.onProfileSignOff();
            UserInfoSPCache.getInstance().clear();
            // Counter keys are cv_ or company_ followed by today's date as yyyyMMdd; the same
            // company_ key is read by pubshNew and written by updateShowCompanyPhone.
            SystemSPCache.getInstance().put(String.format("cv_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")), 0);
            SystemSPCache.getInstance().put(String.format("company_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")), 0);
            Intent intent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getApplicationContext().startActivity(intent);
            ActivityManager.getInstance().removeActivity(MainActivity.class);
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        /**
         * pars.type "1" calls gowehcat. Every other value, "0" and a missing type included, routes
         * pars.nav through genneralgoto.
         */
        @JavascriptInterface
        public void goto_yzf(String string) {
            if (!mOwnPage) return;
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(string);
            String navstr = js.getJSONObject("pars").getString("nav");
            String type = js.getJSONObject("pars").getString("type");
            AppToWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("0".equals(type)) {
                        GotoYZFUtil.genneralgoto(getBaseContext(), navstr, "");
                    } else if ("1".equals(type)) {
                        GotoYZFUtil.gowehcat(getBaseContext());
                    }else {
                        GotoYZFUtil.genneralgoto(getBaseContext(), navstr, "");
                    }

                }
            });
        }


        /**
         * Launches the mini program named by pars.ename, passing path, params and miniProgramType
         * from pars, with empty strings for any that are absent.
         */
        @JavascriptInterface
        public void open_miniapp(String string) {
            if (!mOwnPage) return;
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(string);
            AppToWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String ename = js.getJSONObject("pars").getString("ename");
                    String path = "";
                    if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("path"))){
                        path = js.getJSONObject("pars").getString("path");
                    }
                    String params = "";
                    if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("params"))){
                        params = js.getJSONObject("pars").getString("params");
                    }
                    String miniProgramType = "";
                    if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("miniProgramType"))){
                        miniProgramType = js.getJSONObject("pars").getString("miniProgramType");
                    }
                    GotoYZFUtil.goothermini(AppToWebActivity.this, ename, path, params, miniProgramType);
                    // When Utils.isFastClick() returns true right after the launch call, Utils.num
                    // is reset to 0 and a dialog suggests searching for Constants.mininame or
                    // upgrading the system.
                    if (Utils.isFastClick()) {
                        Utils.num = 0;
                        new AlertDialog.Builder(AppToWebActivity.this)
                                .setTitle("").setMessage("您可打开微信，搜索“" + Constants.mininame + "”，或尝试升级手机系统版本后，再次体验。").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();
                    }
                }
            });
        }

        /**
         * pars.type must parse as an int. 0 opens a share board with WEIXIN, WEIXIN_CIRCLE, QQ and
         * QZONE and shares to the platform picked there. 1 to 5 share straight to a fixed
         * platform, and any other number keeps the default WEIXIN_CIRCLE.
         */
        @JavascriptInterface
        public void share_img(String string) {
            if (!mOwnPage) return;
            UMShareListener umShareListener = new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    ToastUtils.makeText("分享成功");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    ToastUtils.makeText("分享失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    ToastUtils.makeText("分享取消");
                }
            };
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(string);
            int type = Integer.parseInt(js.getJSONObject("pars").getString("type"));
            SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN_CIRCLE;
            if (type == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                new ShareAction(AppToWebActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener).setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // imgType 2 means imgUrl is a data URL. Everything after its first comma
                        // is decoded as base64, so for data:image/png;base64,AAAA only AAAA
                        // reaches base64ToBitmap.
                        if (Integer.parseInt(js.getJSONObject("pars").getString("imgType")) == 2) {
                            //是base64图片
                            String string1 = js.getJSONObject("pars").getString("imgUrl");
                            String base64string = string1.substring(string1.indexOf(",") + 1);
                            Bitmap bitmap = PhotoUtils.base64ToBitmap(base64string);
                            UMImage umImage1 = new UMImage(AppToWebActivity.this, bitmap);
                            new ShareAction(AppToWebActivity.this).setPlatform(share_media)
                                    .setCallback(umShareListener)
                                    .withMedia(umImage1).share();
                        } else {
                            //加载的是url的图片
                            try {
                                // The URL image is downloaded into a bitmap, compressed with
                                // quality 50 and used as both image and thumbnail on a new thread,
                                // which then starts the share itself.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        super.run();
                                        Bitmap bitmap = PhotoUtils.netToLoacalBitmap(js.getJSONObject("pars").getString("imgUrl"));
                                        bitmap = ScreenUtils.compressImage(bitmap, 50);
                                        UMImage umImage = new UMImage(AppToWebActivity.this, bitmap);
                                        umImage.setThumb(new UMImage(AppToWebActivity.this, bitmap));
                                        new ShareAction(AppToWebActivity.this).setPlatform(share_media)
                                                .setCallback(umShareListener)
                                                .withMedia(umImage).share();
                                    }
                                }.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }).open();
                    }
                });
            } else {
                // Platform mapping for direct shares: 1 WEIXIN, 2 SINA, 3 WEIXIN_CIRCLE, 4 QZONE,
                // 5 QQ.
                if (type == 1) {
                    platform = SHARE_MEDIA.WEIXIN;
                } else if (type == 2) {
                    platform = SHARE_MEDIA.SINA;
                } else if (type == 3) {
                    platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                } else if (type == 4) {
                    platform = SHARE_MEDIA.QZONE;
                } else if (type == 5) {
                    platform = SHARE_MEDIA.QQ;
                }
                UMImage umImage;
                // imgType 2 decodes the base64 part after the first comma into a bitmap. Any other
                // value hands the URL string straight to UMImage, so nothing is downloaded here.
                if (Integer.parseInt(js.getJSONObject("pars").getString("imgType")) == 2) {
                    //是base64图片
                    String string1 = js.getJSONObject("pars").getString("imgUrl");
                    String base64string = string1.substring(string1.indexOf(",") + 1);
                    Bitmap bitmap = PhotoUtils.base64ToBitmap(base64string);
                    umImage = new UMImage(AppToWebActivity.this, bitmap);
                } else {
                    //加载的是url的图片
                    umImage = new UMImage(AppToWebActivity.this, js.getJSONObject("pars").getString("imgUrl"));
                }
                // Shares without a board, from the top tracked activity rather than from this one.
                new ShareAction(ActivityManager.getInstance().getActivities().getLast()).setPlatform(platform)
                        .withMedia(umImage)
                        .setCallback(umShareListener).share();
            }
        }


        @JavascriptInterface
        public void save_img(String string){
            if (!mOwnPage) return;
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(string);

            if (Integer.parseInt(js.getJSONObject("pars").getString("imgType")) == 2) {
                //是base64图片
                String string1 = js.getJSONObject("pars").getString("imgUrl");
                String base64string = string1.substring(string1.indexOf(",") + 1);
                Bitmap bitmap = PhotoUtils.base64ToBitmap(base64string);
                PhotoUtils.saveImageToGallery(AppToWebActivity.this,bitmap);
            } else {
                //加载的是url的图片
                DonwloadSaveImg.donwloadImg(AppToWebActivity.this, js.getJSONObject("pars").getString("imgUrl"));
            }
        }
        @JavascriptInterface
        public void share_miniapp(String string) {
            if (!mOwnPage) return;
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(string);
            String title = js.getJSONObject("pars").getString("title");
            String image = js.getJSONObject("pars").getString("image");
            String subTitle = js.getJSONObject("pars").getString("subTitle");
            String ename = js.getJSONObject("pars").getString("ename");
            String path = js.getJSONObject("pars").getString("path");
            String debug = js.getJSONObject("pars").getString("debug");
            UMShareListener umShareListener = new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    ToastUtils.makeText("分享成功");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    ToastUtils.makeText("分享失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    ToastUtils.makeText("分享取消");
                }
            };
            UMImage umImage = new UMImage(AppToWebActivity.this, image);
            UMMin umin = new UMMin(getIntent().getStringExtra("url"));
            umin.setThumb(umImage);
            umin.setTitle(title);
            if (!TextUtils.isEmpty(subTitle)){
                umin.setDescription(subTitle);
            }
            // The cached miniProgramList maps each ename to a JSON string of MiniProgramModel, and
            // its mini_id becomes the card's user name. A missing cache or an unknown ename throws
            // NullPointerException before anything is shared.
            JSONObject miniProgram = ACache.get(AppToWebActivity.this).getAsJSONObject("miniProgramList");
            Map<String,String> map = com.alibaba.fastjson.JSONObject.parseObject(miniProgram.toString(), new TypeReference<Map<String, String>>(){});
            MiniProgramModel myprogrammodel = JSON.parseObject(map.get(ename),MiniProgramModel.class);
            //兼容低版本的网页链接
            //设置小程序页面的路径
            umin.setPath(path);
            //设置小程序的原始id,在微信平台查询
            umin.setUserName(myprogrammodel.getMini_id());
            // debug "1" calls Config.setMiniPreView before this share; any other value leaves the
            // share library's mini program setting as it is.
            if ("1".equals(debug)){
                Config.setMiniPreView();
            }
            new ShareAction(AppToWebActivity.this)
                    .withMedia(umin)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener)
                    .share();
        }

        @JavascriptInterface
        public void share(String string) {
            if (!mOwnPage) return;

            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(string);
            int type = js.getJSONObject("pars").getIntValue("type");
            SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN_CIRCLE;
            if (type == 1) {
                platform = SHARE_MEDIA.WEIXIN;
            } else if (type == 2) {
                platform = SHARE_MEDIA.SINA;
            } else if (type == 3) {
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
            } else if (type == 4) {
                platform = SHARE_MEDIA.QZONE;
            } else if (type == 5) {
                platform = SHARE_MEDIA.QQ;
            }

            UMWeb web = new UMWeb(js.getJSONObject("pars").getString("shareUrl"));
            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("title")))
                web.setTitle(js.getJSONObject("pars").getString("title"));//标题
            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("desTitle")))
                web.setDescription(js.getJSONObject("pars").getString("desTitle"));//描述
            new ShareAction(ActivityManager.getInstance().getActivities().getLast()).setPlatform(platform).withMedia(web)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            ToastUtils.makeText("分享成功");
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            ToastUtils.makeText("分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            ToastUtils.makeText("分享取消");
                        }
                    }).share();
        }

        /**
         * Not annotated, so the page cannot call it. It sends the last string received by gotos to
         * the page's JsHandleCallback, wrapped in single quotes.
         */
        public void buss(View view) {
            com.alibaba.fastjson.JSONObject js2 = new com.alibaba.fastjson.JSONObject();
            js2.put("fn", "debugClientErro");
            js2.put("pars", "测试一下");
            js2.put("task_id","CT_1528097107146");
            mWebView.loadUrl(
                    "javascript:" + "JsHandleCallback(" + "\'" + string + "\'" + ")");

        }

        @JavascriptInterface
        public void showSource(String content) {
        }
    }

    /**
     * Accepts a link whose host is either app domain or a subdomain of one, the host of
     * Constant.host's base URL, or the host of the starting url. For a domain D, x.D passes by
     * suffix, but a host that merely ends in D's text without the dot fails. Links without a host,
     * such as javascript: or relative ones, are rejected.
     */
    private boolean isTrustedHost(String link) {
        String host = Uri.parse(link).getHost();
        return host != null && (host.equals("shipping-app.example") || host.endsWith(".shipping-app.example")
                || host.equals("shipping-net.example") || host.endsWith(".shipping-net.example")
                || host.equalsIgnoreCase(Uri.parse(Constant.host("https://shipping-app.example/")).getHost())
                || (url != null && host.equalsIgnoreCase(Uri.parse(url).getHost())));
    }

    /**
     * Public and thread-neutral: loadUrl must run on the UI thread, so the load is posted there
     * whichever thread calls this.
     */
    public void refreshWebViewGoods(final String content) {
        AppToWebActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(content);
            }
        });
    }


    /**
     * hasNav "2" hides the native title and "1" shows it; with neither, the title stays hidden as
     * initView left it.
     */
    private void initData() {

        if ("2".equals(getIntent().getStringExtra("hasNav"))) {
            mTitleView.setVisibility(View.GONE);
        } else if ("1".equals(getIntent().getStringExtra("hasNav"))) {
            mTitleView.setVisibility(View.VISIBLE);
        }

        url = getIntent().getStringExtra("url");
        id = getIntent().getStringExtra("id");
        // Adds web_token, version, the intent id and mode, the cached isNight value, as a query
        // suffix to url.
        urlstr = Uri.parse("").buildUpon()
                .appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                .appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext()))
                .appendQueryParameter("id", id)
                .appendQueryParameter("mode", ACache.get(AppToWebActivity.this).getAsString("isNight"))
                .toString();
        Log.d("apptoweb", "urlstr==" + url);
        // Starts the first load; onPageStarted then sets mOwnPage for this page.
        mWebView.loadUrl(url + urlstr);
    }

    @Override
    public void onImagesSelected(List<String> imgArrList) {
        super.onImagesSelected(imgArrList);
        List<String> images = new ArrayList<>();
        for (int i = 0; i < imgArrList.size(); i++) {
            images.add(imgArrList.get(i));
        }
        new UploadImgRetrofitHttpClientH5() {
            @Override
            protected void onUploadSuccess(String imgUrl) {
                String[] strs = imgUrl.split(",");
                com.alibaba.fastjson.JSONObject js2 = new com.alibaba.fastjson.JSONObject();
                js2.put("pars", strs);
                js2.put("task_id", task_id);
                Log.d("myweb", js2.toJSONString());
                // The JSON is placed inside single quotes in the javascript: URL, so
                // JsHandleCallback receives it as one string argument to parse.
                mWebView.loadUrl("javascript:" + "JsHandleCallback(" + "\'" + js2.toJSONString() + "\'" + ")");
            }
        }.upload(images);
    }


    /**
     * Fetches the job by the intent's id. The response's data object is re-serialized and parsed
     * into model, and pubshNew then builds the bottom bar from it; data must be present.
     */
    private void initjobData() {

        Map<String, Object> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(com.alibaba.fastjson.JSONObject response) {
                model = JSON.parseObject(response.getJSONObject("data").toJSONString(), JobJsonBean.class);
                pubshNew();
            }
        }.post("v1/job/v3/publish/info", params, true);
    }

    /**
     * Builds the bottom bar from model. For each of the job's type tags, it appends the name of
     * every cached tag with the same numeric value; a non-numeric tag or a missing tag cache
     * throws.
     */
    private void pubshNew() {
        JSONArray jobPublishTypeTagData = (JSONArray) ACache.get(AppToWebActivity.this).getAsObject("jobPublishTypeTagData");
        String fulltagname = "";
        for (int i = 0; i < model.getType_tag().size(); i++) {
            for (int j = 0; j < jobPublishTypeTagData.size(); j++) {
                com.alibaba.fastjson.JSONObject oj = jobPublishTypeTagData.getJSONObject(j);
                if (Integer.parseInt(model.getType_tag().get(i)) == oj.getIntValue("value")) {
                    fulltagname = fulltagname + oj.getString("name");
                }
            }
        }


        // Toggles collection by the current is_collection value: "1" posts a cancel, anything else
        // posts a collect. model and the label change only inside the success callbacks, so a
        // failed request leaves both as they were.
        cb_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = new HashMap<>();
                params.put("id", model.getId());
                if (model.getIs_collection().equals("1")) {
                    //取消职位收藏
                    new BaseRetrofitHttpClient() {
                        @Override
                        protected void onRequestSuccess(com.alibaba.fastjson.JSONObject response) {
                            super.onRequestSuccess(response);
                            model.setIs_collection("0");
                            cb_collection.setText("收藏");
                            showToast("取消收藏");
                        }

                        @Override
                        protected void onRequestError(int code, String message) {
                            super.onRequestError(code, message);
                        }
                    }.post("/v1/job/setcancelcollection", params, true);
                } else {
                    //职位收藏
                    new BaseRetrofitHttpClient() {
                        @Override
                        protected void onRequestSuccess(com.alibaba.fastjson.JSONObject response) {
                            super.onRequestSuccess(response);
                            model.setIs_collection("1");
                            cb_collection.setText("已收藏");
                        }

                        @Override
                        protected void onRequestError(int code, String message) {
                            super.onRequestError(code, message);
                        }
                    }.post("/v1/job/setcollection", params, true);
                }
            }
        });
        // Owner view, meaning a company account whose uid matches the intent's uid: no call
        // button, tv_bt1 edits and tv_bt2 stops or deletes. Every other viewer gets the call
        // button and an apply button.
        if (TextUtils.equals(UserInfoSPCache.getInstance().getUserType(), "2") && TextUtils.equals(UserInfoSPCache.getInstance().getUid(), getIntent().getStringExtra("uid"))) {//本企职位
            call_phone_ll.setVisibility(View.GONE);
            tv_bt1.setVisibility(View.VISIBLE);
            tv_bt1.setText("编辑");
            tv_bt1.setBackground(getResources().getDrawable(R.drawable.ground_orgage_radius_bg));
            tv_bt1.setTextColor(getResources().getColor(R.color.orangebtn));
            tv_bt2.setBackground(getResources().getDrawable(R.drawable.ground_red_radius_bg));
            tv_bt2.setTextColor(getResources().getColor(R.color.redbtn));
            // A stop posts do_status 0, and a value of 0 here labels tv_bt2 for delete; any other
            // value labels it for stopping.
            if (model.getDo_status() == 0) {
                tv_bt2.setText("删除");
            } else {
                tv_bt2.setText("停招");
            }

            //编辑职位
            tv_bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Enters edit mode: it hides the bottom bar, makes the title strip
                    // transparent, and loads the cached job publish page with the same parameters
                    // as initData. goBack from that page restores the job view.
                    isreshing = true;
                    bottom_ll.setVisibility(View.GONE);
                    title_line.setBackgroundColor(getResources().getColor(R.color.transparent));
                    String memberJobPublishH5Url = ACache.get(AppToWebActivity.this).getAsString("memberJobPublishH5Url");
                    urlstr = Uri.parse(memberJobPublishH5Url).buildUpon()
                            .appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                            .appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext()))
                            .appendQueryParameter("id", id)
                            .appendQueryParameter("mode", ACache.get(AppToWebActivity.this).getAsString("isNight"))
                            .toString();
                    mWebView.loadUrl(urlstr);
                }
            });
            //停招或删除职位
            tv_bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // do_status 1 posts do_status "0" together with the job's ename to stop
                    // hiring; every other status posts a delete. In both cases, a response status
                    // of "200" sets result code 6 and finishes the screen.
                    if (model.getDo_status() == 1) {
                        //停招职位
                        Map<String, Object> params = new HashMap<>();
                        params.put("id", getIntent().getStringExtra("id"));
                        params.put("do_status", "0");
                        params.put("job_ename", model.getJob_ename());
                        new BaseRetrofitHttpClient() {
                            @Override
                            protected void onRequestSuccess(com.alibaba.fastjson.JSONObject response) {
                                if (response.getString("status").equals("200")) {
                                    toast("停招成功!");
                                    setResult(6);
                                    finish();
                                    model.setDo_status(0);
                                }
                            }
                        }.post("v1/job/savejobpublish", params, true);
                    } else {
                        //删除职位
                        Map<String, Object> params = new HashMap<>();
                        params.put("id", getIntent().getStringExtra("id"));
                        new BaseRetrofitHttpClient() {
                            @Override
                            protected void onRequestSuccess(com.alibaba.fastjson.JSONObject response) {
                                if (response.getString("status").equals("200")) {
                                    toast("删除成功!");
                                    setResult(6);
                                    finish();
                                    model.setDo_status(0);
                                }
                            }
                        }.post("v1/job/deljobpublish", params, true);
                    }
                }
            });
        } else {
            call_phone_ll.setVisibility(View.VISIBLE);
            tv_bt1.setVisibility(View.GONE);
            // is_send "0" means not yet applied, and tv_bt2 applies through getjldialog(1).
            // Otherwise tv_bt2 shows the applied label in red and gets no listener.
            if (model.getIs_send().equals("0")) {
                tv_bt2.setText("投递简历");
                tv_bt2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getjldialog(1);
                    }
                });
            } else {
                tv_bt2.setText("已投递");
                tv_bt2.setBackground(getResources().getDrawable(R.drawable.ground_red_radius_bg));
                tv_bt2.setTextColor(getResources().getColor(R.color.redbtn));
            }
        }


        if (model.getIs_collection().equals("1")) {
            cb_collection.setText("已收藏");
        } else {
            cb_collection.setText("收藏");
        }
        // Shows today's call count from the company_ key for today, or 0 when nothing is stored;
        // updateShowCompanyPhone writes the same key.
        call_phone_num.setText(String.format("今天已打%s次", TextUtils.isEmpty(SystemSPCache.getInstance().getString(String.format("company_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")))) ? "0" : SystemSPCache.getInstance().getString(String.format("company_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")))));
    }

    /**
     * type 1 applies through sendingResume and type 0 calls through startphone. The first call
     * asks v1/job/iscontact. When is_user_job_contact is true the action runs; otherwise
     * toudi_layout offers nobtn, which runs the action, or yesbtn, which opens the CV page. Since
     * isdialog is cleared when the request is sent, later taps skip the check even if it failed.
     */
    public void getjldialog(int type) {
        if (isdialog) {
            HashMap<String, Object> params = new HashMap<String, Object>();

            new BaseRetrofitHttpClient() {
                @Override
                protected void onRequestSuccess(com.alibaba.fastjson.JSONObject response) {
                    if (response.getJSONObject("data").getBoolean("is_user_job_contact")){
                        if (type == 1){
                            sendingResume(null);
                        }else if (type == 0){
                            startphone();
                        }
                    }else {
                        toudi_layout.setVisibility(View.VISIBLE);
                        nobtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (type == 1){
                                    sendingResume(null);
                                }else if (type == 0){
                                    startphone();
                                }
                                toudi_layout.setVisibility(View.GONE);
                            }
                        });
                        yesbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppToWebActivity.this.startActivity(new Intent(AppToWebActivity.this, AppToWebActivityGeneral.class).putExtra("url", ACache.get(AppToWebActivity.this).getAsString("memberCvH5Url")));
                                toudi_layout.setVisibility(View.GONE);
                            }
                        });
                    }

                }
            }.get("v1/job/iscontact", params, true);
            isdialog = false;
        }else {
            if (type == 1){
                sendingResume(null);
            }else if (type == 0){
                startphone();
            }
        }

    }


    /**
     * 打开选择号码的窗口
     */
    public void startphone() {
        // Handles the phone list like the bridge's callPhone, but scoped to this job through
        // job_publish_id. An empty or missing list does nothing.
        Map<String, Object> params = new HashMap<>();
        params.put("job_publish_id", getIntent().getStringExtra("id"));
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(com.alibaba.fastjson.JSONObject response) {
                if (response.getJSONArray("data") != null && response.getJSONArray("data").size() > 0) {
                    selectPhoneModelList.clear();
                    for (int i = 0; i < response.getJSONArray("data").size(); i++) {
                        SelectPhoneModel selectPhoneModel = new SelectPhoneModel();
                        selectPhoneModel.setPhone(response.getJSONArray("data").getString(i));
                        selectPhoneModel.setId(i);
                        selectPhoneModelList.add(selectPhoneModel);
                    }
                    HttpUtils.requestShowCompanyPhone(AppToWebActivity.this, getIntent().getStringExtra("id"), selectPhoneModelList.get(0).getPhone(), 100);
                }
            }

        }.get("v1/job/v3/publish/show_member_phone", params, true);
    }

    /**
     * 投递简历请求
     */
    public void sendingResume(String business_flow) {
        // A non-empty business_flow adds second_send=1 and open_cv; both callers here pass null,
        // so only the job id is sent. On status "200" the button becomes a gray, unclickable
        // applied label, and the intention list is requested once with its reply ignored.
        MobclickAgent.onEvent(this, "job_detail_click_apply");
        Map<String, Object> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        if (!TextUtils.isEmpty(business_flow)) {
            params.put("second_send", "1");
            params.put("open_cv", business_flow);
        }
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(com.alibaba.fastjson.JSONObject response) {
                if (response.getString("status").equals("200")) {
                    showToast("发送成功!");
                    tv_bt2.setText("已投递");
                    tv_bt2.setClickable(false);
                    tv_bt2.setBackgroundResource(R.drawable.shape_gray_btn);
                    new BaseRetrofitHttpClient() {
                        @Override
                        protected void onRequestSuccess(com.alibaba.fastjson.JSONObject response) {
                        }
                    }.post("v1/member/job/intention/my", null, true);
                }
            }
        }.post("v1/job/sendcv", params, true);
    }

    /**
     * 更新公司电话显示
     */
    public void updateShowCompanyPhone(final ResponseItem<JsonObject> response) {
        // Stores the server's num as today's company call count, refreshes the label from that
        // same key, and shows a dialog whose button dials the returned phone number.
        SystemSPCache.getInstance().put(String.format("company_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")), response.getData().get("num").getAsString());
        call_phone_num.setText(String.format("今天已打%s次", TextUtils.isEmpty(SystemSPCache.getInstance().getString(String.format("company_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")))) ? "0" : SystemSPCache.getInstance().getString(String.format("company_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")))));
        CommonDialog callPhoneDialog = new CommonDialog(this);
        callPhoneDialog.setOnClickListener(new CommonDialog.OnClickListener() {
            @Override
            public void onClick() {
                AppUtils.launchCallPhone(AppToWebActivity.this, response.getData().get("phone").getAsString());
            }
        });
        callPhoneDialog.showDialog(getResources().getString(R.string.call_info), response.getData().get("phone").getAsString(), "拨打电话");
    }

    /**
     * Static entry for use outside an instance. It dismisses the phone popup if one is set and
     * asks the current page to run CT.showIntentionLayer; both null checks let it run harmlessly
     * when no screen is open.
     */
    public static void gotozcyx() {
        if (selectPhonePopup != null) {
            selectPhonePopup.dismiss();
        }
        if (mWebView != null) {
            mWebView.loadUrl("javascript:CT.showIntentionLayer()");
        }
    }


    /**
     * Shows a report popup at the bottom listing six reasons. Tapping row i posts report_type i+1,
     * so the first reason sends "1" and the last "6". The popup closes on the back text, on a tap
     * on its content, or after a successful report.
     */
    private void initPopupWindows() {

        ViewGroup contentView = findViewById(android.R.id.content);
        View view = contentView.getChildAt(0);
        // 一个自定义的布局，作为显示的内容
        View contentViews = getLayoutInflater().inflate(R.layout.pop_tongyong, null);
        selectPopupWindow = new PopupWindow(contentViews, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        selectPopupWindow.setOutsideTouchable(true);
        // A PopupWindow needs a background for outside touches to dismiss it; the color set just
        // before showing replaces this drawable.
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        ListView lv_select = contentViews.findViewById(R.id.lv_select);

        TextView tv_black = contentViews.findViewById(R.id.tv_black);
        tv_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPopupWindow.dismiss();
            }
        });

        List<String> rooms = new ArrayList<>();
        rooms.add("欺诈");
        rooms.add("色情");
        rooms.add("不实信息");
        rooms.add("骚扰");
        rooms.add("侵权");
        rooms.add("其他");

        lv_select.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rooms) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView,
                        parent);
                view.setGravity(Gravity.CENTER);
                return view;
            }
        });
        lv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Object> params = new HashMap<>();
                params.put("id", getIntent().getStringExtra("id"));
                // position is zero-based, so one is added before the number is turned into a
                // string.
                params.put("report_type", position + 1 + "");
                new BaseRetrofitHttpClient() {
                    @Override
                    protected void onRequestSuccess(com.alibaba.fastjson.JSONObject response) {
                        selectPopupWindow.dismiss();
                        showToast("举报成功");
                    }
                }.post("v1/job/report", params, true);
            }
        });
        contentViews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPopupWindow.dismiss();
            }
        });


        selectPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.bantoiming_chx));
        selectPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the static reference to this activity's view, because another instance may have
        // replaced or cleared it while this one was in the background.
        mWebView = findViewById(R.id.wv_shop);
        // A flag value of 1 is reset to 0 before the dialog is shown, so the hint appears only
        // once per setting.
        if (Constants.isgotowxmini == 1){
            Constants.isgotowxmini = 0;
            new AlertDialog.Builder(this)
                    .setTitle("").setMessage("您可打开微信，搜索“"+Constants.mininame+"”，或尝试升级手机系统版本后，再次体验。").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            }).create().show();
        }
    }

    /**
     * 上次弹框日期早于今天时 触发弹框
     */
    private boolean timeTrigger() {
        // Returns true when no date is stored or the stored day is before today. Today is
        // formatted and parsed back to midnight, so the check works by day. If yesterday is
        // stored, today's midnight is after it and the result is true; if today is stored, both
        // are equal and the result is false. A parse failure also returns false.
        try {
            SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");
            String add = simple.format(new Date(System.currentTimeMillis()));
            Date nowDay = new SimpleDateFormat("yyyy-MM-dd").parse(add);
            if (TextUtils.isEmpty(SystemSPCache.getInstance().getFirmDiaologTime2())) {
                return true;
            } else {
                Date lastDay = new SimpleDateFormat("yyyy-MM-dd").parse(SystemSPCache.getInstance().getFirmDiaologTime2());
                if (isEffectiveDate(nowDay, lastDay)) {
                    return true;
                }
            }
        } catch (ParseException ex) {
            return false;
        }
        return false;
    }

    /**
     * Compares strictly: equal instants return false, so a banner date stored for today blocks
     * another showing on the same day.
     */
    public static boolean isEffectiveDate(Date nowTime, Date startTime) {
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);
        Calendar begin = Calendar.getInstance();
        begin.setTime(startTime);
        if (date.after(begin)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slides the banner up from one full height below its place over one second. The animation is
     * created and started only when it does not exist yet, so only the first call in an instance
     * plays it.
     */
    private void enterAnimation1() {
        if (mEnterAnim1 == null) {
            mEnterAnim1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            mEnterAnim1.setDuration(1000);
            firm_dialog_layout.startAnimation(mEnterAnim1);
        }
    }

    /**
     * Slides the banner down by its own height over one second and hides it when the animation
     * ends. Like the entry animation, it plays only on the first call in an instance.
     */
    private void exitAnimation1() {
        if (mExitAnim1 == null) {
            mExitAnim1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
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
     * Five-second countdown whose one-second ticks do nothing; started when the banner shows and
     * calls exitAnimation1 when it finishes.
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
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only while it still points at this activity's WebView, so a
        // newer instance's view stays reachable for gotozcyx.
        if (mWebView != null && mWebView == findViewById(R.id.wv_shop)) {
            mWebView = null;
        }
    }

    @Override
    protected boolean isShowFloatCs() {
        return true;
    }

    @Override
    public void error(Throwable throwable, int msgType, String taskName, String msg) {
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            if (apiException.getErrorCode() == 4044) {
                perfectInfo(getResources().getString(R.string.perfect_info), null, null);
                return;
            } else if (apiException.getErrorCode() == 4043) {
                showAuthUserDialog();
                return;
            } else if (apiException.getErrorCode() == 4046) {
                ActivityManager.getContext().showQzyxDialog(apiException.getMessage());
                return;
            }
        }
        super.error(throwable, msgType, taskName, msg);
    }

    /**
     * Callable from the page as android.getClient, because this activity is registered under that
     * name; the call does nothing.
     */
    @JavascriptInterface
    public void getClient(String string) {

    }
}
