/*
 * Shows a web page in a WebView and connects its JavaScript to native screens, sharing, image
 * upload and logout. The page address comes from the launching Intent's "url" extra, and Intent
 * flags choose which session and query parameters get appended. initView sets up the WebView, its
 * two clients, the share button and the floating customer-service button. initData then picks the
 * title bar mode and loads the first URL, so it must run after initView has found the views. Later
 * the page sends JSON messages through CommunicateAsyna, and fields such as url, urlstr, task_id,
 * uploadimg_private, iscashing and mUploadCallbackAboveL carry state between those calls,
 * lifecycle callbacks and result handlers.
 */
package com.evrero.hhej.activity.shippingtools;

import android.Manifest;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.evrero.hhej.activity.h5.AppToWebActivityGeneral;
import com.evrero.hhej.activity.pay.CheckPayActivityGeneral;
import com.evrero.hhej.activity.traincertigicate.TrainingCertificateActivity;
import com.evrero.hhej.activity.user.DetailPersonalHomeActivity;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.SystemSPCache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.http.retrofit.http_client.UploadImgRetrofitHttpClientH5;
import com.evrero.hhej.model.MiniProgramModel;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.util.Constants;
import com.evrero.hhej.util.DateUtils;
import com.evrero.hhej.util.GotoYZFUtil;
import com.evrero.hhej.util.PhotoUtils;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.util.Utils;
import com.evrero.hhej.util.http.DonwloadSaveImg;
import com.evrero.hhej.view.TitleView;
import com.evrero.hhej.widget.DragLineLayout;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Extends PhontoActivity, whose showPhotoSelector and onImagesSelected carry the select_album
 * upload flow, and registers itself with the page under the name "android".
 */
public class ToolsDescActivity extends PhontoActivity {
    private WebView mWebView;
    /**
     * Image count requested by the page in select_album, kept as the raw string and parsed to an
     * int there.
     */
    private String num;
    /**
     * These four share fields are filled only by the share-data response in getsharedate and are
     * read in that same callback.
     */
    private String share_img;
    private String share_title;
    private String share_content;
    private String share_sign;
    private TextView sharebtn;
    private ImageView zbback;
    private String acceptType;
    private TitleView mTitleView;
    private ProgressBar mProgressBar;
    /**
     * Pending answer for the page's file input; it is set in onShowFileChooser and must be
     * answered exactly once in onActivityResultAboveL, then nulled.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private LinearLayout topline;
    /**
     * Set from the "iszb" extra; when true, back always finishes, the title bar is forced off
     * through isShowNav "0", and onDestroy clears the WebView cache.
     */
    private boolean iszb;
    private String maxsize;
    /**
     * Query suffix built by Uri.Builder as "?k=v&k2=v2"; its leading '?' becomes '&' whenever the
     * base url already has a query, and the result is appended to url.
     */
    private String urlstr;
    /**
     * Base page address from the "url" extra; isAppHost uses its host as an extra trusted host,
     * and onResume reloads it after a mini program visit.
     */
    private String url;
    /**
     * Taken from the top level of the select_album message and echoed back in each
     * JsHandleCallback payload so the page can match the upload result.
     */
    private String task_id;
    /**
     * Nav value last sent by showFloatView; it stays null until the page calls that method, and
     * the floating button hands it to GotoYZFUtil.
     */
    private String mynavstr;
    private DragLineLayout kefudrag_layout;
    private ImageView kefu_button;
    private ImageView close_kefu;
    /**
     * Request code that ties the file chooser started in openImageChooserActivity to
     * onActivityResult.
     */
    private static final int PHOTO_REQUEST = 100;
    /**
     * "1" makes the title back button finish the activity instead of walking back through WebView
     * history.
     */
    private String gotohome = "";
    private boolean isyzfimgselect = false;
    private Uri imageUri;
    /**
     * Set by open_miniapp when pars.iscashing is 1; onResume reloads the page once with fresh
     * parameters and clears it.
     */
    private boolean iscashing = false;
    /**
     * Chosen by select_album from pars.type: true for "private", which sends selected images
     * through uploadidcard instead of upload.
     */
    private boolean uploadimg_private;

