/*
 * Web page screen. After the base layout is set, it fills the title bar and wires the back icon to
 * finish. It enables JavaScript and sets a WebViewClient that shows the loading dialog when a page
 * starts and hides it when the page finishes. Then it loads the subclass's URL. The back key goes
 * back through the page history before leaving the screen.
 */
package com.evrero.hhej.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evrero.hhej.R;

/**
 * A web page of the older version: title bar with the subclass's title, and a WebView that loads
 * the subclass's URL with the loading dialog shown until the page has finished.
 */
public abstract class BaseWebViewActivity extends BaseLoadingAppCompatActivity {

    protected WebView webView;

    protected abstract String getUrl();

    protected abstract int getCustomTitle();

    @Override
    protected int getLayoutId() {
        return R.layout.old_base_activity_webview;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        // The parent hooks run first so the layout exists before the lookups below.
        super.created(savedInstanceState);
        ((TextView) findViewById(R.id.old_base_tv_title)).setText(getCustomTitle());
        findViewById(R.id.old_base_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.old_base_web_view);
        // Script in the loaded pages runs only because this is enabled; WebView has it off by
        // default.
        webView.getSettings().setJavaScriptEnabled(true);
        // A redirect can fire onPageStarted more than once, but showProgressDialog does not stack
        // dialogs, so one onPageFinished hides it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgressDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissProgressDialog();
            }
        });
        // Loaded only after the client is set, so the first page start already shows the dialog.
        webView.loadUrl(getUrl());
    }

    @Override
    public void onBackPressed() {
        // The back key walks the web history first and only leaves the screen when no earlier page
        // remains.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
