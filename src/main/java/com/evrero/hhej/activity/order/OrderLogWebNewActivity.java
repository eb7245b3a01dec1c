/*
 * Hosts an in-app web page inside a WebView and bridges it to native screens, sharing, payment,
 * photo upload and customer-service shortcuts. initView configures the WebView and its clients,
 * then initData loads the intent's "url" with common query parameters appended. Pages call back
 * through two bridges: the activity itself as "android" and a CommunicateAsyna instance as
 * "CommunicateAsyn". Bridge calls arrive off the UI thread, so view work is posted with
 * runOnUiThread. Shared fields connect the steps: urlstr holds the last built parameter string,
 * task_id pairs an album selection with its upload reply, and iscashing marks a reload that is due
 * on the next onResume.
 */
package com.evrero.hhej.activity.order;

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

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.MyApplication;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.BaseActivity;
import com.evrero.hhej.activity.PhontoActivity;
import com.evrero.hhej.activity.h5.AppToWebActivityGeneral;
import com.evrero.hhej.activity.pay.CheckPayActivityGeneral;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.UploadImgRetrofitHttpClientH5;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.util.Constants;
import com.evrero.hhej.util.GotoYZFUtil;
import com.evrero.hhej.util.PhotoUtils;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.util.Utils;
import com.evrero.hhej.util.http.DonwloadSaveImg;
import com.evrero.hhej.view.TitleViewNew;
import com.evrero.hhej.widget.DragLineLayout;
import com.evrero.hhej.widget.update.AppDownLoad;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A web screen whose page drives native actions through JSON strings of the form {"fn":...,
 * "pars":{...}}, which each bridge method parses with fastjson.
 */
public class OrderLogWebNewActivity extends PhontoActivity {

