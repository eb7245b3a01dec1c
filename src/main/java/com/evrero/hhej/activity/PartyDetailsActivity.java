/*
 * Shows a web page in a WebView. The "type" intent extra picks the page: type 0 loads the "url"
 * extra and shows share and collect controls, and type 1 loads the stored "inquire" address with
 * the user's web token added. Page scripts call back through the CommunicateAsyn bridge, whose
 * gotos method reloads the WebView or opens another screen depending on a "marker" field.
 * mTokenHost is set once in initView, and it decides which later links get the web token. The
 * title-bar back button and the hardware back key both walk the WebView history first, and they
 * finish the activity only when no history is left.
 */
package com.evrero.hhej.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.util.AndroidUtils;

import java.util.HashMap;
import java.util.Map;

public class PartyDetailsActivity extends StatusBarActivity {

    public static String INTENT_KEY_NAME = "INTENT_KEY_NAME";

    private WebView mWebView;
    private TextView title;
    private CheckBox cb_collection;
    /**
     * Host of the first page address, or null when that address is absent. gotos appends the web
     * token to a marker-2 link only when the link's host equals this one, ignoring case.
     */
    private String mTokenHost;

    @Override
    protected void created(Bundle paramBundle) {
        super.created(paramBundle);
        setContentView(R.layout.activity_party_details);
        // The title-bar back button and the hardware back key share gobalcksa, so both leave the
        // page the same way.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gobalcksa();
            }
        });
        cb_collection = (CheckBox) findViewById(R.id.cb_collection);
        title = (TextView) findViewById(R.id.title);
        // rl_but is hidden for every type.
        findViewById(R.id.rl_but).setVisibility(View.GONE);
        String url = getIntent().getStringExtra(INTENT_KEY_NAME);
        // A missing "type" extra reads as 0, so callers that pass no type get the share and
        // collect controls.
        if (getIntent().getIntExtra("type", 0) == 0) {
            findViewById(R.id.img_share).setVisibility(View.VISIBLE);
            cb_collection.setVisibility(View.VISIBLE);
            // Only the exact string "1" in "is_collect" starts the box checked. Null or any other
            // value leaves it unchecked.
            if (TextUtils.equals(getIntent().getStringExtra("is_collect"), "1")){
                cb_collection.setChecked(true);
            }else {
                cb_collection.setChecked(false);
            }
            // The CheckBox has already toggled itself when this listener runs, so isChecked holds
            // the new state. If the box is now unchecked, the cancel request is sent, and if it is
            // checked, the collect request is sent, both with the "id" extra. Neither success
            // handler touches the box afterwards.
            cb_collection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> postparams = new HashMap<>();
                    postparams.put("id", getIntent().getStringExtra("id"));
                    if (!cb_collection.isChecked()) {
                        new BaseRetrofitHttpClient() {
                            @Override
                            protected void onRequestSuccess(JSONObject jsonResult) {
                                System.out.println("quxiao");
                            }
                        }.post("v1/activity/collect/cancel", postparams, true);
                    } else {
                        new BaseRetrofitHttpClient() {
                            @Override
                            protected void onRequestSuccess(JSONObject jsonResult) {
                                System.out.println("shoucang");
                            }
                        }.post("v1/activity/collect", postparams, true);

                    }
                }
            });
            findViewById(R.id.img_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share text puts a fixed phrase before the "titles" extra and passes the
                    // "conte" extra as the second argument.
                    AndroidUtils.Shares(PartyDetailsActivity.this, "给你推荐一个新闻：" + getIntent().getStringExtra("titles"), getIntent().getStringExtra("conte"), "nav_020,0","");
                }
            });
            title.setText(getResources().getString(R.string.home_activity));

        } else if (getIntent().getIntExtra("type", 0) == 1) {
            title.setText("查证查分");
        }
        initView();
    }

    private void initView() {
        mWebView = (WebView) findViewById(R.id.wv_shop);

        WebSettings settings = mWebView.getSettings();

        // JavaScript and DOM storage let page scripts run and reach the CommunicateAsyn bridge.
        settings.setJavaScriptEnabled(true);   //启用js
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不缓存数据，每次从网络加载数据

        settings.setAllowFileAccess(false); //禁止访问文件
        settings.setTextSize(WebSettings.TextSize.NORMAL);// 设置字体大小（正常）
        settings.setSupportZoom(true);//可支持缩放

        //自适应屏幕
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // 设置是否出现缩放工具
        settings.setBuiltInZoomControls(true); // 设置显示缩放按钮

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        mWebView.setWebChromeClient(new MywebChromeClient());
        // Page scripts reach CommunicateAsyna under the name CommunicateAsyn. Only its
        // @JavascriptInterface methods, gotos and callPhone, can be called from JavaScript.
        mWebView.addJavascriptInterface(new CommunicateAsyna(), "CommunicateAsyn");
        mWebView.loadUrl(getIntent().getStringExtra("url"));

        if (getIntent().getIntExtra("type", 0) == 0) {
            // The token host comes from the plain page address. For type 1 it comes from the
            // stored "inquire" value, before web_token is added.
            mTokenHost = hostOf(getIntent().getStringExtra("url"));
            mWebView.loadUrl(getIntent().getStringExtra("url"));
        } else if (getIntent().getIntExtra("type", 0) == 1) {
            mTokenHost = hostOf(AndroidUtils.getStringByKey(this, "inquire"));
            mWebView.loadUrl(AndroidUtils.getStringByKey(this, "inquire") + "?web_token=" + UserInfoSPCache.getInstance().getWebToken());
        }
        System.out.println("网址===========" + getIntent().getStringExtra("url"));
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // http and https links load inside this WebView. Every other scheme is handed to
                // the system as ACTION_VIEW, and returning true stops the WebView from loading it
                // itself.
                if(url.startsWith("http:") || url.startsWith("https:") ) {

                    view.loadUrl(url);

                    return false;
                }

                // If no app handles the scheme, the exception from startActivity is caught and the
                // current page stays as it is.
                try {

                    Intent intent = new Intent(Intent.ACTION_VIEW,

                            Uri.parse(url));

                    startActivity(intent);

                } catch (Exception e) {

                }

                return true;
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

        });

    }

    private static String hostOf(String url) {
        return url == null ? null : Uri.parse(url).getHost();
    }

    /**
     * 刷新webview的链接
     *
     * @param urls
     */
    public void refreshWebViewGoods(final String urls) {

        // Bridge calls arrive off the UI thread, and WebView must be driven from the UI thread, so
        // the load is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(urls);
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming KEYCODE_BACK stops the default finish, so gobalcksa alone decides between
        // going back a page and closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            gobalcksa();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Steps back one page while WebView history exists. The activity closes only from the first
     * page.
     */
    private void gobalcksa() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();//点击具体网页后返回按钮效果
        } else {
            finish();
        }
    }

    /**
     * Shows a page's JavaScript alert as a dialog that cannot be cancelled. result.confirm() must
     * run to release the script waiting on the alert, so only the button can close the dialog.
     * Returning true tells the WebView the alert was handled.
     */
    public class MywebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

            AlertDialog.Builder b = new AlertDialog.Builder(PartyDetailsActivity.this).setTitle(R.string.app_name).setMessage(message)

                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {

                        @Override

                        public void onClick(DialogInterface dialog, int which) {

                            result.confirm();

                        }

                    });

            b.setCancelable(false);

            b.create();

            b.show();

            return true;

        }

    }

    /**
     * Methods here take a JSON string from page scripts and read their fields from its nested
     * "pars" object.
     */
    private class CommunicateAsyna {

        /**
         * Holds the last payload given to gotos, which buss later sends back to the page.
         */
        private String string;

        @JavascriptInterface
        public void gotos(String str) {
            string = str;
            System.out.println("=========" + str);

            // Expected shape: {"pars":{"marker":..,"link":..,"id":..}}. Marker values other than
            // "1", "2" and "3" only get logged.
            JSONObject obj = JSONObject.parseObject(str);
            if (obj.getJSONObject("pars").getString("marker").equals("3")) {
                refreshWebViewGoods(obj.getJSONObject("pars").getString("link"));
            } else if(obj.getJSONObject("pars").getString("marker").equals("2")) {
                String link = obj.getJSONObject("pars").getString("link");
                String host = hostOf(link);
                // equalsIgnoreCase returns false when mTokenHost is null, so with no token host
                // every marker-2 link loads without the token.
                if (host != null && host.equalsIgnoreCase(mTokenHost)) {
                    refreshWebViewGoods(link + UserInfoSPCache.getInstance().getWebToken());
                } else {
                    refreshWebViewGoods(link);
                }
            }else if(obj.getJSONObject("pars").getString("marker").equals("1")){
                AndroidUtils.statactivity(obj.getJSONObject("pars").getString("link"),PartyDetailsActivity.this,obj.getJSONObject("pars").getString("id"),true,"");
            }
            System.out.println(obj.getJSONObject("pars").getString("marker") + "===jsjsjsjs==================" + str.toString());
        }

        @JavascriptInterface
        public void callPhone(String str) {
            JSONObject obj = JSONObject.parseObject(str);
            // An empty "phone" value is skipped. Otherwise ACTION_DIAL opens the dialer with the
            // number filled in, and the user still places the call.
            if (!"".equals(obj.getJSONObject("pars").getString("phone"))) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + obj.getJSONObject("pars").getString("phone"));
                intent.setData(data);
                startActivity(intent);
            }
        }


        public void buss(View view) {
            JSONObject mJSONObject = new JSONObject();
            mJSONObject.put("fn", "debugClientErro");
            mJSONObject.put("pars", "测试一下");
            mJSONObject.put("task_id", "CT_1528097107146");
            mWebView.loadUrl("javascript:JsHandleCallback('" + string + "')");
        }

    }
}
