/*
 * Lets the user file a report against the user id passed in "extra.userid" by tapping one of the
 * report reason views; the tapped view's text is sent as the report content. isSubmit blocks
 * further taps while a request is in flight, and either callback clears it. Success closes the
 * screen, while failure leaves it open for another try.
 */
package com.evrero.hhej.ui.activity.selectWindow;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.utils.ToastUtils;

public class SelectReportActivity extends BaseLoadingActivity implements View.OnClickListener{
    private String userid;
    /**
     * True from the moment a report is sent until one of its callbacks runs.
     */
    private boolean isSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_report;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        userid = getIntent().getStringExtra("extra.userid");

        findViewById(R.id.tv_report_type_1).setOnClickListener(this);
        findViewById(R.id.tv_report_type_2).setOnClickListener(this);
        findViewById(R.id.tv_report_type_3).setOnClickListener(this);
        findViewById(R.id.tv_report_type_4).setOnClickListener(this);
        findViewById(R.id.tv_report_type_5).setOnClickListener(this);
        findViewById(R.id.tv_report_type_6).setOnClickListener(this);
        findViewById(R.id.tv_report_type_7).setOnClickListener(this);
        // Giving ll_main a listener makes it consume touches, so only touches no view handles
        // reach onTouchEvent and close the screen.
        findViewById(R.id.ll_main).setOnClickListener(this);
    }

    /**
     * 点击屏幕空白处关闭界面
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ll_main:
                break;
            // The seventh option closes the screen without sending anything.
            case R.id.tv_report_type_7:
                finish();
                break;
            // Reached by report types 1 to 6. Each of those views must be a TextView, because its
            // text becomes the report content.
            default:
                if (isSubmit) {
                    ToastUtils.toast(R.string.str_please_wait);
                    break;
                }
                isSubmit = true;
                final String content = ((TextView) v).getText().toString();
                showProgressDialog();
                new BaseHttpRequest
                        .Report()
                        .post(userid, content, new BaseHttpCallback() {
                            @Override
                            protected void error(String errorMange) {
                                // Cleared before the toast, so the user can tap another reason
                                // right after a failure.
                                isSubmit = false;
                                ToastUtils.toast(R.string.str_submit_fail);
                                dismissProgressDialog();
                            }

                            @Override
                            public void onResponse(String response) {
                                isSubmit = false;
                                ToastUtils.toast(R.string.str_report_success);
                                dismissProgressDialog();
                                finish();
                            }
                        });
                break;
        }
    }
}
