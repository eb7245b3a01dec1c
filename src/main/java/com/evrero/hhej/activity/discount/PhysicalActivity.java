/*
 * Collects a health-check booking. The intent extras supply weekly rest days, a required number of
 * advance days and blocked dates, and these drive both the on-screen hints and the checks on the
 * chosen date. Selectable items are loaded from "v1/hospital/item", and the total price is
 * recomputed each time the user toggles an item. The date picker greys out blocked dates, and
 * onDateSet rejects a day that is too soon or falls on a rest day before it fills the date field.
 * sub validates the form and then, depending on "appoint_mode", either forwards the data to
 * BeforePayActivity or posts the booking and opens CheckPaySuccessActivity.
 */
package com.evrero.hhej.activity.discount;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StartEndDateSelectedActivity;
import com.evrero.hhej.activity.pay.BeforePayActivity;
import com.evrero.hhej.activity.pay.CheckPaySuccessActivity;
import com.evrero.hhej.adapter.SubjectAdapter;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.SubjectModel;
import com.evrero.hhej.util.DateUtils;
import com.evrero.hhej.view.ListViewForScrollView;
import com.umeng.analytics.MobclickAgent;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 体检预约提交
 */
public class PhysicalActivity extends StartEndDateSelectedActivity implements DatePickerDialog.OnDateSetListener {

    private EditText et_name, et_tell, et_card;
    private TextView et_date;
    private CheckBox cb_xieyi;
    /**
     * Filled only by the success callback in initData; each model's isdown flag marks whether that
     * item is currently selected.
     */
    private ArrayList<SubjectModel> data = new ArrayList<>();
    private ListViewForScrollView lv;
    private SubjectAdapter adapter;
    /**
     * money and item_id are rebuilt from scratch by settext on every toggle, so they always
     * reflect the current selection.
     */
    private Float money = 0.00f;
    private String item_id = "";
    private RadioGroup sex_rg;
    private LinearLayout lnl_star;
    private RelativeLayout rl_end_date;
    private TextView tv_money;
    /**
     * Dates as "yyyy-MM-dd" strings that the picker must disable; null when the extra is absent.
     */
    private ArrayList<String> nousedatalist;
    /**
     * Created on the first tap and reused afterwards through initialize.
     */
    private DatePickerDialog dpd;
    /**
     * Defaults to 0 when the extra is absent, and 0 turns off both the advance hint and the
     * advance check in onDateSet.
     */
    private int mAddDay;//服务提供方要求，需提前多少天预订

    private TextView mAppointmentDate;//提前预约的提示日期
    private TextView mName;//卡项名称
    private TextView mRestTime;//休息日期
    private LinearLayout mRestContain;//休息日期和提前预约的父布局
    private String mWeekRest;
    private String mWeekRestList;//每周休息日星期几，以逗号分割

    protected void created(Bundle savedInstanceState) {
        // Makes the window pan rather than resize when the keyboard opens; it is set before the
        // content view is installed.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.created(savedInstanceState);
        setContentView(R.layout.activity_physical_submit);
        // These extras must be read before initView, because initView builds the hint rows from
        // them.
        mWeekRest = getIntent().getStringExtra("week_rest");
        mWeekRestList = getIntent().getStringExtra("week_rest_list");
        mAddDay = getIntent().getIntExtra("advance_day",0);
        nousedatalist = getIntent().getStringArrayListExtra("nousedatalist");
        initTitleNew("体检预约");
        initView();
        initData();
    }

    private TextView title_info;


