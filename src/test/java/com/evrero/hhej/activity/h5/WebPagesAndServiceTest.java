package com.evrero.hhej.activity.h5;

import static com.evrero.hhej.StartApp.launch;
import static com.evrero.hhej.StartApp.until;
import static com.evrero.hhej.StartApp.waitFor;
import static com.evrero.hhej.StartApp.next;
import static com.evrero.hhej.StartApp.nextIntent;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.*;
import com.evrero.hhej.activity.circle.*;
import com.evrero.hhej.activity.discount.DiscountDetailsActivity;
import com.evrero.hhej.activity.order.OrderListWebNewActivity;
import com.evrero.hhej.activity.pay.CheckPayActivityGeneral;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivityNew;
import com.evrero.hhej.activity.traincertigicate.*;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.fragment.MeFragment;
import com.evrero.hhej.service.DownloadService;
import com.evrero.hhej.stubserver.StubServer;
import com.evrero.hhej.view.AppStatusConstant;
import com.evrero.hhej.view.AppStatusManager;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The H5 pages' calls into the app, customer service and mini programs, as sample member 10001 goes through them. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesAndServiceTest {

    private StubServer server;

    /** The start (guide, then the config with the page addresses) for a logged-in member; the home page is not opened. */
    @Before
    public void startAsMember() throws Exception {
        server = StubServer.start(0);
        System.setProperty("hhej.server", server.baseUrl());
        AppStatusManager.getInstance().setAppStatus(AppStatusConstant.STATUS_NORMAL); // the launcher has run
        UserInfoSPCache.getInstance().setLoginInfo(JSON.parseObject("{\"uid\":\"10001\",\"phone\":\"13800000001\",\"nick_name\":\"张船员\","
                + "\"type\":\"1\",\"token\":\"stub-token-10001\",\"web_token\":\"stub-token-10001\",\"audit_status\":\"1\"}"));
        Activity guide = next(launch(StartupActivity.class.getName(), new Intent()), GuideActivity.class);
        guide.findViewById(R.id.tv_immediate_experience).performClick();
        nextIntent(next(guide, StartupActivity.class), MainActivity.class);
    }

    @After
    public void stopServer() {
        System.clearProperty("hhej.server");
        server.stop();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The page's part: it calls a method of the bridge its host registered as "CommunicateAsyn". */
    private static void page(Activity host, String method, String json) throws Exception {
        Object bridge = shadowOf((WebView) host.findViewById(R.id.wv_shop)).getJavascriptInterface("CommunicateAsyn");
        Method m = bridge.getClass().getMethod(method, String.class);
        m.setAccessible(true);
        m.invoke(bridge, json);
    }

    private static String loaded(Activity host) {
        return shadowOf((WebView) host.findViewById(R.id.wv_shop)).getLastLoadedUrl();
    }

    /** The me-page is a tab of the home page, which keeps its fragments in static fields: hosted alone here. */
    private static FragmentActivity mePage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeFragment()).commitNow();
        return host;
    }

    /** #4/#22/#23: the H5 hosts load the cached page address; the page's nav codes open native screens, its order the payment. */
    @Test
    public void thePagesOpenTheScreensTheyNameAndAnOrderForPayment() throws Exception {
        FragmentActivity me = mePage();
        me.findViewById(R.id.rl_feedback).performClick();
        Activity feedback = next(me, ToolsDescActivityNew.class);
        assertTrue(loaded(feedback).startsWith("https://h5.app-host.example/pages/feedback/index?web_token=stub-token-10001"));
        me.findViewById(R.id.rl_coupon).performClick();
        assertTrue(loaded(next(me, BaseH5Activity.class)).endsWith("pages/coupon/list?web_token=stub-token-10001"));
        page(feedback, "gotos", "{\"pars\":{\"marker\":\"1\",\"link\":\"nav_013\",\"id\":\"202\"}}");
        Activity cert = next(feedback, DetailsActivity.class);
        until(() -> "300".equals(text(cert, R.id.tv_money)));

        JSONObject order; // an unpaid order of the member, handed over by the page
        try (InputStream in = new URL(server.baseUrl() + "v1/vip/buy?token=stub-token-10001&ename=vip_quarter").openStream()) {
            order = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        }
        page(feedback, "goto_pay", "{\"pars\":{\"order_sub_pay_id\":\"" + order.getString("order_sub_pay_id")
                + "\",\"order_sub_pay_num\":\"" + order.getString("sub_order_number") + "\"}}");
        Activity pay = next(feedback, CheckPayActivityGeneral.class);
        until(() -> "季度会员".equals(text(pay, R.id.item_title)));
        // the pay time left counts down while the page is open, and stops once it is left
        until(() -> text(pay, R.id.tv_invalid_second).contains("内完成支付"));
        pay.finish();
        String left = text(pay, R.id.tv_invalid_second);
        waitFor(() -> false, 2100);
        assertEquals(left, text(pay, R.id.tv_invalid_second));

        me.findViewById(R.id.find_boat).performClick();
        Activity status = next(me, AppToWebActivity.class);
        assertTrue(loaded(status).startsWith("https://h5.app-host.example/pages/cv/find-boat?web_token=stub-token-10001"));
        page(status, "gotos", "{\"pars\":{\"marker\":\"1\",\"link\":\"nav_023\",\"id\":\"1\"}}");
        Intent school = nextIntent(status, CommonDetailsActivity.class); // type 1 is a school
        assertEquals("1 1", school.getIntExtra("type", 0) + " " + school.getIntExtra("id", 0));
    }

    /** A page of another host, once the web screen has moved to it, reaches none of the app's bridge; the screen's own page does. */
    @Test
    public void aPageOfAnotherHostReachesNoneOfTheBridge() throws Exception {
        FragmentActivity me = mePage();
        me.findViewById(R.id.find_boat).performClick();
        Activity[] screens = {next(me, AppToWebActivity.class),
                launch(CommonDetailsActivity.class.getName(), new Intent().putExtra("type", 2).putExtra("id", 403)),
                launch(OrderListWebNewActivity.class.getName(), new Intent().putExtra("url", "https://h5.app-host.example/pages/order/list"))};
        String school = "{\"pars\":{\"marker\":\"1\",\"link\":\"nav_023\",\"id\":\"1\",\"params\":\"\"}}";
        for (Activity screen : screens) {
            WebView web = screen.findViewById(R.id.wv_shop);
            String own = loaded(screen);
            shadowOf(web).getWebViewClient().onPageStarted(web, "https://elsewhere.example/page", null);
            page(screen, "gotos", school);
            ShadowLooper.idleMainLooper();
            assertNull(shadowOf(screen).peekNextStartedActivity());
            shadowOf(web).getWebViewClient().onPageStarted(web, own, null);
            page(screen, "gotos", school);
            nextIntent(screen, CommonDetailsActivity.class);
        }
    }

    /** #4: a page's link hands its params to the screen it opens: the hospital's phone, the rooms left, the post's author. */
    @Test
    public void aPagesLinkHandsItsParamsToTheScreenItOpens() throws Exception {
        FragmentActivity me = mePage();
        me.findViewById(R.id.rl_feedback).performClick();
        Activity feedback = next(me, ToolsDescActivityNew.class);
        page(feedback, "gotos", "{\"pars\":{\"marker\":\"1\",\"link\":\"nav_024,青岛港口医院\",\"id\":\"403\","
                + "\"params\":{\"isCooperate\":0,\"phone\":\"0532-00000033\"}}}");
        Activity hospital = next(feedback, CommonDetailsActivity.class);
        hospital.findViewById(R.id.tv_enroll).performClick();
        assertEquals("tel:0532-00000033", shadowOf(hospital).getNextStartedActivity().getDataString());
        // a blank-target link that no app on the phone opens leaves the page as it is
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        page(hospital, "gotos", "{\"pars\":{\"marker\":\"3\",\"target\":\"_blank\",\"link\":\"noapp://open\"}}");
        assertFalse(hospital.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        page(feedback, "gotos", "{\"pars\":{\"marker\":\"1\",\"link\":\"nav_032,江畔船员公寓\",\"id\":\"602\",\"params\":{\"room_num\":8}}}");
        Activity hotel = next(feedback, DiscountDetailsActivity.class);
        until(() -> "仅剩8间".equals(text(hotel, R.id.tv_shen)));

        page(feedback, "gotos", "{\"pars\":{\"marker\":\"1\",\"link\":\"nav_104\",\"id\":\"902\",\"params\":{\"mid\":\"10003\"}}}");
        Activity post = next(feedback, CircleDetailsActivity.class);
        until(() -> text(post, R.id.tv_name).length() > 0);
        post.findViewById(R.id.iv_avatar).performClick();
        assertEquals("10003", nextIntent(post, OtherCircleActivity.class).getStringExtra("mid"));
    }

    /** #21: the customer-service dialog copies the WeChat id; a page's floating button opens the chat of that page. */
    @Test
    public void customerServiceCopiesTheWechatIdAndTheFloatingButtonOpensTheChat() throws Exception {
        launch(RecommendTrainActivity.class.getName(), new Intent()).findViewById(R.id.customer_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreement_tv).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        until(clipboard::hasPrimaryClip);
        assertEquals("hyej-kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("v1/member/wechat/cs")));
        assertEquals("未安装该应用", ShadowToast.getTextOfLatestToast());

        FragmentActivity me = mePage();
        me.findViewById(R.id.find_boat).performClick();
        Activity status = next(me, AppToWebActivity.class);
        page(status, "showFloatView", "{\"pars\":{\"nav\":\"nav_300\"}}");
        status.findViewById(R.id.kefudrag_layout).performClick();
        Activity chat = next(status, YZFWebviewActivity.class);
        until(() -> loaded(chat) != null);
        assertEquals("https://kefu.app-host.example/chat?uid=10001&c1=小e&c2=nav_300", Uri.decode(loaded(chat)));
        // the chat page asks twice in a row for a mini program, from the bridge's own thread: the hint shows
        Throwable[] failed = new Throwable[1];
        Thread bridge = new Thread(() -> {
            try {
                page(chat, "open_miniapp", "{\"pars\":{\"ename\":\"wx-exam\"}}");
                page(chat, "open_miniapp", "{\"pars\":{\"ename\":\"wx-exam\"}}");
            } catch (Throwable t) {
                failed[0] = t;
            }
        });
        bridge.start();
        bridge.join();
        assertNull(failed[0]);
        ShadowLooper.idleMainLooper();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().startsWith("您可打开微信"));
    }

    /** The older app download shows its progress on a notification channel, which Android 8.0 and up need. */
    @Test
    public void theAppDownloadShowsItsProgressOnAChannel() {
        DownloadService service = Robolectric.setupService(DownloadService.class);
        ((DownloadService.DownloadBinder) service.onBind(new Intent()
                .putExtra(DownloadService.BUNDLE_KEY_DOWNLOAD_URL, server.baseUrl() + "hyej.apk"))).start();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertNotNull(shown.getChannelId());
        assertNotNull(manager.getNotificationChannel(shown.getChannelId()));
    }

    /** #19: without WeChat a mini program opens nothing and the page says how to find it. */
    @Test
    public void withoutWechatAMiniProgramOpensNothingAndThePageSaysHowToFindIt() throws Exception {
        FragmentActivity me = mePage();
        me.findViewById(R.id.rl_zjz).performClick();
        assertNull(shadowOf(me).peekNextStartedActivity());
        me.findViewById(R.id.rl_feedback).performClick();
        next(me, ToolsDescActivityNew.class); // the next page shows the hint as it comes up
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()
                .matches("您可打开微信，搜索“.*证件照”，或尝试升级手机系统版本后，再次体验。"));
    }
}
