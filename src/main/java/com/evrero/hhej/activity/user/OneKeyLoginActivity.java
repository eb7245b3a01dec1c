/*
 * Sets up the one-key login screen. initView looks up its four text views, then initData passes
 * the message view and the one_key_login_message string to the inherited initUserPrivacyAgreement.
 * applyEvent is called last but has an empty body, so this class attaches no click listeners.
 */
package com.evrero.hhej.activity.user;

import android.os.Bundle;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;

public class OneKeyLoginActivity extends StatusBarActivity {

    private TextView mPhoneTv;
    private TextView mLoginTv;
    private TextView mOtherLoginTv;
    private TextView mMessageTv;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_one_key_login);

        initView();
        initData();
        applyEvent();
    }

    private void initView() {
        mPhoneTv = (TextView) findViewById(R.id.phone_tv);
        mLoginTv = (TextView) findViewById(R.id.login_tv);
        mOtherLoginTv = (TextView) findViewById(R.id.other_login_tv);
        mMessageTv = (TextView) findViewById(R.id.message_tv);
    }

    private void initData() {
        initUserPrivacyAgreement(mMessageTv, getResources().getString(R.string.one_key_login_message));
    }

    private void applyEvent() {

    }
}
