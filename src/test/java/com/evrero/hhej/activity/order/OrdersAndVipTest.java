/*
 * Drives the certificate sign-up, order list and VIP purchase screens under Robolectric against a
 * local StubServer, with member 10001 logged in through the shared preference cache. Each test
 * points the app at a fresh server through the "hhej.server" system property. It then walks from
 * screen to screen by catching the intent each one starts and launching it by hand with next. The
 * server keeps the orders, so ask queries it directly afterwards to check what the screens
 * created, such as the newest order being unpaid with pay_status 1.
 */
package com.evrero.hhej.activity.order;

import static com.evrero.hhej.StartApp.launch;
import static com.evrero.hhej.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.pay.PayActivity;
import com.evrero.hhej.activity.pay.VipRechargeActivity;
import com.evrero.hhej.activity.traincertigicate.*;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.dialog.PerfectInfoDialog;
import com.evrero.hhej.model.OrderDetailBean;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.stubserver.StubServer;
import com.evrero.hhej.view.AppStatusConstant;
import com.evrero.hhej.view.AppStatusManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A member applies for a certificate, looks at the orders, and buys a VIP plan: each makes an unpaid order. */
@RunWith(RobolectricTestRunner.class)
public class OrdersAndVipTest {

    /**
     * A new server per test; its requests() log is what the tests search to check which calls the
     * screens sent and with which parameters.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        // The screens find the server through this property, so it is set before any screen is
        // launched and cleared again in stopServer.
        System.setProperty("hhej.server", server.baseUrl());
        AppStatusManager.getInstance().setAppStatus(AppStatusConstant.STATUS_NORMAL); // the launcher has run
        // Logs in member 10001 with the same token that ask appends, so the screens and the direct
        // queries see the same member's orders.
        UserInfoSPCache.getInstance().setLoginInfo(JSON.parseObject(
                "{\"uid\":\"10001\",\"type\":\"1\",\"token\":\"stub-token-10001\",\"web_token\":\"stub-token-10001\",\"phone\":\"13800000001\"}"));
    }

    @After
    public void stopServer() {
        // The property is cleared before the server stops, so no later test starts with the
        // address of a stopped server.
        System.clearProperty("hhej.server");
        server.stop();
    }

    /** The next screen of the expected class (the address picker started for a result may still stand in the queue). */
    private static Activity next(Activity from, Class<?> expected) throws Exception {
        // A one-slot array, because the lambda can capture only effectively final locals; it holds
        // the matching intent once found.
        Intent[] found = new Intent[1];
        // Each poll takes one intent off Robolectric's started-activity queue and drops it unless
        // it is of the expected class. For example, when Cert2NewActivity is expected, a pending
        // address picker intent is consumed and skipped. Polling stops after 15 s.
        waitFor(() -> {
            Intent started = shadowOf(from).getNextStartedActivity();
            if (started != null && expected.getName().equals(started.getComponent().getClassName())) found[0] = started;
            return found[0] != null;
        }, 15000);
        // When nothing matched in time, this fails with the expected class name against null
        // instead of launching a null intent.
        assertEquals(expected.getName(), found[0] == null ? null : found[0].getComponent().getClassName());
        // The screen is built from the very intent the app started, so its extras arrive as the
        // previous screen sent them.
        return launch(expected.getName(), found[0]);
    }

