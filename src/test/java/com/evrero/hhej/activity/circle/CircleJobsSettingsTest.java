/*
 * Drives real activities and fragments of the app under Robolectric against a StubServer. Before
 * each test the server starts, its base URL goes into the "hhej.server" system property, the app
 * status is set to normal and a member's login is stored. After each test all three are undone.
 * Tests act through views and wait on conditions with until. They follow started activities with
 * next and nextIntent, then check the screen and, through saw, the requests the server recorded.
 * Some tests first change the stub's data with server.set.
 */
package com.evrero.hhej.activity.circle;

import static com.evrero.hhej.StartApp.launch;
import static com.evrero.hhej.StartApp.until;
import static com.evrero.hhej.StartApp.next;
import static com.evrero.hhej.StartApp.nextIntent;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.CircleActivity;
import com.evrero.hhej.activity.GuideActivity;
import com.evrero.hhej.activity.MainActivity;
import com.evrero.hhej.activity.StartupActivity;
import com.evrero.hhej.activity.h5.AppToWebActivity;
import com.evrero.hhej.activity.Job.CollectionJobActivityNew;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.activity.Job.JobHuntingActivity;
import com.evrero.hhej.activity.user.AccountManagerActivity;
import com.evrero.hhej.activity.user.LoginPsdActivity;
import com.evrero.hhej.activity.user.UpdatePasswordActivity;
import com.evrero.hhej.activity.user.UserSettingActivity;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.dialog.UpPwdSuccesDialog;
import com.evrero.hhej.fragment.JobHuntingBoatmanFragment;
import com.evrero.hhej.fragment.MeFragment;
import com.evrero.hhej.fragment.WebViewFragment;
import com.evrero.hhej.stubserver.StubServer;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.view.AppStatusConstant;
import com.evrero.hhej.view.AppStatusManager;
import com.evrero.hhej.view.ClearEditText;
import com.evrero.hhej.widget.update.PhotoSystemDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Community posts, the job page (filter, search, its web tab), saving a job, the settings (version check, about page, password change and login) and logout, as sample member 10001 goes through them. */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsSettingsTest {

    /**
     * A new server is started before every test and stopped after it.
     */
    private StubServer server;

    @Before
    public void startServerAndLogIn() {
        server = StubServer.start(0);
        System.setProperty("hhej.server", server.baseUrl());
        AppStatusManager.getInstance().setAppStatus(AppStatusConstant.STATUS_NORMAL); // the launcher has run
        // uid, token and web_token all belong to the member. Later assertions look for this token
        // in the logout request and in web page URLs.
        UserInfoSPCache.getInstance().setLoginInfo(JSON.parseObject("{\"uid\":\"10001\",\"phone\":\"13800000001\",\"nick_name\":\"张船员\","
                + "\"type\":\"1\",\"token\":\"stub-token-10001\",\"web_token\":\"stub-token-10001\",\"audit_status\":\"1\"}"));
    }

    @After
    public void stopServer() {
        // Clears the login even when a test logged out or logged in again, so every test starts
        // from the same setup.
        UserInfoSPCache.getInstance().clear();
        System.clearProperty("hhej.server");
        server.stop();
    }

    private boolean saw(String path, String param) {
        // A record matches only if the path sits after a space and right before "?", and the param
        // text appears anywhere in the same record. For example, saw("v1/job/setcollection",
        // "id=701") needs both pieces in one request.
        return server.requests().stream().anyMatch(r -> r.contains(" " + path + "?") && r.contains(param));
    }

    /**
     * Measures and lays out the decor view at exactly 1080x1920, so a RecyclerView creates its
     * rows and text searches run over laid-out views. The decor is returned for searching.
     */
    private static View layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return decor;
    }

    /** Taps the first shown view whose text holds this label. */
    private static void tap(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitive containment, so the label may be part of a
        // longer text. found.get(0) fails the test with IndexOutOfBoundsException when no view
        // holds the label.
        layout(activity).findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A text of the row at this position (in the feed 0 is the theme header), as the list's adapter binds it. */
    private static String row(ListView list, int position, int id) {
        // The adapter builds a fresh row without a recycled view, so the text reflects the
        // adapter's data at this moment, whatever the screen shows.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static int posts(ListView feed) {
        // Counts only the wrapped adapter's items, leaving out the header rows.
        return ((HeaderViewListAdapter) feed.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The me-page is a tab of the home page, which keeps its fragments in static fields: it is hosted alone here. */
    private static FragmentActivity meFragment() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow makes the fragment's views exist before the test calls findViewById on the
        // host.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeFragment()).commitNow();
        return host;
    }

    /**
     * Covers publish, refresh, opening the details, commenting and liking, then checks that the
     * feed row's counts follow.
     */
    @Test
    public void aMemberPublishesAPostCommentsAndLikesItAndTheFeedShowsIt() throws Exception {
        CircleActivity circle = (CircleActivity) launch(CircleActivity.class.getName(), new Intent());
        ListView feed = circle.findViewById(R.id.lv_rush_info);
        // The stub feed starts with three posts.
        until(() -> posts(feed) == 3);
        tap(circle, "更多");
        tap(circle, "发布动态");
        PublishCircleActivity publish = (PublishCircleActivity) next(circle, PublishCircleActivity.class);
        ViewGroup labels = publish.findViewById(R.id.flowLayout);
        until(() -> labels.getChildCount() > 0);
        // Tapping the first label chip fills the text box with its hashtag.
        labels.getChildAt(0).performClick();
        EditText text = publish.findViewById(R.id.et_desc);
        assertEquals("#船上生活#", text.getText().toString());
        text.append(" 今天过赤道");
        tap(publish, "完成");
        // The publish screen finishing is the sign that its request has completed.
        until(publish::isFinishing);
        assertTrue(saw("v1/dynamic/publish", "content=#船上生活# 今天过赤道"));

        circle.onRefresh();
        // After the refresh the new post is row 1, right after the header row.
        until(() -> posts(feed) == 4);
        assertEquals("#船上生活# 今天过赤道", row(feed, 1, R.id.tv_context));
        // nextIntent takes the intent the feed started, so the details screen can be launched for
        // real with it and the same intent later serves as the request for receiveResult.
        feed.performItemClick(null, 1, 1);
        Intent opened = nextIntent(circle, CircleDetailsActivity.class);
        CircleDetailsActivity details = (CircleDetailsActivity) launch(CircleDetailsActivity.class.getName(), opened);
        until(() -> text(details, R.id.tv_name).length() > 0);
        // the member taps into the box (Robolectric reports the focused view only when told)
        EditText comment = details.findViewById(R.id.et_comment);
        layout(details);
        assertTrue(comment.requestFocus());
        shadowOf(details).setCurrentFocus(comment);
        comment.setText("一路平安");
        details.findViewById(R.id.tv_sub).performClick();
        // The emptied box is the sign that the comment was sent.
        until(() -> comment.getText().length() == 0);
        ListView shown = details.findViewById(R.id.lv_rush_info);
        layout(details);
        // The row count and the first comment's text are checked in one string, as "count
        // name：text".
        assertEquals("1 张船员：一路平安", shown.getCount() + " " + row(shown, 0, R.id.tv_content));
        details.findViewById(R.id.cb_good).performClick();
        until(() -> "1".equals(text(details, R.id.tv_good_nums)));
        assertTrue(saw("v1/dynamic/like", "id="));

        // back on the feed the row takes the like from the result; a refresh brings the comment count from the server
        details.onBackPressed();
        // Hands the details screen's result code and intent back to the feed, as Android would
        // when returning.
        shadowOf(circle).receiveResult(opened, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertEquals("1", row(feed, 1, R.id.tv_2));
        circle.onRefresh();
        until(() -> "1".equals(row(feed, 1, R.id.tv_1)));
    }

    /**
     * Saves job 701, finds it in the me page's collection list, unsaves it from there, and checks
     * that a fresh list is empty.
     */
    @Test
    public void aMemberSavesAJobAndTheCollectionListShowsItUntilUnsaved() throws Exception {
        // the start caches the base data (job tags) that the job page reads
        Activity startup = launch(StartupActivity.class.getName(), new Intent());
        // The startup screen starting its next activity marks that it has finished, including
        // caching the base data.
        until(() -> shadowOf(startup).peekNextStartedActivity() != null);
        // The URL is the value the app holds under the "job_detail" key, and the page gets the job
        // id 701 and uid 10002.
        AppToWebActivity job = (AppToWebActivity) launch(AppToWebActivity.class.getName(), new Intent().putExtra("from", 1)
                .putExtra("url", AndroidUtils.getStringByKey(startup, "job_detail")).putExtra("id", "701").putExtra("uid", "10002"));
        // The "今天已打" prefix on the call counter shows that the job page's data has loaded.
        until(() -> text(job, R.id.call_phone_num).startsWith("今天已打"));
        tap(job, "收藏");
        until(() -> "已收藏".equals(text(job, R.id.cb_collection)));
        assertTrue(saw("v1/job/setcollection", "id=701"));

        FragmentActivity me = meFragment();
        me.findViewById(R.id.btn_collection).performClick();
        CollectionJobActivityNew saved = (CollectionJobActivityNew) next(me, CollectionJobActivityNew.class);
        RecyclerView list = saved.findViewById(R.id.recycler_view);
        until(() -> list.getAdapter() != null);
        layout(saved);
        // The view holder for row 0 exists only after the layout call above.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("二副", ((TextView) first.findViewById(R.id.job_info1)).getText().toString());
        first.performClick();
        AppToWebActivity again = (AppToWebActivity) next(saved, AppToWebActivity.class);
        until(() -> text(again, R.id.call_phone_num).startsWith("今天已打"));
        // On an already saved job, the same button reads 已收藏 and unsaves it.
        tap(again, "已收藏");
        until(() -> "收藏".equals(text(again, R.id.cb_collection)));

        // A new launch loads the list again from the server, which now holds no saved job.
        CollectionJobActivityNew empty = (CollectionJobActivityNew) launch(CollectionJobActivityNew.class.getName(), new Intent());
        RecyclerView none = empty.findViewById(R.id.recycler_view);
        until(() -> none.getAdapter() != null);
        assertTrue(((BaseQuickAdapter<?, ?>) none.getAdapter()).getData().isEmpty());
    }

    @Test
    public void theJobPageFiltersByTheRouteCodeOpensTheSearchAndItsWebPageShowsTheTitleBar() throws Exception {
        // A first launch shows the guide, and its button leads back to the startup screen, which
        // loads the base data.
        Activity guide = next(launch(StartupActivity.class.getName(), new Intent()), GuideActivity.class);
        guide.findViewById(R.id.tv_immediate_experience).performClick();
        Activity startup = next(guide, StartupActivity.class);
        until(() -> ACache.get(startup).getAsObject("cert_ship_route") != null); // the base data with the routes
        FragmentActivity jobs = (FragmentActivity) launch(JobHuntingActivity.class.getName(), new Intent().putExtra("params", "{\"page\":\"1\"}"));
        // The activity holds several fragments, so the job list is picked by its type.
        View page = jobs.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof JobHuntingBoatmanFragment).findFirst().get().getView();
        page.findViewById(R.id.cb_default2).performClick();
        ArrayList<View> wheels = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(wheels, "确定", View.FIND_VIEWS_WITH_TEXT);
        // Reaches the wheel by position: the confirm button's grandparent, its third child, then
        // that child's first child.
        NumberPicker wheel = (NumberPicker) ((ViewGroup) ((ViewGroup) wheels.get(0).getParent().getParent()).getChildAt(2)).getChildAt(0);
        assertArrayEquals(new String[]{"不限", "无限航区", "沿海航区", "内河"}, wheel.getDisplayedValues());
        // Calls the wheel's change listener directly, from index 0 to index 2, which is 沿海航区 in
        // the values checked above.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, 2);
        wheels.get(0).performClick();
        // The request carries the route's code, coastal, while the button shows its name.
        until(() -> saw("v1/job/v4/publish/page", "cert_ship_route=coastal"));
        assertEquals("沿海航区", ((TextView) page.findViewById(R.id.cb_default2)).getText().toString());

        page.findViewById(R.id.lnl_search).performClick();
        // A non-null result shows that the intent the search bar started resolves to a declared
        // activity; the test does not launch it.
        assertNotNull(jobs.getPackageManager().resolveActivity(nextIntent(jobs, SearchActivity.class), 0));

        // the first tab's page asks (marker 4) for a link shown under the title bar
        View web = jobs.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WebViewFragment).findFirst().get().getView();
        Object bridge = shadowOf((WebView) web.findViewById(R.id.wv_shop)).getJavascriptInterface("CommunicateAsyn");
        // getMethod finds only public methods. setAccessible lets the reflective call go through
        // whatever the bridge class's own access is.
        Method gotos = bridge.getClass().getMethod("gotos", String.class);
        gotos.setAccessible(true);
        gotos.invoke(bridge, "{\"pars\":{\"marker\":\"4\",\"hasNav\":\"1\",\"link\":\"https://h5.app-host.example/pages/job/list?web_token=\"}}");
        // hasNav "1" in the bridge call makes the fragment's title bar visible.
        assertEquals(View.VISIBLE, web.findViewById(R.id.tilte).getVisibility());
    }

    /**
     * Opens account management from the me page's settings, then logs out from the me page and
     * checks the cleared login, the restart and the process kill.
     */
    @Test
    public void theSettingsOpenAccountManagementAndLogoutEndsTheLogin() throws Exception {
        FragmentActivity me = meFragment();
        me.findViewById(R.id.iv_setting).performClick();
        UserSettingActivity settings = (UserSettingActivity) next(me, UserSettingActivity.class);
        tap(settings, "账号管理");
        AccountManagerActivity manager = (AccountManagerActivity) next(settings, AccountManagerActivity.class);
        // The account page shows the stored phone, which starts with 138.
        assertTrue(text(manager, R.id.right_phone_tx).startsWith("138"));

        me.findViewById(R.id.rl_loginout).performClick();
        until(() -> !UserInfoSPCache.getInstance().isTokenExist());
        assertTrue(saw("v1/account/logout", "token=stub-token-10001"));
        // The restart intent is taken from the application, not from an activity.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), restart.getComponent().getClassName());
        // Besides restarting, logout kills the app's own process, and ShadowProcess records that.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /**
     * Checks the update prompt on start, then the settings check, the about page and its link
     * handling.
     */
    @Test
    public void aNewerVersionShowsTheRedDotAndUpdateDialogAndTheSettingsCheckAndAboutPage() throws Exception {
        // The stub now reports version_code 2 and version 1.1.0, so the update check finds a newer
        // version.
        server.set("version", "version_code", "2");
        server.set("version", "version", "1.1.0");
        Activity guide = next(launch(StartupActivity.class.getName(), new Intent()), GuideActivity.class);
        guide.findViewById(R.id.tv_immediate_experience).performClick();
        // Follows the first-run chain: guide, then startup, then the main screen.
        MainActivity main = (MainActivity) next(next(guide, StartupActivity.class), MainActivity.class);
        TextView dot = main.findViewById(R.id.tv_red_point);
        until(() -> dot.getVisibility() == View.VISIBLE);
        assertTrue(saw("v1/version/update", "source=android"));
        // The update dialog must be among the shown dialogs and still showing.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof PhotoSystemDialog && d.isShowing()));

        // the installed version is the latest again: the check from the settings says so and clears the dot
        server.set("version", "version_code", "1");
        // Launched on its own, while dot still belongs to the main screen started above, so the
        // assertion shows that the settings check updates the main screen.
        UserSettingActivity settings = (UserSettingActivity) launch(UserSettingActivity.class.getName(), new Intent());
        tap(settings, "检查更新");
        until(() -> dot.getVisibility() == View.GONE);
        until(() -> "您已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        tap(settings, "关于我们");
        Activity about = next(settings, ToolsDescActivity.class);
        String page = shadowOf((WebView) about.findViewById(R.id.wv_shop)).getLastLoadedUrl();
        // The about page URL carries the logged-in member's web_token.
        assertTrue(page, page.startsWith("https://h5.app-host.example/pages/about/index?web_token=stub-token-10001"));
        // a link of the page to the app's host loads once, with the app's params
        WebView web = about.findViewById(R.id.wv_shop);
        // True means the client took the load over itself instead of letting the WebView load the
        // link as given.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.app-host.example/pages/news/1002"));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://h5.app-host.example/pages/news/1002?web_token=stub-token-10001"));
    }

    /**
     * Changes the password with a wrong old password, then with the right one, and logs in with
     * the new password.
     */
    @Test
    public void aWrongOldPasswordIsRefusedAndTheNewPasswordLogsIn() throws Exception {
        UserSettingActivity settings = (UserSettingActivity) launch(UserSettingActivity.class.getName(), new Intent());
        tap(settings, "账号管理");
        AccountManagerActivity manager = (AccountManagerActivity) next(settings, AccountManagerActivity.class);
        tap(manager, "修改密码");
        UpdatePasswordActivity change = (UpdatePasswordActivity) next(manager, UpdatePasswordActivity.class);
        ((ClearEditText) change.findViewById(R.id.et_old_pwd)).setText("haiyun2025");
        ((ClearEditText) change.findViewById(R.id.et_password)).setText("xinmima88");
        ((ClearEditText) change.findViewById(R.id.et_password_second)).setText("xinmima88");
        change.findViewById(R.id.btn_update_pwd).performClick();
        // The error shows under the old-password field, and the two new-password fields keep their
        // text for the retry.
        until(() -> change.findViewById(R.id.old_pwd_err).getVisibility() == View.VISIBLE);
        assertEquals("原始密码错误，请重新输入", text(change, R.id.old_pwd_err));
        ((ClearEditText) change.findViewById(R.id.et_old_pwd)).setText("haiyun2026");
        change.findViewById(R.id.btn_update_pwd).performClick();
        // The success dialog is the sign that the change went through.
        until(() -> ShadowDialog.getLatestDialog() instanceof UpPwdSuccesDialog);

        // Clears the stored login, so the login screen runs as for a member who is not logged in.
        UserInfoSPCache.getInstance().clear();
        LoginPsdActivity login = (LoginPsdActivity) launch(LoginPsdActivity.class.getName(), new Intent());
        ((ClearEditText) login.findViewById(R.id.et_account)).setText("138 0000 0001");
        ((ClearEditText) login.findViewById(R.id.et_password)).setText("xinmima88");
        ((CheckBox) login.findViewById(R.id.cb_xieyi)).setChecked(true);
        // The agreement box is ticked above, before login is tapped.
        login.findViewById(R.id.login).performClick();
        until(() -> UserInfoSPCache.getInstance().isTokenExist());
        // The phone was typed with spaces and reaches the server as 13800000001, so the spaces are
        // removed before sending.
        assertTrue(saw("v1/account/login", "passport=13800000001") && saw("v1/account/login", "password=xinmima88"));
    }
}
