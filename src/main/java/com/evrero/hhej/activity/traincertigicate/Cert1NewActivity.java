/*
 * Collects an applicant's name, phone, ID card number, password, note and mailing contact for a
 * certificate application, then hands them to Cert2NewActivity. On a normal resume it asks
 * HttpUtils for pre-signup data using the intent's "id", and updateUI fills the form from such a
 * response and keeps its raw JSON for the next screen. The contact line is edited in
 * UpdateAddressNewActivity through ResultContract, whose parseResult writes the chosen contact
 * into the shared contact fields. isrequest stops the resume that follows the picker from
 * reloading the form over that choice. Submitting checks the fields locally, then validates phone
 * and card with the server before moving on.
 */
package com.evrero.hhej.activity.traincertigicate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.http.retrofit.http_client.BaseRetrofitHttpClient;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.track.Track;
import com.evrero.hhej.util.StringUtils;
import com.evrero.hhej.view.TitleView;

import java.util.HashMap;
import java.util.Map;

public class Cert1NewActivity extends StatusBarActivity {
    private static final String SEPARATOR = ",";
    private static final int REQUEST_CODE = 256;
    private TitleView tilte;
    private EditText et_name, et_tell, et_card, et_desc, et_hs_password;
    private LinearLayout contact_info;
    private TextView contact_name;
    /**
     * Address sent onward as "contact_address": either the server's contact_address from updateUI,
     * or the picker's city joined directly to its address.
     */
    private String post_address_str = "";
    private String contact_name_str;
    private String contact_phone_str;
    private String contact_address_str;
    private String contact_city_str;
    /**
     * Raw data object from the last updateUI call, passed unchanged to Cert2NewActivity as
     * "jsonstr", which reads the name, prices and coupon data from it; it stays null until
     * updateUI has run.
     */
    private String jsonstr;
    private boolean isValidity = true;
    private String errorstr = "";
    /**
     * Display text of the contact line, kept so the picker can be opened with the current value.
     */
    private String showuserinfo = "";
    /**
     * Registered in a field initializer so it exists before the activity starts, as the result API
     * requires. The callback is empty because ResultContract.parseResult already updates the
     * fields and the view.
     */
    ActivityResultLauncher launcher = registerForActivityResult(new ResultContract(), new ActivityResultCallback<String>() {
        @Override
        public void onActivityResult(String s) {
        }
    });
    // Set to false while the address picker is open so returning from it does not reload the form
    private boolean isrequest = true;
    @Override
    protected void created(@Nullable Bundle savedInstanceState) {
        super.created(savedInstanceState);

        setContentView(R.layout.activity_cert1_new);

        initView();

        tilte.setTitleText("填写申报信息");

        Track.trackActionEvent(Cert1NewActivity.this,"training_txbmxxPV");
        Track.trackActionEventUV(Cert1NewActivity.this,"training_txbmxxUV");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the picker reaches onResume with isrequest false, so the reload is
        // skipped once and the flag is reset; the next resume reloads again.
        if(isrequest){
            requestSignupBefore();
        }else{
            isrequest=true;
        }
    }

    private void requestSignupBefore() {
        // Runs on every normal resume, so the form is requested again from the server each time
        // the screen comes back.
        HttpUtils.requestSignupBefore(this, getIntent().getStringExtra("id"), 200);
    }

