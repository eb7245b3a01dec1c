/*
 * Hosts the app's main screen: four tab fragments (home, messages, community, and a "me" tab that
 * differs by user type) swapped inside one container, with tab buttons driving hide/show
 * transactions. Creation runs in a fixed order: restore fragments from saved state, start message
 * polling and register on the EventBus, build the views, attach click listeners, then check
 * location permissions. EventBus events from polling are routed on the main thread to the message
 * and home fragments and to the unread badge. The class also opens a share board through the share
 * SDK and starts the location service once every requested location permission is granted.
 */
package com.evrero.hhej.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.TApplication;
import com.evrero.hhej.base.BaseLoadingAppCompatFragmentActivity;
import com.evrero.hhej.biz.PollingMessageBiz;
import com.evrero.hhej.event.Event;
import com.evrero.hhej.http.bean.UpdateAppBean;
import com.evrero.hhej.interfaces.HyejLoginImpl;
import com.evrero.hhej.model.LoginModel;
import com.evrero.hhej.service.LocationService;
import com.evrero.hhej.activity.user.LoginActivity;
import com.evrero.hhej.ui.fragment.main.HomeFragment;
import com.evrero.hhej.ui.fragment.main.MeFragment;
import com.evrero.hhej.ui.fragment.main.MeFragmentEnterprise;
import com.evrero.hhej.ui.fragment.main.MessageFragment;
import com.evrero.hhej.ui.widget.dialog.SelectDialog;
import com.evrero.hhej.utils.ToastUtils;
import com.evrero.hhej.utils.UIHelper;
import com.evrero.hhej.utils.ui.DoubleClickExitHelper;
import com.umeng.comm.core.sdkmanager.LoginSDKManager;
import com.umeng.comm.ui.fragments.CommunityMainFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentActivity extends BaseLoadingAppCompatFragmentActivity {

    /**
     * Fragments indexed by tab: 0 home, 1 messages, 2 community, 3 the user-type-specific "me"
     * page; btnArray uses the same indexes for its tab buttons.
     */
    private Fragment[] fragmentArray = new Fragment[4];
    private RelativeLayout[] btnArray = new RelativeLayout[4];
    private int currentFragmentIndex = 0;
    /**
     * Set by each tab click and compared with currentFragmentIndex to decide whether a switch is
     * needed.
     */
    private int selectedFragmentIndex;
    private DoubleClickExitHelper mDoubleClickExit = new DoubleClickExitHelper(this);
    private TextView mUnread;
    private int unReadCount;
    /**
     * Stays false until MessageFragment calls messageFragmentInitComplete(); until then incoming
     * message events are queued instead of delivered.
     */
    private boolean messageFragmentInitComplete = false;

    private SelectDialog dialogLogin;

    /**
     * Static reference to the most recently created instance, assigned in initView and never
     * cleared in this class.
     */
    public static MainFragmentActivity instance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_fragment;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        initData(savedInstanceState);
        initView();
        initListener();

        // Despite its name, this runs only once, at creation, so the permission check happens when
        // the screen is built rather than on every resume.
        onResumea();

    }

    /**
     * Fragments that were added when state was saved are fetched back from the FragmentManager, so
     * initView does not create duplicates for those tabs.
     */
    private void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            boolean[] flag = savedInstanceState.getBooleanArray("flag");
            for (int i = 0; i < fragmentArray.length; i++) {
                // A false flag marks a fragment that onSaveInstanceState stored with putFragment;
                // true marks one that was never added, which is left null and recreated fresh.
                if (flag != null && !flag[i]) {
                    fragmentArray[i] = getSupportFragmentManager().getFragment(savedInstanceState, "fragment" + i);
                }
            }
        }

        // Polling starts only for enterprise and individual accounts; a visitor gets no polling
        // and no account set on the application.
        switch (AppConfig.getAppConfig().getUserType()) {
            case ENTERPRISE:
                PollingMessageBiz.getInstance().startCorp();
                TApplication.instance.setAccount(AppConfig.getAppConfig().userInfo.account);
                break;
            case INDIVIDUAL:
                PollingMessageBiz.getInstance().startPersonal();
                TApplication.instance.setAccount(AppConfig.getAppConfig().userInfo.account);
                break;
        }

        updateApp();

        // The check avoids a second registration, which would make EventBus throw; the matching
        // unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initView() {
        instance = this;

        //Tab首页
        if (fragmentArray[0] == null) {
            fragmentArray[0] = new HomeFragment();
        }
        //Tab消息
        if (fragmentArray[1] == null) {
            fragmentArray[1] = new MessageFragment();
        }
        //Tab 社区
        if (fragmentArray[2] == null) {
            fragmentArray[2] = new CommunityMainFragment();
        }
        ((CommunityMainFragment) fragmentArray[2]).setBackButtonVisibility(View.GONE);

        //添加社区登录实现
        LoginSDKManager.getInstance().addAndUse(new HyejLoginImpl());

        // Badge view updated by the UnReadMessageEvent handler.
        mUnread = (TextView) findViewById(R.id.unread);
        Button btn_me = (Button) findViewById(R.id.btn_me);

        // Chooses the label and fragment class for the fourth tab; an existing restored fragment
        // is kept as it is.
        switch (AppConfig.getAppConfig().getUserType()) {
            case ENTERPRISE:
                btn_me.setText("企业");
                if (fragmentArray[3] == null) {
                    fragmentArray[3] = new MeFragmentEnterprise();
                }
                break;
            case INDIVIDUAL:
            case VISITOR:
                btn_me.setText("我");
                if (fragmentArray[3] == null) {
                    fragmentArray[3] = new MeFragment();
                }
                break;
        }

        // On a fresh start only the home fragment is added and shown. After restore, home is
        // already added, so the other three are hidden to leave home visible.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragmentArray[0].isAdded()) {
            transaction.add(R.id.fragment_container, fragmentArray[0]);
        } else {
            // These hides assume fragments 1 to 3 are non-null, which holds because initView fills
            // every slot earlier in this method.
            transaction.hide(fragmentArray[1]);
            transaction.hide(fragmentArray[2]);
            transaction.hide(fragmentArray[3]);
        }
        transaction.show(fragmentArray[0]);
        transaction.commit();
        // Home starts selected to match the fragment shown above; the click handler later moves
        // the selection.
        btnArray[0] = (RelativeLayout) findViewById(R.id.rl_main_fragment_home);
        btnArray[1] = (RelativeLayout) findViewById(R.id.rl_main_fragment_message);
        btnArray[2] = (RelativeLayout) findViewById(R.id.rl_main_fragment_find);
        btnArray[3] = (RelativeLayout) findViewById(R.id.rl_main_fragment_me);
        btnArray[0].setSelected(true);
    }

    private void initListener() {
        // One shared listener per button maps the clicked view's id to a tab index.
        for (RelativeLayout temp : btnArray) {
            temp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.rl_main_fragment_home:
                            selectedFragmentIndex = 0;
                            break;
                        case R.id.rl_main_fragment_message:
                            selectedFragmentIndex = 1;
                            break;
                        case R.id.rl_main_fragment_find:
                            selectedFragmentIndex = 2;
                            break;
                        case R.id.rl_main_fragment_me:
                            selectedFragmentIndex = 3;
                            break;
                    }
                    // Clicking the tab that is already showing does nothing.
                    if (selectedFragmentIndex != currentFragmentIndex) {

                        // Visitors cannot open the community tab: they get the login prompt, and
                        // currentFragmentIndex stays unchanged so the previous tab remains
                        // visible.
                        if (selectedFragmentIndex == 2
                                && AppConfig.getAppConfig().getUserType() == AppConfig.UserType.VISITOR) {
                            showLoginDialog();
                        } else {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            // Fragments are added lazily on their first selection and then only
                            // hidden or shown, which keeps each tab's state.
                            if (!fragmentArray[selectedFragmentIndex].isAdded()) {
                                transaction.add(R.id.fragment_container, fragmentArray[selectedFragmentIndex]);
                                // The first time the community tab is added, a community login
                                // runs behind a progress dialog that is dismissed on both success
                                // and error.
                                if (selectedFragmentIndex == 2) {
                                    showProgressDialog();
                                    LoginModel.newInstance().loginCommunity(new LoginModel.CommunityLoginListener() {
                                        @Override
                                        public void onSuccess() {
                                            dismissProgressDialog();
                                        }

                                        @Override
                                        public void onError() {
                                            ToastUtils.toast(R.string.error_unknown);
                                            dismissProgressDialog();
                                        }
                                    });
                                }
                            }
                            // Hide-then-show in one transaction swaps the visible tab; for
                            // example, switching from 0 to 3 hides home and shows the "me"
                            // fragment together.
                            transaction.hide(fragmentArray[currentFragmentIndex]);
                            transaction.show(fragmentArray[selectedFragmentIndex]);
                            transaction.commit();

                            // Selecting the new button and then clearing the old one keeps exactly
                            // one tab button highlighted.
                            btnArray[selectedFragmentIndex].setSelected(true);
                            btnArray[currentFragmentIndex].setSelected(false);
                            currentFragmentIndex = selectedFragmentIndex;
                        }
                    }
                }
            });
        }
    }

    private void showLoginDialog() {
        // The dialog is built once and reused on later visitor clicks.
        if(dialogLogin == null) {
            dialogLogin = new SelectDialog(this, "请登录","您还未登录，登录或注册", "我要登录", "再逛逛", loginDialogListener);
        }
        dialogLogin.show();
    }

    private SelectDialog.OnCustomDialogListener loginDialogListener = new SelectDialog.OnCustomDialogListener() {
        @Override
        public void back(boolean isOk) {

            // The positive choice opens the login screen with an extra flag; the negative choice
            // only closes the dialog.
            if (isOk) {
                startActivity(new Intent(MainFragmentActivity.this, LoginActivity.class).putExtra("is.not.exit", true));
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling started in initData, so no more events are produced for this screen.
        PollingMessageBiz.getInstance().end();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void updateApp() {
        final UpdateAppBean updateAppBean = AppConfig.getAppConfig().updateAppBean;

        // The prompt needs both a pending update bean and the application-wide prompt flag.
        if (updateAppBean != null && TApplication.instance.isPromptUpdate) {

            // The dialog opens 500 ms later on the main thread's looper. The flag is cleared
            // before showing, so later creations of this screen skip the prompt unless something
            // sets the flag again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //弹出后不再提示
                    TApplication.instance.isPromptUpdate = false;
                    //升级弹出框
                    UIHelper.showUpdateAppDialog(MainFragmentActivity.this, updateAppBean);
                }
            }, 500);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to the double-click exit helper; every other key uses default
        // handling.
        return keyCode == KeyEvent.KEYCODE_BACK ? mDoubleClickExit.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each index gets a flag: false means the fragment was added and saved under "fragment" +
        // index, and true means it was never added. initData reads the same keys.
        boolean[] flag = new boolean[4];
        for (int i = 0; i < fragmentArray.length; i++) {
            if (fragmentArray[i].isAdded()) {
                getSupportFragmentManager().putFragment(outState, "fragment" + i, fragmentArray[i]);
            } else {
                flag[i] = true;
            }
        }
        outState.putBooleanArray("flag", flag);
    }

    /**
     * 消息Fragment初始化完成
     */
    public void messageFragmentInitComplete() {
        messageFragmentInitComplete = true;
    }

    public void onEventMainThread(Event.UnReadMessageEvent unReadEvent) {
        // An event with a non-null type counts as one message read and lowers the count by one; an
        // event with a null type replaces the count with its total.
        if (unReadEvent.getType() != null) {
            unReadCount--;
        } else {
            unReadCount = unReadEvent.getUnReadMessage();
        }
        // A count of zero or less hides the badge but keeps its space in the layout; for example,
        // 120 shows "99+", 5 shows "5", and 0 hides it.
        if (unReadCount > 0) {
            mUnread.setVisibility(View.VISIBLE);
            if (unReadCount < 100) {
                mUnread.setText(String.valueOf(unReadCount));
            } else {
                mUnread.setText("99+");
            }
        } else {
            mUnread.setVisibility(View.INVISIBLE);
        }
    }

    public void onEventMainThread(Event.MessageEvent messageEvent) {
        // Before the message tab reports ready, events go back to the polling component's start
        // queue so they are not lost.
        if (messageFragmentInitComplete) {
            ((MessageFragment) fragmentArray[1]).showMessage(messageEvent);
        } else {
            PollingMessageBiz.getInstance().addStartMessage(messageEvent);
        }
    }

    public void onEventMainThread(Event.HandMessageEvent handMessageEvent) {
        // Event type 0 is passed to the corporate handler and 1 to the personal handler; any other
        // type is ignored.
        switch (handMessageEvent.getEventType()) {
            case 0:
                ((MessageFragment) fragmentArray[1]).handCropMessage(handMessageEvent.getShowId(),
                        handMessageEvent.getMessageType());
                break;
            case 1:
                ((MessageFragment) fragmentArray[1]).handPersonalMessage(handMessageEvent.getShowId(),
                        handMessageEvent.getMessageType());
                break;
        }
    }

    /**
     * Home receives the event directly with no readiness check, because fragmentArray[0] is always
     * created in initView.
     */
    public void onEventMainThread(Event.RecommendCorpEvent recommendCorpEvent) {
        ((HomeFragment) fragmentArray[0]).showRecommendCorp(recommendCorpEvent.getType(),
                recommendCorpEvent.getRecommendCorpList());
    }

    public void onEventMainThread(Event.ShippingHeadlinesEvent shippingHeadlinesEvent) {
        ((HomeFragment) fragmentArray[0]).showShippingHeadlines(shippingHeadlinesEvent.getShippingHeadlines());
    }

    /**
     * Board click handler: a null platform means the custom button was tapped, which shares to one
     * platform with fixed text; otherwise the tapped platform receives the default title and text.
     */
    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (share_media == null) {
                // Matches the keyword registered with addButton in shareas().
                if (snsPlatform.mKeyword.equals("umeng_sharebutton_customaa")) {
                    new ShareAction(MainFragmentActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withTitle("提供招聘求职、设备购销、培训办证、在线教育、保险等服务")
                            .withText("提供招聘求职、设备购销、培训办证、在线教育、保险等服务")
                            .withMedia(new UMImage(MainFragmentActivity.this, "http://pp.myapp" +
                                    ".com/ma_icon/0/icon_42268954_1473481829/96"))
                            .withTargetUrl("http://imtt.dd.qq" +
                                    ".com/16891/251E617ED015B6CD734FD40EBF49EE5F.apk?fsname=com.evrero.hhej_1" +
                                    ".2_120.apk&csr=4d5s").setCallback(new UMShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA platform) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {

                        }
                    }).share();
                }
            } else {
                // The share callbacks here are empty, so the result, error, or cancel is not
                // reported to the user.
                new ShareAction(MainFragmentActivity.this).setPlatform(share_media).setCallback(new UMShareListener
                        () {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).withTitle("航运e家").withText("提供招聘求职、设备购销、培训办证、在线教育、保险等服务").withMedia(new UMImage
                        (MainFragmentActivity.this, "http://pp.myapp.com/ma_icon/0/icon_42268954_1473481829/96"))
                        .withTargetUrl("http://imtt.dd.qq" +
                                ".com/16891/251E617ED015B6CD734FD40EBF49EE5F.apk?fsname=com.evrero.hhej_1" +
                                ".2_120.apk&csr=4d5s").share();
            }

        }
    };

    /**
     * Opens the share board with four built-in platforms plus one custom button. Clicks are
     * handled by shareBoardListener, not by the callback set here.
     */
    public void shareas() {
        new ShareAction(this).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN).setCallback(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        }).addButton("umeng_sharebutton_custom", "umeng_sharebutton_customaa", "umeng_socialize_wxcircle",
                "umeng_socialize_wxcircle").setShareboardclickCallback(shareBoardListener).open();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can finish share or authorization flows that
        // returned to this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //Android 6.0 动态权限 关于定位服务

    private boolean isNeedCheck = true;
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
    };

    /**
     * 检测是否需要申请定位权限
     */
    protected void onResumea() {
        System.out.println("判断是否需要检测，防止不停的弹框" + isNeedCheck);
        // Becomes false after a denied request, so a later call would not ask again.
        if (isNeedCheck) {
            checkPermissions(needPermissions);
        }
    }

    /**
     * 申请未授权的权限，全部已授权时启动定位服务
     *
     * @param permissions
     */
    private void checkPermissions(String... permissions) {
        // Only the permissions returned by findDeniedPermissions are requested; an empty list
        // starts the location service at once.
        List<String> needRequestPermissonList = findDeniedPermissions(permissions);
        if (null != needRequestPermissonList
                && needRequestPermissonList.size() > 0) {
            System.out.println("qqqqqqqqqqq");
            // The answer arrives in onRequestPermissionsResult with PERMISSON_REQUESTCODE.
            ActivityCompat.requestPermissions(this,
                    needRequestPermissonList.toArray(
                            new String[needRequestPermissonList.size()]),
                    PERMISSON_REQUESTCODE);
        } else {
            startService(new Intent(this, LocationService.class));
            System.out.println("qqqq111111111111qqqqqqq");
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     *
     * @param permissions
     * @return
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        for (String perm : permissions) {
            // A permission is added if it is not granted, or if the platform reports that a
            // rationale should be shown for it.
            if (ContextCompat.checkSelfPermission(this,
                    perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(
                    this, perm)) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }

    /**
     * 检测是否所有的权限都已经授权
     *
     * @param grantResults
     * @return
     */

    private boolean verifyPermissions(int[] grantResults) {

        // An empty result array returns true, so this counts as all granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        // Any denial shows the dialog that leads to settings and turns off further checks; full
        // approval starts the location service, just as checkPermissions does.
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!verifyPermissions(grantResults)) {
                System.out.println("=1111111111======");
                showMissingPermissionDialog();
                isNeedCheck = false;
            } else {
                System.out.println("=222222======");
                startService(new Intent(this, LocationService.class));
            }
        } else {
            System.out.println("=333333333======");
        }

    }

    /**
     * 显示提示信息
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.notifyTitle);
        builder.setMessage(R.string.notifyMsg);
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.setPositiveButton(R.string.setting,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                });

        // The dialog can only be closed with one of its two buttons, and cancel does nothing
        // further.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" scheme with this app's package name opens this app's own details page in
        // system settings.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Request code used both when requesting location permissions and when matching their results.
     */
    private static final int PERMISSON_REQUESTCODE = 0;


}
