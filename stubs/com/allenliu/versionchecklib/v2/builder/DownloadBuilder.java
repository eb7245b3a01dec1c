// Stand-in for AllenVersionChecker (not served here): executeMission sends the version request through okhttp
// (GET, the parameters in the query) on a worker thread and hands the answer's body to the listener on the main
// thread, as the library does; a failed request or a non-2xx answer goes to onRequestVersionFailure.
package com.allenliu.versionchecklib.v2.builder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadBuilder {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final RequestVersionBuilder mRequest;

    DownloadBuilder(RequestVersionBuilder request) {
        mRequest = request;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        return this;
    }

    public void executeMission(Context context) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String failure;
                try {
                    HttpUrl.Builder url = HttpUrl.get(mRequest.url).newBuilder();
                    for (Map.Entry<String, Object> e : mRequest.params.entrySet()) {
                        url.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                    }
                    try (Response response = CLIENT.newCall(new Request.Builder().url(url.build()).get().build()).execute()) {
                        failure = response.message();
                        if (response.isSuccessful()) body = response.body().string();
                    }
                } catch (IOException | RuntimeException e) {
                    failure = e.getMessage();
                }
                final String result = body;
                final String message = failure;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            mRequest.listener.onRequestVersionSuccess(DownloadBuilder.this, result);
                        } else {
                            mRequest.listener.onRequestVersionFailure(message);
                        }
                    }
                });
            }
        }).start();
    }
}