    private void initView() {
        tilte = findViewById(R.id.tilte);
        et_name = findViewById(R.id.et_name);
        et_tell = findViewById(R.id.et_tell);
        et_card = findViewById(R.id.et_card);
        et_card.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removing the watcher before setText stops the uppercase write from calling
                // onTextChanged again in a loop. The cursor then moves to the end: typing "x"
                // after "12" shows "12X" with the cursor after X.
                et_card.removeTextChangedListener(this);
                et_card.setText(s.toString().toUpperCase());
                et_card.setSelection(s.toString().length());
                et_card.addTextChangedListener(this);
            }
            @Override
            public void afterTextChanged(Editable s){}
        });
        et_desc = findViewById(R.id.et_desc);
        et_hs_password = findViewById(R.id.et_hs_password);
        contact_name = findViewById(R.id.contact_name);

        contact_info = findViewById(R.id.contact_info);
        contact_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createIntent never reads the Boolean input. The flag is set right after
                // launching so the onResume triggered on return skips the reload.
                launcher.launch(true);
                isrequest=false;
            }
        });

        findViewById(R.id.tv_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure, each with its own toast.
                // A name such as "123" is rejected as digits only, while phone, card, password and
                // contact are only checked for being non-blank.
                if (TextUtils.isEmpty(et_name.getText()) || TextUtils.isDigitsOnly(et_name.getText())) {
                    toast("请输入姓名且不能为纯数字");
                } else if (et_tell.getText().toString().trim().length() == 0) {
                    toast("请输入电话");
                } else if (et_card.getText().toString().trim().length() == 0) {
                    toast("请输入身份证号码");
                } else if (et_hs_password.getText().toString().trim().length() == 0) {
                    toast("请输入海事局综合服务平台登录密码");
                } else if (contact_name.getText().toString().trim().length() == 0) {
                    toast("请输入收件人信息");
                } else {
                    // The local checks passed; the server check in validation() decides whether
                    // the next screen opens.
                    validation();
                }
            }
        });
    }

    public void updateUI(ResponseItem<JsonObject> data) {
        jsonstr = data.getData().toString();
        JsonObject cv = data.getData().getAsJsonObject("cv");
        // Each cv value overwrites its EditText only when it is not JSON null, so a null server
        // value leaves what the user typed.
        if(!cv.get("phone").isJsonNull()){
            et_tell.setText(cv.get("phone").getAsString());
        }
        if(!cv.get("user_name").isJsonNull()){
            et_name.setText(cv.get("user_name").getAsString());
        }
        if(!cv.get("card_id").isJsonNull()){
            et_card.setText(cv.get("card_id").getAsString());
        }

        // The address block is used only when address exists, is not JSON null, and has a
        // non-null, non-empty contact_address; otherwise the contact fields keep their earlier
        // values.
        if(data.getData().get("address") != null
                && !data.getData().get("address").isJsonNull()
                && !data.getData().getAsJsonObject("address").get("contact_address").isJsonNull()
                && !StringUtils.isEmpty(data.getData().getAsJsonObject("address").get("contact_address").getAsString())){
                JsonObject address = data.getData().getAsJsonObject("address");
                // Joins name, phone and address with full-width commas, e.g. "A", "B" and "C" give
                // "A，B，C".
                contact_name.setText(address.get("contact_name").getAsString() + "，" + address.get("contact_phone").getAsString() + "，" + address.get("contact_address").getAsString());

                showuserinfo = contact_name.getText().toString();
                contact_name_str = address.get("contact_name").getAsString();
                contact_phone_str = address.get("contact_phone").getAsString();
                post_address_str = address.get("contact_address").getAsString();
        }
    }
    @Override
    public void error(Throwable e, int code, String message, String tag) {
        // Errors reported with code 200 are dropped; every other code goes to the base handling.
        if(code!=200){
            super.error(e, code, message, tag);
        }
    }

    /**
     * Sends phone and card_id to v1/validation/index. Only the success callback is overridden, so
     * on failure this screen opens nothing.
     */
    public void validation() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", et_tell.getText().toString().trim());
        map.put("card_id", et_card.getText().toString().trim());

        new BaseRetrofitHttpClient() {
            @Override
            protected void onRequestSuccess(JSONObject data) {
                super.onRequestSuccess(data);
                // The fields are read again when the response arrives, so edits made during the
                // request are what gets sent. contact_address carries post_address_str, not
                // contact_address_str.
                startActivity(new Intent(Cert1NewActivity.this, Cert2NewActivity.class)
                        .putExtra("id", getIntent().getStringExtra("id"))
                        .putExtra("name", et_name.getText().toString().trim())
                        .putExtra("phone", et_tell.getText().toString().trim())
                        .putExtra("card", et_card.getText().toString().trim())
                        .putExtra("hs_password", et_hs_password.getText().toString().trim())
                        .putExtra("contact_name", contact_name_str)
                        .putExtra("contact_phone", contact_phone_str)
                        .putExtra("contact_address", post_address_str)
                        .putExtra("desc", et_desc.getText().toString().trim())
                        .putExtra("jsonstr", jsonstr)
                );
                Track.trackActionEvent(Cert1NewActivity.this,"training_txbmxx_submitclick");
                Track.trackActionEventUV(Cert1NewActivity.this,"training_txbmxx_submitclickUV");
            }
        }.get("v1/validation/index", map, true);
    }

    /**
     * Links this screen to UpdateAddressNewActivity: createIntent sends the current contact
     * values, and parseResult stores the returned ones on this activity.
     */
    class ResultContract extends ActivityResultContract<Boolean, String> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Boolean input) {
            Intent intent = new Intent(Cert1NewActivity.this,UpdateAddressNewActivity.class);
            intent.putExtra("contact_name", contact_name_str);
            intent.putExtra("contact_phone", contact_phone_str);
            intent.putExtra("contact_city", contact_city_str);
            intent.putExtra("contact_address", contact_address_str);
            intent.putExtra("showuserinfo", showuserinfo);
            return intent;
        }

        @Override
        public String parseResult(int resultCode, @Nullable Intent intent) {
            // Any result other than RESULT_OK leaves the contact fields and the display unchanged.
            if (resultCode == RESULT_OK) {
                contact_name_str = intent.getStringExtra("contact_name");
                contact_phone_str = intent.getStringExtra("contact_phone");
                contact_city_str = intent.getStringExtra("contact_city");
                contact_address_str = intent.getStringExtra("contact_address");
                // City and address are joined with no separator: city "C" and address "D" give
                // post_address_str "CD" and the display "name，phone，CD".
                showuserinfo = contact_name_str + "，" + contact_phone_str + "，" + contact_city_str + contact_address_str;
                post_address_str = contact_city_str + contact_address_str;
                contact_name.setText(showuserinfo);
            }
            // The return value goes to the empty callback, so the state changes above are the only
            // effect.
            return "";
        }
    }
}
