/*
 * Declares three Retrofit multipart POSTs, each sending a caller-built list of parts to a path
 * relative to the Retrofit base URL and returning the raw response body; uploadfile and
 * uploadfileoss share one path and signature, so they differ only in method name.
 */
package com.evrero.hhej.http.retrofit.request_mode;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 上传请求模型
 */
public interface IUploadRequestMode {

    @Multipart
    @POST("v1/uploadmorefileoss")
    Call<ResponseBody> uploadfile(@Part List<MultipartBody.Part> params);

    @Multipart
    @POST("v1/uploadmorefileoss")
    Call<ResponseBody> uploadfileoss(@Part List<MultipartBody.Part> params);

    @Multipart
    @POST("v1/distribution/upload_id_card")
    Call<ResponseBody> uploadidcard(@Part List<MultipartBody.Part> params);
}
