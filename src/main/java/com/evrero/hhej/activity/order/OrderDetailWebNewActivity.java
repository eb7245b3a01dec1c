/*
 * Loads a page URL from the launching intent into a WebView, first appending session and client
 * query parameters, and serves as a two-way bridge between that page and native screens. Pages
 * call the CommunicateAsyn methods with a JSON string whose "pars" object carries the arguments;
 * the activity then navigates, shares, saves or uploads images, dials, pays, logs out or opens
 * mini programs, and replies through the page's JsHandleCallback function. The url field set in
 * initData is the reference host for isSameHost and the base for every reload, so initView and
 * initData must run before any bridge call or link interception. Several flows span calls:
 * select_album stores task_id, which onImagesSelected later sends back with the upload result.
 * open_miniapp sets iscashing, and the next onResume reloads the page with a fresh token.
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
import com.evrero.hhej.activity.MainActivity;
import com.evrero.hhej.activity.PhontoActivity;
import com.evrero.hhej.activity.h5.AppToWebActivityGeneral;
import com.evrero.hhej.activity.pay.CheckPayActivityGeneral;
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
 * WebView host whose image picking comes from PhontoActivity: select_album calls
 * showPhotoSelector, and the base class reports the chosen images back through onImagesSelected.
 */
public class OrderDetailWebNewActivity extends PhontoActivity {

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private TitleViewNew mTitleView;
    /**
     * Query-string suffix that is rebuilt and appended on every load; initData, link interception
     * and onResume each overwrite it before use.
     */
    private String urlstr;
    /**
     * Set by select_album from the request's top-level task_id and echoed back with the upload
     * result, so a page's select_album call must come before the upload reply it expects.
     */
    private String task_id;
    /**
     * Maximum number of images to pick, kept as the string from the page; select_album parses it
     * as an int for the selector.
     */
    private String num;
    private String maxsize;
    private static final int PERMISSIONS_REQUEST_CODE = 1002;
    /**
     * Intent extra "gohome"; when it is "1", the title back button closes the screen instead of
     * stepping back through WebView history.
     */
    private String gotohome="";
    private String acceptType;
    private DragLineLayout kefudrag_layout;
    private ImageView kefu_button;
    private ImageView close_kefu;
    /**
     * Original page URL from the intent, used as the base for reloads in onResume and as the host
     * reference in isSameHost.
     */
    private String url;

    private boolean isyzfimgselect = false;
    /**
     * Set when a page opens a mini program with iscashing=1; onResume consumes it once to reload
     * the page, then clears it.
     */
    private boolean iscashing = false;

    /**
     * The order inside matters: initView wires the WebView and title view that initData then
     * configures and loads.
     */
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
        
