// Stand-in for the Geetest OneLogin SDK (not served here): requestToken reports through onResult that one-key login is not available.
package com.geetest.onelogin;

import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

public class OneLoginHelper {
    /** errorCode of the failure: the carrier's one-key login cannot be reached here. */
    public static final String ERROR_NOT_AVAILABLE = "-1";
    public static final String NOT_AVAILABLE = "one-key login is not available";

    private static final OneLoginHelper INSTANCE = new OneLoginHelper();

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    /** No token was fetched in advance. */
    public boolean isPreGetTokenResultValidate() {
        return false;
    }

    /** No authorization page is shown, so its privacy box is never ticked. */
    public boolean isPrivacyChecked() {
        return false;
    }

    /**
     * Reports the failure at once, inside this call, and ignores config, unlike the real SDK,
     * which opens the authorization page and reports through onResult later.
     */
    public void requestToken(OneLoginThemeConfig config, AbstractOneLoginListener listener) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", 500);
            result.put("errorCode", ERROR_NOT_AVAILABLE);
            result.put("msg", NOT_AVAILABLE);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onResult(result);
    }

    /** No authorization page was opened, so there is none to close. */
    public void dismissAuthActivity() {
    }
}
