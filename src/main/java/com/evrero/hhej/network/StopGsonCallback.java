/*
 * Abstract GsonCallback subclass that adds nothing yet: both constructors and convertResponse pass
 * straight through to the superclass.
 */
package com.evrero.hhej.network;

import com.wj.android.http.BaseView;
import com.wj.android.http.GsonCallback;

public abstract class StopGsonCallback<T> extends GsonCallback<T> {

    public StopGsonCallback(BaseView view) {
        super(view);
    }

    public StopGsonCallback(BaseView view, int count) {
        super(view, count);
    }

    @Override
    protected String convertResponse(String s) {

        return super.convertResponse(s);
    }
}
