/*
 * Uploads image files as multipart forms through IUploadRequestMode and shows a progress dialog
 * built on the last activity in ActivityManager for each call. The upload pair sends parts named
 * filedata-1..n with no token to uploadfileoss and reads "data" as an array. uploadidcard sends
 * every file under the single name "file" to uploadidcard and reads "data" as one object. All
 * paths share the dialog field, the status/info handling, unlock() from the base client and the
 * hooks. Here the two-argument onUploadSuccess forwards the URL string.
 */
package com.evrero.hhej.http.retrofit.http_client;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrero.hhej.ActivityManager;
import com.evrero.hhej.R;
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
public class UploadImgRetrofitHttpClientH5 extends BaseRetrofitHttpClient {

    /**
     * 加载动画
     */
    private CustomProgressDialog progressDialog = new CustomProgressDialog((Context) ActivityManager.getInstance().getActivities().getLast(), R.style.progressdialog,R.layout.progress_dialog);


    /**
     * Empty or null paths throw NullPointerException. Otherwise the path becomes a one-item list
     * for the list overload.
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
        // Back can cancel the dialog, but a tap outside cannot.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // A null or empty list throws NullPointerException after the dialog is already showing.
        if (filePaths == null || filePaths.isEmpty()) {
            throw new NullPointerException();
        }

        // Logging runs before the body is built, so it records paths and a count but not the
        // parts.
        if (Constants.IS_DEBUG) {
            Log.i("requestHyLog", "================上传图片================");
            for (int i = 0; i < filePaths.size(); i++) {
                Log.i("requestHyLog", filePaths.get(i));
            }
            Log.i("requestHyLog", "图片数量:" + filePaths.size());
            Log.i("requestHyLog", "=======================================");
        }

        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // Only file parts are added, with no token field.
        for (int i = 0; i < filePaths.size(); i++) {
            File file = new File(filePaths.get(i));
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),file);
            // Numbering starts at 1: three paths give filedata-1, filedata-2 and filedata-3.
            multipartBuilder.addFormDataPart("filedata-" + (i + 1), file.getName(), requestBody);
        }
        // 创建RequestBody
        MultipartBody requestBody = multipartBuilder.build();
        List<MultipartBody.Part> params = requestBody.parts();
        retrofit.create(IUploadRequestMode.class).uploadfileoss(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                progressDialog.dismiss();

                // A non-2xx reply gives a null body, so string() throws and the catch block
                // handles it.
                ResponseBody responseBody = response.body();
                try {
                    String result = StringUtils.decodeUnicode(responseBody.string());
                    if (Constants.IS_DEBUG) {
                        Log.i("requestHyLog", "================返回结果================");
                        Log.i("requestHyLog", "json:" + result);
                        Log.i("requestHyLog", "=======================================");
                    }
                    JSONObject json = JSON.parseObject(result);
                    // A missing "status" fails on unboxing and falls into the catch.
                    int status = json.getInteger("status");
                    String info = json.getString("info");
                    if (status == 200) {
                        JSONArray photos = json.getJSONArray("data");
                        StringBuilder pathBuilder = new StringBuilder();
                        StringBuilder urlBuilder = new StringBuilder();
                        // Entries {path:a,url:x} and {path:b,url:y} give "a,b" and "x,y". An empty
                        // "data" array gives two empty strings.
                        for (int i = 0; i < photos.size(); i++) {
                            JSONObject photo = photos.getJSONObject(i);
                            pathBuilder.append(photo.getString("path"));
                            urlBuilder.append(photo.getString("url"));
                            if (i != photos.size() - 1) {
                                pathBuilder.append(",");
                                urlBuilder.append(",");
                            }
                        }
                        // The two-argument hook below unlocks and passes on only the URL string.
                        onUploadSuccess(pathBuilder.toString(),urlBuilder.toString());
                    } else {
                        onRequestError(status, info);
                    }
                } catch (Exception e) {
                    // Parse or field errors show a toast and unlock without reaching
                    // onUploadFailure.
                    progressDialog.dismiss();
                    e.printStackTrace();
                    ToastUtils.makeText("图片上传失败!");
                    unlock();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures unlock here, and the default onUploadFailure unlocks again.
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
     * Has no single-path overload. It needs a non-null, non-empty list, and it shows the dialog
     * before checking that.
     */
    public void uploadidcard(List<String> filePaths) {
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        if (filePaths == null || filePaths.isEmpty()) {
            throw new NullPointerException();
        }

        if (Constants.IS_DEBUG) {
            Log.i("requestHyLog", "================上传图片================");
            for (int i = 0; i < filePaths.size(); i++) {
                Log.i("requestHyLog", filePaths.get(i));
            }
            Log.i("requestHyLog", "图片数量:" + filePaths.size());
            Log.i("requestHyLog", "=======================================");
        }

        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        for (int i = 0; i < filePaths.size(); i++) {
            File file = new File(filePaths.get(i));
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),file);
            // Every file uses the same part name, so two paths give two parts both named "file".
            multipartBuilder.addFormDataPart("file", file.getName(), requestBody);

        }
        // 创建RequestBody
        MultipartBody requestBody = multipartBuilder.build();
        List<MultipartBody.Part> params = requestBody.parts();
        // Sends to the separate uploadidcard service method, and the reply follows the same
        // status/info shape.
        retrofit.create(IUploadRequestMode.class).uploadidcard(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                progressDialog.dismiss();

                ResponseBody responseBody = response.body();
                try {
                    String result = StringUtils.decodeUnicode(responseBody.string());
                    if (Constants.IS_DEBUG) {
                        Log.i("requestHyLog", "================返回结果================");
                        Log.i("requestHyLog", "json:" + result);
                        Log.i("requestHyLog", "=======================================");
                    }
                    JSONObject json = JSON.parseObject(result);
                    int status = json.getInteger("status");
                    String info = json.getString("info");
                    // On success "data" is read as a single object with "path" and "url", not as
                    // an array.
                    if (status == 200) {

                        StringBuilder pathBuilder = new StringBuilder();
                        JSONObject photo = json.getJSONObject("data");
                        String path=photo.getString("path");
                        // append returns the same builder, so urlBuilder and pathBuilder are one
                        // object holding only the url. path is kept in its own String.
                        StringBuilder urlBuilder = pathBuilder.append(photo.getString("url"));

                        // Concatenating with "" turns a missing path into the text "null" rather
                        // than a null reference.
                        onUploadSuccess("" + path,urlBuilder.toString());
                    } else {
                        onRequestError(status, info);
                    }
                } catch (Exception e) {
                    // Covers a null body, bad JSON or a missing "data". It shows a toast and
                    // unlocks.
                    progressDialog.dismiss();
                    e.printStackTrace();
                    ToastUtils.makeText("图片上传失败!");
                    unlock();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure dismisses the dialog, unlocks, toasts and then calls the failure
                // hook.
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
     * Unlocks, then passes urlResult to the one-argument hook, so subclasses receive comma-joined
     * URLs from upload and a single URL from uploadidcard.
     */
    protected void onUploadSuccess(String pathResult, String urlResult) {
        unlock();
        onUploadSuccess(urlResult);
    }

    /**
     * Empty hook for subclasses to override.
     */
    protected void onUploadSuccess(String urlResult) {
    }

    /**
     * Default failure hook only unlocks, so overrides should call super to keep that.
     */
    protected void onUploadFailure(Call<ResponseBody> call) {
        unlock();
    }

}
