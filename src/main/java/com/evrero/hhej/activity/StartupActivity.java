/*
 * Runs a chain of requests through HttpUtils, which calls back into the public methods here in
 * order: stop notice, base config, base data, boot image, then MainActivity. isFinishConfig marks
 * when the config part is done, and isGoMain makes sure MainActivity starts only once. A first
 * install, or an install without the "isfirst" marker, goes to GuideActivity instead.
 */
package com.evrero.hhej.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.evrero.hhej.R;
import com.evrero.hhej.cache.acache.ACache;
import com.evrero.hhej.cache.spcache.SystemSPCache;
import com.evrero.hhej.network.HttpUtils;
import com.evrero.hhej.network.ResponseItem;
import com.evrero.hhej.view.AppStatusConstant;
import com.evrero.hhej.view.AppStatusManager;
import com.umeng.commonsdk.UMConfigure;

/**
 * 启动页：首次安装先进入引导页；之后检查停服公告，加载基础配置和启动图，完成后进入首页。
 * extra "deletetime"="1"（从引导页来）：不显示启动图
 */
public class StartupActivity extends StatusBarActivity {
    private ImageView mIvBoot;
    /**
     * Set once the base data is cached; after that a request error still leads to the home screen
     * instead of stopping here.
     */
    private boolean isFinishConfig = false;
    /**
     * Guards goMain so that a late boot-image reply and an error cannot both start MainActivity.
     */
    private boolean isGoMain = false;
    /**
     * Bound to the main looper; its pending delayed start is cleared in onDestroy.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void created(Bundle savedInstanceState) {
        super.created(savedInstanceState);
        AppStatusManager.getInstance().setAppStatus(AppStatusConstant.STATUS_NORMAL);
        // Either the first-install flag or the lack of "isfirst" = "1" in ACache sends the user to
        // the guide, and this screen closes.
        if (SystemSPCache.getInstance().isFirstInstall() || !TextUtils.equals(ACache.get(this).getAsString("isfirst"), "1")) {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
            return;
        }
        if (!TextUtils.equals(getIntent().getStringExtra("deletetime"), "1")) {
            // Skipped when coming from the guide (deletetime "1"), where UMConfigure.init has
            // already run after the privacy agreement; on a normal start it runs here.
            UMConfigure.init(this, 1, null);
        }
        setContentView(R.layout.activity_startup);
        mIvBoot = (ImageView) findViewById(R.id.iv_boot);
        // Starts the chain; the reply arrives in stopsuccess.
        HttpUtils.requestStop(this);
    }

    /**
     * 停服公告：停服中只显示公告，否则加载基础配置
     */
    public void stopsuccess(String response) {
        JSONObject object = null;
        try {
            object = JSON.parseObject(response);
        } catch (RuntimeException e) {
            // 公告不是 JSON 时按未停服处理
        }
        // Only is_stop equal to 1 blocks the app; a missing key reads as 0 through getIntValue,
        // and a null object skips the check.
        if (object != null && object.getIntValue("is_stop") == 1) {
            showErrorDialog(object.getString("content"), "联系客服", "退出");
            return;
        }
        HttpUtils.requestBaseConfig(this);
    }

    /**
     * 基础配置返回后加载其中的基础数据地址
     */
    public void cacheBaseJson(ResponseItem<JsonObject> response) {
        HttpUtils.requestBaseJson(this, response.getData().get("base_json_url").getAsString());
    }

    /**
     * 基础数据已缓存，再取启动图
     */
    public void isFinishGetConfig() {
        // Set before the boot-image request so that a failure of that request is routed to goMain
        // by error.
        isFinishConfig = true;
        HttpUtils.requestBootImg(this);
    }

    /**
     * 启动图显示 show_second 秒后进入首页；从引导页来（deletetime=1）时不显示
     */
    public void downloadBootImg(ResponseItem<JsonObject> response) {
        JsonObject data = response.getData();
        long showMillis = 0;
        if (!TextUtils.equals(getIntent().getStringExtra("deletetime"), "1")
                && data != null && data.has("img") && !data.get("img").isJsonNull()) {
            setImageView(mIvBoot, data.get("img").getAsString());
            // show_second is in seconds, so 3 becomes 3000 ms. Without the key, or without an
            // image, the delay stays 0 and the home screen opens at once.
            showMillis = data.has("show_second") ? data.get("show_second").getAsLong() * 1000 : 0;
        }
        goMain(showMillis);
    }

    /**
     * 启动图取不到时照常进入首页；配置加载失败则停在启动页并提示
     */
    @Override
    public void error(Throwable e, int TAG, String typeName, String message) {
        // Before the config is done, the base class handles the error; after that, a missing boot
        // image is not fatal.
        if (isFinishConfig) {
            goMain(0);
        } else {
            super.error(e, TAG, typeName, message);
        }
    }

    private void goMain(long delayMillis) {
        // Also skips a screen that is already finishing, so no MainActivity is started from a
        // closing startup screen.
        if (isGoMain || isFinishing()) {
            return;
        }
        isGoMain = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(StartupActivity.this, MainActivity.class));
                finish();
            }
        }, delayMillis);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed start so that a destroyed startup screen cannot still launch
        // MainActivity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
