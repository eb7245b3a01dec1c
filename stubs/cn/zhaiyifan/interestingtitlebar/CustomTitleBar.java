// Stand-in for interestingtitlebar's CustomTitleBar (cn.zhaiyifan, not served by the Maven registry), written from this app's callers.
package cn.zhaiyifan.interestingtitlebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Title bar laid over a scrolling page (its children come from the layout). With transparency
 * enabled, onScroll(y) fades the bar's background from transparent (y at fadeStart or above) to
 * maxAlpha (y at fadeEnd or below). The views in the fade list fade out over the first half of
 * that distance and back in over the second half, so they switch look from "over the picture" to
 * "on the bar"; over the picture the title text carries the text shadow colour.
 */
public class CustomTitleBar extends RelativeLayout {

    private final List<View> mFadeViews = new ArrayList<>();
    private TextView mTitleTextView;
    private boolean mTransparentEnabled;
    private int mFadeStart;
    private int mFadeEnd;
    private int mMaxAlpha = 255;
    private int mTextShadowColor;
    private boolean mHasTextShadow;

    public CustomTitleBar(Context context) {
        super(context);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The TextView that shows the title. */
    public void setTitleTextView(TextView titleTextView) {
        mTitleTextView = titleTextView;
    }

    public void setTitle(CharSequence title) {
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
    }

    /**
     * enabled: the bar fades with scrolling; fadeStart/fadeEnd: the scroll range of the fade, in
     * pixels; maxAlpha: the background's alpha (0-255) once scrolled past fadeEnd.
     */
    public void setTransparentEnabled(boolean enabled, int fadeStart, int fadeEnd, int maxAlpha) {
        mTransparentEnabled = enabled;
        mFadeStart = fadeStart;
        mFadeEnd = fadeEnd;
        mMaxAlpha = maxAlpha;
        onScroll(0);
    }

    public void setTextShadowColor(int color) {
        mTextShadowColor = color;
        mHasTextShadow = true;
        onScroll(0);
    }

    public void addViewToFadeList(View view) {
        if (view != null && !mFadeViews.contains(view)) {
            mFadeViews.add(view);
        }
    }

    /** Updates the bar for the page's scroll offset y. */
    public void onScroll(int y) {
        if (!mTransparentEnabled) {
            return;
        }
        float ratio;
        if (mFadeEnd <= mFadeStart) {
            ratio = y > mFadeStart ? 1f : 0f;
        } else {
            ratio = Math.max(0f, Math.min(1f, (y - mFadeStart) / (float) (mFadeEnd - mFadeStart)));
        }
        Drawable background = getBackground();
        if (background != null) {
            background.mutate().setAlpha((int) (ratio * mMaxAlpha));
        }
        float viewAlpha = Math.abs(1f - 2f * ratio);
        for (View view : mFadeViews) {
            view.setAlpha(viewAlpha);
        }
        if (mTitleTextView != null && mHasTextShadow) {
            if (ratio < 0.5f) {
                mTitleTextView.setShadowLayer(4f, 0f, 2f, mTextShadowColor);
            } else {
                mTitleTextView.setShadowLayer(0f, 0f, 0f, 0);
            }
        }
    }
}
