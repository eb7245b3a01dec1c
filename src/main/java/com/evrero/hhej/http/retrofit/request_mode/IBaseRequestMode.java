package com.evrero.hhej.http.retrofit.request_mode;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 通常请求模型
 */
public interface IBaseRequestMode {

    /**
     * 1.get请求
     * @param url 请求接口的url
     * @param params 请求携带的参数
     * @return  原始响应体
     */
    @GET
    Call<ResponseBody> get(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * 2.post请求(@FormUrlEncoded表单请求)
     * @param url 请求接口的url
     * @param params 请求携带的参数
     * @return  原始响应体
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> post(@Url String url, @FieldMap Map<String, Object> params);//FieldMap支持上传键值对在请求体中

    /**
     * Multipart POST where the plain entries travel as query parameters and only the second map
     * becomes request body parts; each part's name is its map key.
     */
    @Multipart
    @POST
    Call<ResponseBody>  upload(@Url String url, @QueryMap Map<String, String> params, @PartMap Map<String, RequestBody> params2);

}
