/*
 * Shows the user's saved job-seeking intention, fetched from "v1/member/job/intention/my". If the
 * "data" value is not a list, the activity shows the edit and status rows and parses it into the
 * model field; otherwise it shows only the add row. setView then turns the model's codes into
 * display names through CacheMemory code-to-name maps, with a seafarer layout or a shore layout
 * chosen by getIsSea. Results from the edit screen trigger a fresh fetch, while a changed hunting
 * status is applied locally without a request.
 */
package com.evrero.hhej.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.Job.PublishIntentionActivity;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.cache.CacheMemory;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.intentmodel.IntentionModel;
import com.evrero.hhej.view.RoundedImageView;
import com.evrero.hhej.view.TitleView;

import java.util.List;

public class PersonalIntentionActivity extends StatusBarActivity {
    private LinearLayout lnl_add,lnl_edit,lnl_static;
    private TextView left_text_view,tv_static,tv_position,tv_money,tv_ads,tv_data;
    private TitleView tilte;
    private RoundedImageView carpal_icon;
    /**
     * Parsed intention shared by the click handlers and onActivityResult; it stays null until a
     * non-list response arrives or the edit screen returns one.
     */
    private IntentionModel model;

    @Override
    protected void created(Bundle bundle) {
        // initView must run before initData so the text views are bound before the response
        // callback calls setView.
        super.created(bundle);
        setContentView(R.layout.activity_personal_intention);
        lnl_add = findViewById(R.id.lnl_add);
        lnl_edit = findViewById(R.id.lnl_edit);
        lnl_static = findViewById(R.id.lnl_static);
        initView();
        initData();
    }

