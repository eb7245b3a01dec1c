/*
 * Checks the status field of every answer before the base class converts it.
 */
package com.evrero.hhej.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wj.android.http.BaseView;
import com.wj.android.http.GsonCallback;

/**
 * Callback for the API envelope: a status other than 200 reaches onFailure (and so the view's
 * error) as an ApiException carrying the status and the server's info.
 */
public abstract class MyGsonCallback<T> extends GsonCallback<T> {

    public MyGsonCallback(BaseView view) {
        super(view);
    }

    public MyGsonCallback(BaseView view, int requestCode) {
        super(view, requestCode);
    }

    @Override
    protected String convertResponse(String s) {
        // Malformed text or a top-level array throws here, before any status check.
        JsonObject object = JsonParser.parseString(s).getAsJsonObject();
        JsonElement status = object.get("status");
        // A missing or null status counts as 0, so such an answer is rejected too; a status of
        // "200" sent as text still passes, since getAsInt parses it.
        int code = status == null || status.isJsonNull() ? 0 : status.getAsInt();
        if (code != 200) {
            JsonElement info = object.get("info");
            throw new ApiException(code, info == null || info.isJsonNull() ? "" : info.getAsString());
        }
        return super.convertResponse(s);
    }
}
