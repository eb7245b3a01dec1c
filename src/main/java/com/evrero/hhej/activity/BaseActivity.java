/*
 * Gives every screen that extends it shared lifecycle bookkeeping, title bar setup, code-to-text
 * lookups, prompt dialogs, permission requests and a floating customer-service button. onCreate
 * first runs the created hook for subclasses, then registers the activity with ActivityManager and
 * reopens MainActivity when AppStatusManager reports status -1; onDestroy unregisters it. The
 * lookup helpers all read code2name maps from the CacheMemory singleton. Several dialogs choose
 * where their confirm button leads from the real-name certification flag in UserInfoSPCache or a
 * resume URL cached in ACache. addKefuView puts a view on the window's decor view, and a Timer
 * removes it five seconds later on the UI thread.
 */
package com.evrero.hhej.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.h5.AppToWebActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.activity.user.LoginActivity;
import com.evrero.hhej.activity.user.MpAuthFailActivity;
import com.evrero.hhej.activity.user.MpCertificationActivity;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.dialog.PerfectInfoDialog;
import com.evrero.hhej.dialog.ToastDialog;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.DialogUtils;
import com.evrero.hhej.util.GotoYZFUtil;
import com.evrero.hhej.util.NavigationBarUtil;
import com.evrero.hhej.util.ScreenShotListenManager;
import com.evrero.hhej.view.AppStatusManager;
import com.evrero.hhej.view.KefuView;
import com.evrero.hhej.view.MyTextView;
import com.evrero.hhej.view.TitleView;
import com.evrero.hhej.view.TitleViewNew;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BaseActivity extends AppCompatActivity {
    public static int PAGE_TYPE_MODIFY = 1;//修改
    public static int PAGE_TYPE_ADD = 2;//新增
    public static String PAGE_TYPE_KEY = "PAGE_TYPE";//页面类型 1:修改 2:新增
    /**
     * Intent extra key that gotoLoginNotCloseCurrentPage sets to true when it opens LoginActivity.
     */
    public static final String KET_INTENT_IS_FINISH = "KET_INTENT_IS_FINISH";//是否关闭此页面，true是

    /**
     * Set at the end of onCreate and used by the dialog click listeners to build Intents, so it is
     * null until onCreate has finished.
     */
    private Context mContext;
    private boolean isHasScreenShotListener = false;
    private ScreenShotListenManager screenShotListenManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so subclasses can call setContentView here with the
        // superclass state already restored.
        this.created(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the manager holds this activity only while
        // it is alive.
        ActivityManager.getInstance().addActivity(this);
        if (AppStatusManager.getInstance().getAppStatus() == -1) {//被系统回收
            // This activity is not finished here; MainActivity is started on top and the rest of
            // onCreate still runs.
            this.protectApp();
        }
        screenShotListenManager = new ScreenShotListenManager(this);
        mContext = this;
    }

    /**
     * 保护app, 重新打开主页面
     */
    protected void protectApp() {
        Intent intent = new Intent(this, MainActivity.class);
        // Subclasses may override protectApp; the base version only starts MainActivity with
        // key_home_action set to 9.
        intent.putExtra("key_home_action", 9);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("life_cycle", AndroidUtils.getClassName(this) + " = onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any keyboard still open from an earlier screen, but only when a view has focus.
        this.hideInput();
        Log.i("life_cycle", AndroidUtils.getClassName(this) + " = onResume");
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so the manager no longer lists this activity while
        // it is torn down.
        ActivityManager.getInstance().removeActivity(this);
        hideInput();
        super.onDestroy();
    }

    protected void hideInput() {
        View v = getCurrentFocus();
        // Only a focused view supplies the window token that the keyboard is hidden from; with no
        // focus nothing happens.
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS keeps the keyboard open if it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void initTitle(String title) {
        this.initTitle(true, title);
    }


    protected void initTitle(boolean isShow, String title) {
        // The layout must hold a TitleView with id tilte; a missing view gives a
        // NullPointerException at setTitleText and a different type a ClassCastException.
        TitleView titleView = (TitleView) findViewById(R.id.tilte);

        titleView.setTitleText(title);

        if (isShow) {
            titleView.getBack().setVisibility(View.VISIBLE);
        } else {
            titleView.getBack().setVisibility(View.GONE);
        }
    }


    /*个人中心*/
    protected void initTitleNew(String title) {
        this.initTitleNew(true, title);
    }


    protected void initTitleNew(boolean isShow, String title) {
        // Casts the same id to TitleViewNew, so the layout decides which of the two initTitle
        // families can be used.
        TitleViewNew titleViewNew = (TitleViewNew) findViewById(R.id.tilte);

        titleViewNew.setTitleText(title);

        if (isShow) {
            titleViewNew.getBack().setVisibility(View.VISIBLE);
        } else {
            titleViewNew.getBack().setVisibility(View.GONE);
        }
    }

    // 子类重写此方法,在onCreate方法的super.onCreate(savedInstanceState);之后执行
    protected void created(Bundle savedInstanceState) {

    }

    // 获取悬浮按钮距离底部的dimen资源值
    protected int getBottomMargin() {
        // Returns a dimension resource id, not pixels; addKefuView converts it and adds the
        // navigation bar height.
        return R.dimen.xmdp120;
    }

    protected void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    protected void initTitle(String leftContent,
                             final String rightContent, final View.OnClickListener listener) {
        TitleView titleView = findViewById(R.id.tilte);
        titleView.setTitleText(leftContent);

        // A new TextView is appended on each call, so calling this twice puts two buttons in the
        // right-hand area.
        TextView textView = new TextView(this);
        textView.setTextColor(getColorById(R.color.white));
        // setTextSize takes sp here and setPadding takes raw pixels.
        textView.setTextSize(15);
        textView.setText(rightContent);
        textView.setPadding(10, 10, 10, 10);
        textView.setOnClickListener(listener);
        titleView.getTitle_ll_right().addView(textView);
    }

    /**
     * Takes a View so it can be named in a layout's android:onClick.
     */
    public void finish(View view) {
        finish();
    }

    public void doFinish(View view) {
        finish();
    }

    // 根据资源id获取颜色值
    public int getColorById(int id) {
        return ContextCompat.getColor(this, id);
    }

    /**
     * Meant as an android:onClick target; ids other than the three below are ignored.
     */
    public void click(View view) {
        // 统一处理标题左右两边按钮的点击
        switch (view.getId()) {
            case R.id.title_img_left:
                finish();
                break;
            case R.id.title_img_right:
            case R.id.title_tv_right:
                onTitleRightClickListener(view);
                break;
        }
    }

    /**
     * 点击标题的右边按钮事件处理，子类可重写
     */
    protected void onTitleRightClickListener(View view) {

    }

    public void setImageView(ImageView imageView, Object imgUrl) {
        // Null values and values whose text is blank skip Glide, so the image view keeps its
        // current image.
        if (isEmpty(imgUrl))
            return;
        setImageView(imageView, getString(imgUrl));
    }

    public void setImageView(ImageView imageView, String imgUrl) {
        // Glide.with(this) ties the request to this activity's lifecycle.
        Glide.with(this).load(imgUrl).into(imageView);
    }

    protected void setTextView(TextView view, Map<String, Object> map, String key) {
        Object obj = map.get(key);
        // A missing key or blank value leaves the view's current text in place.
        if (isEmpty(obj))
            return;
        view.setText(obj.toString());
    }

    public void setTextView(MyTextView view, Object text) {
        this.setTextView(view.getTextView(), text);
    }

    public void setTextView(TextView view, Object text) {
        // A null value becomes an empty string and clears the view, unlike the Map overload.
        view.setText(getString(text));
    }

    /**
     * 对需要登录的功能进行校验
     */
    public void checkLogin() {
        // Only the value "0" opens login; any other value, including null, passes, and the caller
        // is never stopped either way.
        String flag = UserInfoSPCache.getInstance().getUserType();
        if ("0".equals(flag)) {
            goLogin();
        }
    }

    /**
     * 打开登录界面
     */
    public void goLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * 打开一键登陆界面
     */
    public void goOneKeyLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Unlike goLogin, marks the intent with isonekeylogin and finishes this activity
        // afterwards.
        intent.putExtra("isonekeylogin", true);
        startActivity(intent);
        finish();
    }

    /**
     * 打开登录页面 ，但不关闭当前页面
     */
    public void gotoLoginNotCloseCurrentPage() {
        Intent intent = new Intent(this, LoginActivity.class);
        // KET_INTENT_IS_FINISH is true and this activity is not finished, so it stays under the
        // login screen.
        intent.putExtra(BaseActivity.KET_INTENT_IS_FINISH, true);
        startActivity(intent);
    }

    public void startActivity(Class activity) {
        startActivity(new Intent(this, activity));
    }

    /**
     * 启动一个页面,并且关闭跳转之间的所有页面，用与多个页面跳转最后跳到一个页面的时候，跳转之间的页面全部都关闭
     *
     * @param activity
     */
    public void startActivityAndCloseMiddlePage(Class activity) {
        startActivityAndCloseMiddlePage(new Intent(this, activity));
    }

    /**
     * 重启页面，启动一个Activity为栈内第一个
     */
    public void startActivityResartPage() {
        //  清除当前Activity顶部的所有其他Activity
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void startActivityAndCloseMiddlePage(Intent intent) {
        //  清除当前Activity顶部的所有其他Activity
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }


    protected boolean isEmpty(TextView textView) {
        return isEmpty(textView.getText().toString());
    }

    protected boolean isEmpty(Object object) {
        // A non-null object counts as empty only when its toString is blank, so the Integer 0 is
        // not empty because its text is "0".
        if (object == null) {
            return true;
        }
        return this.isEmpty(object.toString());
    }

    protected boolean isEmpty(String string) {
        if (string == null)
            return true;
        // trim drops leading and trailing characters up to the space character, so a string of
        // spaces or tabs counts as empty.
        if (string.trim().isEmpty())
            return true;
        return false;
    }

    //获取学历
    protected String getEducation(Object edu) {
        // Unlike most lookups below, the raw object is the map key, not getString(edu), so the
        // key's type must match the map's keys.
        return CacheMemory.getInstance().getEducationCacheInfo().getCode2name().get(edu);
    }

    // 获取地区名称
    protected String getArea(Object... areaID) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < areaID.length; i++) {
            String key = getString(areaID[i]);
            // Any null, empty or "0" code returns "未填写" at once, dropping names already appended;
            // e.g. getArea(a, "0") returns "未填写" even when a is known.
            if (key == null || key.isEmpty() || "0".equals(key)) {
                return "未填写";
            }
            // Also keyed by the raw object; a code missing from the map appends the text "null",
            // since StringBuilder appends a null String that way.
            String name = CacheMemory.getInstance().getAreaCacheInfo().getCode2name().get(areaID[i]);
            stringBuilder.append(name);

            // Adds a space between names but not after the last, so two known codes give "nameA
            // nameB".
            if (i < areaID.length - 1) {
                stringBuilder.append(" ");
            }
        }
        return stringBuilder.toString();
    }

    //获取工作年限
    public String getWorkLife(Object object) {
        // Returns null when the code is not in the map; the calls below behave the same.
        return CacheMemory.getInstance().getWorkExperienceCacheInfo().getCode2name().get(getString(object));
    }

    //获取证书级别
    public String getCertificateLevel(Object object) {
        return CacheMemory.getInstance().getCertificateLevelCacheInfo().getCode2name().get(getString(object));
    }

    //获取求职意向
    public String getPosition(Object object) {
        return CacheMemory.getInstance().getJobCacheInfo().getCode2name().get(getString(object));
    }

    public String getIsSea(String object) {
        // Reads the job cache's code2IsSea map rather than code2name, keyed by the given string as
        // is.
        return CacheMemory.getInstance().getJobCacheInfo().getCode2IsSea().get(object);
    }

    //获取性别
    public String getGender(String object) {
        return CacheMemory.getInstance().getGenderCacheInfo().getCode2name().get(object);
    }

    //获取期望月薪
    public String getSalary(String object) {
        return CacheMemory.getInstance().getSalaryCacheInfo().getCode2name().get(object);
    }

    //获取船舶类型
    public String getShipType(Object object) {
        return CacheMemory.getInstance().getShipTypeCacheInfo().getCode2name().get(getString(object));
    }

    //航线
    public String getShipRoute(Object object) {
        return CacheMemory.getInstance().getShipRouteCacheInfo().getCode2name().get(getString(object));
    }

    /**
     * get 证书类型
     */
    public String getCertType(Object object) {
        return CacheMemory.getInstance().getCertificateTypeCacheInfo().getCode2name().get(getString(object));
    }

    /**
     * get 证书状态
     */
    public String getCertStatus(String status) {
        return CacheMemory.getInstance().getCertificateStatusCacheInfo().getCode2name().get(getString(status));
    }

    /**
     * get 船舶吨位
     */

    public String getshipTonnage(String status) {
        return CacheMemory.getInstance().getShipTonnageCacheInfo().getCode2name().get(getString(status));
    }

    protected String getString(Object object) {
        // Null becomes an empty string so lookups and setText never receive null from here.
        if (object == null)
            return "";
        return object.toString();
    }

    // 提示信息
    public void showDialogConfirm(String content, DialogInterface.OnClickListener listener) {
        // Left button "否", right button "是"; showDialogDeleteConfirm passes the same arguments,
        // taking them in the other order.
        DialogUtils.showDialog(this, content, null, "否", "是", listener);
    }

    public void showDialogDeleteConfirm(DialogInterface.OnClickListener listener, String msg) {
        DialogUtils.showDialog(this, msg, null, "否", "是", listener);
    }

    // 提示信息
    public void showDialog(String title, String content, String textL, String textR, DialogInterface.OnClickListener listener) {
        DialogUtils.showDialog(this, title, content, textL, textR, listener);
    }

    //会员上岸认证弹窗
    public void showAuthUserDialog() {
        // A flag of "1" shows the used-up call quota message with "hide" as cancel text; any other
        // value offers certification.
        if (TextUtils.equals(UserInfoSPCache.getInstance().getRealNameCertification(), "1")) {
            perfectInfo("您今日电话沟通次数已使用完，试试去投个简历吧~", "确定", "hide");
        } else {
            perfectInfo(getResources().getString(R.string.auth_user_msg1), "去认证", "放弃");
        }
    }

    // 上岸提示弹窗
    public void perfectInfo(String msg, final String okText, final String cancelText) {
        PerfectInfoDialog perfectInfoDialog = new PerfectInfoDialog(this);
        perfectInfoDialog.setOnPerfectClickListener(new PerfectInfoDialog.OnPerfectClickListener() {
            @Override
            public void onClick(View view) {
                // The branch depends on the exact okText string: "去认证" goes to certification, "确定"
                // only closes, and any other text opens ToolsDescActivity with the cached resume
                // URL.
                if (TextUtils.equals(okText, "去认证")) {
                    // A flag of "2" opens MpAuthFailActivity instead of the certification form.
                    if (TextUtils.equals(UserInfoSPCache.getInstance().getRealNameCertification(), "2")) {
                        startActivity(new Intent(mContext, MpAuthFailActivity.class));
                    } else {
                        startActivity(new Intent(mContext, MpCertificationActivity.class));
                    }
                } else if (TextUtils.equals(okText, "确定")) {
                    // 仅关闭弹窗
                } else {
                    // BaseActivity.this is needed because plain this inside the listener is the
                    // anonymous class, not a Context.
                    String resumeUrl = ACache.get(BaseActivity.this).getAsString("memberCvH5Url");
                    startActivity(new Intent(mContext, ToolsDescActivity.class).putExtra("url", resumeUrl));
                }
            }
        });
        perfectInfoDialog.showDialog(msg, okText, cancelText);
    }

    // 拨打电话 校验
    public void showTrainContainIsCertDialog(String msg) {
        ToastDialog toastDialog = new ToastDialog(this);
        toastDialog.showDialog(msg, "确定");
    }

    // 上岸提示弹窗
    public void showNotBoatDialog() {
        PerfectInfoDialog perfectInfoDialog = new PerfectInfoDialog(this);
        perfectInfoDialog.setOnPerfectClickListener(new PerfectInfoDialog.OnPerfectClickListener() {
            @Override
            public void onClick(View view) {
                // If the activity ActivityManager holds as current is a web page, the resume is
                // sent there instead of opening a new web page.
                if (ActivityManager.getContext() instanceof AppToWebActivity) {
                    ((AppToWebActivity) ActivityManager.getContext()).sendingResume("1");
                } else {
                    String resumeUrl = ACache.get(BaseActivity.this).getAsString("memberCvH5Url");
                    startActivity(new Intent(mContext, AppToWebActivity.class).putExtra("url", resumeUrl));
                }
            }
        });
        // The cancel listener is empty, so cancel only closes the dialog.
        perfectInfoDialog.setOnCancelClickListener(new PerfectInfoDialog.OnCancelClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        perfectInfoDialog.showDialog(getResources().getString(R.string.not_boat_msg), "确定", "不用了");
    }

    // 简历上的完善信息提醒
    public void showPerfectDialog(String string) {
        PerfectInfoDialog perfectInfoDialog = new PerfectInfoDialog(this);
        perfectInfoDialog.setOnPerfectClickListener(new PerfectInfoDialog.OnPerfectClickListener() {
            @Override
            public void onClick(View view) {
                String resumeUrl = ACache.get(mContext).getAsString("memberCvH5Url");
                // Same resume URL as above, with job_detail set to 1 for the web page.
                startActivity(new Intent(mContext, AppToWebActivity.class).
                        putExtra("url", resumeUrl).putExtra("job_detail", 1));
            }
        });
        perfectInfoDialog.showDialog(string, "去完善", "稍后再试");
    }


    //职业信息   去设置或求职状态
    public void showQzyxDialog(String msg) {
        PerfectInfoDialog perfectInfoDialog = new PerfectInfoDialog(this);
        perfectInfoDialog.setOnPerfectClickListener(new PerfectInfoDialog.OnPerfectClickListener() {
            @Override
            public void onClick(View view) {
                AppToWebActivity.gotozcyx();
            }
        });
        // Passes null as the second argument, so the dialog text comes only from msg and
        // PerfectInfoDialog's defaults.
        perfectInfoDialog.showDialog(msg, null);
    }

    public void showgmsxDialog(String msg) {

        PerfectInfoDialog perfectInfoDialog = new PerfectInfoDialog(this);
        perfectInfoDialog.setOnPerfectClickListener(new PerfectInfoDialog.OnPerfectClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        perfectInfoDialog.showDialog(msg, "确定");

    }

    public void showErrorDialog(String msg, String okText, String cancelText) {
        PerfectInfoDialog perfectInfoDialog = new PerfectInfoDialog(this);
        perfectInfoDialog.setOnPerfectClickListener(new PerfectInfoDialog.OnPerfectClickListener() {
            @Override
            public void onClick(View view) {

                // Uses getBaseContext rather than the activity to start the nav_001 destination.
                GotoYZFUtil.genneralgoto(getBaseContext(), "nav_001", "");
            }
        });
        perfectInfoDialog.setOnCancelClickListener(new PerfectInfoDialog.OnCancelClickListener() {
            @Override
            public void onClick(View view) {

                // Cancel ends the whole process, not only this activity.
                System.exit(0);
            }
        });
        perfectInfoDialog.showDialog(msg, okText, cancelText);

    }


    //检查权限，未授权时申请
    public boolean checkReadPermission(String permission) {
        boolean result = true;
        // Returns true only when already granted; otherwise a request is made and false is
        // returned, so the caller must act in onRequestPermissionsResult with code 1002.
        int permissionResult = ContextCompat.checkSelfPermission(this, permission);
        if (permissionResult != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission},
                    PERMISSIONS_REQUEST_CODE);
            result = false;
        }
        return result;
    }

    public boolean checkReadPermissionNew(String permission) {
        // Only checks; unlike checkReadPermission it never requests.
        boolean result = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        return result;
    }

    /**
     * Shared by checkReadPermission and requestPermission, so their results arrive with the same
     * request code.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    // IMEI WRITE_EXTERNAL_STORAGE
    public void requestPermission() {
        // If either permission is missing, both are requested together.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Set by addKefuView and read by the timer task to remove the floating view.
     */
    private KefuView tv;
    private ViewGroup decorView;
    private Timer timer;
    private TimerTask task;

    //添加悬浮窗
    protected void addKefuView() {
        // The decor view is a FrameLayout, so FrameLayout.LayoutParams gravity places the view at
        // the bottom right.
        decorView = (ViewGroup) getWindow().getDecorView();
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;

        // For example, if the dimension resolves to 120 px and a 48 px navigation bar is shown,
        // the bottom margin is 168 px; with no soft keys it stays 120.
        lp.bottomMargin = getResources().getDimensionPixelSize(getBottomMargin()) + (NavigationBarUtil.hasSoftKeys(getWindowManager()) ? NavigationBarUtil.getNavigationBarHeight(getWindowManager()) : 0);

        tv = new KefuView(this);
        tv.setOnFloatClickListener(new KefuView.OnFloatClickListener() {
            @Override
            public void onClick(View view) {
                // Only the kefu_tx child opens nav_001; the floating view is then removed at once.
                if (view.getId() == R.id.kefu_tx) {
                    GotoYZFUtil.genneralgoto(getBaseContext(), "nav_001", "");
                    decorView.removeView(tv);
                }
            }
        });
        // Each call adds a new view and a new Timer; the fields keep only the latest, so the timer
        // removes whatever tv refers to when it fires.
        decorView.addView(tv, lp);
        starttime();
    }

    // 5秒后自动移除悬浮窗
    private void starttime() {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, and view changes must happen on
                // the UI thread.
                BaseActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Removing a view that a click already removed has no effect.
                        if (decorView != null && tv != null) {
                            decorView.removeView(tv);
                        }
                    }
                });
            }
        };
        // One-shot delay of 5000 ms; the task is not repeated.
        timer.schedule(task, 5000);
    }


}
