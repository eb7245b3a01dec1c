/*
 * Downloads an APK behind a circular progress dialog, then launches the system installer on it.
 * downloadApk keeps the activity and dialog in static fields and hands DownloadUtils a listener
 * that updates progress text, dismisses the dialog, and on success passes the file from
 * getDownloadPath to installApk. Because the fields are static, a second download replaces them
 * and the first one's callbacks then act on the newer dialog.
 */
package com.evrero.hhej.util.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.evrero.hhej.util.download.downloadutil.DownloadCircleDialog;
import com.evrero.hhej.util.download.downloadutil.DownloadUtils;

import java.io.File;

import me.jessyan.progressmanager.body.ProgressInfo;

public class DownloadShow {

    private static DownloadCircleDialog dialogProgress;
    private static Activity mycontest;
    public static void downloadApk(final Activity context, String url) {
        mycontest=context;

        dialogProgress = new DownloadCircleDialog(mycontest);
        dialogProgress.show();
        // The file is always saved as hyej.apk in the app's external Downloads directory, the same
        // path the success callback reads back.
        DownloadUtils.getInstance().download(url, getDownloadPath(context).getPath(), "hyej.apk", new DownloadUtils.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                dialogProgress.dismiss();
                Toast.makeText(mycontest, "恭喜你下载成功，开始安装！", Toast.LENGTH_LONG).show();

                // 安装
                File file = new File(getDownloadPath(context), "hyej.apk");
                installApkO(mycontest, file);
            }

            @Override
            public void onDownloading(ProgressInfo progressInfo) {
                dialogProgress.setProgress(progressInfo.getPercent());

                if (progressInfo.isFinish()==false) {
                    long speed=progressInfo.getSpeed();
                    // A positive speed is formatted as a file size; zero or negative is printed
                    // raw, as "(0/s)".
                    dialogProgress.setMsg("("+(speed > 0 ? formatSize(mycontest, speed) : speed) + "/s)"+"正在下载...");
                } else {
                    dialogProgress.setMsg("下载完成！");
                }
            }

            @Override
            public void onDownloadFailed() {
                dialogProgress.dismiss();
                // Toast needs a Looper on the current thread; loop() then processes its messages
                // and does not return until that Looper quits.
                Looper.prepare();
                Toast.makeText(mycontest, "下载失败！", Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        });
    }

    public static void installApkO(Activity activity, File apkFile){
        installApk(activity, apkFile);
    }

    public static void installApk(Context context, File apkFile) {
        // 启动系统能够解析的启动意图
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //适配7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0以上打开事情需要做的操作
            Uri uri =
                    FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            // From Android 7.0 on the installer gets a FileProvider content URI with authority
            // packageName plus ".fileprovider", and this flag grants it read access.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            // Older versions take a plain file URI; NEW_TASK lets the intent start even from a
            // non-Activity Context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    public static File getDownloadPath(Context context){
        return  context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    public static String formatSize(Context context, long v) {
        return Formatter.formatFileSize(context, v);
    }
}
