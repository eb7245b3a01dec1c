/*
 * Base activity that runs the shared loading dialog, server error handling and the one-key login
 * flow for its subclasses. Requests made through HttpUtils with this activity report back through
 * the BaseView callbacks start, error and end, each with an integer tag. Tags 100, 101 and 102
 * share one progress dialog. Error codes are mapped to a device-id login, a login screen, dialogs
 * or a toast. getLoginToken opens the OneLogin authorization page with a theme from
 * generateUiConfig and registers an IDOneLoginListener, whose success path sends the carrier token
 * to the server. The login response handlers store the login info in UserInfoSPCache and then open
 * either CorpInfoActivity or MainActivity.
 */
package com.evrero.hhej.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.binaryfork.spanny.Spanny;
import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.config.ProtocolShakeStyle;
import com.geetest.onelogin.config.UserInterfaceStyle;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.geetest.onelogin.view.GTContainerWithLifecycle;
import com.geetest.onelogin.view.GTGifView;
import com.geetest.onelogin.view.GTVideoView;
import com.geetest.onelogin.view.LoadingImageView;
import com.geetest.onepassv2.OnePassHelper;
import com.google.gson.JsonObject;
import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.activity.user.CorpInfoActivity;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.dialog.CustomDialog;
import com.evrero.hhej.fragment.OneLoginFragment;
import com.evrero.hhej.network.ApiException;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.util.DialogUtils;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.view.CustomProgressDialog;
import com.evrero.hhej.view.FloatCsView;
import com.evrero.hhej.widget.update.AppDownLoad;
import com.wj.android.http.BaseView;

import java.lang.ref.WeakReference;

/**
 * Implements BaseView so that any HttpUtils request given this activity reports its start, failure
 * and end here, tagged with the int the caller passed.
 */
