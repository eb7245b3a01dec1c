/*
 * Uploads one or more local image files as a multipart form through IUploadRequestMode.uploadfile,
 * and shows a progress dialog built on the last activity in ActivityManager while the call runs.
 * The single-path overload wraps its argument in a list and delegates to the list version. The
 * reply JSON is parsed: with status 200, the "path" and "url" values of each entry in "data" are
 * joined with commas and passed to onUploadSuccess, and any other status goes to the base
 * onRequestError with status and info. Subclasses react by overriding the one-argument
 * onUploadSuccess or onUploadFailure.
 */
package com.evrero.hhej.http.retrofit.http_client;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.R;
import com.evrero.hhej.cache.spcache.UserInfoSPCache;
import com.evrero.hhej.http.retrofit.request_mode.IUploadRequestMode;
import com.evrero.hhej.util.Constants;
import com.evrero.hhej.util.StringUtils;
import com.evrero.hhej.util.ToastUtils;
import com.evrero.hhej.view.CustomProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 上传图片网络请求适配器
 */
public class UploadImgRetrofitHttpClient extends BaseRetrofitHttpClient {

    /**
     * 加载动画
     */
    private CustomProgressDialog progressDialog = new CustomProgressDialog((Context) ActivityManager.getInstance().getActivities().getLast(), R.style.progressdialog,R.layout.progress_dialog);


    /**
     * A null or empty path throws NullPointerException here, before any dialog is shown.
     */
    public void upload(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            throw new NullPointerException();
        }
        List<String> filePaths = new ArrayList<String>();
        filePaths.add(filePath);
        upload(filePaths);
    }

    public void upload(List<String> filePaths) {
        // Back can dismiss the dialog, but a tap outside it cannot.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // A null or empty list throws NullPointerException, and this check runs after show().
        if (filePaths == null || filePaths.isEmpty()) {
            throw new NullPointerException();
        }
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //1.赋值文件
        for (int i = 0; i < filePaths.size(); i++) {
            File file = new File(filePaths.get(i));
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),file);
            // Part names count from 1, so two paths give "filedata-1" and "filedata-2", each
            // carrying the file's own name.
            multipartBuilder.addFormDataPart("filedata-" + (i + 1), file.getName(), requestBody);
            // 2.为上传文件添加其他参数
            String token = UserInfoSPCache.getInstance().getString("KEY_USER_TOKEN");
            if (!TextUtils.isEmpty(token)) {
                multipartBuilder.addFormDataPart("token", token);
            }
        }
        // 创建RequestBody
        MultipartBody requestBody = multipartBuilder.build();
        // Only the parts list reaches the service method, not the built body.
        List<MultipartBody.Part> params = requestBody.parts();

        if (Constants.IS_DEBUG) {
            Log.i("requestHyLog", "================上传图片================");
            for (int i = 0; i < filePaths.size(); i++) {
                Log.i("requestHyLog", filePaths.get(i));
            }
            Log.i("requestHyLog", "图片数量:" + filePaths.size());
            Log.i("requestHyLog", "上传参数:" + params.toString());
            Log.i("requestHyLog", "=======================================");
        }
        retrofit.create(IUploadRequestMode.class).uploadfile(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                progressDialog.dismiss();

                // Retrofit gives a null body for non-2xx replies, so string() then throws, and the
                // catch below handles it.
                ResponseBody responseBody = response.body();
                try {
                    String result = StringUtils.decodeUnicode(responseBody.string());
                    if (Constants.IS_DEBUG) {
                        Log.i("requestHyLog", "================返回结果================");
                        Log.i("requestHyLog", "json:" + result);
                        Log.i("requestHyLog", "=======================================");
                    }
                    JSONObject json = JSON.parseObject(result);
                    // A missing "status" makes the Integer unboxing throw, which also ends in the
                    // catch block.
                    int status = json.getInteger("status");
                    String info = json.getString("info");
                    if (status == 200) {
                        JSONArray photos = json.getJSONArray("data");
                        StringBuilder pathBuilder = new StringBuilder();
                        StringBuilder urlBuilder = new StringBuilder();
                        // For data [{path:a,url:x},{path:b,url:y}] this yields "a,b" and "x,y",
                        // with commas only between entries. An empty array yields two empty
                        // strings.
                        for (int i = 0; i < photos.size(); i++) {
                            JSONObject photo = photos.getJSONObject(i);
                            pathBuilder.append(photo.getString("path"));
                            urlBuilder.append(photo.getString("url"));
                            if (i != photos.size() - 1) {
                                pathBuilder.append(",");
                                urlBuilder.append(",");
                            }
                        }
                        onUploadSuccess(pathBuilder.toString(),urlBuilder.toString());
                    } else {
                        onRequestError(status, info);
                    }
                } catch (Exception e) {
                    // Reached on a null body, unparsable JSON or missing fields. It shows a toast
                    // and unlocks without calling onUploadFailure.
                    progressDialog.dismiss();
                    e.printStackTrace();
                    ToastUtils.makeText("图片上传失败!");
                    unlock();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure covers transport errors such as no network. The default
                // onUploadFailure below calls unlock as well.
                progressDialog.dismiss();
                unlock();
                ToastUtils.makeText("图片上传失败");
                onUploadFailure(call);
                if (Constants.IS_DEBUG) {
                    Log.i("requestHyLog", "================请求异常=======t=========");
                    Log.i("requestHyLog", t.getMessage());
                    Log.i("requestHyLog", "=======================================");
                }
            }
        });
    }

    /**
     * Unlocks, then hands only the joined paths to the one-argument hook. urlResult is not passed
     * on here.
     */
    protected void onUploadSuccess(String pathResult, String urlResult) {
        unlock();
        onUploadSuccess(pathResult);
    }

    /**
     * Empty hook for subclasses to override.
     */
    protected void onUploadSuccess(String urlResult) {
    }

    /**
     * Default failure hook only unlocks, so an override that skips super skips that call.
     */
    protected void onUploadFailure(Call<ResponseBody> call) {
        unlock();
    }

}
