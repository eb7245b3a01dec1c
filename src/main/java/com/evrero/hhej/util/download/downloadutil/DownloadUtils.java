/*
 * Streams an HTTP response body into a file on a new thread and posts throttled progress
 * snapshots, then a final one, to the main thread. One lazily created instance shares a single
 * OkHttpClient and main-thread Handler. Each download call starts its own thread, so several
 * downloads can run at once.
 */
package com.evrero.hhej.util.download.downloadutil;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file into a folder on a thread of its own. Progress and success are reported on
 * the main thread; a failure is reported on the download thread.
 */
public class DownloadUtils {

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(ProgressInfo progressInfo);

        void onDownloadFailed();
    }

    /**
     * Created by the first getInstance call; the synchronized method keeps two threads from making
     * two instances.
     */
    private static DownloadUtils instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadUtils() {
    }

    public static synchronized DownloadUtils getInstance() {
        if (instance == null) {
            instance = new DownloadUtils();
        }
        return instance;
    }

    public void download(final String url, final String dirPath, final String fileName, final OnDownloadListener listener) {
        new Thread(() -> {
            try {
                save(url, new File(dirPath, fileName), listener);
                // Success is posted after save's final progress report, and the main looper runs
                // posts in order, so the listener sees 100 percent before success.
                mainHandler.post(listener::onDownloadSuccess);
            } catch (IOException | RuntimeException e) {
                listener.onDownloadFailed();
            }
        }, "apk-download").start();
    }

    private void save(String url, File file, OnDownloadListener listener) throws IOException {
        File dir = file.getParentFile();
        // mkdirs also creates missing parent folders; a folder that cannot be made turns into an
        // IOException and the failure callback.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // try-with-resources closes the response and frees the connection, even when the status
        // check throws.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the server sends no length, and that -1 is passed on as the
            // total.
            long total = body.contentLength();
            long done = 0;
            long start = System.currentTimeMillis();
            // Starting at 0 makes the first chunk report at once.
            long lastReport = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    // At most five reports a second.
                    if (now - lastReport >= 200) {
                        lastReport = now;
                        report(listener, new ProgressInfo(done, total, speed(done, start, now), false));
                    }
                }
            }
            // Always sent and marked finished, even for an empty body.
            report(listener, new ProgressInfo(done, total, speed(done, start, System.currentTimeMillis()), true));
        }
    }

    private static long speed(long bytes, long start, long now) {
        long ms = Math.max(1, now - start);
        // Bytes per second over the whole download so far: 1,000,000 bytes after 2,500 ms gives
        // 400,000. The 1 ms floor avoids dividing by zero.
        return bytes * 1000 / ms;
    }

    private void report(OnDownloadListener listener, ProgressInfo info) {
        mainHandler.post(() -> listener.onDownloading(info));
    }
}