public abstract class MyBaseActivity extends BaseActivity implements BaseView {
    /**
     * Created lazily on the first start() for a loading tag and then reused by every tag. It is
     * hidden by end() and by onDestroy().
     */
    private CustomProgressDialog mProgressDialog;
    //FloatCsView 客服组件
    private FloatCsView mFloatCsView;
    //是否开启自定义loading,
    private final boolean useCustomLoading = true;
    private boolean sdkAvailable = true;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private OneLoginFragment oneLoginFragment;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
    }

    /**
     * 悬浮客服组件
     */
    protected boolean isShowFloatCs() {
        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is tied to this activity's window, so it is dismissed here; a dialog left
        // showing past destroy leaks that window.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // Calls the OnePass helper's cancel whenever the screen is destroyed, whether or not a
        // one-key request was started.
        OnePassHelper.with().cancel();
    }

    @Override
    public void start(int TAG) {
        // Only tags accepted by isLoadingEnable show the dialog, and never while the activity is
        // finishing. For example, start(100) shows it and start(5) does nothing.
        if (isLoadingEnable(TAG) && !isFinishing()) {
            // Built once and made non-cancelable, so neither back nor an outside tap closes it;
            // only end() or onDestroy() does.
            if (mProgressDialog == null) {
                mProgressDialog = new CustomProgressDialog(this, R.style.progressdialog, R.layout.progress_dialog);
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setCancelable(false);
            }
            // Overlapping requests do not show it twice. Because all tags share one dialog, the
            // first end() for any loading tag hides it even if another request is still running.
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    @Override
    public void error(Throwable e, int TAG, String typeName, String message) {
        // Tag 102 is the device-id auto-login request. Any failure of it goes straight to goLogin,
        // whatever the exception. If a 404 were handled again, it would call autoLoginByDeviceId
        // and start another tag-102 request.
        if (TAG == 102) {
            goLogin();
            return;
        }
        // Only ApiException carries a server code, and codes are matched exactly. For example, 404
        // calls autoLoginByDeviceId, which issues a tag-102 request whose own failure lands in the
        // branch above. Unlisted codes show the exception's own message.
        if (e instanceof ApiException) {
            final ApiException ex = (ApiException) e;
            if (ex.getErrorCode() == 404) {
                autoLoginByDeviceId();
            } else if (ex.getErrorCode() == 403) {
                goLogin();
            } else if (ex.getErrorCode() == 4045) {
                showAuthUserDialog();
            } else if (ex.getErrorCode() == 409) {
                showNotBoatDialog();
            } else if (ex.getErrorCode() == 40250) {//版本更新
                // The dialog and the downloader both take their context from
                // ActivityManager.getContext() rather than this activity. Confirming runs
                // AppDownLoad's version check with backstage checking enabled.
                DialogUtils.showDialog(ActivityManager.getContext(), "", ex.getMessage(), "", "立即升级", (dialogInterface, i) -> {
                    AppDownLoad appDownLoad = new AppDownLoad(ActivityManager.getContext());
                    appDownLoad.setBackstageCheck(true);
                    appDownLoad.checkVersion(true);
                });
            } else if (ex.getErrorCode() == 492001) {
                //温馨提示
                DialogUtils.showDialog(ActivityManager.getContext(), "温馨提示", ex.getMessage(), "", "好的", (dialogInterface, i) -> {

                });
            } else {
                showToast(e.getMessage());
            }
        } else {
            // Any Throwable that is not an ApiException shows the generic service_error string
            // instead of its own message.
            showToast(getResources().getString(R.string.service_error));
        }
    }

    @Override
    public void end(int TAG) {
        // Uses the same tag filter and finishing guard as start. An end() for a tag outside
        // 100–102 leaves the dialog untouched.
        if (isLoadingEnable(TAG) && !isFinishing()) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * These tags are used here as follows: 100 for general requests such as WeChat service and
     * registration type, 101 for the one-key login flow, and 102 for device-id auto-login.
     * Subclasses may override this to change which tags show the dialog.
     */
    protected boolean isLoadingEnable(int TAG) {
        return TAG == 100
                || TAG == 101
                || TAG == 102;
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Centers a toast whose view is R.layout.toast_view. That layout's root must be a TextView, or
     * the cast below throws.
     */
    public void showCustomizeToast(String message) {
        Toast toast = new Toast(this);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);

        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.toast_view, null);
        textView.setText(message);
        toast.setView(textView);
        toast.show();
    }

    /**
     * Tagged 102, so it shows the loading dialog, and any failure is routed by error() to goLogin
     * rather than retried.
     */
    public void autoLoginByDeviceId() {
        HttpUtils.requestAutoLoginByDeviceId(this, 102);
    }

    @Override
    protected int getBottomMargin() {
        // Returns a dimension resource id, not a pixel value.
        return R.dimen.xmdp120;
    }

    public void showCustomerService() {
        CustomDialog customDialog = new CustomDialog(this);
        // Tapping the dialog's action requests the customer-service account with tag 100, which
        // shows the loading dialog.
        customDialog.setOnClickListener(() -> HttpUtils.requestWechatCs(MyBaseActivity.this, 100));
        customDialog.showDialog();
    }

    public void updateCs(ResponseItem<JsonObject> response) {
        // Reads the "wechat" string from the response data. The app with package com.tencent.mm is
        // launched only when copying that string to the clipboard succeeds.
        if (AppUtils.copyClipboard(response.getData().get("wechat").getAsString())) {
            AppUtils.launchApp(this, "com.tencent.mm");
        }
    }

    /**
     * 用户协议和隐私政策
     *
     * @param textView
     */
    protected void initUserPrivacyAgreement(TextView textView, String text) {
        // Both spans open ToolsDescActivity, passing the page address in the "url" extra and the
        // page heading in the "title" extra.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(MyBaseActivity.this, ToolsDescActivity.class)
                        .putExtra("url", String.format("%s%s", "https://h5.app.example/", "apph5/pages/agreement_reg.html"))
                        .putExtra("title", "用户协议"));
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(MyBaseActivity.this, ToolsDescActivity.class)
                        .putExtra("url", String.format("%s%s", "https://h5.app.example/", "apph5/pages/agreement/android_pri.html"))
                        .putExtra("title", "隐私政策"));
            }
        };
        // Appends the two agreement names, joined by "及", after the caller's text. For example,
        // "我已阅读并同意" becomes "我已阅读并同意用户协议及隐私政策", with only the two names bold, blue and clickable.
        Spanny spanny = new Spanny(text)
                .append("用户协议", clickableSpan, new ForegroundColorSpan(Color.parseColor("#3072F6")), new StyleSpan(Typeface.BOLD))
                .append("及")
                .append("隐私政策", clickableSpan2, new ForegroundColorSpan(Color.parseColor("#3072F6")), new StyleSpan(Typeface.BOLD));
        textView.setText(spanny);
        //要想让ClickableSpan生效需要设置LinkMovementMethod
        textView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    public void updateAutoLogin(ResponseItem<JsonObject> response) {
        // The Gson JsonObject is converted to a fastjson object by serializing it to text and
        // parsing it again.
        UserInfoSPCache.getInstance().setLoginInfo(JSON.parseObject(response.getData().toString()));
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK makes MainActivity the only activity left in the task,
        // so back cannot return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Uses tag 101, the dialog that the one-key flow opened, so the request's end or error closes it.
     */
    public void requestOneKeyLogin(String processId, String token, String authcode) {
        HttpUtils.requestOneKeyLogin(this, processId, token, authcode, 101);
    }

    /**
     * 一键登录
     *
     * @param isFirstLogin 是否首次登录
     */
    protected void initOneKeyLogin(boolean isFirstLogin) {
        // Always requests action 2, the full portrait authorization page built by
        // generateUiConfig.
        getLoginToken(2);
    }

    private void requestChooseRegType(String type) {
        // Sends the device id and the chosen type with tag 100, so the shared loading dialog is
        // shown during the request.
        HttpUtils.requestChooseRegType(this, AppUtils.getDeviceId(this), type, "", -1, 100);
    }

    public void updateIdentityData(ResponseItem<JsonObject> response) {
        updateLoginSuccess(JSON.parseObject(response.getData().toString()));
    }

    public void updateOneKeyLogin(ResponseItem<JsonObject> response) {
        // Closes the tag-101 dialog that onResult reopened before sending the carrier token to the
        // server.
        end(101);
        updateLoginSuccess(JSON.parseObject(response.getData().toString()));
    }

    /**
     * 登录成功后的处理
     * @param object
     */
    protected void updateLoginSuccess(JSONObject object) {
        UserInfoSPCache.getInstance().setLoginInfo(object);
        // fastjson's getIntValue gives 0 when audit_status is absent. For example, type "2" with
        // audit_status 0 and an empty company_name opens CorpInfoActivity, while type "1" opens
        // MainActivity. Comparing from the literal means a missing type simply fails the test.
        if ("2".equals(object.getString("type")) &&
                object.getIntValue("audit_status") != 1 && (isEmpty(object.getString("avatar")) || isEmpty(object.getString("company_name")))) {
            startActivity(CorpInfoActivity.class);
        } else {
            startActivityAndCloseMiddlePage(MainActivity.class);
            // The OneLogin authorization page is dismissed only on this branch; the
            // CorpInfoActivity branch leaves it open.
            OneLoginHelper.with().dismissAuthActivity();
        }
    }

    /**
     * 登录成功后的处理
     * @param object
     */
    protected void updateLoginRestart(JSONObject object) {
        UserInfoSPCache.getInstance().setLoginInfo(object);
        // Applies the same company-profile test as updateLoginSuccess, but the else branch
        // restarts through startActivityResartPage and does not dismiss the OneLogin page.
        if ("2".equals(object.getString("type")) &&
                object.getIntValue("audit_status") != 1 && (isEmpty(object.getString("avatar")) || isEmpty(object.getString("company_name")))) {
            startActivity(CorpInfoActivity.class);
        } else {
            startActivityResartPage();
        }
    }

    /**
     * 获取登录token
     *
     * @param action 2: 一键登录授权页, 3: 横屏授权页
     */
    public void getLoginToken(int action) {
        // The tag-101 dialog is shown only when the SDK's pre-fetched token result is not valid.
        // It is closed by end(101) in onAuthActivityCreate or onResult.
        if (!OneLoginHelper.with().isPreGetTokenResultValidate()) {
            start(101);
        }

        // Action 3 forces landscape when the screen is currently portrait. Actions 0 and 2 leave
        // the orientation alone.
        if (action != 2) {
            if (action == 3) {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        }
        // usePopToast is true only for action 0, so for actions 2 and 3 onLoginButtonClick never
        // shows the unchecked-privacy popup.
        boolean isDelay = (action == 0);
        OneLoginHelper.with().requestToken(generateUiConfig(action), new IDOneLoginListener(this, isDelay));
    }

    public void sdkInit() {
    }

    /**
     * Action 2 builds the full portrait page: logo, login button, switch-account text, a privacy
     * clause with both agreement links and an unchecked box by default. A login tap without
     * agreement shakes the clause horizontally and toasts a prompt. Every other action gets only a
     * login-button loading icon and the back image.
     */
    private OneLoginThemeConfig generateUiConfig(int action) {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        int width_dp = AndroidUtils.px2dip(this, width);
        int navigationBarHeight = AndroidUtils.px2dip(this, getNavigationBarHeight());
        // 以下为拉起授权页面常用配置，
        if (action != 2) {
            // 自定义LoadingView
            return new OneLoginThemeConfig.Builder()
                    .setLogBtnLoadingView("loading_icon", 20, 20, 12)
                    .setAuthNavReturnImgView("gt_one_login_ic_chevron_left_black", 40, 40, false, 8)
                    .build();
        } else {
            // 以下为拉起授权页面常用配置，可以更改
            return new OneLoginThemeConfig.Builder().setStatusBar(0, UserInterfaceStyle.UNSPECIFIED, true).setAuthNavReturnImgView("gt_one_login_ic_chevron_left_black", 40, 40, false, 8)
                    .setLogBtnLayout("gt_one_login_btn", "gt_one_login_btn_unchecked", 290, 45, 310, 0, 0)
                    .setLogBtnTextView("一键登录", 0xffffffff, 18).setLogoImgView("ic_launcher_2", 60, 60, false, 125, 0, 0)
                    .setLogBtnLoadingView("", 20, 20, 12)
                    .setSwitchView("切换账号", R.color.colorPrimary, 18, false, 250, 0, 0)
                    .setPrivacyLayout(280, 400, 0, 0, true)
                    .setPrivacyCheckBox("gt_one_login_unchecked", "gt_one_login_checked", false, 15, 15, 2)
                    .setPrivacyClauseView(Color.parseColor("#80838A"), Color.parseColor("#FFC800"), 13)
                    .setPrivacyClauseViewTypeface(Typeface.defaultFromStyle(1), Typeface.defaultFromStyle(0))
                    .setPrivacyClauseTextStrings("我已阅读并同意", "航运e家用户协议", String.format("%s%s", "https://h5.app.example/", "apph5/pages/agreement_reg.html"), "", "和", "航运e家隐私政策", String.format("%s%s", "https://h5.app.example/", "apph5/pages/agreement/android_pri.html"), "", "和", "", "", "并使用本机号码登录")
                    .setPrivacyAddFrenchQuotes(true)
                    .setProtocolShakeStyle(ProtocolShakeStyle.SHAKE_HORIZONTAL)
                    .setOneLoginAuthListener((context, callback) -> ToastUtils.makeText("请先勾选同意协议"))
                    .build();
        }
    }

    /**
     * A static nested class holding only weak references, so the SDK keeping this listener does
     * not keep the activity or the auth page in memory after they are destroyed.
     */
    private static class IDOneLoginListener extends AbstractOneLoginListener {
        private final WeakReference<MyBaseActivity> ActivityReference;
        private final boolean usePopToast;
        /**
         * Holds the view passed as logBtnLayout in onAuthActivityViewInit; it serves as the anchor
         * for the unchecked-privacy popup.
         */
        private WeakReference<RelativeLayout> checkBoxWeakReference;
        /**
         * Set in onAuthActivityCreate. onLoginButtonClick and onLoginLoading read this reference
         * without a null check, so they rely on that callback having run first.
         */
        private WeakReference<Activity> authActivityWeakReference;
        /**
         * Created on the auth page by onLoginLoading and cleared by onVerifyEnd.
         */
        private ProgressDialog loadingDialog;

        public IDOneLoginListener(MyBaseActivity instance, boolean usePopToast) {
            ActivityReference = new WeakReference<>(instance);
            this.usePopToast = usePopToast;
        }

        @Override
        public void onAuthActivityCreate(Activity activity) {
            MyBaseActivity baseActivity = ActivityReference.get();
            if (baseActivity == null) {
                return;
            }
            // The auth page is now visible, so the tag-101 dialog opened by getLoginToken is
            // closed.
            baseActivity.end(101);
            this.authActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onResult(org.json.JSONObject result) {
            MyBaseActivity baseActivity = ActivityReference.get();
            if (baseActivity != null) {
                // Closed first for every result. On success it is reopened below for the server
                // login request, and updateOneKeyLogin's end(101) closes it again.
                baseActivity.end(101);
            }
            try {
                if (result.getInt("status") == 200) {
                    String processId = result.getString("process_id");
                    String token = result.getString("token");
                    String authcode = result.optString("authcode");
                    if (baseActivity != null) {
                        baseActivity.start(101);
                        baseActivity.requestOneKeyLogin(processId, token, "");
                    }
                    return;
                } else {
                    String errorCode = result.getString("errorCode");
                    // These two codes only clear the SDK loading dialog and return, leaving the
                    // authorization page open. Every other failure falls through to onVerifyEnd
                    // and dismissAuthActivity.
                    if (errorCode.equals("-20301") || errorCode.equals("-20302")) {
                        onVerifyEnd();
                        return;
                    }
                }
            } catch (org.json.JSONException e) {
                // getInt and getString throw this when a key is missing. The raw result is then
                // toasted, and control falls through to dismiss the page.
                if (baseActivity != null) {
                     ToastUtils.makeText("取号失败:" + result.toString());
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            // Reached for non-200 results other than the two codes above, and after a parse
            // failure. The success path returned earlier and leaves the page for
            // updateLoginSuccess to dismiss.
            onVerifyEnd();
            OneLoginHelper.with().dismissAuthActivity();
        }

        private void onVerifyEnd() {
            MyBaseActivity baseActivity = ActivityReference.get();
            if (baseActivity == null) {
                return;
            }
            // Only runs while the base activity is still reachable. Nulling the field lets a later
            // call skip the dismiss.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }

        /**
         * 点击登录的同时将复选框状态进行判断，
         * 未勾选时弹出提示
         */
        @Override
        public void onLoginButtonClick() {
            boolean isChecked = OneLoginHelper.with().isPrivacyChecked();
            // The popup is shown only when usePopToast is set (action 0) and the privacy box is
            // unchecked.
            if (usePopToast && !isChecked) {
                RelativeLayout checkBoxLayout = checkBoxWeakReference.get();
                Context authActivity = authActivityWeakReference.get();
                if (checkBoxLayout != null && authActivity != null) {
                    // 多窗口模式下改用toast提示
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ((Activity) checkBoxLayout.getContext()).isInMultiWindowMode()) {
                        toastUnChecked(authActivity);
                        return;
                    }
                    View popView = LayoutInflater.from(authActivity).inflate(R.layout.layout_popup_toast, null);
                    PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A background drawable with outside-touchable set lets a tap outside the
                    // popup dismiss it.
                    popupWindow.setBackgroundDrawable(new ColorDrawable());
                    popupWindow.setOutsideTouchable(true);
                    // 测量view的宽和高
                    popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    // 获取view的高
                    int measuredHeight = popView.getMeasuredHeight();
                    // 用于存储控件在窗口内的坐标位置
                    int[] location = new int[2];
                    // The popup's left edge is 8dp right of the anchor, and its bottom sits on the
                    // anchor's top. For example, an anchor at (40, 900) with a 60px popup at
                    // density 3 shows at (64, 840).
                    checkBoxLayout.getLocationInWindow(location);
                    int gap = AndroidUtils.dip2px(authActivity, 8);
                    popupWindow.showAtLocation(checkBoxLayout, Gravity.START | Gravity.TOP, location[0] + gap, location[1] - measuredHeight);
                }
            }

        }

        @Override
        public void onAuthWebActivityCreate(Activity activity) {
        }

        @Override
        public void onAuthActivityViewInit(TextView logView,
                                           TextView loginAuthBrandTextView,
                                           TextView sloganTextView,
                                           TextView authSwitchTextView,
                                           TextView navigationTextView,
                                           TextView backKeyTextView,
                                           CheckBox privacyCheckBox,
                                           RelativeLayout logBtnLayout,
                                           RelativeLayout privacyRootLayout,
                                           RelativeLayout activityRootLayout,
                                           RelativeLayout navigationLayout,
                                           LinearLayout windowsContainerLayout,
                                           RelativeLayout emptyViewLayout,
                                           RelativeLayout containerWithLifecycleBackground,
                                           ImageView navigationImageView,
                                           ImageView backKeyImageView,
                                           LoadingImageView logBtnLoadingView,
                                           GTGifView gifLogView,
                                           GTContainerWithLifecycle containerWithLifecycle,
                                           GTVideoView videoView,
                                           ImageView bgImageView,
                                           FrameLayout gifContainer) {
            // The login-button layout, not the checkbox, is stored as the popup anchor.
            this.checkBoxWeakReference = new WeakReference<>(logBtnLayout);
        }

        @Override
        public void onPrivacyCheckBoxClick(boolean isChecked) {
        }

        @Override
        public void onRequestTokenSecurityPhone(String phone) {
            super.onRequestTokenSecurityPhone(phone);
        }

        @Override
        public void onSwitchButtonClick() {
            super.onBackButtonClick();
        }

        @Override
        public void onBackButtonClick() {
            super.onBackButtonClick();
        }

        @Override
        public void onLoginLoading() {
            MyBaseActivity baseActivity = ActivityReference.get();
            Activity authActivity = authActivityWeakReference.get();
            if (baseActivity != null && authActivity != null) {
                // An indeterminate, cancelable dialog is placed on the auth page so it appears
                // above it; onVerifyEnd dismisses it.
                this.loadingDialog = ProgressDialog.show(authActivity, null, "一键登录取号中", true, true);
            }
        }

        @Override
        public void onAuthActivityResult(int requestCode, int resultCode, Intent data) {
            super.onAuthActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onPrivacyClick(String privacyName, String privacyUrl) {

        }

        private void toastUnChecked(Context activity) {
            Toast.makeText(activity, "请同意服务条款", Toast.LENGTH_SHORT).show();
        }

    }

    public int getNavigationBarHeight() {

        Resources resources = this.getResources();

        // Looks up the system "navigation_bar_height" dimen. The result is in pixels, or 0 when
        // the resource is missing or checkHasNavigationBar reports no bar.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");

        //获取NavigationBar的高度

        if (resourceId > 0 && checkHasNavigationBar())

            return resources.getDimensionPixelSize(resourceId);

        return 0;

    }

    public boolean checkHasNavigationBar() {

        boolean hasNavigationBar = false;

        Display d = this.getWindowManager().getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();

        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;

        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();

        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;

        int displayWidth = displayMetrics.widthPixels;

        // Any difference between the real display size and the app's usable size, in either
        // dimension, counts as a navigation bar. For example, a real 1080x2400 against a usable
        // 1080x2274 gives true.
        hasNavigationBar = (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;

        return hasNavigationBar;

    }
}
