/*
 * Shows the details of one physical-exam booking. onCreate-style setup runs initView before
 * initData. That order matters because initData hides mStatus, and updateData writes into the
 * views initView looked up. The booking is requested through HttpUtils.requestTjyyInfo using the
 * int "id" extra. updateData takes the response. It fills the picture, name and hospital from
 * physical_info and renders sign_info as an HTML block. It then sets a fixed notice in mSjrInfo.
 */
package com.evrero.hhej.activity.order;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.util.AndroidUtils;

public class OrderTjyyActivity extends StatusBarActivity {

    private ImageView mSchoolImg;
    private TextView mName;
    private TextView mProcessTv;
    private TextView mStatus;
    private TextView mUserInfo;
    private TextView mSjrInfo;
    private LinearLayout mCertLl;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_order_cert);
        initView();
        initData();
    }

    @Override
    protected boolean isLoadingEnable(int apiId) {
        return true;
    }

    private void initView() {
        mSchoolImg = (ImageView) findViewById(R.id.school_img);
        mName = (TextView) findViewById(R.id.name);
        mStatus = (TextView) findViewById(R.id.status);
        mUserInfo = (TextView) findViewById(R.id.user_info);
        mSjrInfo = (TextView) findViewById(R.id.sjr_info);
        mProcessTv = (TextView) findViewById(R.id.process_tv);
        mCertLl = (LinearLayout) findViewById(R.id.cert_ll);
    }

    private void initData() {
        initTitle("体检预约详情");
        mStatus.setVisibility(View.GONE);
        requestData();
    }

    private void requestData() {
        // Defaults to 0 when the launching intent has no "id" extra, and that 0 is still sent with
        // the request.
        int id = getIntent().getIntExtra("id", 0);
        HttpUtils.requestTjyyInfo(this, id);
    }

    public void updateData(ResponseItem<JsonObject> item) {
        final JsonObject data = item.getData();
        // A response without data leaves every view as initView left it, including mSjrInfo,
        // because the fixed notice is set only after this check.
        if (data == null) {
            return;
        }
        final JsonObject physicalInfo = data.getAsJsonObject("physical_info");
        // Each of the four keys read here (hospital_img, physical_name, hospital_name, id) must be
        // present, since Gson's get returns null for an absent key.
        if (physicalInfo != null) {
            Glide.with(this).load(physicalInfo.get("hospital_img").getAsString()).dontAnimate().into(mSchoolImg);
            mName.setText(physicalInfo.get("physical_name").getAsString());
            mProcessTv.setText(physicalInfo.get("hospital_name").getAsString());
            // The listener captures this response's physicalInfo, so a tap opens the page for the
            // id it held; a later updateData with physical_info replaces the listener.
            mCertLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AndroidUtils.statactivity("nav_033", OrderTjyyActivity.this, String.valueOf(physicalInfo.get("id").getAsInt()), false, "");
                }
            });
        }
        final JsonObject signInfo = data.getAsJsonObject("sign_info");
        if (signInfo != null) {
            // Each label is followed by two non-breaking spaces and its value in a grey font tag;
            // lines are joined with <br>, and the last line has no trailing break.
            StringBuffer buffer = new StringBuffer();
            buffer.append(("姓名：&nbsp;&nbsp;")).append("<font color='#878b95'>")
                    .append(signInfo.get("user_name").getAsString()).append("</font><br>");
            buffer.append(("手机号：&nbsp;&nbsp;")).append("<font color='#878b95'>")
                    .append(signInfo.get("phone").getAsString()).append("</font><br>");
            buffer.append(("身份证号：&nbsp;&nbsp;")).append("<font color='#878b95'>")
                    .append(signInfo.get("card_id").getAsString()).append("</font><br>");
            buffer.append(("体检日期：&nbsp;&nbsp;")).append("<font color='#878b95'>")
                    .append(signInfo.get("physical_date").getAsString()).append("</font>");
            mUserInfo.setText(Html.fromHtml(buffer.toString()));
        }

        // Set on every call that carries data, whether or not sign_info was present.
        StringBuffer buffer = new StringBuffer();
        buffer.append(("温馨提示：<br>"));
        buffer.append("下单后请勿直接前往医院体检，需联系客服沟通处理。");
        mSjrInfo.setText(Html.fromHtml(buffer.toString()));
    }
}
