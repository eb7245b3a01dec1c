/*
 * Downloads an APK from the URL in the start intent's "url" extra, shows its progress in
 * notification 1, and opens the system package installer once progress reaches 100. update builds
 * the notification and starts the download through an anonymous DownloadRetrofitHttpClient
 * subclass, whose callbacks reuse the builder and manager fields. installApk and onFailure both
 * cancel notification 1, and only the failure path stops the service.
 */
package com.evrero.hhej.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.evrero.hhej.R;
import com.evrero.hhej.http.retrofit.http_client.DownloadRetrofitHttpClient;

import java.io.File;

public class UpdateAPPService extends Service {

    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotificationManager;
    private Notification mNotification;
    private String mUrl;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so no binder is returned.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart, starts no download.
        if (intent != null) {
            mUrl = intent.getStringExtra("url");
            update();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void update() {

//      获取通知NotificationManager
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // From API 26 a notification must name a registered channel or it is not shown, so the
        // channel is created before the builder that uses its id.
        if (Build.VERSION.SDK_INT >= 26) {
            //  Android8.0:channel
            String channelId = "01";
            String channelName = "update";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            mNotificationManager.createNotificationChannel(channel);
            mBuilder = new NotificationCompat.Builder(this, channelId);
        } else {
            mBuilder = new NotificationCompat.Builder(this);
        }
        mBuilder.setContentTitle("正在下载...")
                .setSmallIcon(R.mipmap.ic_launcher_2)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_2))
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(false)
                .setContentText("下载进度:" + 0 + "%")
                .setProgress(100, 0, false);
        // This notification is built but not posted here; it first appears when onProgress reports
        // a value below 100.
        mNotification = mBuilder.build();

        // The app's own files folder, which other apps cannot write; before N the installer
        // reads the file by its path
        String filePath = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getFilesDir() : getExternalFilesDir(null)).getAbsolutePath() + "/" + "hyej.apk";
        new DownloadRetrofitHttpClient() {
            @Override
            public void onProgress(int progress) {
                super.onProgress(progress);
                // For example, progress 42 sets the bar to 42 of 100 and the text to 42%; at 100
                // the bar is not updated and installApk cancels the notification instead.
                if (progress != 100) {
                    mBuilder.setProgress(100, progress, false);
                    mBuilder.setContentText("下载进度:" + progress + "%");
                    mNotification = mBuilder.build();
                    mNotificationManager.notify(1, mNotification);
                } else {
                    installApk(new File(filePath));
                }
            }

            @Override
            public void onFailure() {
                // Uses id 1, the same id that onProgress posts under.
                mNotificationManager.cancel(1);
                stopSelf();
            }
        }.download(mUrl, filePath);
    }

    private void installApk(File apkfile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //判读版本是否在7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From N a file URI passed to another app throws, so a FileProvider content URI is
            // used, with a read grant so the installer can open it. setFlags runs before addFlags
            // so that the grant is kept.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkfile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            // The new-task flag is needed because the activity is started from a Service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            Uri uri = Uri.fromFile(apkfile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
        mNotificationManager.cancel(1);
    }
}
