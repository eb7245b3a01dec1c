// Stand-in for JsBridge (not served here): native handler a page calls by name, with its data and a reply function.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
