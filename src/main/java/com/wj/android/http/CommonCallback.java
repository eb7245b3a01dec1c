/*
 * Base callback that request results pass through: onStart and onFinish do nothing by default,
 * while subclasses must handle a ResponseBody or a failure with its message and data.
 */
package com.wj.android.http;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * http请求结果统一流通回调
 */

public abstract class CommonCallback {

    public void onStart(Call<ResponseBody> call){
        return;
    }

    public abstract void onResponse(Call<ResponseBody> call, ResponseBody response);

    public abstract void onFailure(Call<ResponseBody> call, Throwable t, String msg, String data);

    public void onFinish(Call<ResponseBody> call){
        return;
    }

}
