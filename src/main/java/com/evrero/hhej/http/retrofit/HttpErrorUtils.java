/*
 * Forwards saved HTTP error details to HttpUtils.putError. senderror1 and senderror2 read the URI,
 * input, code, message and HTTP code from string keys ending in 1 or 2, using empty strings when a
 * key is unset, and tag the report "2". BaseRetrofitHttpClient.request writes uristr2 and
 * inputstr2 before every call. uierror reports a page load failure, tagged "1".
 */
package com.evrero.hhej.http.retrofit;

import android.content.Context;

import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.util.AndroidUtils;

public class HttpErrorUtils {
    public static void senderror1(Context context){
        HttpUtils.putError(AndroidUtils.getStringByKey(context,"uristr1",""),
                AndroidUtils.getStringByKey(context,"inputstr1",""),AndroidUtils.getStringByKey(context,"code1",""),
                AndroidUtils.getStringByKey(context,"message1",""),AndroidUtils.
                        getStringByKey(context,"http_code1",""),"2");
    }
    public static void senderror2(Context context){
        HttpUtils.putError(AndroidUtils.getStringByKey(context,"uristr2",""),
                AndroidUtils.getStringByKey(context,"inputstr2",""),AndroidUtils.getStringByKey(context,"code2",""),
                AndroidUtils.getStringByKey(context,"message2",""),AndroidUtils.getStringByKey(context,"http_code2",""),"2");
    }
    public static void uierror(Context context,String uri,String inputstr){
        HttpUtils.putError(uri,inputstr,"","页面加载失败",AndroidUtils.getStringByKey(context,"httpcode2","404"),"1");
    }
}
