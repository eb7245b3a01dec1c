/*
 * Offers network and URL helpers built on NetUtil and Android's Uri encoding.
 */
package com.evrero.hhej.util;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public class Utility {

    public static boolean checkConnection(Context context) {
        // Any code but 1 (no network) counts as connected, whether WiFi or mobile.
        return NetUtil.getNetWorkStart(context) != 1;
    }

    /**
     * The query part to append to a GET url: "?k1=v1&amp;k2=v2" with encoded keys and values, or ""
     * when there are no parameters.
     */
    public static String parseGetURL(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(sb.length() == 0 ? "?" : "&");
            // Uri.encode percent-encodes all but letters, digits and a few marks, so {q: "a b"}
            // gives "?q=a%20b"; a null value leaves just "q=".
            sb.append(Uri.encode(entry.getKey())).append("=");
            if (entry.getValue() != null) {
                sb.append(Uri.encode(entry.getValue()));
            }
        }
        return sb.toString();
    }
}
