// Stand-in for the Aliyun number authentication SDK (not served here): number authentication is not available, so its page is never opened.
package com.mobile.auth.gatewayauth;

public class PhoneNumberAuthHelper {

    /**
     * Kept nowhere here, unlike the SDK, which draws these settings on its authorization page.
     */
    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    /** No authorization page was opened, so there is none to close. */
    public void quitLoginPage() {
    }
}
