/*
 * Hosts a WebView that loads the page URL passed in the fragment arguments, with session and
 * client query parameters appended, and connects that page to native screens. The WebViewClient
 * routes navigation: same-host http(s) links are reloaded with the query parameters added, other
 * hosts load unchanged, and any other scheme is handed to the system. Page script calls the
 * "CommunicateAsyn" object with a JSON string whose "pars" object drives in-page reloads, new
 * screens, payment, dialing, sharing, image saving and mini-program launches. A page file chooser
 * stores the WebView callback, opens an image picker, and onActivityResult delivers the pick back
 * through that callback. Pull-to-refresh and the page's refresh_success call both refetch the
 * bottom-bar config, which may make MainActivity swap fragments.
 */
package com.evrero.hhej.fragment;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ThreadUtils;
import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.MyApplication;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.BaseActivity;
import com.evrero.hhej.activity.MainActivity;
import com.evrero.hhej.activity.h5.AppToWebActivityGeneral;
import com.evrero.hhej.activity.pay.CheckPayActivityGeneral;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.util.Constants;
import com.evrero.hhej.util.GotoYZFUtil;
import com.evrero.hhej.util.PhotoUtils;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.util.Utils;
import com.evrero.hhej.util.http.DonwloadSaveImg;
import com.evrero.hhej.view.TitleViewNew;
import com.evrero.hhej.widget.SuperSwipeRefreshLayout;
import com.evrero.hhej.widget.update.AppDownLoad;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * The view must be created before the data step, because initData loads into the WebView that
 * initView sets up.
 */
public class WebViewFragment extends BaseFragment {

