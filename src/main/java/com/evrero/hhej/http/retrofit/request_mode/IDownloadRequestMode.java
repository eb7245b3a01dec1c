/*
 * Declares a streaming Retrofit GET to any full URL, emitting the raw body as an RxJava
 * Observable.
 */
package com.evrero.hhej.http.retrofit.request_mode;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 下载请求模型
 */
public interface IDownloadRequestMode {

    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url);
}
