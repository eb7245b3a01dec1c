/*
 * Builds GET requests for the query endpoints. Each public method hands its path and alternating
 * key/value pairs to get, which appends them as query parameters to BaseHttpRequest.url(path).
 * OkHttpUtils then runs the request and delivers the result to the callback.
 */
package com.evrero.hhej.http;

import android.net.Uri;

import com.zhy.http.okhttp.OkHttpUtils;

/**
 * The practical queries (companies, crew cards, test scores, mileage); each answers plain JSON to
 * the callback given last.
 */
public class OtherHttpRequest {

    private static void get(String path, BaseHttpCallback callback, String... keysAndValues) {
        Uri.Builder builder = Uri.parse(BaseHttpRequest.url(path)).buildUpon();
        // Reads pairs two at a time, so a trailing key without a value is dropped. A null value is
        // sent as an empty parameter, e.g. name=null gives "name=".
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            builder.appendQueryParameter(keysAndValues[i], keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]);
        }
        // Uri.Builder percent-encodes the appended values, so names with spaces or non-ASCII text
        // reach the server intact.
        OkHttpUtils.get().url(builder.build().toString()).build().execute(callback);
    }

    public static void queryCompany(String type, String name, BaseHttpCallback callback) {
        get("query/company", callback, "type", type, "name", name);
    }

    public static void queryCompanyDetail(String type, String position, BaseHttpCallback callback) {
        get("query/companyDetail", callback, "type", type, "position", position);
    }

    public static void queryCrewCard(String content, BaseHttpCallback callback) {
        get("query/crewCard", callback, "content", content);
    }

    public static void queryTestScore(String content, BaseHttpCallback callback) {
        get("query/testScore", callback, "content", content);
    }

    /**
     * The call compiles only because QueryMileageCallback is a BaseHttpCallback, so it goes
     * through the same get path as the other queries.
     */
    public static void queryMileage(String startPortCode, String endPortCode, BaseHttpCallback.QueryMileageCallback callback) {
        get("query/mileage", callback, "start", startPortCode, "end", endPortCode);
    }
}
