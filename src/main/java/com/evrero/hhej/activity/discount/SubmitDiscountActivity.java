/*
 * Collects a hotel booking made up of name, phone, arrival date, number of nights and leave date.
 * A popup offers one to three nights, which derive the leave date from the arrival date, or a
 * custom option that clears the leave date and shows the end-date row for a manual pick.
 * onStartDatePicked recomputes the leave date whenever a fixed night count is already chosen. sub
 * validates the fields, posts to "v1/hotel/reserve" and opens PayActivity with the returned
 * order_id.
 */
package com.evrero.hhej.activity.discount;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StartEndDateSelectedActivity;
import com.evrero.hhej.activity.pay.PayActivity;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.SubjectModel;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.view.TitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SubmitDiscountActivity extends StartEndDateSelectedActivity {

    private TitleView tilte;

    private EditText et_enterprise;
    private EditText et_name, et_tell;
    /**
     * Holds the arrival date string filled by the start picker.
     */
    private TextView et_card;
    /**
     * et_desc holds the chosen night label, and et_end holds the leave date, either derived or
     * picked.
     */
    private TextView et_desc, et_end;
    private RelativeLayout rl_end;
    private ArrayList<SubjectModel> data = new ArrayList<>();
    private Float money = 0.00f;
    private String item_id = "";

    protected void created(Bundle savedInstanceState) {

        super.created(savedInstanceState);
        setContentView(R.layout.activity_discont_submit);
        initView();
        tilte.setTitleText("酒店预约");
    }

    private void initView() {
        tilte = (TitleView) findViewById(R.id.tilte);
        et_name = (EditText) findViewById(R.id.et_name);
        et_tell = (EditText) findViewById(R.id.et_tell);
        et_card = (TextView) findViewById(R.id.et_card);
        et_desc = (TextView) findViewById(R.id.et_desc);
        et_end = (TextView) findViewById(R.id.et_end);
        rl_end = (RelativeLayout) findViewById(R.id.rl_end);
        et_enterprise = (EditText) findViewById(R.id.et_enterprise);
        mEndYearOffset = 5;
        mStartYearOffset = 0;

        findViewById(R.id.lnl_star).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pick comes back through onStartDatePicked.
                showStartDatePicker(null);
            }
        });
        findViewById(R.id.rl_end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndDatePicker(null);
            }
        });
        findViewById(R.id.et_desc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup needs an arrival date because each fixed option computes the leave
                // date from it.
                if (et_card.getText().toString().trim().length() == 0) {
                    toast("请选择到店时间");
                    return;
                }
                initPopupWindow();
            }
        });


        findViewById(R.id.tv_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub();
            }
        });
    }

    private void sub() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("id"));
        // Logged before validation, so the event fires even when the submit is rejected.
        MobclickAgent.onEvent(this, "groupbuy_hotel_booking_submit_click", map);
        System.out.println("===" + et_end.getText().toString());
        if (et_name.getText().toString().trim().length() == 0) {
            toast("请输入姓名");
            return;
        }
        if (et_tell.getText().toString().trim().length() == 0) {
            toast("请输入电话");
            return;
        }
        if (et_card.getText().toString().trim().length() == 0) {
            toast("请选择到店时间");
            return;
        }
        if (et_desc.getText().toString().trim().length() == 0) {
            toast("请选择入住天数");
            return;
        }
        if (et_end.getText().toString().trim().length() == 0) {
            toast("请选择离店日期");
            return;
        }

        // Only the arrival and leave dates are posted; the night label itself is not sent.
        Map<String, Object> map1 = new HashMap<String, Object>();
        map1.put("id", getIntent().getStringExtra("id"));
        map1.put("user_name", et_name.getText().toString().trim());
        map1.put("phone", et_tell.getText().toString().trim());
        map1.put("arrival_date", et_card.getText().toString().trim());
        map1.put("end_date", et_end.getText().toString().trim());
        BaseRetrofitHttpClient client = new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                // Expects a "data" object holding "order_id". This screen stays open behind
                // PayActivity.
                JSONObject object = data.getJSONObject("data");
                Intent intent = new Intent(SubmitDiscountActivity.this, PayActivity.class);
                intent.putExtra("id", object.getString("order_id"));
                startActivity(intent);
            }
        };
        client.post("v1/hotel/reserve", map1, true);


    }


    @Override
    protected void onStartDatePicked(String pickedDate) {
        super.onStartDatePicked(pickedDate);
        System.out.println("====1111====" + pickedDate);
        et_card.setText(pickedDate);
        String desc = et_desc.getText().toString();
        // Maps the label back to a count. For "两晚", the leave date becomes getsumday(arrival, 2).
        // A custom or empty label gives 0, which leaves a manually picked leave date untouched.
        int nights = "一晚".equals(desc) ? 1 : "两晚".equals(desc) ? 2 : "三晚".equals(desc) ? 3 : 0;
        if (nights > 0) {
            et_end.setText(AndroidUtils.getsumday(pickedDate, nights));
        }
    }


    @Override
    protected void onEndDatePicked(String pickedDate) {
        super.onEndDatePicked(pickedDate);
        System.out.println("====2222====" + pickedDate);
        et_end.setText(pickedDate);
    }

    /**
     * Replaced with a new window every time the popup opens.
     */
    private PopupWindow selectPopupWindow = null;

    private void initPopupWindow() {
        // The first child of the content view serves as the anchor for showAtLocation.
        final ViewGroup mDecorView = (ViewGroup) this.getWindow().findViewById(android.R.id.content);

        View mView = mDecorView.getChildAt(0);
        View view = getLayoutInflater().inflate(R.layout.pop_hotel, null);
        // Full width, and focusable, so the popup takes touch input while it is shown.
        selectPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //允许点击弹框外部
        selectPopupWindow.setOutsideTouchable(true);
        //让点击弹框外时弹框消失
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Each fixed-night option hides the manual end-date row and fills the leave date from the
        // current arrival date.
        view.findViewById(R.id.tv_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_end.setVisibility(View.GONE);
                et_desc.setText("一晚");
                et_end.setText(AndroidUtils.getsumday(et_card.getText().toString(), 1));

                selectPopupWindow.dismiss();
            }
        });
        view.findViewById(R.id.tv_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_end.setVisibility(View.GONE);
                et_desc.setText("两晚");
                et_end.setText(AndroidUtils.getsumday(et_card.getText().toString(), 2));
                selectPopupWindow.dismiss();
            }
        });
        view.findViewById(R.id.tv_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_end.setVisibility(View.GONE);
                et_desc.setText("三晚");
                et_end.setText(AndroidUtils.getsumday(et_card.getText().toString(), 3));

                selectPopupWindow.dismiss();
            }
        });
        view.findViewById(R.id.tv_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the leave date makes sub demand a manual pick from the now visible
                // end-date row.
                rl_end.setVisibility(View.VISIBLE);
                et_desc.setText("自定义离店时间");
                et_end.setText("");
                selectPopupWindow.dismiss();
            }
        });
        // Tapping the popup's own background dismisses it without changing any field.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPopupWindow.dismiss();
            }
        });
        // Replaces the blank drawable set above with a colour resource, so a background is still
        // present when the popup is shown.
        selectPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.bantoiming_chx));
        selectPopupWindow.showAtLocation(mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }
}
