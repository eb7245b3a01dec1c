/*
 * Drives the first start, the phone-code login and the identity choice against a local stub
 * server, tap by tap. start() walks the launcher, the guide with its two consent dialogs and the
 * system permission request, the launcher again and the home page. It keeps the home page's
 * controller in home, which askCode and rebuiltHome work on, so both need start() first. Before
 * each test the server property and a normal app status are set. Afterwards the cached user and
 * the property are cleared, so one test's login does not reach the next.
 */
package com.evrero.hhej.activity;

import static com.evrero.hhej.StartApp.launch;
import static com.evrero.hhej.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.user.LoginActivity;
import com.evrero.hhej.activity.user.CorpInfoActivity;
import com.evrero.hhej.activity.user.LoginGetCodeActivity;
import com.evrero.hhej.activity.user.SelectIdentityActivity;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.dialog.PermissionAgreementDialog;
import com.evrero.hhej.dialog.PrivacyAgreementDialog;
import com.evrero.hhej.fragment.MeFragment;
import com.evrero.hhej.stubserver.StubServer;
import com.evrero.hhej.view.AppStatusConstant;
import com.evrero.hhej.view.AppStatusManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start (guide with its consent, config from the server, home), the phone-code login and the identity choice, as a visitor goes through them. */
@RunWith(RobolectricTestRunner.class)
public class StartupAndLoginTest {

