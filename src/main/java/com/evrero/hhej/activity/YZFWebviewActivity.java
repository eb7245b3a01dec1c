/*
 * Hosts a WebView whose first page comes from the server: initData calls HttpUtils.requestYZFData,
 * and updateYZFData loads the returned URL with uid, c1 and c2 parameters. On later navigation,
 * links on the app's own hosts get session and client query parameters appended. Those pages can
 * call native features through the "CommunicateAsyn" bridge object: navigation, dialing, photo
 * upload, payment, sharing, saving images and update checks. The volatile mOwnPage flag is
 * recomputed from the host in onPageStarted and gates every bridge method on that object except
 * showSource. Album picks go through showPhotoSelector to onImagesSelected, which uploads them and
 * answers JsHandleCallback with the stored task_id. HTML file inputs instead use the system
 * chooser and mUploadCallbackAboveL.
 */
package com.evrero.hhej.activity;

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
import com.google.gson.JsonObject;
import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.MyApplication;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.pay.CheckPayActivityGeneral;
import com.evrero.hhej.activity.user.DetailPersonalHomeActivity;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.UploadImgRetrofitHttpClientH5;
import com.evrero.hhej.network.Constant;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.util.Constants;
import com.evrero.hhej.util.GotoYZFUtil;
import com.evrero.hhej.util.PhotoUtils;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.util.Utils;
import com.evrero.hhej.util.http.DonwloadSaveImg;
import com.evrero.hhej.view.TitleView;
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

public class YZFWebviewActivity extends PhontoActivity {
    private WebView mWebView;
    private ProgressBar mProgressBar;
    private TitleView mTitleView;

    private DragLineLayout kefudrag_layout;
    private ImageView kefu_button;
    private ImageView close_kefu;

    /**
     * Request code shared by the HTML file chooser, the runtime location permission request and
     * the requestYZFData call; onActivityResult routes only this code.
     */
    private static final int PHOTO_REQUEST = 100;
    /**
     * Pending file-input callback, held from onShowFileChooser until onActivityResultAboveL
     * answers it, then set to null so each chooser gets exactly one answer.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Query suffix built by a Uri.Builder on an empty Uri, so it starts with "?", for example
     * "?web_token=t&version=1&...".
     */
    private String urlstr;
    private String num;
    private String acceptType;
    private Uri imageUri;
    private String maxsize;
    /**
     * Task id from the last select_album call, echoed back in every JsHandleCallback payload sent
     * after an upload.
     */
    private String task_id;
    /**
     * Chooses the upload call in onImagesSelected: true uses uploadidcard, false uses upload.
     */
    private boolean uploadimg_private;

    private String url;
    /**
     * Server-supplied page URL; stays null until updateYZFData runs, and its host then also counts
     * as an own host in isOwnHost.
     */
    private String yzfUrl;
    /**
     * Volatile because onPageStarted writes it on the UI thread while bridge methods read it on
     * the JavaScript bridge thread; it starts true before any page has loaded.
     */
    private volatile boolean mOwnPage = true; // the page the screen was opened with
    /**
     * Value of the "gohome" extra; "1" makes the title back button finish the screen instead of
     * walking back through the WebView history.
     */
    private String gotohome = "";

    private boolean isyzfimgselect = false;
    /**
     * Set by open_miniapp when pars.iscashing is 1, then consumed and cleared in onResume, which
     * reloads the current page with fresh parameters.
     */
    private boolean iscashing = false;

