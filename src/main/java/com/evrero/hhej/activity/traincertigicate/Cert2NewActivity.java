/*
 * Shows the order confirmation for a certificate application. The name and prices come from the
 * "jsonstr" extra built by Cert1NewActivity, and the form values come from its other extras. The
 * coupon line opens CouponActivity when coupons exist, and that screen's result updates
 * use_coupon_id and the shown pay price. Submitting requires the agreement box to be checked, then
 * posts everything to v1/cert/signupv2. On success it opens Cert3NewActivity with the returned
 * order identifiers and closes this screen.
 */
package com.evrero.hhej.activity.traincertigicate;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.binaryfork.spanny.Spanny;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.pay.CouponActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.dialog.ToastDialog;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.model.SubjectModel;
import com.evrero.hhej.track.Track;
import com.evrero.hhej.util.AppUtils;
import com.evrero.hhej.view.TitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Cert2NewActivity extends StatusBarActivity  {
    private static final String SEPARATOR = ",";
    private static final int REQUEST_CODE = 256;

    /**
     * Parameters for the analytics event sent in sub(); it holds only the training id.
     */
    private HashMap<String,String> mapas;
    private TitleView tilte;
    private TextView cert_name, cert_total_price, cert_pay_price,coupon_tv;
    private CheckBox cb_xieyi;
    private int REQUEST_CODE_GET_COUPON = 1;
    private String use_coupon_id;
    private ArrayList<SubjectModel> data = new ArrayList<>();
    /**
     * Undiscounted total parsed from totalMoney; a picked coupon is subtracted from this base.
     */
    private Double totalmoney = 0d;

    @Override
    protected void created(@Nullable Bundle savedInstanceState) {
        super.created(savedInstanceState);

        setContentView(R.layout.activity_cert2_new);

        initView();
        mapas = new HashMap<>();
        mapas.put("id",getIntent().getStringExtra("id"));
        tilte.setTitleText("确认订单");
        // Tapping the linked agreement title opens the agreement page in ToolsDescActivity.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Cert2NewActivity.this, ToolsDescActivity.class)
                        .putExtra("url", String.format("%s%s", "https://webh5.shipping.example/", "apph5/pages/agreement_cert.html"))
                        .putExtra("title", "示例平台证书办理协议")
                );
            }
        };
        Spanny spannbd = new Spanny("我已阅读并同意")
                .append("《示例平台证书办理协议》", clickableSpan,
                        new ForegroundColorSpan(Color.parseColor("#3072F6")), new StyleSpan(Typeface.BOLD));
        cb_xieyi.setText(spannbd);
        cb_xieyi.setChecked(false);
        // Without LinkMovementMethod, the ClickableSpan inside the checkbox text would not receive
        // taps.
        cb_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        // Parses the object stored by Cert1NewActivity. Prices are shown from the server's
        // preformatted show_ strings, while totalMoney is parsed as a number so it can be
        // recalculated later.
        JsonObject postdata =new JsonParser().parse(getIntent().getStringExtra("jsonstr")).getAsJsonObject();
        cert_name.setText(postdata.get("name").getAsString());
        cert_total_price.setText(postdata.get("show_totalMoney").getAsString()+"元");
        totalmoney=Double.parseDouble(postdata.get("totalMoney").getAsString());
        cert_pay_price.setText(postdata.get("show_payMoney").getAsString()+"元");
        JsonObject couponArr = postdata.getAsJsonObject("couponArr");
        // An empty or "0" coupon amount shows the no-coupon text; otherwise an amount such as "20"
        // is shown as "-20元".
        if(TextUtils.isEmpty(couponArr.get("show_coupon_money").getAsString())
                || "0".equals(couponArr.get("show_coupon_money").getAsString())){
            coupon_tv.setText("暂无");
        }else{
            coupon_tv.setText("-"+couponArr.get("show_coupon_money").getAsString()+"元");
        }
        // Starts with the server's default coupon, so submitting without opening the picker still
        // sends it.
        use_coupon_id =couponArr.get("default_coupon_id").getAsString();
        coupon_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonArray listObj=couponArr.getAsJsonArray("couponList");
                // Does nothing when couponList is missing or empty.
                if(listObj!=null&&listObj.size()>0){
                    startActivityForResult(new Intent(Cert2NewActivity.this, CouponActivity.class).putExtra("data",
                            JSONArray.parseArray(listObj.toString())),REQUEST_CODE_GET_COUPON);
                }
            }
        });
    }

    private void initView() {
        tilte = findViewById(R.id.tilte);
        cert_name = findViewById(R.id.cert_name);
        cert_total_price = findViewById(R.id.cert_total_price);
        coupon_tv = findViewById(R.id.coupon_tv);
        cert_pay_price = findViewById(R.id.cert_pay_price);
        cb_xieyi = findViewById(R.id.cb_xieyi);
        findViewById(R.id.tv_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking events fire on each tap, including taps that sub() rejects because
                // the box is unchecked.
                sub();
                Track.trackActionEvent(Cert2NewActivity.this,"training_txbmxx_submitclick");
                Track.trackActionEventUV(Cert2NewActivity.this,"training_txbmxx_submitclickUV");
            }
        });
    }

    private void sub() {
        // An unchecked agreement shows a dialog and sends nothing.
        if (!cb_xieyi.isChecked()) {
            new ToastDialog(Cert2NewActivity.this)
                    .showDialog(getResources().getString(R.string.dialog_cert_toast), "确定");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("id", getIntent().getStringExtra("id"));
            map.put("user_name", getIntent().getStringExtra("name"));
            map.put("phone", getIntent().getStringExtra("phone"));
            map.put("card_id", getIntent().getStringExtra("card"));
            map.put("contact_name", getIntent().getStringExtra("contact_name"));
            map.put("contact_phone", getIntent().getStringExtra("contact_phone"));
            map.put("contact_address", getIntent().getStringExtra("contact_address"));
            map.put("use_coupon_id", use_coupon_id);
            // The password from the first screen is sent as maritime_ser_pwd, and the free-text
            // note is sent as info.
            map.put("maritime_ser_pwd", getIntent().getStringExtra("hs_password"));
            map.put("info", getIntent().getStringExtra("desc"));

            MobclickAgent.onEvent(this,"training_certificate_booking_submit_click",mapas);

            new BaseRetrofitHttpClient(){
                @Override
                protected void onRequestSuccess(JSONObject data) {
                    // Reads the order identifiers from the nested data object. finish() removes
                    // this screen, so going back from the next screen does not return here.
                    JSONObject res = data.getJSONObject("data");
                    Intent intent = new Intent(Cert2NewActivity.this, Cert3NewActivity.class);
                    intent.putExtra("order_sub_pay_id",res.getString("order_sub_pay_id"));
                    intent.putExtra("sub_order_number",res.getString("sub_order_number"));
                    startActivity(intent);
                    finish();
                }
            }.post("v1/cert/signupv2",map,true);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pay price is recomputed from the full total, not from the previous pay price, so a
        // second pick replaces the first. With total 100 and money "20", the screen shows -20 and
        // 80, both formatted by AppUtils.formatPrice.
        if (requestCode == REQUEST_CODE_GET_COUPON&&data!=null) {
            use_coupon_id = data.getStringExtra("id");
            Double coupon = Double.parseDouble(data.getStringExtra("money"));
            Double total = totalmoney-coupon;
            coupon_tv.setText("-"+ AppUtils.formatPrice(coupon)+"元");
            cert_pay_price.setText(AppUtils.formatPrice(total)+"元");
        }
    }

    @Override
    public void error(Throwable e, int code, String message, String tag) {
        // Errors reported with code 200 are dropped; every other code goes to the base handling.
        if(code!=200){
            super.error(e, code, message, tag);
        }
    }
}
