/*
 * Shows the order confirmation screen before payment. On creation it posts the booking details,
 * taken from intent extras, to signupbefore and fills the avatar, greeting, item names, price and
 * remark from the reply's "data" object. Tapping the confirm button posts the same fields to
 * signupv2. It then opens CheckPayActivity with the returned order_sub_pay_id and finishes this
 * screen.
 */
package com.evrero.hhej.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.view.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class BeforePayActivity extends StatusBarActivity {


    private RoundedImageView iv_avatar;
    private TextView name;
    private TextView item_title, main_title, price;
    private LinearLayout yuyue_btn;
    private TextView remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_before_pay1);
        // initView must run before getData because the reply callback writes into the views that
        // initView looks up; in the other order those fields could still be null when the reply
        // arrives.
        initView();
        getData();

    }

    private void initView() {
        initTitleNew("确认订单");

        iv_avatar = findViewById(R.id.iv_avatar);
        name = findViewById(R.id.name);
        item_title = findViewById(R.id.item_title);
        main_title = findViewById(R.id.main_title);
        price = findViewById(R.id.price);
        yuyue_btn = findViewById(R.id.yuyue_btn);
        remark = findViewById(R.id.remark);

        yuyue_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> mParam = new HashMap<>();
                // These six extras must match the ones sent by getData, so the order created is
                // the one the user was shown.
                mParam.put("physical_date", getIntent().getStringExtra("physical_date"));
                mParam.put("user_name", getIntent().getStringExtra("user_name"));
                mParam.put("phone", getIntent().getStringExtra("phone"));
                mParam.put("card_id", getIntent().getStringExtra("card_id"));
                mParam.put("id", getIntent().getStringExtra("id"));
                // The extra is read as item_ids but sent under the key item_id, passed on as the
                // same string.
                mParam.put("item_id", getIntent().getStringExtra("item_ids"));


                new BaseRetrofitHttpClient() {
                    @Override
                    protected void onRequestSuccess(JSONObject data) {
                        JSONObject jsonObject = data.getJSONObject("data");
                        // order_sub_pay_id is the only value CheckPayActivity receives; it loads
                        // everything else from the server by this id.
                        startActivity(new Intent(BeforePayActivity.this, CheckPayActivity.class).putExtra("order_sub_pay_id", jsonObject.getString("order_sub_pay_id")));
                        // Finishing here keeps the back button on the payment screen from
                        // returning to a confirmation that has already been submitted.
                        finish();
                    }
                }.post("v1/hospital/signupv2", mParam, true);
            }
        });
    }

    private void getData() {
        Map<String, Object> mParam = new HashMap<>();
        mParam.put("physical_date", getIntent().getStringExtra("physical_date"));
        mParam.put("user_name", getIntent().getStringExtra("user_name"));
        mParam.put("phone", getIntent().getStringExtra("phone"));
        mParam.put("card_id", getIntent().getStringExtra("card_id"));
        mParam.put("id", getIntent().getStringExtra("id"));
        // Same extra-to-key renaming as in the confirm request: item_ids becomes item_id.
        mParam.put("item_id", getIntent().getStringExtra("item_ids"));


        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                JSONObject jsonObject = data.getJSONObject("data");


                // The avatar is loaded only when the URL is non-empty; otherwise the view keeps
                // whatever the layout gives it.
                if (!TextUtils.isEmpty(jsonObject.getString("avatar"))) {
                    Glide.with(BeforePayActivity.this).load(jsonObject.getString("avatar")).into(iv_avatar);
                }

                // String concatenation turns a missing uname into the text "null" inside the
                // greeting.
                name.setText("尊敬的" + jsonObject.getString("uname") + "用户，您已选择");
                item_title.setText(jsonObject.getString("item_name"));
                main_title.setText(jsonObject.getString("main_item_name"));

                // The price is shown exactly as the server formats show_pay_money, with no local
                // formatting.
                price.setText(jsonObject.getString("show_pay_money"));

                remark.setText(jsonObject.getString("remark"));
            }
        }.post("v1/hospital/signupbefore", mParam, true);
    }
}
