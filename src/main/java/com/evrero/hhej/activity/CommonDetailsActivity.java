/*
 * Shows the detail web page for one listing, chosen by the "type" extra (1 or 2), with native
 * share, customer-service and enroll/contact controls around it. created reads the "type" and
 * "isCooperate" extras, then initView sets up the views and loads a URL built from a configured
 * base address, the user's web token, the "id" extra and the cached night-mode value. Before each
 * page loads, the WebView client records in mOwnPage whether that page shares scheme and host with
 * the configured base. Each JavaScript bridge method checks mOwnPage first and does nothing when
 * it is false. The back button and the hardware back key both walk the WebView history before
 * finishing.
 */
package com.evrero.hhej.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.h5.AppToWebActivityGeneral;
import com.evrero.hhej.activity.traincertigicate.TrainSearchActivity;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.track.Track;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.GotoYZFUtil;
import com.evrero.hhej.widget.DragLineLayout;

import org.json.JSONObject;

/**培训课程详情 -- 体检医院 */

public class CommonDetailsActivity extends StatusBarActivity {
    /**
     * Floating customer-service area; clicking it opens a nav target picked by mType, and
     * close_kefu hides it for the rest of the session.
     */
    private DragLineLayout kefudrag_layout;
    private ImageView kefu_button;
    private ImageView close_kefu;
    /**
     * 1 and 2 pick the base URL, nav code, share text and button label; any other value loads no
     * page.
     */
    private int mType;
    private TextView mBtn;

