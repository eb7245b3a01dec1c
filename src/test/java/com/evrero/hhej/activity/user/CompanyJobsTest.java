/*
 * Robolectric tests that drive the company-side screens against a local stub server. Before each
 * test, startServer starts the stub, points the app at it through the hhej.server system property,
 * logs in uid 10002 as type 2, and steps through the guide and a second start until the area data
 * is cached. Each test reaches later screens by taking the intents a screen started from
 * Robolectric's shadow queue and launching them again. Results go back through receiveResult, and
 * the requests the app made are checked by scanning the stub server's request log.
 */
package com.evrero.hhej.activity.user;

import static com.evrero.hhej.StartApp.launch;
import static com.evrero.hhej.StartApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.GuideActivity;
import com.evrero.hhej.activity.StartupActivity;
import com.evrero.hhej.activity.Job.JobHuntingActivity;
import com.evrero.hhej.activity.Job.JobManagementActivity;
import com.evrero.hhej.activity.h5.AppToWebActivity;
import com.evrero.hhej.activity.selector.AreaSelectorActivity;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.fragment.CORPFragment;
import com.evrero.hhej.fragment.JobHuntingCompanyFragmentNew;
import com.evrero.hhej.fragment.MeFragment;
import com.evrero.hhej.stubserver.StubServer;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.view.AppStatusConstant;
import com.evrero.hhej.view.AppStatusManager;
import com.evrero.hhej.view.MyTextarea;
import com.evrero.hhej.widget.SuperSwipeRefreshLayout;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.yalantis.ucrop.UCropActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import javax.imageio.ImageIO;

/** The company members' jobs: a new company's profile and licence (sample uid 10005), the published jobs of 10002, the CVs sent to them and the crew's resumes. */
@RunWith(RobolectricTestRunner.class)
public class CompanyJobsTest {

