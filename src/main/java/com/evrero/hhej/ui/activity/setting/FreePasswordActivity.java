/*
 * Lets the user turn password-free payment on or off and set its amount. initDate fetches the
 * current flag and amount. When the feature is on, it shows the amount row, fills in the amount
 * and wires the confirm button. Turning the switch off, or pressing confirm, opens a
 * login-password dialog through dier. That entry is encrypted and passed to controlMessage, which
 * posts the isNo and money fields and reloads through initDate on success. Each path sets isNo and
 * money before calling dier, and controlMessage may still override isNo.
 */
package com.evrero.hhej.ui.activity.setting;

import android.os.Bundle;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.ui.widget.dialog.SelectDialog;
import com.evrero.hhej.utils.AESUtils;

public class FreePasswordActivity extends BaseLoadingAppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    private SwitchCompat switch_control_message;

    private RelativeLayout mianmi_rltl;
    private EditText jine_tv;
    private TextView quding;
    /**
     * Amount sent with the request. "0" stands for no amount entered.
     */
    private String money = "0";
    /**
     * Flag sent with the request: "1" turns password-free payment on and "0" turns it off.
     */
    private String isNo = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initDate();
    }

    private void initDate() {
        showProgressDialog();
        new BaseHttpRequest.getNonPwdPay().post(new BaseHttpCallback.getNonPwdPayCallback() {
            @Override
            protected void error(String errorMange) {
                dismissProgressDialog();
                Toast.makeText(FreePasswordActivity.this, errorMange, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void success(String isNonPwdPay, String nonPwdPayMoney) {
                dismissProgressDialog();
                // Only "1" counts as on; any other value shows the switch off and hides the amount
                // row.
                if (isNonPwdPay.equals("1")){
                    switch_control_message.setChecked(true);
                    isNo = "1";
                    mianmi_rltl.setVisibility(View.VISIBLE);
                    jine_tv.setText(nonPwdPayMoney);

                    quding.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A blank amount becomes "0", which controlMessage then sends as
                            // turning the feature off.
                            if (jine_tv.getText().toString().trim().length()>0){
                                money = jine_tv.getText().toString().trim();
                            }else {
                                money = "0";
                            }
                            dier();
                        }
                    });

                }else {
                    switch_control_message.setChecked(false);
                    mianmi_rltl.setVisibility(View.GONE);
                }

            }
        });

    }

    private void initView() {
        switch_control_message = (SwitchCompat) findViewById(R.id.switch_control_message);
        mianmi_rltl = (RelativeLayout) findViewById(R.id.mianmi_rltl);
        jine_tv = (EditText) findViewById(R.id.jine_tv);
        quding = (TextView) findViewById(R.id.quding);

        // A click listener is used instead of the checked-change callback because setChecked calls
        // in initDate do not fire clicks. That way only a user tap reaches this code, and
        // isChecked already holds the new state.
        switch_control_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("来气=========="+switch_control_message.isChecked());
                if (switch_control_message.isChecked()) {
                    isNo = "1";
                    // Turning the switch on only shows the amount row. Nothing is sent until
                    // confirm is pressed with the password entered.
                    money="0";
                    mianmi_rltl.setVisibility(View.VISIBLE);
                    jine_tv.setHint("请输入金额");

                    quding.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (jine_tv.getText().toString().trim().length()>0){
                                money = jine_tv.getText().toString().trim();
                            }else {
                                money = "0";
                                isNo = "0";
                            }
                            dier();
                        }
                    });

                } else {
                    // Turning the switch off asks for the password right away and sends "0" for
                    // both flag and amount.
                    isNo = "0";
                    money="0";
                    dier();
                }
            }
        });

        switch_control_message.setOnCheckedChangeListener(this);

    }

    public void back(View view) {
        finishActivity();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
        }
    }

    private void dier() {

        // The text entered in the dialog is AES-encrypted and Base64-encoded with AESUtils before
        // it is passed to controlMessage as the password.
        SelectDialog loginDialog = new SelectDialog(this, "提示", "请输入登录密码，完成验证", true, this, new SelectDialog.OnCustomDialogListeneredit() {
            @Override
            public void back(boolean confirmed, String aspirin) {
                controlMessage( AESUtils.encodeAESAndBase64(aspirin, "AES_KEY_PLACEHOLDER"));

            }
        });
        loginDialog.show();
        return;
    }

    private void controlMessage(String pwds) {
        showProgressDialog();
        // This guard turns any request without an amount into a disable. Example: the user
        // switches on, leaves the field empty and confirms, so money is "0" and isNo is forced to
        // "0".
        if (money.equals("0")||jine_tv.getText().toString().length()==0){
            isNo="0";
        }
        new BaseHttpRequest.setNonPwdPay().post(pwds,isNo,money,new BaseHttpCallback.setNonPwdPayCallback() {
            @Override
            protected void error(String errorMange) {
                dismissProgressDialog();
                Toast.makeText(FreePasswordActivity.this, errorMange, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void success(int code) {
                // On success the state is reloaded from the server. initDate then shows and
                // dismisses the progress dialog and resets the switch and amount row.
                initDate();
            }
        });

    }
}
