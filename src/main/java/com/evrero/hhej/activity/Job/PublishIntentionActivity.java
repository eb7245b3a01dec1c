/*
 * Form for publishing a job intention of one of two kinds: a sea job (ship type, tonnage, route,
 * boarding date) or any other job (work area). Each choice arrives through a SelectedActivity
 * callback, which shows the chosen name in a TextView and stores its id in one of two parameter
 * maps: map for sea jobs, maps for the rest. isshre holds the chosen job's type and decides which
 * rows are visible and which map sub() posts. When the screen is launched with type 1 and a model
 * extra, the form is prefilled from that model. On a successful save, the screen returns an
 * IntentionModel built from the shown texts with result code 1 and closes.
 */
package com.evrero.hhej.activity.Job;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.SelectedActivity;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.intentmodel.IntentionModel;
import com.evrero.hhej.util.AndroidUtils;
import com.evrero.hhej.view.TitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class PublishIntentionActivity extends SelectedActivity {


    /**
     * Request parameters for a sea intention: position, salary, ship type, tonnage, route, and at
     * submit time the boarding date and type "1".
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Request parameters for a non-sea intention: position, salary, province, city, and at submit
     * time type "2".
     */
    private Map<String, Object> maps = new HashMap<>();
    /**
     * Boarding date put in the returned model: the prefilled model's raw value, or year年month月
     * once the picker is used.
     */
    private String datatime = "";
    /**
     * Container of the sea-only rows; it and lnl_7, the work-area row, are shown one at a time.
     */
    private LinearLayout lnl_haishang;
    private LinearLayout lnl_7;
    /**
     * "1" sends sub() down the sea branch; it starts empty, so sub() takes the non-sea branch
     * until a job is chosen or prefilled.
     */
    private String isshre = "";
    /**
     * City id copied into the returned model on a non-sea save.
     */
    private String city_id = "";
    private LinearLayout lnl_1;
    private LinearLayout lnl_2;
    private LinearLayout lnl_3;
    private LinearLayout lnl_4;
    private LinearLayout lnl_5;
    private LinearLayout lnl_6;

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        setContentView(R.layout.activity_publish_intention);
        initView();
    }

    /**
     * Shown selections: position, salary, ship type, tonnage, route, boarding date, work area.
     * sub() treats a non-empty text as "chosen", so these texts double as the validation state.
     */
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    private TextView tv_5;
    private TextView tv_6;
    private TextView tv_7;
    private TitleView titleView;

    private void initView() {
        titleView = (TitleView) findViewById(R.id.tilte);
        titleView.setTitleText("发布求职");
        titleView.setOperateText("发布");
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        tv_4 = (TextView) findViewById(R.id.tv_4);
        tv_5 = (TextView) findViewById(R.id.tv_5);
        tv_6 = (TextView) findViewById(R.id.tv_6);
        tv_7 = (TextView) findViewById(R.id.tv_7);

        lnl_7 = (LinearLayout) findViewById(R.id.lnl_7);
        lnl_haishang = (LinearLayout) findViewById(R.id.lnl_haishang);

        // Opens the month picker, passing today's date and a second date from getCurrentTime with
        // argument 5; the pick comes back in onDateTimePickedS.
        findViewById(R.id.lnl_6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println(AndroidUtils.getCurrentTime("yyyy-MM-dd"));

                showDatePicker(v, AndroidUtils.getCurrentTime("yyyy-MM-dd"), AndroidUtils.getCurrentTime("yyyy-MM-dd", 5));
            }
        });

        // The title bar's operate button is the only way to submit.
        titleView.onClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub();
            }
        });

        // A missing "type" extra defaults to 1, so prefilling is tried unless the caller passes
        // another type; a missing model leaves the form blank.
        int type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            IntentionModel item = (IntentionModel) getIntent().getSerializableExtra("model");
            if (item == null) {
                return;
            }
            // Position and salary go into both maps, so either branch can submit them.
            tv_1.setText(getPosition(item.getExpected_position()));
            map.put("expected_position", item.getExpected_position());

            tv_2.setText(getSalary(item.getExpected_salary()));
            map.put("expected_salary", item.getExpected_salary());

            maps.put("expected_position", item.getExpected_position());
            maps.put("expected_salary", item.getExpected_salary());
            // The branch comes from a lookup on the prefilled position id, not from a field of the
            // model.
            isshre = getIsSea(item.getExpected_position());
            if (TextUtils.equals(getIsSea(item.getExpected_position()), "1")) {
                lnl_7.setVisibility(View.GONE);
                lnl_haishang.setVisibility(View.VISIBLE);
                tv_3.setText(getShipType(item.getShip_type()));
                map.put("ship_type", item.getShip_type());

                tv_4.setText(getshipTonnage(item.getShip_tonnage()));
                map.put("ship_tonnage", item.getShip_tonnage());

                tv_5.setText(getShipRoute(item.getShip_route()));
                map.put("ship_route", item.getShip_route());

                // The stored date is shown and kept as is, without the year年month月 reformatting
                // the picker applies.
                tv_6.setText(item.getAboard_date());
                datatime = item.getAboard_date();
            } else {
                lnl_haishang.setVisibility(View.GONE);
                lnl_7.setVisibility(View.VISIBLE);
                tv_1.setText(getPosition(item.getExpected_position()));
                maps.put("expected_position", item.getExpected_position());

                tv_2.setText(getSalary(item.getExpected_salary()));

                tv_7.setText(getArea(item.getCity_id()));
                // Only the non-sea map gets the area; the sea map gets no ship fields in this
                // branch.
                maps.put("prov_id", item.getProv_id());
                maps.put("city_id", item.getCity_id());
                city_id = item.getCity_id();

            }

        }
    }


    /**
     * type "1" marks a sea job. Position goes into both maps. Switching kinds only toggles the
     * rows, so values already stored for the other kind stay in their map.
     */
    @Override
    public void onJobSelected(String id, String name, String type) {
        super.onJobSelected(id, name, type);

        //isShip职位
        map.put("expected_position", id);
        maps.put("expected_position", id);

        tv_1.setText(name);
        isshre = type;
        if (type.equals("1")) {
            lnl_7.setVisibility(View.GONE);
            lnl_haishang.setVisibility(View.VISIBLE);
        } else {
            lnl_haishang.setVisibility(View.GONE);
            lnl_7.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onSalarySelected(String id, String name) {
        super.onSalarySelected(id, name);

        // Stored in both maps because the salary row is common to both kinds.
        map.put("expected_salary", id);
        maps.put("expected_salary", id);
        tv_2.setText(name);
    }

    @Override
    protected void onShipTypeSelected(String id, String name) {
        super.onShipTypeSelected(id, name);

        // Ship fields exist only in map, the sea request.
        map.put("ship_type", id);
        tv_3.setText(name);
    }

    @Override
    protected void onShipTonnageSelected(String id, String name) {
        super.onShipTonnageSelected(id, name);

        map.put("ship_tonnage", id);
        tv_4.setText(name);
    }

    @Override
    protected void onAreaSelected(String prov_id, String city_id, String text) {
        // Area ids go only to maps. The city id is also kept in the field because the returned
        // model needs it.
        super.onAreaSelected(prov_id, city_id, text);
        tv_7.setText(text);
        maps.put("prov_id", prov_id);
        maps.put("city_id", city_id);
        this.city_id = city_id;
    }

    @Override
    protected void onShipRouteSelected(String id, String name) {
        super.onShipRouteSelected(id, name);
        map.put("ship_route", id);
        tv_5.setText(name);
    }

    @Override
    public void onDateTimePickedS(String year, String month) {
        super.onDateTimePickedS(year, month);
        // The row shows year-month, and that text is what sub() sends as aboard_date; datatime
        // keeps the year年month月 form for the returned model only.
        tv_6.setText(year + "-" + month);
        datatime = year + "年" + month + "月";
    }


    /**
     * Checks run in screen order, and the first empty selection shows a toast and stops. Nothing
     * is posted until every required field for the current kind is filled.
     */
    private void sub() {

        if ((tv_1.getText().toString().trim().length() == 0)) {
            toast("请选择期望职位!");
            return;
        }

        if ((tv_2.getText().toString().trim().length() == 0)) {
            toast("请选择期望薪资!");
            return;
        }

        if (isshre.equals("1")) {
            if ((tv_3.getText().toString().trim().length() == 0)) {
                toast("请选择船舶类型!");
                return;
            }

            if ((tv_4.getText().toString().trim().length() == 0)) {
                toast("请选择船舶吨数!");
                return;
            }

            if ((tv_5.getText().toString().trim().length() == 0)) {
                toast("请选择航海区域!");
                return;
            }

            if ((tv_6.getText().toString().trim().length() == 0)) {
                toast("请选择期待上船时间!");
                return;
            }

            // The analytics event fires only after all sea checks pass.
            MobclickAgent.onEvent(this, "job_hunting_publish");

            // The boarding date sent is the displayed text, not datatime.
            map.put("aboard_date", tv_6.getText().toString().trim());
            map.put("type", "1");
            new BaseRetrofitHttpClient() {

                @Override
                protected void onRequestSuccess(JSONObject result) {
                    // Only the success callback is overridden. The returned model carries the
                    // displayed names, not the ids that were posted.
                    Intent mi = new Intent();
                    IntentionModel item = new IntentionModel();
                    item.setExpected_position(tv_1.getText().toString().trim());
                    item.setExpected_salary(tv_2.getText().toString().trim());
                    item.setShip_type(tv_3.getText().toString().trim());
                    item.setShip_tonnage(tv_4.getText().toString().trim());
                    item.setShip_route(tv_5.getText().toString().trim());
                    // datatime comes from the date picker or from the prefilled model.
                    item.setAboard_date(datatime);
                    mi.putExtra("model", item);
                    setResult(1, mi);
                    finish();
                }
            }.post("v1/member/job/intention/save", map, true);

        } else {
            // Unlike the sea branch, the event is logged before the area check, so it is recorded
            // even when that check fails.
            MobclickAgent.onEvent(this, "job_hunting_publish");
            maps.put("type", "2");
            if ((tv_7.getText().toString().trim().length() == 0)) {
                toast("请选择期望工作地点!");
                return;
            }
            new BaseRetrofitHttpClient() {

                @Override
                protected void onRequestSuccess(JSONObject result) {
                    Intent mi = new Intent();
                    // The non-sea result has no ship fields or boarding date.
                    IntentionModel item = new IntentionModel();
                    item.setExpected_position(tv_1.getText().toString().trim());
                    item.setExpected_salary(tv_2.getText().toString().trim());
                    // city_id is set by onAreaSelected or from the prefilled model.
                    item.setCity_id(city_id);
                    mi.putExtra("model", item);
                    setResult(1, mi);
                    finish();
                }
            }.post("v1/member/job/intention/save", maps, true);

        }

    }


}
