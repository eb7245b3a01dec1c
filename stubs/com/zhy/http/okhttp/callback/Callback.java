// Stand-in for okhttputils (not served here): turns a response into T off the main thread, then reports on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Runs on the network thread. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    /** Main thread. call is null when the request could not be built. */
    public abstract void onError(Call call, Exception e);

    /** Main thread. */
    public abstract void onResponse(T response);
}