    /**
     * setContentView must come first because initView looks up the views, and initData needs the
     * WebView and title views that initView found.
     */
    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_tools_desc);
        initView();
        initData();
    }

    /**
     * Returns true to the base-class hook named here for this screen.
     */
    @Override
    protected boolean isShowFloatCs() {
        return true;
    }

    /**
     * Reachable from the page as window.android.getClient because this activity is added as a
     * JavaScript interface; its body is empty, so calls return without effect.
     */
    @JavascriptInterface
    public void getClient(String data) {

    }

    /**
     * Same as getClient: callable by the page through the "android" interface, with an empty body.
     */
    @JavascriptInterface
    public void showDescription(String data) {

    }

    /**
     * Wires the view tree; getshowshare is started here so the share button's visibility is
     * settled by the server's answer while the page loads.
     */
    private void initView() {
        mTitleView = findViewById(R.id.tilte);
        sharebtn = findViewById(R.id.top_share_btn);
        sharebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share content is fetched from the server at click time rather than read from
                // the page.
                getsharedate();
            }
        });
        // Asynchronous: until the checkcanshare response arrives, the button keeps the visibility
        // given by the layout.
        getshowshare();
        mWebView = findViewById(R.id.wv_shop);
        zbback = findViewById(R.id.zbback);
        topline = findViewById(R.id.topline);
        zbback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mProgressBar = findViewById(R.id.pb_shop);
        // Exposes this activity's @JavascriptInterface methods to page script as window.android.
        mWebView.addJavascriptInterface(this, "android");
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setTextZoom(100); //设置页面fontsize不会影响内容大小
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every load fetch from the network, so reloads after login or payment
        // see current server state.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);//这行代码是解决不能读取内存的问题
        settings.setLoadsImagesAutomatically(true);
        settings.setGeolocationEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Appends a fixed marker to the default user agent so page scripts can tell they run
        // inside this app.
        settings.setUserAgentString(settings.getUserAgentString() + ";" + "XiaoEApp");
        Log.i("userAgent", "User Agent:" + settings.getUserAgentString());
        // Mixed content mode exists only from API 21; compatibility mode lets an https page load
        // some http subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Second bridge; page script calls window.CommunicateAsyn.<method>(jsonString), and every
        // such method expects a JSON object with a "pars" object inside.
        mWebView.addJavascriptInterface(new CommunicateAsyna(), "CommunicateAsyn");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                Map<String, String> extraHeaders = new HashMap<>();
                // Headers passed to loadUrl apply only to that single request, so the redirect is
                // reissued here instead of letting the WebView follow it.
                if (url.contains("wx.tenpay.com")) {
                    extraHeaders.put("Referer", "https://h5-pay.sdk.xiaoe-tech.com");
                    view.loadUrl(url, extraHeaders);
                } else if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        if (url.contains("shipping-portal.example") || url.contains("shipping-net.example")) {
                            urlstr = Uri.parse("").buildUpon().
                                    appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken()).
                                    appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext())).
                                    appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext())).
                                    appendQueryParameter("source", "android").
                                    appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid()).
                                    toString();
                            if (url.contains("?")) {
                                urlstr = urlstr.replace("?", "&");
                            }
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            // The intent starts from the newest activity in ActivityManager's
                            // list, not necessarily this one.
                            BaseActivity baseActivity = (BaseActivity) ActivityManager.getInstance().getActivities().getLast();
                            baseActivity.startActivity(intent);
                            return true;
                        } else {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            BaseActivity baseActivity = (BaseActivity) ActivityManager.getInstance().getActivities().getLast();
                            baseActivity.startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        return false;
                    }
                } else if (isAppHost(url)) {
                    urlstr = Uri.parse("").buildUpon().
                            appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken()).
                            appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext())).
                            appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext())).
                            appendQueryParameter("source", "android").
                            appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid()).
                            toString();
                    if (url.contains("?")) {
                        urlstr = urlstr.replace("?", "&");
                    }
                    // Returning true after loading the extended URL stops the WebView from also
                    // loading the bare one.
                    view.loadUrl(url + urlstr);
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.d("TAG", "onReceivedError: ");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                view.loadUrl("javascript:window.CommunicateAsyn.showSource('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
                super.onPageFinished(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 99) {
                    mProgressBar.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                } else {
                    mProgressBar.setProgress(newProgress);
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTitleView.setTitleText(title);
            }

            @Override
            public void onConsoleMessage(String s, int i, String s1) {
                super.onConsoleMessage(s, i, s1);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                new AlertDialog.Builder(ToolsDescActivity.this).setTitle("")
                        .setMessage(origin + " 请求获取您的位置")
                        .setCancelable(false)
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                callback.invoke(origin, false, false);
                            }
                        }).create().show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                ActivityCompat.requestPermissions(ToolsDescActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }
        });
        kefudrag_layout = findViewById(R.id.kefudrag_layout);
        kefu_button = findViewById(R.id.kefu_button);
        // The floating customer-service button shows only when the cached "wxCSData" object exists
        // and carries a non-empty special_avatar_uri, which Glide loads as its image.
        JSONObject wxCSData = ACache.get(this).getAsJSONObject("wxCSData");
        if (wxCSData != null && !TextUtils.isEmpty(wxCSData.optString("special_avatar_uri"))) {
            kefu_button.setVisibility(View.VISIBLE);
            Glide.with(this).load(wxCSData.optString("special_avatar_uri")).dontAnimate().into(kefu_button);
        }
        kefudrag_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the nav most recently stored by showFloatView.
                        GotoYZFUtil.genneralgoto(ToolsDescActivity.this.getBaseContext(), mynavstr, "");
                    }
                });
            }
        });
        close_kefu = findViewById(R.id.close_kefu);
        close_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the whole draggable area, and the page can show it again through
                // showFloatView.
                kefudrag_layout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads Intent extras in two passes: first the title bar mode, then one of five URL-building
     * branches chosen in the order isyzf, isdengji, report, from_general and default.
     */
    private void initData() {
        url = getIntent().getStringExtra("url");
        String notitle = getIntent().getStringExtra("notitle");
        String isshownav;
        boolean isheader = getIntent().getBooleanExtra("noheader", false);
        String uri = url;
        // The "url" extra must be present, because Uri.parse rejects null; isShowNav is read from
        // that URL's own query.
        isshownav = Uri.parse(uri).getQueryParameter("isShowNav");
        gotohome = getIntent().getStringExtra("gohome");
        iszb = getIntent().getBooleanExtra("iszb", false);
        // iszb overrides any isShowNav value in the URL with "0", which still only matters when
        // noheader is false.
        if (iszb) {
            zbback.setVisibility(View.VISIBLE);
            topline.setVisibility(View.VISIBLE);
            isshownav = "0";
        } else {
            zbback.setVisibility(View.GONE);
            topline.setVisibility(View.GONE);
        }
        // Precedence: noheader hides the title view and shows a separator line; otherwise
        // isShowNav "0" or notitle "1" hides it; otherwise the "title" extra is shown with a
        // custom back handler.
        if (isheader) {
            mTitleView.setVisibility(View.GONE);
            findViewById(R.id.title_line).setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.equals("0", isshownav) || "1".equals(notitle)) {
                mTitleView.setVisibility(View.GONE);
            } else {
                initTitle(getIntent().getStringExtra("title"));
                mTitleView.setVisibility(View.VISIBLE);
                mTitleView.getBack().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Back finishes outright for gohome "1" or iszb pages; otherwise it steps
                        // back through WebView history and finishes only when none is left.
                        if ("1".equals(gotohome) || iszb) {
                            finish();
                        } else {
                            if (mWebView != null && mWebView.canGoBack()) {
                                mWebView.goBack();
                            } else {
                                finish();
                            }
                        }
                    }
                });
            }
        }

        // Only the report, from_general and default branches add the session token; the isyzf and
        // isdengji branches load url as given or with a few fixed parameters.
        boolean isyzf = getIntent().getBooleanExtra("isyzf", false);
        if (isyzf) {
            boolean havejobinfo = getIntent().getBooleanExtra("hasjobinfo", false);
            // Without hasjobinfo the URL gets uid, c1 holding the cached customer-service name (or
            // "" if none), and c2 holding the "keyword" extra.
            if (havejobinfo) {
                mWebView.loadUrl(url);
            } else {
                String csname = "";
                JSONObject cs = ACache.get(this).getAsJSONObject("wxCSData");
                if (cs != null && !TextUtils.isEmpty(cs.optString("cs_name"))) {
                    csname = cs.optString("cs_name");
                }
                mWebView.loadUrl(Uri.parse(url).buildUpon().appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid())
                        .appendQueryParameter("c1", csname)
                        .appendQueryParameter("c2", getIntent().getStringExtra("keyword"))
                        .toString());
            }
        } else if (getIntent().getBooleanExtra("isdengji", false)) {
            mWebView.loadUrl(url);
        } else if (getIntent().getBooleanExtra("report", false)) {
            // Report type "2" sends job_name and company_name, type "1" sends content, and both
            // add mode from the cached "isNight" value.
            if ("2".equals(getIntent().getStringExtra("type"))) {
                urlstr = Uri.parse("").buildUpon().
                        appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken()).
                        appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext())).
                        appendQueryParameter("mode", ACache.get(this).getAsString("isNight")).
                        appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext())).
                        appendQueryParameter("id", getIntent().getStringExtra("id")).
                        appendQueryParameter("job_name", getIntent().getStringExtra("job_name")).
                        appendQueryParameter("company_name", getIntent().getStringExtra("company_name")).
                        appendQueryParameter("type", "2").
                        appendQueryParameter("source", "android").
                        appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid()).
                        toString();
            } else if ("1".equals(getIntent().getStringExtra("type"))) {
                urlstr = Uri.parse("").buildUpon().
                        appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken()).
                        appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext())).
                        appendQueryParameter("mode", ACache.get(this).getAsString("isNight")).
                        appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext())).
                        appendQueryParameter("id", getIntent().getStringExtra("id")).
                        appendQueryParameter("content", getIntent().getStringExtra("content")).
                        appendQueryParameter("type", "1").
                        appendQueryParameter("source", "android").
                        appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid()).
                        toString();
            }
            // Same '?'-to-'&' rule as in shouldOverrideUrlLoading, so the parameters join an
            // existing query.
            if (url.contains("?")) {
                urlstr = urlstr.replace("?", "&");
            }
            Log.i("h5log", "initData: " + url);
            mWebView.loadUrl(url + urlstr);
        } else {
            // from_general pages get nav, name and params from the Intent plus token, version, uid
            // and mode, but no channel or source.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("from_general")) && "1".equals(getIntent().getStringExtra("from_general"))) {
                url = getIntent().getStringExtra("url");
                String nav = getIntent().getStringExtra("nav");
                String name = getIntent().getStringExtra("name");
                String params = getIntent().getStringExtra("params");
                urlstr = Uri.parse("").buildUpon().
                        appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken()).
                        appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext())).
                        appendQueryParameter("nav", nav).
                        appendQueryParameter("name", name).
                        appendQueryParameter("params", params).
                        appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid()).
                        appendQueryParameter("mode", ACache.get(this).getAsString("isNight"))
                        .toString();
                if (url.contains("?")) {
                    urlstr = urlstr.replace("?", "&");
                }
                Log.d("apptoweb", "urlstr==" + url);
                mWebView.loadUrl(url + urlstr);
            } else {
                //用户类型为1时传0,否则传1
                String is_belongs_to_company = "1".equals(UserInfoSPCache.getInstance().getString("KEY_USER_TYPE")) ? "0" : "1";
                // m_params goes as one encoded query value holding a JSON string, for example
                // {"in_source":"android","position":"<h5position>"}.
                com.alibaba.fastjson.JSONObject mparams = new com.alibaba.fastjson.JSONObject();
                mparams.put("in_source", "android");
                mparams.put("position", getIntent().getStringExtra("h5position"));
                // The default branch passes the Intent's id and training-related extras straight
                // through, together with the company flag worked out above.
                urlstr = Uri.parse("").buildUpon().
                        appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken()).
                        appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext())).
                        appendQueryParameter("mode", ACache.get(this).getAsString("isNight")).
                        appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext())).
                        appendQueryParameter("id", getIntent().getStringExtra("newid")).
                        appendQueryParameter("source", "android").
                        appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid()).
                        appendQueryParameter("m_params", mparams.toJSONString()).
                        appendQueryParameter("train_id", getIntent().getStringExtra("train_id")).
                        appendQueryParameter("special_item_id", getIntent().getStringExtra("special_item_id")).
                        appendQueryParameter("item_ids", getIntent().getStringExtra("item_ids")).
                        appendQueryParameter("bigPack", getIntent().getStringExtra("bigPack")).
                        appendQueryParameter("is_initiative", getIntent().getStringExtra("is_initiative")).
                        appendQueryParameter("is_belongs_to_company", is_belongs_to_company).
                        toString();
                if (url.contains("?")) {
                    urlstr = urlstr.replace("?", "&");
                }
                Log.i("h5log", "initData: " + url);
                mWebView.loadUrl(url + urlstr);
            }
        }
    }

    /**
     * 在主线程中让 WebView 加载指定地址
     *
     * @param url 要加载的地址
     */
    public void refreshWebViewGoods(final String url) {
        // Bridge methods run on a WebView background thread, while loadUrl must run on the UI
        // thread, so the load is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(url);
            }
        });
    }

    @Override
    public void onImagesSelected(List<String> images) {
        super.onImagesSelected(images);
        List<String> temp = new ArrayList<>();
        for (int index = 0; index < images.size(); index++) {
            temp.add(images.get(index));
        }
        // The private path passes the server's message string as pars, while the normal path
        // splits the comma-joined URL list, for example "a.jpg,b.jpg" becomes ["a.jpg","b.jpg"].
        if (uploadimg_private) {
            new UploadImgRetrofitHttpClientH5() {
                @Override
                protected void onUploadSuccess(String uploadImgUrl, String message) {
                    com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
                    json.put("pars", message);
                    json.put("task_id", task_id);
                    Log.d("myweb", json.toJSONString());
                    // The JSON text is placed inside a single-quoted JavaScript string, so the
                    // page receives it as a string to parse.
                    mWebView.loadUrl("javascript:JsHandleCallback('" + json.toJSONString() + "')");
                }
            }.uploadidcard(temp);
        } else {
            new UploadImgRetrofitHttpClientH5() {
                @Override
                protected void onUploadSuccess(String uploadImgUrl) {
                    String[] sourceStrArray = uploadImgUrl.split(",");
                    com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
                    json.put("pars", sourceStrArray);
                    json.put("task_id", task_id);
                    Log.d("myweb", json.toJSONString());
                    mWebView.loadUrl("javascript:JsHandleCallback('" + json.toJSONString() + "')");
                }
            }.upload(temp);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Constants.isgotowxmini is global, so it is reset to 0 before the dialog shows, which
        // keeps the dialog to one appearance per setting.
        if (Constants.isgotowxmini == 1) {
            Constants.isgotowxmini = 0;
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("")
                    .setMessage("您可打开微信，搜索“" + Constants.mininame + "”，或尝试升级手机系统版本后，再次体验。")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create();
            dialog.show();
        }
        if (iscashing) {
            // The reload takes the newid extra and fresh session values, so a token that changed
            // while away is picked up.
            urlstr = Uri.parse("").buildUpon().
                    appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken()).
                    appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext())).
                    appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext())).
                    appendQueryParameter("id", getIntent().getStringExtra("newid")).
                    appendQueryParameter("source", "android").
                    appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid()).
                    toString();
            if (url.contains("?")) {
                urlstr = urlstr.replace("?", "&");
            }
            mWebView.loadUrl(url + urlstr);
            // Cleared after the reload so later resumes do not reload again until open_miniapp
            // sets it anew.
            iscashing = false;
        }
    }

    /**
     * Methods called by page script as window.CommunicateAsyn.<name>(json). Each parses a JSON
     * object whose "pars" object carries the arguments, and view changes are posted with
     * runOnUiThread because the calls arrive off the UI thread.
     */
    private class CommunicateAsyna {
        /**
         * Last raw payload received by gotos, kept for buss.
         */
        private String string;

        @JavascriptInterface
        public void gotos(String json) {
            string = json;
            System.out.println("=========" + json);
            com.alibaba.fastjson.JSONObject jo = com.alibaba.fastjson.JSONObject.parseObject(json);
            if (jo.getJSONObject("pars").getString("marker").equals("3")) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(jo.getJSONObject("pars").getString("link")));
                BaseActivity baseActivity = (BaseActivity) ActivityManager.getInstance().getActivities().getLast();
                baseActivity.startActivity(intent);
            } else if (jo.getJSONObject("pars").getString("marker").equals("2")) {
                // The web token is added only for app hosts and is joined with plain
                // concatenation, so link and params must bring their own separators; other hosts
                // get "".
                String token = isAppHost(jo.getJSONObject("pars").getString("link")) ? UserInfoSPCache.getInstance().getWebToken() : "";
                if (!TextUtils.isEmpty(jo.getJSONObject("pars").getString("params"))) {
                    refreshWebViewGoods(jo.getJSONObject("pars").getString("link") + token + jo.getJSONObject("pars").getString("params"));
                } else {
                    refreshWebViewGoods(jo.getJSONObject("pars").getString("link") + token);
                }
            } else if (jo.getJSONObject("pars").getString("marker").equals("1")) {
                // Link "nav_010" with a params object opens the training certificate screen with
                // the main and sub type enames from that object.
                if (!TextUtils.isEmpty(jo.getJSONObject("pars").getString("params")) && "nav_010".equals(jo.getJSONObject("pars").getString("link"))) {
                    String maintypename = jo.getJSONObject("pars").getJSONObject("params").getString("main_type_ename");
                    String subtypename = jo.getJSONObject("pars").getJSONObject("params").getString("sub_type_ename");
                    startActivity(new Intent(ToolsDescActivity.this, TrainingCertificateActivity.class).putExtra("main_type_ename", maintypename).putExtra("sub_type_ename", subtypename));
                } else if (!TextUtils.isEmpty(jo.getJSONObject("pars").getString("params"))) {
                    AndroidUtils.statactivity(jo.getJSONObject("pars").getString("link"), ToolsDescActivity.this, jo.getJSONObject("pars").getString("id"), false, jo.getJSONObject("pars").getString("params"));
                } else {
                    //兼容新的跳转体检页面
                    if (getIntent().getBooleanExtra("isphysical", false)) {
                        AndroidUtils.statactivity(jo.getJSONObject("pars").getString("link"), ToolsDescActivity.this, jo.getJSONObject("pars").getString("id"), false, "");
                    } else {
                        AndroidUtils.statactivity(jo.getJSONObject("pars").getString("link"), ToolsDescActivity.this, jo.getJSONObject("pars").getString("id"), false, "");
                    }
                }
            } else if (jo.getJSONObject("pars").getString("marker").equals("4")) {
                // hasNav "0" hides the title bar and any other value, including a missing one,
                // shows it; the reload then works like marker "2".
                final String hasNav = jo.getJSONObject("pars").getString("hasNav");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("0".equals(hasNav)) {
                            mTitleView.setVisibility(View.GONE);
                        } else {
                            mTitleView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                String token = isAppHost(jo.getJSONObject("pars").getString("link")) ? UserInfoSPCache.getInstance().getWebToken() : "";
                if (!TextUtils.isEmpty(jo.getJSONObject("pars").getString("params"))) {
                    refreshWebViewGoods(jo.getJSONObject("pars").getString("link") + token + jo.getJSONObject("pars").getString("params"));
                } else {
                    refreshWebViewGoods(jo.getJSONObject("pars").getString("link") + token);
                }
            } else if (jo.getJSONObject("pars").getString("marker").equals("5")) {
                // pars.id must be a decimal integer string, or parseInt throws
                // NumberFormatException.
                int id = Integer.parseInt(jo.getJSONObject("pars").getString("id"));
                String jobpublish_id = "";
                String opentype = "";
                // params is optional; without it the job id and message extras are sent as empty
                // strings.
                if (jo.getJSONObject("pars").getJSONObject("params") != null) {
                    jobpublish_id = jo.getJSONObject("pars").getJSONObject("params").getString("jobpublish_id");
                    opentype = jo.getJSONObject("pars").getJSONObject("params").getString("message");
                }
                startActivity(new Intent(ToolsDescActivity.this, DetailPersonalHomeActivity.class).putExtra("id", id).putExtra("jobid", jobpublish_id).putExtra("jobmessage", opentype));
            }
        }

        @JavascriptInterface
        public void contact_plug_id(String data) {
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(data);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int cs_teach_type = js.getJSONObject("pars").getIntValue("cs_teacher_type");
                    String order_number = "";
                    if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("order_number"))) {
                        order_number = js.getJSONObject("pars").getString("order_number");
                    }
                    GotoYZFUtil.gotominionlinewehcat(ToolsDescActivity.this, cs_teach_type, order_number);
                }
            });
        }

        @JavascriptInterface
        public void goto_webview(String data) {
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(data);
            boolean noheader = js.getJSONObject("pars").getBooleanValue("noheader");
            String nav = "";
            String url = "";
            String id = "";
            String name = "";
            String params = "";
            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("nav"))) {
                nav = js.getJSONObject("pars").getString("nav");
            }
            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("url"))) {
                url = js.getJSONObject("pars").getString("url");
            }
            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("id"))) {
                id = js.getJSONObject("pars").getString("id");
            }
            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("name"))) {
                name = js.getJSONObject("pars").getString("name");
            }
            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("params"))) {
                params = js.getJSONObject("pars").getString("params");
            }
            startActivity(new Intent(ToolsDescActivity.this, AppToWebActivityGeneral.class).
                    putExtra("url", url).
                    putExtra("nav", nav).
                    putExtra("id", id).
                    putExtra("name", name).
                    putExtra("params", params).
                    putExtra("noheader", noheader));
        }

        @JavascriptInterface
        public void callPhone(String phonenum) {
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(phonenum);
            if (!"".equals(js.getJSONObject("pars").getString("phone"))) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + js.getJSONObject("pars").getString("phone"));
                intent.setData(data);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void select_album(String data) {
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(data);
            num = js.getJSONObject("pars").getString("num");
            maxsize = js.getJSONObject("pars").getString("maxSize");
            task_id = js.getString("task_id");
            if ("private".equals(js.getJSONObject("pars").getString("type"))) {
                uploadimg_private = true;
            } else {
                uploadimg_private = false;
            }
            showPhotoSelector(false, false, true, Integer.parseInt(num));
        }

        @JavascriptInterface
        public void refresh_success(String data) {

        }

        @JavascriptInterface
        public void goBack(String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void showFloatView(String data) {
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(data);
            mynavstr = js.getJSONObject("pars").getString("nav");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    kefudrag_layout.setVisibility(View.VISIBLE);
                }
            });
        }

        @JavascriptInterface
        public void hideFloatView(String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    kefudrag_layout.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void goto_yzf(String data) {
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(data);
            final String navstr = js.getJSONObject("pars").getString("nav");
            final String type = js.getJSONObject("pars").getString("type");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("0".equals(type)) {
                        GotoYZFUtil.genneralgoto(ToolsDescActivity.this.getBaseContext(), navstr, "");
                    } else if ("1".equals(type)) {
                        //分企业和个人
                        GotoYZFUtil.gowehcat(ToolsDescActivity.this.getBaseContext());
                    } else {
                        GotoYZFUtil.genneralgoto(ToolsDescActivity.this.getBaseContext(), navstr, "");
                    }
                }
            });
        }

        @JavascriptInterface
        public void goto_pay(String data) {
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(data);
            String order_sub_pay_id = js.getJSONObject("pars").getString("order_sub_pay_id");
            String order_sub_pay_num = js.getJSONObject("pars").getString("order_sub_pay_num");
            startActivity(new Intent(ToolsDescActivity.this, CheckPayActivityGeneral.class)
                    .putExtra("order_sub_pay_id", order_sub_pay_id)
                    .putExtra("order_sub_pay_num", order_sub_pay_num));
        }

        @JavascriptInterface
        public void goto_logout(String data) {
            MobclickAgent.onProfileSignOff();
            UserInfoSPCache.getInstance().clear();
            SystemSPCache.getInstance().put(String.format("cv_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")), 0);
            SystemSPCache.getInstance().put(String.format("company_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")), 0);
            Intent intent = getApplicationContext().getPackageManager().
                    getLaunchIntentForPackage(getApplicationContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getApplicationContext().startActivity(intent);
            ActivityManager.getInstance().removeActivity(MainActivity.class);
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        @JavascriptInterface
        public void showSource(String html) {

        }

        public void buss(View view) {
            com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
            json.put("fn", "debugClientErro");
            json.put("pars", "测试一下");
            json.put("task_id", "CT_1528097107146");
            mWebView.loadUrl("javascript:JsHandleCallback('" + string + "')");
        }

        @JavascriptInterface
        public void check_update(String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppDownLoad update = new AppDownLoad(ToolsDescActivity.this);
                    update.setBackstageCheck(true);
                    update.checkVersion(true);
                }
            });
        }

        @JavascriptInterface
        public void open_miniapp(String data) {
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(data);
            if (js.getJSONObject("pars").getIntValue("iscashing") == 1) {
                iscashing = true;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String uuid = js.getJSONObject("pars").getString("ename");
                    String path = "";
                    String params = "";
                    String miniprogramtype = "";
                    if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("path"))) {
                        path = js.getJSONObject("pars").getString("path");
                    }
                    if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("params"))) {
                        params = js.getJSONObject("pars").getString("params");
                    }
                    if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("miniProgramType"))) {
                        miniprogramtype = js.getJSONObject("pars").getString("miniProgramType");
                    }

                    GotoYZFUtil.goothermini(ToolsDescActivity.this, uuid, path, params, miniprogramtype);
                    if (Utils.isFastClick()) {
                        Utils.num = 0;
                        AlertDialog dialog = new AlertDialog.Builder(ToolsDescActivity.this)
                                .setTitle("")
                                .setMessage("您可打开微信，搜索“" + Constants.mininame + "”，或尝试升级手机系统版本后，再次体验。")
                                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .create();
                        dialog.show();
                    }
                }
            });
        }

        @JavascriptInterface
        public void share_img(String data) {
            UMShareListener shareListener = new UMShareListener() {
                /**
                 * @descrption 分享开始的回调
                 * @param platform 平台类型
                 */
                @Override
                public void onStart(SHARE_MEDIA platform) {
                }

                /**
                 * @descrption 分享成功的回调
                 * @param platform 平台类型
                 */
                @Override
                public void onResult(SHARE_MEDIA platform) {
                    ToastUtils.makeText("分享成功");
                }

                /**
                 * @descrption 分享失败的回调
                 * @param platform 平台类型
                 * @param t 错误原因
                 */
                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    ToastUtils.makeText("分享失败");
                }

                /**
                 * @descrption 分享取消的回调
                 * @param platform 平台类型
                 */
                @Override
                public void onCancel(SHARE_MEDIA platform) {
                    ToastUtils.makeText("分享取消");
                }
            };
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(data);
            int type = Integer.parseInt(js.getJSONObject("pars").getString("type"));
            SHARE_MEDIA theshare = SHARE_MEDIA.WEIXIN_CIRCLE;

            //TODO 这里长图有两种，一种是base64，一种是地址
            if (type == 0) {
                // The image is built inside the board callback from the final js object captured
                // above.
                new ShareAction(ToolsDescActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).setCallback(shareListener).
                        setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                UMImage temp;
                                if (Integer.parseInt(js.getJSONObject("pars").getString("imgType")) == 2) {
                                    String base64string = js.getJSONObject("pars").getString("imgUrl");
                                    // imgType 2 means base64 text; everything up to the first
                                    // comma is dropped, so "data:image/png;base64,AAAA" decodes
                                    // "AAAA", and a string with no comma decodes whole, since
                                    // indexOf gives -1 and the substring starts at 0.
                                    Bitmap pic = PhotoUtils.base64ToBitmap(base64string.substring(base64string.indexOf(",") + 1));
                                    temp = new UMImage(ToolsDescActivity.this, pic);
                                } else {
                                    temp = new UMImage(ToolsDescActivity.this, js.getJSONObject("pars").getString("imgUrl"));
                                }
                                new ShareAction(ToolsDescActivity.this).setPlatform(share_media).
                                        setCallback(shareListener).withMedia(temp).share();
                            }
                        })
                        .open();

            } else {
                if (type == 1) {
                    theshare = SHARE_MEDIA.WEIXIN;
                } else if (type == 2) {
                    theshare = SHARE_MEDIA.SINA;
                } else if (type == 3) {
                    theshare = SHARE_MEDIA.WEIXIN_CIRCLE;
                } else if (type == 4) {
                    theshare = SHARE_MEDIA.QZONE;
                } else if (type == 5) {
                    theshare = SHARE_MEDIA.QQ;
                }
                UMImage temp;
                if (Integer.parseInt(js.getJSONObject("pars").getString("imgType")) == 2) {
                    String base64string = js.getJSONObject("pars").getString("imgUrl");
                    Bitmap pic = PhotoUtils.base64ToBitmap(base64string.substring(base64string.indexOf(",") + 1));
                    temp = new UMImage(ToolsDescActivity.this, pic);
                } else {
                    temp = new UMImage(ToolsDescActivity.this, js.getJSONObject("pars").getString("imgUrl"));
                }
                // The direct share starts from the newest activity in ActivityManager rather than
                // this one.
                new ShareAction(ActivityManager.getInstance().getActivities().getLast()).setPlatform(theshare).
                        withMedia(temp).setCallback(shareListener).share();
            }
        }

        @JavascriptInterface
        public void save_img(String data) {
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(data);
            if (Integer.parseInt(js.getJSONObject("pars").getString("imgType")) == 2) {
                String base64string = js.getJSONObject("pars").getString("imgUrl");
                Bitmap pic = PhotoUtils.base64ToBitmap(base64string.substring(base64string.indexOf(",") + 1));
                PhotoUtils.saveImageToGallery(ToolsDescActivity.this, pic);
            } else {
                DonwloadSaveImg.donwloadImg(ToolsDescActivity.this, js.getJSONObject("pars").getString("imgUrl"));
            }
        }

        @JavascriptInterface
        public void share_miniapp(String data) {
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(data);
            String title = js.getJSONObject("pars").getString("title");
            String img = js.getJSONObject("pars").getString("image");
            String subtitle = js.getJSONObject("pars").getString("subTitle");
            String uuid = js.getJSONObject("pars").getString("ename");
            String path = js.getJSONObject("pars").getString("path");
            String ispreview = js.getJSONObject("pars").getString("debug");
            UMShareListener shareListener = new UMShareListener() {
                /**
                 * @descrption 分享开始的回调
                 * @param platform 平台类型
                 */
                @Override
                public void onStart(SHARE_MEDIA platform) {
                }

                /**
                 * @descrption 分享成功的回调
                 * @param platform 平台类型
                 */
                @Override
                public void onResult(SHARE_MEDIA platform) {
                    ToastUtils.makeText("分享成功");
                }

                /**
                 * @descrption 分享失败的回调
                 * @param platform 平台类型
                 * @param t 错误原因
                 */
                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    ToastUtils.makeText("分享失败");
                }

                /**
                 * @descrption 分享取消的回调
                 * @param platform 平台类型
                 */
                @Override
                public void onCancel(SHARE_MEDIA platform) {
                    ToastUtils.makeText("分享取消");
                }
            };
            UMImage temp = new UMImage(ToolsDescActivity.this, img);
            // The card's web address is this activity's "url" extra, not a value sent in the
            // message.
            UMMin web = new UMMin(getIntent().getStringExtra("url"));
            web.setThumb(temp);
            web.setTitle(title);
            if (!TextUtils.isEmpty(subtitle)) {
                web.setDescription(subtitle);
            }
            String account = ACache.get(ToolsDescActivity.this).getAsJSONObject("miniProgramList").toString();
            Map<String, String> beanMap = JSON.parseObject(account, new TypeReference<Map<String, String>>() {
            });
            String otherGh_id = beanMap.get(uuid);
            MiniProgramModel miniProgramModel = JSON.parseObject(otherGh_id, MiniProgramModel.class);
            web.setPath(path);
            web.setUserName(miniProgramModel.getMini_id());
            // debug "1" switches the share library to the preview variant of the mini program
            // before sharing.
            if ("1".equals(ispreview)) {
                Config.setMiniPreView();
            }
            new ShareAction(ToolsDescActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
        }

        @JavascriptInterface
        public void share(String data) {
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(data);
            int type = js.getJSONObject("pars").getIntValue("type");
            SHARE_MEDIA theshare = SHARE_MEDIA.WEIXIN_CIRCLE;
            if (type == 1) {
                theshare = SHARE_MEDIA.WEIXIN;
            } else if (type == 2) {
                theshare = SHARE_MEDIA.SINA;
            } else if (type == 3) {
                theshare = SHARE_MEDIA.WEIXIN_CIRCLE;
            } else if (type == 4) {
                theshare = SHARE_MEDIA.QZONE;
            } else if (type == 5) {
                theshare = SHARE_MEDIA.QQ;
            }
            UMWeb webUrl = new UMWeb(js.getJSONObject("pars").getString("shareUrl"));
            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("title"))) {
                webUrl.setTitle(js.getJSONObject("pars").getString("title"));
            }
            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("desTitle"))) {
                webUrl.setDescription(js.getJSONObject("pars").getString("desTitle"));
            }
            new ShareAction(ActivityManager.getInstance().getActivities().getLast()).setPlatform(theshare).withMedia(webUrl).
                    setCallback(new UMShareListener() {
                        /**
                         * @descrption 分享开始的回调
                         * @param platform 平台类型
                         */
                        @Override
                        public void onStart(SHARE_MEDIA platform) {
                        }

                        /**
                         * @descrption 分享成功的回调
                         * @param platform 平台类型
                         */
                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            ToastUtils.makeText("分享成功");
                        }

                        /**
                         * @descrption 分享失败的回调
                         * @param platform 平台类型
                         * @param t 错误原因
                         */
                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            ToastUtils.makeText("分享失败");
                        }

                        /**
                         * @descrption 分享取消的回调
                         * @param platform 平台类型
                         */
                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            ToastUtils.makeText("分享取消");
                        }
                    }).share();
        }
    }

    /**
     * True when the host equals one of two fixed domains or ends with "." plus one of them, so
     * "a.<domain>" matches but "x<domain>" does not. Otherwise the host must equal the host of
     * this activity's url, ignoring case, and relative targets with no host give false.
     */
    private boolean isAppHost(String target) {
        String host = Uri.parse(target).getHost();
        if (host == null) {
            return false;
        }
        String lowerHost = host.toLowerCase(Locale.ROOT);
        if (lowerHost.equals("shipping-portal.example") || lowerHost.endsWith(".shipping-portal.example")
                || lowerHost.equals("shipping-net.example") || lowerHost.endsWith(".shipping-net.example")) {
            return true;
        }
        // A null url or host leaves baseHost null, and equalsIgnoreCase(null) returns false.
        String baseHost = url == null ? null : Uri.parse(url).getHost();
        return host.equalsIgnoreCase(baseHost);
    }

    private void openImageChooserActivity() {
        // Asks the system chooser for any openable image; the answer returns to onActivityResult
        // under PHOTO_REQUEST.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), PHOTO_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == PHOTO_REQUEST) {
            onActivityResultAboveL(requestCode, resultCode, intent);
        }
    }

    /**
     * Cancel, or a result with no data, sends null, which tells the page the choice was cancelled.
     * Multi-select ClipData fills the array, but a non-null data string replaces it with that one
     * Uri.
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
        // The callback is nulled after answering, so the clearUploadMessage call that follows
        // finds nothing to answer.
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
        clearUploadMessage();
    }

    /**
     * Posts the launch url, client source, uid and app type to the share endpoint. An empty
     * returned title shows a "not supported" toast; otherwise a mini program card is shared to
     * WEIXIN using the cache entry under "wx-pxbz".
     */
    private void getsharedate() {
        Map<String, Object> params = new HashMap<>();
        params.put("url", getIntent().getStringExtra("url"));
        params.put("client_source", "1");
        params.put("mid", UserInfoSPCache.getInstance().getUid());
        params.put("apptype", "android");
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(com.alibaba.fastjson.JSONObject ja) {
                com.alibaba.fastjson.JSONObject json = ja.getJSONObject("data");
                share_img = json.getString("img");
                share_content = json.getString("content");
                share_title = json.getString("title");
                share_sign = json.getString("share_sign");
                if (TextUtils.isEmpty(json.getString("title"))) {
                    ToastUtils.makeText("暂不支持分享");
                } else {
                    UMShareListener shareListener = new UMShareListener() {
                        /**
                         * @descrption 分享开始的回调
                         * @param platform 平台类型
                         */
                        @Override
                        public void onStart(SHARE_MEDIA platform) {
                        }

                        /**
                         * @descrption 分享成功的回调
                         * @param platform 平台类型
                         */
                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            ToastUtils.makeText("分享成功");
                        }

                        /**
                         * @descrption 分享失败的回调
                         * @param platform 平台类型
                         * @param t 错误原因
                         */
                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            ToastUtils.makeText("分享失败");
                        }

                        /**
                         * @descrption 分享取消的回调
                         * @param platform 平台类型
                         */
                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            ToastUtils.makeText("分享取消");
                        }
                    };
                    UMImage temp = new UMImage(ToolsDescActivity.this, share_img);
                    UMMin web = new UMMin(getIntent().getStringExtra("url"));
                    web.setThumb(temp);
                    web.setTitle(share_title);
                    if (!TextUtils.isEmpty(share_content)) {
                        web.setDescription(share_content);
                    }
                    String account = ACache.get(ToolsDescActivity.this).getAsJSONObject("miniProgramList").toString();
                    Map<String, String> beanMap = JSON.parseObject(account, new TypeReference<Map<String, String>>() {
                    });
                    String otherGh_id = beanMap.get("wx-pxbz");
                    MiniProgramModel miniProgramModel = JSON.parseObject(otherGh_id, MiniProgramModel.class);
                    // share_sign is placed at the end of the scene value, for example "S1" gives
                    // "/pages/index/index?scene=,goparams,S1".
                    web.setPath("/pages/index/index" + "?scene=" + ",goparams," + share_sign);
                    web.setUserName(miniProgramModel.getMini_id());
                    new ShareAction(ToolsDescActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                }
            }
        }.post("v1/information/share", params, true);
    }

    /**
     * can_share must be exactly 1 to show the button; a missing value reads as 0 through
     * getIntValue and hides it.
     */
    private void getshowshare() {
        Map<String, Object> params = new HashMap<>();
        params.put("url", getIntent().getStringExtra("url"));
        params.put("client_source", "1");
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(com.alibaba.fastjson.JSONObject ja) {
                com.alibaba.fastjson.JSONObject json = ja.getJSONObject("data");
                if (json.getIntValue("can_share") == 1) {
                    sharebtn.setVisibility(View.VISIBLE);
                } else {
                    sharebtn.setVisibility(View.GONE);
                }
            }
        }.post("v1/information/checkcanshare", params, true);
    }

    /**
     * Tells the WebView the pick was cancelled by sending null, if a callback is still waiting.
     */
    private void clearUploadMessage() {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (iszb) {
            destroyWebView();
        }
    }

    /**
     * clearCache(true) removes disk files as well as the memory cache.
     */
    public void destroyWebView() {
        if (mWebView != null) {
            mWebView.clearCache(true);
        }
    }
}
