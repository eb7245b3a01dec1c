/*
 * Sends GET and POST requests through one lazily built Retrofit service and reports every result
 * to an optional CommonCallback. Parameters are copied into a new map, with nulls replaced by
 * empty strings, before the request is made. When a callback is given, it hears onStart before the
 * call is queued and onFinish after exactly one of onResponse or onFailure.
 */
package com.wj.android.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Sends the app's requests through Retrofit's {@link ApiService} (every call carries its full
 * URL) and hands the results to a {@link CommonCallback} on the main thread:
 * onStart, then onResponse or onFailure, then onFinish.
 */
public class XRetrofit {

    private static final String BASE_URL = "https://api.app-host.example/";

    private static ApiService apiService;

    private XRetrofit() {
    }

    /**
     * Synchronized so two threads making their first request build only one service.
     */
    private static synchronized ApiService api() {
        if (apiService == null) {
            // Retrofit runs its callbacks through this executor, which posts them to the main
            // looper, so a CommonCallback may touch views directly.
            final Handler handler = new Handler(Looper.getMainLooper());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(new OkHttpClient.Builder().build())
                    .callbackExecutor(handler::post)
                    .build();
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }

    public static void get(String url, CommonCallback callback) {
        enqueue(api().get(url), callback);
    }

    /**
     * With no callback the answer is read by no one; enqueue only closes it.
     */
    public static void get(String url, Map<String, String> params) {
        enqueue(api().get(url, fields(params)), null);
    }

    public static void get(String url, Map<String, String> params, CommonCallback callback) {
        enqueue(api().get(url, fields(params)), callback);
    }

    public static void post(String url, Map<String, String> params, CommonCallback callback) {
        enqueue(api().post(url, fields(params)), callback);
    }

    /**
     * Retrofit refuses a map with a null value, so such a parameter is sent empty.
     */
    private static Map<String, String> fields(Map<String, String> params) {
        // A new map every time, so the caller's map is left as it was and a null params map sends
        // no fields; for example {a=null, b=1} goes out as a= and b=1.
        Map<String, String> fields = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                fields.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return fields;
    }

    private static void enqueue(Call<ResponseBody> call, final CommonCallback callback) {
        if (callback != null) {
            // Runs on the calling thread before the request is queued, so a view can show its
            // progress at once.
            callback.onStart(call);
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An unread body holds its connection, so with no callback it is closed here.
                if (callback == null) {
                    close(response);
                    return;
                }
                // Any other status, or a success with no body such as a 204 reply, is reported as
                // a failure carrying an HttpException and the status message.
                if (response.isSuccessful() && response.body() != null) {
                    callback.onResponse(call, response.body());
                } else {
                    String data = null;
                    if (response.errorBody() != null) {
                        try {
                            // The error body's text becomes data; if it cannot be read, data stays
                            // null and the failure is still reported.
                            data = response.errorBody().string();
                        } catch (IOException ignored) {
                        }
                    }
                    callback.onFailure(call, new HttpException(response), response.message(), data);
                }
                // onFinish follows either outcome, so every start a view sees is matched by an
                // end.
                callback.onFinish(call);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback == null) {
                    return;
                }
                // A failure without a response has no body, so data is null.
                callback.onFailure(call, t, t.getMessage(), null);
                callback.onFinish(call);
            }
        });
    }

    private static void close(Response<ResponseBody> response) {
        if (response.body() != null) {
            response.body().close();
        }
        if (response.errorBody() != null) {
            response.errorBody().close();
        }
    }
}
