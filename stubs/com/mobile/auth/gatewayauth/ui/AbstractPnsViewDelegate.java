// Stand-in for the Aliyun number authentication SDK (not served here): binds a custom layout of its authorization page.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    /** The inflated custom layout; the page is never shown here, so it stays null. */
    private View mRootView;

    /**
     * Never called in this stub, unlike the SDK, which calls it once the custom layout is
     * inflated.
     */
    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }
}
