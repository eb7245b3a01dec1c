/*
 * Shows a web page, passed in the intent, inside a WebView, with session and app query parameters
 * appended to the URL, and exposes JavaScript bridges so the page can drive native actions such as
 * opening screens, paying, sharing, saving images, picking photos, dialing and logging out. The
 * WebViewClient sets mOwnPage only while the current page's host matches the starting url's host,
 * and every bridge method in CommunicateAsyna returns at once when it is false. Photo upload runs
 * from select_album, which stores task_id and a count and opens the selector, through
 * onImagesSelected, which uploads the images and calls JsHandleCallback in the page. File inputs
 * run from onShowFileChooser, which stores a callback and opens the system picker, through
 * onActivityResult, which answers that callback. created calls initView before initData because
 * initData loads the page into the WebView and title view that initView looks up and configures.
 */
package com.evrero.hhej.activity.order;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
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
import com.evrero.hhej.activity.MainActivity;
import com.evrero.hhej.activity.PhontoActivity;
import com.evrero.hhej.activity.h5.AppToWebActivityGeneral;
import com.evrero.hhej.activity.pay.CheckPayActivityGeneral;
import com.evrero.hhej.activity.pay.QueuePayActivity;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.SystemSPCache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.UploadImgRetrofitHttpClientH5;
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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Extends PhontoActivity, which supplies showPhotoSelector and the onImagesSelected hook that this
 * class overrides to upload picked images for the page.
 */
public class OrderListWebNewActivity extends PhontoActivity {

