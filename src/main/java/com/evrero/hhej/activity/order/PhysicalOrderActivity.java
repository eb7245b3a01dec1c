/*
 * Shows one physical-exam order fetched by its string "id" extra. onCreate binds the views before
 * getData, because getData's success callback writes into them. The callback reads the nested
 * "data" object and copies its fields into the image and text views. A card number, when present,
 * is shown through idCardNum with all but its last four characters masked.
 */
package com.evrero.hhej.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;

import java.util.HashMap;
import java.util.Map;

public class PhysicalOrderActivity extends StatusBarActivity {

    private ImageView iv_avatar;
    private TextView order_title,physical_name,hospital_name,address,real_money,physical_date,sign_card_id,remark;
    private LinearLayout card_id_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_order);
        initView();
        getData();
    }

    private void initView(){
        initTitleNew("预约信息");
        iv_avatar=findViewById(R.id.iv_avatar);
        order_title =findViewById(R.id.order_title);
        physical_name =findViewById(R.id.physical_name);
        hospital_name =findViewById(R.id.hospital_name);
        address =findViewById(R.id.address);
        real_money =findViewById(R.id.real_money);
        physical_date =findViewById(R.id.physical_date);
        sign_card_id =findViewById(R.id.sign_card_id);
        remark =findViewById(R.id.remark);
        card_id_layout=findViewById(R.id.card_id_layout);
    }

    private void getData(){
        Map<String,Object> map = new HashMap<>();
        // getStringExtra gives null when the extra is absent, and that null goes into the HashMap
        // as the id value.
        map.put("id",getIntent().getStringExtra("id"));
        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                // Every field is read from the inner "data" object, not from the top level of the
                // response.
                JSONObject jsonObject=data.getJSONObject("data");
                Glide.with(PhysicalOrderActivity.this).load(jsonObject.getString("hospital_img")).into(iv_avatar);
                order_title.setText(jsonObject.getString("log_status_name"));
                physical_name.setText(jsonObject.getString("physical_name"));
                hospital_name.setText(jsonObject.getString("hospital_name"));
                address.setText(jsonObject.getString("address"));
                real_money.setText(jsonObject.getString("real_money"));
                physical_date.setText(jsonObject.getString("physical_date"));
                // The card row becomes visible only for a non-empty card_id; an empty or absent
                // value hides it.
                if (!TextUtils.isEmpty(jsonObject.getString("card_id"))){
                    sign_card_id.setText(idCardNum(jsonObject.getString("card_id")));
                    card_id_layout.setVisibility(View.VISIBLE);
                }else{
                    card_id_layout.setVisibility(View.GONE);
                }
                remark.setText(jsonObject.getString("remark"));
            }
        }.post("v1/member/orderV3/physical/info", map,true);
    }

    /**
     * Replaces every character except the last four with an asterisk. For example, "123456789012"
     * (12 characters) becomes eight asterisks followed by "9012". Null or empty input returns an
     * empty string, and any other input is expected to have at least four characters.
     */
    public String idCardNum(String idCardNum){
        if(TextUtils.isEmpty(idCardNum)){
            return "";
        }
        StringBuilder temp= new StringBuilder();
        // Runs length minus 4 times, adding one asterisk per hidden character before the visible
        // tail is appended.
        for (int i = 0; i < idCardNum.length()-4; i++) {
            temp.append("*");
        }
        return temp.append(idCardNum.substring(idCardNum.length() -4)).toString();
    }
}
