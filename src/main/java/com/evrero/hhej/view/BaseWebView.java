/*
 * Extends WebView into an in-app page host. init configures the settings, records the host of the
 * starting URL, and appends query parameters, by default including the stored web token. It then
 * loads the page and installs a client that records the host of each page as it starts loading.
 * Page script reaches native code through the object registered as CommunicateAsyn; gotos,
 * callPhone and share act only while the current page host matches the starting host. Dialogs,
 * intents, sharing and closing all use the last activity held by ActivityManager.
 */
package com.evrero.hhej.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.BaseActivity;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.Constants;
import com.evrero.hhej.util.ToastUtils;
import com.tencent.mm.opensdk.utils.Log;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

public class BaseWebView extends WebView {

    /**
     * Set from the starting URL on each init call. Volatile because bridge methods run on a
     * WebView background thread while init runs on the UI thread.
     */
    private volatile String trustedHost;
    /**
     * Updated in onPageStarted, so bridge checks compare against the page being loaded rather than
     * the first one.
     */
    private volatile String currentHost;

    /**
     * Returns false before init has run, because trustedHost is null, and also for a null host.
     * The comparison ignores case, so "A.example" matches "a.example".
     */
    private boolean isTrustedHost(String host) {
        return trustedHost != null && trustedHost.equalsIgnoreCase(host);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads with no extra parameters, but the web token is still appended.
     */
    public void init(String url) {
        init(url, null);
    }

    public void init(String url, Map<String, String> maps) {
        init(url, maps, true);
    }

    /**
     * The settings, chrome client and bridge are registered before the page is loaded. Calling
     * init again on the same view replaces the starting host with the new URL's host.
     */
    public void init(String url, Map<String, String> maps, boolean needToken) {
        WebSettings widSet = getSettings();
        widSet.setJavaScriptEnabled(true);
        widSet.setDomStorageEnabled(true);
        widSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        widSet.setAllowFileAccess(false);
        widSet.setTextSize(WebSettings.TextSize.NORMAL);
        widSet.setSupportZoom(true);
        widSet.setTextZoom(100);
        widSet.setLoadWithOverviewMode(true);
        widSet.setBuiltInZoomControls(true);
        widSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setWebChromeClient(new MywebChromeClient());
        addJavascriptInterface(new CommunicateAsyna(), "CommunicateAsyn");
        trustedHost = Uri.parse(url).getHost();
        if (needToken) {
            // A caller-supplied map is modified in place, so the token entry stays in it after
            // this call.
            if (maps == null) maps = new HashMap<>();
            maps.put("web_token", UserInfoSPCache.getInstance().getWebToken());
        }
        if (maps != null && !maps.isEmpty()) {
            url = url + "?";
            for (Map.Entry<String, String> ent : maps.entrySet()) {
                url = url + ent.getKey() + "=" + ent.getValue() + "&";
            }
        }
        if (Constants.IS_DEBUG)
            Log.i("H5HyLog", url);
        loadUrl(url);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                currentHost = Uri.parse(url).getHost();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Schemes other than http and https go to the system as ACTION_VIEW from the last
                // activity. Any exception, including a failed cast or no handler, is dropped.
                // Returning true keeps the view from loading the URL itself.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        BaseActivity activity = (BaseActivity) ActivityManager.getInstance().getActivities().getLast();
                        activity.startActivity(mIntent);
                    } catch (Exception e) {
                    }
                    return true;
                } else {
                    // Http and https links are loaded into this same view.
                    view.loadUrl(url);
                    return false;
                }
            }

        });
    }

    /**
     * Replaces the page's alert with a non-cancelable native dialog on the last activity.
     * Returning true tells the WebView the alert is handled. The page's alert stays pending until
     * "ok" calls confirm.
     */
    public class MywebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url,
                                 String message, final JsResult result) {
            AlertDialog.Builder localBuilder = new AlertDialog.Builder((Context) ActivityManager.getInstance().getActivities().getLast())
                    .setTitle(R.string.app_name).setMessage(message)
                    .setPositiveButton("ok", (dialog, which) -> result.confirm());
            localBuilder.setCancelable(false);
            localBuilder.create();
            localBuilder.show();

            return true;
        }
    }

    /**
     * The string field keeps the last payload passed to gotos; buss reads it.
     */
    private class CommunicateAsyna {
        private String string;

        @JavascriptInterface
        public void gotos(String string) {
            if (!isTrustedHost(currentHost)) return;
            this.string = string;
            System.out.println("=========" + string);
            JSONObject json = JSONObject.parseObject(string);
            if (json.getJSONObject("pars").getString("marker").equals("3")) {//3跳转外部网址
                if (json.getJSONObject("pars").getString("target").equals("_blank")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(json.getJSONObject("pars").getString("link")));
                    BaseActivity activity = (BaseActivity) ActivityManager.getInstance().getActivities().getLast();
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Goes through refreshWebViewGoods because this method runs off the UI thread.
                    refreshWebViewGoods(json.getJSONObject("pars").getString("link"));
                }
            } else if (json.getJSONObject("pars").getString("marker").equals("2")) {//2h5跳转h5
                String link = json.getJSONObject("pars").getString("link");
                String http = isTrustedHost(Uri.parse(link).getHost()) ? link + UserInfoSPCache.getInstance().getWebToken() : link;
                refreshWebViewGoods(http);
            } else if (json.getJSONObject("pars").getString("marker").equals("1")) {//1原生跳转
                // The trailing true and "" are passed as given to statactivity.
                AndroidUtils.statactivity(json.getJSONObject("pars").getString("link"), ActivityManager.getInstance().getActivities().getLast(), json.getJSONObject("pars").getString("id"), true, "");
            }
        }

        @JavascriptInterface
        public void callPhone(String string) {
            if (!isTrustedHost(currentHost)) return;
            JSONObject json = JSONObject.parseObject(string);
            if (!"".equals(json.getJSONObject("pars").getString("phone"))) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + json.getJSONObject("pars").getString("phone"));
                intent.setData(data);
                BaseActivity activity = (BaseActivity) ActivityManager.getInstance().getActivities().getLast();
                activity.startActivity(intent);
            }
        }

        @JavascriptInterface
        public void goBack(String string) {
            BaseActivity activity = (BaseActivity) ActivityManager.getInstance().getActivities().getLast();
            activity.finish();
        }

        /**
         * Without the JavascriptInterface annotation, page script cannot call this. It calls the
         * page's JsHandleCallback with the stored payload inside single quotes.
         */
        public void buss(View view) {
            JSONObject j = new JSONObject();
            j.put("fn", "debugClientErro");
            j.put("pars", "测试一下");
            j.put("task_id", "CT_1528097107146");
            loadUrl("javascript:JsHandleCallback('" + string + "')");
        }

        @JavascriptInterface
        public void share(String string) {
            if (!isTrustedHost(currentHost)) return;
            JSONObject json = JSONObject.parseObject(string);
            int type = json.getJSONObject("pars").getIntValue("type");
            android.util.Log.i("wwj", "share: " + type);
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
            UMWeb web = new UMWeb(json.getJSONObject("pars").getString("shareUrl"));
            if (!TextUtils.isEmpty(json.getJSONObject("pars").getString("title"))) {
                web.setTitle(json.getJSONObject("pars").getString("title"));//标题
            }
            Activity activity = ActivityManager.getInstance().getActivities().getLast();
            // The success, error and cancel outcomes each show a toast; onStart does nothing.
            new ShareAction(activity).setPlatform(share_media).withMedia(web).setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    ToastUtils.makeText("分享成功");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    ToastUtils.makeText("分享失败：" + throwable.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    ToastUtils.makeText("分享取消");
                }
            }).share();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            gobalcksa();
            return true;
        } else return super.onKeyDown(keyCode, event);
    }

    /**
     * Steps back through page history first, and finishes the last activity only when no history
     * is left.
     */
    private void gobalcksa() {
        if (canGoBack()) goBack();
        else {
            BaseActivity activity = (BaseActivity) ActivityManager.getInstance().getActivities().getLast();
            activity.finish();
        }
    }

    /**
     * runOnUiThread runs the load at once on the UI thread, or posts it there when called from a
     * bridge thread, since WebView calls must happen on the UI thread.
     */
    public void refreshWebViewGoods(String urls) {
        BaseActivity activity = (BaseActivity) ActivityManager.getInstance().getActivities().getLast();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadUrl(urls);
            }
        });
    }
}