    private void initView() {
        // These inherited year offsets are set before any picker can be opened.
        mEndYearOffset = 5;
        mStartYearOffset = 0;
        tv_money = (TextView) findViewById(R.id.tv_money);
        et_date = (TextView) findViewById(R.id.et_date);
        et_name = (EditText) findViewById(R.id.et_name);
        et_tell = (EditText) findViewById(R.id.et_tell);
        et_card = (EditText) findViewById(R.id.et_card);
        cb_xieyi = (CheckBox) findViewById(R.id.cb_xieyi);
        lnl_star = (LinearLayout) findViewById(R.id.lnl_star);
        rl_end_date = (RelativeLayout) findViewById(R.id.rl_end_date);
        title_info = (TextView) findViewById(R.id.title_info);
        // If the "title_info" extra is missing, string concatenation inserts the text null.
        title_info.setText("您正在预约" + getIntent().getStringExtra("title_info"));

        mName = findViewById(R.id.name);
        mRestTime = findViewById(R.id.rest_time);
        mRestContain = findViewById(R.id.rest_contain);
        mAppointmentDate = findViewById(R.id.appointment_date);


        // The hint block is hidden only when there is neither a rest list nor an advance day
        // count; otherwise each of the two rows below is shown or hidden on its own.
        if (TextUtils.isEmpty(mWeekRestList) && mAddDay == 0) {
            mRestContain.setVisibility(View.GONE);
        } else {
            mRestContain.setVisibility(View.VISIBLE);
            //卡项名称
            mName.setText(mWeekRest);
            //休息日期
            if (!TextUtils.isEmpty(mWeekRestList)) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("<font color='#4474F5'>");
                // A list of "6,7" yields two entries, each passed through Integer.parseInt. A
                // non-numeric entry throws NumberFormatException.
                String[] weekRestArray = mWeekRestList.split(",");
                for (String week : weekRestArray) {
                    stringBuffer.append(String.format("周%s ", DateUtils.getWeekStr(Integer.parseInt(week))));
                }
                // The font tag is closed before the trailing text, so only the weekday names get
                // the accent colour.
                stringBuffer.append("</font>为休息日，不能体检");
                mRestTime.setText(Html.fromHtml(stringBuffer.toString()));
                mRestTime.setVisibility(View.VISIBLE);
            } else {
                mRestTime.setVisibility(View.GONE);
            }

            //提前预约
            if (mAddDay > 0) {
                // With mAddDay 3 this reads "需提前3天预订", with the 3 in the accent colour.
                String appointment = String.format("应医院要求，需提前<font color='#4474F5'>%d</font>天预订", mAddDay);
                mAppointmentDate.setText(Html.fromHtml(appointment));
                mAppointmentDate.setVisibility(View.VISIBLE);
            } else {
                mAppointmentDate.setVisibility(View.GONE);
            }

        }


