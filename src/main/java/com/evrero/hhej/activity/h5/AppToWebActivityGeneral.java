/*
 * Hosts the app's general-purpose in-app web page: a WebView loads the "url" intent extra with
 * session and app query parameters appended, and then runs a two-way bridge with the page. Page
 * JavaScript calls the CommunicateAsyna methods with JSON strings whose "pars" object carries the
 * arguments; these open activities, share through the Umeng SDK, upload images, pay, log out and
 * so on. Results go back to the page through loadUrl("javascript:...") calls such as
 * JsHandleCallback. The static mWebView lets static helpers reach whichever instance is in front:
 * onResume rebinds it and onDestroy clears it. The field urlstr is scratch space that several
 * callbacks overwrite.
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
import com.evrero.hhej.activity.user.DetailPersonalHomeActivity;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.SystemSPCache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.http.retrofit.http_client.UploadImgRetrofitHttpClientH5;
import com.evrero.hhej.model.JobJsonBean;
import com.evrero.hhej.model.MiniProgramModel;
import com.evrero.hhej.model.SelectPhoneModel;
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
import java.util.Map;

import org.json.JSONObject;

/**
 * Extends PhontoActivity, which supplies showPhotoSelector and calls back into onImagesSelected
 * once the user has picked images. This is how select_album and the image upload work together.
 */
public class AppToWebActivityGeneral extends PhontoActivity {
    private TitleView mTitleView;
    private PopupWindow selectPopupWindow = null;
    /**
     * This value of 100 is also passed, as a literal, as the file chooser's request code. It is
     * reused as well for the location permission request.
     */
    private static final int PHOTO_REQUEST = 100;
    private static final int PHOTO_STORY_REQUEST = 101;
    private static final int PERMISSIONS_REQUEST_CODE = 1002;       // 申请多个权限的requestCode
    /**
     * Static so that gotozcyx can reach a WebView without an instance. It always points at the
     * WebView of the most recently resumed instance of this activity, and is null after that
     * instance is destroyed.
     */
    public static WebView mWebView;
    private ProgressBar mProgressBar;
    /**
     * Pending result of a page's file input. It is set by onShowFileChooser and must be answered
     * exactly once, then nulled, in onActivityResultAboveL; otherwise the page cannot open another
     * chooser.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private View title_line;
    /**
     * Callback id from the most recent select_album call. onImagesSelected echoes it back so the
     * page can match the uploaded image URLs to its request.
     */
    private String task_id;
    private String num, maxsize;
    /**
     * Static and shared by all instances. gotozcyx dismisses it when it is set.
     */
    public static SelectPhonePopup selectPhonePopup;
    private List<PhotoInfo> images = new ArrayList<>();
    private List<SelectPhoneModel> selectPhoneModelList = new ArrayList<>();
    /**
     * The page URL first loaded from the intent. isSameHost compares every other link against the
     * host of this URL.
     */
    private String url;
    private TextView tv_bt1, tv_bt2, tv_bt3, jubao_tx;
    private TextView cb_collection;
    private boolean isshowfrimdialog = true;
    private boolean isreshing = false;
    private JobJsonBean model;
    private LinearLayout firm_dialog_layout;
    /**
     * Scratch string that initData, shouldOverrideUrlLoading and gotos marker "4" each overwrite
     * with their own query suffix or link. Its value is only meaningful right after it is
     * assigned.
     */
    private String urlstr;
    private String nav = "";
    private String name = "";
    private String params = "";
    /**
     * Nav value stored by the showFloatView bridge call and used when the floating
     * customer-service layout is tapped. It is null until the page calls showFloatView.
     */
    private String mynavstr;
    private Animation mEnterAnim1;
    private Animation mExitAnim1;
    private LinearLayout call_phone_ll;
    private DragLineLayout kefudrag_layout;
    private ImageView kefu_button;
    private ImageView close_kefu;
    private TextView call_phone_num;

    @Override
    protected void created(Bundle saveInstance) {
        super.created(saveInstance);
        setContentView(R.layout.app_genneral_web);
        initView();
        initData();
    }