    /**
     * Queries the server as member 10001 and returns only the data object of its JSON answer. The
     * query goes after the token, so an empty query, as for v1/member/info, leaves a trailing "&".
     */
    private JSONObject ask(String path, String query) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + path + "?token=stub-token-10001&" + query).openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A RecyclerView has no child views until it is measured and laid out. A 1080x1920 layout
     * creates the visible rows, so getChildAt(position) returns the row on screen at that
     * position.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    @Test
    public void applyingForACertificateMakesAnUnpaidOrder() throws Exception {
        // Certificate 202 is opened with type 1; its price, 300, is the one the server answers
        // with.
        Activity details = launch(DetailsActivity.class.getName(), new Intent().putExtra("type", 1).putExtra("id", "202"));
        waitFor(() -> text(details, R.id.tv_money).length() > 0, 15000);
        assertEquals("300", text(details, R.id.tv_money));
        details.findViewById(R.id.tv_enroll).performClick();
        // the promotion the server holds is offered first; the member buys directly
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 15000);
        assertEquals("参与活动可领取50元办证优惠券", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The negative button declines the promotion, and the flow goes on straight to the
        // application form.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Activity form = next(details, Cert1NewActivity.class);
        waitFor(() -> text(form, R.id.et_name).length() > 0, 15000);
        // The name is already filled in from the server before the member types anything.
        assertEquals("张海", text(form, R.id.et_name));
        ((EditText) form.findViewById(R.id.et_hs_password)).setText("hs123456");
        form.findViewById(R.id.tv_sub).performClick();
        // Submitting with only the password filled is refused with this toast, so the recipient
        // must be picked first.
        assertEquals("请输入收件人信息", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.contact_info).performClick();
        // The address picker is started for a result, and its request is kept so the result can
        // later be handed back against the same request.
        var pick = shadowOf(form).getNextStartedActivityForResult();
        Activity address = launch(UpdateAddressNewActivity.class.getName(), pick.intent);
        // the region picker offers the provinces with their cities and districts
        address.findViewById(R.id.contact_city).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> views = new ArrayList<>();
        picker.findViewsWithText(views, "确定", View.FIND_VIEWS_WITH_TEXT);
        // Confirming without turning any wheel takes the first province, city and district, which
        // gives the default label checked next.
        views.get(0).performClick();
        assertEquals("北京市  市辖区  东城区", text(address, R.id.contact_city));
        ((EditText) address.findViewById(R.id.copy_edit)).setText("张海，13800000001，上海市浦东新区民生路1号");
        // Pasting name, phone and address as one text and tapping the parse button lets the screen
        // fill the region from the server's answer. The wait ends once the label no longer starts
        // with the default province.
        address.findViewById(R.id.post_address_btn).performClick();
        waitFor(() -> !text(address, R.id.contact_city).startsWith("北京市  "), 15000);
        address.findViewById(R.id.save_tv).performClick();
        waitFor(address::isFinishing, 15000);
        // Activities launched by hand are not linked, so the picker's result code and intent are
        // delivered to the form explicitly.
        shadowOf(form).receiveResult(pick.intent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        form.findViewById(R.id.tv_sub).performClick();
        Activity confirm = next(form, Cert2NewActivity.class);
        assertEquals("300元", text(confirm, R.id.cert_pay_price));
        ((CheckBox) confirm.findViewById(R.id.cb_xieyi)).setChecked(true);
        confirm.findViewById(R.id.tv_sub).performClick();
        Activity pay = next(confirm, Cert3NewActivity.class);
        // The sign-up request has to carry the certificate id and the street address parsed from
        // the pasted text.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("v1/cert/signupv2") && r.contains("id=202")
                && r.contains("contact_address=上海市浦东新区民生路1号")));
        // The first entry of the member's first order page is the order just made: type 2, unpaid
        // (pay_status 1).
        JSONObject order = ask("v1/member/orderV3/page", "page=1").getJSONArray("list").getJSONObject(0);
        assertEquals(2, order.getIntValue("type"));
        assertEquals(1, order.getIntValue("pay_status"));
        waitFor(() -> text(pay, R.id.cert_ordernum).length() > 0, 15000);
        assertEquals(order.getString("sub_order_number"), text(pay, R.id.cert_ordernum));
    }

    @Test
    public void theOrderListShowsTheMembersOrdersAndOpensOne() throws Exception {
        // an order the member made before, as the VIP screen asks for it
        String orderId = ask("v1/vip/buy", "ename=vip_month").getString("order_id");
        // The list and detail screens show the order number, which is fetched by the order id that
        // the purchase returned.
        String number = ask("v1/member/orderV3/info", "order_id=" + orderId).getString("order_number");
        Activity list = launch(OrderListNewActivity.class.getName(), new Intent());
        RecyclerView orders = list.findViewById(R.id.recycler_view);
        // the list loads when its refresh layout's delayed auto-refresh runs: let the screen's clock move
        waitFor(() -> {
            // Moving the main looper's clock by 100 ms each poll runs delayed messages that plain
            // idling would leave queued.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return orders.getAdapter() != null;
        }, 15000);
        View first = row(orders, 0);
        assertEquals(number, ((TextView) first.findViewById(R.id.item_order_num)).getText().toString());
        first.performClick();
        Activity detail = next(list, OrderDetailActivity.class);
        waitFor(() -> text(detail, R.id.order_detail_num).length() > 0, 15000);
        assertEquals("订单编号" + number, text(detail, R.id.order_detail_num));
        // 30元 is what the server charged for the vip_month plan bought above.
        assertEquals("30元", text(detail, R.id.item_money));
        // The first row of the detail's second list opens OrderActivity, which shows the same
        // order number.
        row(detail.findViewById(R.id.other_rv), 0).performClick();
        Activity order = next(detail, OrderActivity.class);
        waitFor(() -> text(order, R.id.tv_order_number).length() > 0, 15000);
        assertEquals(number, text(order, R.id.tv_order_number));

        // a deposit order whose balance has no supplement to pay yet: 立即支付 sends the member to customer service
        JSONObject owed = ask("v1/member/orderV3/info", "order_id=" + orderId);
        // The injected incomplete-order info has zero school visits left, and with it the pay
        // button leads to a dialog instead of a payment screen.
        owed.put("incompleteSubOrderInfo", JSON.parseObject("{\"incomplete_scene\":2,\"remains_report_school_times\":0,"
                + "\"incomplete_prompt_content\":\"请于{remains_report_school_times}补款\"}"));
        ((OrderDetailActivity) detail).updateData(new Gson().fromJson("{\"status\":200,\"data\":" + owed.toJSONString() + "}",
                new TypeToken<ResponseItem<OrderDetailBean>>() {}.getType()));
        // updateData has just redrawn the screen from the altered answer, so this tap acts on the
        // injected state.
        detail.findViewById(R.id.item_pay).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PerfectInfoDialog);
    }

    @Test
    public void buyingVipMakesAnUnpaidOrderAndLeavesTheLevel() throws Exception {
        Activity vip = launch(VipRechargeActivity.class.getName(), new Intent());
        RecyclerView plans = vip.findViewById(R.id.vr_rv);
        waitFor(() -> plans.getAdapter() != null, 15000);
        // The server offers three plans; row 1 is the quarterly one, whose label is checked before
        // tapping.
        assertEquals(3, plans.getAdapter().getItemCount());
        View quarter = row(plans, 1);
        assertEquals("季度会员（90天）", ((TextView) quarter.findViewById(R.id.item_name)).getText().toString());
        // The plan is selected before buying, so the buy request names ename=vip_quarter.
        quarter.performClick();
        vip.findViewById(R.id.vr_buy).performClick();
        Activity pay = next(vip, PayActivity.class);
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("v1/vip/buy") && r.contains("ename=vip_quarter")));
        waitFor(() -> text(pay, R.id.pay_money_tv).length() > 0, 15000);
        assertEquals("季度会员", text(pay, R.id.goods_name));
        // 78元 is the quarterly price as the server answers it.
        assertEquals("78元", text(pay, R.id.pay_money_tv));
        JSONObject order = ask("v1/member/orderV3/page", "page=1").getJSONArray("list").getJSONObject(0);
        // The payment button asks the server for a charge, which it refuses with the toast checked
        // next.
        pay.findViewById(R.id.zfb_img).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 15000);
        assertEquals("支付通道暂不可用", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("v1/charge/payv2")
                && r.contains("order_sub_pay_id=" + order.getString("order_sub_pay_id"))
                && r.contains("order_sub_pay_num=" + order.getString("sub_order_number"))));
        // After the refused charge the order is still unpaid (pay_status 1) and the member's
        // vip_level stays "0".
        assertEquals(1, ask("v1/member/orderV3/page", "page=1").getJSONArray("list").getJSONObject(0).getIntValue("pay_status"));
        assertEquals("0", ask("v1/member/info", "").getString("vip_level"));
        // the server's status check after a payment finds it unpaid: the page stays for another try
        ((PayActivity) pay).paySuccess();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
    }
}
