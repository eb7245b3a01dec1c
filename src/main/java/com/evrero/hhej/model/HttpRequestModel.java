/*
 * Bundles one request's URL, parameters, method name and login flag, set once in the constructor
 * with no setters. The params map is stored as given, so later changes by the caller show through
 * getParams.
 */
package com.evrero.hhej.model;

import java.util.Map;

public class HttpRequestModel {
    //请求url
    private String url;
    //请求参数
    private Map<String, String> params;
    //请求方式
    private String requestMethod;
    //是否需要登录
    private boolean hasToLogin;


    public HttpRequestModel(String url, Map<String, String> params, String requestMethod, boolean hasToLogin) {
        this.url = url;
        this.params = params;
        this.requestMethod = requestMethod;
        this.hasToLogin = hasToLogin;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public boolean isHasToLogin() {
        return hasToLogin;
    }
}
