/*
 * Hosts a web page in a WebView and bridges it to native features: page scripts call methods on
 * the CommunicateAsyna object, registered as CommunicateAsyn, with JSON strings whose fields sit
 * mostly under "pars". Those methods then navigate, share, upload, dial, pay or log out. The
 * launch URL gets common query parameters such as web_token, version, channel, source and uid.
 * These are rebuilt into the shared urlstr field each time a link to an own domain is followed and
 * when the activity resumes after opening a mini program. Image uploads use two paths.
 * select_album stores task_id and opens the inherited photo selector, and onImagesSelected uploads
 * the images and returns their URLs with that task_id through JsHandleCallback. A page file input
 * stores mUploadCallbackAboveL, opens a chooser and gets its Uris back in onActivityResultAboveL.
 * Bridge methods run off the UI thread, so the ones that touch views or the WebView post their
 * work with runOnUiThread.
 */
package com.evrero.hhej.activity.shippingtools;

import android.app.Activity;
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
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.SystemSPCache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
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
import com.evrero.hhej.view.TitleViewNew;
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

public class ToolsDescActivityNew extends PhontoActivity {
    private WebView mWebView;
    private ProgressBar mProgressBar;
    private TitleViewNew mTitleView;
    /**
     * Launch extra "gohome". When it is "1", the title bar's back button finishes the activity
     * instead of stepping back through the WebView history.
     */
    private String gotohome = "";
    private DragLineLayout kefudrag_layout;
    private ImageView kefu_button, close_kefu;
    /**
     * Nav string taken from the last showFloatView call. The floating service layout passes it to
     * GotoYZFUtil.genneralgoto when tapped, so it stays null if the page never called
     * showFloatView.
     */
    private String mynavstr;
    /**
     * Image count from select_album, parsed to an int when the photo selector opens.
     */
    private String num;
    private String maxsize;
    /**
     * Read from the top level of the select_album payload, not from "pars". It is echoed back next
     * to the uploaded URLs in onImagesSelected so the page can match the result to its request.
     */
    private String task_id;
    // 为 true 时，从其他小程序返回后刷新当前页面
    private boolean iscashing = false;

    @Override
    protected boolean isShowFloatCs() {
        return true;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views. initView must run before
        // initData, which uses mTitleView and mWebView and starts the first load.
        super.created(savedInstanceState);
        setContentView(R.layout.activity_tools_descnew);
        initView();
        initData();
    }