        // Exposes this activity's @JavascriptInterface methods to page script as window.android.
        mWebView.addJavascriptInterface(this,"android");
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setTextZoom(100);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Cache is off, so every load, including the onResume reload, fetches fresh content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setGeolocationEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Registers the main bridge as window.CommunicateAsyn; the script injected in
        // onPageFinished and the page's own calls both go through this name.
        mWebView.addJavascriptInterface(new CommunicateAsyna(), "CommunicateAsyn");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(
                    android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Decides, for each navigation, whether to add the app's session parameters, let the
        // WebView load the link as-is, or hand it to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links are split by host; any other scheme goes to the system as an
                // ACTION_VIEW intent started from the top activity that ActivityManager tracks.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    // A foreign host gets false, so the WebView loads it unchanged and the web
                    // token is not sent there.
                    if (!isSameHost(url)) {
                        return false;
                    }
                    // Same-host links get web_token, version, channel, source and uid only, a
                    // smaller set than initData adds. Built on an empty Uri, the builder produces
                    // a string that starts with "?".
                    urlstr = Uri.parse("").buildUpon()
                            .appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                            .appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext()))
                            .appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext()))
                            .appendQueryParameter("source", "android")
                            .appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid())
                            .toString();
                    // If the link already has a query, the leading "?" becomes "&". For example,
                    // "page?x=1" becomes "page?x=1&web_token=…", and "page" becomes
                    // "page?web_token=…". The builder encodes the values, so the replace only
                    // changes that leading character.
                    if (url.contains("?")) {
                        urlstr = urlstr.replace("?", "&");
                    }
                    // Returning true after loading the rebuilt URL cancels the original
                    // navigation, so only the parameterised URL loads.
                    view.loadUrl(url + urlstr);
                    return true;
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        ((BaseActivity) ActivityManager.getInstance().getActivities().getLast()).startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        //判断为自定义网址,但system不存在该网址
                        return false;
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) { }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The superclass handles the SSL error; its default behaviour cancels the load.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After each page finishes, injected script passes the whole document's HTML to
                // CommunicateAsyn.showSource.
                view.loadUrl("javascript:window.CommunicateAsyn.showSource('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
                super.onPageFinished(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden from 99 onward rather than at 100, so it disappears at the
                // last progress report before completion.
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
                // A title passed in the intent takes priority; the page's own title is shown only
                // when the extra is missing or empty.
                if(TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                    mTitleView.setTitleText(title);
                }
            }

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                super.onConsoleMessage(message, lineNumber, sourceID);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The site is told its decision only when the user taps a button; the dialog
                // cannot be cancelled, so the callback is always answered.
                new AlertDialog.Builder(OrderDetailWebNewActivity.this).setTitle("").setMessage("是否允许" + origin + "获取您的位置信息？").setCancelable(false).setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The third argument, false, means the decision is not remembered, so the
                        // page asks again on its next request.
                        callback.invoke(origin, true, false);
                    }
                }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                }).create().show();
                // The system location permission is requested at the same time the dialog is
                // shown, with request code 100.
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                ActivityCompat.requestPermissions(OrderDetailWebNewActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION}, 100);

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // The callback is stored so onActivityResultAboveL can deliver the picked files.
                // Returning true tells the WebView that the app will answer it.
                mUploadCallbackAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

        });

        //客服按钮
        kefudrag_layout = (DragLineLayout) findViewById(R.id.kefudrag_layout);
        kefu_button = (ImageView) findViewById(R.id.kefu_button);
        // The customer-service button appears only when the cached "wxCSData" JSON has a non-empty
        // special_avatar_uri; that image becomes the button's icon.
        JSONObject csJson = ACache.get(this).getAsJSONObject("wxCSData");
        if (csJson != null && !TextUtils.isEmpty(csJson.optString("special_avatar_uri"))) {
            kefu_button.setVisibility(View.VISIBLE);
            Glide.with(this).load(csJson.optString("special_avatar_uri")).dontAnimate().into(kefu_button);
        }

        // The draggable container, not the image alone, takes the tap.
        kefudrag_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoYZFUtil.genneralgoto(getBaseContext(), "nav_012", "");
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

    @JavascriptInterface
    public void getClient(String task) {
    }

    @Override
    protected boolean isShowFloatCs() {
        return true;
    }

    /**
     * Methods called from page script. WebView runs them on a background thread, so every view
     * change inside is posted with runOnUiThread or refreshWebViewGoods.
     */
    private class CommunicateAsyna {
        /**
         * Raw JSON of the most recent gotos call; buss sends it back to the page.
         */
        private String string;

        @JavascriptInterface
        public void gotos(String json) {
            string = json;
            System.out.println("=========" + json);
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(json);
            // Dispatches on pars.marker: "3" opens the link with an external ACTION_VIEW intent;
            // "2" loads another page in this WebView; "1" opens a native screen through
            // AndroidUtils.statactivity; "4" also sets title visibility from hasNav before
            // loading. For "2" and "4", the web token is appended as-is to the link, with no
            // separator or name added, and only when the link has the same host as the start URL.
            // The params string is then appended directly after it.
            if (jsonObject.getJSONObject("pars").getString("marker").equals("3")) {
                //h5跳到原生
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObject.getJSONObject("pars").getString("link")));
                ((BaseActivity) ActivityManager.getInstance().getActivities().getLast()).startActivity(intent);

            } else if (jsonObject.getJSONObject("pars").getString("marker").equals("2")) {
                //h5之间串联
                String token = isSameHost(jsonObject.getJSONObject("pars").getString("link")) ? UserInfoSPCache.getInstance().getWebToken() : "";
                if (!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("params"))) {
                    refreshWebViewGoods(jsonObject.getJSONObject("pars").getString("link") + token + jsonObject.getJSONObject("pars").getString("params"));
                } else {
                    refreshWebViewGoods(jsonObject.getJSONObject("pars").getString("link") + token);
                }
            } else if (jsonObject.getJSONObject("pars").getString("marker").equals("1")) {
                //原生之间串联
                if (!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("params"))) {
                    // The boolean passed to statactivity is false only when there are no params
                    // and the intent carried isphysical=true; every other case passes true.
                    AndroidUtils.statactivity(jsonObject.getJSONObject("pars").getString("link"), OrderDetailWebNewActivity.this, jsonObject.getJSONObject("pars").getString("id"), true, jsonObject.getJSONObject("pars").getString("params"));
                } else {
                    if(getIntent().getBooleanExtra("isphysical",false)){
                        AndroidUtils.statactivity(jsonObject.getJSONObject("pars").getString("link"), OrderDetailWebNewActivity.this, jsonObject.getJSONObject("pars").getString("id"), false, "");
                    }else{
                        AndroidUtils.statactivity(jsonObject.getJSONObject("pars").getString("link"), OrderDetailWebNewActivity.this, jsonObject.getJSONObject("pars").getString("id"), true, "");
                    }

                }
            } else if (jsonObject.getJSONObject("pars").getString("marker").equals("4")) {
                // The title view can only be touched on the UI thread, so the hasNav toggle is
                // posted there while the page load goes through refreshWebViewGoods.
                OrderDetailWebNewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the exact string "0" hides the title; any other value, including a
                        // missing one, shows it.
                        if ("0".equals(jsonObject.getJSONObject("pars").getString("hasNav"))) {
                            mTitleView.setVisibility(View.GONE);
                        } else {
                            mTitleView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                //h5之间串联不替换url
                String token = isSameHost(jsonObject.getJSONObject("pars").getString("link")) ? UserInfoSPCache.getInstance().getWebToken() : "";
                if (!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("params"))) {
                    refreshWebViewGoods(jsonObject.getJSONObject("pars").getString("link") + token + jsonObject.getJSONObject("pars").getString("params"));
                } else {
                    refreshWebViewGoods(jsonObject.getJSONObject("pars").getString("link") + token);
                }

            }
        }

        @JavascriptInterface
        public void share_img(String json) {
            // One listener is shared by the share-board and direct-share paths, so both show the
            // same success, failure and cancel toasts.
            UMShareListener shareListener = new UMShareListener() {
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

            // Expects {"pars":{"type","imgType","imgUrl"}}. type and imgType must be decimal
            // integer strings, because Integer.parseInt reads them.
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(json);


            SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN_CIRCLE;

            int type = Integer.parseInt(js.getJSONObject("pars").getString("type"));

            // Type 0 opens a share board limited to four platforms and builds the image only after
            // the user picks one. Types 1 to 5 share straight to a fixed platform.
            if (type == 0) {
                //分享面板
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                // The board is built on the UI thread because it shows a view; the inner
                // ShareAction uses the platform the user tapped, not the share_media local.
                new ShareAction(OrderDetailWebNewActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).setCallback(shareListener).setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        UMImage umImage = null;
                        // An imgType of 2 means imgUrl holds base64 image data; any other value
                        // treats imgUrl as a remote image address.
                        if (Integer.parseInt(js.getJSONObject("pars").getString("imgType")) == 2) {
                            String data = js.getJSONObject("pars").getString("imgUrl");
                            // Keeps what follows the first comma, which strips a data-URI header.
                            // For example, "data:image/png;base64,iVBOR…" yields "iVBOR…". With no
                            // comma, indexOf returns -1, so substring(0) keeps the whole string.
                            Bitmap bitmap = PhotoUtils.base64ToBitmap(data.substring(data.indexOf(",") + 1));
                            umImage = new UMImage(OrderDetailWebNewActivity.this, bitmap);
                        } else {
                            umImage = new UMImage(OrderDetailWebNewActivity.this, js.getJSONObject("pars").getString("imgUrl"));
                        }

                        new ShareAction(OrderDetailWebNewActivity.this).setPlatform(share_media).setCallback(shareListener).withMedia(umImage).share();
                    }
                }).open();
                    }
                });
            } else {
                // Maps 1 to WEIXIN, 2 to SINA, 3 to WEIXIN_CIRCLE, 4 to QZONE and 5 to QQ; any
                // other non-zero type keeps the WEIXIN_CIRCLE default.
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

                UMImage umImage = null;
                if (Integer.parseInt(js.getJSONObject("pars").getString("imgType")) == 2) {
                    String data = js.getJSONObject("pars").getString("imgUrl");
                    Bitmap bitmap = PhotoUtils.base64ToBitmap(data.substring(data.indexOf(",") + 1));
                    umImage = new UMImage(OrderDetailWebNewActivity.this, bitmap);
                } else {
                    umImage = new UMImage(OrderDetailWebNewActivity.this, js.getJSONObject("pars").getString("imgUrl"));
                }


                // The direct share starts from the top activity in ActivityManager, not
                // necessarily this one.
                new ShareAction(ActivityManager.getInstance().getActivities().getLast()).setPlatform(share_media).withMedia(umImage).setCallback(shareListener).share();

            }


        }

        public void buss(View v) {
            com.alibaba.fastjson.JSONObject reqParam = new com.alibaba.fastjson.JSONObject();
            reqParam.put("fn", "debugClientErro");
            reqParam.put("pars", "测试一下");
            reqParam.put("task_id", "CT_1528097107146");
            mWebView.loadUrl("javascript:JsHandleCallback('" + string + "')");
        }

        /**
         * Shares a web link built from pars.shareUrl. The title and description are set only when
         * non-empty, so the share otherwise goes out with a bare URL.
         */
        @JavascriptInterface
        public void share(String shareJson) {
            com.alibaba.fastjson.JSONObject shareJsonObject = com.alibaba.fastjson.JSONObject.parseObject(shareJson);
            // getIntValue yields 0 when type is absent, and 0 falls through to the WEIXIN_CIRCLE
            // default, the same platform as type 3.
            int type = shareJsonObject.getJSONObject("pars").getIntValue("type");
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

            // Unlike share_img, this path has no share board; type 0 or any unknown type shares
            // directly to WEIXIN_CIRCLE.
            UMWeb umWeb = new UMWeb(shareJsonObject.getJSONObject("pars").getString("shareUrl"));

            if (!TextUtils.isEmpty(shareJsonObject.getJSONObject("pars").getString("title"))) {
                umWeb.setTitle(shareJsonObject.getJSONObject("pars").getString("title"));
            }

            if (!TextUtils.isEmpty(shareJsonObject.getJSONObject("pars").getString("desTitle"))) {
                umWeb.setDescription(shareJsonObject.getJSONObject("pars").getString("desTitle"));
            }


            new ShareAction(ActivityManager.getInstance().getActivities().getLast()).setPlatform(share_media).withMedia(umWeb).setCallback(new UMShareListener() {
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
         * Starts the native multi-image picker; the chosen files are uploaded in onImagesSelected,
         * and the result goes back to the page tagged with this request's task_id.
         */
        @JavascriptInterface
        public void select_album(String select_album) {
            com.alibaba.fastjson.JSONObject shareJsonObject = com.alibaba.fastjson.JSONObject.parseObject(select_album);
            num = shareJsonObject.getJSONObject("pars").getString("num");
            maxsize = shareJsonObject.getJSONObject("pars").getString("maxSize");
            // task_id is read from the top level of the request, not from pars, unlike the other
            // fields.
            task_id = shareJsonObject.getString("task_id");
            // pars.num must be an integer string; it caps how many images the selector allows.
            showPhotoSelector(false, false, true, Integer.parseInt(num));
        }

        /**
         * Opens a new AppToWebActivityGeneral screen; each optional field missing or empty in pars
         * is passed as "" rather than null.
         */
        @JavascriptInterface
        public void goto_webview(String select_album) {
            com.alibaba.fastjson.JSONObject shareJsonObject = com.alibaba.fastjson.JSONObject.parseObject(select_album);
            // noheader is read directly as a boolean and passed on as the "noheader" extra.
            boolean isnoheader = shareJsonObject.getJSONObject("pars").getBoolean("noheader");
            String navgaction = "";
            String link = "";
            String id = "";
            String name = "";
            String params = "";
            if (!TextUtils.isEmpty(shareJsonObject.getJSONObject("pars").getString("nav"))) {
                navgaction = shareJsonObject.getJSONObject("pars").getString("nav");
            }

            if (!TextUtils.isEmpty(shareJsonObject.getJSONObject("pars").getString("url"))) {
                link = shareJsonObject.getJSONObject("pars").getString("url");
            }

            if (!TextUtils.isEmpty(shareJsonObject.getJSONObject("pars").getString("id"))) {
                id = shareJsonObject.getJSONObject("pars").getString("id");
            }

            if (!TextUtils.isEmpty(shareJsonObject.getJSONObject("pars").getString("name"))) {
                name = shareJsonObject.getJSONObject("pars").getString("name");
            }

            if (!TextUtils.isEmpty(shareJsonObject.getJSONObject("pars").getString("params"))) {
                params = shareJsonObject.getJSONObject("pars").getString("params");
            }
            OrderDetailWebNewActivity.this.startActivity(new Intent(OrderDetailWebNewActivity.this, AppToWebActivityGeneral.class).putExtra("url", link).putExtra("nav", navgaction).putExtra("id", id).putExtra("name", name).putExtra("params", params).putExtra("noheader", isnoheader));
        }

        /**
         * Does nothing when pars.phone is an empty string.
         */
        @JavascriptInterface
        public void callPhone(String phone) {
            com.alibaba.fastjson.JSONObject shareJsonObject = com.alibaba.fastjson.JSONObject.parseObject(phone);
            if (!"".equals(shareJsonObject.getJSONObject("pars").getString("phone"))) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + shareJsonObject.getJSONObject("pars").getString("phone"));
                intent.setData(data);
                startActivity(intent);
            }
        }

        /**
         * finish is posted to the UI thread because bridge calls arrive on a WebView background
         * thread; the argument is ignored.
         */
        @JavascriptInterface
        public void goBack(String back) {
            OrderDetailWebNewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OrderDetailWebNewActivity.this.finish();
                }
            });


        }

        /**
         * Ends the session completely: clears stored user data, resets today's counters,
         * relaunches the app's entry screen and kills the current process.
         */
        @JavascriptInterface
        public void goto_logout(String backlogin) {
            MobclickAgent.onProfileSignOff();
            UserInfoSPCache.getInstance().clear();
            // Counters are keyed per day, for example "cv_" followed by the eight-digit yyyyMMdd
            // date, so only today's entries are set to 0.
            SystemSPCache.getInstance().put(String.format("cv_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")), 0);
            SystemSPCache.getInstance().put(String.format("company_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")), 0);

            // The launch intent is sent before the process is killed, so the system can start the
            // app fresh at its entry screen; CLEAR_TOP drops activities above it.
            Intent intent = OrderDetailWebNewActivity.this.getApplicationContext().getPackageManager().getLaunchIntentForPackage(OrderDetailWebNewActivity.this.getApplicationContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            OrderDetailWebNewActivity.this.getApplicationContext().startActivity(intent);
            //移除指定activity
            ActivityManager.getInstance().removeActivity(MainActivity.class);
            OrderDetailWebNewActivity.this.finish();
            // Killing the process also discards in-memory state, such as static flags, that
            // survived the cache clear.
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        @JavascriptInterface
        public void showSource(String html) {
        }

        /**
         * The floating customer-service layout is hidden at first only when hideFloatView or the
         * close button has hidden it; this call shows it again on the UI thread.
         */
        @JavascriptInterface
        public void showFloatView(String html) {
            OrderDetailWebNewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    kefudrag_layout.setVisibility(View.VISIBLE);
                }
            });

        }

        /**
         * imgType 2 decodes base64 data after the first comma and saves the bitmap to the gallery;
         * any other value downloads imgUrl and saves it.
         */
        @JavascriptInterface
        public void save_img(String save_img) {
            com.alibaba.fastjson.JSONObject shareJsonObject = com.alibaba.fastjson.JSONObject.parseObject(save_img);

            if (Integer.parseInt(shareJsonObject.getJSONObject("pars").getString("imgType")) == 2) {
                String data = shareJsonObject.getJSONObject("pars").getString("imgUrl");
                Bitmap bitmap = PhotoUtils.base64ToBitmap(data.substring(data.indexOf(",") + 1));
                PhotoUtils.saveImageToGallery(OrderDetailWebNewActivity.this, bitmap);
            } else {
                DonwloadSaveImg.donwloadImg(OrderDetailWebNewActivity.this, shareJsonObject.getJSONObject("pars").getString("imgUrl"));

            }
        }

        /**
         * Passes both payment identifiers through unchanged as intent extras; no field is checked
         * here.
         */
        @JavascriptInterface
        public void goto_pay(String goto_pay) {
            com.alibaba.fastjson.JSONObject shareJsonObject = com.alibaba.fastjson.JSONObject.parseObject(goto_pay);

            String order_sub_pay_id = shareJsonObject.getJSONObject("pars").getString("order_sub_pay_id");
            String order_sub_pay_num = shareJsonObject.getJSONObject("pars").getString("order_sub_pay_num");
            OrderDetailWebNewActivity.this.startActivity(new Intent(OrderDetailWebNewActivity.this, CheckPayActivityGeneral.class).putExtra("order_sub_pay_id", order_sub_pay_id).putExtra("order_sub_pay_num", order_sub_pay_num));

        }

        /**
         * Version checking creates a dialog-capable helper, so it runs on the UI thread.
         */
        @JavascriptInterface
        public void check_update(String check_update) {
            OrderDetailWebNewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppDownLoad mAppDownLoad = new AppDownLoad(OrderDetailWebNewActivity.this);
                    mAppDownLoad.setBackstageCheck(true);
                    mAppDownLoad.checkVersion(true);
                }
            });
        }

        /**
         * Opens a mini program named by pars.ename; path, params and miniProgramType default to ""
         * when missing or empty.
         */
        @JavascriptInterface
        public void open_miniapp(String json) {
            com.alibaba.fastjson.JSONObject jsonObjectmin = com.alibaba.fastjson.JSONObject.parseObject(json);
            // getIntValue gives 0 when iscashing is absent, so only an explicit 1 arms the reload
            // in onResume.
            int isHand = jsonObjectmin.getJSONObject("pars").getIntValue("iscashing");
            if(isHand==1){
                iscashing = true;
            }
            String ename = jsonObjectmin.getJSONObject("pars").getString("ename");
            String path = "";
            String parms = "";
            String miniprogramtype = "";
            if (!TextUtils.isEmpty(jsonObjectmin.getJSONObject("pars").getString("path"))) {
                path = jsonObjectmin.getJSONObject("pars").getString("path");
            }
            if (!TextUtils.isEmpty(jsonObjectmin.getJSONObject("pars").getString("params"))) {
                parms = jsonObjectmin.getJSONObject("pars").getString("params");
            }
            if (!TextUtils.isEmpty(jsonObjectmin.getJSONObject("pars").getString("miniProgramType"))) {
                miniprogramtype = jsonObjectmin.getJSONObject("pars").getString("miniProgramType");
            }

            GotoYZFUtil.goothermini(OrderDetailWebNewActivity.this, ename, path, parms, miniprogramtype);

            // When Utils.isFastClick() reports true, the shared Utils.num counter is reset and a
            // hint dialog is shown on the UI thread, telling the user to search for the mini
            // program manually.
            if(Utils.isFastClick()){
                Utils.num=0;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(OrderDetailWebNewActivity.this).setTitle("").setMessage("您可打开微信，搜索“" + Constants.mininame + "”，或尝试升级手机系统版本后，再次体验。").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();
                    }
                });
            }
        }

        /**
         * Hides the floating customer-service layout on the UI thread; showFloatView brings it
         * back.
         */
        @JavascriptInterface
        public void hideFloatView(String html) {
            OrderDetailWebNewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    kefudrag_layout.setVisibility(View.GONE);
                }
            });

        }


    }

    /**
     * Request code for the system file chooser that onShowFileChooser opens; onActivityResult
     * routes only this code to the file callback.
     */
    private static final int PHOTO_REQUEST = 100;// 选择图片

    /**
     * A content chooser limited to images; the result arrives in onActivityResult under
     * PHOTO_REQUEST.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), PHOTO_REQUEST);
    }

    /**
     * super runs first so PhontoActivity can handle its own request codes; only PHOTO_REQUEST
     * results reach the WebView callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_REQUEST) {
            onActivityResultAboveL(requestCode, resultCode, data);
        }
    }

    /**
     * Converts the chooser result into the Uri array that the WebView file input expects and
     * answers the stored callback exactly once.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        // Cancel, or any non-OK result, leaves results null, which tells the page that no file was
        // chosen.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // Multi-selection arrives as ClipData with one Uri per item, for example three
                // picked images give a three-element array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When the intent also carries a single data URI, it replaces the ClipData array,
                // so the result becomes one element.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The callback is cleared after use so a later result cannot be delivered to a file input
        // that has already been answered.
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
        clearUploadMessage();
    }

    /**
     * Answers any still-pending file callback with null so it is not left open.
     */
    private void clearUploadMessage() {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }


    /**
     * Runs after the native picker returns; the paths are copied into a new list and uploaded
     * together.
     */
    @Override
    public void onImagesSelected(List<String> imgs) {
        super.onImagesSelected(imgs);
        List<String> filelist = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            filelist.add(imgs.get(i));
        }
        new UploadImgRetrofitHttpClientH5() {
            @Override
            protected void onUploadSuccess(String result) {

                // The upload result is read as a comma-separated list. For example, "a.jpg,b.jpg"
                // becomes the array ["a.jpg","b.jpg"] under pars, alongside the stored task_id.
                String[] str = result.split(",");

                com.alibaba.fastjson.JSONObject backparams = new com.alibaba.fastjson.JSONObject();

                backparams.put("pars", str);
                backparams.put("task_id", task_id);
                Log.d("myweb", backparams.toJSONString());
                // The JSON is placed inside single quotes in a javascript: URL, and the page's
                // JsHandleCallback receives it as a string.
                mWebView.loadUrl("javascript:JsHandleCallback('" + backparams.toJSONString() + "')");


            }
        }.upload(filelist);
    }

    /**
     * Pending file-input callback from the WebView, set in onShowFileChooser and answered and
     * cleared in onActivityResultAboveL.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * The "url" extra must be present, because it is parsed and searched here and later used by
     * isSameHost and onResume.
     */
    private void initData() {
        url = getIntent().getStringExtra("url");
        String notitle = getIntent().getStringExtra("notitle");
        // Reads isShowNav from the page URL's own query.
        String nav = Uri.parse(url).getQueryParameter("isShowNav");
        gotohome = getIntent().getStringExtra("gohome");
        // The title bar is hidden when the URL has isShowNav=0 or the intent has notitle="1"; then
        // only the thin title line is shown.
        if (TextUtils.equals("0", nav) || "1".equals(notitle)) {
            mTitleView.setVisibility(View.GONE);
            findViewById(R.id.title_line).setVisibility(View.VISIBLE);
        } else {
            initTitleNew(getIntent().getStringExtra("title"));
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.getBack().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With gohome="1", back always closes the screen; otherwise it steps back
                    // through WebView history and closes only when there is none.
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
        // Sent as the m_params value, for example {"in_source":"android","position":…};
        // appendQueryParameter percent-encodes the JSON.
        com.alibaba.fastjson.JSONObject source = new com.alibaba.fastjson.JSONObject();
        source.put("in_source", "android");
        source.put("position", getIntent().getStringExtra("h5position"));
        // The first load carries the fullest parameter set: mode from the cached "isNight" value,
        // the newid extra, m_params and further_token, along with the fields that the other
        // rebuilds also add.
        urlstr = Uri.parse("").buildUpon()
                .appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                .appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext()))
                .appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext()))
                .appendQueryParameter("mode", ACache.get(this).getAsString("isNight"))
                .appendQueryParameter("id", getIntent().getStringExtra("newid"))
                .appendQueryParameter("source", "android")
                .appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid())
                .appendQueryParameter("m_params", source.toJSONString())
                .appendQueryParameter("further_token", getIntent().getStringExtra("further_token"))
                .toString();
        // Same joining rule as for intercepted links: a URL that already has a query gets "&"
        // instead of "?".
        if (url.contains("?")) {
            urlstr = urlstr.replace("?", "&");
        }
        Log.i("wwj", "initData: "+url);
        mWebView.loadUrl(url + urlstr);

    }

    /**
     * Compares only host names with the start URL, so a different scheme or path on the same host
     * still matches, and an empty or null link never matches.
     */
    private boolean isSameHost(String link) {
        return !TextUtils.isEmpty(link) && TextUtils.equals(Uri.parse(link).getHost(), Uri.parse(url).getHost());
    }

    /**
     * Bridge methods call this from a background thread; loadUrl is posted to the UI thread
     * because the WebView must be used there.
     */
    public void refreshWebViewGoods(final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(url);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Constants.isgotowxmini is a shared static flag; it is cleared before the dialog shows,
        // so the hint appears once per setting.
        if (Constants.isgotowxmini == 1) {
            Constants.isgotowxmini=0;
            new AlertDialog.Builder(this).setTitle("").setMessage("您可打开微信，搜索“" + Constants.mininame + "”，或尝试升级手机系统版本后，再次体验。").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).create().show();
        }
        // After a mini-program trip started with iscashing=1, the start page is reloaded with a
        // freshly read web token and uid. The flag is cleared, so later resumes do not reload.
        if(iscashing){
            urlstr = Uri.parse("").buildUpon()
                    .appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                    .appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext()))
                    .appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext()))
                    .appendQueryParameter("id", getIntent().getStringExtra("newid"))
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


}
