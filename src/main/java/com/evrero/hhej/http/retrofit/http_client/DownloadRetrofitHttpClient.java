/*
 * Downloads a URL with an asynchronous OkHttp call and streams the body to filePath in 8 KB chunks
 * on OkHttp's worker thread. Progress and failure are handed to the main thread through a Handler
 * on the main Looper, where subclass overrides of onProgress and onFailure run. download only
 * starts the call and returns at once. lastProgress belongs to the instance, not to one call, and
 * filters out repeated percentages.
 */
package com.evrero.hhej.http.retrofit.http_client;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载(带进度): streams the file at a url to a path and reports the percentage on the main
 * thread through onProgress, whose last call is 100 once the whole file is written.
 */
public class DownloadRetrofitHttpClient {
    /**
     * Bound to the main Looper, so each posted Runnable runs on the UI thread whichever thread
     * posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts at -1, which no percentage equals, so the first percentage always gets through; it is
     * written only in postProgress and never reset, so it carries over between download calls on
     * the same instance.
     */
    private int lastProgress = -1;

    /**
     * Called on the main thread each time the percentage changes; subclasses override it.
     */
    public void onProgress(int progress) {
    }

    /**
     * Called on the main thread when the download fails; no partial file is left. Subclasses
     * override it.
     */
    public void onFailure() {
    }

    public void download(String url, final String filePath) {
        // A new client is built per call with 60-second connect and read timeouts; the read
        // timeout bounds each wait for data, not the whole transfer.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // enqueue returns at once; both callbacks below run on an OkHttp worker thread, never on
        // the caller's thread.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("DownloadRetrofitHttpClient", "download failed", e);
                postFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body is treated as failure; the response is closed
                // to release the connection, and no file has been created yet.
                if (!response.isSuccessful() || body == null) {
                    Log.e("DownloadRetrofitHttpClient", "download failed: " + response.code());
                    response.close();
                    postFailure();
                    return;
                }
                // contentLength is -1 when the server sends no length; the check below then posts
                // no intermediate percentages and only the final 100 arrives.
                long total = body.contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(new File(filePath))) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        // With total 20000 and full 8192-byte reads: 819200 / 20000 = 40, then
                        // 1638400 / 20000 = 81, then done reaches 20000, fails done < total and is
                        // skipped, leaving 100 to the post after the loop. done is a long, so done
                        // * 100 does not overflow for files above about 21 MB.
                        if (total > 0 && done < total) {
                            postProgress((int) (done * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    Log.e("DownloadRetrofitHttpClient", "download failed", e);
                    // try-with-resources has already closed both streams when this catch runs, so
                    // the partial file is closed before it is deleted; a FileOutputStream that
                    // fails to open lands here too.
                    new File(filePath).delete();
                    postFailure();
                    return;
                }
                // Posted only after the streams are closed, so the file is complete on disk when
                // 100 arrives.
                postProgress(100);
            }
        });
    }

    private void postFailure() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onFailure();
            }
        });
    }

    private void postProgress(final int progress) {
        // Drops a value equal to the last one sent, so several reads that leave the integer
        // percentage unchanged cause one post; this runs on the OkHttp worker thread, not the main
        // thread.
        if (progress == lastProgress) {
            return;
        }
        lastProgress = progress;
        handler.post(new Runnable() {
            @Override
            public void run() {
                onProgress(progress);
            }
        });
    }
}
