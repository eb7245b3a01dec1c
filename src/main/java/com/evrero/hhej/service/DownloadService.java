/*
 * Downloads an update package from a URL into the app's configured folder, shows its progress in a
 * status-bar notification, and hands the finished file to the system installer. A client binds
 * with the URL in the intent extras, then calls start() on the returned binder. cancel() raises a
 * shared flag that the download callbacks check before updating the notification or installing.
 * Each progress tick rebuilds and reposts the notification under one fixed id. Reaching 100
 * percent marks the service as destroyed and stops it, which clients can poll through the binder.
 */
package com.evrero.hhej.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;
import android.widget.RemoteViews;

import cn.finalteam.toolsfinal.DeviceUtils;
import cn.finalteam.toolsfinal.StringUtils;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.ui.activity.MainFragmentActivity;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class DownloadService extends Service {
    public static final String BUNDLE_KEY_DOWNLOAD_URL = "download_url";

    private static final int NOTIFY_ID = 0;
    private NotificationManager mNotificationManager;
    private Notification mNotification;

    /**
     * Prefix of the notification text; progress ticks append the percentage, so 42 gives
     * "航运e家：(42%)".
     */
    private String mTitle = "航运e家：";
    private Context mContext;

    private String downloadUrl;
    /**
     * Holds the target folder, not a file name; it is passed as the directory argument of
     * FileCallBack, while the name comes from getSaveFileName.
     */
    private String saveFileName = AppConfig.getAppConfig().getPath();

    /**
     * The download callbacks read this on each later tick, so once it is set they stop posting
     * progress and skip the install.
     */
    private boolean canceled;
    private boolean serviceIsDestroy = false;

    public static final String BUNDLE_KEY_TITLE = "title";

    @Override
    public IBinder onBind(Intent intent) {
        // The URL is captured only here, so start() must come after a bind whose intent carries
        // this extra; otherwise downloadUrl stays null.
        this.downloadUrl = intent.getStringExtra(BUNDLE_KEY_DOWNLOAD_URL);
        return binder;
    }

    private String getSaveFileName(String downloadUrl) {
        if (downloadUrl != null && !StringUtils.isEmpty(downloadUrl)) {
            int index = downloadUrl.lastIndexOf("/");
            return downloadUrl.substring(index);
        }
        return "";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // Created in onCreate, which runs before the first onBind, so the binder exists by the
        // time onBind returns it.
        binder = new DownloadBinder();
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Android 8.0 shows notifications only on a channel (the one UpdateAPPService uses)
            mNotificationManager.createNotificationChannel(new NotificationChannel("01", "update", NotificationManager.IMPORTANCE_LOW));
        }
        stopForeground(true);
    }


    private DownloadBinder binder;

    public class DownloadBinder extends Binder {

        /**
         * Posts a zero-progress notification first, then starts the asynchronous download that
         * keeps updating it.
         */
        public void start() {
            setUpNotification(mTitle, 0);
            downloadNewApp(downloadUrl, saveFileName, getSaveFileName(downloadUrl));
        }

        /**
         * Removes the notification at once; the flag keeps inProgress from posting it again.
         */
        public void cancel() {
            canceled = true;
            mNotificationManager.cancel(NOTIFY_ID);
        }

        public boolean isCanceled() {
            return canceled;
        }

        public boolean serviceIsDestroy() {
            return serviceIsDestroy;
        }

        public void cancelNotification() {

        }
    }

    private void setUpNotification(String downLoadInfo, int progress) {
        // The channel id must match the one created in onCreate, or Android 8.0 and later will not
        // show the notification.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "01");
        int icon = R.mipmap.ic_launcher_2;
        CharSequence tickerText = "准备下载";
        mBuilder.setSmallIcon(icon).setTicker(tickerText);


        mNotification = mBuilder.build();
        // Marked ongoing so the user cannot swipe it away while the download runs.
        mNotification.flags = Notification.FLAG_ONGOING_EVENT;
        RemoteViews rv = new RemoteViews(getPackageName(), R.layout.download_notification_show);
        rv.setTextViewText(R.id.tv_download_state, downLoadInfo);
        rv.setProgressBar(R.id.pb_download, 100, progress, false);

        mNotification.contentView = rv;

        //点击跳转
        Intent intent = new Intent(this, MainFragmentActivity.class);
        mNotification.contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The fixed id makes each call replace the previous notification instead of stacking a new
        // one.
        mNotificationManager.notify(NOTIFY_ID, mNotification);
    }

    //  安装apk
    private void installApk(File apkfile) {
        // If the file is missing, nothing is installed and no error is reported.
        if (!apkfile.exists()) {
            return;
        }
        DeviceUtils.installAPK(mContext, apkfile);
    }


    public void downloadNewApp(String updateUrl, String path, String fileName) {
        new BaseHttpRequest.DownloadNewApp().get(updateUrl, new FileCallBack(path, fileName) {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void inProgress(int progress) {
                // 更新进度
                if (progress < 100) {
                    // 下载中
                    if (canceled) {
                        return;
                    }
                    setUpNotification(mTitle + "(" + progress + "%)", progress);
                } else {
                    // At 100 percent the service records that it is finishing, so binder clients
                    // can see this through serviceIsDestroy(), and then it stops itself.
                    mNotification.flags = Notification.FLAG_AUTO_CANCEL;
                    mNotification.contentView = null;
                    Intent intent = new Intent(mContext, MainFragmentActivity.class);
                    intent.putExtra("completed", "yes");
                    PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    serviceIsDestroy = true;
                    stopSelf();
                }
            }

            @Override
            public void onResponse(File response) {
                // The notification is removed whether or not the user cancelled; only an
                // uncancelled download goes on to installApk.
                mNotificationManager.cancel(NOTIFY_ID);
                if (canceled) {
                    return;
                }
                installApk(response);
            }

        });
    }
}