    private void initView() {
        mTitleView = (TitleViewNew) findViewById(R.id.tilte);
        mWebView = (WebView) findViewById(R.id.wv_shop);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_shop);
        // Exposes the activity itself to page scripts as "android". On API 17 and later only its
        // @JavascriptInterface methods, such as getClient, can be reached.
        mWebView.addJavascriptInterface(this, "android");
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);  //支持通过JS打开新窗口
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);     //支持缩放
        settings.setTextZoom(100);
        settings.setBuiltInZoomControls(false);   //不启用内置缩放装置
        settings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        // Only launches flagged "isztj" show a consent dialog before turning on geolocation, and
        // only when the stored "islocation" value is -1. Any other stored value leaves the
        // geolocation setting as it is. Launches without the flag enable it directly.
        if (getIntent().getBooleanExtra("isztj", false)) {
            if (AndroidUtils.getIntByKey(this, "islocation") == -1) {
                new android.app.AlertDialog.Builder(this)
                        .setTitle("即将申请权限")
                        .setMessage("为了帮您找到最近的健康服务，在申请'位置”权限后，体检项目会以您到医院的距离由近到远进行排序，需您同意")
                        .setCancelable(false)
                        .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is not blocking, so this setting can change after the
                                // first load has already started. Agreeing stores 1, so the check
                                // above no longer matches on later launches.
                                settings.setGeolocationEnabled(true);
                                AndroidUtils.saveIntByKey(ToolsDescActivityNew.this, "islocation", 1);
                            }
                        })
                        .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Nothing is stored on refusal, so a later flagged launch with the
                                // same stored value asks again.
                                settings.setGeolocationEnabled(false);
                            }
                        }).create().show();
            }
        } else {
            settings.setGeolocationEnabled(true);
        }
        settings.setMediaPlaybackRequiresUserGesture(false);
        //设置 UA 的时候，只能在 webSettings.getUserAgentString() 获取的原始字符串基础上添加，不能修改或者删除
        settings.setUserAgentString(settings.getUserAgentString().concat(";XiaoEApp"));//关键代码，设置 UA
        Log.i("userAgent", "User Agent:" + settings.getUserAgentString());

        if (Build.VERSION.SDK_INT >= 21) {//允许混合内容
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The bridge object the page calls as window.CommunicateAsyn. onPageFinished also calls
        // it.
        mWebView.addJavascriptInterface(new CommunicateAsyna(), "CommunicateAsyn");
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            /**
             * 微信支付页面补充 Referer；http(s) 链接在当前 WebView 中加载，自家域名的附加公共参数；
             * 其他协议交给系统处理，自家域名的链接附加公共参数。
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //wx.tenpay.com
                if (url.contains("wx.tenpay.com")) {
                    // Links containing the payment host are loaded with an added Referer header.
                    // The method then returns false, so the WebView also goes on with its own load
                    // of the URL.
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "https://h5-pay.sdk.xiaoe-tech.com");
                    view.loadUrl(url, extraHeaders);
                    return false;
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    // http(s) links to other hosts are loaded as they are, with no token or app
                    // parameters appended.
                    if (!isOwnHost(url)) {
                        view.loadUrl(url);
                        return false;
                    }
                    // For own hosts the common parameters are rebuilt into the shared urlstr
                    // field. The builder yields a string that starts with "?", for example
                    // "?web_token=t&version=v&...".
                    urlstr = Uri.parse("").buildUpon()
                            .appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                            .appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext()))// 版本号
                            .appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext()))
                            .appendQueryParameter("source", "android")// 来源
                            .appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid()).toString();
                    if (url.contains("?")) {
                        urlstr = urlstr.replace("?", "&");
                    }
                    view.loadUrl(url + urlstr);
                    return true;
                }

                try {
                    // Non-http(s) URLs such as tel: or app schemes are handed to the system with
                    // ACTION_VIEW. The intent starts from the most recent activity in
                    // ActivityManager.
                    if (!url.contains("shipping-home.example") && !url.contains("shipping-net.example")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        BaseActivity baseActivity = (BaseActivity) ActivityManager.getInstance().getActivities().getLast();
                        baseActivity.startActivity(intent);
                    } else {
                        // For URLs mentioning an own domain this branch also overwrites the shared
                        // urlstr field. The intent below is still built from the unmodified url.
                        urlstr = Uri.parse("").buildUpon()
                                .appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                                .appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext()))// 版本号
                                .appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext()))
                                .appendQueryParameter("source", "android")// 来源
                                .appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid()).toString();
                        if (url.contains("?")) {
                            urlstr = urlstr.replace("?", "&");
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        BaseActivity baseActivity = (BaseActivity) ActivityManager.getInstance().getActivities().getLast();
                        baseActivity.startActivity(intent);
                    }
                    return true;
                } catch (Exception e) {
                    // Any failure, such as no app handling the scheme or the last activity not
                    // being a BaseActivity, returns false so the WebView handles the URL itself.
                    return false;
                }
            }

            // 证书错误时按默认处理，拒绝加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            public void onPageFinished(WebView view, String url) {
                // Injects a script that sends the full page HTML to the bridge's showSource after
                // each page finishes. showSource has an empty body, so the HTML is received and
                // discarded.
                view.loadUrl("javascript:window.CommunicateAsyn.showSource('<html>'+"
                        + "document.getElementsByTagName('html')[0].innerHTML+'</html>');");
                super.onPageFinished(view, url);
            }
        });
        // 支持显示进度条
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 判断进度条加载，如果加载完成就隐藏进度条，否则显示进度
                if (newProgress >= 99) {
                    // Progress of 99 or more counts as finished. For example, at 99 the bar is
                    // hidden and the WebView shown, and at 98 the bar shows 98.
                    mProgressBar.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                } else {
                    mProgressBar.setProgress(newProgress);
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }

            // 接收网页的标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title replaces the bar text only when the launch intent carried no
                // "title" extra, so a supplied title always wins.
                if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                    mTitleView.setTitleText(title);
                }
            }

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                super.onConsoleMessage(message, lineNumber, sourceID);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Each origin asking for location gets a native dialog. The callback is answered
                // with the user's choice, and the last argument false means the choice is not
                // remembered.
                new android.app.AlertDialog.Builder(ToolsDescActivityNew.this)
                        .setMessage(origin + " 请求获取您的位置")
                        .setCancelable(false)
                        .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        }).create().show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Keeps the WebView's file callback until onActivityResultAboveL answers it.
                // Returning true tells the WebView that this code will deliver the result.
                mUploadCallbackAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }


        });
        kefudrag_layout = (DragLineLayout) findViewById(R.id.kefudrag_layout);
        kefu_button = (ImageView) findViewById(R.id.kefu_button);
        // The floating service button shows the cached avatar only when wxCSData exists and has a
        // non-empty special_avatar_uri. Otherwise it keeps its layout visibility.
        org.json.JSONObject cs = ACache.get(this).getAsJSONObject("wxCSData");
        if (cs != null && !TextUtils.isEmpty(cs.optString("special_avatar_uri"))) {
            kefu_button.setVisibility(View.VISIBLE);
            Glide.with(this).load(cs.optString("special_avatar_uri")).dontAnimate()
                    .into(kefu_button);
        }
        kefudrag_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Uses mynavstr as last set by showFloatView, so tapping before any
                        // showFloatView call passes null.
                        GotoYZFUtil.genneralgoto(getBaseContext(), mynavstr, "");
                    }
                });
            }
        });
        close_kefu = (ImageView) findViewById(R.id.close_kefu);
        close_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the whole draggable layout. Only a later showFloatView call from the page
                // makes it visible again.
                kefudrag_layout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Scratch holder for the built query string. initData, shouldOverrideUrlLoading and onResume
     * each overwrite it before use.
     */
    private String urlstr;
    /**
     * The launch URL from the "url" extra. onResume reloads from it and isTokenHost compares hosts
     * against it.
     */
    private String url;

    /**
     * Matches a host exactly or as a subdomain. "m.shipping-home.example" matches, but
     * "xshipping-home.example" does not, because the suffix check needs the leading dot. Links
     * without a host, such as "tel:123", return false. The comparison is case-insensitive through
     * the lower-casing with Locale.ROOT.
     */
    private static boolean isOwnHost(String link) {
        String host = Uri.parse(link).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("shipping-home.example") || host.endsWith(".shipping-home.example")
                || host.equals("shipping-net.example") || host.endsWith(".shipping-net.example");
    }

    /**
     * 网页令牌只附加给自家域名或本页面所在的域名
     */
    private boolean isTokenHost(String link) {
        // Depends on url having been set by initData. A link with no host is accepted only if
        // isOwnHost accepts it, which it never does.
        String host = Uri.parse(link).getHost();
        return isOwnHost(link) || (host != null && host.equalsIgnoreCase(Uri.parse(url).getHost()));
    }

    private void initData() {
        // The "url" extra is required here, because Uri.parse is called on it just below.
        url = getIntent().getStringExtra("url");
        String notitle = getIntent().getStringExtra("notitle");
        // The title bar is hidden when the launch URL has isShowNav=0 or the "notitle" extra is
        // "1". A thin title_line view is shown in its place.
        String isShowNav = Uri.parse(url).getQueryParameter("isShowNav");
        gotohome = getIntent().getStringExtra("gohome");
        if (TextUtils.equals("0", isShowNav) || "1".equals(notitle)) {
            mTitleView.setVisibility(View.GONE);
            findViewById(R.id.title_line).setVisibility(View.VISIBLE);
        } else {
            initTitleNew(getIntent().getStringExtra("title"));
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.getBack().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With gohome set to "1" back always leaves the activity. Otherwise it walks
                    // the WebView history first and finishes only when there is nothing to go back
                    // to.
                    if ("1".equals(gotohome)) {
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


        // The first load picks one of four URL shapes, checked in order: "isyzf", "isdengji", a
        // non-empty "nav_str", and the default.
        if (getIntent().getBooleanExtra("isyzf", false)) {
            org.json.JSONObject cs = ACache.get(this).getAsJSONObject("wxCSData");
            String cs_name = "";
            if (cs != null && !TextUtils.isEmpty(cs.optString("cs_name"))) {
                cs_name = cs.optString("cs_name");
            }
            // buildUpon merges these parameters into the URL's existing query itself, so no "?" to
            // "&" swap is needed. c1 is the cached cs_name or "" when the cache or field is
            // missing.
            mWebView.loadUrl(Uri.parse(url).buildUpon()
                    .appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid())
                    .appendQueryParameter("c1", cs_name)
                    .appendQueryParameter("c2", getIntent().getStringExtra("keyword"))
                    .toString());
        } else if (getIntent().getBooleanExtra("isdengji", false)) {
            // Loaded without any appended parameters.
            mWebView.loadUrl(url);
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("nav_str"))) {
            // Besides the common parameters this branch adds mode from the cached "isNight" value,
            // id from the "id" extra and the nav string.
            urlstr = Uri.parse("").buildUpon()
                    .appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                    .appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext()))// 版本号
                    .appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext()))
                    .appendQueryParameter("mode", ACache.get(this).getAsString("isNight"))
                    .appendQueryParameter("id", getIntent().getStringExtra("id"))
                    .appendQueryParameter("source", "android")// 来源
                    .appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid())
                    .appendQueryParameter("nav", getIntent().getStringExtra("nav_str")).toString();

            // Same query joining as in shouldOverrideUrlLoading: the leading "?" becomes "&" when
            // url already has a query.
            if (url.contains("?")) {
                urlstr = urlstr.replace("?", "&");
            }
            Log.i("webload", "initData: " + url);
            mWebView.loadUrl(url + urlstr);
        } else {
            // m_params is sent as a JSON text such as {"in_source":"android","position":...}, with
            // position taken from the "h5position" extra.
            JSONObject obj = new JSONObject();
            obj.put("in_source", "android");
            obj.put("position", getIntent().getStringExtra("h5position"));
            // The default branch reads id from "newid" rather than "id" and also forwards the
            // showimg and further_token extras.
            urlstr = Uri.parse("").buildUpon()
                    .appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                    .appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext()))// 版本号
                    .appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext()))
                    .appendQueryParameter("mode", ACache.get(this).getAsString("isNight"))
                    .appendQueryParameter("id", getIntent().getStringExtra("newid"))
                    .appendQueryParameter("source", "android")// 来源
                    .appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid())
                    .appendQueryParameter("m_params", obj.toJSONString())
                    .appendQueryParameter("showimg", getIntent().getStringExtra("showimg"))
                    .appendQueryParameter("further_token", getIntent().getStringExtra("further_token"))
                    .toString();

            if (url.contains("?")) {
                urlstr = urlstr.replace("?", "&");
            }
            Log.i("webload", "initData: " + url);
            mWebView.loadUrl(url + urlstr);
        }
    }


    /**
     * Bridge methods run off the UI thread, while WebView calls must run on it. This helper posts
     * the load so gotos can call it from the bridge thread.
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
    public void onImagesSelected(List<String> list) {
        super.onImagesSelected(list);
        // Copies the selected paths into a new list before uploading.
        List<String> files = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            files.add(list.get(i));
        }
        new UploadImgRetrofitHttpClientH5() {
            @Override
            protected void onUploadSuccess(String url) {
                // The upload result arrives as one comma-joined string. For example, "a.jpg,b.jpg"
                // becomes pars ["a.jpg","b.jpg"], sent with the task_id stored by select_album.
                String[] pars = url.split(",");
                JSONObject obj = new JSONObject();
                obj.put("pars", pars);
                obj.put("task_id", task_id);
                Log.d("myweb", obj.toJSONString());
                // Returns the result by calling the page's global JsHandleCallback with the JSON
                // text wrapped in single quotes.
                mWebView.loadUrl("javascript:JsHandleCallback('" + obj.toJSONString() + "')");
            }
        }.upload(files);
    }


    @Override
    public void onResume() {
        super.onResume();
        // A flag set elsewhere shows a hint dialog once on resume, and is reset to 0 first so it
        // does not show again.
        if (Constants.isgotowxmini == 1) {
            Constants.isgotowxmini = 0;
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setTitle("")
                    .setMessage("您可打开微信，搜索“" + Constants.mininame + "”，或尝试升级手机系统版本后，再次体验。")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create().show();
        }
        // Set by open_miniapp when the page asked for a refresh. The launch URL is reloaded with
        // fresh common parameters, without mode, nav or m_params, and the flag is cleared so later
        // resumes do not reload.
        if (iscashing) {
            urlstr = Uri.parse("").buildUpon()
                    .appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                    .appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext()))// 版本号
                    .appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext()))
                    .appendQueryParameter("id", getIntent().getStringExtra("newid"))
                    .appendQueryParameter("source", "android")// 来源
                    .appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid()).toString();
            if (url.contains("?")) {
                urlstr = urlstr.replace("?", "&");
            }
            mWebView.loadUrl(url + urlstr);
            iscashing = false;
        }
    }

    /**
     * Each bridge method parses its argument with fastjson. If "pars" is absent, getJSONObject
     * returns null and the next field read throws NullPointerException on the bridge thread.
     */
    private class CommunicateAsyna {
        /**
         * Raw payload of the last gotos call, re-sent by buss.
         */
        private String lastJson;

        /**
         * Receives the page HTML injected by onPageFinished.
         */
        @JavascriptInterface
        public void showSource(String url) {

        }

        @JavascriptInterface
        public void gotos(final String jsondata) {
            // Dispatches on pars.marker. "3" opens link in an external app, "2" loads it here, "1"
            // opens a native screen, and "4" loads it here and toggles the title bar. Any other
            // marker does nothing.
            lastJson = jsondata;
            System.out.println("=========" + jsondata);
            JSONObject mJsonArray = JSONObject.parseObject(jsondata);
            // 根据 marker 类型跳转：3 外部浏览器，2/4 当前页面加载，1 打开应用内界面
            if (mJsonArray.getJSONObject("pars").getString("marker").equals("3")) {
                // The intent starts from the most recent activity in ActivityManager rather than
                // from this one.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mJsonArray.getJSONObject("pars").getString("link")));
                BaseActivity baseActivity = (BaseActivity) ActivityManager.getInstance().getActivities().getLast();
                baseActivity.startActivity(intent);
            } else if (mJsonArray.getJSONObject("pars").getString("marker").equals("2")) {
                String token = isTokenHost(mJsonArray.getJSONObject("pars").getString("link")) ? UserInfoSPCache.getInstance().getWebToken() : "";
                if (!TextUtils.isEmpty(mJsonArray.getJSONObject("pars").getString("params"))) {
                    refreshWebViewGoods(mJsonArray.getJSONObject("pars").getString("link") + token + mJsonArray.getJSONObject("pars").getString("params"));
                } else {
                    refreshWebViewGoods(mJsonArray.getJSONObject("pars").getString("link") + token);
                }
            } else if (mJsonArray.getJSONObject("pars").getString("marker").equals("1")) {
                // Link "nav_010" with params opens the training certificate screen using
                // main_type_ename and sub_type_ename from the params object. Other links with
                // params go to AndroidUtils.statactivity with the params text.
                if (!TextUtils.isEmpty(mJsonArray.getJSONObject("pars").getString("params")) && "nav_010".equals(mJsonArray.getJSONObject("pars").getString("link"))) {
                    final String main_type_ename = mJsonArray.getJSONObject("pars").getJSONObject("params").getString("main_type_ename");
                    final String sub_type_ename = mJsonArray.getJSONObject("pars").getJSONObject("params").getString("sub_type_ename");
                    startActivity(new Intent(ToolsDescActivityNew.this, TrainingCertificateActivity.class).putExtra("main_type_ename", main_type_ename).putExtra("sub_type_ename", sub_type_ename));
                } else if (!TextUtils.isEmpty(mJsonArray.getJSONObject("pars").getString("params"))) {
                    // Links without params go to statactivity with an empty params string, whether
                    // or not the launch had "isphysical".
                    AndroidUtils.statactivity(mJsonArray.getJSONObject("pars").getString("link"), ToolsDescActivityNew.this, mJsonArray.getJSONObject("pars").getString("id"), false, mJsonArray.getJSONObject("pars").getString("params"));
                } else {
                    if (getIntent().getBooleanExtra("isphysical", false)) {
                        AndroidUtils.statactivity(mJsonArray.getJSONObject("pars").getString("link"), ToolsDescActivityNew.this, mJsonArray.getJSONObject("pars").getString("id"), false, "");
                    } else {
                        AndroidUtils.statactivity(mJsonArray.getJSONObject("pars").getString("link"), ToolsDescActivityNew.this, mJsonArray.getJSONObject("pars").getString("id"), false, "");
                    }
                }
            } else if (mJsonArray.getJSONObject("pars").getString("marker").equals("4")) {
                // Title bar visibility is decided on the bridge thread and applied on the UI
                // thread. hasNav "0" hides it, and any other value, including missing, shows it.
                final boolean hideNav = "0".equals(mJsonArray.getJSONObject("pars").getString("hasNav"));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (hideNav) {
                            mTitleView.setVisibility(View.GONE);
                        } else {
                            mTitleView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // Same token and concatenation rule as marker "2".
                String token = isTokenHost(mJsonArray.getJSONObject("pars").getString("link")) ? UserInfoSPCache.getInstance().getWebToken() : "";
                if (!TextUtils.isEmpty(mJsonArray.getJSONObject("pars").getString("params"))) {
                    refreshWebViewGoods(mJsonArray.getJSONObject("pars").getString("link") + token + mJsonArray.getJSONObject("pars").getString("params"));
                } else {
                    refreshWebViewGoods(mJsonArray.getJSONObject("pars").getString("link") + token);
                }
            }
        }

        @JavascriptInterface
        public void goto_requestFocus(String obj) {
            // Moves input focus to the WebView, posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.requestFocus();
                }
            });
        }


        @JavascriptInterface
        public void goto_webview(String jsondata) {
            JSONObject mJsonArray = JSONObject.parseObject(jsondata);
            boolean noheader;
            // Opens a separate web activity. Missing string fields default to "", and a missing
            // noheader reads as false.
            noheader = mJsonArray.getJSONObject("pars").getBooleanValue("noheader");
            String nav = "";//nav_new这种类型的导航
            String pageurl = "";
            String id = "";
            String name = "";
            String params = "";
            if (!TextUtils.isEmpty(mJsonArray.getJSONObject("pars").getString("nav"))) {
                nav = mJsonArray.getJSONObject("pars").getString("nav");
            }
            if (!TextUtils.isEmpty(mJsonArray.getJSONObject("pars").getString("url"))) {
                pageurl = mJsonArray.getJSONObject("pars").getString("url");
            }
            if (!TextUtils.isEmpty(mJsonArray.getJSONObject("pars").getString("id"))) {
                id = mJsonArray.getJSONObject("pars").getString("id");
            }
            if (!TextUtils.isEmpty(mJsonArray.getJSONObject("pars").getString("name"))) {
                name = mJsonArray.getJSONObject("pars").getString("name");
            }
            if (!TextUtils.isEmpty(mJsonArray.getJSONObject("pars").getString("params"))) {
                params = mJsonArray.getJSONObject("pars").getString("params");
            }
            startActivity(new Intent(ToolsDescActivityNew.this, AppToWebActivityGeneral.class)
                    .putExtra("url", pageurl)
                    .putExtra("nav", nav)
                    .putExtra("id", id)
                    .putExtra("name", name)
                    .putExtra("params", params)
                    .putExtra("noheader", noheader));
        }

        // 拨打电话
        @JavascriptInterface
        public void callPhone(String jsondata) {
            JSONObject mJsonArray = JSONObject.parseObject(jsondata);
            // An empty phone string skips the call. ACTION_DIAL only opens the dialer with the
            // number filled in and places no call.
            if (!"".equals(mJsonArray.getJSONObject("pars").getString("phone"))) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mJsonArray.getJSONObject("pars").getString("phone"));
                intent.setData(data);
                startActivity(intent);
            }
        }

        // 进入咨询
        @JavascriptInterface
        public void contact_plug_id(String jsondata) {
            final JSONObject mJsonArray = JSONObject.parseObject(jsondata);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A missing cs_teacher_type reads as 0, and a missing order_number is sent as
                    // "".
                    int cs_type = mJsonArray.getJSONObject("pars").getIntValue("cs_teacher_type");
                    String out_trade_num = "";
                    if (!TextUtils.isEmpty(mJsonArray.getJSONObject("pars").getString("order_number"))) {
                        out_trade_num = mJsonArray.getJSONObject("pars").getString("order_number");
                    }
                    GotoYZFUtil.gotominionlinewehcat(ToolsDescActivityNew.this, cs_type, out_trade_num);
                }
            });
        }

        // 从相册中选择照片
        @JavascriptInterface
        public void select_album(String jsondata) {
            JSONObject mJsonArray = JSONObject.parseObject(jsondata);
            // num must be a decimal integer, because Integer.parseInt below throws on null or
            // non-numeric text before the selector opens.
            num = mJsonArray.getJSONObject("pars").getString("num");
            maxsize = mJsonArray.getJSONObject("pars").getString("maxSize");
            task_id = mJsonArray.getString("task_id");
            // Presumably opens the inherited photo selector. Selected images come back through
            // onImagesSelected, which uploads them and reports to the page.
            showPhotoSelector(false, false, true, Integer.parseInt(num));
        }

        // 重新登录
        @JavascriptInterface
        public void goto_logout(String obj) {
            // Clears the analytics account and cached user data, then zeroes two daily counters
            // keyed "cv_" and "company_" followed by today's date in yyyyMMdd form.
            MobclickAgent.onProfileSignOff();
            UserInfoSPCache.getInstance().clear();
            SystemSPCache.getInstance().put(String.format("cv_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")), 0);
            SystemSPCache.getInstance().put(String.format("company_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")), 0);
            // The launcher intent with CLEAR_TOP brings the app back to its start screen. It is
            // started before the process is killed below, so the fresh start comes from the new
            // launch.
            Intent intent = getApplicationContext().getPackageManager()
                    .getLaunchIntentForPackage(getApplicationContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            //这句话的作用是，如果你的app处于开启状态。直接返回首页，
            // 如果APP没有被开启，则开启应用后直接跳转到首页
            getApplicationContext().startActivity(intent);
            // The main activity is dropped from ActivityManager and this one finished before the
            // process ends.
            ActivityManager.getInstance().removeActivity(MainActivity.class);
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        @JavascriptInterface
        public void goBack(String obj) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Closes this page on the UI thread.
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void showFloatView(String jsondata) {
            JSONObject mJsonArray = JSONObject.parseObject(jsondata);
            // Stores the nav string for the floating button's tap handler, then shows the layout.
            mynavstr = mJsonArray.getJSONObject("pars").getString("nav");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The layout was hidden by hideFloatView or by the close button.
                    kefudrag_layout.setVisibility(View.VISIBLE);
                }
            });
        }

        @JavascriptInterface
        public void hideFloatView(String jsondata) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    kefudrag_layout.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void goto_yzf(String jsondata) {
            JSONObject mJsonArray = JSONObject.parseObject(jsondata);
            final String navstr = mJsonArray.getJSONObject("pars").getString("nav");
            final String type = mJsonArray.getJSONObject("pars").getString("type");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Type "1" opens WeChat through GotoYZFUtil.gowehcat. Type "0" and every other
                    // value, including missing, use genneralgoto with the nav string.
                    if ("0".equals(type)) {
                        GotoYZFUtil.genneralgoto(getBaseContext(), navstr, "");
                    } else if ("1".equals(type)) {//跳转微信
                        GotoYZFUtil.gowehcat(getBaseContext());
                    } else {
                        GotoYZFUtil.genneralgoto(getBaseContext(), navstr, "");
                    }
                }
            });
        }

        // 打开其他小程序，iscashing 为 1 时返回后刷新当前页面
        @JavascriptInterface
        public void open_miniapp(String jsondata) {
            final JSONObject mJsonArray = JSONObject.parseObject(jsondata);
            // The refresh flag is set on the bridge thread before the jump is posted, so onResume
            // sees it when the user comes back. Only iscashing 1 sets it, and nothing here clears
            // it.
            if (mJsonArray.getJSONObject("pars").getIntValue("iscashing") == 1) {
                iscashing = true;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String miniurl = mJsonArray.getJSONObject("pars").getString("ename");
                    String subPath = "";
                    String params = "";
                    String type = "";
                    if (!TextUtils.isEmpty(mJsonArray.getJSONObject("pars").getString("path"))) {
                        subPath = mJsonArray.getJSONObject("pars").getString("path");
                    }
                    if (!TextUtils.isEmpty(mJsonArray.getJSONObject("pars").getString("params"))) {
                        params = mJsonArray.getJSONObject("pars").getString("params");
                    }
                    if (!TextUtils.isEmpty(mJsonArray.getJSONObject("pars").getString("miniProgramType"))) {
                        type = mJsonArray.getJSONObject("pars").getString("miniProgramType");
                    }
                    GotoYZFUtil.goothermini(ToolsDescActivityNew.this, miniurl, subPath, params, type);
                    // When Utils.isFastClick returns true right after the jump, Utils.num is reset
                    // and the same hint dialog shown in onResume is displayed.
                    if (Utils.isFastClick()) {
                        Utils.num = 0;
                        new androidx.appcompat.app.AlertDialog.Builder(ToolsDescActivityNew.this)
                                .setTitle("")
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
        public void save_img(String obj) {
            JSONObject mJsonArray = JSONObject.parseObject(obj);
            // imgType 2 means the image is inline base64, and any other number means a network URL
            // to download. A missing or non-numeric imgType throws NumberFormatException.
            if (Integer.parseInt(mJsonArray.getJSONObject("pars").getString("imgType")) == 2) {
                String imgUrl = mJsonArray.getJSONObject("pars").getString("imgUrl");
                // Drops everything up to the first comma, so "data:image/png;base64,<data>"
                // decodes only <data>. Without a comma indexOf gives -1, the start becomes 0, and
                // the whole string is decoded.
                Bitmap bitmap = PhotoUtils.base64ToBitmap(imgUrl.substring(imgUrl.indexOf(",") + 1));
                PhotoUtils.saveImageToGallery(ToolsDescActivityNew.this, bitmap);
            } else {
                String imgUrl = mJsonArray.getJSONObject("pars").getString("imgUrl");
                // A network image is saved through DonwloadSaveImg.
                DonwloadSaveImg.donwloadImg(ToolsDescActivityNew.this, imgUrl);
            }

        }

        //        type	分享到	0全部打开，1微信，2新浪微博，3微信朋友圈，4QQ空间，5QQ好友
        //        imgType	图片类型	"1 网络图片,2 base64",
        //        imgUrl	图片地址
        // FOR WEUI CODE 分享
        @JavascriptInterface
        public void share_img(String jsondata) {

            UMShareListener mShareListener = new UMShareListener() {
                @Override
                public void onResult(SHARE_MEDIA platform) {
                    //分享回调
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

                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }
            };
            final JSONObject mJsonArray = JSONObject.parseObject(jsondata);
            // The type must be numeric text, because parseInt throws otherwise.
            int type = Integer.parseInt(mJsonArray.getJSONObject("pars").getString("type"));
            // The default target for any type outside 1 to 5 in the else branch below.
            SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
            if (type == 0) {
                // Type 0 opens a share board for four platforms. The image is built only when a
                // platform is tapped, and that platform replaces the default.
                ShareAction s = new ShareAction(ToolsDescActivityNew.this);
                s.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setCallback(mShareListener)
                        .setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                UMImage image;
                                // Same base64 or URL choice as in save_img.
                                if (Integer.parseInt(mJsonArray.getJSONObject("pars").getString("imgType")) == 2) {//base64类型
                                    String imgUrl = mJsonArray.getJSONObject("pars").getString("imgUrl");
                                    Bitmap bitmap = PhotoUtils.base64ToBitmap(imgUrl.substring(imgUrl.indexOf(",") + 1));
                                    image = new UMImage(ToolsDescActivityNew.this, bitmap);
                                } else {//网络图片地址
                                    image = new UMImage(ToolsDescActivityNew.this,
                                            mJsonArray.getJSONObject("pars").getString("imgUrl"));
                                }
                                new ShareAction(ToolsDescActivityNew.this)
                                        .setPlatform(share_media)
                                        .setCallback(mShareListener)
                                        .withMedia(image)
                                        .share();
                            }
                        })
                        .open();
            } else {
                // Type 1 shares to WeChat, 2 to Sina Weibo, 3 to WeChat Moments, 4 to QZone and 5
                // to QQ. For example, type 7 matches none of them and keeps the WeChat Moments
                // default.
                if (type == 1) {
                    share_media = SHARE_MEDIA.WEIXIN;
                } else if (type == 2) {
                    share_media = SHARE_MEDIA.SINA;
                } else if (type == 3) {
                    share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                } else if (type == 4) {
                    share_media = SHARE_MEDIA.QZONE;
                } else if (type == 5) {
                    share_media = SHARE_MEDIA.QQ;
                }
                UMImage image;
                if (Integer.parseInt(mJsonArray.getJSONObject("pars").getString("imgType")) == 2) {
                    String imgUrl = mJsonArray.getJSONObject("pars").getString("imgUrl");
                    Bitmap bitmap = PhotoUtils.base64ToBitmap(imgUrl.substring(imgUrl.indexOf(",") + 1));
                    image = new UMImage(ToolsDescActivityNew.this, bitmap);
                } else {
                    image = new UMImage(ToolsDescActivityNew.this,
                            mJsonArray.getJSONObject("pars").getString("imgUrl"));
                }
                // Direct shares start from the most recent activity in ActivityManager, while the
                // board for type 0 uses this activity.
                new ShareAction(ActivityManager.getInstance().getActivities().getLast())
                        .setPlatform(share_media)
                        .withMedia(image)
                        .setCallback(mShareListener)
                        .share();
            }
        }

        // 分享小程序，小程序 id 从缓存的 miniProgramList 中按 ename 查找
        @JavascriptInterface
        public void share_miniapp(String jsondata) {
            JSONObject mJsonArray = JSONObject.parseObject(jsondata);
            String title = mJsonArray.getJSONObject("pars").getString("title");
            String image = mJsonArray.getJSONObject("pars").getString("image");
            String subTitle = mJsonArray.getJSONObject("pars").getString("subTitle");
            String ename = mJsonArray.getJSONObject("pars").getString("ename");
            String path = mJsonArray.getJSONObject("pars").getString("path");
            String debug = mJsonArray.getJSONObject("pars").getString("debug");
            UMShareListener mShareListener = new UMShareListener() {
                @Override
                public void onResult(SHARE_MEDIA platform) {
                    //分享回调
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

                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }
            };
            // The page's image URL becomes the card thumbnail. The UMMin constructor receives this
            // page's launch URL, not a value from the payload.
            UMImage image2 = new UMImage(ToolsDescActivityNew.this, image);
            UMMin umMin = new UMMin(getIntent().getStringExtra("url"));
            umMin.setThumb(image2);
            umMin.setTitle(title);
            if (!TextUtils.isEmpty(subTitle)) {
                umMin.setDescription(subTitle);
            }
            // The cached "miniProgramList" object maps each ename to a JSON text, which is parsed
            // into MiniProgramModel for its mini_id. A missing cache entry makes cs null, and an
            // unknown ename makes the model null. Either one throws NullPointerException before
            // sharing.
            org.json.JSONObject cs = ACache.get(ToolsDescActivityNew.this).getAsJSONObject("miniProgramList");
            String jsonData = cs.toString();
            Map<String, String> jsonMap = JSONObject.parseObject(jsonData, new TypeReference<Map<String, String>>() {
            });
            MiniProgramModel miniProgramModel = JSON.parseObject(jsonMap.get(ename), MiniProgramModel.class);
            umMin.setPath(path);
            // The mini program is chosen by mini_id from the cache, and the path comes from the
            // payload.
            umMin.setUserName(miniProgramModel.getMini_id());
            if ("1".equals(debug)) {
                // A debug value of "1" switches the sharing SDK to preview mode through
                // Config.setMiniPreView before sharing.
                Config.setMiniPreView();
            }
            new ShareAction(ToolsDescActivityNew.this).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(mShareListener).share();

        }

        // FOR WEUI 分享
        @JavascriptInterface
        public void share(String jsondata) {
            JSONObject mJsonArray = JSONObject.parseObject(jsondata);
            // getIntValue returns 0 for a missing type, and 0 matches no branch below, so the
            // share goes to WeChat Moments.
            int type = mJsonArray.getJSONObject("pars").getIntValue("type");
            SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
            if (type == 1) {
                share_media = SHARE_MEDIA.WEIXIN;
            } else if (type == 2) {
                share_media = SHARE_MEDIA.SINA;
            } else if (type == 3) {
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
            } else if (type == 4) {
                share_media = SHARE_MEDIA.QZONE;
            } else if (type == 5) {
                share_media = SHARE_MEDIA.QQ;
            }
            // Shares a web link. Title and description are set only when the page supplies
            // non-empty values.
            UMWeb web = new UMWeb(mJsonArray.getJSONObject("pars").getString("shareUrl"));

            if (!TextUtils.isEmpty(mJsonArray.getJSONObject("pars").getString("title"))) {
                web.setTitle(mJsonArray.getJSONObject("pars").getString("title")); //标题
            }
            if (!TextUtils.isEmpty(mJsonArray.getJSONObject("pars").getString("desTitle"))) {
                web.setDescription(mJsonArray.getJSONObject("pars").getString("desTitle"));
            }
            // Starts from the most recent activity in ActivityManager. Result, error and cancel
            // each show a short toast.
            new ShareAction(ActivityManager.getInstance().getActivities().getLast())
                    .setPlatform(share_media)
                    .withMedia(web)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            //分享回调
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

                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }
                    })
                    .share();
        }

        // 提示检查更新
        @JavascriptInterface
        public void check_update(String obj) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checks for an app update on the UI thread, with background checking turned
                    // on.
                    AppDownLoad appDownLoad = new AppDownLoad(ToolsDescActivityNew.this);
                    appDownLoad.setBackstageCheck(true);
                    appDownLoad.checkVersion(true);

                }
            });
        }

        @JavascriptInterface
        public void refresh_success(String obj) {

        }

        // 跳转订单支付
        @JavascriptInterface
        public void goto_pay(String obj) {
            // Passes the two payment identifiers to the payment screen as they are, without
            // checking them.
            JSONObject mJsonArray = JSONObject.parseObject(obj);
            String order_sub_pay_id = mJsonArray.getJSONObject("pars").getString("order_sub_pay_id");
            String order_sub_pay_num = mJsonArray.getJSONObject("pars").getString("order_sub_pay_num");
            startActivity(new Intent(ToolsDescActivityNew.this, CheckPayActivityGeneral.class)
                    .putExtra("order_sub_pay_id", order_sub_pay_id)
                    .putExtra("order_sub_pay_num", order_sub_pay_num));
        }

        public void buss(View view) {
            JSONObject obj = new JSONObject();
            obj.put("fn", "debugClientErro");
            obj.put("pars", "测试一下");
            obj.put("task_id", "CT_1528097107146");
            mWebView.loadUrl("javascript:JsHandleCallback('" + lastJson + "')");
        }
    }

    /**
     * Request code for the file chooser opened from onShowFileChooser.
     */
    private static final int PHOTO_REQUEST = 100;

    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), PHOTO_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 equals PHOTO_REQUEST. super runs first so the base class can handle its own
        // requests, and only this code goes on to the WebView callback.
        if (requestCode == 100) {
            onActivityResultAboveL(requestCode, resultCode, data);
        }
    }

    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private Uri imageUri;

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Nothing is pending when the page has not opened a file chooser.
        if (mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK && data != null) {
            String imagepDataString = data.getDataString();
            ClipData clipData = data.getClipData();
            // Multiple picks arrive in ClipData. A single data string found after that replaces
            // the array with one Uri, so it wins when both are present.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            // A cancelled or empty result leaves results null, which the WebView treats as no file
            // chosen.
            if (imagepDataString != null) {
                results = new Uri[]{Uri.parse(imagepDataString)};
            }
        }
        if (mUploadCallbackAboveL != null) {
            // The callback is answered exactly once and then dropped. The WebView does not open
            // another file chooser while a callback is still unanswered.
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
        // The callback was already cleared just above, so this call does nothing on this path.
        clearUploadMessage();

    }

    private void clearUploadMessage() {
        // Answers a still-pending callback with null so the page's file input is released.
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }

    }

    /**
     * Reachable from page scripts as android.getClient. Its body is empty.
     */
    @JavascriptInterface
    public void getClient(String data) {

    }
}
