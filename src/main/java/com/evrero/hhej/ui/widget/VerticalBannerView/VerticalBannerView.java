/*
 * Keeps a single item view from the adapter and rebinds it in place. Once start is called, mNext
 * shows the next item every 4000 ms on the main thread, wrapping back to the first.
 */
package com.evrero.hhej.ui.widget.VerticalBannerView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one item of its adapter at a time and moves on to the next item every few seconds.
 */
public class VerticalBannerView extends FrameLayout {
    private BaseBannerAdapter mAdapter;
    private View mItemView;
    private int mPosition;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.getCount() > 0) {
                // Wraps around, e.g. three items at position 2 go to 0. With no adapter or no
                // items the chain stops until start is called again.
                mPosition = (mPosition + 1) % mAdapter.getCount();
                mAdapter.setItem(mItemView, mAdapter.getItem(mPosition));
                mHandler.postDelayed(this, 4000);
            }
        }
    };

    public VerticalBannerView(Context context) {
        super(context);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseBannerAdapter adapter) {
        // Cancels a pending step so the old adapter is never rebound; the new one starts at item 0
        // and waits for start.
        mHandler.removeCallbacks(mNext);
        removeAllViews();
        mAdapter = adapter;
        mPosition = 0;
        mItemView = adapter.getView(this);
        addView(mItemView);
        if (adapter.getCount() > 0) {
            adapter.setItem(mItemView, adapter.getItem(0));
        }
    }

    public void start() {
        mHandler.removeCallbacks(mNext);
        mHandler.postDelayed(mNext, 4000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the chain so no step runs while detached; start must be called again after
        // reattaching.
        mHandler.removeCallbacks(mNext);
    }
}