    private void initView() {
        mTitleView = (TitleView) findViewById(R.id.tilte);
        mTitleView.setVisibility(View.GONE);
        title_line = findViewById(R.id.title_line);
        title_line.setVisibility(View.GONE);
        mWebView = (WebView) findViewById(R.id.wv_shop);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_shop);
        // Exposes this activity to page scripts as window.android. On current Android versions,
        // only its @JavascriptInterface methods (getClient here) can be called from the page.
        mWebView.addJavascriptInterface(this, "android");
        //声明WebSettings子类
        WebSettings webSettings = mWebView.getSettings();
        //支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //启用JS脚本
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕
        webSettings.setSupportZoom(true);
        // A fixed text zoom of 100 keeps page text from scaling with the system font size setting.
        webSettings.setTextZoom(100);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // With LOAD_NO_CACHE every load goes to the network, so token and parameter changes always
        // reach the server.
        webSettings.setCacheMode(webSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        //设置userAgent
        webSettings.setUserAgentString(webSettings.getUserAgentString().concat(";XiaoEApp"));
        // From here on, pages see the appended suffix at the end of navigator.userAgent.
        Log.i("userAgent", "User Agent:" + webSettings.getUserAgentString());

        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Bridge object that pages call as window.CommunicateAsyn. Its methods run on a WebView
        // background thread, not the UI thread.
        mWebView.addJavascriptInterface(new CommunicateAsyna(), "CommunicateAsyn");
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        }

