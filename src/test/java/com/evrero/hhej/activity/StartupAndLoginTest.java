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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.user.LoginActivity;
import com.evrero.hhej.activity.user.LoginGetCodeActivity;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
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
import org.robolectric.shadows.ShadowToast;

/** The start (guide, config from the server, home) and the phone-code login, as a visitor goes through them. */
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
        System.clearProperty("hhej.server");
        server.stop();
    }

    private static Intent nextIntent(Activity from, Class<?> expected) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 15000);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Activity next(Activity from, Class<?> expected) throws Exception {
        return launch(expected.getName(), nextIntent(from, expected));
    }

    private ActivityController<MainActivity> home;

    /** First install: the guide, then the config from the server, then the home page with the server's data. */
    private MainActivity start() throws Exception {
        Activity startup = launch(StartupActivity.class.getName(), new Intent());
        Activity guide = next(startup, GuideActivity.class);
        guide.findViewById(R.id.tv_immediate_experience).performClick();
        Activity again = next(guide, StartupActivity.class);
        home = Robolectric.buildActivity(MainActivity.class, nextIntent(again, MainActivity.class)).setup();
        return home.get();
    }

    private LoginGetCodeActivity askCode(MainActivity main) throws Exception {
        main.goLogin();
        LoginActivity login = (LoginActivity) next(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_account)).setText(PHONE);
        ((CheckBox) login.findViewById(R.id.cb_xieyi)).setChecked(true);
        login.findViewById(R.id.get_code).performClick();
        LoginGetCodeActivity code = (LoginGetCodeActivity) next(login, LoginGetCodeActivity.class);
        waitFor(() -> server.lastCode(PHONE) != null, 15000);
        return code;
    }

    /** One test: the app keeps one training-tab fragment per process, so a second home page in the same run can't add it again. */
    @Test
    public void startShowsHomeFromServerAndACodeLoginMakesAMember() throws Exception {
        MainActivity main = start();
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("v3/config/base")));
        assertEquals(5, ((ViewPager2) main.findViewById(R.id.vp_content)).getAdapter().getItemCount());
        waitFor(() -> ((TextView) main.findViewById(R.id.train_num_tv)).getText().length() > 0, 15000);
        assertEquals("5", ((TextView) main.findViewById(R.id.train_num_tv)).getText().toString());
        assertFalse(UserInfoSPCache.getInstance().isTokenExist());

        // a wrong code leaves the visitor on the code screen with the server's message
        LoginGetCodeActivity code = askCode(main);
        EditText codeInput = code.findViewById(R.id.et_code);
        codeInput.setText("000000");
        code.findViewById(R.id.login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(code.isFinishing());
        assertNull(shadowOf(code).getNextStartedActivity());
        assertFalse(UserInfoSPCache.getInstance().isTokenExist());

        // the code the server issued makes the visitor a member and opens the home page
        codeInput.setText(server.lastCode(PHONE));
        code.findViewById(R.id.login).performClick();
        // MainActivity is singleTask: the running home page takes the intent
        home.newIntent(nextIntent(code, MainActivity.class));
        assertTrue(UserInfoSPCache.getInstance().isTokenExist());
        assertTrue(code.isFinishing());
    }
}
