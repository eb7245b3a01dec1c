/*
 * Builds a LoginActivity straight under Robolectric to check two things its base screen does. With
 * the app status marked force-killed, it hands over to MainActivity with a recovery action. For a
 * failed request, error(..) picks its reaction from the exception alone.
 */
package com.evrero.hhej.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evrero.hhej.activity.user.LoginActivity;
import com.evrero.hhej.network.ApiException;
import com.evrero.hhej.view.AppStatusConstant;
import com.evrero.hhej.view.AppStatusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the base screens do when the process was rebuilt and when a request fails. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryAndErrorsTest {

    @Test
    public void aScreenOfARebuiltProcessReopensTheHomeInRecoveryMode() {
        // Each test sets the status itself before building its screen, so neither depends on the
        // order the tests run in.
        AppStatusManager.getInstance().setAppStatus(AppStatusConstant.STATUS_FORCE_KILLED);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The default 6 differs from the expected 9, so a missing extra fails rather than passing.
        assertEquals(9, home.getIntExtra("key_home_action", 6));
    }

    @Test
    public void failedRequestsAreRoutedByTheirCode() {
        AppStatusManager.getInstance().setAppStatus(AppStatusConstant.STATUS_NORMAL); // the launcher has run
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Request code, message and data are the same in all four calls, so only the exception
        // decides. Code 403 starts the login screen again, 4045 shows a dialog, 4101 toasts the
        // exception's own message, and a non-API exception gets the generic toast.
        screen.error(new ApiException(403, "登录已过期"), 100, "", "");
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.error(new ApiException(4045, "请先完成实名认证"), 100, "", "");
        assertNotNull(ShadowDialog.getLatestDialog());
        screen.error(new ApiException(4101, "没有更多了"), 100, "", "");
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        screen.error(new RuntimeException("timeout"), 100, "", "");
        assertEquals("服务异常，请稍后再试", ShadowToast.getTextOfLatestToast());
    }
}
