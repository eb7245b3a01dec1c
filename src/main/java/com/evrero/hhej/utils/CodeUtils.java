/*
 * URL-encodes a string in the gb2312 charset, form style so that spaces become '+'. It returns an
 * empty string if that charset is unsupported.
 */
package com.evrero.hhej.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CodeUtils {
    /**
     * 对 URL 进行 gb2312 编码
     * @param urlStr
     * @return
     */
    public static String urlEncoder(String urlStr) {
        String encodeUrlStr="";
        try {
            encodeUrlStr= URLEncoder.encode(urlStr, "gb2312");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodeUrlStr;
    }
}
