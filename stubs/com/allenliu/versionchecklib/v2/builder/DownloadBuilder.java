// Stand-in for AllenVersionChecker (not served here): executeMission reports through the listener that the version check is not available.
package com.allenliu.versionchecklib.v2.builder;

import android.content.Context;

import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

public class DownloadBuilder {
    public static final String NOT_AVAILABLE = "version check is not available";

    private final RequestVersionListener mListener;

    DownloadBuilder(RequestVersionListener listener) {
        mListener = listener;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        return this;
    }

    public void executeMission(Context context) {
        mListener.onRequestVersionFailure(NOT_AVAILABLE);
    }
}
