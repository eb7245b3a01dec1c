/*
 * Web page screen whose script can call native code. After the base layout is set it fills the
 * title bar, wires the back icon to finish, and has the subclass register its BridgeWebView
 * handlers. Only then does it load the subclass's URL. The back key walks the page history before
 * leaving the screen.
 */
package com.evrero.hhej.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * A web page of the older version whose script calls native handlers: title bar with the
 * subclass's title, and a BridgeWebView that gets the subclass's handlers before it loads the URL.
 */
public abstract class BaseBridgeWebViewActivity extends BaseLoadingAppCompatActivity {

    protected BridgeWebView webView;

    protected abstract String getUrl();

    protected abstract int getCustomTitle();

    protected abstract void setHandler();

    @Override
    protected int getLayoutId() {
        return R.layout.old_base_activity_bridge_webview;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        // Runs the parent hooks first, so the base layout is already in place for the lookups
        // below.
        super.created(savedInstanceState);
        ((TextView) findViewById(R.id.old_base_tv_title)).setText(getCustomTitle());
        findViewById(R.id.old_base_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (BridgeWebView) findViewById(R.id.old_base_web_view);
        // Handlers are registered before loadUrl so the page's script can call them as soon as it
        // starts.
        setHandler();
        webView.loadUrl(getUrl());
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the web history first and only leaves the screen when no
        // earlier page remains.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