    private TitleViewNew mTitleView;
    private WebView mWebView;
    private String url;
    private ProgressBar mProgressBar;
    /**
     * Copied from the "gohome" extra; when it is "1", the title bar's back button closes the
     * screen instead of stepping back through web history.
     */
    private String gotohome = "";
    /**
     * Query string of common parameters, rebuilt by initData, shouldOverrideUrlLoading and
     * onResume; each of them overwrites it before use, so it only ever holds the most recent
     * build.
     */
    private String urlstr;
    private String num;
    private String maxsize;
    private boolean isyzfimgselect = false;
    /**
     * Set by select_album and read later in onImagesSelected, so the upload reply goes back to the
     * page with the task that asked for it.
     */
    private String task_id;
    /**
     * Raised by open_miniapp when pars.iscashing is 1; onResume reloads the base page once and
     * then clears it.
     */
    private boolean iscashing = false;
    //悬浮层客服
    private DragLineLayout kefudrag_layout;
    private ImageView kefu_button;
    private ImageView close_kefu;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_tools_descnew);
        initView();
        initData();
    }

    private void initView() {
        mTitleView = findViewById(R.id.tilte);
        mWebView = findViewById(R.id.wv_shop);
        mProgressBar = findViewById(R.id.pb_shop);
        // Exposes this activity's @JavascriptInterface methods, here getClient, to page script as
        // window.android.
        mWebView.addJavascriptInterface(this, "android");
        WebSettings mWebSettings = mWebView.getSettings();
        //支持利用javascript打开新窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        mWebSettings.setJavaScriptEnabled(true);
        //此方法可以支持屏幕缩放
        mWebSettings.setSupportZoom(true);
        //设置默认字体大小。
        mWebSettings.setTextZoom(100);
        //不显示webview缩放按钮
        mWebSettings.setBuiltInZoomControls(false);
        //使用宽视口
        mWebSettings.setUseWideViewPort(true);
//      设置适应屏幕
        mWebSettings.setLoadWithOverviewMode(true);
        // Every request goes to the network instead of the HTTP cache, so the page always reflects
        // current server data.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //打开本地缓存提供
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setGeolocationEnabled(true);
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Mixed-content settings exist only from API 21; compatibility mode lets an HTTPS page
        // load some HTTP subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
//      增加java对js
        mWebView.addJavascriptInterface(new CommunicateAsyna(), "CommunicateAsyn");
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urls) {
                // Any scheme other than http/https is handed to the system with ACTION_VIEW and
                // started from the top activity in ActivityManager. If no activity can start it,
                // false lets the WebView try the URL itself.
                if (!urls.startsWith("http:") && !urls.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(urls));
                        BaseActivity baseActivity = (BaseActivity) ActivityManager.getInstance().getActivities().getLast();
                        baseActivity.startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                }
                // Links to a host other than the one in the starting url are loaded by the WebView
                // as they are, without the session parameters appended below.
                if (!isTrustedHost(urls)) {
                    return false;
                }
                // For same-host links the common parameters are rebuilt and appended.
                // appendQueryParameter encodes the values, so the only literal '?' is the
                // builder's leading one. When the link already has a query, that '?' becomes '&'.
                // For a link ".../list?page=2" the result is
                // ".../list?page=2&web_token=...&version=...". The fresh load replaces the
                // navigation, hence the true result.
                urlstr = Uri.parse("").buildUpon()
                        .appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                        .appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext()))
                        .appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext()))
                        .appendQueryParameter("source", "android")
                        .appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid()).toString();
                if (urls.contains("?")) {
                    urlstr = urlstr.replace("?", "&");
                }
                view.loadUrl(urls + urlstr);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Any certificate error cancels the load, so such a page never shows.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //页面结束时调用
                view.loadUrl("javascript:window.CommunicateAsyn.showSource('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
                super.onPageFinished(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                // Loads report progress 0 to 100. From 99 up the bar is hidden and the WebView
                // shown; below that, the bar shows the current value.
                if (newProgress >= 99) {
                    mProgressBar.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                } else {
                    mProgressBar.setProgress(newProgress);
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }

            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title is used only when the intent carried no "title" extra;
                // otherwise the title set in initData stays.
                if (TextUtils.isEmpty(OrderLogWebNewActivity.this.getIntent().getStringExtra("title"))) {
                    mTitleView.setTitleText(title);
                }
            }

            @Override
            public void onConsoleMessage(String consoleMessage, int lineNumber, String sourceID) {
                super.onConsoleMessage(consoleMessage, lineNumber, sourceID);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The user's choice is passed to the callback with retain set to false, so the
                // WebView asks again on the next request from the same origin. The Android runtime
                // location permissions are requested as well, with request code 100. Permission
                // results do not go through onActivityResult.
                new AlertDialog.Builder(OrderLogWebNewActivity.this).setTitle("")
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
                ActivityCompat.requestPermissions(OrderLogWebNewActivity.this, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                }, 100);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                // The callback is held until onActivityResultAboveL answers it. Returning true
                // tells the WebView this activity will supply the files.
                mUploadCallbackAboveL = valueCallback;
                openImageChooserActivity();
                return true;
            }
        });
        kefudrag_layout = (DragLineLayout)findViewById(R.id.kefudrag_layout);
        kefu_button = (ImageView) findViewById(R.id.kefu_button);
        // The floating customer-service button is shown only when the cached "wxCSData" object has
        // a non-empty special_avatar_uri, which is loaded into it as the button image.
        JSONObject wxCustomerService = ACache.get(this).getAsJSONObject("wxCSData");
        if (wxCustomerService!=null&&!TextUtils.isEmpty(wxCustomerService.optString("special_avatar_uri"))){
            kefu_button.setVisibility(View.VISIBLE);
            Glide.with(this).load(wxCustomerService.optString("special_avatar_uri")).dontAnimate().into(kefu_button);
        }
        kefudrag_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The "nav_012" code is passed to GotoYZFUtil.genneralgoto without further
                        // handling here.
                        GotoYZFUtil.genneralgoto(getBaseContext(),"nav_012","");
                    }
                });

            }
        });
        close_kefu= (ImageView) findViewById(R.id.close_kefu);
        close_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the layout; showFloatView from the page can make it visible
                // again.
                kefudrag_layout.setVisibility(View.GONE);
            }
        });

    }
    private void initData() {
        // The "url" extra is required: Uri.parse and url.contains below fail on null.
        url = getIntent().getStringExtra("url");
        //系统导航栏
        String notilte = getIntent().getStringExtra("notitle");
        String isShowNav = Uri.parse(url).getQueryParameter("isShowNav");
        gotohome = getIntent().getStringExtra("gohome");
        // The native title bar is hidden when the url carries isShowNav=0 or the "notitle" extra
        // is "1"; in that case only a divider line is shown.
        if (TextUtils.equals("0", isShowNav) || "1".equals(notilte)) {
            mTitleView.setVisibility(View.GONE);
            findViewById(R.id.title_line).setVisibility(View.VISIBLE);
        } else {
            initTitleNew(getIntent().getStringExtra("title"));
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.getBack().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(gotohome)) {
                        finish();
                        return;
                    }
                    // Back steps through the WebView's own history first and closes the screen
                    // only when there is nothing to go back to.
                    if (mWebView != null && mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }
        // m_params is sent as a JSON string, for example {"in_source":"android","position":"..."}
        // with position taken from the "h5position" extra.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("in_source", "android");
        jsonObject.put("position", getIntent().getStringExtra("h5position"));
        //公共参数
        urlstr = Uri.parse("").buildUpon()
                .appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                .appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext()))
                .appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext()))
                .appendQueryParameter("mode", ACache.get(this).getAsString("isNight"))
                .appendQueryParameter("id", getIntent().getStringExtra("newid"))
                .appendQueryParameter("source", "android")
                .appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid())
                .appendQueryParameter("m_params", jsonObject.toJSONString())
                .appendQueryParameter("further_token", getIntent().getStringExtra("further_token")).toString();
        // Same '?' to '&' swap as for link clicks, so a url that already has a query gets the
        // parameters added with '&'.
        if (url.contains("?")) {
            urlstr = urlstr.replace("?", "&");
        }
        Log.i("wwj", "initData: "+url);
        mWebView.loadUrl(url + urlstr);
    }


    /**
     * 刷新Webview
     *
     * @param urls 链接地址
     */
    public void refreshWebViewGoods(final String urls) {
        // Bridge methods run on a WebView background thread, and WebView calls must be made on the
        // UI thread, so the load is posted there.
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
        // The selected paths are copied into a new list before the upload starts.
        List<String> fileList = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            fileList.add(images.get(i));
        }
        new UploadImgRetrofitHttpClientH5() {
            @Override
            protected void onUploadSuccess(String names) {
                // The server reply is a comma-separated list of names. "a.jpg,b.jpg" becomes pars
                // ["a.jpg","b.jpg"], and the page receives
                // JsHandleCallback('{"pars":["a.jpg","b.jpg"],"task_id":"..."}'). The JSON is
                // wrapped in single quotes, so its text must not contain a single quote.
                String[] mnames = names.split(",");
                com.alibaba.fastjson.JSONObject tasktime = new com.alibaba.fastjson.JSONObject();
                tasktime.put("pars", mnames);
                tasktime.put("task_id", task_id);
                Log.d("myweb", tasktime.toJSONString());
                mWebView.loadUrl("javascript:JsHandleCallback(" + "'" + tasktime.toJSONString() + "'" + ")");
            }
        }.upload(fileList);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Constants.isgotowxmini is a flag set outside this class. It is cleared before the dialog
        // is shown, so the hint appears once per raised flag.
        if (Constants.isgotowxmini == 1) {
            Constants.isgotowxmini = 0;
            new AlertDialog
                    .Builder(OrderLogWebNewActivity.this)
                    .setTitle("")
                    .setMessage("您可打开微信，搜索“" + Constants.mininame + "”，或尝试升级手机系统版本后，再次体验。")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create().show();
        }
        // When the user returns after an open_miniapp call with iscashing, the base url is loaded
        // again with a reduced parameter set (no mode, m_params or further_token), and the flag is
        // cleared so later resumes do not reload.
        if (iscashing) {
            //公共参数
            urlstr = Uri.parse("").buildUpon()
                    .appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                    .appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext()))
                    .appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext()))
                    .appendQueryParameter("id", getIntent().getStringExtra("newid"))
                    .appendQueryParameter("source", "android")
                    .appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid()).toString();
            if (url.contains("?")) {
                urlstr = urlstr.replace("?", "&");
            }
            mWebView.loadUrl(url + urlstr);
            iscashing = false;
        }
    }

    /**
     * Request code for the web file chooser; onActivityResult only hands results with this code to
     * the WebView callback.
     */
    private static final int PHOTO_REQUEST = 100;// 相册
    private static final int PERMISSIONS_REQUEST_CODE = 1002;
    private String acceptType;
    private Uri imageUri;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    private void openImageChooserActivity() {
        // Asks any app that can return an openable image, through a system chooser; only one image
        // type filter is applied, whatever the page's accept attribute says.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), PHOTO_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_REQUEST) {
            // 5.0以上使用
            onActivityResultAboveL(requestCode, resultCode, data);
        }
    }

    /**
     * The WebView waits for one answer per chooser. A cancel or an empty result sends null, which
     * tells the page that no file was chosen.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;

        if (resultCode == RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            // With several items the ClipData URIs are collected. When getDataString is also set,
            // the single URI replaces that array, so a single-item result always wins.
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
        if (mUploadCallbackAboveL != null) {
            // The callback is cleared after answering so a later chooser starts with its own
            // callback; clearUploadMessage then finds nothing left to cancel.
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
        clearUploadMessage();
    }

    //取消上传
    private void clearUploadMessage() {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }

    @JavascriptInterface
    public void getClient(String task_id) {

    }

    private boolean isTrustedHost(String link) {
        // Compares hosts case-insensitively against the host of the starting url. "Shop" and
        // "shop" match. A null link, or one with no host such as a javascript: URL, is never
        // treated as the same host.
        String host = link == null ? null : Uri.parse(link).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @Override
    protected boolean isShowFloatCs() {
        return true;
    }


    /**
     * Receives calls from page script as window.CommunicateAsyn. Each method takes one JSON string
     * and reads its arguments from the "pars" object; a payload without the fields a method reads
     * makes that call throw.
     */
    private class CommunicateAsyna {
        /**
         * Holds the raw payload of the most recent gotos call, which buss sends back to the page.
         */
        private String lastJson;
        @JavascriptInterface
        public void gotos(String webpage) {
            lastJson=webpage;
            System.out.println("=========" + webpage);
            //本地跳转
            //{"fn":"gotos","pars":{"marker":"1","id":"...","link":"..."}}
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(webpage);
            // Dispatches on pars.marker. "3" opens link externally with ACTION_VIEW. "2" and "4"
            // load link into this WebView. "1" opens a native screen through
            // AndroidUtils.statactivity. Any other marker does nothing.
            if (jsonObject.getJSONObject("pars").getString("marker").equals("3")) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(jsonObject.getJSONObject("pars").getString("link")));
                BaseActivity baseActivity = (BaseActivity) ActivityManager.getInstance().getActivities().getLast();
                baseActivity.startActivity(intent);
                return;
            } else if (jsonObject.getJSONObject("pars").getString("marker").equals("2")) {
                // The web token is appended directly after link, with no separator, and only when
                // link is on the starting url's host; otherwise an empty string is added. Params,
                // when present, follow straight after.
                String token = isTrustedHost(jsonObject.getJSONObject("pars").getString("link")) ? UserInfoSPCache.getInstance().getWebToken() : "";
                if (!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("params"))) {
                    refreshWebViewGoods(jsonObject.getJSONObject("pars").getString("link") + token + jsonObject.getJSONObject("pars").getString("params"));
                } else {
                    refreshWebViewGoods(jsonObject.getJSONObject("pars").getString("link") + token);
                }
            } else if (jsonObject.getJSONObject("pars").getString("marker").equals("1")) {
                if (!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("params"))) {
                    AndroidUtils.statactivity(jsonObject.getJSONObject("pars").getString("link"), OrderLogWebNewActivity.this, jsonObject.getJSONObject("pars").getString("id"), true, jsonObject.getJSONObject("pars").getString("params"));
                } else {
                    // Without params, the flag passed to statactivity is false only when the
                    // intent's "isphysical" extra is true.
                    if (OrderLogWebNewActivity.this.getIntent().getBooleanExtra("isphysical", false)) {
                        AndroidUtils.statactivity(jsonObject.getJSONObject("pars").getString("link"), OrderLogWebNewActivity.this, jsonObject.getJSONObject("pars").getString("id"), false, "");
                    }else {
                        AndroidUtils.statactivity(jsonObject.getJSONObject("pars").getString("link"), OrderLogWebNewActivity.this, jsonObject.getJSONObject("pars").getString("id"), true, "");
                    }
                }
            } else if (jsonObject.getJSONObject("pars").getString("marker").equals("4")) {
                // Marker "4" first shows or hides the native title bar, hiding it when pars.hasNav
                // is "0", and then loads the page the same way as marker "2".
                final boolean hideNav = "0".equals(jsonObject.getJSONObject("pars").getString("hasNav"));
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
                String token = isTrustedHost(jsonObject.getJSONObject("pars").getString("link")) ? UserInfoSPCache.getInstance().getWebToken() : "";
                if (!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("params"))) {
                    refreshWebViewGoods(jsonObject.getJSONObject("pars").getString("link") + token + jsonObject.getJSONObject("pars").getString("params"));
                } else {
                    refreshWebViewGoods(jsonObject.getJSONObject("pars").getString("link") + token);
                }
            }
        }

        /*
            * 跳转微信小程序，在线客服
            * */
        @JavascriptInterface
        public void contact_plug_id(final String map) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(map);
                    // getIntValue yields 0 when cs_teacher_type is missing, and order_number falls
                    // back to an empty string, before both go to GotoYZFUtil.
                    int cs_teacher_type = json.getJSONObject("pars").getIntValue("cs_teacher_type");
                    String order_number = "";//订单号，如果有需要传的订单号
                    if (!TextUtils.isEmpty(json.getJSONObject("pars").getString("order_number"))) {
                        order_number = json.getJSONObject("pars").getString("order_number");
                    }
                    GotoYZFUtil.gotominionlinewehcat(OrderLogWebNewActivity.this, cs_teacher_type, order_number);

                }
            });
        }

        /*
            * 跳转新的webview
            * */
        @JavascriptInterface
        public void goto_webview(final String obj) {
            com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(obj);
            // pars.noheader must be present: getBoolean returns a Boolean that is unboxed here.
            // The other fields default to empty strings and are passed as extras to
            // AppToWebActivityGeneral.
            boolean noheader = json.getJSONObject("pars").getBoolean("noheader");
            String nav = "";//标题栏标题
            // This local url shadows the activity's url field and holds only the link for the new
            // screen.
            String url = "";//H5对应的链接地址
            String id = "";
            String name = "";
            String params = "";


            if (!TextUtils.isEmpty(json.getJSONObject("pars").getString("nav"))) {
                nav = json.getJSONObject("pars").getString("nav");
            }
            if (!TextUtils.isEmpty(json.getJSONObject("pars").getString("url"))) {
                url = json.getJSONObject("pars").getString("url");
            }
            if (!TextUtils.isEmpty(json.getJSONObject("pars").getString("id"))) {
                id = json.getJSONObject("pars").getString("id");
            }
            if (!TextUtils.isEmpty(json.getJSONObject("pars").getString("name"))) {
                name = json.getJSONObject("pars").getString("name");
            }
            if (!TextUtils.isEmpty(json.getJSONObject("pars").getString("params"))) {
                params = json.getJSONObject("pars").getString("params");
            }
            Intent mIntent = new Intent(OrderLogWebNewActivity.this, AppToWebActivityGeneral.class);
            mIntent.putExtra("url", url);
            mIntent.putExtra("nav", nav);
            mIntent.putExtra("id", id);
            mIntent.putExtra("name", name);
            mIntent.putExtra("params", params);

            mIntent.putExtra("noheader", noheader);

            startActivity(mIntent);
        }

        @JavascriptInterface
        public void showFloatView(String obj) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    kefudrag_layout.setVisibility(View.VISIBLE);
                }
            });
        }

        @JavascriptInterface
        public void callPhone(String obj) {
            com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(obj);
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed. An empty phone string skips it.
            if (!"".equals(json.getJSONObject("pars").getString("phone"))) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + json.getJSONObject("pars").getString("phone"));
                intent.setData(data);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void select_album(String framedata) {
            com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(framedata);
            // num must be a decimal integer string, since it is parsed below. task_id is read from
            // the top level of the payload, not from pars. For
            // {"task_id":"t1","pars":{"num":"3"}}, the selector gets 3 and the later upload reply
            // is tagged "t1".
            num = json.getJSONObject("pars").getString("num");
            maxsize = json.getJSONObject("pars").getString("maxSize");
            task_id = json.getString("task_id");
            // The chosen images come back through onImagesSelected, which uploads them and replies
            // to the page.
            showPhotoSelector(false, false, true, Integer.parseInt(num));
        }

        //    增加js访问java的方法
        @JavascriptInterface
        public void showSource(String html) {

        }

        @JavascriptInterface
        public void goBack(String args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Closes the whole activity rather than going back in web history.
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void hideFloatView(String obj) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    kefudrag_layout.setVisibility(View.GONE);
                }
            });
        }

        /**
         * 跳转支付页
         */
        @JavascriptInterface
        public void goto_pay(String paydata) {
            // Both pars values are forwarded to CheckPayActivityGeneral as extras with the same
            // names.
            com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(paydata);
            String order_sub_pay_id = json.getJSONObject("pars").getString("order_sub_pay_id");
            String order_sub_pay_num = json.getJSONObject("pars").getString("order_sub_pay_num");

            Intent intent = new Intent(OrderLogWebNewActivity.this, CheckPayActivityGeneral.class);
            intent.putExtra("order_sub_pay_id",order_sub_pay_id);
            intent.putExtra("order_sub_pay_num",order_sub_pay_num);
            startActivity(intent);
        }

        @JavascriptInterface
        public void check_update(String obj){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppDownLoad appDownLoad=new AppDownLoad(OrderLogWebNewActivity.this);
                    // The version check runs in background mode through AppDownLoad.
                    appDownLoad.setBackstageCheck(true);
                    appDownLoad.checkVersion(true);
                }
            });
        }

        /**
         * 跳转别的小程序
         */
        @JavascriptInterface
        public void open_miniapp(String webpage) {
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(webpage);
            // The flag is set before the mini program is opened, so that the reload in onResume
            // happens when the user returns.
            if (js.getJSONObject("pars").getIntValue("iscashing") == 1) {
                iscashing = true;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String ename = js.getJSONObject("pars").getString("ename");
                    String path = "";
                    String params = "";
                    String miniProgramType = "";
                    if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("path"))) {
                        path = js.getJSONObject("pars").getString("path");
                    }
                    if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("params"))) {
                        params = js.getJSONObject("pars").getString("params");
                    }

                    if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("miniProgramType"))) {
                        miniProgramType = js.getJSONObject("pars").getString("miniProgramType");

                    }
                    GotoYZFUtil.goothermini(OrderLogWebNewActivity.this, ename, path, params, miniProgramType);
                    // When Utils.isFastClick returns true, Utils.num is reset and a hint dialog
                    // with Constants.mininame is shown after the launch attempt.
                    if (Utils.isFastClick()) {
                        Utils.num = 0;
                        new AlertDialog
                                .Builder(OrderLogWebNewActivity.this)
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
        public void share_img(String webpage) {
            // One listener serves both branches below and reports start-free results as toasts for
            // success, error and cancel.
            UMShareListener mShareListener = new UMShareListener() {
                /**

                 * @param platform 平台类型

                 */

                @Override

                public void onStart(SHARE_MEDIA platform) {



                }



                /**

                 * @param platform 平台类型

                 */

                @Override

                public void onResult(SHARE_MEDIA platform) {

                    ToastUtils.makeText("分享成功");



                }



                /**

                 * @param platform 平台类型

                 * @param t        错误原因

                 */

                @Override

                public void onError(SHARE_MEDIA platform, Throwable t) {

                    ToastUtils.makeText("分享失败");

                }



                /**

                 * @param platform 平台类型

                 */

                @Override

                public void onCancel(SHARE_MEDIA platform) {

                    ToastUtils.makeText("分享取消");



                }

            };
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(webpage);
            // pars.type must be a decimal integer string. Type 0 opens a share board; 1 to 5
            // choose a platform directly. Any other value keeps the WEIXIN_CIRCLE default.
            int type = Integer.parseInt(js.getJSONObject("pars").getString("type"));
            SHARE_MEDIA shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
            if (type == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                // The board lists WEIXIN, WEIXIN_CIRCLE, QQ and QZONE. The image is built only
                // after the user picks one, and it is shared to that platform.
                new ShareAction(OrderLogWebNewActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE
                        , SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).setCallback(mShareListener).setShareboardclickCallback(new ShareBoardlistener() {

                    @Override

                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        UMImage thumb;
                        // With imgType 2, imgUrl holds base64 data, and everything up to the first
                        // comma is dropped. "data:image/png;base64,iVBO..." leaves "iVBO...".
                        // Without a comma, indexOf gives -1, so substring(0) keeps the whole
                        // string.
                        if (Integer.parseInt(js.getJSONObject("pars").getString("imgType")) == 2) {

                            String base64Test = js.getJSONObject("pars").getString("imgUrl");
                            String sub = base64Test.substring(base64Test.indexOf(",") + 1);
                            Bitmap bitmapshow = PhotoUtils.base64ToBitmap(sub);
                            thumb = new UMImage(OrderLogWebNewActivity.this, bitmapshow);

                        } else {
                            thumb = new UMImage(OrderLogWebNewActivity.this, js.getJSONObject("pars").getString("imgUrl"));

                        }
                        new ShareAction(OrderLogWebNewActivity.this).setPlatform(share_media).setCallback(mShareListener)

                                .withMedia(thumb)

                                .share();



                    }

                }).open();
                    }
                });

            } else {
                if (type == 1) {

                    shareMedia = SHARE_MEDIA.WEIXIN;

                } else if (type == 2) {

                    shareMedia = SHARE_MEDIA.SINA;

                } else if (type == 3) {

                    shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;

                } else if (type == 4) {

                    shareMedia = SHARE_MEDIA.QZONE;

                } else if (type == 5) {

                    shareMedia = SHARE_MEDIA.QQ;

                }
                UMImage thumb;
                if (Integer.parseInt(js.getJSONObject("pars").getString("imgType")) == 2) {

                    String base64Test = js.getJSONObject("pars").getString("imgUrl");
                    String sub = base64Test.substring(base64Test.indexOf(",") + 1);

                    Bitmap bitmapshow = PhotoUtils.base64ToBitmap(sub);
                    thumb = new UMImage(OrderLogWebNewActivity.this, bitmapshow);

                } else {
                    thumb = new UMImage(OrderLogWebNewActivity.this, js.getJSONObject("pars").getString("imgUrl"));
                }
                // The direct share is started from the top activity in ActivityManager, not from
                // this activity.
                new ShareAction(ActivityManager.getInstance().getActivities().getLast()).setPlatform(shareMedia).withMedia(thumb).setCallback(mShareListener).share();
            }
        }
        @JavascriptInterface
        public void save_img(String webpage) {
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(webpage);
            // Same imgType rule as in share_img: base64 data is decoded and saved to the gallery,
            // and any other value is treated as a URL to download.
            if (Integer.parseInt(js.getJSONObject("pars").getString("imgType")) == 2) {
                String base64Test = js.getJSONObject("pars").getString("imgUrl");
                String sub = base64Test.substring(base64Test.indexOf(",") + 1);
                Bitmap bitmapshow = PhotoUtils.base64ToBitmap(sub);
                PhotoUtils.saveImageToGallery(OrderLogWebNewActivity.this, bitmapshow);
            } else {
                DonwloadSaveImg.donwloadImg(OrderLogWebNewActivity.this, js.getJSONObject("pars").getString("imgUrl"));
            }
        }

         /*
            * 分享网页
            * */
        @JavascriptInterface
        public void share(String webpage) {
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(webpage);
            // getIntValue gives 0 for a missing type, which keeps the WEIXIN_CIRCLE default. Title
            // and description are set only when they are non-empty.
            int type = js.getJSONObject("pars").getIntValue("type");
            SHARE_MEDIA shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
            if (type == 1) {
                shareMedia = SHARE_MEDIA.WEIXIN;
            } else if (type == 2) {
                shareMedia = SHARE_MEDIA.SINA;
            } else if (type == 3) {
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
            } else if (type == 4) {
                shareMedia = SHARE_MEDIA.QZONE;
            } else if (type == 5) {
                shareMedia = SHARE_MEDIA.QQ;
            }

            // The shared web link is pars.shareUrl.
            UMWeb web = new UMWeb(js.getJSONObject("pars").getString("shareUrl"));
            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("title"))) {
                web.setTitle(js.getJSONObject("pars").getString("title"));//标题
            }
            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("desTitle")))
                web.setDescription(js.getJSONObject("pars").getString("desTitle"));//描述
            new ShareAction(ActivityManager.getInstance().getActivities().getLast()).setPlatform(shareMedia).withMedia(web)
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

        public void buss(View view) {
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("fn", "debugClientErro");
            jsonObject.put("pars", "测试一下");
            jsonObject.put("task_id","CT_1528097107146");
            // Sends the last gotos payload back to the page as a JsHandleCallback argument; before
            // any gotos call lastJson is null and the page receives 'null'.
            mWebView.loadUrl("javascript:JsHandleCallback("+"'"+lastJson+"'"+")");
        }

    }

}
