// Stand-in for the Geetest OneLogin SDK (not served here): the callbacks of a token request and its authorization page.
package com.geetest.onelogin.listener;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.geetest.onelogin.view.GTContainerWithLifecycle;
import com.geetest.onelogin.view.GTGifView;
import com.geetest.onelogin.view.GTVideoView;
import com.geetest.onelogin.view.LoadingImageView;

import org.json.JSONObject;

public abstract class AbstractOneLoginListener {

    /** The outcome of requestToken: "status" 200 with "process_id" and "token", or a failure with "errorCode". */
    public abstract void onResult(JSONObject result);

    /**
     * In these stubs only onResult is ever called, because requestToken opens no authorization
     * page, so none of these page callbacks runs.
     */
    public void onAuthActivityCreate(Activity activity) {
    }

    public void onAuthWebActivityCreate(Activity activity) {
    }

    public void onAuthActivityViewInit(TextView logView, TextView loginAuthBrandTextView, TextView sloganTextView,
                                       TextView authSwitchTextView, TextView navigationTextView, TextView backKeyTextView,
                                       CheckBox privacyCheckBox, RelativeLayout logBtnLayout, RelativeLayout privacyRootLayout,
                                       RelativeLayout activityRootLayout, RelativeLayout navigationLayout,
                                       LinearLayout windowsContainerLayout, RelativeLayout emptyViewLayout,
                                       RelativeLayout containerWithLifecycleBackground, ImageView navigationImageView,
                                       ImageView backKeyImageView, LoadingImageView logBtnLoadingView, GTGifView gifLogView,
                                       GTContainerWithLifecycle containerWithLifecycle, GTVideoView videoView,
                                       ImageView bgImageView, FrameLayout gifContainer) {
    }

    public void onLoginButtonClick() {
    }

    public void onPrivacyCheckBoxClick(boolean isChecked) {
    }

    public void onPrivacyClick(String privacyName, String privacyUrl) {
    }

    public void onRequestTokenSecurityPhone(String phone) {
    }

    public void onSwitchButtonClick() {
    }

    public void onBackButtonClick() {
    }

    public void onLoginLoading() {
    }

    public void onAuthActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
