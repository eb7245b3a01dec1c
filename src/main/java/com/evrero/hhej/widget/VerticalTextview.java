/*
 * Cycles through a copied list of strings using one main-thread Handler. startAutoScroll posts
 * mNext, which shows the next text with the slide animations and reposts itself after mStillTime,
 * until stopAutoScroll or detaching removes it. mIndex tracks the text on screen; it is -1 while
 * nothing has been shown, and it is what the click listener and getText report. setTextList
 * restarts at the first item without animation.
 */
package com.evrero.hhej.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A line of text that shows the texts of a list one after another, each sliding up into place.
 */
public class VerticalTextview extends TextSwitcher {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<String> mTexts = new ArrayList<>();
    /**
     * Default 3000 ms. A new value applies from the next post, because mNext reads it every time.
     */
    private long mStillTime = 3000;
    /**
     * -1 means no text has been shown. showNext increments before use, so the first text shown is
     * index 0.
     */
    private int mIndex = -1;
    /**
     * Guards against posting mNext twice, which would make texts change twice as often.
     */
    private boolean mScrolling;
    private OnItemClickListener mOnItemClickListener;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            showNext(true);
            // Reposting itself makes the loop. The delay counts from the start of the slide, so
            // with a 300 ms slide and 3000 ms still time each text is fully in place for about
            // 2700 ms.
            mHandler.postDelayed(this, mStillTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TextSwitcher builds the views it alternates between through this factory.
        setFactory(() -> {
            TextView t = new TextView(getContext());
            t.setGravity(Gravity.CENTER_VERTICAL);
            t.setSingleLine();
            return t;
        });
        setAnimTime(300);
        setOnClickListener(v -> {
            // Clicks before any text has been shown are ignored.
            if (mOnItemClickListener != null && mIndex >= 0) {
                mOnItemClickListener.onItemClick(mIndex);
            }
        });
    }

    public void setTextList(ArrayList<String> texts) {
        mTexts.clear();
        // The strings are copied, so later changes to the caller's list do not show here.
        mTexts.addAll(texts);
        mIndex = -1;
        // The first text appears without animation. An empty list leaves mIndex at -1.
        showNext(false);
    }

    /** How long each text stays, in ms. */
    public void setTextStillTime(long time) {
        mStillTime = time;
    }

    /** How long a text takes to slide in, in ms. */
    public void setAnimTime(long animDuration) {
        // The incoming text starts one own height below and slides into place, while the outgoing
        // text moves one height up.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void startAutoScroll() {
        if (!mScrolling) {
            mScrolling = true;
            // The first change comes after one still time, so the first text also stays for
            // mStillTime.
            mHandler.postDelayed(mNext, mStillTime);
        }
    }

    public void stopAutoScroll() {
        mScrolling = false;
        mHandler.removeCallbacks(mNext);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** The text shown now, or "" while the list is empty. */
    public String getText() {
        return mIndex >= 0 ? mTexts.get(mIndex) : "";
    }

    private void showNext(boolean animate) {
        // With no texts, mIndex stays at -1 and nothing changes.
        if (mTexts.isEmpty()) {
            return;
        }
        // Wraps around; with 3 texts, the index runs 0, 1, 2, 0.
        mIndex = (mIndex + 1) % mTexts.size();
        if (animate) {
            // setText plays the in and out animations, while setCurrentText switches without them.
            setText(mTexts.get(mIndex));
        } else {
            setCurrentText(mTexts.get(mIndex));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop once the view leaves the window. Scrolling resumes only through another
        // startAutoScroll call.
        mHandler.removeCallbacks(mNext);
        mScrolling = false;
    }
}
