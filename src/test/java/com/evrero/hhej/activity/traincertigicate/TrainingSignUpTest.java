/*
 * Drives the training screens under Robolectric against a local StubServer for logged-in member
 * 10001: the course list, its search, the sub-type and region filters, sign-up and queue orders,
 * paying and cancelling. Each test points the app at a new server through the "hhej.server" system
 * property. It steps from screen to screen by catching the intent each one starts and launching it
 * by hand. Orders are made either by the screens or by calling the server's sign-up directly
 * through ask. They are checked by reading the member's first order page, whose first entry is the
 * order just made. Popups that ignore taps within a second of the last one are waited out in real
 * time.
 */
package com.evrero.hhej.activity.traincertigicate;

import static com.evrero.hhej.StartApp.launch;
import static com.evrero.hhej.StartApp.next;
import static com.evrero.hhej.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.order.TrainOrderActivity;
import com.evrero.hhej.activity.pay.QueueBeforePayActivity;
import com.evrero.hhej.activity.pay.QueuePayActivity;
import com.evrero.hhej.activity.pay.TrainBeforePayActivity;
import com.evrero.hhej.activity.pay.TrainPayActivity;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.stubserver.StubServer;
import com.evrero.hhej.view.ClearEditText;
import com.evrero.hhej.widget.SelectTrainItemPopup;
import com.evrero.hhej.view.AppStatusConstant;
import com.evrero.hhej.view.AppStatusManager;

import java.io.InputStream;
import java.net.URL;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Training: browse and search the server's courses, sign up for one (an unpaid order), and try to pay it. */
@RunWith(RobolectricTestRunner.class)
public class TrainingSignUpTest {

    /**
     * A new server per test; the tests search its requests() log to check which calls the screens
     * sent and with which parameters.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        // The screens find the server through this property, which signingUpForACourse... switches
        // away and back to make a request fail.
        System.setProperty("hhej.server", server.baseUrl());
        AppStatusManager.getInstance().setAppStatus(AppStatusConstant.STATUS_NORMAL); // the launcher has run
        UserInfoSPCache.getInstance().setLoginInfo(JSON.parseObject(
                "{\"uid\":\"10001\",\"type\":\"1\",\"token\":\"stub-token-10001\",\"web_token\":\"stub-token-10001\",\"phone\":\"13800000001\"}"));
    }

    @After
    public void stopServer() {
        System.clearProperty("hhej.server");
        server.stop();
    }

    /** The data of the server's answer to a request of member 10001 (the server keeps the orders). */
    private JSONObject ask(String pathAndQuery) throws Exception {
        // The token is appended with "&", so pathAndQuery must already hold a "?" query:
        // "v1/member/orderV3/page?page=1" becomes ".../page?page=1&token=stub-token-10001".
        try (InputStream in = new URL(server.baseUrl() + pathAndQuery + "&token=stub-token-10001").openStream()) {
            // Only the data object is returned and the answer's status is not checked, so a
            // refused request surfaces as a null or missing field in the caller's assertion.
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        }
    }

