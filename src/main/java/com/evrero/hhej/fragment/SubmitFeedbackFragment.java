/*
 * Shows a feedback form inside a fragment and sends what the user typed to the server.
 * onCreateView binds the views, and onActivityCreated then wires the submit button, so initData
 * depends on initView having run first. A click with empty content shows a toast and stops.
 * Otherwise doSubmit sends the content, the contact phone, a fixed source and the channel value
 * through HttpUtils.requestFeedback. feedbackputsuccess takes a response and closes the host
 * activity.
 */
package com.evrero.hhej.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.evrero.hhej.R;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.view.MyTextarea;
import com.evrero.hhej.view.TitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class SubmitFeedbackFragment extends MyBaseFragment {

    public static SubmitFeedbackFragment newInstance() {
        Bundle args = new Bundle();
        SubmitFeedbackFragment fragment = new SubmitFeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private TitleView mTitleView;
    private MyTextarea mEtContent;
    private EditText mEtContactPhone;
    private TextView mTvSubmit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_feedback, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initData();
    }

    private void initView(View container) {
        mTitleView = container.findViewById(R.id.tilte);
        mEtContent = container.findViewById(R.id.et_content);
        mEtContactPhone = container.findViewById(R.id.et_contact_phone);
        mTvSubmit = container.findViewById(R.id.tv_submit);
    }

    private void initData() {
        mTitleView.setVisibility(View.GONE);

        // The hint is set on the inner EditText that MyTextarea exposes, and the empty check below
        // reads from that same field.
        mEtContent.getTextarea_et().setHint("感谢使用航运e家，您的宝贵意见将帮助我们不断成长");

        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty is true only for null or zero-length text, so content made
                // only of spaces still gets submitted.
                if (TextUtils.isEmpty(mEtContent.getTextarea_et().getText())) {
                    showToast("请填写宝贵的意见");
                    return;
                }
                doSubmit();
            }
        });

    }

    private void doSubmit() {
        MobclickAgent.onEvent(getContext(), "my_feedback_submit_click");
        Map<String, String> params = new HashMap<>();
        params.put("content", mEtContent.getTextarea_et().getText().toString());
        // The contact phone is never checked and is sent even when it is empty.
        params.put("contact_phone", mEtContactPhone.getText().toString());
        params.put("source", "android");
        //获取渠道名
        String value = AppUtils.getUmengChannelValue(getContext());
        params.put("channel", value);
        // The 0 is the request id that is passed along with the request.
        HttpUtils.requestFeedback(this, params, 0);
    }


    public void feedbackputsuccess(ResponseItem<JsonObject> responseItem) {
        // Finishing the host activity closes the feedback screen once a response reaches this
        // method.
        getActivity().finish();
    }
}
