/*
 * Hosts a full-screen WebView that loads a page named in the launching Intent and lets that page
 * drive native features through a JavaScript bridge. The Intent extras become a query string
 * appended to the start URL, and later navigations to the app's own hosts get the same session
 * parameters added, while other schemes are handed to the system. Page scripts call
 * CommunicateAsyn methods with a JSON payload whose arguments sit under "pars"; every such call is
 * dropped unless mOwnPage, recomputed as each page starts, says the current page is on an accepted
 * host. Results such as uploaded image URLs go back to the page through its JsHandleCallback
 * function, and file-chooser requests are completed in onActivityResult.
 */
package com.evrero.hhej.activity.h5;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.MyApplication;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.BaseActivity;
import com.evrero.hhej.activity.MainActivity;
import com.evrero.hhej.activity.PhontoActivity;
import com.evrero.hhej.activity.pay.CheckPayActivityGeneral;
import com.evrero.hhej.activity.pay.QueuePayActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.activity.user.DetailPersonalHomeActivity;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.SystemSPCache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.http.retrofit.http_client.UploadImgRetrofitHttpClientH5;
import com.evrero.hhej.model.JobJsonBean;
import com.evrero.hhej.model.MiniProgramModel;
import com.evrero.hhej.model.SelectPhoneModel;
import com.evrero.hhej.network.Constant;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.util.Constants;
import com.evrero.hhej.util.DateUtils;
import com.evrero.hhej.util.GotoYZFUtil;
import com.evrero.hhej.util.PhotoUtils;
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
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Builds on PhontoActivity, which supplies showPhotoSelector and the onImagesSelected callback
 * used by the album bridge call. The WebView and selectPhonePopup are static so gotozcyx can reach
 * them without an instance, and onResume and onDestroy keep the static WebView pointing at a live
 * screen.
 */
public class AppToWebActivityGeneralTwo extends PhontoActivity {
    private static final int PERMISSIONS_REQUEST_CODE = 1002;
    /**
     * Request code for the WebView file chooser; openImageChooserActivity passes the literal 100,
     * so the two must stay equal or onActivityResult never completes the chooser callback.
     */
    private static final int PHOTO_REQUEST = 100; // 选择照片
    private static final int PHOTO_STORY_REQUEST = 101; // 拍照
    /**
     * Pending callback from onShowFileChooser; it must receive exactly one onReceiveValue, with
     * null meaning cancel, and is set back to null afterwards so a later chooser starts clean.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * Static so gotozcyx can script the page; onResume re-points it at this instance's view and
     * onDestroy clears it only while it still belongs to this instance.
     */
    public static WebView mWebView;
    private ProgressBar mProgressBar;
    private PopupWindow selectPopupWindow = null;
    private TitleView mTitleView;
    private List<PhotoInfo> images = new ArrayList<>();
    /**
     * Scratch holder for the last built query string or link; shouldOverrideUrlLoading, initData
     * and the marker 4 bridge path all overwrite it, so its value only means something right after
     * it is set.
     */
    private String urlstr;
    /**
     * num and maxsize are copied as strings from the last select_album payload; num is parsed into
     * the picker's selection limit.
     */
    private String num;
    private String maxsize;
    private String url, nav = "", name = "", params = "";
    private DragLineLayout kefudrag_layout;
    /**
     * Target handed to GotoYZFUtil when the floating support area is tapped; it stays null until a
     * page calls showFloatView.
     */
    private String mynavstr;
    private ImageView kefu_button, close_kefu;
    /**
     * Refilled by each callPhone response with one entry per returned number, ids counting from 0.
     */
    private List<SelectPhoneModel> selectPhoneModelList = new ArrayList<>();
    public static SelectPhonePopup selectPhonePopup;
    /**
     * Set by select_album and sent back with the upload result in onImagesSelected so the page can
     * match the reply to its request; a second select_album before the upload ends replaces it.
     */
    private String task_id;
    private LinearLayout firm_dialog_layout, call_phone_ll;
    private TextView cb_collection, tv_bt1, tv_bt2, tv_bt3, call_phone_num;
    private JobJsonBean model;
    private View title_line;
    private TextView jubao_tx;
    private boolean isshowfrimdialog = true;
    private boolean isreshing = false;
    /**
     * Written on the UI thread by onPageStarted and read on the thread WebView uses for bridge
     * calls, hence volatile; it starts true and is recomputed at the start of every navigation.
     */
    private volatile boolean mOwnPage = true; // the page the screen was opened with

