/*
 * Account settings screen. It shows the stored phone number after passing it through
 * AndroidUtils.replaceNum, and opens pages to change the phone number or password, close the
 * account or edit user info. Each public method takes a View, which is the signature a layout
 * onClick attribute needs.
 */
package com.evrero.hhej.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evrero.hhej.R;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivity;
import com.evrero.hhej.activity.shippingtools.ToolsDescActivityNew;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.util.AndroidUtils;
import com.umeng.analytics.MobclickAgent;

public class AccountManagerActivity extends StatusBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manager);
        initTitle("账号管理");
        TextView rightPhone = (TextView) findViewById(R.id.right_phone_tx);
        rightPhone.setText(AndroidUtils.replaceNum(UserInfoSPCache.getInstance().getPhone()));
    }

    public void doUpdatePhone(View view) {

        // Logs an analytics event, then opens ToolsDescActivityNew with the page URL stored under
        // the "new-change-phone" key.
        MobclickAgent.onEvent(this, "my_setup_updatephone_click");
        Intent intent = new Intent(this,
                ToolsDescActivityNew.class);
        intent.putExtra("url", AndroidUtils.getStringByKey(
                AccountManagerActivity.this, "new-change-phone"));
        startActivity(intent);
    }

    public void doUpdatePwd(View view) {
        MobclickAgent.onEvent(this, "my_setup_modifypassword_click");
        startActivity(new Intent(this, UpdatePasswordActivity.class));
    }

    /**
     * Unlike the phone change, closing the account opens ToolsDescActivity, with the URL taken
     * from the "close_account" key.
     */
    public void  cleanuser(View view) {
        startActivity(new Intent(this,
                ToolsDescActivity.class).putExtra(
                "url", AndroidUtils.getStringByKey(
                        AccountManagerActivity.this, "close_account")));

    }

    public void setuserinfo(View view) {
        startActivity(new Intent(this, UserinfoSetingActivity.class));
    }
}
