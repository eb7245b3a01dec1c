/*
 * Loads the article in the base web view. When the "titile" extra is present, it replaces the
 * fixed shipping-news title with that text.
 */
package com.evrero.hhej.ui.activity.home;

import android.os.Bundle;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseWebViewActivity;

/**
 * A shipping-news article shown as a web page from the "url" extra, titled with the tab title the
 * list passes as "titile".
 */
public class WebViewNewsDetailsActivity extends BaseWebViewActivity {

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    protected int getCustomTitle() {
        return R.string.old_ui_title_shipping_news;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        // The key is spelled "titile", and the sender must use the same spelling.
        String title = getIntent().getStringExtra("titile");
        // Without the extra, the title view is left as the base activity set it.
        if (title != null) {
            ((TextView) findViewById(R.id.old_base_tv_title)).setText(title);
        }
    }
}
