/*
 * Drives the phone login screen under Robolectric. The tap helper fills the number and the
 * agreement box, clicks the get-code button and reads one error view. The single test runs the
 * checks in order: a blank number, a short number, an unchecked agreement, and then a valid tap
 * that starts the next activity.
 */
package com.evrero.hhej.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.view.AppStatusConstant;
import com.evrero.hhej.view.AppStatusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The phone login form asks for a number, eleven digits and the agreement before it opens the code screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    /**
     * Returns the chosen view's text as it stands after the click. The same activity is reused for
     * every tap, so each call sees the form exactly as the previous tap left it.
     */
    private static String tap(LoginActivity login, String phone, boolean agreed, int errorView) {
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        ((CheckBox) login.findViewById(R.id.cb_xieyi)).setChecked(agreed);
        login.findViewById(R.id.get_code).performClick();
        return ((TextView) login.findViewById(errorView)).getText().toString();
    }

    @Test
    public void phoneAndAgreementAreCheckedBeforeTheCodeScreen() {
        AppStatusManager.getInstance().setAppStatus(AppStatusConstant.STATUS_NORMAL); // the launcher has run
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The test expects a lone space to count as no number at all.
        assertEquals("请输入手机号", tap(login, " ", true, R.id.phone_error));
        // Ten digits gives the wrong-number message, while "139 1234 5678" passes below, so spaces
        // do not count toward the eleven digits.
        assertEquals("请输入正确的手机号", tap(login, "1391234567", true, R.id.phone_error));
        assertEquals("请先阅读并同意相关协议", tap(login, "139 1234 5678", false, R.id.xieyi_error));
        // None of the three rejected taps may start an activity.
        assertNull(shadowOf(login).getNextStartedActivity());
        tap(login, "139 1234 5678", true, R.id.xieyi_error);
        // The started intent carries the number under "phone" with its spaces removed: "139 1234
        // 5678" becomes 13912345678.
        assertEquals("13912345678", shadowOf(login).getNextStartedActivity().getStringExtra("phone"));
    }
}