    /**
     * The value 1 makes the enroll/booking button visible with a type-specific label.
     */
    private int isCooperate;
    private WebView mWebView;
    /**
     * Volatile because onPageStarted writes it on the UI thread while the JavascriptInterface
     * methods read it on the WebView's own background thread.
     */
    private volatile boolean mOwnPage = true; // the page the screen was opened with

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_common_details);
        // A missing "type" gives 0, so no URL is loaded and the share button falls into the
        // hospital branch.
        mType = getIntent().getIntExtra("type", 0);
        isCooperate = getIntent().getIntExtra("isCooperate", 0);
        initView();
        Track.trackActionEvent(this, "schools_detailsPV");
        Track.trackActionEventUV(this, "schools_detailsUV");

    }


    private void initView() {
        kefudrag_layout = (DragLineLayout) findViewById(R.id.kefudrag_layout);


        kefu_button = (ImageView) findViewById(R.id.kefu_button);
        // The avatar is shown only when the cached JSON exists and has a non-empty
        // special_avatar_uri; otherwise kefu_button keeps its layout visibility.
        JSONObject wxCSData = ACache.get(this).getAsJSONObject("wxCSData");
        if (wxCSData != null) {
            if (!TextUtils.isEmpty(wxCSData.optString("special_avatar_uri"))) {
                kefu_button.setVisibility(View.VISIBLE);
                Glide.with(this).load(wxCSData.optString("special_avatar_uri")).dontAnimate().into(kefu_button);
            }
        }

        kefudrag_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType == 1) {
                    // The id extra defaults to 0 and is passed as text, e.g. "0" when it is
                    // absent.
                    GotoYZFUtil.genneralgoto(getBaseContext(), "nav_023", getIntent().getIntExtra("id", 0) + "");
                } else if (mType == 2) {
                    GotoYZFUtil.genneralgoto(getBaseContext(), "nav_024", getIntent().getIntExtra("id", 0) + "");
                }
            }
        });

        close_kefu = (ImageView) findViewById(R.id.close_kefu);
        close_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kefudrag_layout.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gobalcksa();
            }
        });
        findViewById(R.id.img_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type 1 uses nav_012; every other type shares nav_033, and the payload joins
                // code and id with a comma, e.g. "nav_033,15".
                if (mType == 1) {
                    AndroidUtils.Shares(CommonDetailsActivity.this, "给你推荐船员培训学校", "航运e家，船员信任的免费服务平台", "nav_012," + getIntent().getIntExtra("id", 0), "");
                } else {
                    AndroidUtils.Shares(CommonDetailsActivity.this, "给你推荐船员体检医院", "航运e家，船员信任的免费服务平台", "nav_033," + getIntent().getIntExtra("id", 0), "");
                }
            }
        });
        mBtn = (TextView) findViewById(R.id.tv_enroll);
        // Non-cooperating type 1 hides the button; non-cooperating type 2 keeps it visible as a
        // contact button that dials the "phone" extra.
        if (isCooperate == 1) {
            mBtn.setVisibility(View.VISIBLE);
            mBtn.setText(mType == 2 ? "在线预约" : "在线报名");
        } else {
            mBtn.setText("立即联系");
            if (mType == 1) {
                mBtn.setVisibility(View.GONE);
            }
        }

        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the extra again with the same default rather than the isCooperate field;
                // type 2 opens MySearchActivity with type 4 (mType + 2).
                if (getIntent().getIntExtra("isCooperate", 0) == 1) {
                    if (mType == 2) {
                        startActivity(new Intent(CommonDetailsActivity.this, MySearchActivity.class).putExtra("name", getIntent().getStringExtra("name")).putExtra("type", mType + 2));
                    } else {
                        TrainSearchActivity.actionStart(CommonDetailsActivity.this, getIntent().getStringExtra("name"), "", "");
                    }
                } else {
                    callPhone(getIntent().getStringExtra("phone"));
                }
                Track.trackActionEvent(CommonDetailsActivity.this, "training_schools_zxbmclick");
                Track.trackActionEventUV(CommonDetailsActivity.this, "training_schools_zxbmclickUV");
            }
        });

        mWebView = findViewById(R.id.wv_shop);
        WebSettings ws = mWebView.getSettings();
        ws.setJavaScriptEnabled(true); // 支持js
        ws.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭webview中缓存
        ws.setAllowFileAccess(false); // 禁止访问文件
        ws.setTextSize(WebSettings.TextSize.NORMAL); // 设置文本的大小:Largest>Larger>Normal>Smaller>Smallest
        ws.setSupportZoom(true);
        ws.setTextZoom(100);
        ws.setLoadWithOverviewMode(true);
        ws.setBuiltInZoomControls(false); // 启用或禁用缩放机制
        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            // 允许加载混合内容
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setWebChromeClient(new MywebChromeClient());
        // Page scripts reach the bridge under the name "CommunicateAsyn", e.g.
        // CommunicateAsyn.gotos(json).
        mWebView.addJavascriptInterface(new CommunicateAsyna(), "CommunicateAsyn");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Non-http links such as "tel:" go to whichever app handles them, and true stops
                // the WebView from loading them itself.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        //防止crash（如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash）
                        return true;//没有安装该app时返回true，表示拦截自定义链接，但不跳转，避免弹出上面的错误页面
                    }
                    return true;
                }
                // http and https links are loaded into this same WebView, so they add to its back
                // history.
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mOwnPage = isOwnPageLink(url);
                super.onPageStarted(view, url, favicon);
            }
        });

        if (mType == 1) {
            // Builds e.g. base + "?web_token=T&id=7&mode=" + the cached "isNight" value.
            mWebView.loadUrl(AndroidUtils.getStringByKey(CommonDetailsActivity.this, "school-detail-v2") +"?web_token=" +UserInfoSPCache.getInstance().getWebToken() + "&id=" + getIntent().getIntExtra("id", 0) + "&mode=" + ACache.get(this).getAsString("isNight"));
        } else if (mType == 2) {
            mWebView.loadUrl(AndroidUtils.getStringByKey(CommonDetailsActivity.this, "hospital-real-detail") + "?web_token=" + UserInfoSPCache.getInstance().getWebToken() + "&id=" + getIntent().getIntExtra("id", 0) +"&mode=" + ACache.get(this).getAsString("isNight"));
        }
        // Logs the hospital base with only the id, whatever the type.
        Log.i("CommonDetailsActivity", "initView: "+AndroidUtils.getStringByKey(CommonDetailsActivity.this, "hospital-real-detail") + "?id=" + getIntent().getIntExtra("id", 0) );
    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in. Any exception is swallowed, so
     * without a dialer the tap does nothing.
     */
    private void callPhone(String mobile) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + mobile);
            intent.setData(data);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Compares only scheme and host; path, query and port are ignored. A null link, or a base
     * without a host, gives false.
     */
    private boolean isOwnPageLink(String link) {
        if (link == null) {
            return false;
        }
        // Any type other than 1, including 0, is checked against the hospital base. String.valueOf
        // turns a missing config value into "null", which has no host, so the result is false.
        Uri base = Uri.parse(String.valueOf(AndroidUtils.getStringByKey(CommonDetailsActivity.this, mType == 1 ? "school-detail-v2" : "hospital-real-detail")));
        Uri target = Uri.parse(link);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme());
    }

    /**
     * 在主线程中加载新的URL
     */
    public void refreshWebViewGoods(final String url) {
        // Bridge calls arrive off the UI thread, and WebView.loadUrl must run on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(url);
            }
        });
    }

    /**
     * JavaScript bridge; every method returns at once unless the current page is one of this
     * screen's own pages.
     */
    private class CommunicateAsyna {

        private String lastMessage;

        @JavascriptInterface
        public void gotos(String jsonInfo) {
            // Dispatches on pars.marker. "3" with target "_blank" opens the link in another app,
            // and other "3" links load here. "2" loads the link here, and "1" is handed to
            // AndroidUtils.statactivity along with pars.id.
            if (!mOwnPage) return;
            lastMessage = jsonInfo;
            System.out.println("=========" + jsonInfo);
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(jsonInfo);
            // The payload must contain a "pars" object with "marker"; when either is absent, the
            // lookup throws on the bridge thread.
            if (jsonObject.getJSONObject("pars").getString("marker").equals("3")) {
                if (jsonObject.getJSONObject("pars").getString("target").equals("_blank")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jsonObject.getJSONObject("pars").getString("link")));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    refreshWebViewGoods(jsonObject.getJSONObject("pars").getString("link"));
                }
            } else if (jsonObject.getJSONObject("pars").getString("marker").equals("2")) {
                String link = jsonObject.getJSONObject("pars").getString("link");
                if (isOwnPageLink(link)) {
                    refreshWebViewGoods(link + UserInfoSPCache.getInstance().getWebToken());
                } else {
                    refreshWebViewGoods(link);
                }
            } else if (jsonObject.getJSONObject("pars").getString("marker").equals("1")) {
                AndroidUtils.statactivity(jsonObject.getJSONObject("pars").getString("link"), CommonDetailsActivity.this, jsonObject.getJSONObject("pars").getString("id"), true, "");
            }
            System.out.println(jsonObject.getJSONObject("pars").getString("marker") + "===jsjsjsjs==================" + jsonInfo.toString());

        }


        @JavascriptInterface
        public void callPhone(String jsonInfo) {
            if (!mOwnPage) return;
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(jsonInfo);
            // An empty phone does nothing; a missing phone is null, which is not equal to "", so a
            // dial with "tel:null" is attempted.
            if (!"".equals(jsonObject.getJSONObject("pars").getString("phone"))) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + jsonObject.getJSONObject("pars").getString("phone"));
                intent.setData(data);
                startActivity(intent);
            }
        }


        @JavascriptInterface
        public void goto_webview(String jsonInfo) {
            if (!mOwnPage) return;
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(jsonInfo);
            // getBooleanValue yields false when "noheader" is absent.
            boolean noheader = jsonObject.getJSONObject("pars").getBooleanValue("noheader");
            String nav = "";
            // Each text field falls back to "" when missing or empty, so AppToWebActivityGeneral
            // never gets a null extra.
            if (!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("nav")))
                nav = jsonObject.getJSONObject("pars").getString("nav");
            String url = "";
            if (!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("url")))
                url = jsonObject.getJSONObject("pars").getString("url");
            String id = "";
            if (!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("id")))
                id = jsonObject.getJSONObject("pars").getString("id");
            String name = "";
            if (!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("name")))
                name = jsonObject.getJSONObject("pars").getString("name");
            String params = "";
            if (!TextUtils.isEmpty(jsonObject.getJSONObject("pars").getString("params")))
                params = jsonObject.getJSONObject("pars").getString("params");
            startActivity(new Intent(CommonDetailsActivity.this, AppToWebActivityGeneral.class).putExtra("url", url).putExtra("nav", nav).putExtra("id", id).putExtra("name", name).putExtra("params", params).putExtra("noheader", noheader));
        }

    }


    /**
     * Shows a page's alert() as a native dialog titled with the app name.
     */
    public class MywebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {

            AlertDialog.Builder localBuilder = new AlertDialog.Builder(CommonDetailsActivity.this)
                    .setTitle(R.string.app_name).setMessage(message)
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface paramDialogInterface,
                                            int paramInt) {
                            result.confirm();
                        }
                    });
            // Not cancelable, so "ok" is the only way out; result.confirm() releases the page
            // script, which waits until the alert is answered.
            localBuilder.setCancelable(false);
            localBuilder.create();
            localBuilder.show();

            // Returning true tells the WebView the alert was handled, so it shows no dialog of its
            // own.
            return true;
        };


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so it follows the same path as the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            gobalcksa();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 全局返回事件要处理
     */
    private void gobalcksa() {
        // Steps back through pages opened inside the WebView first, and closes the screen only
        // when there is no history left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }
}
