// Stand-in for AllenVersionChecker (not served here): sets up the version request, which is never sent here.
package com.allenliu.versionchecklib.v2.builder;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

public class RequestVersionBuilder {
    public RequestVersionBuilder setRequestUrl(String url) {
        return this;
    }

    public RequestVersionBuilder setRequestParams(HttpParams params) {
        return this;
    }

    public DownloadBuilder request(RequestVersionListener listener) {
        return new DownloadBuilder(listener);
    }
}
