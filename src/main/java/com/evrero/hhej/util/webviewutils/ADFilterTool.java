/*
 * Reads the list fresh from resources on every call, so nothing is cached between calls.
 */
package com.evrero.hhej.util.webviewutils;

import android.content.Context;

import com.evrero.hhej.R;

/**
 * Tells whether a url that a WebView loads belongs to an ad host of the list in
 * R.array.adBlockUrl.
 */
public class ADFilterTool {

	public static boolean hasAd(Context context, String url) {
		String[] adUrls = context.getResources().getStringArray(R.array.adBlockUrl);
		for (String adUrl : adUrls) {
			// A plain substring test: an entry matches anywhere in the url, including its path or
			// query, and the first match ends the scan.
			if (url.contains(adUrl)) {
				return true;
			}
		}
		return false;
	}
}
