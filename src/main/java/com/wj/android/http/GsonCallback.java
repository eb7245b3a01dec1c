/*
 * Turns a Retrofit response body into a typed entity with Gson and reports each request to a
 * BaseView, tagged with the code given at construction so one view can tell several requests
 * apart. A request goes through onStart, then onResponse, then onFinish. onResponse reads,
 * converts and parses the body and calls onSuccess, or falls back to onFailure. A null view is
 * allowed: the view callbacks are then skipped and only onSuccess runs.
 */
package com.wj.android.http;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Parses the response body with Gson into the type argument given by the subclass and hands it
 * to {@link #onSuccess(Object, BaseView)}. The view hears start(code) and end(code) around the
 * request, and error(..) for a failed request or a body that does not parse.
 */
public abstract class GsonCallback<T> extends CommonCallback {

    /**
     * Gson instances are thread-safe, so one is shared by every callback.
     */
    private static final Gson GSON = new Gson();

    private final BaseView view;
    private final int code;

    public GsonCallback(BaseView view) {
        this(view, 0);
    }

    public GsonCallback(BaseView view, int code) {
        this.view = view;
        this.code = code;
    }

    @Override
    public void onStart(Call<ResponseBody> call) {
        if (view != null) {
            view.start(code);
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, ResponseBody response) {
        String body;
        try {
            // string() reads the whole body and closes it, so the body can be read only once; a
            // read error reaches the view with no data.
            body = response.string();
        } catch (IOException e) {
            onFailure(call, e, e.getMessage(), null);
            return;
        }
        T entity;
        try {
            entity = GSON.fromJson(convertResponse(body), entityType());
        } catch (RuntimeException e) {
            // A body that does not parse reaches the view as data, so the raw text can still be
            // shown or logged.
            onFailure(call, e, e.getMessage(), body);
            return;
        }
        onSuccess(entity, view);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t, String msg, String data) {
        if (view != null) {
            view.error(t, code, msg, data);
        }
    }

    @Override
    public void onFinish(Call<ResponseBody> call) {
        if (view != null) {
            view.end(code);
        }
    }

    /**
     * The body before parsing; subclasses may check or change it.
     */
    protected String convertResponse(String s) {
        return s;
    }

    protected abstract void onSuccess(T entity, BaseView view);

    /**
     * The type argument that the nearest subclass fixed for T.
     */
    private Type entityType() {
        // Walks up from the runtime class and returns the first type argument that is not a type
        // variable. For new GsonCallback<User>(view) {...}, the generic superclass
        // GsonCallback<User> gives User. A class declared as GsonCallback<T> gives T, so the walk
        // moves up. If none is found, Gson parses into Object and yields its generic maps, lists
        // and primitives.
        Class<?> c = getClass();
        while (c.getSuperclass() != null) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (!(arg instanceof java.lang.reflect.TypeVariable)) {
                    return arg;
                }
            }
            c = c.getSuperclass();
        }
        return Object.class;
    }
}
