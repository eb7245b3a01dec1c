/*
 * Adds or edits one certificate entry of the user's resume. When the intent carries a "data" map,
 * that map prefills the form and also becomes mParams, so edits are written into it and posted to
 * the update endpoint; with no data an empty map is used and the add endpoint is called. The date
 * and cert type/status callbacks write into mParams as they fire, and submit adds the certificate
 * number just before posting. onCreate runs getData, initView and fillData in that order because
 * fillData calls callbacks that need both the views and the parameter map.
 */
package com.evrero.hhej.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StartEndDateSelectedActivity;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.util.DateUtils;

import java.util.HashMap;
import java.util.Map;

public class EditPersonalCertificationActivity extends StartEndDateSelectedActivity {

    private RelativeLayout mRlStartDate;
    private TextView mTvStartDate;
    private RelativeLayout mRlEndDate;
    private TextView mTvEndDate;
    private EditText mTvCertNum;
    private Button mBtnDelete;

    /**
     * Null means a new entry; this decides both the endpoint and the delete behaviour.
     */
    private Map<String, Object> mData;
    private Map<String, Object> mParams;
    private TextView mTvCertStatus;
    private TextView mTvCertType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_personal_certification);
        getData();
        initView();
        fillData();
    }

    @SuppressWarnings("unchecked")
    private void getData() {
        mData = (Map<String, Object>) getIntent().getSerializableExtra("data");
    }

    private void initView() {
        initTitle("完善航海经历", "完成", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        mTvCertType = findViewById(R.id.tv_cert_type);
        mTvCertStatus = findViewById(R.id.tv_cert_status);
        mTvCertNum = findViewById(R.id.tv_cert_num);
        mRlStartDate = findViewById(R.id.rl_start_date);
        mTvStartDate = findViewById(R.id.tv_start_date);
        mRlEndDate = findViewById(R.id.rl_end_date);
        mTvEndDate = findViewById(R.id.tv_end_date);
        mBtnDelete = findViewById(R.id.btn_delete);
        mRlStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStartDatePicker(null);
            }
        });
        mRlEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEndDatePicker(null);
            }
        });
        mDatePickerType = 1;
        keyboardUpHideView(mBtnDelete);
    }

    private void fillData() {
        if (mData == null) {
            mParams = new HashMap<>();
            return;
        }
        // The map is shared rather than copied, so every field of the original entry, including
        // its id, is sent again with the update.
        mParams = mData;
        String certType = getString(mData.get("cert_type"));
        onCertTypeSelected(certType, getCertType(certType));
        String certStatus = getString(mData.get("cert_status"));
        onCertStatusSelected(certStatus, getCertStatus(certStatus));
        // Null dates are ignored by the callbacks, so a missing date leaves its text empty.
        onStartDatePicked(getString(mData.get("start_date")));
        onEndDatePicked(getString(mData.get("end_date")));
        setTextView(mTvCertNum, mData, "cert_num");
    }

    private void submit() {
        mParams.put("cert_num", mTvCertNum.getText().toString());
        // The choice of endpoint follows mData, not mParams, which is never null by this point.
        String url = mData == null ? "v1/member/cv/cert/add" : "v1/member/cv/cert/upd";
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                super.onRequestSuccess(jsonObject);
                finish();
            }
        }.post(url, mParams, true);
    }

    public void doDelete(View view) {
        // Deleting an unsaved entry just closes the screen without any request.
        if (mData == null) {
            finish();
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("id", mData.get("id"));
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                super.onRequestSuccess(jsonObject);
                finish();
            }
        }.post("v1/member/cv/cert/del", params, true);
    }

    @Override
    protected void onStartDatePicked(String startDate) {
        super.onStartDatePicked(startDate);
        // Ignores a null pick, leaving both the text and the stored parameter unchanged.
        if (startDate == null) return;
        String dateShow = DateUtils.getShowDate(startDate);
        mTvStartDate.setText(dateShow);
        // The raw date is stored for the server, while the text view shows the form from
        // DateUtils.getShowDate.
        mParams.put("start_date", startDate);
    }

    @Override
    protected void onEndDatePicked(String endDate) {
        super.onEndDatePicked(endDate);
        if (endDate == null) return;
        String dateShow = DateUtils.getShowDate(endDate);
        mTvEndDate.setText(dateShow);
        mParams.put("end_date", endDate);
    }

    @Override
    public void onCertTypeSelected(String certTypeValue, String certTypeDisplay) {
        // The code is stored for the request and the name is shown in the form.
        mParams.put("cert_type", certTypeValue);
        mTvCertType.setText(certTypeDisplay);
    }

    @Override
    public void onCertStatusSelected(String certStatusCode, String certStatusName) {
        mParams.put("cert_status", certStatusCode);
        mTvCertStatus.setText(certStatusName);
    }
}