    private static final int PERMISSIONS_REQUEST_CODE = 1002;
    /**
     * Request code for the image chooser, which onActivityResult checks before it hands the result
     * to the upload callback; it is also the request code for the location permission request.
     */
    private static final int PHOTO_REQUEST = 100;
    private ProgressBar mProgressBar;
    private WebView mWebView;
    private String gotohome ="";
    /**
     * Trimmed base URL from the arguments; its host is the "own host" that isOwnHost compares
     * links against.
     */
    private String url;
    /**
     * Query-string suffix shared by initData and shouldOverrideUrlLoading; each same-host
     * navigation overwrites it.
     */
    private String urlstr;
    private String maxsize;
    private String acceptType;
    /**
     * Pending file-chooser callback, held from onShowFileChooser until onActivityResultAboveL
     * delivers a result and sets it back to null, so it is invoked at most once per request.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private SuperSwipeRefreshLayout mSwipeRefreshLayout;
    private String task_id;
    private String num;
    private Uri imageUri;
    private TitleViewNew title;
    private boolean isyzfimgselect=false;
    /**
     * Set to true by open_miniapp when pars.iscashing is 1; nothing in this class sets it back to
     * false.
     */
    private boolean iscashing=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        initView(rootView);
        initData();
        return rootView;
    }

    private void initView(View rootView) {
        mSwipeRefreshLayout = (SuperSwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped right after reload is requested, so it does not wait for
                // the page to finish; the bottom-bar config is fetched again at the same time.
                mWebView.reload();
                mSwipeRefreshLayout.setRefreshing(false);
                getbottomdata();
                ToastUtils.makeText("刷新完成");

            }
        });
        mWebView = (WebView) rootView.findViewById(R.id.wv_shop);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.pb_shop);
        title = (TitleViewNew) rootView.findViewById(R.id.tilte);
        // Exposes the fragment to page script as "android"; on API 17 and later only
        // @JavascriptInterface methods can be called, which here means getClient.
        mWebView.addJavascriptInterface(this, "android");
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        // Fixing text zoom at 100 keeps page text at its CSS size whatever the system font-scale
        // setting is.
        settings.setTextZoom(100);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // With LOAD_NO_CACHE every load, reloads included, goes to the network, so the token and
        // config parameters always reach the server.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setGeolocationEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);

            // API 21 and later block mixed content by default; compatibility mode lets an https
            // page load some http subresources.
            if (Build.VERSION.SDK_INT >= 21) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        // Registers the bridge under the name that the script injected in onPageFinished and the
        // page's own calls use.
        mWebView.addJavascriptInterface(new CommunicateAsyna(), "CommunicateAsyn");
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    // A link to another host returns false, so the WebView loads it itself,
                    // unchanged and without the token parameters.
                    if (!isOwnHost(url)) {
                        return false;
                    }
                    // A builder on an empty Uri gives only a query string such as
                    // "?web_token=T&version=V&channel=C&source=android&uid=U", with each value
                    // encoded. Unlike initData it carries no mode or m_params. The parameter url
                    // shadows the field here; isOwnHost still compares against the field.
                    urlstr = Uri.parse("")
                            .buildUpon()
                            .appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                            .appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext()))
                            .appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext()))
                            .appendQueryParameter("source","android")
                            .appendQueryParameter("uid",UserInfoSPCache.getInstance().getUid())
                            .toString();
                    if (url.contains("?")) {
                        urlstr = urlstr.replace("?", "&");
                    }
                    // Returning true cancels the original navigation, so only the version with the
                    // parameters added is loaded.
                    view.loadUrl(url + urlstr);
                    return true;
                }
                try {
                    // Non-http schemes are handed to the system
                    final Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    // The intent is started from the last activity in ActivityManager's list, not
                    // from this fragment; if that activity is not a BaseActivity, the
                    // ClassCastException is caught below like a missing handler.
                    BaseActivity actCurrent = (BaseActivity) ActivityManager.getInstance().getActivities()
                            .getLast();
                    actCurrent.startActivity(intent);
                } catch (final Exception e) {
                    // 防止没有安装的情况
                    return false;
                }
                // true tells the WebView the URL was handled outside it and must not be loaded.
                return true;

            }
           // Any certificate error cancels the load, so the page is not shown and no dialog is
           // offered.
           public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
               super.onReceivedSslError(view, handler, error);
               handler.cancel();
           }
            // Load errors are left to the WebView's own error page; nothing is logged or retried.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After every page load this script sends the page's full HTML to
                // CommunicateAsyn.showSource, whose body is empty.
                view.loadUrl("javascript:window.CommunicateAsyn.showSource('<html>'+" +
                        "document.getElementsByTagName('html')[0].innerHTML+'</html>');");
                super.onPageFinished(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress of 99 or more counts as done: the bar is hidden and the WebView made
                // visible.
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
            }



            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                super.onConsoleMessage(message, lineNumber, sourceID);
            }
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The page's location request is answered from a dialog: allow calls
                // invoke(origin, true, false), deny calls invoke(origin, false, false), and the
                // false third argument means the choice is not retained for later requests.
                new AlertDialog.Builder(getActivity())
                        .setTitle("")
                        .setMessage(origin + " 请求获取您的位置信息")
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
                // The runtime location permission is requested as soon as the prompt appears,
                // alongside the dialog rather than after the user answers it.
                ActivityCompat.requestPermissions(getActivity(),
                        new String[] { Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION },
                        PHOTO_REQUEST);
            }

            // android 5.0以上选择文件
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true tells the WebView the app now owns the callback and will call it,
                // which onActivityResultAboveL does even for a cancel.
                mUploadCallbackAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

        });

    }

    private void initData() {
        // The arguments must carry a non-null "url", or this throws; the trimmed value also fixes
        // the own-host check.
        url = getArguments().getString("url").trim();

        // Sent as the m_params query value, serialized as {"in_source":"android"}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("in_source", "android");
        // The night-mode value comes from ACache key "isNight" and is sent as "mode".
        urlstr = Uri.parse("")
                .buildUpon()
                .appendQueryParameter("web_token", UserInfoSPCache.getInstance().getWebToken())
                .appendQueryParameter("version", AppUtils.getAppVersion(MyApplication.getContext()))
                .appendQueryParameter("channel", AppUtils.getUmengChannelValue(MyApplication.getContext()))
                .appendQueryParameter("mode", ACache.get(getActivity()).getAsString("isNight"))
                .appendQueryParameter("source","android")
                .appendQueryParameter("uid",UserInfoSPCache.getInstance().getUid())
                .appendQueryParameter("m_params", jsonObject.toJSONString())
                .toString();
        // A base URL that already has a query gets "&web_token=..." in place of "?web_token=...";
        // one with no "?" keeps the suffix as is.
        if(url.contains("?")){
            urlstr =  urlstr.replace("?","&");
        }
        Log.i("WebViewFragment", "initData: "+url );

        mWebView.loadUrl(url + urlstr);
    }

    /**
     * 接收子线程动态加载网页
     *
     * @param urls
     */
    public void refreshWebViewGoods(final String urls) {
        // 运行在主线程
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(urls);
            }
        });
    }

    private boolean isOwnHost(String link) {
        if (link == null) {
            return false;
        }
        String host = Uri.parse(link).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }
    /**
     * Bridge object for page script. Each annotated method takes a JSON string with a "pars"
     * object and reads its fields by name, and because these methods run off the UI thread, view
     * changes are posted through ThreadUtils.
     */
    private class CommunicateAsyna {
        /**
         * The last raw message received by gotos, kept for buss.
         */
        private String string;

        /**
         * Not annotated, so page script cannot call it; it passes the stored gotos message to the
         * page's JsHandleCallback function.
         */
        public void buss(View view){
            JSONObject json = new JSONObject();

            json.put("fn","debugClientErro");
            json.put("pars","测试一下");
            json.put("task_id","CT_1528097107146");
            mWebView.loadUrl("javascript:JsHandleCallback('"+string+"')");
        }
        @JavascriptInterface
        public void gotos(String string) {
            this.string = string;
            System.out.println("========="+string);
            JSONObject object = JSONObject.parseObject(string);
            String isparams="";
            if(!TextUtils.isEmpty(object.getJSONObject("pars").getString("params"))) {
                isparams = object.getJSONObject("pars").getString("params");
            }
            if(!TextUtils.isEmpty(isparams)) {
                    if(!TextUtils.isEmpty(object.getJSONObject("pars").getString("params"))) {
                        isparams = object.getJSONObject("pars").getString("params");

                    }
            }
            // The view intent is started from the last tracked activity; if nothing handles the
            // link, the exception is not caught here.
            if(object.getJSONObject("pars").getString("marker").equals("3")){
                final Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(object.getJSONObject("pars").getString("link")));
                ((BaseActivity) ActivityManager.getInstance().getActivities()
                        .getLast()).startActivity(intent);
            }else if(object.getJSONObject("pars").getString("marker").equals("2")){
                if(!TextUtils.isEmpty(object.getJSONObject("pars").getString("params"))){
                    refreshWebViewGoods(object.getJSONObject("pars").getString("link")+(isOwnHost(object.getJSONObject("pars").getString("link")) ? UserInfoSPCache.getInstance().getWebToken() : "")+object.getJSONObject("pars").getString("params"));
                }else{
                    refreshWebViewGoods(object.getJSONObject("pars").getString("link")+(isOwnHost(object.getJSONObject("pars").getString("link")) ? UserInfoSPCache.getInstance().getWebToken() : ""));
                }

            }else if(object.getJSONObject("pars").getString("marker").equals("1")){
                if(!TextUtils.isEmpty(object.getJSONObject("pars").getString("params"))){
                    AndroidUtils.statactivity(object.getJSONObject("pars").getString("link"),getActivity(),object.getJSONObject("pars").getString("id"),true,object.getJSONObject("pars").getString("params"));

                }else{
                    AndroidUtils.statactivity(object.getJSONObject("pars").getString("link"),getActivity(),object.getJSONObject("pars").getString("id"),true,"");
                }

            }else if(object.getJSONObject("pars").getString("marker").equals("4")){
                // hasNav "0" hides the title bar; any other value, or none, shows it. The change
                // runs on the UI thread.
                final String hasNav = object.getJSONObject("pars").getString("hasNav");
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if("0".equals(hasNav)){
                            title.setVisibility(View.GONE);
                        }else {
                            title.setVisibility(View.VISIBLE);
                        }
                    }
                });
                if(!TextUtils.isEmpty(object.getJSONObject("pars").getString("params"))){
                    refreshWebViewGoods(object.getJSONObject("pars").getString("link")+(isOwnHost(object.getJSONObject("pars").getString("link")) ? UserInfoSPCache.getInstance().getWebToken() : "")+object.getJSONObject("pars").getString("params"));
                }else{
                    refreshWebViewGoods(object.getJSONObject("pars").getString("link")+(isOwnHost(object.getJSONObject("pars").getString("link")) ? UserInfoSPCache.getInstance().getWebToken() : ""));
                }
            }


                }
        @JavascriptInterface
        public void goto_webview(String string) {
            JSONObject object = JSONObject.parseObject(string);
            boolean noeader = object.getJSONObject("pars").getBooleanValue("noheader");
            String mode = "";
            String url = "";
            String id = "";
            String name = "";
            String params = "";
            if (!TextUtils.isEmpty(object.getJSONObject("pars").getString("nav"))) {
                mode = object.getJSONObject("pars").getString("nav");
            }
            if (!TextUtils.isEmpty(object.getJSONObject("pars").getString("url"))) {
                url = object.getJSONObject("pars").getString("url");
            }
            if (!TextUtils.isEmpty(object.getJSONObject("pars").getString("id"))) {
                id = object.getJSONObject("pars").getString("id");
            }
            if (!TextUtils.isEmpty(object.getJSONObject("pars").getString("name"))) {
                name = object.getJSONObject("pars").getString("name");
            }
            if (!TextUtils.isEmpty(object.getJSONObject("pars").getString("params"))) {
                params = object.getJSONObject("pars").getString("params");
            }
            // The local url shadows the field, so the new screen gets pars.url, not this
            // fragment's base URL.
            WebViewFragment.this.startActivity(new Intent(getContext(), AppToWebActivityGeneral.class).putExtra("url", url).putExtra("nav", mode).putExtra("id", id).putExtra("name", name).putExtra("params", params).putExtra("noheader",noeader));

        }
        @JavascriptInterface
        public void callPhone(String string) {
            JSONObject object = JSONObject.parseObject(string);
            if("".equals(object.getJSONObject("pars").getString("phone"))){

            }else{
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + object.getJSONObject("pars").getString("phone")));
                WebViewFragment.this.startActivity(intent);
            }


        }
        @JavascriptInterface
         public void refresh_success(String string) {
            getbottomdata();
        }
        @JavascriptInterface
        public void showFloatView(String string) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
        @JavascriptInterface
        public void goto_pay(String string) {
            JSONObject object = JSONObject.parseObject(string);
            String order_sub_pay_id = object.getJSONObject("pars").getString("order_sub_pay_id");
            String order_sub_pay_num = object.getJSONObject("pars").getString("order_sub_pay_num");
            WebViewFragment.this.startActivity(new Intent(
                    getActivity(), CheckPayActivityGeneral.class)
                    .putExtra("order_sub_pay_id", order_sub_pay_id)
                    .putExtra("order_sub_pay_num", order_sub_pay_num));
        }
        @JavascriptInterface
        public void check_update(String string) {
            // The version check is run on the UI thread with the current activity and the
            // background-check flag set.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppDownLoad appDownLoad = new AppDownLoad(getActivity());
                    appDownLoad.setBackstageCheck(true);
                    appDownLoad.checkVersion(true);
                }
            });
        }
        @JavascriptInterface
        public void open_miniapp(String string) {
            JSONObject object = JSONObject.parseObject(string);
            if(object.getJSONObject("pars").getIntValue("iscashing") == 1){
                iscashing = true;
            }
            String ename = object.getJSONObject("pars").getString("ename");
            String path = "";
            String params = "";
            String miniProgramType = "";
            if (!TextUtils.isEmpty(object.getJSONObject("pars").getString("path"))) {
                path = object.getJSONObject("pars").getString("path");
            }
            if (!TextUtils.isEmpty(object.getJSONObject("pars").getString("params"))) {
                params = object.getJSONObject("pars").getString("params");
            }
            if (!TextUtils.isEmpty(object.getJSONObject("pars").getString("miniProgramType"))) {
                miniProgramType = object.getJSONObject("pars").getString("miniProgramType");
            }
            GotoYZFUtil.goothermini(getActivity(),ename,path,params,miniProgramType);
            // When Utils.isFastClick() returns true, Utils.num is reset to 0 and a fallback dialog
            // names Constants.mininame.
            if (Utils.isFastClick()) {

                Utils.num =0;
                new AlertDialog.Builder(getActivity())
                        .setTitle("")
                        .setMessage("您可打开微信，搜索“" + Constants.mininame +"”，或尝试升级手机系统版本后，再次体验。")
                        .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        }).create().show();
            }
        }
        @JavascriptInterface
        public void hideFloatView(String string) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
        @JavascriptInterface
        public void share_img(String string) {
            UMShareListener shareListeners = new UMShareListener() {
                @Override
                public void onResult(SHARE_MEDIA araster_mediaam) {
                    ToastUtils.makeText("分享成功");
                }

                @Override
                public void onError(SHARE_MEDIA araster_mediaam, Throwable ataster_mediat) {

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

            // Declared final so the share-board callback can read it later, when the user picks a
            // platform.
            final JSONObject js =JSONObject.parseObject(string);
            int type = Integer.parseInt(js .getJSONObject("pars").getString("type"));
            SHARE_MEDIA shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;

            if (type == 0) {
                // The image is built only after a platform is chosen on the board, so a base64
                // payload is decoded only if the user goes ahead.
                new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
                ).setCallback(shareListeners).setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        UMImage umImage;
                        if (Integer.parseInt(js.getJSONObject("pars").getString("imgType")) == 2) {
                            String newbase64 = js.getJSONObject("pars").getString("imgUrl");
                            // imgType 2 means imgUrl holds a data URL; everything up to the first
                            // comma is cut off, so "data:image/png;base64,AAA" decodes "AAA". With
                            // no comma, indexOf gives -1 and the whole string is decoded.
                            Bitmap b1 = PhotoUtils.base64ToBitmap(newbase64.substring(newbase64.indexOf(",") + 1));
                            umImage = new UMImage(getActivity(), b1);
                        } else {
                            umImage = new UMImage(getActivity(), js.getJSONObject("pars").getString("imgUrl"));
                        }
                        new ShareAction(getActivity()).setPlatform(share_media).setCallback(shareListeners).withMedia(umImage).share();
                    }
                }).open();
            }

            else {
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
                UMImage umImage;
                if (Integer.parseInt(js.getJSONObject("pars").getString("imgType")) == 2) {
                    String newbase64 = js.getJSONObject("pars").getString("imgUrl");
                    Bitmap b1 = PhotoUtils.base64ToBitmap(newbase64.substring(newbase64.indexOf(",") + 1));
                    umImage = new UMImage(getActivity(), b1);
                } else {
                    umImage = new UMImage(getActivity(), js.getJSONObject("pars").getString("imgUrl"));
                }

                // A direct share starts from the last tracked activity and uses the same result
                // toasts as the board path.
                new ShareAction(ActivityManager.getInstance().getActivities()
                        .getLast()).setPlatform(shareMedia).withMedia(umImage).setCallback(shareListeners).share();
            }

        }
        @JavascriptInterface
        public void save_img(String string) {
            final JSONObject js =JSONObject.parseObject(string);
            if (Integer.parseInt(js.getJSONObject("pars").getString("imgType")) == 2) {
                String newbase64 = js.getJSONObject("pars").getString("imgUrl");
                Bitmap b1 = PhotoUtils.base64ToBitmap(newbase64.substring(newbase64.indexOf(",") + 1));
                PhotoUtils.saveImageToGallery(getActivity(), b1);
            }else{
                DonwloadSaveImg.donwloadImg(getActivity(),js.getJSONObject("pars").getString("imgUrl"));
            }

        }
        @JavascriptInterface
        public void share(String string) {
            JSONObject object = JSONObject.parseObject(string);
            int type;
            type = object.getJSONObject("pars").getIntValue("type");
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

            UMWeb umWeb = new UMWeb(object.getJSONObject("pars").getString("shareUrl"));
            if (!TextUtils.isEmpty(object.getJSONObject("pars").getString("title"))) {
                umWeb.setTitle(object.getJSONObject("pars").getString("title"));
            }
            if (!TextUtils.isEmpty(object.getJSONObject("pars").getString("desTitle"))) {
                umWeb.setDescription(object.getJSONObject("pars").getString("desTitle"));
            }
            new ShareAction(ActivityManager.getInstance().getActivities()
                    .getLast()).setPlatform(shareMedia).withMedia(umWeb).setCallback(new UMShareListener() {
                @Override
                public void onResult(SHARE_MEDIA araster_mediaam) {
                    ToastUtils.makeText("分享成功");
                }

                @Override
                public void onError(SHARE_MEDIA araster_mediaam, Throwable ataster_mediat) {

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
        public void showSource(String html) {

        }

    }

    /**
     * 接收网页发送过来的消息
     *
     * @param msg
     */
    @JavascriptInterface
    public void getClient(String msg) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Constants.isgotowxmini == 1) {
            Constants.isgotowxmini = 0;
            new AlertDialog.Builder(getContext())
                    .setTitle("")
                    .setMessage("您可打开微信，搜索“" + Constants.mininame +"”，或尝试升级手机系统版本后，再次体验。")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    }).create().show();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * Always asks for an openable image via ACTION_GET_CONTENT, whatever the page's
     * FileChooserParams asked for; the result comes back under PHOTO_REQUEST.
     */
    private void openImageChooserActivity() {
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
     * Without a pending callback there is nothing to answer. Otherwise it is answered with null
     * when the user cancels or no data comes back, which the WebView reads as no file chosen.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multi-select result fills one Uri per ClipData item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A single data Uri replaces any ClipData list, so a pick that fills both gives
                // just that one Uri.
                if (dataString != null) {
                    results = new Uri[] { Uri.parse(dataString) };
                }
            }
        }
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
        // After the delivery above the callback is already null, so this has no effect here; on
        // its own it answers a pending callback with null.
        clearUploadMessage();
    }

    /**
     * Answers a still-pending chooser callback with null and drops it, so it is never called
     * twice.
     */
    private void clearUploadMessage() {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }
    /**
     * Fetches "v3/config/member" with source=android. When bottomIcon.bottom_middle.type differs
     * from MainActivity.bottom_middle_type, the new config is cached and the host activity, which
     * must be a MainActivity, is told to change fragments.
     */
    private void getbottomdata() {
        //首页底部button图标配置信息接口
        Map<String, Object> params = new HashMap<>();
        params.put("source","android");
        new BaseRetrofitHttpClient(false){
            @Override
            protected void onRequestSuccess(JSONObject json) {
                if(json==null){
                    return;
                }
                JSONObject data = json.getJSONObject("data");

                // fastjson's JSONObject is a Map, so it is copied into an org.json object here; a
                // missing bottom_middle throws JSONException, which is caught, and then nothing
                // changes.
                org.json.JSONObject bottomicon = null;
                try {
                    bottomicon = new org.json.JSONObject(data.getJSONObject("bottomIcon"));
                    String type=  bottomicon.getJSONObject("bottom_middle").optString("type");
                    // optString gives "" for a missing type, so an empty type counts as a change
                    // unless the stored type is also "".
                    if(!MainActivity.bottom_middle_type.equals(type)){
                        //type发生变化

                        //保存底部bottom配置信息
                        ACache.get(MyApplication.getContext()).put("bottomIcon", bottomicon);
                        ((MainActivity)WebViewFragment.this.getActivity()).ChangeFragment();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.get("v3/config/member", params,true);

    }
}