    /**
     * Replaced in each test; saw reads its request log, and stopServer stops it.
     */
    private StubServer server;
    /**
     * The second StartupActivity, kept so the crew test can use it as the Context for reading a
     * string key.
     */
    private Activity startup;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // Each test sets the address the app is pointed at; the second test later replaces it with
        // an unreachable one.
        System.setProperty("hhej.server", server.baseUrl());
        AppStatusManager.getInstance().setAppStatus(AppStatusConstant.STATUS_NORMAL); // the launcher has run
        // The login is stored before the first launch, so the startup sequence runs as company
        // 10002.
        logIn("10002", "2");
        // the first start shows the guide; the start after it caches the base data (areas, job names) that these screens read
        Activity guide = next(launch(StartupActivity.class.getName(), new Intent()), GuideActivity.class);
        guide.findViewById(R.id.tv_immediate_experience).performClick();
        startup = next(guide, StartupActivity.class);
        until(() -> ACache.get(startup).getAsObject("areadata") != null);
    }

    @After
    public void stopServer() {
        // Clearing the login and the property keeps one test's user and address from carrying into
        // the next test's setup.
        UserInfoSPCache.getInstance().clear();
        System.clearProperty("hhej.server");
        server.stop();
    }

    private static void logIn(String uid, String type) {
        // The JSON is built by concatenation with uid and type unescaped, so they must contain no
        // quotes. The token is always "stub-token-" plus the uid, a form the crew test repeats in
        // its direct request.
        UserInfoSPCache.getInstance().setLoginInfo(JSON.parseObject("{\"uid\":\"" + uid + "\",\"type\":\"" + type + "\",\"token\":\"stub-token-"
                + uid + "\",\"web_token\":\"stub-token-" + uid + "\",\"audit_status\":\"1\"}"));
    }

    /** The next screen of the expected class (the pickers and the system chooser started before it may still stand in the queue). */
    private static Activity next(Activity from, Class<?> expected) throws Exception {
        Intent intent;
        // Each pass waits until some start is queued and then removes it. Starts without an
        // explicit component, such as a chooser, are consumed and skipped, as are starts of other
        // classes, so a later call on the same screen won't see them.
        do {
            until(() -> shadowOf(from).peekNextStartedActivity() != null);
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent.getComponent() == null || !expected.getName().equals(intent.getComponent().getClassName()));
        // The popped intent is reused, so its extras and data reach the launched screen.
        return launch(expected.getName(), intent);
    }

    private static View layout(View root) {
        // An exact 1080x1920 pass makes the RecyclerViews create and bind holders; without a
        // layout, findViewHolderForAdapterPosition returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** The text a view of the list's row shows, as the list's adapter bound it. */
    private static String row(RecyclerView list, int position, int id) {
        // The whole window is laid out so the list gets its size from its parents. The position
        // must fall in a row that fits on the 1920-pixel screen.
        layout(list.getRootView());
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The text of a view in the row the list's adapter binds at the position. */
    private static String cv(ListView list, int position, int id) {
        // The adapter is asked for a fresh row with no convertView, so this needs no layout. Valid
        // positions are below getCount minus the footer count.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private boolean saw(String path, String param) {
        // A request line matches when it holds the path between a space and "?" and holds the
        // parameter text anywhere, so only query-string requests count.
        return server.requests().stream().anyMatch(r -> r.contains(" " + path + "?") && r.contains(param));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The corporate me-page is a tab of the home page, which keeps its fragments in static fields: it is hosted alone here. */
    private static FragmentActivity meFragment() {
        // setup() takes the host through resume, and commitNow attaches the fragment at once, so
        // its views exist when this returns.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeFragment()).commitNow();
        return host;
    }

    /** Hands the screen a photo through the picker stand-in (the system gallery answers with a JPEG file), as the result it asked for. */
    private static void pickPhoto(Activity screen) throws Exception {
        var opened = shadowOf(screen).getNextStartedActivityForResult();
        // Starts queued for a result before the album are consumed here.
        while (!EasyPhotosActivity.class.getName().equals(opened.intent.getComponent().getClassName())) {
            opened = shadowOf(screen).getNextStartedActivityForResult(); // screens started before it
        }
        Activity album = launch(EasyPhotosActivity.class.getName(), opened.intent);
        File jpeg = File.createTempFile("photo", ".jpg");
        // A 64x48 RGB image written as a temp JPEG is what the gallery returns.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // The album's own gallery request gets RESULT_OK with the file's URI. The album's
        // resulting code and intent are then handed to the screen under the screen's original
        // request intent, so it matches its own request.
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        shadowOf(screen).receiveResult(opened.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
    }

    @Test
    public void aNewCompanyPicksItsCityAndLogoSavesItsProfileAndUploadsItsLicence() throws Exception {
        // This replaces the 10002 login made in setup.
        logIn("10005", "2"); // a company without name or logo, which the login sends here
        CorpInfoActivity info = (CorpInfoActivity) launch(CorpInfoActivity.class.getName(), new Intent());
        until(() -> text(info, R.id.tv_address).length() > 0); // the empty profile has loaded
        // The two arrays are paired by index and must stay the same length.
        int[] fields = {R.id.et_corp_name, R.id.et_abbreviation, R.id.et_email, R.id.et_detailed, R.id.et_name, R.id.et_tell};
        String[] values = {"南通远洋船务有限公司", "南通远洋", "hr@ntyy.example", "崇川区江海大道1号", "周经理", "13900000005"};
        for (int i = 0; i < fields.length; i++) ((EditText) info.findViewById(fields[i])).setText(values[i]);
        ((MyTextarea) info.findViewById(R.id.et_introduce)).getTextarea_et().setText("沿海船舶管理。");

        info.findViewById(R.id.rl_address).performClick();
        var city = shadowOf(info).getNextStartedActivityForResult();
        Activity areas = launch(AreaSelectorActivity.class.getName(), city.intent);
        ((ListView) areas.findViewById(R.id.lv_province)).performItemClick(null, 1, 1);
        ((ListView) areas.findViewById(R.id.lv_city)).performItemClick(null, 1, 1);
        // Passing the request's intent lets receiveResult find the request code the screen used.
        shadowOf(info).receiveResult(city.intent, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        assertEquals("江苏 南通", text(info, R.id.tv_address));

        info.findViewById(R.id.rl_logo).performClick();
        pickPhoto(info);
        // After the photo, the screen starts the cropper for a result, and its answer is forwarded
        // unchanged.
        var crop = shadowOf(info).getNextStartedActivityForResult();
        Activity cropper = launch(UCropActivity.class.getName(), crop.intent);
        shadowOf(info).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        until(() -> !ShadowDialog.getLatestDialog().isShowing()); // the upload's progress
        // The uploaded name comes from the cropper's output file.
        assertTrue(saw("v1/uploadmorefileoss", "uCrop.jpg"));

        ArrayList<View> found = new ArrayList<>();
        // The button is found by its label and the first match is clicked, so another view with
        // that text earlier in the tree would be picked instead.
        layout(info.getWindow().getDecorView()).findViewsWithText(found, "下一步", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        CorpCertificationActivityNew licence = (CorpCertificationActivityNew) next(info, CorpCertificationActivityNew.class);
        // The profile save, sent on 下一步, carries the chosen city and the uploaded logo's path from
        // the steps above.
        assertTrue(saw("v1/member/company/updinfo", "city_id=320600"));
        assertTrue(saw("v1/member/company/updinfo", "avatar=uploads/"));

        // Only slots 1 and 3 are filled. Each click opens an agreement dialog that must be
        // accepted before the picker starts, and idling the looper runs what the click posted.
        for (int slot : new int[]{R.id.add_image1, R.id.add_image3}) {
            licence.findViewById(slot).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 同意
            ShadowLooper.idleMainLooper();
            pickPhoto(licence);
            until(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        // The list is cleared first so index 0 is the submit button and not the earlier 下一步.
        found.clear();
        layout(licence.getWindow().getDecorView()).findViewsWithText(found, "提交", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // The completion screen is started only after a successful submit, so next waits for it.
        next(licence, CorpRegisterCompleteActivity.class);
        assertTrue(saw("v1/member/company/license/v2", "business=uploads/"));
        assertTrue(saw("v1/member/company/license/v2", "crew_service=uploads/"));

        // the saved profile and its city come back on the next visit
        CorpInfoActivity again = (CorpInfoActivity) launch(CorpInfoActivity.class.getName(), new Intent());
        // The name field fills only when the saved profile has loaded.
        until(() -> text(again, R.id.et_corp_name).length() > 0);
        assertEquals("南通远洋船务有限公司 江苏 南通", text(again, R.id.et_corp_name) + " " + text(again, R.id.tv_address));
    }

    @Test
    public void theCompanysResumeManagementListsCrewResumesAndNarrowsByTheRoute() throws Exception {
        FragmentActivity corp = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        corp.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CORPFragment()).commitNow();
        RecyclerView tools = corp.findViewById(R.id.crop_view_my);
        // Rows are bound asynchronously, so the test waits for a non-empty adapter before reading
        // row 0.
        until(() -> tools.getAdapter() != null && tools.getAdapter().getItemCount() > 0);
        assertEquals("简历管理", row(tools, 0, R.id.title));
        // The click is sent to the item_layout child of the row, not to the row view.
        tools.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_layout).performClick();
        FragmentActivity hunting = (FragmentActivity) next(corp, JobHuntingActivity.class);
        layout(hunting.getWindow().getDecorView());
        // The page is found by its type among the activity's fragments; get() throws if there is
        // none.
        View page = hunting.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof JobHuntingCompanyFragmentNew).findFirst().get().getView();
        ListView cvs = page.findViewById(R.id.lv_rush_info);
        until(() -> cvs.getCount() - cvs.getFooterViewsCount() == 3); // the load-more footer follows the rows
        // The names are read in the order the server returned them.
        assertEquals("陈涛 孙磊 周宁", cv(cvs, 0, R.id.name) + " " + cv(cvs, 1, R.id.name) + " " + cv(cvs, 2, R.id.name));
        assertTrue(cv(cvs, 0, R.id.position_age).startsWith("二副"));
        assertEquals("散货船,油轮", cv(cvs, 0, R.id.ship_type));

        // the route picker: 沿海航区 leaves the one crew member of that route
        page.findViewById(R.id.cb_default2).performClick();
        ArrayList<View> wheels = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(wheels, "确定", View.FIND_VIEWS_WITH_TEXT);
        // The wheel is reached from the confirm button: up two parents, then the third child and
        // its first child. Any change to the dialog's view tree breaks these casts.
        NumberPicker wheel = (NumberPicker) ((ViewGroup) ((ViewGroup) wheels.get(0).getParent().getParent()).getChildAt(2)).getChildAt(0);
        // The listener is called directly because NumberPicker.setValue does not notify it; moving
        // from index 0 to 2 selects 沿海航区.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, 2);
        // Confirming applies the route and reloads the list with a route filter.
        wheels.get(0).performClick();
        until(() -> cvs.getCount() - cvs.getFooterViewsCount() == 1);
        assertTrue(saw("v1/member/cv/v3/getpage", "cert_ship_route=coastal"));
        assertEquals("孙磊 沿海航区 | 乙类", cv(cvs, 0, R.id.name) + " " + cv(cvs, 0, R.id.cert_info));

        // with the server out of reach, the company page's loading dialog and spinner go away again
        System.setProperty("hhej.server", "http://127.0.0.1:1/");
        FragmentActivity offline = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        offline.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CORPFragment()).commitNow();
        // The dialog is taken right after commitNow, while the fragment's first load shows it.
        Dialog loading = ShadowDialog.getLatestDialog();
        until(() -> !loading.isShowing());
        assertFalse(((SuperSwipeRefreshLayout) offline.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    @Test
    public void jobManagementListsTheOpenAndTheStoppedJobsOfTheCompany() throws Exception {
        FragmentActivity me = meFragment();
        me.findViewById(R.id.btn_job).performClick();
        JobManagementActivity jobs = (JobManagementActivity) next(me, JobManagementActivity.class);
        ArrayList<RecyclerView> lists = new ArrayList<>();
        // One list per fragment, in the manager's order: index 0 holds the open jobs and index 1
        // the stopped ones.
        for (Fragment f : jobs.getSupportFragmentManager().getFragments()) lists.add(f.getView().findViewById(R.id.recycler_view));
        until(() -> lists.get(0).getAdapter() != null && lists.get(1).getAdapter() != null);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) lists.get(0).getAdapter()).getData().size());
        assertEquals("二副 值班水手", row(lists.get(0), 0, R.id.job_info1) + " " + row(lists.get(0), 1, R.id.job_info1));
        assertEquals("轮机长", row(lists.get(1), 0, R.id.job_info1));
        // The open list is the request with do_status=0.
        assertTrue(saw("v1/job/v3/publish/getmypage", "do_status=0"));

        lists.get(0).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The start is peeked before next consumes it, keeping the intent the result must be
        // delivered against.
        Intent opened = shadowOf(jobs).peekNextStartedActivity();
        // Row 0 opens the web job page with id 701.
        assertEquals("701", ((AppToWebActivity) next(jobs, AppToWebActivity.class)).getIntent().getStringExtra("id"));
        // the job page answers 6 once the job is stopped or deleted, and the job leaves the open ones
        shadowOf(jobs).receiveResult(opened, 6, null);
        // The open list goes from 2 jobs to 1.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) lists.get(0).getAdapter()).getData().size());
    }

    @Test
    public void aCrewMembersApplicationShowsInTheCompanysResumeManagement() throws Exception {
        // A crew member, type 1, applies before the company looks.
        logIn("10001", "1");
        // the job intention he saved before (without one the server answers an application with 408)
        try (InputStream in = new URL(server.baseUrl() + "v1/member/job/intention/save?expected_position=able_seaman&token=stub-token-10001").openStream()) {
            // Reading the whole body makes sure the server has handled the request before the test
            // goes on.
            in.readAllBytes();
        }
        // The job page gets from=1, the URL stored under job_detail, job 702 and its company
        // 10002.
        AppToWebActivity job = (AppToWebActivity) launch(AppToWebActivity.class.getName(), new Intent().putExtra("from", 1)
                .putExtra("url", AndroidUtils.getStringByKey(startup, "job_detail")).putExtra("id", "702").putExtra("uid", "10002"));
        until(() -> "投递简历".equals(text(job, R.id.tv_bt2)));
        job.findViewById(R.id.tv_bt2).performClick();
        // Clicking 投递简历 brings up nobtn; clicking it is the path that sends the application here.
        until(() -> job.findViewById(R.id.nobtn).isShown());
        job.findViewById(R.id.nobtn).performClick();
        until(() -> "已投递".equals(text(job, R.id.tv_bt2)));

        // The stored login returns to the company, whose resume management should now hold the new
        // application.
        logIn("10002", "2");
        FragmentActivity me = meFragment();
        me.findViewById(R.id.btn_resunme).performClick();
        ResumeManagementActivity cvs = (ResumeManagementActivity) next(me, ResumeManagementActivity.class);
        RecyclerView list = cvs.findViewById(R.id.recycler_view);
        until(() -> list.getAdapter() != null);
        // Exactly one application, from the crew member 张海, is listed, with the status 待处理.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertTrue(row(list, 0, R.id.cv_info1).startsWith("张海"));
        assertEquals("待处理", row(list, 0, R.id.status_tv));
    }
}
