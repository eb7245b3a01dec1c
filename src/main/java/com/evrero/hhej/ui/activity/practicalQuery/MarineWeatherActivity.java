/*
 * Opens a page bundled in the app's assets inside a bridge web view, and registers a JavaScript
 * bridge handler that the page can call.
 */
package com.evrero.hhej.ui.activity.practicalQuery;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.evrero.hhej.R;
import com.evrero.hhej.base.BaseBridgeWebViewActivity;
import com.evrero.hhej.utils.LogUtil;

public class MarineWeatherActivity extends BaseBridgeWebViewActivity {


    @Override
    protected String getUrl() {
        return "file:///android_asset/weather/weather.html";
    }

    @Override
    protected int getCustomTitle() {
        return R.string.title_marine_weather;
    }

    @Override
    protected void setHandler() {
        // Each call from the page under the name queryWeather only writes its data string to the
        // log.
        webView.registerHandler("queryWeather", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                 LogUtil.i(s);
            }
        });
    }

}
