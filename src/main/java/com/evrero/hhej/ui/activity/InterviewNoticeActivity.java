/*
 * Edits an interview notice and returns it to the calling screen. Fields start from an
 * InviteInterviewBean passed as "extra.interview" or, without it, from the company info held in
 * AppConfig, and the message names the position looked up from "extra.position". Sending returns
 * the edited bean under the same extra key with RESULT_OK, so the caller can pass it back in to
 * prefill a later edit.
 */
package com.evrero.hhej.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.evrero.hhej.AppConfig;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseActivity;
import com.evrero.hhej.http.bean.CompanyInfo.CompanyBaseInfoEntity;
import com.evrero.hhej.http.bean.InviteInterviewBean;
import com.evrero.hhej.utils.ToastUtils;

public class InterviewNoticeActivity extends BaseActivity {

    private TextView tv_info;

    //面试通知
    private EditText etInstructions, etContact, etPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interview_notice;
    }

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        initView();
        setData();
    }


    private void initView() {
        tv_info = (TextView) findViewById(R.id.tv_info);
        etInstructions = (EditText) findViewById(R.id.et_instructions);
        etContact = (EditText) findViewById(R.id.editview_interview_contact);
        etPhone = (EditText) findViewById(R.id.editview_interview_tel);
        findViewById(R.id.ll_interview_notice).setOnClickListener(mClickListener);
        findViewById(R.id.btn_send).setOnClickListener(mClickListener);
    }

    private void setData() {
        Intent intent = getIntent();
        // An earlier notice takes priority; the AppConfig fallback assumes companyBaseInfo has
        // already been loaded.
        if (intent.hasExtra("extra.interview")) {
            InviteInterviewBean interview = (InviteInterviewBean) intent.getSerializableExtra("extra.interview");
            etInstructions.setText(interview.address);
            etContact.setText(interview.contactPerson);
            etPhone.setText(interview.contactTel);
        } else {
            CompanyBaseInfoEntity companyBaseInfoEntity = AppConfig.getAppConfig().companyBaseInfo;
            etInstructions.setText(companyBaseInfoEntity.address);
            etContact.setText(companyBaseInfoEntity.contactPerson);
            etPhone.setText(companyBaseInfoEntity.contactTel);
        }
        // The mapped position name is inserted into the invitation sentence in place of %s.
        String positionForMapKey = AppConfig.getAppConfig().getPositionForMapKey(intent.getStringExtra("extra.position"));
        tv_info.setText(String.format("您好！您的简历符合%s的任职资格，现通知您面试！", positionForMapKey));
    }

    /**
     * Any touch the child views do not consume closes the screen without setting a result, so the
     * caller receives the default cancelled result.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }


    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_send:
                    sendInterviewMessage();
                    break;
                default:
                    break;
            }
        }
    };

    private void sendInterviewMessage() {
        InviteInterviewBean interviewBean = getInterviewMessage();
        if (interviewBean == null)
            ToastUtils.toast(R.string.please_fill_it);
        else {
            // The key matches the one setData reads, so the returned bean can be fed straight back
            // in.
            setResult(Activity.RESULT_OK, new Intent().putExtra("extra.interview", interviewBean));
            finish();
        }
    }

    /**
     * The bean is built only when StringUtils.neitherNoEmpty accepts all three texts; otherwise
     * null, which makes sendInterviewMessage show the fill-in toast and keep the screen open. The
     * constructor takes contact, phone and instructions in that order.
     */
    private InviteInterviewBean getInterviewMessage() {
        String contact = etContact.getText().toString();
        String phone = etPhone.getText().toString();
        String instructions = etInstructions.getText().toString();
        return StringUtils.neitherNoEmpty(contact, phone, instructions) ? new InviteInterviewBean(contact, phone, instructions) : null;
    }
}
