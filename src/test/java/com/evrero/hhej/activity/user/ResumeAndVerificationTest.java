/*
 * Runs two member journeys against a StubServer whose base URL is handed over in the hhej.server
 * system property. Before each test, setup starts a fresh server and performs a first start:
 * StartupActivity, then the guide, then StartupActivity again. It then waits until base data is
 * cached in ACache. A member is logged in by writing login info straight to UserInfoSPCache.
 * Because Robolectric starts no real activities, the helpers launch each intent the screen under
 * test started and feed the result back with receiveResult. The server's request log is checked
 * with saw, and until polls for asynchronous work.
 */
package com.evrero.hhej.activity.user;

import static com.evrero.hhej.StartApp.launch;
import static com.evrero.hhej.StartApp.nextIntent;
import static com.evrero.hhej.StartApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.GuideActivity;
import com.evrero.hhej.activity.StartupActivity;
import com.evrero.hhej.activity.Job.PublishIntentionActivity;
import com.evrero.hhej.activity.h5.AppToWebActivity;
import com.evrero.hhej.activity.h5.AppToWebActivityGeneral;
import com.evrero.hhej.activity.selector.JobSelectorActivity;
import com.evrero.hhej.activity.selector.SimpleSelectorActivity;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.stubserver.StubServer;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.view.AppStatusConstant;
import com.evrero.hhej.view.AppStatusManager;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The job intention (pick, save, shown again) and the real-name verification that a 4045 answer asks for. */
@RunWith(RobolectricTestRunner.class)
public class ResumeAndVerificationTest {