    /**
     * These three intent extras are read in initData and passed unchanged to requestYZFData.
     */
    private String ename = "";
    private String logid = "";
    private String id = "";


    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    /**
     * setContentView must run before initView, because initView looks up its views. initView must
     * also run before initData, which uses mTitleView and mWebView.
     */
    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_tools_desc);
        initView();
        initData();
    }

    private void initView() {
        mTitleView = findViewById(R.id.tilte);
        mWebView = findViewById(R.id.wv_shop);
        mProgressBar = findViewById(R.id.pb_shop);

        mWebView.addJavascriptInterface(this, "android");
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);  // 支持通过JS打开新窗口
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setTextZoom(100);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);  // 将图片调整到适合 WebView 的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // Every load goes to the network, so appended tokens and parameters are never served from
        // a cached copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        settings.setGeolocationEnabled(true);
        // 支持自动播放视频
        settings.setMediaPlaybackRequiresUserGesture(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Page scripts reach the inner bridge as window.CommunicateAsyn, the same name that
        // onPageFinished injects a call into.
        mWebView.addJavascriptInterface(new CommunicateAsyna(), "CommunicateAsyn");
        //  设置Web视图
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            // Non-http(s) schemes are handed to the system through ACTION_VIEW, started from the
            // newest activity in ActivityManager; if that throws, returning false lets the WebView
            // try the URL itself. Foreign http(s) hosts load unchanged. Own-host URLs are reloaded
            // with the parameter suffix, and returning true cancels the original load.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        BaseActivity baseActivity = (BaseActivity) ActivityManager.getInstance().getActivities().getLast();
                        baseActivity.startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                }
                if (!isOwnHost(url)) {
                    return false;
                }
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
                view.loadUrl(url + urlstr);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors are only logged; no error page or retry follows.
                Log.d("TAG", "onReceivedError: ");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recomputed for every page that starts loading, so bridge calls from a page on a
                // foreign host are ignored from then on.
                mOwnPage = isOwnHost(url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After each load, a script passes the page's whole html element markup to
                // showSource; that method does nothing with it.
                view.loadUrl("javascript:window.CommunicateAsyn.showSource('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
                super.onPageFinished(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A progress of 99 or more counts as finished: the bar is hidden and the WebView
                // shown. Lower values update and show the bar.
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
                // The page title is used only when the caller passed no "title" extra, so an
                // explicit title is never overwritten.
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
                // The dialog answers the page through callback.invoke with allow true or false and
                // retain false, so the choice is not remembered for later requests. The runtime
                // location permissions are requested right after the dialog is shown, under the
                // PHOTO_REQUEST code.
                new AlertDialog.Builder(YZFWebviewActivity.this).setTitle("").setMessage(origin + " 请求获取您的位置信息").setCancelable(false)
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                callback.invoke(origin, true, false);
                            }
                        }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                callback.invoke(origin, false, false);
                            }
                        }).create().show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                ActivityCompat.requestPermissions(YZFWebviewActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        PHOTO_REQUEST);
            }

            // For >= Lollipop
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells the WebView this activity will deliver the result;
                // onActivityResultAboveL does that after the chooser opened here returns.
                mUploadCallbackAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }
        });

        kefudrag_layout = findViewById(R.id.kefudrag_layout);
        kefu_button = findViewById(R.id.kefu_button);
        // The floating customer-service button appears only when the cached "wxCSData" JSON holds
        // a non-empty special_avatar_uri; that image is loaded into the button by Glide without
        // animation.
        JSONObject wxCSData = ACache.get(this).getAsJSONObject("wxCSData");
        if (wxCSData != null && !TextUtils.isEmpty(wxCSData.optString("special_avatar_uri"))) {
            kefu_button.setVisibility(View.VISIBLE);
            Glide.with(this).load(wxCSData.optString("special_avatar_uri")).dontAnimate().into(kefu_button);
        }
        kefudrag_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks on the draggable layout open the "nav_012" destination through
                // GotoYZFUtil.
                GotoYZFUtil.genneralgoto(getBaseContext(), "nav_012", "");
            }
        });
        close_kefu = findViewById(R.id.close_kefu);
        close_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the whole draggable layout; a page can show it again through
                // showFloatView.
                kefudrag_layout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads the intent extras, sets up the title bar, then asks the server for page data; initView
     * and initData load no URL themselves, updateYZFData does.
     */
    private void initData() {
        ename = getIntent().getStringExtra("ename");
        logid = getIntent().getStringExtra("logid");
        id = getIntent().getStringExtra("id");
        String notitle = getIntent().getStringExtra("notitle");

        gotohome = getIntent().getStringExtra("gohome");

        // A "notitle" extra of "1" hides the title bar and shows a separator line instead; any
        // other value, including a missing one, keeps the title bar with a back handler.
        if ("1".equals(notitle)) {
            mTitleView.setVisibility(View.GONE);
            findViewById(R.id.title_line).setVisibility(View.VISIBLE);
        } else {
            initTitle(getIntent().getStringExtra("title"));
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.getBack().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(gotohome)) {
                        finish();
                    } else {
                        // Without gohome "1", back first steps through the WebView history and
                        // finishes the screen only when there is none.
                        if (mWebView != null && mWebView.canGoBack()) {
                            mWebView.goBack();
                        } else {
                            finish();
                        }
                    }
                }
            });
        }
        HttpUtils.requestYZFData(this, ename, logid, id, PHOTO_REQUEST);
    }

    private boolean isOwnHost(String link) {
        String host = link == null ? null : Uri.parse(link).getHost();
        return host != null && (host.equals("app-host.example") || host.endsWith(".app-host.example")
                || host.equalsIgnoreCase(Uri.parse(Constant.host("https://api.app-host.example/")).getHost())
                || (yzfUrl != null && host.equalsIgnoreCase(Uri.parse(yzfUrl).getHost())));
    }

    public void updateYZFData(ResponseItem<JsonObject> response) {
        String yzf_url = response.getData().get("yzf_url").getAsString();
        JsonObject yzf_data = response.getData().getAsJsonObject("yzf_data");
        String uid = (yzf_data.get("uid") == null || TextUtils.isEmpty(yzf_data.get("uid").getAsString())) ? "" : yzf_data.get("uid").getAsString();
        String c1 = (yzf_data.get("c1") == null || TextUtils.isEmpty(yzf_data.get("c1").getAsString())) ? "" : yzf_data.get("c1").getAsString();
        String c2 = (yzf_data.get("c2") == null || TextUtils.isEmpty(yzf_data.get("c2").getAsString())) ? "" : yzf_data.get("c2").getAsString();

        yzfUrl = yzf_url;
        mWebView.loadUrl(Uri.parse(yzf_url).buildUpon()
                .appendQueryParameter("uid", uid)
                .appendQueryParameter("c1", c1)
                .appendQueryParameter("c2", c2)
                .toString());
    }

    @JavascriptInterface
    public void getClient(String send_datas) {
    }

    @Override
    protected boolean isShowFloatCs() {
        return true;
    }

    @JavascriptInterface
    public void showDescription(String desc) {
    }

    /**
     * Bridge registered as "CommunicateAsyn". Its annotated methods run on the WebView's
     * JavaScript bridge thread, which is why view changes are posted with runOnUiThread and loads
     * go through refreshWebViewGoods.
     */
    private class CommunicateAsyna {
        /**
         * Last payload received by gotos, which buss sends back to the page.
         */
        private String json;

        @JavascriptInterface
        public void gotos(String datas) {
            if (!mOwnPage) return;
            this.json = datas;
            System.out.println("=========" + datas);
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(this.json);
            if (jsonObject.getJSONObject("pars").getString("marker").equals("3")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObject.getJSONObject("pars").getString("link")));
                BaseActivity baseActivity = (BaseActivity) ActivityManager.getInstance().getActivities().getLast();
                baseActivity.startActivity(intent);
            } else if (jsonObject.getJSONObject("pars").getString("marker").equals("2")) {
                String token = isOwnHost(jsonObject.getJSONObject("pars").getString("link")) ? UserInfoSPCache.getInstance().getWebToken() : "";
                if (!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("params"))) {
                    refreshWebViewGoods(jsonObject.getJSONObject("pars").getString("link") + token + jsonObject.getJSONObject("pars").getString("params"));
                } else {
                    refreshWebViewGoods(jsonObject.getJSONObject("pars").getString("link") + token);
                }
            } else if (jsonObject.getJSONObject("pars").getString("marker").equals("1")) {
                if (!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("params"))) {
                    AndroidUtils.statactivity(jsonObject.getJSONObject("pars").getString("link"), YZFWebviewActivity.this, jsonObject.getJSONObject("pars").getString("id"), true, jsonObject.getJSONObject("pars").getString("params"));
                } else {
                    // false 跳转H5用于判断是否是实体店或是其它订单
                    if (getIntent().getBooleanExtra("isphysical", false)) {
                        AndroidUtils.statactivity(jsonObject.getJSONObject("pars").getString("link"), YZFWebviewActivity.this, jsonObject.getJSONObject("pars").getString("id"), false, "");
                    } else {
                        AndroidUtils.statactivity(jsonObject.getJSONObject("pars").getString("link"), YZFWebviewActivity.this, jsonObject.getJSONObject("pars").getString("id"), true, "");
                    }
                }
            } else if (jsonObject.getJSONObject("pars").getString("marker").equals("4")) {
                // Only a hasNav of "0" hides the title bar; any other value, or none, shows it.
                final boolean hideNav = "0".equals(jsonObject.getJSONObject("pars").getString("hasNav"));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTitleView.setVisibility(hideNav ? View.GONE : View.VISIBLE);
                    }
                });
                String token = isOwnHost(jsonObject.getJSONObject("pars").getString("link")) ? UserInfoSPCache.getInstance().getWebToken() : "";
                if (!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("params"))) {
                    refreshWebViewGoods(jsonObject.getJSONObject("pars").getString("link") + token + jsonObject.getJSONObject("pars").getString("params"));
                } else {
                    refreshWebViewGoods(jsonObject.getJSONObject("pars").getString("link") + token);
                }
            } else if (jsonObject.getJSONObject("pars").getString("marker").equals("5")) {
                // pars.id must be an integer string, or parseInt throws. The params object is
                // optional; without it, jobid and message stay "".
                int id = Integer.parseInt(jsonObject.getJSONObject("pars").getString("id"));
                String jobid = "";
                String message = "";
                if (jsonObject.getJSONObject("pars").getJSONObject("params") != null) {
                    jobid = jsonObject.getJSONObject("pars").getJSONObject("params").getString("jobpublish_id");
                    message = jsonObject.getJSONObject("pars").getJSONObject("params").getString("message");
                }
                startActivity(new Intent(YZFWebviewActivity.this, DetailPersonalHomeActivity.class).putExtra("id", id).putExtra("jobid", jobid).putExtra("jobmessage", message));
            }

        }

        @JavascriptInterface
        public void showSource(String html) {

        }

        /**
         * Not annotated, so page scripts cannot call it; it sends the stored gotos payload to the
         * page's JsHandleCallback.
         */
        public void buss(View view) {

            com.alibaba.fastjson.JSONObject obj = new com.alibaba.fastjson.JSONObject();
            obj.put("fn", "debugClientErro");
            obj.put("pars", "测试一下");
            obj.put("task_id", "CT_1528097107146");
            mWebView.loadUrl("javascript:JsHandleCallback('" + json + "')");
        }

        @JavascriptInterface
        public void callPhone(String send_datas) {
            if (!mOwnPage) return;
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(send_datas);
            String phone = jsonObject.getJSONObject("pars").getString("phone");
            if (!"".equals(phone)) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + jsonObject.getJSONObject("pars").getString("phone"));
                intent.setData(data);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void select_album(String desc) {
            if (!mOwnPage) return;

            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(desc);
            num = jsonObject.getJSONObject("pars").getString("num");
            maxsize = jsonObject.getJSONObject("pars").getString("maxSize");
            task_id = jsonObject.getString("task_id");
            if ("private".equals(jsonObject.getJSONObject("pars").getString("type"))) {
                uploadimg_private = true;
            } else {
                uploadimg_private = false;
            }
            showPhotoSelector(false, false, true, Integer.parseInt(num));
        }

        @JavascriptInterface
        public void goBack(String str) {
            if (!mOwnPage) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void showFloatView(String str) {
            if (!mOwnPage) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    kefudrag_layout.setVisibility(View.VISIBLE);
                }
            });
        }

        @JavascriptInterface
        public void goto_pay(String desc) {
            if (!mOwnPage) return;
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(desc);
            String order_sub_pay_id = jsonObject.getJSONObject("pars").getString("order_sub_pay_id");
            String order_sub_pay_num = jsonObject.getJSONObject("pars").getString("order_sub_pay_num");
            startActivity(new Intent(YZFWebviewActivity.this, CheckPayActivityGeneral.class)
                    .putExtra("order_sub_pay_id", order_sub_pay_id)
                    .putExtra("order_sub_pay_num", order_sub_pay_num));
        }


        @JavascriptInterface
        public void check_update(String str) {
            if (!mOwnPage) return;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppDownLoad appDownLoad = new AppDownLoad(YZFWebviewActivity.this);
                    appDownLoad.setBackstageCheck(true);
                    appDownLoad.checkVersion(true);
                }
            });

        }

        @JavascriptInterface
        public void open_miniapp(String desc) {
            if (!mOwnPage) return;
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(desc);
            if (jsonObject.getJSONObject("pars").getIntValue("iscashing") == 1) {
                iscashing = true;
            }
            String ename = jsonObject.getJSONObject("pars").getString("ename");
            String path = "";
            if (!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("path"))) {
                path = jsonObject.getJSONObject("pars").getString("path");
            }
            String params = "";
            if (!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("params"))) {
                params = jsonObject.getJSONObject("pars").getString("params");
            }
            String miniProgramType = "";
            if (!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("miniProgramType"))) {
                miniProgramType = jsonObject.getJSONObject("pars").getString("miniProgramType");
            }
            GotoYZFUtil.goothermini(YZFWebviewActivity.this, ename, path, params, miniProgramType);
            if (Utils.isFastClick()) {
                Utils.num = 0;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(YZFWebviewActivity.this).setTitle("").setMessage("您可打开微信，搜索“" + Constants.mininame + "”，或尝试升级手机系统版本后，再次体验。").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).create().show();
                    }
                });
            }
        }

        @JavascriptInterface
        public void hideFloatView(String desc) {
            if (!mOwnPage) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    kefudrag_layout.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void share_img(String desc) {
            if (!mOwnPage) return;
            UMShareListener shareListeners_res = new UMShareListener() {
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
            final com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(desc);
            int type = Integer.parseInt(js.getJSONObject("pars").getString("type"));
            SHARE_MEDIA media = SHARE_MEDIA.WEIXIN_CIRCLE;
            if (type == 0) {
                // The share board is a view, so it is opened on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                new ShareAction(YZFWebviewActivity.this)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setCallback(shareListeners_res)
                        .setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                UMImage thumb;
                                if (Integer.parseInt(js.getJSONObject("pars").getString("imgType")) == 2) {
                                    String base64 = js.getJSONObject("pars").getString("imgUrl");
                                    String imgUrl = base64.substring(base64.indexOf(",") + 1);
                                    Bitmap bitmap = PhotoUtils.base64ToBitmap(imgUrl);
                                    thumb = new UMImage(YZFWebviewActivity.this, bitmap);
                                } else {
                                    thumb = new UMImage(YZFWebviewActivity.this, js.getJSONObject("pars").getString("imgUrl"));
                                }
                                new ShareAction(YZFWebviewActivity.this).setPlatform(share_media)
                                        .setCallback(shareListeners_res)
                                        .withMedia(thumb)
                                        .share();
                            }
                        }).open();
                    }
                });
            } else {
                if (type == 1) {
                    media = SHARE_MEDIA.WEIXIN;
                } else if (type == 2) {
                    media = SHARE_MEDIA.SINA;
                } else if (type == 3) {
                    media = SHARE_MEDIA.WEIXIN_CIRCLE;
                } else if (type == 4) {
                    media = SHARE_MEDIA.QZONE;
                } else if (type == 5) {
                    media = SHARE_MEDIA.QQ;
                }
                UMImage thumb;
                if (Integer.parseInt(js.getJSONObject("pars").getString("imgType")) == 2) {
                    String base64 = js.getJSONObject("pars").getString("imgUrl");
                    String imgUrl = base64.substring(base64.indexOf(",") + 1);
                    Bitmap bitmap = PhotoUtils.base64ToBitmap(imgUrl);
                    thumb = new UMImage(YZFWebviewActivity.this, bitmap);
                } else {
                    thumb = new UMImage(YZFWebviewActivity.this, js.getJSONObject("pars").getString("imgUrl"));
                }
                // The share starts from the newest activity in ActivityManager rather than this
                // one.
                Activity lastActivity = ActivityManager.getInstance().getActivities().getLast();
                new ShareAction(lastActivity).setPlatform(media)
                        .withMedia(thumb)
                        .setCallback(shareListeners_res)
                        .share();
            }

        }

        @JavascriptInterface
        public void save_img(String desc) {
            if (!mOwnPage) return;
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(desc);
            if (Integer.parseInt(js.getJSONObject("pars").getString("imgType")) == 2) {
                String base64 = js.getJSONObject("pars").getString("imgUrl");
                String imgUrl = base64.substring(base64.indexOf(",") + 1);
                Bitmap bitmap = PhotoUtils.base64ToBitmap(imgUrl);
                PhotoUtils.saveImageToGallery(YZFWebviewActivity.this, bitmap);
            } else {
                DonwloadSaveImg.donwloadImg(YZFWebviewActivity.this, js.getJSONObject("pars").getString("imgUrl"));
            }
        }

        @JavascriptInterface
        public void share(String desc) {
            if (!mOwnPage) return;
            com.alibaba.fastjson.JSONObject js = com.alibaba.fastjson.JSONObject.parseObject(desc);
            int type = js.getJSONObject("pars").getIntValue("type");
            SHARE_MEDIA media = SHARE_MEDIA.WEIXIN_CIRCLE;
            if (type == 1) {
                media = SHARE_MEDIA.WEIXIN;
            } else if (type == 2) {
                media = SHARE_MEDIA.SINA;
            } else if (type == 3) {
                media = SHARE_MEDIA.WEIXIN_CIRCLE;
            } else if (type == 4) {
                media = SHARE_MEDIA.QZONE;
            } else if (type == 5) {
                media = SHARE_MEDIA.QQ;
            }

            UMWeb web = new UMWeb(js.getJSONObject("pars").getString("shareUrl"));
            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("title"))) {
                web.setTitle(js.getJSONObject("pars").getString("title"));
            }
            if (!TextUtils.isEmpty(js.getJSONObject("pars").getString("desTitle"))) {
                web.setDescription(js.getJSONObject("pars").getString("desTitle"));
            }
            Activity lastActivity = ActivityManager.getInstance().getActivities().getLast();
            new ShareAction(lastActivity).setPlatform(media)
                    .withMedia(web).setCallback(new UMShareListener() {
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
    }

    /**
     * Public entry for loading a URL from any thread; the load is posted to the UI thread, where
     * the WebView must be used.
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
    public void onImagesSelected(List<String> selects) {
        super.onImagesSelected(selects);
        List<String> images = new ArrayList<>();
        for (int i = 0; i < selects.size(); i++) {
            images.add(selects.get(i));
        }
        if (uploadimg_private) {
            new UploadImgRetrofitHttpClientH5() {
                @Override
                protected void onUploadSuccess(String imgurl) {
                    String[] strs = imgurl.split(",");
                    com.alibaba.fastjson.JSONObject obj = new com.alibaba.fastjson.JSONObject();
                    obj.put("pars", strs);
                    obj.put("task_id", YZFWebviewActivity.this.task_id);
                    Log.d("myweb", obj.toJSONString());
                    mWebView.loadUrl("javascript:JsHandleCallback('" + obj.toJSONString() + "')");
                }
            }.uploadidcard(images);
        } else {
            new UploadImgRetrofitHttpClientH5() {
                @Override
                protected void onUploadSuccess(String imgurl) {
                    String[] strs = imgurl.split(",");
                    com.alibaba.fastjson.JSONObject obj = new com.alibaba.fastjson.JSONObject();
                    obj.put("pars", strs);
                    obj.put("task_id", YZFWebviewActivity.this.task_id);
                    Log.d("myweb", obj.toJSONString());
                    mWebView.loadUrl("javascript:JsHandleCallback('" + obj.toJSONString() + "')");
                }
            }.upload(images);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Constants.isgotowxmini of 1 shows the help dialog once and resets the flag to 0, so the
        // next resume stays quiet.
        if (Constants.isgotowxmini == 1) {
            Constants.isgotowxmini = 0;
            new AlertDialog.Builder(YZFWebviewActivity.this).setTitle("").setMessage("您可打开微信，搜索“" + Constants.mininame + "”，或尝试升级手机系统版本后，再次体验。").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            }).create().show();
        }
        // After an open_miniapp call with iscashing, the current page is reloaded with a fresh
        // token and the "newid" extra as id. The flag is then cleared, so only the first resume
        // reloads.
        if (iscashing) {
            url = mWebView.getUrl();
            urlstr = Uri.parse("").buildUpon()
                    .appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                    .appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext()))
                    .appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext()))
                    .appendQueryParameter("id", getIntent().getStringExtra("newid"))
                    .appendQueryParameter("source", "android")
                    .appendQueryParameter("uid", UserInfoSPCache.getInstance().getUid())
                    .toString();
            // Same "?" to "&" rule as in shouldOverrideUrlLoading.
            if (url.contains("?")) {
                urlstr = urlstr.replace("?", "&");
            }
            mWebView.loadUrl(url + urlstr);
            iscashing = false;
        }
    }

    /**
     * Any app that can return openable image content may answer; the result returns under
     * PHOTO_REQUEST.
     */
    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), PHOTO_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_REQUEST:
                onActivityResultAboveL(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Returns at once when no file-input callback is pending. On success, clip data yields one Uri
     * per item, but a non-null data string replaces that with a single Uri. For example, two clip
     * items and no data give two Uris, while a data string gives one. A cancel or a null intent
     * sends null, which the WebView treats as no file chosen.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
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
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
        clearUploadMessage();
    }

    /**
     * Sends null to a still-pending callback so the WebView's file input is released. After
     * onActivityResultAboveL has already delivered a result, the field is null and nothing
     * happens.
     */
    private void clearUploadMessage() {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }
}
