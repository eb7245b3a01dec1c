/*
 * Lets the user request a cash withdrawal from their account balance. On open it fetches the
 * balance into yue and shows it as the amount hint. The submit button runs isEdits, which checks
 * the form fields in order and stops at the first problem with a toast; only if every check passes
 * does it open a password dialog. The dialog's callback posts the encoded password with the
 * trimmed form fields and closes the screen on result code 1.
 */
package com.evrero.hhej.ui.alipay;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseLoadingAppCompatActivity;
import com.evrero.hhej.http.BaseHttpCallback;
import com.evrero.hhej.http.BaseHttpRequest;
import com.evrero.hhej.ui.widget.dialog.SelectDialog;
import com.evrero.hhej.utils.AESUtils;
import com.evrero.hhej.utils.ToastUtils;

public class EnchashmentActivity extends BaseLoadingAppCompatActivity{

    private EditText realname;
    private EditText tel;
    private EditText account;   //收款账户
    private EditText account_name;  //收款人名称
    private EditText cashnum;
    private EditText desc_et;
    /**
     * Balance parsed from the server string. It stays 0.0 if the fetch fails, so any amount of 1
     * or more then fails the balance check.
     */
    private double yue;
    private SelectDialog loginDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enchashment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs before initData so that cashnum is bound before the balance callback sets its
        // hint.
        init();
        initData();
        findViewById(R.id.rlla).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEdits();
            }
        });
    }

    private void initData(){
        showProgressDialog();
        new BaseHttpRequest.SurplusMoney().post(new BaseHttpCallback.SurplusMoneyCallback() {
            @Override
            protected void error(String errorMange) {
                dismissProgressDialog();
            }

            @Override
            protected void success(String str) {
                // Double.valueOf throws on a non-numeric string. For example, "50.5" gives 50.5,
                // while the hint shows the raw str.
                yue = Double.valueOf(str);
                cashnum.setHint("当前账户余额"+str+"元");
                dismissProgressDialog();
            }
        });
    }

    private void init(){
        realname = (EditText) findViewById(R.id.realname);
        tel = (EditText) findViewById(R.id.tel);
        account = (EditText) findViewById(R.id.account);
        account_name = (EditText) findViewById(R.id.account_name);
        cashnum = (EditText) findViewById(R.id.cashnum);
        desc_et = (EditText) findViewById(R.id.desc_et);
    }

    private void isEdits(){
        if(realname.getText().toString().trim().length()==0){
            ToastUtils.toast("请填写真实姓名!");
            realname.requestFocus();
            return;
        }
        if(tel.getText().toString().trim().length()==0){
            ToastUtils.toast("请填写手机号码!");
            tel.requestFocus();
            return;
        }
        // matches requires the whole trimmed string to fit: an optional leading 0, a prefix of 13,
        // 14, 15, 17 or 18, then nine digits. So "13812345678" passes, while "16812345678" or a
        // ten-digit number fails.
        if(!tel.getText().toString().trim().matches("0?(13|14|15|17|18)[0-9]{9}")){
            ToastUtils.toast("手机号格式错误!");
            tel.requestFocus();
            return;
        }
        if(account.getText().toString().trim().length()==0){
            ToastUtils.toast("请填写收款账户!");
            account.requestFocus();
            return;
        }
        if(cashnum.getText().toString().trim().length()==0){
            ToastUtils.toast("请填写取现金额!");
            realname.requestFocus();
            return;
        }
        // The amount must parse as a whole number; a decimal such as 10.5 is rejected here. An
        // amount equal to the balance passes.
        try {
            // Values outside the int range, such as "99999999999", also throw here and are
            // rejected.
            Integer.parseInt(cashnum.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtils.toast("取现金额格式错误!");
            cashnum.requestFocus();
            return;
        }
        // The int is compared against the double balance: with yue at 50.5, an amount of 50 passes
        // and 51 is rejected.
        if(Integer.parseInt(cashnum.getText().toString().trim())>yue){
            ToastUtils.toast("取现金额大于账户余额!");
            realname.requestFocus();
            return;
        }
        // Zero and negative amounts such as "-3" parse successfully above and are rejected here.
        if(Integer.parseInt(cashnum.getText().toString().trim())<1){
            ToastUtils.toast("取现金额大于1元!");
            realname.requestFocus();
            return;
        }
        showLogoutDialog();
    }

    private void showLogoutDialog() {
        loginDialog = new SelectDialog(EnchashmentActivity.this, "提示", "请输入登录密码，完成支付", true, EnchashmentActivity.this, new SelectDialog.OnCustomDialogListeneredit() {
            @Override
            public void back(boolean status, String pwd) {
                showProgressDialog();
                // The password from the dialog goes through AESUtils.encodeAESAndBase64 before
                // posting. The other fields are sent trimmed, and account_name and desc_et may be
                // empty because isEdits does not check them.
                new BaseHttpRequest.cashApply().post(AESUtils.encodeAESAndBase64(pwd, "AES_KEY_PLACEHOLDER"), realname.getText().toString().trim(),tel.getText().toString().trim(),account.getText().toString().trim(),account_name.getText().toString().trim(),cashnum.getText().toString().trim(),desc_et.getText().toString().trim(), new BaseHttpCallback.CashApplyCallback() {
                    @Override
                    protected void error(String errorMange) {
                        ToastUtils.toast(errorMange);
                        dismissProgressDialog();
                    }

                    @Override
                    protected void success(int code) {
                        // Only code 1 closes the screen. Any other code leaves the form filled so
                        // the user can submit again, and the progress dialog is dismissed either
                        // way.
                        if (code == 1) {
                            ToastUtils.toast("提交成功！");
                            finish();
                        } else {
                            ToastUtils.toast("提交失败！");
                        }
                        dismissProgressDialog();
                    }
                });
            }
        });
        loginDialog.show();
    }
}
