/*
 * Hosts the app's main screen: a ViewPager2 with swiping turned off. It holds either one company
 * page (user type "2") or five member pages driven by a bottom tab bar. onCreate records the
 * member id the screen was built for, builds the pages, registers a local red-point receiver and
 * starts the version, company and member-config requests. Cached config later reshapes the middle
 * tab through getConfigMember and ChangeFragment. Push payloads from the launching or new intent
 * are routed by jgPushto. A member change seen in onRestart, or a dark-mode change, restarts the
 * app from its launcher.
 */
package com.evrero.hhej.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.MyApplication;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.SystemSPCache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.fragment.CORPFragment;
import com.evrero.hhej.fragment.CircleFragment;
import com.evrero.hhej.fragment.HomeFragmentNew1;
import com.evrero.hhej.fragment.MeFragment;
import com.evrero.hhej.fragment.WebViewFragment;
import com.evrero.hhej.fragment.train.TrainingCertificateActivityFragment;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.track.Track;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.util.DateUtils;
import com.evrero.hhej.util.GotoYZFUtil;
import com.evrero.hhej.util.Random32Utils;
import com.evrero.hhej.view.MyTextView;
import com.evrero.hhej.widget.Change_Phone_Popup;
import com.evrero.hhej.widget.DragLineLayout;
import com.evrero.hhej.widget.update.AppDownLoad;
import com.lxj.xpopup.XPopup;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class MainActivity extends StatusBarActivity {
    public static boolean isGotoCircle = false;
    public static boolean nowifiplay;
    /**
     * The single content pager; it is filled in initView, and every tab switch, push route and
     * skip callback moves it by index.
     */
    private ViewPager2 vp_content;
    private FragmentStateAdapter myPagerAdapter;
    /**
     * Pages in pager order: 0 home, 1 job web view, 2 middle tab, 3 circle, 4 me for members, or
     * just the company page. The adapter reads this list directly, so changing it must be followed
     * by notifyDataSetChanged.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Kept in the same order as fragments and holding each page's hashCode, which the adapter uses
     * as its item id. containsItem checks this list, so a replaced page must also have its entry
     * replaced here at the same index.
     */
    private List<Integer> mFragmentHashCodes = new ArrayList<>();
    private Fragment homeFragment;
    private MeFragment meFragment;
    private ImageView iv_tab_home, iv_tab_group, iv_tab_me, iv_tab_job, iv_tab_train;
    private MyTextView tv_tab_home, tv_tab_group, tv_tab_me, tv_tab_job, tv_tab_train;
    private LinearLayout ll_tab;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always shows the toast.
     */
    private long mExitTime;
    /**
     * Request code passed with the unknown-sources settings screen, so that screen's result can be
     * told apart.
     */
    private static final int REQUEST_CODE_APP_INSTALL = 1;
    private DragLineLayout kefudrag_layout;
    private ImageView kefu_button, close_kefu;
    private CircleFragment groupFragment;
    private WebViewFragment webViewFragment, webViewFragment1;
    /**
     * Static flag checked and cleared in onResume; when it is true, member config is fetched again
     * on the next resume.
     */
    public static boolean isrefresh = false;
    private TextView mTvRedPoint;
    private RedPointShowReceiver mRedPointShowReceiver;
    /**
     * Random id made once per onCreate and sent with the visit tracking call both in onCreate and
     * in onDestroy.
     */
    private String memory_live_id;
    /** The member this page was built for ("" for a visitor). */
    private String mBuiltUid;

    /**
     * Type of the middle tab taken from cached config; "1" means the training page, and any other
     * value means a configured web page. It is static, so it outlives this activity instance, and
     * it falls back to "1" on malformed config.
     */
    public static String bottom_middle_type = "1";
    /**
     * Last icon URL chosen for the middle tab by ChangeFragment.
     */
    private String imgurl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MyApplication.mainActivity = this;
        SystemBarTintManager manager = new SystemBarTintManager(this);
        // 激活状态栏着色功能
        manager.setStatusBarTintEnabled(true);
        // 激活导航栏着色功能
        manager.setNavigationBarTintEnabled(true);
        // Captured before the pages are built, so that onRestart can tell whether a different
        // member has logged in since this page set was made.
        mBuiltUid = UserInfoSPCache.getInstance().getUid();
        initView();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.evrero.hhej.broadcast.RedPointShowReceiver");
        mRedPointShowReceiver = new RedPointShowReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(mRedPointShowReceiver, filter);
        // Starts the version check and config requests only after initView, because their results
        // touch the tab views and the adapter.
        runningBackgroundTask();
        // The raw uiMode is compared unmasked against the fixed value 33. The "isNight" flag
        // becomes "1" only on an exact match, otherwise "0", and ChangeFragment reads it to pick
        // the dark or light middle-tab icon.
        int nightMode = getApplicationContext().getResources().getConfiguration().uiMode;
        if (nightMode == 33) {
            ACache.get(this).put("isNight", "1");
        } else {
            ACache.get(this).put("isNight", "0");
        }
        memory_live_id = Random32Utils.getUUID();
        // Sends the visit tracking point with the id just made; onDestroy sends the same call with
        // the same id.
        HttpUtils.putPointAppTouch("", "", "nav_001", "", "hyej_visit", "", "1", memory_live_id);
        putJgPushid();
        // Handles a push payload carried by the launching intent; onNewIntent does the same for
        // later intents.
        jgPushto(getIntent());
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Masking keeps only the night bits, so the switch sees NIGHT_NO or NIGHT_YES. UNDEFINED
        // falls through with no dialog.
        int currentNightMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        Log.d("currentNightMode", "onConfigurationChanged: " + currentNightMode);
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO: // 夜间模式关闭
                // The dialog cannot be cancelled, so the only way out is the switch button. That
                // button saves the new flag and restarts the process, which then rebuilds with the
                // matching theme.
                new AlertDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("您已关闭深色模式，需切换为浅色主题")
                        .setCancelable(false)
                        .setPositiveButton("切换", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ACache.get(MainActivity.this).put("isNight", "0");
                                finshapp();
                            }
                        })
                        .create()
                        .show();
                break;

            case Configuration.UI_MODE_NIGHT_YES: // 深色模式激活
                new AlertDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("您已开启深色模式，需切换为深色主题")
                        .setCancelable(false)
                        .setPositiveButton("切换", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ACache.get(MainActivity.this).put("isNight", "1");
                                finshapp();
                            }
                        })
                        .create()
                        .show();
                break;
        }
    }

    /**
     * Restarts the app by starting its launcher intent with CLEAR_TOP and then killing the current
     * process. Anything written to the cache before this call is read by the fresh process.
     */
    public void finshapp(){
        Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    /**
     * Rebuilds from scratch: it opens StartupActivity and finishes this screen, so a new
     * MainActivity is later built for the current member.
     */
    @Override
    protected void protectApp() {
        startActivity(new Intent(this, StartupActivity.class));
        finish();
    }

    /**
     * Back on the home page after a login (or a change of member), the page is built again for the
     * member through the launcher, as onCreate builds it.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // TextUtils.equals treats two nulls as equal. A visitor who stays a visitor, or the same
        // uid, keeps the existing pages; any other change, login or logout, rebuilds through
        // protectApp.
        if (!TextUtils.equals(mBuiltUid, UserInfoSPCache.getInstance().getUid())) {
            protectApp();
        }
    }

    /**
     * Binds this device's push registration id to the member on the server as "register_id".
     * Success only runs the base handling, and errors are dropped by the empty onRequestError.
     */
    private void putJgPushid() {
        String id = JPushInterface.getRegistrationID(this);
        Map<String, Object> map = new HashMap<>();
        map.put("register_id", id);
        new BaseRetrofitHttpClient(false) {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                super.onRequestSuccess(data);
            }

            @Override
            protected void onRequestError(int errorCode, String error) {

            }
        }.get("v1/member/bind/jpregisterid", map, true);
    }

    private void initView() {
        ll_tab = (LinearLayout) findViewById(R.id.ll_tab);
        vp_content = (ViewPager2) findViewById(R.id.vp_content);
        kefudrag_layout = (DragLineLayout) findViewById(R.id.kefudrag_layout);
        kefu_button = (ImageView) findViewById(R.id.kefu_button);
        // The floating drag layout opens a help target chosen by the current page. Pages 0 to 4
        // each map to a fixed position code, and any other index keeps the default of page 0. For
        // example, on page 3 it passes "nav_101", then records the click and its UV event.
        kefudrag_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pot = "nav_001";
                if (vp_content.getCurrentItem() == 0) {
                    pot = "nav_001";
                } else if (vp_content.getCurrentItem() == 1) {
                    pot = "nav_100";
                } else if (vp_content.getCurrentItem() == 2) {
                    pot = "nav_010";
                } else if (vp_content.getCurrentItem() == 3) {
                    pot = "nav_101";
                } else if (vp_content.getCurrentItem() == 4) {
                    pot = "nav_300";
                }
                GotoYZFUtil.genneralgoto(getBaseContext(), pot, "");
                Track.trackActionEvent(MainActivity.this, "homepage_lxkf_click");
                Track.trackActionEventUV(MainActivity.this, "homepage_lxkf_clickUV");
            }
        });
        close_kefu = (ImageView) findViewById(R.id.close_kefu);
        // Closing only hides the floating layout for this activity instance; nothing is saved, so
        // it shows again when the screen is rebuilt.
        close_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kefudrag_layout.setVisibility(View.GONE);
            }
        });

        // With state saving off, the pager does not restore old page fragments after recreation;
        // the fragment list built below is always the source of pages.
        vp_content.setSaveEnabled(false);
        // ViewPager禁止用户滑动
        vp_content.setUserInputEnabled(false);
        // Company users (type "2") get only the company page with the tab bar hidden. The tab
        // views stay null in that case, which ChangeFragment and onNewIntent check before touching
        // them.
        if (TextUtils.equals(UserInfoSPCache.getInstance().getUserType(), "2")) {
            homeFragment = new CORPFragment();
            ll_tab.setVisibility(View.GONE);
            vp_content.setOffscreenPageLimit(1);
            fragments.add(homeFragment);
        } else {
            ll_tab.setVisibility(View.VISIBLE);
            // An offscreen limit of 5 with five pages keeps every member page alive once the pager
            // has created it, so switching tabs does not reload them.
            vp_content.setOffscreenPageLimit(5);
            iv_tab_home = (ImageView) findViewById(R.id.iv_tab_home);
            iv_tab_group = (ImageView) findViewById(R.id.iv_tab_group);
            iv_tab_me = (ImageView) findViewById(R.id.iv_tab_me);
            iv_tab_job = (ImageView) findViewById(R.id.iv_tab_job);
            iv_tab_train = (ImageView) findViewById(R.id.iv_tab_train);
            tv_tab_home = (MyTextView) findViewById(R.id.tv_tab_home);
            tv_tab_group = (MyTextView) findViewById(R.id.tv_tab_group);
            tv_tab_me = (MyTextView) findViewById(R.id.tv_tab_me);
            tv_tab_job = (MyTextView) findViewById(R.id.tv_tab_job);
            tv_tab_train = (MyTextView) findViewById(R.id.tv_tab_train);
            mTvRedPoint = (TextView) findViewById(R.id.tv_red_point);
            homeFragment = new HomeFragmentNew1();
            groupFragment = new CircleFragment();
            meFragment = new MeFragment();
            webViewFragment = new WebViewFragment();
            webViewFragment1 = new WebViewFragment();
            // The job page is a web view whose URL comes from the string looked up under
            // "new-index-jobpage".
            String job_url = AndroidUtils.getStringByKey(this, "new-index-jobpage");
            Bundle bundle3 = new Bundle();
            bundle3.putString("url", job_url);
            webViewFragment1.setArguments(bundle3);
            fragments.add(homeFragment);
            mFragmentHashCodes.add(homeFragment.hashCode());
            fragments.add(webViewFragment1);
            mFragmentHashCodes.add(webViewFragment1.hashCode());
            fragments.add(TrainingCertificateActivityFragment.newInstance(0));
            // The training page is made inline, so its hash is read back from slot 2 rather than
            // from a field.
            mFragmentHashCodes.add(fragments.get(2).hashCode());
            fragments.add(groupFragment);
            mFragmentHashCodes.add(groupFragment.hashCode());
            fragments.add(meFragment);
            mFragmentHashCodes.add(meFragment.hashCode());
            iv_tab_job.setImageResource(R.mipmap.job_icon);
            tv_tab_job.setText("找工作");
        }

        // Item ids are fragment hash codes, so the adapter treats a replaced fragment as a new
        // item. For example, after ChangeFragment puts a new page in slot 2, the old id is no
        // longer in mFragmentHashCodes, so containsItem returns false for it and its fragment is
        // dropped.
        myPagerAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt instance instead of a new one, so fragments set up here,
                // such as the web views with their URL arguments, are the ones shown.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }

            @Override
            public long getItemId(int position) {
                return fragments.get(position).hashCode();
            }

            @Override
            public boolean containsItem(long itemId) {
                // Ids were made from int hash codes, so narrowing the long back to int restores
                // the stored value before the lookup.
                return mFragmentHashCodes.contains((int) itemId);
            }
        };
        vp_content.setAdapter(myPagerAdapter);
        vp_content.setSaveEnabled(false);
        // Opens on the page given by the intent's "item" extra, page 0 when it is absent, and
        // jumps there without animation.
        vp_content.setCurrentItem(getIntent().getIntExtra("item", 0), false);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Moves the pager to the requested page first; the tab handler below then redraws the tab
        // bar for that same page.
        vp_content.setCurrentItem(intent.getIntExtra("item", 0));
        // Company layouts have no tab views, so the switch gets -1 and skips tab drawing. Items 0
        // to 3 redraw the matching tab, and case 3 runs the group tab handler, which opens the
        // external exam page rather than redrawing tabs.
        switch (iv_tab_home == null ? -1 : intent.getIntExtra("item", 0)) {
            case 0:
                tabClickListener(findViewById(R.id.ll_tab_home));
                break;
            case 1:
                tabClickListener(findViewById(R.id.ll_tab_job));
                break;
            case 2:
                tabClickListener(findViewById(R.id.ll_tab_train));
                break;
            case 3:
                tabClickListener(findViewById(R.id.ll_tab_group));
                break;
        }
        // "key_home_action" defaults to 6 when absent; only the value 9 rebuilds the screen
        // through protectApp.
        if (intent.getIntExtra("key_home_action", 6) == 9) {
            protectApp();
        }
        jgPushto(intent);
    }

    private void runningBackgroundTask() {
        // Runs a silent version check, the company VIP config for company users only, and the
        // member config request.
        AppDownLoad.create(this).checkVersion(false);
        companyVipConfig();
        cacheConfigMember();
    }

    private void cacheConfigMember() {
        HttpUtils.requestConfigMember(this);
    }

    /**
     * Shows the floating help avatar when the cached "wxCSData" object has a non-empty
     * "special_avatar_uri" and otherwise leaves it unchanged. It then redraws the middle tab from
     * cached config. A code of 1 also opens a popup with two choices.
     */
    public void getConfigMember(int code) {
        org.json.JSONObject jsonObject = ACache.get(this).getAsJSONObject("wxCSData");
        if (jsonObject != null && !TextUtils.isEmpty(jsonObject.optString("special_avatar_uri"))) {
            kefu_button.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(jsonObject.optString("special_avatar_uri"))
                    .dontAnimate()
                    .into(kefu_button);
        }
        ChangeFragment();
        if (code == 1) {
            Change_Phone_Popup change = new Change_Phone_Popup(MainActivity.this);
            change.setOnSelectedTrainListener(new Change_Phone_Popup.OnSelectedTrainListener() {
                @Override
                public void onbtn1() {
                    // The first choice posts an empty request to the login refresh endpoint and
                    // relies on the base success handling only.
                    Map<String, Object> map = new HashMap<>();
                    new BaseRetrofitHttpClient() {
                        @Override
                        protected void onRequestSuccess(JSONObject data) {
                            super.onRequestSuccess(data);
                        }
                    }.post("v1/member/refresh/login", map, true);
                }

                @Override
                public void onbtn2() {
                    // The second choice warns the user, waits 2000 ms and then posts logout. Only
                    // on success does it sign off analytics and clear stored user info. It then
                    // zeroes today's "cv_" and "company_" counters, whose keys end in the date as
                    // yyyyMMdd, and restarts the app from its launcher.
                    toast("即将切换账号");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Map<String, Object> map = new HashMap<>();
                            new BaseRetrofitHttpClient() {
                                @Override
                                protected void onRequestSuccess(JSONObject data) {
                                    super.onRequestSuccess(data);
                                    MobclickAgent.onProfileSignOff();
                                    UserInfoSPCache.getInstance().clear();
                                    SystemSPCache.getInstance().put(String.format("cv_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")), 0);
                                    SystemSPCache.getInstance().put(String.format("company_%s", DateUtils.formatDate(new Date(), "yyyyMMdd")), 0);
                                    Intent i = getApplicationContext().getPackageManager().getLaunchIntentForPackage(
                                            getApplicationContext().getPackageName());
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    getApplicationContext().startActivity(i);
                                    ActivityManager.getInstance().removeActivity(MainActivity.class);
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                }
                            }.post("v1/account/logout", map, true);
                        }
                    }, 2000);
                }
            });
            // The popup cannot be closed by touching outside it or by dragging, but back does
            // close it.
            new XPopup.Builder(MainActivity.this)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(false)
                    .enableDrag(false)
                    .asCustom(change)//自定义弹窗
                    .show();
        }
    }

    private void companyVipConfig() {
        if (TextUtils.equals("2", UserInfoSPCache.getInstance().getUserType())) {
            HttpUtils.requestCompanyVipConfig(this);
        }
    }

    /**
     * 判断是否允许安装未知来源
     */
    private boolean isHasInstallPermissionWithO(Context context) {
        if (context == null) {
            return false;
        }
        // This check needs the package-install permission API, so it is only meaningful on
        // platform versions that have canRequestPackageInstalls. A null context counts as no
        // permission.
        return context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * 开启未知来源安装apk权限
     */
    private void startInstallPermissionSettingActivity(Context context) {
        if (context == null) {
            return;
        }
        // The context must be an Activity, because the settings screen is started for a result
        // under REQUEST_CODE_APP_INSTALL.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);
    }

    /**
     * Resets every tab to its unselected icon and colour, then highlights the tapped one and moves
     * the pager without animation. The job icon depends on user type both times. The group tab
     * does not change the page; it only opens the external exam page. All tab views must be
     * non-null, so this works only in the member layout.
     */
    public void tabClickListener(View view) {
        iv_tab_home.setImageResource(R.mipmap.home_unselected);
        iv_tab_group.setImageResource(R.mipmap.icon_shuati_n);
        iv_tab_me.setImageResource(R.mipmap.home_me_unselected);
        if (TextUtils.equals(UserInfoSPCache.getInstance().getUserType(), "2"))
            iv_tab_job.setImageResource(R.mipmap.employ_icon);
        else
            iv_tab_job.setImageResource(R.mipmap.job_icon);
        tv_tab_home.getTextView().setTextColor(ContextCompat.getColor(this, R.color.home_tab_unselected));
        tv_tab_group.getTextView().setTextColor(ContextCompat.getColor(this, R.color.home_tab_unselected));
        tv_tab_me.getTextView().setTextColor(ContextCompat.getColor(this, R.color.home_tab_unselected));
        tv_tab_job.getTextView().setTextColor(ContextCompat.getColor(this, R.color.home_tab_unselected));
        tv_tab_train.getTextView().setTextColor(ContextCompat.getColor(this, R.color.home_tab_unselected));
        switch (view.getId()) {
            case R.id.ll_tab_home:
                Track.trackActionEvent(MainActivity.this, "tab_homepage_click");
                Track.trackActionEventUV(MainActivity.this, "tab_homepage_clickUV");
                iv_tab_home.setImageResource(R.mipmap.home_selected);
                tv_tab_home.getTextView().setTextColor(ContextCompat.getColor(this, R.color.home_tab_selected));
                vp_content.setCurrentItem(0, false);
                break;

            case R.id.ll_tab_job:
                Track.trackActionEvent(MainActivity.this, "tab_recruitment_click");
                Track.trackActionEventUV(MainActivity.this, "tab_recruitment_clickUV");
                if (TextUtils.equals(UserInfoSPCache.getInstance().getUserType(), "2"))
                    iv_tab_job.setImageResource(R.mipmap.employ_icon_p);
                else
                    iv_tab_job.setImageResource(R.mipmap.job_icon_p);
                tv_tab_job.getTextView().setTextColor(ContextCompat.getColor(this, R.color.home_tab_selected));
                vp_content.setCurrentItem(1, false);
                break;

            case R.id.ll_tab_train:
                // Training tab clicks are tracked only while the middle tab is the training page
                // ("1"); a configured web page is switched to without tracking.
                if ("1".equals(bottom_middle_type)) {
                    Track.trackActionEvent(MainActivity.this, "tab_pxbz_click");
                    Track.trackActionEventUV(MainActivity.this, "tab_pxbz_clickUV");
                }
                tv_tab_train.getTextView().setTextColor(ContextCompat.getColor(this, R.color.home_tab_selected));
                vp_content.setCurrentItem(2, false);
                break;

            case R.id.ll_tab_group:
                GotoYZFUtil.goothermini(this, "wx-exam", "pages/index/index?sms=nav,nav_001", "&1", "");
                break;

            case R.id.ll_tab_me:
                Track.trackActionEvent(MainActivity.this, "tab_center_click");
                Track.trackActionEventUV(MainActivity.this, "tab_center_clickUV");
                iv_tab_me.setImageResource(R.mipmap.home_me_selected);
                tv_tab_me.getTextView().setTextColor(ContextCompat.getColor(this, R.color.home_tab_selected));
                vp_content.setCurrentItem(4, false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Set by a page that wants to move the pager itself; skipToFragment hands it the pager and the
     * page list.
     */
    private FragmentSkipInterface mFragmentSkipInterface;

    public interface FragmentSkipInterface {
        void gotoFragment(ViewPager2 viewPager1, ArrayList<Fragment> index2);
    }

    public void setFragmentSkipInterface(FragmentSkipInterface fragmentSkipInterface) {
        mFragmentSkipInterface = fragmentSkipInterface;
    }

    /**
     * Does nothing until a callback is set. Otherwise the callback moves the pager, and the tab
     * bar is then redrawn from whatever page is current afterwards. For example, if the callback
     * lands on page 3, the group icon and label are highlighted. Like tabClickListener, it needs
     * the member tab views.
     */
    public void skipToFragment() {
        if (mFragmentSkipInterface != null) {
            mFragmentSkipInterface.gotoFragment(vp_content, fragments);
            iv_tab_home.setImageResource(R.mipmap.home_unselected);
            iv_tab_group.setImageResource(R.mipmap.icon_shuati_n);
            iv_tab_me.setImageResource(R.mipmap.home_me_unselected);
            if (TextUtils.equals(UserInfoSPCache.getInstance().getUserType(), "2"))
                iv_tab_job.setImageResource(R.mipmap.employ_icon);
            else
                iv_tab_job.setImageResource(R.mipmap.job_icon);
            tv_tab_home.getTextView().setTextColor(ContextCompat.getColor(this, R.color.home_tab_unselected));
            tv_tab_group.getTextView().setTextColor(ContextCompat.getColor(this, R.color.home_tab_unselected));
            tv_tab_me.getTextView().setTextColor(ContextCompat.getColor(this, R.color.home_tab_unselected));
            tv_tab_job.getTextView().setTextColor(ContextCompat.getColor(this, R.color.home_tab_unselected));
            tv_tab_train.getTextView().setTextColor(ContextCompat.getColor(this, R.color.home_tab_unselected));
            switch (vp_content.getCurrentItem()) {
                case 0:
                    iv_tab_home.setImageResource(R.mipmap.home_selected);
                    tv_tab_home.getTextView().setTextColor(ContextCompat.getColor(this, R.color.home_tab_selected));
                    break;

                case 1:
                    if (TextUtils.equals(UserInfoSPCache.getInstance().getUserType(), "2"))
                        iv_tab_job.setImageResource(R.mipmap.employ_icon_p);
                    else
                        iv_tab_job.setImageResource(R.mipmap.job_icon_p);
                    tv_tab_job.getTextView().setTextColor(ContextCompat.getColor(this, R.color.home_tab_selected));
                    break;

                case 2:
                    tv_tab_train.getTextView().setTextColor(ContextCompat.getColor(this, R.color.home_tab_selected));
                    break;
                case 3:
                    iv_tab_group.setImageResource(R.mipmap.home_group__selected);
                    tv_tab_group.getTextView().setTextColor(ContextCompat.getColor(this, R.color.home_tab_selected));
                    break;
                case 4:
                    iv_tab_me.setImageResource(R.mipmap.home_me_selected);
                    tv_tab_me.getTextView().setTextColor(ContextCompat.getColor(this, R.color.home_tab_selected));
                    break;
            }
        }
    }

    /**
     * Rebuilds the middle tab from cached "bottomIcon" config. It picks the dark or light icon URL
     * from the "isNight" flag, falling back to a local icon when the URL is empty and to the "培训"
     * label when no name is given. It returns early in the company layout, where slot 2 does not
     * exist.
     */
    public void ChangeFragment() {
        if (iv_tab_train == null) {
            return;
        }
        org.json.JSONObject jsonObject1 = ACache.get(this).getAsJSONObject("bottomIcon");
        try {
            org.json.JSONObject jsonObject = jsonObject1.getJSONObject("bottom_middle");
            Boolean isNight = "1".equals(ACache.get(this).getAsString("isNight"));
            if (isNight) {
                imgurl = jsonObject.optString("icon_oss_url_black");
            } else {
                imgurl = jsonObject.optString("icon_oss_url");
            }
            if (!TextUtils.isEmpty(imgurl)) {
                Glide.with(this).load(imgurl).dontAnimate().into(iv_tab_train);
            } else {
                iv_tab_train.setImageResource(R.mipmap.schedule_icon_peixun);
            }
            bottom_middle_type = jsonObject.optString("type");
            String icon_name = jsonObject.optString("icon_name");
            if (!TextUtils.isEmpty(icon_name)) {
                tv_tab_train.getTextView().setText(icon_name);
            } else {
                tv_tab_train.getTextView().setText("培训");
            }
            // Type "1" puts a fresh training page in slot 2, and its new hash makes the adapter
            // replace the old page. Any other type loads go_conf.go_path into the shared web view
            // and puts that in slot 2. The hash list is changed in step so containsItem stays in
            // line.
            if ("1".equals(bottom_middle_type)) {
                fragments.remove(2);
                mFragmentHashCodes.remove(2);
                fragments.add(2, TrainingCertificateActivityFragment.newInstance(0));
                mFragmentHashCodes.add(2, fragments.get(2).hashCode());
                myPagerAdapter.notifyDataSetChanged();
            } else {
                org.json.JSONObject go_conf = jsonObject.getJSONObject("go_conf");
                String go_path = go_conf.optString("go_path");
                Bundle bundle = new Bundle();
                bundle.putString("url", go_path);
                webViewFragment.setArguments(bundle);
                fragments.remove(2);
                mFragmentHashCodes.remove(2);
                fragments.add(2, webViewFragment);
                mFragmentHashCodes.add(2, webViewFragment.hashCode());
                myPagerAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            bottom_middle_type = "1";
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and never reaches super.onKeyDown; exit decides what a
        // back press does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Two presses within 2000 ms send the user to the home screen instead of closing the activity.
     * For example, a press at 10000 ms shows the toast and stores 10000; a press at 11500 gives a
     * gap of 1500, which is not over 2000, so the home intent is started.
     */
    public void exit() {
        if (System.currentTimeMillis() - mExitTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Reads the push library's extra JSON string from the intent. Link "nav_h5" opens
     * ToolsDescActivity with the payload "url". Any other link, with its "id", goes to
     * AndroidUtils.statactivity. A null intent, no extras or an empty string does nothing.
     */
    private void jgPushto(Intent intent) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String string = extras.getString(JPushInterface.EXTRA_EXTRA);
                if (!TextUtils.isEmpty(string)) {
                    JSONObject jsonObject = JSONObject.parseObject(string);
                    //处理跳转深度链接
                    if ("nav_h5".equals(jsonObject.getString("link"))) {
                        startActivity(new Intent(this, ToolsDescActivity.class).putExtra("url", jsonObject.getString("url")));
                    } else {
                        AndroidUtils.statactivity(jsonObject.getString("link"), this, jsonObject.getString("id"), true, "");
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static flag is cleared only after the config request is started, so one set of the
        // flag triggers exactly one refetch.
        if (isrefresh) {
            cacheConfigMember();
            isrefresh = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in onCreate, so broadcasts are no longer delivered to
        // this destroyed instance.
        if (mRedPointShowReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mRedPointShowReceiver);
        }
        // Sends the visit tracking point again with the id from onCreate, tying the two calls to
        // this one screen instance.
        HttpUtils.putPointAppTouch("", "", "nav_001", "", "hyej_visit", "", "1", memory_live_id);
    }

    /**
     * Receives the local red-point broadcast registered in onCreate; it hides the tab badge and
     * tells the me page to clear its own red point when that page exists.
     */
    private class RedPointShowReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            mTvRedPoint.setVisibility(View.GONE);
            if(meFragment != null){
                meFragment.cancelRedPoint();
            }
        }
    }

    /**
     * Reloads the me page by calling its onResume directly, outside the normal lifecycle; it does
     * nothing in the company layout, where meFragment is null.
     */
    public void refreshMeFragmentData(){
        if(meFragment != null){
            meFragment.onResume();
        }
    }

    /**
     * Answers true to the base class hook of this name for the main screen.
     */
    @Override
    protected boolean isShowFloatCs() {
        return true;
    }
}
