/*
 * A coupon picker: it turns the "data" extra into a JSONArray, lists it with CouponAdapter, and on
 * a tap returns that coupon's id and money to the caller with RESULT_OK, then closes.
 */
package com.evrero.hhej.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.adapter.CouponAdapter;

/**
 * 选择优惠券: lists the coupons passed in "data" and returns the tapped one's "id" and "money".
 */
public class CouponActivity extends StatusBarActivity {

    private ListView lv_coupon;
    /**
     * The same array goes to the adapter, so a list position is an index into this array.
     */
    private JSONArray mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        initTitle("选择优惠券");
        // After a trip through a Parcel the array arrives as a plain list, so it is turned back
        // into a JSONArray.
        mData = (JSONArray) JSON.toJSON(getIntent().getSerializableExtra("data"));

        lv_coupon = (ListView) findViewById(R.id.lv_coupon);
        lv_coupon.setAdapter(new CouponAdapter(this, mData));
        lv_coupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject coupon = mData.getJSONObject(position);
                Intent intent = new Intent();
                // Read with getString, so numeric values are returned as strings.
                intent.putExtra("id", coupon.getString("id"));
                intent.putExtra("money", coupon.getString("money"));
                setResult(RESULT_OK, intent);
                // Finishing here delivers the result; leaving with back instead returns
                // RESULT_CANCELED with no data.
                finish();
            }
        });
    }
}
