/*
 * Declares the Retrofit endpoints as generic verbs rather than fixed paths. Every method takes its
 * target through @Url and returns the raw ResponseBody, which leaves parsing to the callers. The
 * form-encoded methods send their map as form fields, while get and upload put it in the query
 * string.
 */
package com.wj.android.http;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 接口定义文件
 */
public interface ApiService {

    @GET
    Call<ResponseBody> get(@Url String url);

    @GET
    Call<ResponseBody> get(@Url String url, @QueryMap Map<String, String> map);

    @POST
    Call<ResponseBody> post(@Url String url);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> post(@Url String url, @FieldMap Map<String, String> map);

    /**
     * The header map is added to this request only, alongside the form fields.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> postWithHeader(@Url String url, @HeaderMap Map<String, String> header, @FieldMap Map<String, String> map);

    /**
     * Sends a RequestBody built by the caller without changes, for payloads that are not form
     * fields.
     */
    @POST
    Call<ResponseBody> postBody(@Url String url, @Body RequestBody body);

    @FormUrlEncoded
    @PUT
    Call<ResponseBody> put(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @HTTP(method = "DELETE", hasBody = true)
    Call<ResponseBody> delete(@Url String url, @FieldMap Map<String, String> map);

    @Multipart
    @POST
    Call<ResponseBody> upload(@Url String url, @QueryMap Map<String, String> map, @Part List<MultipartBody.Part> parts);

    @GET
    @Streaming
    Call<ResponseBody> download(@Url String url);

    @FormUrlEncoded
    @PATCH
    Call<ResponseBody> patch(@Url String url, @FieldMap Map<String, String> map);


}
