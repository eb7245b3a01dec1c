/*
 * Hands the whole response body to onSuccess as text; a failed request or an unreadable body only
 * goes to the log with the request URL and message, and the subclass hears nothing.
 */
package com.wj.android.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Hands the response body to {@link #onSuccess(String)} as text.
 */
public abstract class StringCallBack extends CommonCallback {

    @Override
    public void onResponse(Call<ResponseBody> call, ResponseBody response) {
        String body;
        try {
            // string() reads the body to the end and closes it.
            body = response.string();
        } catch (IOException e) {
            onFailure(call, e, e.getMessage(), null);
            return;
        }
        onSuccess(body);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t, String msg, String data) {
        Log.w("StringCallBack", call.request().url() + ": " + msg, t);
    }

    protected abstract void onSuccess(String response);
}