    /**
     * Started anew for each test; saw searches its request log.
     */
    private StubServer server;
    /**
     * The second StartupActivity, kept so the tests can read the cached resume URL and the
     * job_detail key through its context.
     */
    private Activity startup;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // Set before any activity is launched, and cleared again in stopServer.
        System.setProperty("hhej.server", server.baseUrl());
        AppStatusManager.getInstance().setAppStatus(AppStatusConstant.STATUS_NORMAL); // the launcher has run
        // first start: the guide, then the start again, which caches the base data
        Activity guide = launch(GuideActivity.class.getName(), nextIntent(launch(StartupActivity.class.getName(), new Intent()), GuideActivity.class));
        // Tapping the guide's button starts the second StartupActivity, whose intent nextIntent
        // picks up on the next line.
        guide.findViewById(R.id.tv_immediate_experience).performClick();
        startup = launch(StartupActivity.class.getName(), nextIntent(guide, StartupActivity.class));
        // Waits until memberCvH5Url is in ACache. The verification test later compares the resume
        // URL it opens against this value.
        until(() -> ACache.get(startup).getAsString("memberCvH5Url") != null);
    }

    @After
    public void stopServer() {
        // Removes the login written by logIn so the next test starts logged out.
        UserInfoSPCache.getInstance().clear();
        System.clearProperty("hhej.server");
        server.stop();
    }

    /**
     * Writes a login record for this uid with type 1 and tokens built from the uid. Activities
     * launched afterwards then act as that member without passing through a login screen.
     */
    private static void logIn(String uid) {
        UserInfoSPCache.getInstance().setLoginInfo(JSON.parseObject("{\"uid\":\"" + uid + "\",\"type\":\"1\",\"token\":\"stub-token-"
                + uid + "\",\"web_token\":\"stub-token-" + uid + "\"}"));
    }

    /**
     * True when some logged request contains a space, the path and a question mark, and also
     * contains this parameter text anywhere in the same entry.
     */
    private boolean saw(String path, String param) {
        return server.requests().stream().anyMatch(r -> r.contains(" " + path + "?") && r.contains(param));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the form row of this field, picks the row at this position in the selector it opens, and hands the choice back. */
    private static void pick(Activity form, int field, int position) throws Exception {
        ((View) form.findViewById(field).getParent()).performClick();
        // Kept because receiveResult must be given the same intent the form started in order to
        // route the selector's result back.
        Intent opened = nextIntent(form, SimpleSelectorActivity.class);
        Activity selector = launch(SimpleSelectorActivity.class.getName(), opened);
        ((ListView) selector.findViewById(R.id.lv_selector)).performItemClick(null, position, position);
        // A single tap finishes the selector, so its result code and intent are already set when
        // they are read.
        assertTrue(selector.isFinishing());
        // Robolectric does not deliver results by itself; this call hands the selector's answer to
        // the form's onActivityResult.
        shadowOf(form).receiveResult(opened, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    @Test
    public void aSeafarerPicksAndSavesAJobIntentionAndSeesItAgain() throws Exception {
        logIn("10001");
        PersonalIntentionActivity mine = (PersonalIntentionActivity) launch(PersonalIntentionActivity.class.getName(), new Intent());
        // The add row gets its click listener only once the list answer has arrived, so the test
        // waits for it before tapping.
        until(() -> mine.findViewById(R.id.lnl_add).hasOnClickListeners());
        mine.findViewById(R.id.lnl_add).performClick();
        Intent add = nextIntent(mine, PublishIntentionActivity.class);
        PublishIntentionActivity form = (PublishIntentionActivity) launch(PublishIntentionActivity.class.getName(), add);
        // The month is read from the form rather than computed, so the assertions do not depend on
        // the current date.
        String month = fillAndSave(form);
        // The save request must carry the post chosen in the job selector and the exact month text
        // the form showed.
        assertTrue(saw("v1/member/job/intention/save", "expected_position=second_officer"));
        assertTrue(saw("v1/member/job/intention/save", "aboard_date=" + month));

        // the list page asks the server again and shows what it stored
        shadowOf(mine).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // The edit row turning visible signals that the refreshed list has been bound and the
        // texts below are set.
        until(() -> mine.findViewById(R.id.lnl_edit).getVisibility() == View.VISIBLE);
        assertEquals("求职中", text(mine, R.id.tv_static));
        assertEquals("二副   甲类", text(mine, R.id.tv_position));
        assertEquals("1~1.2万", text(mine, R.id.tv_money));
        // The last part of the address line is whatever the form showed for field 5, so its value
        // is not fixed here.
        assertEquals("散货船 | 1-3万吨 | " + text(form, R.id.tv_5), text(mine, R.id.tv_ads));
        // The spacing is exact: two spaces after the month text and three before the last part.
        assertEquals(month + "可上船  上海   3年", text(mine, R.id.tv_data));
    }

    /** Picks the second officer's post and a choice in each field of the intention form, saves it and answers the month picked. */
    private static String fillAndSave(PublishIntentionActivity form) throws Exception {
        ((View) form.findViewById(R.id.tv_1).getParent()).performClick();
        // Launches the job selector from the intent the first form row started.
        Intent jobs = nextIntent(form, JobSelectorActivity.class);
        Activity jobSelector = launch(JobSelectorActivity.class.getName(), jobs);
        ListView types = jobSelector.findViewById(R.id.lv);
        // Builds the first group's row straight from the adapter. It must be 驾驶部, and its grid
        // cell at position 1 is the post the form then shows as 二副.
        View deck = types.getAdapter().getView(0, null, types);
        assertEquals("驾驶部", ((TextView) deck.findViewById(R.id.tv_name)).getText().toString());
        ((GridView) deck.findViewById(R.id.gridview)).performItemClick(null, 1, 1);
        shadowOf(form).receiveResult(jobs, shadowOf(jobSelector).getResultCode(), shadowOf(jobSelector).getResultIntent());
        assertEquals("二副", text(form, R.id.tv_1));
        // Choosing that post makes lnl_haishang visible before the other fields are picked.
        assertEquals(View.VISIBLE, form.findViewById(R.id.lnl_haishang).getVisibility());
        // The row positions are fixed, so the texts asserted in the list test rely on each
        // selector keeping its order.
        pick(form, R.id.tv_2, 9);
        pick(form, R.id.tv_3, 0);
        pick(form, R.id.tv_4, 1);
        pick(form, R.id.tv_5, 0);
        // The date row opens a dialog rather than an activity. Its confirm button is found by the
        // text 确定 in the latest dialog's window, and the first match is tapped.
        form.findViewById(R.id.lnl_6).performClick();
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        // Read after confirming, so it holds whatever month the dialog showed when it opened.
        String month = text(form, R.id.tv_6);
        form.findViewById(R.id.operate).performClick();
        // The form finishes only after the save, so once it does, the save request is in the
        // server log before the caller checks it.
        until(form::isFinishing);
        return month;
    }

    @Test
    public void anUnverifiedMemberVerifiesHisNameSavesAJobIntentionAndThenHisApplicationGoesThrough() throws Exception {
        // Member 10003 opens job 701 with uid 10002, through the URL the app stored under
        // job_detail.
        logIn("10003");
        AppToWebActivity job = (AppToWebActivity) launch(AppToWebActivity.class.getName(), new Intent().putExtra("from", 1)
                .putExtra("url", AndroidUtils.getStringByKey(startup, "job_detail")).putExtra("id", "701").putExtra("uid", "10002"));
        // The button reads 投递简历 only once the page has loaded its state.
        until(() -> "投递简历".equals(text(job, R.id.tv_bt2)));
        job.findViewById(R.id.tv_bt2).performClick();
        // The first tap only shows the prompt layout; it does not apply.
        until(() -> job.findViewById(R.id.toudi_layout).getVisibility() == View.VISIBLE);
        // the prompt offers the resume first: the member opens it, then applies
        assertEquals("暂不完善 去完善简历", text(job, R.id.nobtn) + " " + text(job, R.id.yesbtn));
        job.findViewById(R.id.yesbtn).performClick();
        // The resume button opens AppToWebActivityGeneral at the URL cached during setup.
        assertEquals(ACache.get(job).getAsString("memberCvH5Url"), nextIntent(job, AppToWebActivityGeneral.class).getStringExtra("url"));
        // Tapping again after the prompt sends the application itself.
        job.findViewById(R.id.tv_bt2).performClick();
        // the server answers 4045: the page offers the verification
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.go_perfect) != null);
        // The dialog is reached through Robolectric's record of the latest dialog, not through the
        // activity's own views.
        TextView verify = ShadowDialog.getLatestDialog().findViewById(R.id.go_perfect);
        assertEquals("去认证", verify.getText().toString());
        verify.performClick();
        // The verification screen is launched from the intent the job page started when go_perfect
        // was tapped.
        MpCertificationActivity cert = (MpCertificationActivity) launch(MpCertificationActivity.class.getName(),
                nextIntent(job, MpCertificationActivity.class));
        ((EditText) cert.findViewById(R.id.name_edit)).setText("王水手");
        ((EditText) cert.findViewById(R.id.card_edit)).setText("310101199202021234");
        ((CheckBox) cert.findViewById(R.id.cb_mp)).setChecked(true);
        cert.findViewById(R.id.save_tv).performClick();
        // The screen finishes after the audit answer, and its success toast must then be the
        // latest toast.
        until(cert::isFinishing);
        assertEquals("恭喜您，实名认证成功", ShadowToast.getTextOfLatestToast());
        // The ID number must reach the audit request as card_id.
        assertTrue(saw("v1/member/v3/audit/user", "card_id=310101199202021234"));

        // back on the job: without a job intention the server answers 408 and the app asks for one
        job.findViewById(R.id.tv_bt2).performClick();
        // The alert must be both created and showing, since the answer comes back later.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("请先填写求职意向", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The positive button starts PublishIntentionActivity, which fillAndSave then fills and
        // saves.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        fillAndSave((PublishIntentionActivity) launch(PublishIntentionActivity.class.getName(), nextIntent(job, PublishIntentionActivity.class)));

        // the job again: now the application goes through
        AppToWebActivity again = (AppToWebActivity) launch(AppToWebActivity.class.getName(), new Intent().putExtra("from", 1)
                .putExtra("url", AndroidUtils.getStringByKey(startup, "job_detail")).putExtra("id", "701").putExtra("uid", "10002"));
        until(() -> "投递简历".equals(text(again, R.id.tv_bt2)));
        again.findViewById(R.id.tv_bt2).performClick();
        until(() -> again.findViewById(R.id.toudi_layout).getVisibility() == View.VISIBLE);
        // This time the skip button is used, and the application goes through without opening the
        // resume.
        again.findViewById(R.id.nobtn).performClick();
        // 已投递 replaces 投递简历 once the server accepts the application.
        until(() -> "已投递".equals(text(again, R.id.tv_bt2)));
    }
}
