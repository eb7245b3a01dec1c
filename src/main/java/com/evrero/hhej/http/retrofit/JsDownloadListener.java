/*
 * Callbacks for a download: start, integer progress, finish, and failure with a message.
 */
package com.evrero.hhej.http.retrofit;

/**
 * des:带进度的下载监听
 */
public interface JsDownloadListener {
    void onStartDownload();
    void onProgress(int progress);
    void onFinishDownload();
    void onFail(String errorMsg);
}
