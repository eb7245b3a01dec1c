/*
 * Blocks web requests that ADFilterTool reports as ads by returning an empty response. Any URL
 * that contains the home URL always loads normally.
 */
package com.evrero.hhej.util.webviewutils;

import android.content.Context;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class NoAdWebViewClient extends WebViewClient {

	private Context context;
	private String homeurl;

	public NoAdWebViewClient(Context context,String url) {
		super();
		this.context = context;
		this.homeurl = url;
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		// Lowercased before the check, so homeurl matches only if it is lowercase too; the
		// lowercased URL is also what gets passed on.
		url = url.toLowerCase();
		if (url.contains(homeurl)) {
			return super.shouldInterceptRequest(view, url);
		} else {
			if (ADFilterTool.hasAd(context, url)) {
				return new WebResourceResponse(null, null, null);
			} else {
				return super.shouldInterceptRequest(view, url);
			}
		}

	}

}
