/*
 * Shows the failed real-name verification screen with a fixed notice on how to ask for a manual
 * review.
 */
package com.evrero.hhej.activity.user;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;

public class MpAuthFailActivity extends StatusBarActivity {

    private TextView mAuthFailTv;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_mp_auth_fail);

        initView();

        initData();
    }

    private void initView() {
        mAuthFailTv = findViewById(R.id.auth_fail_tv);
    }

    private void initData() {
        initTitle("实名认证");

        // Html.fromHtml turns the font and strong tags into coloured, bold spans; the HTML text is
        // built into the code.
        mAuthFailTv.setText(Html.fromHtml("可提供<font color='#4474f5'><strong>姓名、手机号、身份证号</strong></font>给<strong>专属客服</strong>进行<strong>人工审核</strong>，认证通过后也可享受相应权益。"));
    }
}