    @Test
    public void theCourseListComesFromTheServerAndASearchKeepsTheMatchingCourses() throws Exception {
        TrainingCertificateActivity training = (TrainingCertificateActivity) launch(TrainingCertificateActivity.class.getName(), new Intent());
        ListView courses = training.findViewById(R.id.lv_rush_info);
        // A ListView with footers reports a count that includes them, so both the wait and the
        // check subtract the footers. 5 is the number of courses the server lists.
        waitFor(() -> courses.getAdapter() != null && courses.getAdapter().getCount() > courses.getFooterViewsCount(), 15000);
        assertEquals(5, courses.getAdapter().getCount() - courses.getFooterViewsCount());
        // getView with a null convertView inflates a fresh row for position 0, so it can be read
        // without laying out the list.
        TextView firstName = courses.getAdapter().getView(0, null, courses).findViewById(R.id.train_name_tv);
        assertEquals("船员基本安全培训（Z01）", firstName.getText().toString());

        training.findViewById(R.id.search_btn).performClick();
        TrainSearchActivity search = (TrainSearchActivity) next(training, TrainSearchActivity.class);
        EditText words = search.findViewById(R.id.search_train_et);
        // the member taps the search box (Robolectric keeps the activity's focus on its shadow) and types
        words.requestFocus();
        shadowOf(search).setCurrentFocus(words);
        words.setText("消防");
        // The ENTER key starts the search, and its request must carry kword= with the typed text.
        words.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView found = search.findViewById(R.id.train_rv);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() > 0, 15000);
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("v1/train/searchtrainpage") && r.contains("kword=消防")));
        // count_tv shows how many courses matched, here the single one whose name contains the
        // typed word.
        assertEquals("1", ((TextView) search.findViewById(R.id.count_tv)).getText().toString());
        assertEquals(1, found.getAdapter().getItemCount());
        // Laying out the RecyclerView creates its rows, so getChildAt(0) returns the first result.
        found.layout(0, 0, 1080, 1920);
        assertTrue(((TextView) found.getChildAt(0).findViewById(R.id.train_name_tv)).getText().toString().contains("高级消防"));
    }

    @Test
    public void signingUpForACourseMakesAnUnpaidOrderOnTheServer() throws Exception {
        // Course 101 is opened with type 0. The wait for its info request makes sure the screen
        // has loaded before the server address is switched.
        Activity details = launch(DetailsActivity.class.getName(), new Intent().putExtra("type", 0).putExtra("id", "101"));
        waitFor(() -> server.requests().stream().anyMatch(r -> r.contains("v1/train/info")), 15000);
        // with the server out of reach the items don't come, and the buy button takes the next tap
        System.setProperty("hhej.server", "http://127.0.0.1:1/");
        details.findViewById(R.id.select_train_ll).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 15000);
        System.setProperty("hhej.server", server.baseUrl());
        details.findViewById(R.id.select_train_ll).performClick();
        ViewGroup decor = (ViewGroup) details.getWindow().getDecorView();
        // The item popup is added to the window's decor view rather than shown as a dialog, so it
        // is found as the decor's last child.
        waitFor(() -> decor.getChildAt(decor.getChildCount() - 1) instanceof SelectTrainItemPopup, 15000);
        // the member reads the items offered (the screen takes taps within a second for a double tap)
        long shown = System.currentTimeMillis();
        // Waits about 1.1 s of real time, capped at 2 s, so the popup does not take the next tap
        // as the second half of a double tap.
        waitFor(() -> System.currentTimeMillis() - shown > 1100, 2000);
        // This select_train_ll is looked up inside the popup, not the screen's own view with the
        // same id.
        decor.getChildAt(decor.getChildCount() - 1).findViewById(R.id.select_train_ll).performClick();

        Activity form = next(details, TrainBeforePayActivity.class);
        // The form is filled only after its own loading request has gone out, so the typed values
        // go into a screen that has started loading.
        waitFor(() -> server.requests().stream().anyMatch(r -> r.contains("v1/train/payment/signup/beforev3")), 15000);
        ((ClearEditText) form.findViewById(R.id.name_et)).setText("张海");
        ((ClearEditText) form.findViewById(R.id.phone_et)).setText("13800000001");
        ((ClearEditText) form.findViewById(R.id.card_id_et)).setText("310101199001011234");
        ((CheckBox) form.findViewById(R.id.cb_xieyi)).setChecked(true);
        // The agreement box is checked above; yesbtn then sends the sign-up and opens the payment
        // screen.
        form.findViewById(R.id.yesbtn).performClick();

        Activity pay = next(form, TrainPayActivity.class);
        // total is 1: the sign-up made one order, and it is unpaid.
        JSONObject orders = ask("v1/member/orderV3/page?page=1");
        assertEquals(1, orders.getIntValue("total"));
        JSONObject order = orders.getJSONArray("list").getJSONObject(0);
        assertEquals("待支付", order.getString("pay_status_name"));
        // The payment screen receives the same order_sub_pay_id that the server stored for the
        // order.
        assertEquals(order.getString("order_sub_pay_id"), pay.getIntent().getStringExtra("order_sub_pay_id"));
        waitFor(() -> ((TextView) pay.findViewById(R.id.train_name_tv)).getText().length() > 0, 15000);
        assertEquals("上海海事培训中心-船员基本安全培训（Z01）", ((TextView) pay.findViewById(R.id.train_name_tv)).getText().toString());
    }

    @Test
    public void payingAnOrderIsRefusedAndNothingIsPaid() throws Exception {
        // an order made by the server's sign-up, as the sign-up screen sends it
        JSONObject made = ask("v1/train/payment/signupv2?train_id=102&item_id=1021&is_front=0&sign_up_name=%E5%BC%A0%E6%B5%B7"
                + "&sign_up_phone=13800000001&sign_card_id=310101199001011234");
        // Both ids from the sign-up answer are passed on: order_sub_pay_id as it is, and
        // sub_order_number as order_sub_pay_num.
        Activity pay = launch(TrainPayActivity.class.getName(), new Intent()
                .putExtra("order_sub_pay_id", made.getString("order_sub_pay_id"))
                .putExtra("order_sub_pay_num", made.getString("sub_order_number")));
        // The price must be loaded before the payment button is tapped.
        waitFor(() -> ((TextView) pay.findViewById(R.id.pay_money_tx)).getText().length() > 0, 15000);
        pay.findViewById(R.id.zfb_img).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 15000);
        // The charge request names the payment way chosen by the tapped button, and the server
        // refuses it.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("v1/charge/payv2") && r.contains("pay_way=alipay")));
        assertEquals("支付通道暂不可用", ShadowToast.getTextOfLatestToast());
        // After the refusal no screen is started and the order stays 待支付.
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("待支付", ask("v1/member/orderV3/page?page=1").getJSONArray("list").getJSONObject(0).getString("pay_status_name"));
    }

    /** Picks a province and city in the region picker (a wheel the member turns, then 确定). */
    private static void pickRegion(Activity training, int province, int city) throws Exception {
        // cb_default2 opens the region picker dialog.
        training.findViewById(R.id.cb_default2).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> views = new ArrayList<>();
        picker.findViewsWithText(views, "确定", View.FIND_VIEWS_WITH_TEXT);
        // The 确定 button is kept before the list is reused to collect the wheels.
        View ok = views.get(0);
        views.clear();
        // The wheels are collected in view-tree order: the first turns the province, the second
        // the city.
        wheels(picker, views);
        // the member's turn of a wheel (NumberPicker offers no public call that tells its listener)
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        // Passing true makes the picker notify its value listener as a member's turn does. The
        // province is turned before the city so that the city wheel belongs to the new province.
        turn.invoke(views.get(0), province, true);
        turn.invoke(views.get(1), city, true);
        ok.performClick();
    }

    /**
     * Depth-first walk that adds each NumberPicker it meets and does not look inside it.
     */
    private static void wheels(View v, ArrayList<View> out) {
        if (v instanceof NumberPicker) out.add(v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void aCoursesTypeOpensTheListOfThatSubType() throws Exception {
        // as a course's details open the list of its type
        Activity training = launch(TrainingCertificateActivity.class.getName(), new Intent()
                .putExtra("main_type_ename", "basic_safety").putExtra("sub_type_ename", "z04"));
        ListView courses = training.findViewById(R.id.lv_rush_info);
        waitFor(() -> courses.getAdapter() != null && courses.getAdapter().getCount() > courses.getFooterViewsCount(), 15000);
        // The sub-type extra must reach the list request as sub_type_ename=z04, and the server
        // returns one course for it.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("v1/train/list") && r.contains("sub_type_ename=z04")));
        assertEquals(1, courses.getAdapter().getCount() - courses.getFooterViewsCount());
    }

    @Test
    public void theCityFilterNarrowsAndWidens() throws Exception {
        Activity training = launch(TrainingCertificateActivity.class.getName(), new Intent());
        // The regions come with v1/train/common, so the picker is opened only after that request
        // has been sent.
        waitFor(() -> server.requests().stream().anyMatch(r -> r.contains("v1/train/common")), 15000);
        waitFor(() -> false, 300); // the regions reach the screen
        // Wheel positions province 1, city 2 give the label 江苏南通市 and a list request with that
        // city's city_id.
        pickRegion(training, 1, 2);
        assertEquals("江苏南通市", ((TextView) training.findViewById(R.id.cb_default2)).getText().toString());
        waitFor(() -> server.requests().stream().anyMatch(r -> r.contains("v1/train/list?") && r.contains("city_id=320600")), 15000);
        // City 0 selects the whole province: the label drops the city, and the request sends an
        // empty city_id together with the province's prov_id.
        pickRegion(training, 1, 0);
        assertEquals("江苏", ((TextView) training.findViewById(R.id.cb_default2)).getText().toString());
        waitFor(() -> server.requests().stream().anyMatch(r -> r.contains("v1/train/list?") && r.contains("prov_id=320000")
                && r.contains("city_id=&")), 15000);
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("v1/train/list?") && r.contains("city_id=&")
                && r.contains("prov_id=320000")));
    }

    @Test
    public void aTrainingOrderCanBeCancelled() throws Exception {
        JSONObject made = ask("v1/train/payment/signupv2?train_id=102&item_id=1021&is_front=0&sign_up_name=%E5%BC%A0%E6%B5%B7"
                + "&sign_up_phone=13800000001&sign_card_id=310101199001011234");
        // The order screen takes the numeric order_id from the sign-up answer, read with
        // getIntValue.
        Activity order = launch(TrainOrderActivity.class.getName(), new Intent().putExtra("id", made.getIntValue("order_id")));
        // The cancel button sits in the bottom bar, which is waited for until the order has loaded
        // and the bar shows.
        waitFor(() -> order.findViewById(R.id.rl_bottom).getVisibility() == View.VISIBLE, 15000);
        order.findViewById(R.id.tv_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming cancels the order on the server and closes the screen; the order then reads
        // 已取消.
        waitFor(order::isFinishing, 15000);
        assertTrue(order.isFinishing());
        assertEquals("已取消", ask("v1/member/orderV3/page?page=1").getJSONArray("list").getJSONObject(0).getString("pay_status_name"));
    }

    @Test
    public void aFullCourseIsQueuedForFromItsDetailsIntoTheCartAndAnUnpaidOrderOfTheQueueFee() throws Exception {
        // Course 104 has no places left, so instead of signing up its details offer the 排队候补
        // button.
        Activity details = launch(DetailsActivity.class.getName(), new Intent().putExtra("type", 0).putExtra("id", "104"));
        TextView queue = details.findViewById(R.id.queue_btn);
        waitFor(() -> "排队候补".contentEquals(queue.getText()), 15000);
        assertTrue(queue.isShown());
        queue.performClick();
        ViewGroup decor = (ViewGroup) details.getWindow().getDecorView();
        waitFor(() -> decor.getChildAt(decor.getChildCount() - 1) instanceof SelectTrainItemPopup, 15000);
        View popup = decor.getChildAt(decor.getChildCount() - 1);
        // only the queue parts of the popup show
        assertTrue(popup.findViewById(R.id.queue_ll).isShown());
        // In queue mode the course type, level and bottom parts of the popup stay hidden.
        for (int part : new int[] {R.id.train_type_layout, R.id.dengji_ll, R.id.train_bottom_layout}) {
            assertFalse(popup.findViewById(part).isShown());
        }
        long shown = System.currentTimeMillis();
        // Each of the next two taps, in the popup and then in the cart that opens with ok_btn,
        // waits out the one-second double-tap guard first.
        waitFor(() -> System.currentTimeMillis() - shown > 1100, 2000);
        popup.findViewById(R.id.queue_btn).performClick();
        waitFor(() -> decor.findViewById(R.id.ok_btn) != null, 15000);
        long cart = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - cart > 1100, 2000);
        decor.findViewById(R.id.ok_btn).performClick();

        Activity form = next(details, QueueBeforePayActivity.class);
        // The total reaches 100 once the queue fee has loaded; the order then records 100 as its
        // show_real_money.
        waitFor(() -> ((TextView) form.findViewById(R.id.heji_money_tx)).getText().toString().contains("100"), 15000);
        ((ClearEditText) form.findViewById(R.id.name_et)).setText("张海");
        ((ClearEditText) form.findViewById(R.id.phone_et)).setText("13800000001");
        ((ClearEditText) form.findViewById(R.id.card_id_et)).setText("310101199001011234");
        form.findViewById(R.id.yesbtn).performClick();
        QueuePayActivity pay = (QueuePayActivity) next(form, QueuePayActivity.class);
        JSONObject order = ask("v1/member/orderV3/page?page=1").getJSONArray("list").getJSONObject(0);
        assertEquals("待支付", order.getString("pay_status_name"));
        assertEquals("100", order.getString("show_real_money"));
        // the server's status check after a payment finds it unpaid: the page stays for another try
        pay.paySuccess();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the failed status check, so the member can pay again.
        assertFalse(pay.isFinishing());
    }
}