    /**
     * Each call sets the listeners and row visibility again, so calling it again after an edit
     * fully refreshes the screen.
     */
    private void initData() {
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject jsonObject) {
                Object obj = jsonObject.getObject("data", Object.class);
                System.out.println(jsonObject.getObject("data", Object.class).equals("")+"===daoshi===" + (jsonObject.getObject("data", Object.class) != null));
                // A non-list "data" means an intention exists; a list, such as an empty array,
                // means none exists, so only the add row is offered.
                if (!List.class.isAssignableFrom(obj.getClass())) {
                    lnl_static.setVisibility(View.VISIBLE);
                    lnl_static.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(PersonalIntentionActivity.this,HuntingStatusActivity.class);
                            // Passes the current status code; HuntingStatusActivity answers on
                            // request code 3.
                            intent.putExtra("statics",model.getJob_status());
                            startActivityForResult(intent,3);
                        }
                    });
                    lnl_edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(PersonalIntentionActivity.this,PublishIntentionActivity.class);
                            // "type" 1 opens the publish screen in edit mode, while the add row
                            // sends 0; both use request code 1 so onActivityResult can refetch.
                            intent.putExtra("type",1);
                            intent.putExtra("model",model);
                            startActivityForResult(intent,1);
                        }
                    });
                    lnl_add.setVisibility(View.GONE);
                    lnl_edit.setVisibility(View.VISIBLE);
                    model = new IntentionModel();
                    // The "data" object is serialized back to a JSON string and bound to
                    // IntentionModel by fastjson.
                    model = JSON.parseObject(jsonObject.getJSONObject("data").toJSONString(), IntentionModel.class);
                    setView(model);
                } else {
                    lnl_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(PersonalIntentionActivity.this,PublishIntentionActivity.class);
                            intent.putExtra("type",0);
                            intent.putExtra("model",model);
                            startActivityForResult(intent,1);
                        }
                    });
                    lnl_static.setVisibility(View.GONE);
                    // When no intention exists, only the add row stays visible and the status row
                    // is hidden.
                    lnl_add.setVisibility(View.VISIBLE);
                    lnl_edit.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onRequestError(int code, String msg) {
                super.onRequestError(code, msg);
                // On failure the add entry is offered and the edit row is hidden; the status row
                // keeps whatever visibility it had.
                lnl_add.setVisibility(View.VISIBLE);
                lnl_edit.setVisibility(View.GONE);
            }
        }.post("v1/member/job/intention/my",null,true);
    }

    private void initView() {
        tv_static = findViewById(R.id.tv_static);
        tv_position = findViewById(R.id.tv_position);
        tv_money = findViewById(R.id.tv_money);
        tv_ads = findViewById(R.id.tv_ads);
        tv_data = findViewById(R.id.tv_data);
        left_text_view = findViewById(R.id.tv_static);
        tilte = findViewById(R.id.tilte);
        carpal_icon = findViewById(R.id.carpal_icon);
        tilte.setTitleText("我的求职意向");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == 1) {
                    model = new IntentionModel();
                    model = (IntentionModel) data.getSerializableExtra("model");
                    initData();
                }
                break;
            case 3:
                if (resultCode == 3) {
                    // "static" carries the display text for the label, and "type" carries the
                    // status code stored on the model.
                    tv_static.setText(data.getStringExtra("static"));
                    model.setJob_status(data.getStringExtra("type"));
                }
                break;
        }
    }

    /**
     * Every label comes from a CacheMemory code2name map lookup. A code missing from a map yields
     * null, which string concatenation prints as the text "null".
     */
    private void setView(IntentionModel model) {
        System.out.println("===chaunga===" + getIsSea(model.getExpected_position()));
        tv_static.setText(CacheMemory.getInstance().getJobStatusCacheInfo().getCode2name().get(model.getJob_status()));

        // Value "1" selects the seafarer layout: avatar from the cached user info, a ship details
        // row, and a boarding date.
        if (getIsSea(model.getExpected_position()).equals("1")) {//海员
            carpal_icon.setVisibility(View.VISIBLE);
            tv_ads.setVisibility(View.VISIBLE);
            Glide.with(this).load(UserInfoSPCache.getInstance().getString("KEY_USER_AVATAR"))
                    .into(carpal_icon);

            // Position name and certificate level name are joined by three spaces, for example "A
            // B".
            tv_position.setText(CacheMemory.getInstance().getJobCacheInfo().getCode2name().get(
                    model.getExpected_position()) + "   " +
                    CacheMemory.getInstance().getCertificateLevelCacheInfo().getCode2name().get(
                            model.getCertificate_level()
                    )
            );

            tv_money.setText(CacheMemory.getInstance().getSalaryCacheInfo().getCode2name().get(model.getExpected_salary()));

            // Ship type, tonnage and route names are joined with " | ", giving "type | tonnage |
            // route".
            tv_ads.setText(CacheMemory.getInstance().getShipTypeCacheInfo().getCode2name().get(
                    model.getShip_type()) + " | " +
                    CacheMemory.getInstance().getShipTonnageCacheInfo().getCode2name().get(
                            model.getShip_tonnage()
                    ) + " | " +
                    CacheMemory.getInstance().getShipRouteCacheInfo().getCode2name().get(
                            model.getShip_route()
                    )
            );
            // Boarding date, followed by the literal "可上船", then the area and work-life text.
            tv_data.setText(model.getAboard_date() + "可上船  " + getArea(model.getCity_id()) + "   " + getWorkLife(model.getWork_life()));
        } else if (getIsSea(model.getExpected_position()).equals("0")) {
            carpal_icon.setVisibility(View.GONE);
            tv_ads.setVisibility(View.GONE);

            tv_money.setText(CacheMemory.getInstance().getSalaryCacheInfo().getCode2name().get(model.getExpected_salary()));
            tv_position.setText(CacheMemory.getInstance().getJobCacheInfo().getCode2name().get(model.getExpected_position()));
            tv_data.setText(getArea(model.getCity_id()) + "   " +
                    getWorkLife(model.getWork_life())
            );
        }


    }
}
