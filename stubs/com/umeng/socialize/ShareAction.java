// Stand-in for the UMeng share SDK (not served here): share() and open() report through the callback that sharing is not available.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    public static final String NOT_AVAILABLE = "sharing is not available";

    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Media, title, text and URL are dropped here; the SDK sends them to the chosen platform.
     */
    public ShareAction withMedia(BaseMediaObject media) {
        return this;
    }

    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        return this;
    }

    /**
     * Never called here, since open() shows no board; in the SDK it hears the board's taps.
     */
    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        return this;
    }

    /** Shares to the platform set: reports onError, since no share service can be reached here. */
    public void share() {
        if (mListener != null) {
            mListener.onError(mPlatform, new Throwable(NOT_AVAILABLE));
        }
    }

    /** Opens the share board: there is none, so it reports onError with no platform chosen. */
    public void open() {
        if (mListener != null) {
            mListener.onError(null, new Throwable(NOT_AVAILABLE));
        }
    }
}