        // Decides which navigations stay in this WebView, which get the app parameters appended,
        // and which leave the app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Map<String, String> extraHeaders = new HashMap<>();
                // Loads payment pages from this host in place with an explicit Referer header, and
                // returns true so the WebView does not load the URL a second time without it.
                if (url.contains("wx.tenpay.com")) {
                    extraHeaders.put("Referer", "https://h5-pay.sdk.xiaoe-tech.com");
                    view.loadUrl(url, extraHeaders);
                    return true;
                }
                //设置网页内部跳转
                if (!url.startsWith("http:") && !url.startsWith("https:")) {//非网页链接,跳转浏览器
                    // Non-http schemes are handed to the system through ACTION_VIEW, started from
                    // the activity at the top of ActivityManager's stack. Links that mention
                    // either of the two app hosts checked below also get the session query suffix
                    // first. If this throws (for example, no app can handle the scheme), the
                    // exception is swallowed and the method falls through to return false.
                    try {
                        if (!url.contains("app-site.example") && !url.contains("app-short.example")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                    .parse(url));
                            BaseActivity baseActivity = (BaseActivity) ActivityManager.getInstance().getActivities().getLast();
                            baseActivity.startActivity(intent);
                        } else {
                            //跳转系统浏览器,并添加请求参数
                            urlstr = Uri.parse("")
                                    .buildUpon()
                                    .appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                                    .appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext()))
                                    .appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext()))
                                    .appendQueryParameter("source", "android")
                                    .appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid())
                                    .toString();
                            // When the link already has a query, turning the suffix's question
                            // marks into '&' joins it onto that query. For example, "…/p?x=1"
                            // becomes "…/p?x=1&web_token=…&version=…". appendQueryParameter
                            // encodes the values, so only the separator can be a question mark.
                            if (url.contains("?")) {
                                urlstr = urlstr.replace("?", "&");
                            }
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                    .parse(url + urlstr));
                            BaseActivity baseActivity = (BaseActivity) ActivityManager.getInstance().getActivities().getLast();
                            baseActivity.startActivity(intent);
                        }
                        return true;
                    } catch (Exception e) {

                    }
                } else {
                    // For http(s) links on a different host than the start url, returning false
                    // lets the WebView load them as they are. Same-host links are reloaded below
                    // with the session suffix appended, and true is returned to cancel the
                    // original navigation.
                    if (!isSameHost(url)) {
                        return false;
                    }
                    urlstr = Uri.parse("")
                            .buildUpon()
                            .appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                            .appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext()))
                            .appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext()))
                            .appendQueryParameter("source", "android")
                            .appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid())
                            .toString();
                    if (url.contains("?")) {
                        urlstr = urlstr.replace("?", "&");
                    }
                    view.loadUrl(url + urlstr);
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After each page finishes, injects a script that passes the page's full HTML
                // markup to the bridge's showSource method.
                view.loadUrl("javascript:window.CommunicateAsyn.showSource('<html>'+" +
                        "document.getElementsByTagName('html')[0].innerHTML+'</html>');");
                super.onPageFinished(view, url);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress at or above 99 counts as done: the bar is hidden and the WebView is
                // shown. Values below that update and show the bar.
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
                // The page title is used only when the intent has no "title" extra of its own.
                if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                    mTitleView.setTitleText(title);
                }
            }

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                super.onConsoleMessage(message, lineNumber, sourceID);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Asks the user whether the requesting origin may use location. The non-cancelable
                // dialog invokes the callback with allow or deny, and with retain set to false, so
                // the choice is not remembered across requests. The runtime location permissions
                // are requested at the same moment, using request code 100.
                new AlertDialog.Builder(AppToWebActivityGeneral.this).setTitle("")
                        .setMessage(origin + " 请求获取您的位置信息，是否允许？")
                        .setCancelable(false)
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        }).create().show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                ActivityCompat.requestPermissions(AppToWebActivityGeneral.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        PHOTO_REQUEST);
            }

            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Stores the callback and returns true, which tells the WebView the app will
                // deliver the chosen files later through onActivityResultAboveL.
                mUploadCallbackAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

        });

        kefudrag_layout = (DragLineLayout) findViewById(R.id.kefudrag_layout);
        kefu_button = (ImageView) findViewById(R.id.kefu_button);
        // The floating customer-service button shows the avatar from the cached "wxCSData" object.
        // It stays in its layout's default visibility when the cache entry or its
        // special_avatar_uri is missing or empty.
        JSONObject wxCSData = ACache.get(this).getAsJSONObject("wxCSData");
        if (wxCSData != null && !TextUtils.isEmpty(wxCSData.optString("special_avatar_uri"))) {
            kefu_button.setVisibility(View.VISIBLE);
            Glide.with(this).load(wxCSData.optString("special_avatar_uri")).dontAnimate().into(kefu_button);
        }
        kefudrag_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses mynavstr, which only exists after the page has called showFloatView.
                AppToWebActivityGeneral.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GotoYZFUtil.genneralgoto(getBaseContext(), mynavstr, "");
                    }
                });
            }
        });
        close_kefu = (ImageView) findViewById(R.id.close_kefu);
        close_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kefudrag_layout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected boolean isShowFloatCs() {
        return true;
    }

    /**
     * Reads the page address and its pass-through values from the intent and loads the first page.
     * The "url" extra must be present, because url.contains on null would throw.
     */
    private void initData() {
        if (getIntent().getBooleanExtra("noheader", false)) {
            mTitleView.setVisibility(View.GONE);
        } else {
            mTitleView.setVisibility(View.VISIBLE);
        }
        url = getIntent().getStringExtra("url");
        nav = getIntent().getStringExtra("nav");
        name = getIntent().getStringExtra("name");
        params = getIntent().getStringExtra("params");
        String isBelongsToCompany = "1";
        // Users whose cached KEY_USER_TYPE is "1" get is_belongs_to_company=0. Every other type,
        // including a missing one, gets 1.
        if ("1".equals(UserInfoSPCache.getInstance().getString("KEY_USER_TYPE"))) {
            isBelongsToCompany = "0";
        }
        // Unlike the navigation suffix, this first-load suffix also carries nav, name, params, the
        // cached "isNight" mode and the company flag, but no channel.
        urlstr = Uri.parse("")
                .buildUpon()
                .appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                .appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext()))
                .appendQueryParameter("source", "android")
                .appendQueryParameter("nav", nav)
                .appendQueryParameter("name", name)
                .appendQueryParameter("params", params)
                .appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid())
                .appendQueryParameter("mode", ACache.get(this).getAsString("isNight"))
                .appendQueryParameter("is_belongs_to_company", isBelongsToCompany)
                .toString();
        // Same query-joining step as in shouldOverrideUrlLoading. A url with an existing query
        // gets the suffix attached with '&'.
        if (url.contains("?")) {
            urlstr = urlstr.replace("?", "&");
        }
        Log.d("apptoweb", "urlstr==" + url + urlstr);
        mWebView.loadUrl(url + urlstr);
    }

    /**
     * Bridge methods run off the UI thread, and WebView calls must happen on it, so the load is
     * posted through runOnUiThread.
     */
    public void refreshWebViewGoods(final String urls) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(urls);
            }
        });
    }

    @Override
    public void onImagesSelected(List<String> images) {
        super.onImagesSelected(images);
        List<String> uploadImages = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            uploadImages.add(images.get(i));
        }
        new UploadImgRetrofitHttpClientH5() {
            @Override
            protected void onUploadSuccess(String imgiurl) {
                // The upload result is a comma-separated list of image URLs. It is sent to the
                // page as {"pars":[...],"task_id":…}, with task_id taken from the last
                // select_album call. The JSON is wrapped in single quotes inside the script, so
                // the page receives it as a string argument to JsHandleCallback.
                String[] nums = imgiurl.split(",");
                com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                jsonObject.put("pars", nums);
                jsonObject.put("task_id", task_id);
                Log.d("myweb", jsonObject.toJSONString());
                mWebView.loadUrl("javascript:JsHandleCallback('" + jsonObject.toJSONString() + "')");
            }
        }.upload(uploadImages);
    }


    /**
     * Static entry point that works on whatever instance mWebView currently points to. Both steps
     * are skipped when their static field is null, for example after that instance is destroyed.
     */
    public static void gotozcyx() {
        if (selectPhonePopup != null) {
            selectPhonePopup.dismiss();
        }
        if (mWebView != null) {
            mWebView.loadUrl("javascript:CT.showIntentionLayer()");
        }
    }

    @JavascriptInterface
    public void getClient(String url) {
    }

    /**
     * Bridge class. Each method parses its argument with fastjson and reads the arguments from the
     * "pars" object. A missing "pars" makes getJSONObject return null, and the following call then
     * throws. Work that touches views is posted to the UI thread, while plain startActivity calls
     * run directly on the bridge thread.
     */
    private class CommunicateAsyna {
        private String lastJson;

        @JavascriptInterface
        public void gotos(final String json) {
            // Kept so that buss can replay the last payload.
            lastJson = json;
            System.out.println("=========" + json);
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(json);
            // Dispatches on pars.marker. "3" opens the link outside the app; "2" reloads this
            // WebView; "1" delegates to AndroidUtils.statactivity; "4" reloads with header
            // changes; "5" opens a personal detail page. Any other marker does nothing.
            if (js.getJSONObject("pars").getString("marker").equals("3")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse(js.getJSONObject("pars").getString("link")));
                BaseActivity baseActivity = (BaseActivity) ActivityManager.getInstance().getActivities().getLast();
                baseActivity.startActivity(intent);
            } else if (js.getJSONObject("pars").getString("marker").equals("2")) {
                String link = js.getJSONObject("pars").getString("link");
                // For same-host links the raw web token string is concatenated straight onto the
                // link, not added as a named query parameter. Other hosts load unchanged.
                refreshWebViewGoods(isSameHost(link) ? link + UserInfoSPCache.getInstance().getWebToken() : link);
            } else if (js.getJSONObject("pars").getString("marker").equals("1")) {
                // Passes true and the params JSON when pars.params is an object. Otherwise it
                // passes false and an empty string.
                if (js.getJSONObject("pars").getJSONObject("params") != null) {
                    AndroidUtils.statactivity(js.getJSONObject("pars").getString("link"), AppToWebActivityGeneral.this, js.getJSONObject("pars").getString("id"), true, js.getJSONObject("pars").getJSONObject("params").toJSONString());
                } else {
                    AndroidUtils.statactivity(js.getJSONObject("pars").getString("link"), AppToWebActivityGeneral.this, js.getJSONObject("pars").getString("id"), false, "");
                }
            } else if (js.getJSONObject("pars").getString("marker").equals("4")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // hasNav 2 hides the title bar. Any other value, including 0 when the key
                        // is missing (getIntValue's default), shows it.
                        if (js.getJSONObject("pars").getIntValue("hasNav") == 2) {
                            mTitleView.setVisibility(View.GONE);
                        } else {
                            mTitleView.setVisibility(View.VISIBLE);
                        }
                        title_line.setVisibility(View.GONE);
                        urlstr = js.getJSONObject("pars").getString("link");
                        // Only same-host links get web_token added, here as a proper query
                        // parameter through Uri.Builder, which also picks '?' or '&' as needed.
                        if (isSameHost(urlstr)) {
                            urlstr = Uri.parse(urlstr)
                                    .buildUpon()
                                    .appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                                    .toString();
                        }
                        Log.d("weblink", urlstr);
                        mWebView.loadUrl(urlstr);
                    }
                });
            } else if (js.getJSONObject("pars").getString("marker").equals("5")) {
                // Marker "5" expects pars.params to hold jobpublish_id and message. These go to
                // DetailPersonalHomeActivity along with pars.id.
                String jobid = js.getJSONObject("pars").getJSONObject("params")
                        .getString("jobpublish_id");
                String jobmessage = js.getJSONObject("pars").getJSONObject("params")
                        .getString("message");
                Intent intent = new Intent(AppToWebActivityGeneral.this, DetailPersonalHomeActivity.class);
                startActivity(intent.putExtra("id", js.getJSONObject("pars").getString("id"))
                        .putExtra("jobid", jobid)
                        .putExtra("jobmessage", jobmessage));
            }
        }

        @JavascriptInterface
        public void goto_webview(String json) {
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(json);
            boolean nav = js.getJSONObject("pars").getBoolean("noheader");
            String navstr = "";
            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("nav"))) {
                navstr = js.getJSONObject("pars").getString("nav");
            }
            String webString = "";
            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("url"))) {
                webString = js.getJSONObject("pars").getString("url");
            }
            String shareString = "";
            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("name"))) {
                shareString = js.getJSONObject("pars").getString("name");
            }
            String paramsString = "";
            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("params"))) {
                paramsString = js.getJSONObject("pars").getString("params");
            }

            Intent intent = new Intent(AppToWebActivityGeneral.this, AppToWebActivityGeneralTwo.class);
            intent.putExtra("url", webString).putExtra("nav", navstr).putExtra("name", shareString)
                    .putExtra("params", paramsString).putExtra("noheader", nav);
            startActivity(intent);
        }

        @JavascriptInterface
        public void contact_plug_id(String json) {
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(json);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // getIntValue returns 0 when cs_teacher_type is absent. The order number
                    // defaults to "".
                    int cs_teacher_type = js.getJSONObject("pars").getIntValue("cs_teacher_type");
                    String order_number_String = "";
                    if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("order_number"))) {
                        order_number_String = js.getJSONObject("pars").getString("order_number");
                    }
                    GotoYZFUtil.gotominionlinewehcat(AppToWebActivityGeneral.this, cs_teacher_type, order_number_String);
                }
            });
        }

        @JavascriptInterface
        public void callPhone(String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final HashMap<String, Object> parms = new HashMap<>();
                    new BaseRetrofitHttpClient() {
                        @Override
                        protected void onRequestSuccess(com.alibaba.fastjson.JSONObject data) {
                            if (data.getJSONArray("data") != null && data.getJSONArray("data").size() > 0) {
                                // The list is replaced only when the response has at least one
                                // number, so an empty response leaves the previous list untouched.
                                selectPhoneModelList.clear();
                                for (int i = 0; i < data.getJSONArray("data").size(); i++) {
                                    SelectPhoneModel selectPhoneModel = new SelectPhoneModel();
                                    selectPhoneModel.setPhone(data.getJSONArray("data").getString(i));
                                    selectPhoneModel.setId(i);
                                    selectPhoneModelList.add(selectPhoneModel);
                                }
                                // Only the first number is used, together with this activity's
                                // "id" intent extra and the code 100.
                                HttpUtils.requestShowCompanyPhone(AppToWebActivityGeneral.this, getIntent().getStringExtra("id"), selectPhoneModelList.get(0).getPhone(), 100);
                            }
                        }
                    }.get("v1/job/v3/publish/show_member_phone", parms, true);
                }
            });
        }

        @JavascriptInterface
        public void share_miniapp(final String json) {
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(json);
            String title = js.getJSONObject("pars").getString("title");
            String image = js.getJSONObject("pars").getString("image");
            String subTitle = js.getJSONObject("pars").getString("subTitle");
            String eName = js.getJSONObject("pars").getString("ename");
            String path = js.getJSONObject("pars").getString("path");
            String debugStr = js.getJSONObject("pars").getString("debug");
            UMShareListener umShareListener = new UMShareListener() {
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

                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }
            };
            UMImage umImage = new UMImage(AppToWebActivityGeneral.this, image);//网络图片
            // The card is built from this activity's own "url" extra, not from the page's
            // arguments.
            UMMin ummin = new UMMin(getIntent().getStringExtra("url"));

            //小程序消息封面图片
            ummin.setThumb(umImage);
            //小程序消息title
            ummin.setTitle(title);
            //小程序消息描述
            if (!TextUtils.isEmpty(subTitle)) {
                ummin.setDescription(subTitle);
            }
            // The cached "miniProgramList" maps each ename to a JSON string for a
            // MiniProgramModel. Its mini_id becomes the card's user name. The ename must have an
            // entry in that cache for the card to be built.
            String miniStrData = com.alibaba.fastjson.JSONObject.parseObject(ACache.get(AppToWebActivityGeneral.this).getAsJSONObject("miniProgramList").toString(),
                    new TypeReference<Map<String, String>>() {
                    }).get(eName);

            MiniProgramModel miniProgram = JSON.parseObject(miniStrData, MiniProgramModel.class);
            //小程序页面路径
            ummin.setPath(path);
            //小程序原始id
            ummin.setUserName(miniProgram.getMini_id());
            if ("1".equals(debugStr)) {//1是测试  0是正式
                Config.setMiniPreView();
            }
            new ShareAction(AppToWebActivityGeneral.this).withMedia(ummin)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener).share();

        }

        @JavascriptInterface
        public void share(String json) {
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(json);
            SHARE_MEDIA type = SHARE_MEDIA.WEIXIN_CIRCLE;
            int mytype = js.getJSONObject("pars").getIntValue("type");
            if (mytype == 1) {
                type = SHARE_MEDIA.WEIXIN;
            } else if (mytype == 2) {
                type = SHARE_MEDIA.SINA;
            } else if (mytype == 3) {
                type = SHARE_MEDIA.WEIXIN_CIRCLE;
            } else if (mytype == 4) {
                type = SHARE_MEDIA.QZONE;
            } else if (mytype == 5) {
                type = SHARE_MEDIA.QQ;
            }
            UMWeb web = new UMWeb(js.getJSONObject("pars").getString("shareUrl"));
            // Title and description are set only when they are non-empty. Otherwise the SDK's own
            // defaults apply.
            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("title"))) {
                web.setTitle(js.getJSONObject("pars").getString("title"));//标题
            }
            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("desTitle"))) {
                web.setDescription(js.getJSONObject("pars").getString("desTitle"));//描述
            }
            // The share is started from the top activity on ActivityManager's stack, which may not
            // be this one.
            Activity lastActivity = ActivityManager.getInstance().getActivities().getLast();
            new ShareAction(lastActivity).setPlatform(type)
                    .withMedia(web)
                    .setCallback(new UMShareListener() {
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

                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }
                    }).share();
        }

        @JavascriptInterface
        public void select_album(final String json) {
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(json);
            num = js.getJSONObject("pars").getString("num");
            maxsize = js.getJSONObject("pars").getString("maxSize");
            task_id = js.getString("task_id");
            showPhotoSelector(false, false, true, Integer.parseInt(num));
        }

        @JavascriptInterface
        public void goto_pay(final String json) {
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(json);
            String id = js.getJSONObject("pars").getString("order_sub_pay_id");
            String num = js.getJSONObject("pars").getString("order_sub_pay_num");
            startActivity(new Intent(AppToWebActivityGeneral.this, CheckPayActivityGeneral.class)
                    .putExtra("order_sub_pay_id", id).putExtra("order_sub_pay_num", num));
        }

        @JavascriptInterface
        public void goto_queue_pay(final String json) {
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(json);
            String id = js.getJSONObject("pars").getString("order_sub_pay_id");
            String num = js.getJSONObject("pars").getString("order_sub_pay_num");
            // Queue payment expects the number under the extra key "sub_order_number", not
            // "order_sub_pay_num" as goto_pay uses.
            startActivity(new Intent(AppToWebActivityGeneral.this, QueuePayActivity.class)
                    .putExtra("order_sub_pay_id", id).putExtra("sub_order_number", num));
        }

        @JavascriptInterface
        public void check_update(final String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Version check runs on the UI thread, with both flags set to true.
                    AppDownLoad appDownloader = new AppDownLoad(AppToWebActivityGeneral.this);
                    appDownloader.setBackstageCheck(true);
                    appDownloader.checkVersion(true);
                }
            });
        }

        @JavascriptInterface
        public void goBack(final String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void goto_logout(final String json) {
            MobclickAgent.onProfileSignOff();
            UserInfoSPCache.getInstance().clear();
            SystemSPCache.getInstance().put(String.format("cv_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")), 0);
            SystemSPCache.getInstance().put(String.format("company_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")), 0);
            // The launcher activity is started before the process is killed, so the system still
            // has a start request to act on once this process is gone.
            Intent mStartActivity = getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getApplicationContext().startActivity(mStartActivity);
            ActivityManager.getInstance().removeActivity(MainActivity.class);
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        @JavascriptInterface
        public void showFloatView(final String json) {
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(json);
            // Stores the nav value that a tap on the floating layout will later pass to
            // GotoYZFUtil.genneralgoto.
            mynavstr = js.getJSONObject("pars").getString("nav");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    kefudrag_layout.setVisibility(View.VISIBLE);
                }
            });
        }

        @JavascriptInterface
        public void hideFloatView(final String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    kefudrag_layout.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void goto_yzf(final String json) {
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(json);
            final String navstr = js.getJSONObject("pars").getString("nav");
            final String type = js.getJSONObject("pars").getString("type");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Type "1" goes to gowehcat. "0" and every other value, including null, take
                    // the genneralgoto path with pars.nav.
                    if ("0".equals(type)) {
                        GotoYZFUtil.genneralgoto(getBaseContext(), navstr, "");
                    } else if ("1".equals(type)) {
                        GotoYZFUtil.gowehcat(getBaseContext());
                    } else {
                        GotoYZFUtil.genneralgoto(getBaseContext(), navstr, "");
                    }

                }
            });

        }

        @JavascriptInterface
        public void open_miniapp(final String json) {
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(json);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String ename = js.getJSONObject("pars").getString("ename");
                    String path = "";
                    if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("path"))) {
                        path = js.getJSONObject("pars").getString("path");
                    }
                    String params = "";
                    if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("params"))) {
                        params = js.getJSONObject("pars").getString("params");
                    }
                    String miniProgramType = "";
                    if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("miniProgramType"))) {
                        miniProgramType = js.getJSONObject("pars").getString("miniProgramType");
                    }
                    // Opens the mini program first. Then, when Utils.isFastClick() reports true,
                    // it resets Utils.num to 0 and shows a dialog telling the user to search for
                    // Constants.mininame in WeChat or to update the system.
                    GotoYZFUtil.goothermini(AppToWebActivityGeneral.this, ename, path, params, miniProgramType);
                    if (Utils.isFastClick()) {
                        Utils.num = 0;
                        new AlertDialog.Builder(AppToWebActivityGeneral.this).setTitle("")
                                .setMessage("您可打开微信，搜索“" + Constants.mininame + "”，或尝试升级手机系统版本后，再次体验。")
                                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {

                                    @Override

                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).create().show();
                    }
                }
            });
        }

        @JavascriptInterface
        public void share_img(final String json) {
            final UMShareListener shareListeners = new UMShareListener() {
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

                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }
            };
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(json);
            // pars.type is a string parsed as an int, and a non-numeric value throws. Type 0 opens
            // a share board limited to four platforms, and the image is built only when the user
            // taps one of them. Types 1 to 5 share directly, using the same mapping as share.
            int mytype = Integer.parseInt(js.getJSONObject("pars").getString("type"));
            SHARE_MEDIA type = SHARE_MEDIA.WEIXIN_CIRCLE;
            if (mytype == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                new ShareAction(AppToWebActivityGeneral.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setCallback(shareListeners).setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        //分享操作
                        UMImage image;
                        // With imgType 2, imgUrl is a data URL. Everything up to and including the
                        // first comma is dropped before base64 decoding, so
                        // "data:image/png;base64,AAAA" leaves "AAAA". Without a comma, indexOf
                        // gives -1 and the whole string is decoded.
                        if (Integer.parseInt(js.getJSONObject("pars").getString("imgType")) == 2) {
                            String imgUrls = js.getJSONObject("pars").getString("imgUrl");
                            imgUrls = imgUrls.substring(imgUrls.indexOf(",") + 1);
                            Bitmap bitmap = PhotoUtils.base64ToBitmap(imgUrls);
                            image = new UMImage(AppToWebActivityGeneral.this, bitmap);
                        } else {
                            image = new UMImage(AppToWebActivityGeneral.this, js.getJSONObject("pars").getString("imgUrl"));//网络图片
                        }
                        new ShareAction(AppToWebActivityGeneral.this).setPlatform(share_media)
                                .setCallback(shareListeners)
                                .withMedia(image)
                                .share();
                    }
                }).open();
                    }
                });
            } else {
                if (mytype == 1) {
                    type = SHARE_MEDIA.WEIXIN;
                } else if (mytype == 2) {
                    type = SHARE_MEDIA.SINA;
                } else if (mytype == 3) {
                    type = SHARE_MEDIA.WEIXIN_CIRCLE;
                } else if (mytype == 4) {
                    type = SHARE_MEDIA.QZONE;
                } else if (mytype == 5) {
                    type = SHARE_MEDIA.QQ;
                }
                UMImage image;
                // Same image rule as the share-board path: imgType 2 means inline base64 data, and
                // any other value means a network image URL.
                if (Integer.parseInt(js.getJSONObject("pars").getString("imgType")) == 2) {
                    String imgUrls = js.getJSONObject("pars").getString("imgUrl");
                    imgUrls = imgUrls.substring(imgUrls.indexOf(",") + 1);
                    Bitmap bitmap = PhotoUtils.base64ToBitmap(imgUrls);
                    image = new UMImage(AppToWebActivityGeneral.this, bitmap);
                } else {
                    image = new UMImage(AppToWebActivityGeneral.this, js.getJSONObject("pars").getString("imgUrl"));//网络图片
                }
                new ShareAction(ActivityManager.getInstance().getActivities().getLast()).setPlatform(type)
                        .withMedia(image)
                        .setCallback(shareListeners).share();
            }

        }

        @JavascriptInterface
        public void save_img(final String json) {
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(json);
            // imgType 2 decodes the inline base64 data (prefix up to the first comma removed) and
            // writes the bitmap to the gallery. Any other type downloads the image from its URL.
            if (Integer.parseInt(js.getJSONObject("pars").getString("imgType")) == 2) {
                String imgUrls = js.getJSONObject("pars").getString("imgUrl");
                imgUrls = imgUrls.substring(imgUrls.indexOf(",") + 1);
                Bitmap bitmap = PhotoUtils.base64ToBitmap(imgUrls);
                PhotoUtils.saveImageToGallery(AppToWebActivityGeneral.this, bitmap);
            } else {
                DonwloadSaveImg.donwloadImg(AppToWebActivityGeneral.this, js.getJSONObject("pars").getString("imgUrl"));

            }
        }

        @JavascriptInterface
        public void showSource(final String json) {


        }

        @JavascriptInterface
        public void refresh_success(final String json) {


        }


        public void buss(View view) {
            com.alibaba.fastjson.JSONObject js = new com.alibaba.fastjson.JSONObject();
            js.put("fn", "debugClientErro");
            js.put("pars", "测试一下");
            js.put("task_id", "CT_1528097107146");
            // Sends lastJson, the last payload that gotos received, back to JsHandleCallback. It
            // is null if gotos has never been called.
            mWebView.loadUrl("javascript:JsHandleCallback('" + lastJson + "')");
        }
    }

    private void openImageChooserActivity() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // The chooser uses request code 100, which onActivityResult routes to
        // onActivityResultAboveL.
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so that PhontoActivity can handle its own request codes. Only code 100
        // continues to the WebView file callback.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            onActivityResultAboveL(requestCode, resultCode, data);
        }
    }

    /**
     * Turns the chooser result into the Uri array the WebView expects. A cancel or a null intent
     * yields null, which the WebView treats as no file chosen.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multi-select results arrive as ClipData. If the intent also has a single data
                // URI, that one replaces the ClipData list.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        if (mUploadCallbackAboveL != null) {
            // The callback is answered and then nulled, so clearUploadMessage below finds nothing
            // left to answer.
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
        clearUploadMessage();
    }


    /**
     * Answers any still-pending file callback with null so the page's file input is not left
     * waiting.
     */
    private void clearUploadMessage() {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }


    /**
     * True only when the link and the start url both parse to a host and the hosts match ignoring
     * case. A null link, a link without a host (such as a relative path) or a null url gives
     * false.
     */
    private boolean isSameHost(String link) {
        String host = link == null ? null : Uri.parse(link).getHost();
        return host != null && url != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points at this activity's WebView. Another
        // instance resumed later keeps its own reference.
        if (mWebView != null && mWebView == findViewById(R.id.wv_shop)) {
            mWebView = null;
        }
    }

    /**
     * Compares today's date (time of day removed by formatting and re-parsing as yyyy-MM-dd) with
     * the date stored by getFirmDiaologTime2. Returns true when nothing is stored or today is
     * strictly later, so the stored day itself gives false and the next day gives true. A stored
     * value that cannot be parsed also gives false.
     */
    private boolean timeTrigger() {
        try {
            //获取当前系统时间
            String s = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
            Date shownowtime = new SimpleDateFormat("yyyy-MM-dd").parse(s);
            if (TextUtils.isEmpty(SystemSPCache.getInstance().getFirmDiaologTime2())) {
                return true;
            } else {
                Date spjioushowtime = new SimpleDateFormat("yyyy-MM-dd").parse(SystemSPCache.getInstance().getFirmDiaologTime2());
                if (isEffectiveDate(shownowtime, spjioushowtime)) {
                    return true;
                }
            }
        } catch (ParseException e) {

        }
        return false;
    }

    /**
     * Calendar.after is strict: equal dates return false, and only a nowTime later than startTime
     * returns true.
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
     * 进入动画
     */
    private void enterAnimation1() {
        // Slides the layout up from one full height of itself below its position over 1000 ms. The
        // animation is created and started only on the first call, so later calls do nothing.
        if (mEnterAnim1 == null) {
            mEnterAnim1 = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            mEnterAnim1.setDuration(1000);
            firm_dialog_layout.startAnimation(mEnterAnim1);
        }
    }

    /**
     * 退出动画
     */
    private void exitAnimation1() {
        // Slides the layout down by its own height over 1000 ms and hides it when the animation
        // ends. Like the enter animation, it runs only the first time it is called.
        if (mExitAnim1 == null) {
            mExitAnim1 = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f);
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
     * Counts down 5 seconds in 1-second ticks. Ticks do nothing, and the end starts the exit
     * animation.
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
        super.onResume();
        // Rebinds the shared static WebView to this instance, so gotozcyx acts on the activity now
        // in front.
        mWebView = (WebView) findViewById(R.id.wv_shop);
        // Constants.isgotowxmini set to 1 is consumed here, reset to 0 and turned into the same
        // search hint dialog that open_miniapp shows. This happens once per set of the flag.
        if (Constants.isgotowxmini == 1) {
            Constants.isgotowxmini = 0;
            new AlertDialog.Builder(this).setTitle("")
                    .setMessage("您可打开微信，搜索“" + Constants.mininame + "”，或尝试升级手机系统版本后，再次体验。")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {

                        @Override

                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();
        }

    }

}
