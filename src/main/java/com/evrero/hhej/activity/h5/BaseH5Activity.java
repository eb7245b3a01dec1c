/*
 * A web page screen: created sets the layout and the title from getPageTitle, turns on JavaScript
 * and DOM storage, and loads getPageUrl. Subclasses change the title and address by overriding
 * those two getters. The back key walks the page history before closing the screen.
 */
package com.evrero.hhej.activity.h5;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;

/**
 * An H5 page in a web view under a title bar: the title and the address come with the intent
 * (INTENT_KEY_TITLE, INTENT_KEY_URL, which gets the member's web_token), or from a subclass.
 */
public class BaseH5Activity extends StatusBarActivity {

    public static final String INTENT_KEY_TITLE = "INTENT_KEY_TITLE";
    public static final String INTENT_KEY_URL = "INTENT_KEY_URL";

    protected WebView mWebView;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_base_h5);
        initTitle(getPageTitle());

        mWebView = (WebView) findViewById(R.id.wv_shop);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getPageUrl());
    }

    protected String getPageTitle() {
        return getIntent().getStringExtra(INTENT_KEY_TITLE);
    }

    protected String getPageUrl() {
        // The token is joined with "?", so the address in the extra is expected to carry no query
        // string of its own.
        return getIntent().getStringExtra(INTENT_KEY_URL) + "?web_token=" + UserInfoSPCache.getInstance().getWebToken();
    }

    // Back goes back in the page history first, then closes the screen.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is only taken over while the page has history; otherwise the normal back handling
        // closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