    private static final String PHONE = "13912345678";
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        System.setProperty("hhej.server", server.baseUrl());
        AppStatusManager.getInstance().setAppStatus(AppStatusConstant.STATUS_NORMAL); // the launcher has run
    }

    @After
    public void stopServer() {
        UserInfoSPCache.getInstance().clear();
        System.clearProperty("hhej.server");
        server.stop();
    }

    /**
     * Unlike the shared StartApp.nextIntent, a null expected class accepts an intent with no
     * component, such as the system's permission request.
     */
    private static Intent nextIntent(Activity from, Class<?> expected) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 15000);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected == null ? null : expected.getName(), intent.getComponent() == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    private static Activity next(Activity from, Class<?> expected) throws Exception {
        return launch(expected.getName(), nextIntent(from, expected));
    }

    /**
     * Set by start(), paused and stopped by askCode, and replaced by rebuiltHome once the old page
     * is destroyed.
     */
    private ActivityController<MainActivity> home;

    /** First install: the guide asks for consent, then the config from the server, then the home page with the server's data. */
    private MainActivity start() throws Exception {
        // On a fresh install the first launcher run goes to the guide; after the guide's start
        // button the launcher runs again and goes to the home page.
        Activity startup = launch(StartupActivity.class.getName(), new Intent());
        Activity guide = next(startup, GuideActivity.class);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyAgreementDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.agreement_tv).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionAgreementDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.agreement_tv).performClick();
        // Taking the permission request off the list lets next(guide, ...) below find the launcher
        // instead.
        nextIntent(guide, null); // the system's permission request
        guide.findViewById(R.id.tv_immediate_experience).performClick();
        Activity again = next(guide, StartupActivity.class);
        // Built through a kept controller rather than launch(), so later steps can pause, restart
        // and destroy this same page.
        home = Robolectric.buildActivity(MainActivity.class, nextIntent(again, MainActivity.class)).setup();
        return home.get();
    }

    private LoginGetCodeActivity askCode(MainActivity main, String phone) throws Exception {
        main.goLogin();
        // Pauses and stops the home page, as the system would when the login screen covers it, so
        // rebuiltHome can restart it later.
        home.pause().stop();
        LoginActivity login = (LoginActivity) next(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        ((CheckBox) login.findViewById(R.id.cb_xieyi)).setChecked(true);
        login.findViewById(R.id.get_code).performClick();
        LoginGetCodeActivity code = (LoginGetCodeActivity) next(login, LoginGetCodeActivity.class);
        // The code screen asks for a code by itself; the test waits until the stub server holds
        // one for this phone, then reads it back to type it.
        waitFor(() -> server.lastCode(phone) != null, 15000);
        return code;
    }

    /** Back on the home page after a login: it goes through the launcher (the boot image for its seconds) to a new home page. */
    private MainActivity rebuiltHome(Intent toHome) throws Exception {
        MainActivity old = home.get();
        // Delivering the intent to the old page and restarting it makes the page finish and start
        // the launcher, as the next two lines check.
        home.newIntent(toHome).restart().resume();
        assertTrue(old.isFinishing());
        Activity startup = next(old, StartupActivity.class);
        home.pause().stop().destroy();
        // The clock is read only once the boot image request has been logged, so the 3 s measure
        // starts from that point.
        waitFor(() -> server.requests().stream().anyMatch(r -> r.contains("boot/img/index")), 15000);
        long answered = SystemClock.uptimeMillis();
        Intent main = nextIntent(startup, MainActivity.class);
        // At least 3000 ms of looper time must pass before the home intent; waitFor's 20 ms steps
        // advance that clock, so a home page that comes after 151 steps gives about 3020 ms.
        assertTrue(SystemClock.uptimeMillis() - answered >= 3000);
        home = Robolectric.buildActivity(MainActivity.class, main).setup();
        return home.get();
    }

    /**
     * The me-page view, or null until its fragment exists and has a view, which the waitFor below
     * polls.
     */
    private static View me(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment && f.getView() != null) return f.getView();
        }
        return null;
    }

    /** One test a home page: the app keeps one training-tab fragment per process while a home page lives. */
    @Test
    public void startShowsHomeFromServerAndANewNumberPicksCrewAndGetsTheMembersHome() throws Exception {
        MainActivity main = start();
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("v3/config/base")));
        assertEquals(5, ((ViewPager2) main.findViewById(R.id.vp_content)).getAdapter().getItemCount());
        waitFor(() -> ((TextView) main.findViewById(R.id.train_num_tv)).getText().length() > 0, 15000);
        assertEquals("5", ((TextView) main.findViewById(R.id.train_num_tv)).getText().toString());
        assertFalse(UserInfoSPCache.getInstance().isTokenExist());

        // a wrong code leaves the visitor on the code screen with the server's message
        LoginGetCodeActivity code = askCode(main, PHONE);
        EditText codeInput = code.findViewById(R.id.et_code);
        codeInput.setText("000000");
        code.findViewById(R.id.login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(code.isFinishing());
        assertNull(shadowOf(code).getNextStartedActivity());
        assertFalse(UserInfoSPCache.getInstance().isTokenExist());

        // the right code for a number with no account asks for the identity, with the phone and the unused code
        String sent = server.lastCode(PHONE);
        codeInput.setText(sent);
        code.findViewById(R.id.login).performClick();
        Intent choose = nextIntent(code, SelectIdentityActivity.class);
        assertEquals(PHONE, choose.getStringExtra("phone"));
        assertEquals(sent, choose.getStringExtra("code"));
        // The server still holds the same code after this step, so the code handed on is unspent;
        // the registration in the next step spends it, and lastCode then returns null.
        assertEquals(sent, server.lastCode(PHONE));
        assertFalse(UserInfoSPCache.getInstance().isTokenExist());

        // the crew identity registers the member, and the home page is built again for them
        Activity identity = launch(SelectIdentityActivity.class.getName(), choose);
        // sf01_fl is the crew identity and goes out as reg_type=1; the company test taps sf02_fl
        // and sends reg_type=2.
        identity.findViewById(R.id.sf01_fl).performClick();
        MainActivity member = rebuiltHome(nextIntent(identity, MainActivity.class));
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("v1/account/loginandregister") && r.contains("reg_type=1")));
        assertNull(server.lastCode(PHONE));
        assertEquals(5, ((ViewPager2) member.findViewById(R.id.vp_content)).getAdapter().getItemCount());
        member.findViewById(R.id.ll_tab_me).performClick();
        waitFor(() -> me(member) != null, 15000);
        // The name shown ends with the phone's last four digits: 13912345678 gives 用户5678.
        assertEquals("用户5678", ((TextView) me(member).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aNewNumberPicksTheCompanyIdentityAndLandsOnTheCompanyProfile() throws Exception {
        String phone = "13912340000";
        // Starts straight on the code screen with only the phone extra, so the code request it
        // sends is the one the wait below sees.
        LoginGetCodeActivity code = (LoginGetCodeActivity) launch(LoginGetCodeActivity.class.getName(), new Intent().putExtra("phone", phone));
        waitFor(() -> server.lastCode(phone) != null, 15000);
        ((EditText) code.findViewById(R.id.et_code)).setText(server.lastCode(phone));
        code.findViewById(R.id.login).performClick();
        Activity identity = next(code, SelectIdentityActivity.class);
        identity.findViewById(R.id.sf02_fl).performClick();
        nextIntent(identity, CorpInfoActivity.class);
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("v1/account/loginandregister") && r.contains("reg_type=2")));
        // The cached user type is "2" once the company identity has registered.
        assertEquals("2", UserInfoSPCache.getInstance().getUserType());
        // The identity screen finishes after handing over, so going back does not return to it.
        assertTrue(identity.isFinishing());
    }
}
