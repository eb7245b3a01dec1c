// Stand-in for JsBridge (not served here): sends a handler's reply back to the page.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
