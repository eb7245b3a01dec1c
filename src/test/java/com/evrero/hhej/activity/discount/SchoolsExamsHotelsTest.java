/*
 * Drives four member flows on screens built under Robolectric, with a stub HTTP server in place of
 * the backend: the school list filtered by province, a hospital exam booked through to an unpaid
 * order, a hotel room reserved, and one page of the home feed's articles. Each test starts its
 * screen either by hosting a fragment in the empty Host activity or by launching an activity with
 * extras. It then clicks through, taking each screen from the one before with next, and finally
 * checks both the texts shown and the requests the stub recorded. The helpers read text by walking
 * the view tree after a forced layout, and wait on data that arrives asynchronously.
 */
package com.evrero.hhej.activity.discount;

import static com.evrero.hhej.StartApp.launch;
import static com.evrero.hhej.StartApp.nextIntent;
import static com.evrero.hhej.StartApp.next;
import static com.evrero.hhej.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSON;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.*;
import com.evrero.hhej.activity.pay.*;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.fragment.*;
import com.evrero.hhej.stubserver.StubServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.evrero.hhej.view.AppStatusConstant;
import com.evrero.hhej.view.AppStatusManager;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 14 (schools and hospitals, booking a physical exam or a hotel) and job 3 (the home feed's articles), as member 10001. */
@RunWith(RobolectricTestRunner.class)
public class SchoolsExamsHotelsTest {

    /** A plain activity that hosts the fragment under test. */
    public static class Host extends AppCompatActivity {}

    /**
     * Created fresh for every test in start and stopped in stop, so one test's recorded requests
     * never reach another's checks.
     */
    private StubServer server;

    @Before
    public void start() {
        // The stub's base URL is put into the system property hhej.server before any screen is
        // built, so the screens each test builds send their requests to this stub.
        server = StubServer.start(0);
        System.setProperty("hhej.server", server.baseUrl());
        AppStatusManager.getInstance().setAppStatus(AppStatusConstant.STATUS_NORMAL); // the launcher has run
        // The sample member's login, with a uid and a token, is stored before each test, so the
        // screens make their requests as that member.
        UserInfoSPCache.getInstance().setLoginInfo(JSON.parseObject("{\"uid\":\"10001\",\"phone\":\"13800000001\",\"user_name\":\"张海\",\"type\":\"1\",\"token\":\"stub-token-10001\",\"web_token\":\"stub-token-10001\"}"));
    }

    @After
    public void stop() {
        // The property is cleared before the server stops, so no later test can read the address
        // of a server that is gone.
        System.clearProperty("hhej.server");
        server.stop();
    }

    private static Host host(Fragment fragment) {
        // setup() runs the activity through create, start and resume, so it has a window to take
        // the fragment.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow adds the fragment at once rather than on a later looper pass, so its views can
        // be found as soon as host returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** The texts shown under the view, after a layout pass. */
    private static List<String> texts(View v) {
        // A RecyclerView only creates its row views during layout, so without this exact 1080 by
        // 4000 pass a list would show no child text. The pass runs again at every level of the
        // recursion.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        // Text views with empty text are skipped, so blank labels never appear in the result.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        // The walk goes depth-first through children in index order, so texts come out in view
        // order; tests rely on that order, for example the name-then-price pairs of the exam
        // items.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    private static RecyclerView listShowing(Activity screen, int id, String text) throws Exception {
        RecyclerView list = screen.findViewById(id);
        // Polls until the adapter is set and the text has appeared in the laid-out rows, with a
        // bound of 15000 handed to waitFor.
        waitFor(() -> list.getAdapter() != null && texts(list).contains(text), 15000);
        // The check is repeated as an assertion so the test fails here if the wait ended without
        // the text.
        assertTrue(texts(list).contains(text));
        return list;
    }

    private static String shown(Activity screen, int id) throws Exception {
        // Waits for the view to show any non-empty text, since the value is filled in after a
        // response arrives.
        waitFor(() -> ((TextView) screen.findViewById(id)).getText().length() > 0, 15000);
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) { ((EditText) screen.findViewById(id)).setText(text); }

    private static String page(Activity screen) { return shadowOf((WebView) screen.findViewById(R.id.wv_shop)).getLastLoadedUrl(); }

    /**
     * True when at least one recorded request contains every part as a substring. The parts must
     * all occur in the same request, not spread over several.
     */
    private boolean sent(String... parts) { return server.requests().stream().anyMatch(r -> Arrays.stream(parts).allMatch(r::contains)); }

    private static void search(Activity screen, String words) {
        type(screen, R.id.et, words);
        shadowOf(screen).setCurrentFocus(screen.findViewById(R.id.et));
        // Only an ENTER key-down is dispatched, to the field that was just made the current focus;
        // no key-up follows.
        screen.findViewById(R.id.et).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void schoolsListByProvinceAndOpenTheirPage() throws Exception {
        Host host = host(SchoolFragment.newInstance());
        listShowing(host, R.id.school_rv, "上海海事培训中心");
        assertTrue(texts(host.findViewById(R.id.city_rv)).containsAll(List.of("上海", "江苏", "山东")));
        ((RecyclerView) host.findViewById(R.id.city_rv)).getChildAt(1).performClick();
        RecyclerView schools = listShowing(host, R.id.school_rv, "南京航运学校");
        // The first province's school must be gone, so the new list replaces the old one rather
        // than adding to it.
        assertTrue(texts(schools).contains("南通航海培训中心") && !texts(schools).contains("上海海事培训中心"));
        assertTrue(sent("v1/school/list", "prov_id=320000"));
        // Row 0 is the first school of the new province; its details page must load with id 302.
        schools.getChildAt(0).performClick();
        Activity school = next(host, CommonDetailsActivity.class);
        assertTrue(page(school).contains("&id=302&"));
        assertEquals("在线报名", shown(school, R.id.tv_enroll));
    }

    @Test
    public void aHospitalsExamIsBookedAsAnUnpaidOrder() throws Exception {
        // With extra type 2 the search screen lists hospitals, as the results below show.
        Activity search = launch(MySearchActivity.class.getName(), new Intent().putExtra("type", 2));
        search(search, "上海");
        RecyclerView hospitals = listShowing(search, R.id.recycler_view, "上海港口医院");
        // Exactly one hospital matches the search words.
        assertEquals(1, hospitals.getAdapter().getItemCount());
        hospitals.getChildAt(0).performClick();
        Activity hospital = next(search, CommonDetailsActivity.class);
        assertTrue(page(hospital).contains("&id=401&"));
        assertEquals("在线预约", shown(hospital, R.id.tv_enroll));
        hospital.findViewById(R.id.tv_enroll).performClick();
        // Booking on the hospital's page opens a second search screen that lists that hospital's
        // exams.
        Activity exams = next(hospital, MySearchActivity.class);
        listShowing(exams, R.id.recycler_view, "船员健康证体检套餐").getChildAt(0).performClick();
        // The exam list was fetched by searching for the hospital's name, not by an id.
        assertTrue(sent("v1/hospital/searchhospital", "kword=上海港口医院"));
        Activity exam = next(exams, DiscountDetailsActivity.class);
        assertEquals("280", shown(exam, R.id.tv_money));
        assertTrue(page(exam).contains("id=501"));
        exam.findViewById(R.id.tv_enroll).performClick();
        // Booking on the exam page first asks for confirmation in a dialog; its ok button leads to
        // the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        PhysicalActivity form = (PhysicalActivity) next(exam, PhysicalActivity.class);
        ListView items = form.findViewById(R.id.lv);
        waitFor(() -> items.getAdapter() != null, 15000);
        // Each row gives its name and then its price, so the expected list holds two items, the
        // base exam at 280 and the extra at 60.
        assertEquals(List.of("基础体检", "280", "视力色觉专项", "60"), texts(items));
        // Position 1 is the second row, the extra item. Selecting it raises the total from 280 to
        // 280 + 60 = 340, which the form shows with one decimal place.
        items.performItemClick(items.getChildAt(1), 1, 1); // 视力色觉专项 beside the required item
        assertEquals("340.0元", shown(form, R.id.tv_money));
        type(form, R.id.et_name, "张海");
        type(form, R.id.et_tell, "13800000001");
        type(form, R.id.et_card, "310101199001011234");
        form.findViewById(R.id.lnl_star).performClick();
        Calendar day = Calendar.getInstance(); // the hospital asks for one day ahead: today is refused
        // The date callback is called directly with a null picker instead of going through the
        // dialog. Calendar.MONTH is zero-based and is passed as-is, as a date picker would pass
        // it.
        form.onDateSet(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        assertEquals("需提前1天预订", ShadowToast.getTextOfLatestToast());
        // Seven days ahead meets the hospital's one-day notice, so this date is accepted.
        day.add(Calendar.DAY_OF_MONTH, 7);
        form.onDateSet(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        form.findViewById(R.id.tv_sub).performClick();
        Activity confirm = next(form, BeforePayActivity.class);
        assertEquals("340", shown(confirm, R.id.price));
        confirm.findViewById(R.id.yuyue_btn).performClick();
        Activity pay = next(confirm, CheckPayActivity.class);
        assertEquals("340", shown(pay, R.id.price));
        // The signup request carries the chosen item ids joined with a leading comma.
        assertTrue(sent("v1/hospital/signupv2", "item_id=,5011,5012"));
        // %tF formats the calendar as year-month-day, so the booked day must appear in the remark.
        assertTrue(shown(pay, R.id.remark).contains(String.format("%tF", day)));
        assertEquals("船员健康证体检套餐", shown(pay, R.id.item_title));
        // Reaching the pay screen must not ask the server for a payment status.
        assertFalse(sent("pay/status"));
    }

    @Test
    public void aHotelRoomIsReservedAsAnOrderToPay() throws Exception {
        // The details screen is opened directly as a hotel with type 0 and id 601, with no list in
        // between.
        Activity hotel = launch(DiscountDetailsActivity.class.getName(), new Intent().putExtra("type", 0).putExtra("id", "601"));
        assertEquals("260", shown(hotel, R.id.tv_money));
        hotel.findViewById(R.id.tv_enroll).performClick();
        SubmitDiscountActivity form = (SubmitDiscountActivity) next(hotel, SubmitDiscountActivity.class);
        type(form, R.id.et_name, "张海");
        type(form, R.id.et_tell, "13800000001");
        form.findViewById(R.id.lnl_star).performClick();
        // The start date is given straight to the form's callback with the start marker instead of
        // through a picker.
        form.onDatePicked("2027-01-12", SubmitDiscountActivity.DATE_MARK_START);
        form.findViewById(R.id.et_desc).performClick();
        // Clicking the description field opens a popup window; its second option is picked before
        // the form is sent.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_2).performClick();
        form.findViewById(R.id.tv_sub).performClick();
        Activity pay = next(form, PayActivity.class);
        // The reserve request must carry the picked arrival date and an end date that the form
        // works out.
        assertTrue(sent("v1/hotel/reserve", "arrival_date=2027-01-12", "end_date=2027-01-14"));
        assertEquals("海港之家酒店", shown(pay, R.id.goods_name));
    }

    @Test
    public void homeFeedListsTheCategorysArticlesByThePageSent() throws Exception {
        Host host = host(ListFragment.newInstance(2, false, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), false, "0", "0"));
        RecyclerView feed = listShowing(host, R.id.home_recycler, "长江航运夏季安全提示");
        // The stub returns a single article for this category.
        assertEquals(1, feed.getAdapter().getItemCount());
        assertTrue(sent("v1/information/list", "category_id=2", "page=1"));
        // one page only: pulling for more asks for no page 2 and the footer says there is nothing more
        SmartRefreshLayout pull = host.findViewById(R.id.myswipeRefreshLayout);
        // Starts a load-more as if the member pulled up at the end of the list.
        pull.autoLoadMore();
        // The main looper is run for three seconds so the load-more can finish and the footer can
        // change its text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(texts(pull).contains(host.getString(R.string.footer_nothing)));
        // No second page may be requested once the first page shows there is nothing more.
        assertFalse(sent("v1/information/list", "page=2"));
        feed.getChildAt(0).findViewById(R.id.news_itemlayout).performClick();
        // The article opens a web screen with its own page address as the url extra. nextIntent
        // only reads the intent, so no screen is built for it.
        assertEquals("https://h5.app-host.example/pages/news/1002", nextIntent(host, ToolsDescActivity.class).getStringExtra("url"));
        // The view count is reported asynchronously after the click, so the test waits for that
        // request first.
        waitFor(() -> sent("v1/information/add_views", "id=1002"), 15000);
        assertTrue(sent("v1/information/add_views", "id=1002"));
    }
}