    /**
     * Order matters: the layout must be set before initView looks up views and configures the
     * WebView, and initData needs mWebView and mTitleView from initView before it loads the start
     * URL.
     */
    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.app_genneral_web);
        initView();
        initData();

    }

    private void initView() {
        // Both the title bar and its divider start hidden; initData then shows the title bar
        // unless the Intent asks for noheader.
        mTitleView = (TitleView) findViewById(R.id.tilte);
        mTitleView.setVisibility(View.GONE);
        title_line = findViewById(R.id.title_line);
        title_line.setVisibility(View.GONE);
        mWebView = (WebView) findViewById(R.id.wv_shop);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_shop);
        // Registers the activity itself under the script name "android"; only methods annotated
        // @JavascriptInterface are reachable from the page, which here is getClient alone.
        mWebView.addJavascriptInterface(this, "android");

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setTextZoom(100);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setGeolocationEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // 为 webview 添加自定义 userAgent
        String userAgent = settings.getUserAgentString().concat(";XiaoEApp");
        // The suffix is appended to the stock agent string, so pages can detect this app while
        // still seeing the normal browser tokens.
        settings.setUserAgentString(userAgent);
        Log.i("userAgent", "User Agent:" + settings.getUserAgentString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 允许http和https混合使用
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The bridge object that pages reach as window.CommunicateAsyn; its methods are called off
        // the UI thread, which is why most of them post their view work with runOnUiThread.
        mWebView.addJavascriptInterface(new CommunicateAsyna(), "CommunicateAsyn");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            // Decides each navigation: payment-host URLs are reloaded with a Referer header,
            // non-http schemes go to other apps, foreign http(s) pages load untouched by returning
            // false, and own-host pages are reloaded with session parameters. Returning true tells
            // the WebView this code has already handled the URL.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Map<String, String> extraHeaders = new HashMap<>();
                // 劫持微信支付请求，添加含有referer的header
                if (url.contains("wx.tenpay.com")) {
                    extraHeaders.put("Referer", "https://h5-pay.sdk.xiaoe-tech.com");
                    view.loadUrl(url, extraHeaders);
                    return true;
                }

                // Schemes other than http and https are sent to the system through the topmost
                // activity tracked by ActivityManager; if that launch throws, for example because
                // no app handles the scheme, false lets the WebView try the URL itself.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        if (isOwnHost(url)) {
                            // 为URL获取参数添加参数web_token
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
                            ((BaseActivity) ActivityManager.getInstance().getActivities().getLast()).startActivity(intent);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            ((BaseActivity) ActivityManager.getInstance().getActivities().getLast()).startActivity(intent);
                        }

                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                }
                // Foreign http(s) pages load without the session parameters, so the token and uid
                // are only ever attached to hosts accepted by isOwnHost.
                if (!isOwnHost(url)) {
                    return false;
                }
                // 为URL获取参数添加参数web_token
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
                // The own-host page is loaded again with the parameters attached, and true cancels
                // the original parameterless navigation.
                view.loadUrl(url + urlstr);
                return true;

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate problem aborts the load instead of proceeding, so a page with an
                // SSL error is never shown.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A page counts as own when its host passes isOwnHost or equals the host of the
                // URL this screen was opened with, so following a link to another site switches
                // the bridge off until navigation comes back.
                mOwnPage = isOwnHost(url) || TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(AppToWebActivityGeneralTwo.this.url).getHost());
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // After each page finishes, injected script reads the whole document markup and
                // passes it to the bridge's showSource, whose body is empty, so the markup is
                // received and dropped.
                view.loadUrl("javascript:window.CommunicateAsyn.showSource('<html>'+"
                        + "document.getElementsByTagName('html')[0].innerHTML+'</html>');");
                super.onPageFinished(view, url);

            }

        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 99 percent or more the bar is hidden and the page made visible; below that
                // the bar shows the current value.
                if (newProgress >= 99) {
                    mProgressBar.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                } else {
                    mProgressBar.setProgress(newProgress);
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title is only used when the Intent carries no "title" extra.
                if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                    mTitleView.setTitleText(title);
                }
            }

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                super.onConsoleMessage(message, lineNumber, sourceID);


            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin,
                                                           final GeolocationPermissions.Callback callback) {
                // The user answers per origin in a dialog, and the false third argument to invoke
                // means the choice is not remembered, so the page asks again next time. Runtime
                // location permission is requested at the same moment with code 100; that is a
                // permission request code and does not pass through onActivityResult.
                new AlertDialog.Builder(AppToWebActivityGeneralTwo.this)
                        .setMessage(origin + " 请求获取您的位置")
                        .setCancelable(false)
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                callback.invoke(origin, false, false);
                            }
                        }).create().show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                ActivityCompat.requestPermissions(AppToWebActivityGeneralTwo.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
            }

            //Android 5.0+
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Keeping the callback and returning true makes this code responsible for
                // completing it, which onActivityResultAboveL does when the picker returns.
                mUploadCallbackAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }
        });

        kefudrag_layout = (DragLineLayout) findViewById(R.id.kefudrag_layout);
        kefu_button = (ImageView) findViewById(R.id.kefu_button);
        // The floating support button only appears when cached support data under "wxCSData"
        // carries an avatar link, which Glide then loads into it.
        JSONObject cs = ACache.get(this).getAsJSONObject("wxCSData");
        if (cs != null && !TextUtils.isEmpty(cs.optString("special_avatar_uri"))) {
            kefu_button.setVisibility(View.VISIBLE);
            Glide.with(this).load(cs.optString("special_avatar_uri")).dontAnimate().into(kefu_button);
        }
        // Tapping the draggable area opens whatever target showFloatView last stored in mynavstr.
        kefudrag_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GotoYZFUtil.genneralgoto(AppToWebActivityGeneralTwo.this.getBaseContext(), mynavstr, "");
                    }
                });
            }
        });

        close_kefu = (ImageView) findViewById(R.id.close_kefu);
        close_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the layout; a later showFloatView call from the page shows it
                // again.
                kefudrag_layout.setVisibility(View.GONE);
            }
        });
    }

    private void initData() {
        // noheader defaults to false, so the title bar shows unless the caller opts out.
        if (getIntent().getBooleanExtra("noheader", false)) {
            mTitleView.setVisibility(View.GONE);
        } else {
            mTitleView.setVisibility(View.VISIBLE);
        }
        // url is required; nav, name and params are forwarded to the page as query parameters
        // together with the session token, uid, app version and the cached isNight mode value.
        url = getIntent().getStringExtra("url");
        nav = getIntent().getStringExtra("nav");
        name = getIntent().getStringExtra("name");
        params = getIntent().getStringExtra("params");
        // 为URL获取参数添加参数web_token
        urlstr = Uri.parse("").buildUpon()
                .appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                .appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext()))
                .appendQueryParameter("source", "android")
                .appendQueryParameter("nav", nav)
                .appendQueryParameter("name", name)
                .appendQueryParameter("params", params)
                .appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid())
                .appendQueryParameter("mode", ACache.get(this).getAsString("isNight"))
                .toString();
        if (url.contains("?")) {
            urlstr = urlstr.replace("?", "&");
        }
        Log.d("apptoweb", "urlstr==" + url + urlstr);
        mWebView.loadUrl(url + urlstr);
    }

    /**
     * Every method takes one JSON string, reads its arguments from the "pars" object and returns
     * at once when mOwnPage is false. Calls arrive on a WebView background thread, so changes to
     * views and WebView loads are posted to the UI thread.
     */
    private class CommunicateAsyna {
        /**
         * Last payload passed to gotos, replayed to the page by buss.
         */
        private String receivedJson;

        @JavascriptInterface
        public void gotos(String json) {
            if (!mOwnPage) return;
            this.receivedJson = json;
            System.out.println("=========" + json);

            // Dispatches on pars.marker: 1 opens a native screen through
            // AndroidUtils.statactivity, 2 and 4 load a link in this WebView, 3 hands the link to
            // the system viewer and 5 opens DetailPersonalHomeActivity. pars and marker are
            // required, since the chain dereferences both; any other marker value does nothing.
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(json);
            if (js.getJSONObject("pars").getString("marker").equals("3")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(js.getJSONObject("pars").getString("link")));
                ((BaseActivity) ActivityManager.getInstance().getActivities().getLast()).startActivity(intent);

            } else if (js.getJSONObject("pars").getString("marker").equals("2")) {
                String link = js.getJSONObject("pars").getString("link");
                if (isOwnHost(link)) {
                    // For own-host links the raw web token is concatenated directly onto the link
                    // text with no separator or parameter name added.
                    refreshWebViewGoods(link + UserInfoSPCache.getInstance().getWebToken());
                } else {
                    refreshWebViewGoods(link);
                }
            } else if (js.getJSONObject("pars").getString("marker").equals("1")) {
                // When a pars.params object is present it is passed on as a JSON string with a
                // true flag; otherwise an empty string and false are passed.
                if (js.getJSONObject("pars").getJSONObject("params") != null) {
                    AndroidUtils.statactivity(js.getJSONObject("pars").getString("link"), AppToWebActivityGeneralTwo.this,
                            js.getJSONObject("pars").getString("id"), true, js.getJSONObject("pars").getJSONObject("params").toJSONString());
                } else {
                    AndroidUtils.statactivity(js.getJSONObject("pars").getString("link"), AppToWebActivityGeneralTwo.this
                            , js.getJSONObject("pars").getString("id"), false, "");
                }

            } else if (js.getJSONObject("pars").getString("marker").equals("4")) {
                runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // hasNav 2 hides the title bar; any other value, including a
                                // missing one read as 0, shows it.
                                if (js.getJSONObject("pars").getIntValue("hasNav") == 2) {
                                    mTitleView.setVisibility(View.GONE);
                                } else {
                                    mTitleView.setVisibility(View.VISIBLE);
                                }
                                title_line.setVisibility(View.GONE);
                                String link = js.getJSONObject("pars").getString("link");
                                if (isOwnHost(link)) {
                                    // Unlike the navigation path, only web_token is added here,
                                    // and the builder itself chooses "?" or "&" before it.
                                    urlstr = Uri.parse(link).buildUpon().appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken()).toString();
                                } else {
                                    urlstr = link;
                                }
                                Log.d("wwj", urlstr);
                                mWebView.loadUrl(urlstr);
                            }
                        }

                );
            } else if (js.getJSONObject("pars").getString("marker").equals("5")) {
                // Marker 5 needs pars.params with jobpublish_id and message, passed on as the
                // jobid and jobmessage extras next to pars.id.
                String jobid = js.getJSONObject("pars").getJSONObject("params").getString("jobpublish_id");
                String jobmessage = js.getJSONObject("pars").getJSONObject("params").getString("message");
                startActivity(new Intent(AppToWebActivityGeneralTwo.this, DetailPersonalHomeActivity.class).putExtra("id", js.getJSONObject("pars").getString("id")).putExtra("jobid", jobid).putExtra("jobmessage", jobmessage));
            }

        }

        @JavascriptInterface
        public void goto_webview(String json) {
            if (!mOwnPage) return;
            // Opens a new ToolsDescActivity instead of navigating in place; missing or empty
            // fields become empty strings and noheader defaults to false.
            final com.alibaba.fastjson.JSONObject jsobj = com.alibaba.fastjson.JSONObject.parseObject(json);
            boolean noheader = jsobj.getJSONObject("pars").getBooleanValue("noheader");
            String nav = "", url = "", name = "", params = "";
            if (!TextUtils.isEmpty(jsobj.getJSONObject("pars").getString("nav"))) {
                nav = jsobj.getJSONObject("pars").getString("nav");
            }
            if (!TextUtils.isEmpty(jsobj.getJSONObject("pars").getString("url"))) {
                url = jsobj.getJSONObject("pars").getString("url");
            }

            if (!TextUtils.isEmpty(jsobj.getJSONObject("pars").getString("name"))) {
                name = jsobj.getJSONObject("pars").getString("name");
            }

            if (!TextUtils.isEmpty(jsobj.getJSONObject("pars").getString("params"))) {
                params = jsobj.getJSONObject("pars").getString("params");
            }

            startActivity(new Intent(AppToWebActivityGeneralTwo.this, ToolsDescActivity.class).putExtra("url", url).putExtra("nav", nav).putExtra("from_general", "1").putExtra("name", name).putExtra("params", params).putExtra("noheader", noheader));

        }

        @JavascriptInterface
        public void contact_plug_id(String json) {
            if (!mOwnPage) return;
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(json);

            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {

                            // cs_teacher_type reads as 0 when absent, and order_number falls back
                            // to an empty string.
                            int type = js.getJSONObject("pars").getIntValue("cs_teacher_type");
                            String order_number = "";
                            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("order_number"))) {
                                order_number = js.getJSONObject("pars").getString("order_number");
                            }
                            GotoYZFUtil.gotominionlinewehcat(AppToWebActivityGeneralTwo.this, type, order_number);

                        }
                    }
            );


        }

        @JavascriptInterface
        public void callPhone(String json) {
            if (!mOwnPage) return;
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The payload is not read. An empty-parameter GET returns a "data"
                            // array of phone numbers, which replaces selectPhoneModelList, and the
                            // first number is reported through HttpUtils.requestShowCompanyPhone
                            // with this screen's "id" extra. A missing or empty array leaves the
                            // list as it was and reports nothing.
                            HashMap<String, Object> params = new HashMap<>();
                            new BaseRetrofitHttpClient() {

                                @Override
                                protected void onRequestSuccess(com.alibaba.fastjson.JSONObject jsonObject) {
                                    if (jsonObject.getJSONArray("data") != null && jsonObject.getJSONArray("data").size() > 0) {
                                        selectPhoneModelList.clear();
                                        for (int s = 0; s < jsonObject.getJSONArray("data").size(); s++) {
                                            SelectPhoneModel selectPhoneModel = new SelectPhoneModel();
                                            selectPhoneModel.setPhone(jsonObject.getJSONArray("data").getString(s));
                                            selectPhoneModel.setId(s);
                                            selectPhoneModelList.add(selectPhoneModel);

                                        }
                                        HttpUtils.requestShowCompanyPhone(AppToWebActivityGeneralTwo.this, getIntent().getStringExtra("id"), selectPhoneModelList.get(0).getPhone(), 100);
                                    }
                                }
                            }.get("v1/job/v3/publish/show_member_phone", params, true);

                        }
                    }
            );
        }

        @JavascriptInterface
        public void select_album(String json) {
            if (!mOwnPage) return;
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(json);
            // pars.num must be a decimal integer string because parseInt turns it into the picker
            // limit; task_id is read from the top level of the payload, not from pars, and is
            // echoed back when the upload finishes.
            num = js.getJSONObject("pars").getString("num");
            maxsize = js.getJSONObject("pars").getString("maxSize");
            task_id = js.getString("task_id");
            showPhotoSelector(false, false, true, Integer.parseInt(num));

        }

        @JavascriptInterface
        public void goto_pay(String json) {
            if (!mOwnPage) return;
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(json);
            String order_sub_pay_id = js.getJSONObject("pars").getString("order_sub_pay_id");
            String order_sub_pay_num = js.getJSONObject("pars").getString("order_sub_pay_num");
            startActivity(new Intent(AppToWebActivityGeneralTwo.this, CheckPayActivityGeneral.class).putExtra("order_sub_pay_id", order_sub_pay_id).putExtra("order_sub_pay_num", order_sub_pay_num));
        }

        @JavascriptInterface
        public void goto_queue_pay(String json) {
            if (!mOwnPage) return;
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(json);
            String order_sub_pay_id = js.getJSONObject("pars").getString("order_sub_pay_id");
            String order_sub_pay_num = js.getJSONObject("pars").getString("order_sub_pay_num");
            // Same payload as goto_pay, but the number reaches QueuePayActivity under the key
            // "sub_order_number".
            startActivity(new Intent(AppToWebActivityGeneralTwo.this, QueuePayActivity.class).putExtra("order_sub_pay_id", order_sub_pay_id).putExtra("sub_order_number", order_sub_pay_num));
        }

        @JavascriptInterface
        public void check_update(String json) {
            if (!mOwnPage) return;
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            AppDownLoad appDownLoad = new AppDownLoad(AppToWebActivityGeneralTwo.this);
                            appDownLoad.setBackstageCheck(true);
                            appDownLoad.checkVersion(true);
                        }
                    }
            );
        }

        @JavascriptInterface
        public void refresh_success(final String json) {

        }

        @JavascriptInterface
        public void goBack(String json) {
            if (!mOwnPage) return;
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            AppToWebActivityGeneralTwo.this.finish();
                        }
                    }
            );
        }

        @JavascriptInterface
        public void goto_logout(String json) {
            if (!mOwnPage) return;
            // Sign-out order: the analytics profile is signed off, stored user data cleared, and
            // today's counters, keyed "cv_" and "company_" plus the date in yyyyMMdd form, reset
            // to 0. The launcher activity is then started with CLEAR_TOP, MainActivity dropped
            // from ActivityManager, this screen finished and the process killed, so the app comes
            // back in a fresh process; the start request is issued before the kill so the relaunch
            // does not depend on this process surviving.
            MobclickAgent.onProfileSignOff();
            UserInfoSPCache.getInstance().clear();
            SystemSPCache.getInstance().put(String.format("cv_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")), 0);
            SystemSPCache.getInstance().put(String.format("company_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")), 0);
            Intent mStartActivity = getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getApplicationContext().startActivity(mStartActivity);
            ActivityManager.getInstance().removeActivity(MainActivity.class);
            AppToWebActivityGeneralTwo.this.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        @JavascriptInterface
        public void showFloatView(String json) {
            if (!mOwnPage) return;
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(json);
            // The nav target is stored before the area is shown, so a tap always uses the latest
            // target.
            mynavstr = js.getJSONObject("pars").getString("nav");
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            kefudrag_layout.setVisibility(View.VISIBLE);
                        }
                    }
            );
        }

        @JavascriptInterface
        public void hideFloatView(String json) {
            if (!mOwnPage) return;
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            kefudrag_layout.setVisibility(View.GONE);
                        }
                    }
            );
        }

        @JavascriptInterface
        public void goto_yzf(String json) {
            if (!mOwnPage) return;
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(json);
            // type "1" goes to GotoYZFUtil.gowehcat; "0", any other value and a missing type all
            // go to genneralgoto with pars.nav.
            final String navstr = js.getJSONObject("pars").getString("nav");
            final String type = js.getJSONObject("pars").getString("type");
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            if ("0".equals(type)) {
                                GotoYZFUtil.genneralgoto(AppToWebActivityGeneralTwo.this.getBaseContext(), navstr, "");
                            } else if ("1".equals(type)) {
                                GotoYZFUtil.gowehcat(AppToWebActivityGeneralTwo.this.getBaseContext());
                            } else {
                                GotoYZFUtil.genneralgoto(AppToWebActivityGeneralTwo.this.getBaseContext(), navstr, "");
                            }

                        }
                    }
            );
        }

        @JavascriptInterface
        public void open_miniapp(String json) {
            if (!mOwnPage) return;
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(json);
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Optional path, params and miniProgramType default to empty strings.
                            // After the launch attempt, when Utils.isFastClick reports true,
                            // Utils.num is reset to 0 and a dialog with the fallback message
                            // naming Constants.mininame is shown.
                            String ename = js.getJSONObject("pars").getString("ename");
                            String path = "", params = "", miniProgramType = "";
                            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("path"))) {
                                path = js.getJSONObject("pars").getString("path");
                            }
                            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("params"))) {
                                params = js.getJSONObject("pars").getString("params");
                            }
                            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("miniProgramType"))) {
                                miniProgramType = js.getJSONObject("pars").getString("miniProgramType");
                            }
                            GotoYZFUtil.goothermini(AppToWebActivityGeneralTwo.this, ename, path, params, miniProgramType);
                            if (Utils.isFastClick()) {
                                Utils.num = 0;
                                AlertDialog miniappDialog = new AlertDialog.Builder(AppToWebActivityGeneralTwo.this)
                                        .setTitle("")
                                        .setMessage("您可打开微信，搜索“" + Constants.mininame + "”，或尝试升级手机系统版本后，再次体验。")
                                        .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                            }

                                        }).create();
                                miniappDialog.show();
                            }


                        }
                    }
            );

        }

        @JavascriptInterface
        public void save_img(String json) {
            if (!mOwnPage) return;
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(json);
            // imgType goes through parseInt, so it must be present and numeric. Type 2 means
            // imgUrl holds base64 data: everything up to the first comma is dropped, so
            // "data:image/png;base64,AAAA" decodes "AAAA", and a string with no comma (indexOf
            // gives -1, plus 1 is 0) is decoded whole. Any other type downloads imgUrl.
            int typet = Integer.parseInt(js.getJSONObject("pars").getString("imgType"));
            if (typet == 2) {
                String imgbase64 = js.getJSONObject("pars").getString("imgUrl");
                Bitmap bitmap = PhotoUtils.base64ToBitmap(imgbase64.substring(imgbase64.indexOf(",") + 1));
                PhotoUtils.saveImageToGallery(AppToWebActivityGeneralTwo.this, bitmap);
            } else {
                String imgUrl = js.getJSONObject("pars").getString("imgUrl");
                DonwloadSaveImg.donwloadImg(AppToWebActivityGeneralTwo.this, imgUrl);
            }
        }


        @JavascriptInterface
        public void share_img(String json) {
            if (!mOwnPage) return;
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(json);
            // type 0 opens the share board with four platforms and builds the image only after the
            // user picks one; types 1 to 5 share straight to one platform, and 3 or any other
            // number falls back to WEIXIN_CIRCLE.
            int typet = Integer.parseInt(js.getJSONObject("pars").getString("type"));

            // 分享回调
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
            if (typet == 0) {
                // The board is opened on the UI thread; the chosen platform then gets a fresh
                // ShareAction whose image is built from imgType and imgUrl the same way as in
                // save_img.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                new ShareAction(AppToWebActivityGeneralTwo.this)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener)
                        .setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                UMImage image;
                                int imgtype = Integer.parseInt(js.getJSONObject("pars").getString("imgType"));
                                if (imgtype == 2) {
                                    String imgbase64 = js.getJSONObject("pars").getString("imgUrl");
                                    Bitmap bitmap1 = PhotoUtils.base64ToBitmap(imgbase64.substring(imgbase64.indexOf(",") + 1));
                                    image = new UMImage(AppToWebActivityGeneralTwo.this, bitmap1);//bitmap文件
                                } else {
                                    image = new UMImage(AppToWebActivityGeneralTwo.this, js.getJSONObject("pars").getString("imgUrl"));
                                }
                                new ShareAction(AppToWebActivityGeneralTwo.this).setPlatform(share_media).setCallback(umShareListener)
                                        .withMedia(image)
                                        .share();

                            }
                        }).open();
                    }
                });
            } else {
                SHARE_MEDIA mShare_menu = SHARE_MEDIA.WEIXIN_CIRCLE;
                if (typet == 1) {
                    mShare_menu = SHARE_MEDIA.WEIXIN;
                } else if (typet == 2) {
                    mShare_menu = SHARE_MEDIA.SINA;
                } else if (typet == 3) {
                    mShare_menu = SHARE_MEDIA.WEIXIN_CIRCLE;
                } else if (typet == 4) {
                    mShare_menu = SHARE_MEDIA.QZONE;
                } else if (typet == 5) {
                    mShare_menu = SHARE_MEDIA.QQ;
                }
                UMImage image;
                int imgtype = Integer.parseInt(js.getJSONObject("pars").getString("imgType"));
                if (imgtype == 2) {
                    String imgbase64 = js.getJSONObject("pars").getString("imgUrl");
                    Bitmap bitmap1 = PhotoUtils.base64ToBitmap(imgbase64.substring(imgbase64.indexOf(",") + 1));
                    image = new UMImage(AppToWebActivityGeneralTwo.this, bitmap1);//bitmap文件
                } else {
                    image = new UMImage(AppToWebActivityGeneralTwo.this, js.getJSONObject("pars").getString("imgUrl"));
                }
                // The direct share is launched from the last activity ActivityManager tracks,
                // which need not be this screen.
                new ShareAction(ActivityManager.getInstance().getActivities().getLast()).setPlatform(mShare_menu)
                        .withMedia(image)
                        .setCallback(umShareListener)
                        .share();

            }

        }

        @JavascriptInterface
        public void share_miniapp(String json) {
            if (!mOwnPage) return;
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(json);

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
            // The card gets this screen's start URL as its web page, plus cover image, title and,
            // when non-empty, subtitle; the mini program id comes from the cached
            // "miniProgramList" map, which holds one JSON string per ename.
            UMImage thumb = new UMImage(AppToWebActivityGeneralTwo.this, image);
            UMMin web = new UMMin(getIntent().getStringExtra("url"));
            web.setThumb(thumb);  //小程序消息封面图片
            web.setTitle(title);  //小程序消息title
            if (!TextUtils.isEmpty(subTitle)) {
                web.setDescription(subTitle);//小程序消息描述
            }
            // The cache entry and an entry for pars.ename must both exist; otherwise jsonObject or
            // miniProgramModel is null and the call throws before anything is shared.
            JSONObject jsonObject = ACache.get(AppToWebActivityGeneralTwo.this).getAsJSONObject("miniProgramList");
            Map<String, String> map = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.toString(), new TypeReference<Map<String, String>>() {
            });
            MiniProgramModel miniProgramModel = JSON.parseObject(map.get(ename), MiniProgramModel.class);
            web.setPath(path);
            //小程序原始id
            web.setUserName(miniProgramModel.getMini_id());
            // debug "1" calls Config.setMiniPreView before sharing; the target platform is always
            // WEIXIN.
            if ("1".equals(debug)) {
                Config.setMiniPreView();
            }
            new ShareAction(AppToWebActivityGeneralTwo.this).withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener)
                    .share();
        }


        @JavascriptInterface
        public void share(String json) {
            if (!mOwnPage) return;
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(json);

            // getIntValue reads a missing type as 0, which like 3 and unknown values shares to
            // WEIXIN_CIRCLE; title and desTitle are only set when non-empty.
            int type = js.getJSONObject("pars").getIntValue("type");
            SHARE_MEDIA mShare_menu = SHARE_MEDIA.WEIXIN_CIRCLE;
            if (type == 1) {
                mShare_menu = SHARE_MEDIA.WEIXIN;
            } else if (type == 2) {
                mShare_menu = SHARE_MEDIA.SINA;
            } else if (type == 3) {
                mShare_menu = SHARE_MEDIA.WEIXIN_CIRCLE;
            } else if (type == 4) {
                mShare_menu = SHARE_MEDIA.QZONE;
            } else if (type == 5) {
                mShare_menu = SHARE_MEDIA.QQ;
            }
            UMWeb web = new UMWeb(js.getJSONObject("pars").getString("shareUrl"));
            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("title"))) {
                web.setTitle(js.getJSONObject("pars").getString("title"));//标题
            }
            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("desTitle"))) {
                web.setDescription(js.getJSONObject("pars").getString("desTitle"));//描述
            }
            new ShareAction(ActivityManager.getInstance().getActivities().getLast()).setPlatform(mShare_menu)
                    .withMedia(web)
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

                    })
                    .share();
        }

        /**
         * Receives the page markup that onPageFinished injects after every load.
         */
        @JavascriptInterface
        public void showSource(String html) {

        }

        public void buss(View v) {
            com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
            json.put("fn", "debugClientErro");
            json.put("pars", "测试一下");
            json.put("task_id", "CT_1528097107146");
            mWebView.loadUrl("javascript:JsHandleCallback('" + receivedJson + "')");
        }


    }

    /**
     * Decides which hosts get the session parameters and count as own pages. Null URLs and URLs
     * without a host, such as relative paths or "about:blank", give false. The host is lowercased,
     * the listed domains match exactly or as any sub-domain, and the leading dot in each suffix
     * test stops a longer name that only ends with the same letters from matching. The last test
     * accepts the host of whatever Constant.host returns for its default argument.
     */
    private static boolean isOwnHost(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("hangyunejia.com") || host.endsWith(".hangyunejia.com")
                || host.equals("hyej.net") || host.endsWith(".hyej.net")
                || host.equals(Uri.parse(Constant.host("https://hyej.net/")).getHost());
    }

    /**
     * Bridge methods call this off the UI thread, and WebView methods must run on the UI thread,
     * so the load is posted there.
     */
    public void refreshWebViewGoods(final String urls) {
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl(urls);
                    }
                }
        );

    }


    @Override
    public void onImagesSelected(List<String> list) {
        super.onImagesSelected(list);

        final List<String> list1 = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            list1.add(list.get(i));
        }
        new UploadImgRetrofitHttpClientH5() {
            protected void onUploadSuccess(String result) {
                String[] array = result.split(",");
                com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
                json.put("pars", array);
                json.put("task_id", task_id);
                Log.d("myweb", json.toJSONString());
                mWebView.loadUrl("javascript:JsHandleCallback('" + json.toJSONString() + "')");
            }
        }.upload(list1);
    }

    /**
     * Static so other code can call it without an instance: it dismisses the static
     * selectPhonePopup if one is set and asks the page in the static WebView to run
     * CT.showIntentionLayer. Both fields can be null when no screen is alive, hence the checks.
     */
    public static void gotozcyx() {

        if (selectPhonePopup != null) {
            selectPhonePopup.dismiss();
        }

        if (mWebView != null) {
            mWebView.loadUrl("javascript:CT.showIntentionLayer()");
        }
    }


    @Override
    protected boolean isShowFloatCs() {
        return true;
    }

    @Override
    public void onResume() {
        // Re-pointing the static WebView here makes gotozcyx target the screen now in front when
        // several instances are stacked.
        super.onResume();
        mWebView = (WebView) findViewById(R.id.wv_shop);
        // isgotowxmini is a one-shot flag: it is reset before the dialog shows, so the hint
        // appears once each time the flag is set.
        if (Constants.isgotowxmini == 1) {
            Constants.isgotowxmini = 0;
            AlertDialog miniappDialog = new AlertDialog.Builder(this)
                    .setTitle("")
                    .setMessage("您可打开微信，搜索“" + Constants.mininame + "”，或尝试升级手机系统版本后，再次体验。")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }

                    }).create();
            miniappDialog.show();
        }
    }


    /**
     * True when nothing is stored under getFirmDiaologTime2 or today is later than the stored day.
     * Both sides are yyyy-MM-dd strings parsed to midnight, so a stored value equal to today gives
     * false and yesterday's gives true; an unparsable stored value gives false.
     */
    private boolean timeTrigger() {

        try {
            String showtime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date now = formatter.parse(showtime);
            if (TextUtils.isEmpty(SystemSPCache.getInstance().getFirmDiaologTime2())) {
                return true;
            } else {
                SimpleDateFormat localtime = new SimpleDateFormat("yyyy-MM-dd");
                Date localdate = localtime.parse(SystemSPCache.getInstance().getFirmDiaologTime2());
                if (isEffectiveDate(now, localdate)) {
                    return true;
                }
            }
        } catch (ParseException e) {

        }
        return false;


    }

    /**
     * 判断 nowTime 是否晚于 endTime
     *
     * @param nowTime 当前时间
     * @param endTime 比较的时间
     * @return nowTime 晚于 endTime 时为 true
     */
    public static boolean isEffectiveDate(Date nowTime, Date endTime) {
        // Calendar.after is strict, so equal instants give false.
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        if (date.after(end)) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * Five-second timer ticking every second with no work per tick; when it finishes it runs the
     * exit animation that slides firm_dialog_layout down and hides it.
     */
    private CountDownTimer countDownTimer1 = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            //第二个动画（向底部滚动的动画）
            exitAnimation1();
        }
    };

    private Animation mEnterAnim1;  //第二个动画（向底部滚动的动画）：进入
    private Animation mExitAnim1;   //第二个动画（向底部滚动的动画）：退出

    /**
     * Slides firm_dialog_layout up from one own height below into place over one second; the
     * animation is only created and started while mEnterAnim1 is null, so it plays at most once
     * per screen.
     */
    private void enterAnimation1() {
        if (mEnterAnim1 == null) {
            mEnterAnim1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                    0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            mEnterAnim1.setDuration(1000);
            firm_dialog_layout.startAnimation(mEnterAnim1);
        }
    }

    /**
     * Slides the layout down by its own height over one second and sets it GONE when done; like
     * the entry animation, it runs at most once.
     */
    private void exitAnimation1() {
        if (mExitAnim1 == null) {
            mExitAnim1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                    0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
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

    //打开文件选择器
    private void openImageChooserActivity() {
        // Asks for any openable image; the chooser's result comes back to onActivityResult under
        // request code 100, the value of PHOTO_REQUEST.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(("image/*"));
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 100);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // super runs first so PhontoActivity still sees its own results; only PHOTO_REQUEST
        // results are passed on to the WebView callback.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == PHOTO_REQUEST) {
            onActivityResultAboveL(requestCode, resultCode, intent);
        }
    }


    // 回调拿到的文件 兼容android5.0+
    private void onActivityResultAboveL(int requestCode, int resultCode,
                                        Intent intent) {
        // results stay null when the user cancels or nothing comes back, which the WebView treats
        // as no files. Clip data is read for multiple picks, but a non-null data string then
        // replaces it with a single URI. The callback is answered once and cleared, so
        // clearUploadMessage afterwards does nothing; without an answer the WebView would not open
        // another chooser.
        if (mUploadCallbackAboveL == null)
            return;

        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();

                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }

        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }

        clearUploadMessage();
    }

    /**
     * 取消WebView文件上传功能
     */
    private void clearUploadMessage() {
        // Answers a pending chooser with null, meaning cancel, and drops it; does nothing when
        // none is pending.
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only clears the static when it still points at this instance's view, since another
        // instance resumed later may have taken it over.
        if (mWebView != null && mWebView == findViewById(R.id.wv_shop)) {
            mWebView = null;
        }


    }

    /**
     * Reachable from script as android.getClient because the activity is registered under
     * "android"; its body is empty.
     */
    @JavascriptInterface
    public void getClient(String value) {

    }


}