        lnl_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                // Either way the dialog gets this activity as its listener and opens on today's
                // date.
                if (dpd == null) {
                    dpd = DatePickerDialog.newInstance(PhysicalActivity.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                            now.get(Calendar.DAY_OF_MONTH));
                } else {
                    dpd.initialize(PhysicalActivity.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                            now.get(Calendar.DAY_OF_MONTH));

                }
                dpd.setAccentColor(Color.parseColor("#4474f5"));
                dpd.setVersion(DatePickerDialog.Version.VERSION_2);
                // One unparseable entry jumps to the catch block, so setDisabledDays is skipped
                // for the whole list, not just for that entry.
                if (nousedatalist != null && nousedatalist.size() > 0) {
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        // The array matches the list size, and each slot gets its own Calendar
                        // instance.
                        Calendar[] disabledDays = new Calendar[nousedatalist.size()];
                        for (int i = 0; i < nousedatalist.size(); i++) {
                            Date date = sdf.parse(nousedatalist.get(i));
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            disabledDays[i] = calendar;
                        }
                        dpd.setDisabledDays(disabledDays);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
                dpd.show(getSupportFragmentManager(), "Datepickerdialog");
            }
        });
        findViewById(R.id.tv_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub();
            }
        });

        sex_rg = (RadioGroup) findViewById(R.id.sex_rg);

        lv = (ListViewForScrollView) findViewById(R.id.lv);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips the selection, then settext recomputes the total before the adapter
                // redraws the rows.
                if (data.get(position).getIsdown()) {
                    data.get(position).setIsdown(false);
                } else {
                    data.get(position).setIsdown(true);

                }
                settext();
                adapter.notifyDataSetChanged();

            }
        });
        //键盘显示隐藏监听
        ImmersionBar.with(this).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                System.out.println("djssddjlll======" + isPopup + "=====" + keyboardHeight);

                if (isPopup) {//键盘显示
                    rl_end_date.setVisibility(View.GONE);
                } else {//键盘隐藏
                    rl_end_date.setVisibility(View.VISIBLE);
                }
            }
        });
        // This starting value is overwritten by settext on the first item toggle.
        tv_money.setText(getIntent().getStringExtra("money"));
    }

    private void initData() {

        // Uses the same "id" extra that sub sends later.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", getIntent().getStringExtra("id"));
        BaseRetrofitHttpClient client = new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                // Parses each element of the "data" array into a SubjectModel. The list has no
                // adapter until this runs, so no items can be clicked before the response arrives.
                for (int i = 0; i < data.getJSONArray("data").size(); i++) {
                    PhysicalActivity.this.data.add(JSON.parseObject(data.getJSONArray("data").getJSONObject(i).toString(), SubjectModel.class));

                }
                adapter = new SubjectAdapter(PhysicalActivity.this, PhysicalActivity.this.data);
                lv.setAdapter(adapter);

            }
        };
        client.post("v1/hospital/item", map);


    }

    private void settext() {
        // Sums the money of the selected items and joins their ids. For example, selected items
        // with money "100" and "50.5" and ids 3 and 7 give 150.5 and ",3,7", shown as "150.5元". A
        // non-numeric money string makes Float.valueOf throw.
        money = 0.00f;
        item_id = "";
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getIsdown()) {
                money = money + Float.valueOf(data.get(i).getMoney());
                item_id = item_id + "," + data.get(i).getId();
            }
        }
        tv_money.setText(money + "元");
    }

    private void sub() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("id"));
        // The analytics event fires before validation, so it is recorded on every tap, even when a
        // field is empty.
        MobclickAgent.onEvent(this, "groupbuy_examination_booking_submit_click", map);
        // Fields are checked in order, and the first empty one shows a toast and stops the submit.
        if (et_name.getText().toString().trim().length() == 0) {
            toast("请输入姓名");
            return;
        }
        if (et_tell.getText().toString().trim().length() == 0) {
            toast("请输入电话");
            return;
        }
        if (et_card.getText().toString().trim().length() == 0) {
            toast("请输入身份证号");
            return;
        }
        if (et_date.getText().toString().trim().length() == 0) {
            toast("请选择体检时间");
            return;
        }
        // Mode 1 forwards the entered data, including the selected item ids, to BeforePayActivity.
        // Mode 2 posts the booking directly. Any other value does nothing once validation passes.
        if (getIntent().getIntExtra("appoint_mode", 0) == 1) {
            startActivity(new Intent(this, BeforePayActivity.class).putExtra("id", getIntent().getStringExtra("id")).putExtra("user_name", et_name.getText().toString().trim())
                    .putExtra("phone", et_tell.getText().toString().trim()).putExtra("card_id", et_card.getText().toString().trim())
                    .putExtra("appoint_mode", getIntent().getIntExtra("appoint_mode", 0)).putExtra("item_ids", item_id)
                    .putExtra("physical_date", et_date.getText().toString().trim()));
        } else if (getIntent().getIntExtra("appoint_mode", 0) == 2) {
            Map<String, Object> map1 = new HashMap<String, Object>();
            map1.put("physical_date", et_date.getText().toString().trim());
            map1.put("user_name", et_name.getText().toString().trim());
            map1.put("phone", et_tell.getText().toString().trim());
            map1.put("card_id", et_card.getText().toString().trim());
            map1.put("id", getIntent().getStringExtra("id"));

            BaseRetrofitHttpClient client = new BaseRetrofitHttpClient() {
                @Override
                protected void onRequestSuccess(JSONObject data) {
                    // Expects a "data" object holding "order_sub_pay_num". finish closes the form,
                    // so Back does not return to it.
                    JSONObject object = data.getJSONObject("data");
                    Intent intent = new Intent(PhysicalActivity.this, CheckPaySuccessActivity.class);
                    intent.putExtra("order_sub_pay_num", object.getString("order_sub_pay_num"));
                    startActivity(intent);
                    finish();
                }
            };
            client.post("v1/hospital/appoint", map1, true);
        }

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String day;
        // The picker reports months from zero, so one is added here for display; the calendar set
        // below subtracts it again.
        monthOfYear = monthOfYear + 1;
        // Zero-pads single digits, so month 3 and day 5 become "03" and "05".
        if (dayOfMonth < 10) {
            day = "0" + dayOfMonth;
        } else {
            day = dayOfMonth + "";
        }
        String month;
        if (monthOfYear < 10) {
            month = "0" + monthOfYear;
        } else {
            month = monthOfYear + "";
        }
        String date = year + "-" + month + "-" + day;
        //是否满足提前预订天数
        if (mAddDay > 0) {
            // The earliest allowed day is midnight today plus mAddDay days. For example, with
            // mAddDay 3 and today being the 10th, the 13th is accepted and the 12th is rejected.
            Calendar earliest = Calendar.getInstance();
            earliest.set(Calendar.HOUR_OF_DAY, 0);
            earliest.set(Calendar.MINUTE, 0);
            earliest.set(Calendar.SECOND, 0);
            earliest.set(Calendar.MILLISECOND, 0);
            earliest.add(Calendar.DAY_OF_MONTH, mAddDay);
            Calendar picked = Calendar.getInstance();
            // clear zeroes the time fields, so the picked day is compared at midnight, the same as
            // earliest.
            picked.clear();
            picked.set(year, monthOfYear - 1, dayOfMonth);
            if (picked.before(earliest)) {
                toast(String.format("需提前%d天预订", mAddDay));
                return;
            }
        }
        //是否是休息日
        if (!TextUtils.isEmpty(mWeekRestList)) {
            // Each rest entry is compared with DateUtils.getDayOfWeek of the formatted date, and
            // any match rejects the pick.
            String[] weekRestArray = mWeekRestList.split(",");
            for (String str : weekRestArray) {
                if (Integer.parseInt(str) == DateUtils.getDayOfWeek(date)) {
                    toast("该日期为休息日，不能预约体检");
                    return;
                }
            }
        }
        // Reached only when both checks pass, and it writes the same string that was checked.
        et_date.setText(year + "-" + month + "-" + day);
    }
}