    private static final int PERMISSIONS_REQUEST_CODE = 1002;
    private WebView mWebView;
    private String url;
    /**
     * Written on the UI thread in onPageStarted and read by bridge methods, which the WebView runs
     * on its own background thread, so volatile makes each new value visible to the next bridge
     * call.
     */
    private volatile boolean mOwnPage = true; // the page the screen was opened with
    private ProgressBar mProgressBar;
    /**
     * Query string built with Uri.Builder on an empty Uri, so it always starts with "?"; it is
     * rebuilt by initData, shouldOverrideUrlLoading and onResume before each load that appends it.
     */
    private String urlstr;
    private TitleViewNew mTitleView;
    /**
     * Set by select_album from the page's request; task_id is echoed back to the page with the
     * uploaded image paths so it can match the reply to its request.
     */
    private String task_id,maxsize;
    private String num;
    /**
     * From the "gohome" extra; "1" makes the title back button close the screen at once instead of
     * first stepping back through WebView history.
     */
    private String gotohome = "";
    private boolean isyzfimgselect = false;
    /**
     * Raised by open_miniapp when the page sends iscashing 1; onResume then reloads the starting
     * url with fresh parameters and lowers it again.
     */
    private boolean iscashing = false;
    /**
     * Replaced in initData by the "nopay" extra, which may be null, and sent to the page as the
     * no_pay parameter.
     */
    private String nopay = "0";
    /**
     * Navigation target set by showFloatView and used when the floating support button is tapped;
     * it stays null until the page has called showFloatView.
     */
    private String mynavstr;
    private DragLineLayout kefudrag_layout;
    private ImageView kefu_button,close_kefu;
    private String acceptType;
    private Uri imageUri;
    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_tools_descnew);
        initView();
        initData();
    }


    private void initView() {
        mTitleView = (TitleViewNew) findViewById(R.id.tilte);
        mWebView = (WebView) findViewById(R.id.wv_shop);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_shop);

        // Registers the activity itself as window.android; on current Android versions only
        // methods marked @JavascriptInterface are reachable from the page, which here is getClient
        // alone.
        mWebView.addJavascriptInterface(this, "android");
        WebSettings webSettings = mWebView.getSettings();

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);//开启js权限

        //设置缩放
        webSettings.setSupportZoom(true);
        // Fixes text zoom at 100 percent so page text is laid out at the size the page declares.
        webSettings.setTextZoom(100);
        webSettings.setBuiltInZoomControls(false);
        // Together with overview mode, the page uses its own viewport width and is scaled to fit
        // the screen width when first shown.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        //加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Compatibility mode lets an https page load some http subresources such as images instead
        // of blocking all mixed content.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            //5.0以上
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Exposed as window.CommunicateAsyn; this is the object the page calls for native actions,
        // and onPageFinished calls its showSource method.
        mWebView.addJavascriptInterface(new CommunicateAsyna(), "CommunicateAsyn");

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links to another host return false so the WebView loads them itself with no
                // parameters added; same-host links get the session parameters appended and are
                // loaded here, and true tells the WebView not to load the bare link.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(OrderListWebNewActivity.this.url).getHost())) {
                        return false;
                    }
                    // The field url is qualified as OrderListWebNewActivity.this.url above because
                    // the parameter named url shadows it.
                    urlstr = Uri.parse("").buildUpon().appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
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
                } else {
                    // Non-http schemes are handed to the system as an ACTION_VIEW intent started
                    // from the top activity in ActivityManager; if nothing handles the scheme or
                    // the cast fails, the exception is dropped and false lets the WebView try the
                    // link itself.
                    try {
                        Intent main_tent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        ((BaseActivity) ActivityManager.getInstance().getActivities().getLast()).startActivity(main_tent);
                        return true;
                    } catch (Exception e) {
                    }
                    return false;
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops the load on any certificate error rather than
                // proceeding.
                super.onReceivedSslError(view, handler, error);
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Computed before the new page's scripts run, so a bridge call from a page on a
                // different host finds mOwnPage false and is ignored; the starting url's host is
                // the reference, not the previous page's.
                mOwnPage = TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(OrderListWebNewActivity.this.url).getHost());
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Passes the whole document markup to showSource once each page finishes loading.
                view.loadUrl("javascript:window.CommunicateAsyn.showSource('<html>'+" +
                        "document.getElementsByTagName('html')[0].innerHTML+'</html>');");

                super.onPageFinished(view, url);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress of 99 or more hides the bar and shows the WebView; any lower value
                // updates and shows the bar.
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
                // The page's own title is used only when the intent carried no "title" extra or an
                // empty one.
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
                // 地理
                new AlertDialog.Builder(OrderListWebNewActivity.this).setTitle("")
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
                // Android runtime location permissions are requested alongside the dialog, reusing
                // PHOTO_REQUEST as the request code.
                ActivityCompat.requestPermissions(OrderListWebNewActivity.this, new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                }, PHOTO_REQUEST);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Stores the callback for onActivityResultAboveL and returns true so the WebView
                // waits for the app to answer it with URIs or null; a second request before the
                // answer replaces the stored callback.
                mUploadCallbackAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }
        });

        kefudrag_layout = findViewById(R.id.kefudrag_layout);
        kefu_button = findViewById(R.id.kefu_button);


        // The floating support button is shown only when the cached wxCSData object exists and has
        // a non-empty special_avatar_uri, which is loaded into the button without animation.
        JSONObject wxCSData = ACache.get(this).getAsJSONObject("wxCSData");

        if(wxCSData!=null){
            if(!TextUtils.isEmpty(wxCSData.optString("special_avatar_uri"))){
                kefu_button.setVisibility(View.VISIBLE);
                Glide.with(this).load(wxCSData.optString("special_avatar_uri")).dontAnimate().into(kefu_button);
            }
        }

        // Opens whatever target the page last sent through showFloatView.
        kefudrag_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GotoYZFUtil.genneralgoto(getBaseContext(),mynavstr,"");
                    }
                });
            }
        });

        close_kefu = findViewById(R.id.close_kefu);
        close_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the whole draggable layout, not just the button, until the page calls
                // showFloatView again.
                kefudrag_layout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * WebView calls must run on the UI thread, and bridge methods call this from the WebView's
     * background thread, so the load is posted with runOnUiThread.
     */
    public void refreshWebViewGoods(final String urls) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(urls);
            }
        });

    }

    private void initData() {
        // The "url" extra must be present: Uri.parse and url.contains below throw on null.
        url = getIntent().getStringExtra("url");
        String notitle = getIntent().getStringExtra("notitle");

        Uri uri = Uri.parse(url);
        String proterty = uri.getQueryParameter("isShowNav");

        gotohome = getIntent().getStringExtra("gohome");

        // isShowNav "0" in the URL or a notitle extra of "1" hides the title bar and shows a plain
        // divider line instead.
        if (TextUtils.equals("0", proterty) || "1".equals(notitle)) {
            mTitleView.setVisibility(View.GONE);
            findViewById(R.id.title_line).setVisibility(View.VISIBLE);
        } else {
            initTitleNew(getIntent().getStringExtra("title"));
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.getBack().setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    // With gohome "1" back always closes the screen; otherwise it steps back in
                    // WebView history while there is any and closes the screen only at the first
                    // page.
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
        nopay = getIntent().getStringExtra("nopay");
        // m_params carries a small JSON object such as {"in_source":"android","position":"p"},
        // where position is the "h5position" extra, and is encoded into a single query value.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("in_source","android");
        jsonObject.put("position",getIntent().getStringExtra("h5position"));
        // Unlike the per-link parameters in shouldOverrideUrlLoading, the first load also sends
        // mode, id, no_pay, m_params and further_token, taken from the cache and intent extras.
        urlstr = Uri.parse("").buildUpon().appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                .appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext()))
                .appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext()))
                .appendQueryParameter("mode",ACache.get(this).getAsString("isNight"))
                .appendQueryParameter("id",getIntent().getStringExtra("newid"))
                .appendQueryParameter("source", "android")
                .appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid())
                .appendQueryParameter("no_pay",nopay)
                .appendQueryParameter("m_params",jsonObject.toJSONString())
                .appendQueryParameter("further_token", getIntent().getStringExtra("further_token"))
                .toString();

        // Same rewrite as for links: only the builder's leading "?" is swapped for "&" when the
        // starting url already has a query.
        if (url.contains("?")) {
            urlstr = urlstr.replace("?", "&");
        }
        Log.i("wwj", "initData: "+url+urlstr);

        mWebView.loadUrl(url + urlstr);
    }

    @Override
    public void onImagesSelected(List<String> selectedImages) {
        super.onImagesSelected(selectedImages);
        List<String> paths = new ArrayList<String>();
        for (int i = 0; i < selectedImages.size(); i++) {
            paths.add(selectedImages.get(i));
        }
        new UploadImgRetrofitHttpClientH5() {

            @Override
            protected void onUploadSuccess(String picPath) {
                String[] strs = picPath.split(",");
                com.alibaba.fastjson.JSONObject jsonObject1 = new com.alibaba.fastjson.JSONObject();
                jsonObject1.put("pars", strs);
                jsonObject1.put("task_id", task_id);

                Log.d("myweb", jsonObject1.toJSONString());
                // The JSON is placed inside single quotes in a javascript: URL, so the page
                // receives it as one string argument to parse.
                mWebView.loadUrl("javascript:JsHandleCallback('" + jsonObject1.toJSONString() + "')");
            }
        }.upload(paths);

    }


    @Override
    public void onResume() {
        super.onResume();
        // The shared flag is reset before the dialog is built, so the hint shows once each time
        // the flag is raised.
        if (Constants.isgotowxmini == 1) {
            Constants.isgotowxmini = 0;

            new AlertDialog.Builder(this).setTitle("")
                    .setMessage("您可打开微信，搜索“" + Constants.mininame + "”，或尝试升级手机系统版本后，再次体验。")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    }).create().show();
        }
        if(iscashing){
            // This reload sends a shorter parameter set than initData: no mode, no_pay, m_params
            // or further_token.
            urlstr = Uri.parse("").buildUpon().appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                    .appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext()))
                    .appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext()))
                    .appendQueryParameter("id",getIntent().getStringExtra("newid"))
                    .appendQueryParameter("source", "android")
                    .appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid())
                    .toString();

            if (url.contains("?")) {
                urlstr = urlstr.replace("?", "&");
            }

            mWebView.loadUrl(url + urlstr);
            iscashing = false;
        }
    }

    /**
     * Used both as the image chooser's activity request code and as the location permission
     * request code.
     */
    private static final int PHOTO_REQUEST = 100;

    /**
     * Opens the system chooser for openable image content; the result comes back through
     * onActivityResult with PHOTO_REQUEST.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), PHOTO_REQUEST);
    }

    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    // onActivityResult 回调
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (mUploadCallbackAboveL == null) {
            return;
        }
        // Stays null unless the picker returned RESULT_OK with data; a null result tells the page
        // the choice was cancelled.
        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multiple picks arrive in ClipData and fill one URI per item, but when the intent
                // also has a data string that single URI replaces the whole array.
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
        // The callback is answered once and cleared, so the next onShowFileChooser can store a new
        // one.
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
        clearUploadMessage();
    }

    /**
     * Answers any callback still pending with null so the page's file input is not left waiting.
     */
    private void clearUploadMessage() {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only chooser results are routed to the page; every other request code goes only to the
        // base class.
        if (requestCode == PHOTO_REQUEST) {
            onActivityResultAboveL(requestCode, resultCode, intent);
        }
    }

    @JavascriptInterface
    public void getClient(String client){
    }

    /**
     * Every bridge method takes a JSON string with a "pars" object holding its arguments; if
     * "pars" is missing, the getJSONObject("pars") calls return null and the following calls throw
     * NullPointerException. Methods run on the WebView's background thread, so view changes are
     * posted with runOnUiThread.
     */
    private class CommunicateAsyna {
        @JavascriptInterface
        public void gotos(String message){
            // Dispatches on pars.marker: "3" opens link in another app, "2" loads link in this
            // WebView, "1" opens a native screen through AndroidUtils.statactivity, and "4" sets
            // the title bar from hasNav, then loads link here; any other marker does nothing.
            if (!mOwnPage) return;
            lastMessage = message;
            System.out.println("========="+message);
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(message);
            if (jsonObject.getJSONObject("pars").getString("marker").equals("3")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObject.getJSONObject("pars").getString("link")));
                BaseActivity ac = (BaseActivity) ActivityManager.getInstance().getActivities().getLast();
                ac.startActivity(intent);
            }else if (jsonObject.getJSONObject("pars").getString("marker").equals("2")) {
                String link = jsonObject.getJSONObject("pars").getString("link");
                String token = !TextUtils.isEmpty(link) && TextUtils.equals(Uri.parse(link).getHost(), Uri.parse(url).getHost()) ? UserInfoSPCache.getInstance().getWebToken() : "";
                if (!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("params"))) {
                    refreshWebViewGoods(jsonObject.getJSONObject("pars").getString("link") + token+jsonObject.getJSONObject("pars").getString("params"));
                } else {
                    refreshWebViewGoods(jsonObject.getJSONObject("pars").getString("link") + token);
                }
            } else if (jsonObject.getJSONObject("pars").getString("marker").equals("1")) {

                // A non-empty params value is passed on as text; without one, the flag passed to
                // statactivity is true unless the intent's isphysical extra is true.
                if (!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("params"))) {
                    AndroidUtils.statactivity(jsonObject.getJSONObject("pars").getString("link"), OrderListWebNewActivity.this, jsonObject.getJSONObject("pars").getString("id"), true, jsonObject.getJSONObject("pars").getString("params"));
                } else {

                    if(jsonObject.getJSONObject("pars").getJSONObject("params")!=null){
                        AndroidUtils.statactivity(jsonObject.getJSONObject("pars").getString("link"), OrderListWebNewActivity.this, jsonObject.getJSONObject("pars").getString("id"), true, jsonObject.getJSONObject("pars").getJSONObject("params").toJSONString());
                    }else{
                        if (getIntent().getBooleanExtra("isphysical", false)) {
                            AndroidUtils.statactivity(jsonObject.getJSONObject("pars").getString("link"), OrderListWebNewActivity.this, jsonObject.getJSONObject("pars").getString("id"), false, "");
                        } else {
                            AndroidUtils.statactivity(jsonObject.getJSONObject("pars").getString("link"), OrderListWebNewActivity.this, jsonObject.getJSONObject("pars").getString("id"), true, "");
                        }
                    }
                }

            } else if (jsonObject.getJSONObject("pars").getString("marker").equals("4")) {

                // hasNav "0" hides the title bar; any other value, including a missing one, shows
                // it.
                final String hasNav = jsonObject.getJSONObject("pars").getString("hasNav");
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
                String link = jsonObject.getJSONObject("pars").getString("link");
                String token = !TextUtils.isEmpty(link) && TextUtils.equals(Uri.parse(link).getHost(), Uri.parse(url).getHost()) ? UserInfoSPCache.getInstance().getWebToken() : "";
                if (!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("params"))) {
                    refreshWebViewGoods(jsonObject.getJSONObject("pars").getString("link") + token+jsonObject.getJSONObject("pars").getString("params"));
                } else {
                    refreshWebViewGoods(jsonObject.getJSONObject("pars").getString("link") + token);
                }

            }
        }


        /**
         * Holds the last gotos payload so buss can send it back to the page through
         * JsHandleCallback.
         */
        private String lastMessage;

        public void buss(View view){
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("fn","debugClientErro");
            jsonObject.put("pars","测试一下");
            jsonObject.put("task_id","CT_1528097107146");
            mWebView.loadUrl("javascript:JsHandleCallback('"+lastMessage+"')");
        }

        @JavascriptInterface
        public void showSource(String message) {
        }

        @JavascriptInterface
        public void goto_webview(String data) {
            if (!mOwnPage) return;
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(data);
            // fastjson's getBoolean returns a Boolean object, so a missing noheader unboxes to a
            // NullPointerException here; nav, url, name and params default to empty strings when
            // missing or empty.
            boolean noheader = jsonObject.getJSONObject("pars").getBoolean("noheader");
            String nav = "";
            String url_web = "";
            String name = "";
            String params = "";
            if(!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("nav"))){
                nav = jsonObject.getJSONObject("pars").getString("nav");
            }
            if(!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("url"))){
                url_web = jsonObject.getJSONObject("pars").getString("url");
            }
            if(!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("name"))){
                name = jsonObject.getJSONObject("pars").getString("name");
            }
            if(!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("params"))){
                params = jsonObject.getJSONObject("pars").getString("params");
            }

            // Opens AppToWebActivityGeneral with the page's values; this screen stays underneath.
            startActivity(new Intent(OrderListWebNewActivity.this, AppToWebActivityGeneral.class).putExtra("url",url_web).putExtra("nav",nav).putExtra("name",name).putExtra("params",params).putExtra("noheader",noheader));

        }

        /**
         * 跳转微信小程序
         *
         * @param data
         */
        @JavascriptInterface
        public void contact_plug_id(final String data) {
            if (!mOwnPage) return;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(data);
                    // getIntValue gives 0 when cs_teacher_type is missing; parsing happens inside
                    // the posted task, so a malformed payload throws on the UI thread.
                    int cs_teacher_type = jsonObject.getJSONObject("pars").getIntValue("cs_teacher_type");
                    String order_number = "";
                    if(!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("order_number"))){
                        order_number = jsonObject.getJSONObject("pars").getString("order_number");
                    }
                    GotoYZFUtil.gotominionlinewehcat(OrderListWebNewActivity.this,cs_teacher_type,order_number);
                }
            });
        }

        /**
         * 打电话
         *
         * @param data
         */
        @JavascriptInterface
        public void callPhone(String data) {
            if (!mOwnPage) return;
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(data);
            // An empty phone skips the call; otherwise ACTION_DIAL opens the dialer with "tel:"
            // plus the number filled in, and the user still has to place the call.
            if(!"".equals(jsonObject.getJSONObject("pars").getString("phone"))){
                final Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data2 = Uri.parse("tel:" + jsonObject.getJSONObject("pars").getString("phone"));
                intent.setData(data2);
                startActivity(intent);
            }
        }

        /**
         * 打开相册选择照片
         * @param phone
         */
        @JavascriptInterface
        public void select_album(String phone) {
            if (!mOwnPage) return;
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(phone);
            // num must be an integer string; Integer.parseInt throws NumberFormatException on a
            // missing or non-numeric value. task_id is read from the top level of the message, not
            // from pars.
            num = jsonObject.getJSONObject("pars").getString("num");
            maxsize = jsonObject.getJSONObject("pars").getString("maxSize");
            task_id = jsonObject.getString("task_id");
            // The chosen images come back through onImagesSelected, which uploads them and reports
            // to the page with the stored task_id.
            showPhotoSelector(false, false, true, Integer.parseInt(num));
        }

        /**
         * 关闭当前
         * @param url
         */
        @JavascriptInterface
        public void goBack(String url) {
            // Closes this screen whatever argument the page passes.
            if (!mOwnPage) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }


        /**
         * 退出登录
         * @param phone
         */
        @JavascriptInterface
        public void goto_logout(String phone) {
            if (!mOwnPage) return;

            // Signs the analytics profile out, clears cached user data and zeroes today's counters
            // stored under keys of the form cv_ or company_ followed by the yyyyMMdd date.
            MobclickAgent.onProfileSignOff();
            UserInfoSPCache.getInstance().clear();

            SystemSPCache.getInstance().put(String.format("cv_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")), 0);
            SystemSPCache.getInstance().put(String.format("company_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")), 0);

                // Restarts the app from its launch intent with CLEAR_TOP, drops MainActivity from
                // the activity list, finishes this screen and then kills the process so the app
                // comes back in a new process.
                Context context = getApplicationContext();
                PackageManager packageManager = context.getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                ActivityManager.getInstance().removeActivity(MainActivity.class);
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());

        }



        @JavascriptInterface
        public void showFloatView(String phone) {
            if (!mOwnPage) return;
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(phone);
            // Stores the target before showing the button, so a tap on it opens this nav value.
            mynavstr = jsonObject.getJSONObject("pars").getString("nav");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    kefudrag_layout.setVisibility(View.VISIBLE);
                }
            });

        }

        @JavascriptInterface
        public void hideFloatView(String phone) {
            if (!mOwnPage) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    kefudrag_layout.setVisibility(View.GONE);
                }
            });

        }

        @JavascriptInterface
        public void goto_yzf(String para1) {
            if (!mOwnPage) return;
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(para1);
            // type "1" opens WeChat through gowehcat; "0" and every other value, including
            // missing, go to nav through genneralgoto.
            final String navstr=jsonObject.getJSONObject("pars").getString("nav");
            final String type=jsonObject.getJSONObject("pars").getString("type");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if("0".equals(type)){
                        GotoYZFUtil.genneralgoto(getBaseContext(),navstr,"");
                    }else if("1".equals(type)){
                        GotoYZFUtil.gowehcat(getBaseContext());
                    }else{

                        GotoYZFUtil.genneralgoto(getBaseContext(),navstr,"");
                    }
                }
            });
        }

        @JavascriptInterface
        public void goto_pay(String para) {
            if (!mOwnPage) return;
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(para);
            // goto_pay and goto_queue_pay read the same two fields, but the queue screen receives
            // the number under the extra name sub_order_number instead of order_sub_pay_num.
            final String order_sub_pay_id= jsonObject.getJSONObject("pars").getString("order_sub_pay_id");
            final String order_sub_pay_num= jsonObject.getJSONObject("pars").getString("order_sub_pay_num");

            startActivity(new Intent(OrderListWebNewActivity.this, CheckPayActivityGeneral.class).putExtra("order_sub_pay_id",order_sub_pay_id).putExtra("order_sub_pay_num",order_sub_pay_num));

        }

        @JavascriptInterface
        public void goto_queue_pay(String para) {
            if (!mOwnPage) return;
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(para);
            final String order_sub_pay_id= jsonObject.getJSONObject("pars").getString("order_sub_pay_id");
            final String order_sub_pay_num= jsonObject.getJSONObject("pars").getString("order_sub_pay_num");

            startActivity(new Intent(OrderListWebNewActivity.this, QueuePayActivity.class).putExtra("order_sub_pay_id",order_sub_pay_id).putExtra("sub_order_number",order_sub_pay_num));

        }

        @JavascriptInterface
        public void check_update(String para1) {
            if (!mOwnPage) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Built on the UI thread because the update check may show dialogs;
                    // setBackstageCheck(true) is applied before checkVersion starts the check.
                    AppDownLoad appDownLoad = new AppDownLoad(OrderListWebNewActivity.this);
                    appDownLoad.setBackstageCheck(true);
                    appDownLoad.checkVersion(true);
                }
            });

        }

        @JavascriptInterface
        public void open_miniapp(String para1) {
            if (!mOwnPage) return;

            final com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(para1);


            // Set on the bridge thread before the mini program opens, so onResume reloads the page
            // when the user returns to this screen.
            if(jsonObject.getJSONObject("pars").getIntValue("iscashing")==1){
                iscashing = true;
            }


            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final String ename=jsonObject.getJSONObject("pars").getString("ename");
                    String path = "";
                    String params = "";
                    String miniProgramType = "";
                    if(!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("path"))){
                        path = jsonObject.getJSONObject("pars").getString("path");
                    }
                    if(!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("params"))){
                        params = jsonObject.getJSONObject("pars").getString("params");
                    }
                    if(!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("miniProgramType"))){
                        miniProgramType = jsonObject.getJSONObject("pars").getString("miniProgramType");
                    }

                    // Empty path, params and miniProgramType are passed as "" rather than null.
                    GotoYZFUtil.goothermini(OrderListWebNewActivity.this,ename,path,params,miniProgramType);

                    // When Utils.isFastClick() reports true, Utils.num is reset to 0 and the same
                    // search hint as in onResume is shown.
                    if (Utils.isFastClick()) {
                        Utils.num = 0;
                        new AlertDialog.Builder(OrderListWebNewActivity.this).setTitle("")
                                .setMessage("您可打开微信，搜索“" + Constants.mininame + "”，或尝试升级手机系统版本后，再次体验。")
                                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                    }
                                }).create().show();
                    }

                }
            });

        }

        @JavascriptInterface
        public void share_img(final String share_params) {
            if (!mOwnPage) return;

            UMShareListener umShareListener = new UMShareListener() {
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

                @Override
                public void onStart(SHARE_MEDIA platform) {

                }
            };

            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(share_params);
            final com.alibaba.fastjson.JSONObject js = jsonObject;
            // type must be an integer string or parseInt throws. 0 opens a share board for WeChat,
            // Moments, QQ and Qzone and builds the image only after a platform is picked; 1 to 5
            // choose a platform directly, and any other value keeps the WeChat Moments default.
            int shareType =Integer.parseInt( jsonObject.getJSONObject("pars").getString("type"));
            UMImage imageimg = null;
            SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
            if (shareType == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                new ShareAction(OrderListWebNewActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener)
                        .setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform platform, SHARE_MEDIA share_media) {
                                UMImage imageimg = null;
                                if (Integer.parseInt(js.getJSONObject("pars").getString("imgType")) == 2) {
                                    String base64img = js.getJSONObject("pars").getString("imgUrl");
                                    // imgType 2 means imgUrl is a data URL whose part after the
                                    // first comma is base64, so "data:image/png;base64,<data>"
                                    // decodes only <data>; with no comma, indexOf gives -1 and the
                                    // whole string is decoded.
                                    Bitmap bitmap = PhotoUtils.base64ToBitmap(base64img.substring(base64img.indexOf(",") + 1));
                                    imageimg = new UMImage(OrderListWebNewActivity.this, bitmap);

                                } else {

                                    imageimg = new UMImage(OrderListWebNewActivity.this, js.getJSONObject("pars").getString("imgUrl"));
                                }

                                new ShareAction(OrderListWebNewActivity.this).setPlatform(share_media).setCallback(umShareListener)
                                        .withMedia(imageimg).share();
                            }
                        }).open();
                    }
                });

                return;
            } else if (shareType == 1) {
                share_media = SHARE_MEDIA.WEIXIN;
            } else if (shareType == 2) {
                share_media = SHARE_MEDIA.SINA;
            } else if (shareType == 3) {
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
            } else if (shareType == 4) {
                share_media = SHARE_MEDIA.QZONE;
            } else if (shareType == 5) {
                share_media = SHARE_MEDIA.QQ;
            }


            // Same image rule as inside the share board: imgType 2 decodes base64 from imgUrl, any
            // other value shares imgUrl as a remote image.
            if (Integer.parseInt(js.getJSONObject("pars").getString("imgType")) == 2) {
                String base64img = js.getJSONObject("pars").getString("imgUrl");
                Bitmap bitmap = PhotoUtils.base64ToBitmap(base64img.substring(base64img.indexOf(",") + 1));
                imageimg = new UMImage(OrderListWebNewActivity.this, bitmap);

            } else {

                imageimg = new UMImage(OrderListWebNewActivity.this, js.getJSONObject("pars").getString("imgUrl"));


            }
            // Shares from the top activity in ActivityManager rather than this screen, and without
            // posting to the UI thread.
            new ShareAction(ActivityManager.getInstance().getActivities().getLast()).setPlatform(share_media).withMedia(imageimg).setCallback(umShareListener).share();

        }

        @JavascriptInterface
        public void save_img(String share_params) {
            if (!mOwnPage) return;

            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(share_params);
            // imgType 2 decodes the base64 data after the first comma and saves the bitmap to the
            // gallery; any other integer downloads imgUrl through DonwloadSaveImg.
            int imgType = Integer.parseInt(jsonObject.getJSONObject("pars").getString("imgType"));

            if (imgType == 2) {
                String base64img = jsonObject.getJSONObject("pars").getString("imgUrl");
                Bitmap bitmap = PhotoUtils.base64ToBitmap(base64img.substring(base64img.indexOf(",") + 1));
                PhotoUtils.saveImageToGallery(OrderListWebNewActivity.this, bitmap);
            } else {
                DonwloadSaveImg.donwloadImg(OrderListWebNewActivity.this, jsonObject.getJSONObject("pars").getString("imgUrl"));
            }

        }

        @JavascriptInterface
        public void share(String share) {
            if (!mOwnPage) return;
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(share);
            // getIntValue gives 0 when type is missing, and 0 or any value outside 1 to 5 shares
            // to WeChat Moments; unlike share_img, no share board is shown.
            int shareType = jsonObject.getJSONObject("pars").getIntValue("type");
            SHARE_MEDIA platform = null;
            if (shareType == 1) {
                platform = SHARE_MEDIA.WEIXIN;

            } else if (shareType == 2) {

                platform = SHARE_MEDIA.SINA;
            } else if (shareType == 3) {

                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
            } else if (shareType == 4) {
                platform = SHARE_MEDIA.QZONE;
            } else if (shareType == 5) {
                platform = SHARE_MEDIA.QQ;
            } else {
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
            }
            // Shares shareUrl as a web link; title and description are set only when the page
            // sends non-empty values.
            UMWeb web = new UMWeb(jsonObject.getJSONObject("pars").getString("shareUrl"));

            if (!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("title"))) {
                web.setTitle(jsonObject.getJSONObject("pars").getString("title"));//标题
            }

            if (!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("desTitle"))) {
                web.setDescription(jsonObject.getJSONObject("pars").getString("desTitle"));//描述
            }

            new ShareAction( ActivityManager.getInstance().getActivities().getLast()).setPlatform(platform).withMedia(web).setCallback(new UMShareListener() {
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

    }

    @Override
    protected boolean isShowFloatCs() {
        return true;
    }

}
