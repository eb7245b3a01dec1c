/*
 * Checks a server endpoint for a newer app build and, when one exists, records that in caches and
 * shows the update dialog. A caller creates an instance with an Activity, optionally calls
 * setBackstageCheck(true) to get a blocking progress dialog and an up-to-date toast, then calls
 * checkVersion; the version library sends the request and hands the JSON body to the listener.
 * Choices made in the dialog are written to SystemSPCache, so a non-forced prompt is held back for
 * the rest of the day it was dismissed. Static helpers also build the APK install intent and find
 * its storage folder.
 */
package com.evrero.hhej.widget.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.blankj.utilcode.util.ThreadUtils;
import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.MyApplication;
import com.evrero.hhej.R;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.SystemSPCache;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.util.FileUtil;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.util.download.DownloadShow;
import com.evrero.hhej.view.CustomProgressDialog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AppDownLoad {
    /**
     * Static, so every instance and the static helpers share the Activity passed to the most
     * recent constructor call; getAppVersion and the request callbacks read it.
     */
    private static Activity activity;
    /**
     * Strips the dots and then the 'com' from the package string: 'com.evrero.hhej' becomes
     * 'comevrerohhej' and then 'evrerohhej', the folder name getRootDir uses.
     */
    public static final String DIR_NAME = "com.evrero.hhej".replaceAll("[.]", "").replace("com", "");
    /**
     * Created only by setBackstageCheck(true); checkVersion and both callbacks dereference it
     * whenever isBackstageCheck is set, so that flag must not be true without this dialog.
     */
    private CustomProgressDialog mProgressDialog;
    private boolean isBackstageCheck = false;
    /**
     * Set on the first checkVersion call and not cleared here, so an instance sends at most one
     * request; later calls can only re-show the progress dialog in backstage mode.
     */
    private boolean isCheck = false;
    /**
     * Becomes true only when the server reports no newer version code; it decides whether a
     * backstage check ends with the up-to-date toast.
     */
    private boolean showToast = false;
    private ProgressBarUtil pb;

    public AppDownLoad(Activity activity) {
        AppDownLoad.activity = activity;
    }

    /**
     * Call this before checkVersion for a visible, manual check: it builds the progress dialog
     * once, non-cancelable, and later calls reuse it. Passing false leaves an existing dialog in
     * place.
     */
    public AppDownLoad setBackstageCheck(boolean backstageCheck) {
        this.isBackstageCheck = backstageCheck;
        if (backstageCheck) {
            if (mProgressDialog == null) {
                mProgressDialog = new CustomProgressDialog(activity, R.style.progressdialog, R.layout.progress_dialog);
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setCancelable(false);
            }
        }

        return this;
    }

    public static AppDownLoad create(Activity activity) {
        AppDownLoad appDownLoad = new AppDownLoad(activity);
        return appDownLoad;
    }

    /**
     * Shows the progress dialog first in backstage mode, then starts the request only if this
     * instance has not checked yet; isShow decides between always prompting and the once-a-day
     * rule.
     */
    public void checkVersion(boolean isShow) {
        if (isBackstageCheck) {
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
         if (!isCheck) {
            isCheck = true;
            getAppUpdateinfo(isShow);
        }
    }

    /**
     * Sends source=android to the v1/version/update endpoint through AllenVersionChecker; all
     * handling happens in the listener, and the library's own downloading dialog is turned off
     * below.
     */
    private void getAppUpdateinfo(boolean isshow) {
        HttpParams oParam = new HttpParams();
        oParam.put("source", "android");
        DownloadBuilder updatebuilder = AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl(HttpUtils.buildUrl("v1/version/update"))
                .setRequestParams(oParam)
                .request(new RequestVersionListener() {
                    @androidx.annotation.Nullable
                    @Override
                    public UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result) {
                        // Plain substring test on the raw body: an empty data array means no
                        // release record, so the method returns before parsing and none of the
                        // caches change.
                        if (result.contains("\"data\":[]")) {
                            return null;
                        }
                        JSONObject jsObjectobj = JSONObject.parseObject(result);
                        JSONObject jsObject = jsObjectobj.getJSONObject("data");
                        int is_force = jsObject.getIntValue("is_force");
                        // Stored as a string such as '1' so that timeTrigger can later read the
                        // force flag without the JSON.
                        ACache.get(MyApplication.getContext()).put(SetUtils.key_forceUpdate,""+is_force);
                        // version_code arrives as a string; a non-numeric value makes
                        // Long.parseLong throw inside the callback.
                        long version_code = Long.parseLong(jsObject.getString("version_code"));
                        // equalsAppVersionCode returns true when the server code is higher or the
                        // local code is 0; for example local 12 against server 13 marks an update.
                        if (equalsAppVersionCode(version_code)) {/*有更新*/
                            CacheMemory.getInstance().setAppUpdate(true);
                            ACache.get(MyApplication.getContext()).put(SetUtils.key_isupdate,true);
                            if (isshow) {
                                // An explicit check always prompts; the HTML in info is flattened
                                // to plain text first.
                                showDialogForDownloadApp(activity, jsObject.getString("download"), Html.fromHtml(jsObject.getString("info")).toString(),
                                        jsObject.getString("is_force"), jsObject.getString("version"),jsObject.getString("file_size"));
                            } else {
                                // A silent check shows the red point on the current Activity and
                                // prompts only if that Activity is still alive and timeTrigger
                                // allows it.
                                activity.findViewById(R.id.tv_red_point).setVisibility(View.VISIBLE);
                                if (!activity.isFinishing()) {
                                    if (timeTrigger()) {
                                        showDialogForDownloadApp(activity, jsObject.getString("download"), Html.fromHtml(jsObject.getString("info")).toString(),
                                                jsObject.getString("is_force"), jsObject.getString("version"),jsObject.getString("file_size"));
                                    }
                                }
                            }
                        } else {
                            // No newer build: clear the cached update flag and arm the up-to-date
                            // toast for backstage mode.
                            ACache.get(MyApplication.getContext()).put(SetUtils.key_isupdate,false);
                            showToast = true;

                        }

                        // Dismissal and toast are posted through ThreadUtils.runOnUiThread because
                        // dialogs and toasts must be touched on the main thread.
                        if (isBackstageCheck) {
                            ThreadUtils.runOnUiThread((new Runnable() {
                                @Override
                                public void run() {
                                    if (mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }
                                    if (showToast) {
                                        ToastUtils.makeText("您已是最新版本");
                                    }
                                }
                            }));
                        }
                        // Every path returns null, so the library gets no UIData and
                        // PhotoSystemDialog is the only prompt.
                        return null;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        // On failure only the progress dialog is closed; no toast is shown and no
                        // cache changes.
                        if (isBackstageCheck) {
                            ThreadUtils.runOnUiThread((new Runnable() {
                                @Override
                                public void run() {
                                    if (mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }
                                }
                            }));
                        }
                    }
                });


        // Runs after the builder is configured; executeMission is the call that actually starts
        // the request.
        updatebuilder.setShowDownloadingDialog(false);
        updatebuilder.executeMission(activity);
    }

    /**
     * Builds the update prompt; is_force '1' blanks the cancel label and creates a non-cancelable
     * dialog, while any other value lets back press and outside touch close it.
     */
    public static void showDialogForDownloadApp(Activity context, String url, String info, String is_force, String serviceVersion,String sizestr) {
        PhotoSystemDialog.Builder libDialog = new PhotoSystemDialog.Builder(context);
        libDialog.setTitleName("更新内容")
                .setConfirmBtn("立即体验")
                .setIs_force(is_force)
                .setBottomTx(sizestr)
                .setCancelBtn( "1".equals(is_force)?"":"暂不更新")
                .setMessage(TextUtils.isEmpty(info) ? "" : info)
                .setOnDialogClickListener(new PhotoSystemDialog.OnDialogClickListener() {
                    @Override
                    public void webdown() {//浏览器打开下载地址

                        // Opens the download URL with ACTION_VIEW so another app can fetch the APK
                        // when the in-app download fails.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        context.startActivity(intent);
                    }

                    @Override
                    public void confirm() {//立即体验
                        FileUtil fileUtil = new FileUtil();//获取文件工具类实例对象
                        // The in-app download path; the dialog is not dismissed by this button, so
                        // it stays open while DownloadShow handles the URL.
                        DownloadShow.downloadApk(context, url);
                    }

                    @Override
                    public void cancel() {
                        // If the dismissed prompt was for a server version other than the one
                        // cached in SystemSPCache, the in-memory update flag is raised again.
                        if (!TextUtils.equals(SystemSPCache.getInstance().getServiceVersion(), serviceVersion)) {
                            //版本发生变化  更新状态
                            CacheMemory.getInstance().setAppUpdate(true);
                        }
                        // Stores today as yyyy-MM-dd; timeTrigger compares against it, so a
                        // non-forced prompt stays hidden for the rest of this day.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        String currentTime = format.format(new Date(System.currentTimeMillis()));
                        SystemSPCache.getInstance().setUpdateTime(currentTime);
                        Log.d("downcall","cancel: 111111111111111");
                    }
                });
        // The boolean sets PhotoSystemDialog.isFoucus and, for forced updates, disables cancel on
        // back press and outside touch.
        PhotoSystemDialog  dialog = libDialog.create("1".equals(is_force));
        dialog.show();
    }
    /**
     *  1 强制更新，总是显示
     * 非强制更新 上次取消的日期早于今天时才显示
     * @return
     */
    private boolean timeTrigger() {
        // A cached force flag of '1' skips the date rule entirely.
        if("1".equals(ACache.get(MyApplication.getContext()).getAsString(SetUtils.key_forceUpdate))){
            return true;
        }
        Date date= null;//存储时间
        SimpleDateFormat simpleDateFormat = null;//创建日期格式化对象
        try {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String currentTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            // Formatting and then parsing cuts the current time down to midnight, so both dates
            // are compared at day precision.
            date= simpleDateFormat.parse(currentTime);

            // No dismissal has ever been recorded, so the prompt is due.
            if(TextUtils.isEmpty(SystemSPCache.getInstance().getUpdateTime()))return true;
            Date parse = new SimpleDateFormat("yyyy-MM-dd").parse(SystemSPCache.getInstance().getUpdateTime());
            // Prompts only when today is strictly later than the stored day: dismissing today
            // stores today, equal dates give false, and the next day gives true.
            boolean effectiveDate = isEffectiveDate(date, parse);
            if (effectiveDate) return true;
        } catch (ParseException e) {}
        return false;
    }

    /**
     * Returns true only when nowTime is strictly after startTime; equal instants give false.
     */
    public static boolean isEffectiveDate(Date nowTime, Date startTime) {

        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(startTime);

        if (date.after(begin)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Points an install intent at hyej<versionCode>.apk in the hyej folder, for example version
     * code 15 gives hyej15.apk; whether the file exists is not checked here.
     */
    public static Intent getInstallAPKIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) { //判断版本大于等于7.0
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Integer.parseInt throws if the version code string from DeviceInfo is not numeric.
            File file = createCacheFile("hyej" + Integer.parseInt(DeviceInfo.getInstance(MyApplication.getContext()).getVersionCode()) + ".apk");
            Uri contentUri = FileProvider.getUriForFile(MyApplication.getContext(), "com.evrero.hhej.fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Older releases accept a plain file URI for the same file.
            intent.setDataAndType(Uri.fromFile(createCacheFile("hyej" + Integer.parseInt(DeviceInfo.getInstance(MyApplication.getContext()).getVersionCode()) + ".apk")),
                    "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        }
        return intent;
    }

    /**
     * 生成文件目录
     * @param filename 文件名
     */
    public static File createCacheFile(String filename) {
        // Passing null makes getRootDir fall back to the application context when external storage
        // is not mounted.
        File dir = getDir(null, "hyej");
        File file = new File(dir, filename);
        return file;
    }

    /**
     * 获取根目录下的子目录，不存在时创建
     * @param context 上下文，可为空
     * @param dirName 根目录下的目录名
     * @return 子目录
     */
    public static File getDir(Context context, String dirName) {
        // Creates the folder and any missing parents on first use.
        File dir = new File(getRootDir(context), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getRootDir(Context context) {
        File rootDir;
        String sdcard = Environment.getExternalStorageState();
        // With external storage mounted, files go to DIR_NAME at the external storage root;
        // otherwise to DIR_NAME under the app's private files directory.
        if (Environment.MEDIA_MOUNTED.equals(sdcard)) { /*内存卡不为空*/
            rootDir = new File(Environment.getExternalStorageDirectory(), DIR_NAME);
        } else {/*内存卡为空*/
            // The context is needed only in this branch, which is why callers may pass null.
            context = context == null ? MyApplication.getContext() : context;
            rootDir = new File(context.getFilesDir(), DIR_NAME);
        }
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        return rootDir;
    }

    /**
     * 获取本地bulidgradle 的versionName
     *
     * @return
     */
    public static String getAppVersion() {
        // Reads the static activity, so it reflects whichever Activity last built an AppDownLoad,
        // and at least one must have been built first.
        return AppUtils.getAppVersion(activity);
    }

    /**
     * 获取本地app应用名称
     *
     * @return
     */
    public static String getAppName() {
        return AppUtils.getAppName(ActivityManager.getContext());
    }

    /**
     * 比较本地versionCode与服务端versionCode，服务端更大时返回true
     *
     * @return
     */
    public boolean equalsAppVersionCode(long ServiceVersion) {
        // A local code of 0 is treated as outdated, so the server build is always offered in that
        // case.
        long versionCode = AppUtils.getVersionCode(activity);
        if (versionCode == 0) {
            return true;
        }
        if (versionCode < ServiceVersion) {
            return true;
        }
        return false;
    }

    /**
     * 判断本地版本是否不低于传入的版本号
     *
     * @param version
     * @return
     */
    public boolean equalsAppVersion(String version) {
        if (version == null || version.isEmpty()) {
            return false;
        }
        String localVersion = AppDownLoad.getAppVersion();
        if (localVersion == null || localVersion.isEmpty()) {
            return false;
        }
        // Argument order is server first, local second.
        return equalsAppVersion(version, localVersion);
    }

    /**
     * 版本判断逻辑：按分隔点逐段按整数比较，缺少的段视为0，本地不低于服务端时返回true
     */
    public boolean equalsAppVersion(String ServiceVersion, String localVersion) {

        // split takes a regex, hence the escaped dot; every segment must be an integer or
        // Integer.parseInt throws NumberFormatException.
        String[] a = ServiceVersion.split("\\.");
        String[] b = localVersion.split("\\.");

        int len = Math.max(a.length, b.length);
        for (int i = 0; i < len; i++) {
            // Missing trailing segments count as 0, so '1.2' and '1.2.0' compare equal.
            int av = i < a.length ? Integer.parseInt(a[i]) : 0;
            int bv = i < b.length ? Integer.parseInt(b[i]) : 0;
            // The first differing segment decides: server '1.10' against local '1.9' compares 9
            // with 10 and returns false, which comparing the strings would get wrong.
            if (bv != av) {
                return bv > av;
            }
        }
        // All segments equal means the local version is not lower.
        return true;

    }


}
