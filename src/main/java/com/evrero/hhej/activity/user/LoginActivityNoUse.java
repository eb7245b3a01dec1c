/*
 * Fetches configuration before login. created requests the base config, and cacheBaseJson requests
 * the base data at the response's "base_json_url". isFinishGetConfig then opens LoginActivity and
 * closes this screen.
 */
package com.evrero.hhej.activity.user;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.evrero.hhej.activity.StatusBarActivity;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;

/**
 * 旧登录页（不再使用）：先加载基础配置，完成后打开登录页
 */
public class LoginActivityNoUse extends StatusBarActivity {

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        HttpUtils.requestBaseConfig(this);
    }

    /**
     * 基础配置返回后加载其中的基础数据地址
     */
    public void cacheBaseJson(ResponseItem<JsonObject> response) {
        HttpUtils.requestBaseJson(this, response.getData().get("base_json_url").getAsString());
    }

    public void isFinishGetConfig() {
        // Finishing after the start means going back from the login page does not return here.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
